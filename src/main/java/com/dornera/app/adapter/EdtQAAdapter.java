/*
 * Edits a list of question-and-answer entries. Each row shows the question, an answer field with a
 * character counter out of 300, and a delete icon. Typing writes the trimmed text straight back
 * into the bound QaEntity. Deletion is left to an OnDeleteListener, which receives the row's
 * position.
 */
package com.dornera.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.QaEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class EdtQAAdapter extends BaseQuickAdapter<QaEntity, BaseViewHolder> {
    /**
     * Receives delete taps. While it is null, taps on the delete icon are ignored.
     */
    public OnDeleteListener listener;

    public EdtQAAdapter() {
        super(R.layout.item_data_edt_qa);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, QaEntity s) {

        // The delete icon is shown only when both the question and the answer are filled.
        if (!TextUtils.isEmpty(s.getItemName())) {
            // A non-empty name replaces tv_tips's text and turns it black. An empty name leaves
            // the view unchanged.
            baseViewHolder.setText(R.id.tv_tips, s.getItemName());
            baseViewHolder.setTextColor(R.id.tv_tips, ContextCompat.getColor(getContext(), R.color.txt_black));
        }

        baseViewHolder.setVisible(R.id.iv_delete,
                !TextUtils.isEmpty(s.getItemValue()) && !TextUtils.isEmpty(s.getItemName()));

        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time rather than bind time, so it reflects the
                    // row's current place.
                    listener.onDelete(view, baseViewHolder.getLayoutPosition());
                }
            }
        });
        AppCompatEditText edt_conent = baseViewHolder.getView(R.id.edt_conent);
        // The previous watcher is kept in a view tag so it can be detached on rebind. Otherwise a
        // recycled field would keep writing into the entity it was bound to earlier.
        Object oldWatcher = edt_conent.getTag(R.id.edt_conent);
        if (oldWatcher instanceof TextWatcher) {
            edt_conent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                baseViewHolder.setText(R.id.tv_edt_count, editable.length() + "/300");
                // The counter counts untrimmed text while the entity stores trimmed text. Typing "
                // hi " shows "4/300" and stores "hi".
                s.setItemValue(editable.toString().trim());
            }
        };
        // The watcher is attached before the text is set below, so setting the text also refreshes
        // the counter and writes the value back. An empty value therefore shows "0/300".
        edt_conent.addTextChangedListener(watcher);
        edt_conent.setTag(R.id.edt_conent, watcher);
        // An empty stored value clears the field.
        if (!TextUtils.isEmpty(s.getItemValue())) {
            baseViewHolder.setText(R.id.edt_conent, s.getItemValue());
        } else {
            baseViewHolder.setText(R.id.edt_conent, "");
        }

    }

    /**
     * Callback for the delete icon, given the tapped view and the row's layout position.
     */
    public interface OnDeleteListener {
        void onDelete(View view, int i);
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}
