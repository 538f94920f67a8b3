/*
 * Builds and fills one banner page for a skill. createView inflates the page and keeps its image
 * and three text views, and UpdateUI fills those views from a SkillAuthEntity. UpdateUI writes
 * into the views from this instance's last createView call, so createView must run first.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.SkillUnit;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

public class SkillHolderView implements Holder<SkillAuthEntity> {

  private ImageView mIv;
  private TextView mTvSikllName;
  private TextView mTvSillGrade;
  private TextView mTvPlacePrice;

  @Override
  public View createView(Context context) {
    // Inflated without a parent, so the page's root layout params come from wherever the banner
    // adds it.
    View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner_skill, null, false);
    mIv = (ImageView) inflate.findViewById(R.id.iv);
    mTvSikllName = (TextView) inflate.findViewById(R.id.skill_name);
    mTvSillGrade = (TextView) inflate.findViewById(R.id.tv_skill_grade);
    mTvPlacePrice = (TextView) inflate.findViewById(R.id.tv_place_price);
    return inflate;
  }

  @Override
  public void UpdateUI(Context context, final int position, SkillAuthEntity data) {
    ImageLoader.loadAutoWithOptions(data.getSkillIcon(), mIv, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    mTvSikllName.setText(data.getSkillName());
    mTvSillGrade.setText(data.getSkillTagName());
    // The price text is the order price, then COIN_NAME, a slash and the unit's value. For
    // example, a price of 50 gives "50", then the coin name, then "/" and the unit text.
    mTvPlacePrice.setText(data.getOrderPrice() + Constants.COIN_NAME + "/" + SkillUnit.toEnum(data.getUnit()).getValue());
  }
}
