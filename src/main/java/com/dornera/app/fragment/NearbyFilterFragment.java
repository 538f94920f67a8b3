/*
 * Bottom-anchored dialog that lets the user pick a gender and an age range for the nearby list and
 * passes the choice to a listener on confirm. newInstance stores the current filter in the
 * arguments. onActivityCreated reads them back into the fields and selects the matching tab and
 * seek positions. The gender tabs and the seek bar update gender, minAge and maxAge as the user
 * interacts, and the confirm button passes these values to OnFilterConfirmListener after
 * dismissing.
 */
package com.dornera.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.widget.RangeSeekBar;

import x.lib.R;

public class NearbyFilterFragment extends DialogFragment {
    @BindView(R.id.seekbar)
    public RangeSeekBar mRangeSeekBar;
    @BindView(com.wangcheng.olive.R.id.tv_age_range)
    public TextView mTvAgeRange;
    @BindView(com.wangcheng.olive.R.id.tv_all)
    public TextView mTvAll;
    @BindView(com.wangcheng.olive.R.id.tv_female)
    public TextView mTvFemale;
    @BindView(com.wangcheng.olive.R.id.tv_male)
    public TextView mTvMale;

    /**
     * Null or 0 means all genders; the field holds 0 after the arguments are read and null after
     * the all tab is tapped.
     */
    public Integer gender;
    public int maxAge;
    public int minAge;

    public interface OnFilterConfirmListener {
        void onFilterConfirm(Integer gender, int minAge, int maxAge);
    }

    public OnFilterConfirmListener filterListener;

    /**
     * A null gender is stored as 0 because a Bundle int cannot hold null.
     */
    public static NearbyFilterFragment newInstance(Integer minAge, Integer maxAge, Integer gender) {
        Bundle args = new Bundle();
        args.putInt("minAge", minAge);
        args.putInt("maxAge", maxAge);
        args.putInt("gender", gender == null ? 0 : gender);
        NearbyFilterFragment fragment = new NearbyFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent background and missing title let the layout draw its own shape, and
        // bottom gravity anchors the dialog to the bottom edge; onStart then stretches it to full
        // width.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        return inflater.inflate(com.wangcheng.olive.R.layout.fragment_nearby_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mRangeSeekBar = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The seek listener is attached before the argument values are applied. Without arguments,
        // minAge and maxAge stay 0 and gender stays null.
        getDialog().getWindow().getAttributes().windowAnimations = com.wangcheng.olive.R.style.FragmentDialogAnimation;
        setupSeekBarListener();
        Bundle args = getArguments();
        if (args != null) {
            minAge = args.getInt("minAge");
            maxAge = args.getInt("maxAge");
            // getInt returns 0 here when the dialog was opened with a null gender, and
            // updateFilterViews shows 0 as the all tab.
            gender = args.getInt("gender");
            updateFilterViews(minAge, maxAge, gender);
        }
    }

    public final void updateFilterViews(int minAge, int maxAge, int gender) {
        mRangeSeekBar.setPos(minAge, maxAge);
        // gender: 1 male, 2 female, anything else means all
        switch (gender) {
            case 2:
                mTvAll.setSelected(false);
                mTvFemale.setSelected(true);
                mTvMale.setSelected(false);
                break;
            case 1:
                mTvAll.setSelected(false);
                mTvFemale.setSelected(false);
                mTvMale.setSelected(true);
                break;
            default:
                mTvAll.setSelected(true);
                mTvFemale.setSelected(false);
                mTvMale.setSelected(false);
                break;
        }
    }

    public final void setupSeekBarListener() {
        mRangeSeekBar.setListener(new RangeSeekBar.OnSeekFinishListener() {
            @Override
            public void seekPos(RangeSeekBar.CircleIndicator low, RangeSeekBar.CircleIndicator high) {
                // The marks of the two thumbs become the age bounds, and the label shows them as,
                // for example, 18-30.
                minAge = low.getPoint().getMark();
                maxAge = high.getPoint().getMark();
                mTvAgeRange.setText(minAge + "-" + maxAge);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Sizing is done in onStart, once the dialog's window exists, and makes the dialog
            // span the full screen width with the height of its content.
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setFilterListener(OnFilterConfirmListener listener) {
        this.filterListener = listener;
    }

    @OnClick({com.wangcheng.olive.R.id.tv_all, com.wangcheng.olive.R.id.tv_female, com.wangcheng.olive.R.id.tv_male, com.wangcheng.olive.R.id.iv_close, com.wangcheng.olive.R.id.btn_sure})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case com.wangcheng.olive.R.id.tv_female: {
                gender = 2;
                mTvAll.setSelected(false);
                mTvFemale.setSelected(true);
                mTvMale.setSelected(false);
                break;
            }
            case com.wangcheng.olive.R.id.tv_male: {
                gender = 1;
                mTvAll.setSelected(false);
                mTvFemale.setSelected(false);
                mTvMale.setSelected(true);
                break;
            }
            case com.wangcheng.olive.R.id.tv_all: {
                mTvAll.setSelected(true);
                mTvFemale.setSelected(false);
                mTvMale.setSelected(false);
                gender = null;
                break;
            }
            case com.wangcheng.olive.R.id.iv_close:
                dismiss();
                break;
            // Dismisses first and then notifies, and notifies only when a listener has been set.
            case com.wangcheng.olive.R.id.btn_sure: {
                dismiss();
                if (filterListener != null) {
                    // Turns the 0 read from the arguments into null. Confirming without touching
                    // the tabs, after opening with a null gender, passes null, as does confirming
                    // after tapping all; 1 and 2 pass through unchanged.
                    gender = gender == null || gender == 0 ? null : gender;
                    filterListener.onFilterConfirm(gender, minAge, maxAge);
                }
                break;
            }
        }
    }

}
