/*
 * Edits a list of key/value config entries, with two text fields per row. Typing writes straight
 * back into the bound entity. Each row's text watchers are stored in the view tags so that a
 * recycled row can detach the previous item's watchers. Those watchers are removed before setText
 * and replaced after it.
 */
package com.dornera.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class BigAdventureAdapter extends BaseQuickAdapter<BigadventureConfigEntity, BaseViewHolder> {
    public BigAdventureAdapter() {
        super(R.layout.item_big_adventure);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper,  BigadventureConfigEntity item) {
        AppCompatEditText keyEdit = helper.getView(R.id.edt_key);
        AppCompatEditText contentEdit = helper.getView(R.id.edt_conent);

        // Old watchers are removed before setText. Otherwise, filling in the new item's text would
        // trigger the previous item's watcher and overwrite that entity's key or value.
        Object oldKeyWatcher = keyEdit.getTag(R.id.edt_key);
        if (oldKeyWatcher instanceof TextWatcher) {
            keyEdit.removeTextChangedListener((TextWatcher) oldKeyWatcher);
        }
        Object oldContentWatcher = contentEdit.getTag(R.id.edt_conent);
        if (oldContentWatcher instanceof TextWatcher) {
            contentEdit.removeTextChangedListener((TextWatcher) oldContentWatcher);
        }
        // An empty key or value clears the field.
        if (!TextUtils.isEmpty(item.getItemKey())) {
            keyEdit.setText(item.getItemKey());
        } else {
            keyEdit.setText("");
        }
        if (!TextUtils.isEmpty(item.getItemValue())) {
            contentEdit.setText(item.getItemValue());
        } else {
            contentEdit.setText("");
        }
        // Added only after the fields are filled, so setting the initial text does not write back
        // into the item.
        TextWatcher keyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setItemKey(s.toString());
            }
        };
        keyEdit.addTextChangedListener(keyWatcher);
        // Tagging with the view's own id lets the next bind find this watcher and remove it.
        keyEdit.setTag(R.id.edt_key, keyWatcher);
        TextWatcher contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setItemValue(s.toString());
            }
        };
        contentEdit.addTextChangedListener(contentWatcher);
        contentEdit.setTag(R.id.edt_conent, contentWatcher);
    }
}
