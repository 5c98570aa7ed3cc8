/*
 * Binds an editable list of spec rows, each with a type field and a name field. Every edit is
 * written straight back into the row's SpecItem, so the list data always holds the current input.
 * Each row sits in a swipe layout tied to a key for its item, and the delete button is reported
 * through the adapter's child click listener. Each EditText stores its watcher in its tag, so the
 * next bind of a recycled view can detach it before loading new text.
 */
package com.cyrovan.LiveShopping.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.view.SwipeRevealLayout;
import com.elvatra.mvpframework.view.ViewBinderHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.SpecItem;

import java.util.List;

public class AddSpecFirstNewAdapter extends BaseQuickAdapter<SpecItem, BaseViewHolder> {

    /**
     * Shared by all rows; each bind passes it the row's swipe layout and a key for the item.
     */
    private final ViewBinderHelper viewBinderHelper  = new ViewBinderHelper();
    public AddSpecFirstNewAdapter(List<SpecItem> data) {
        super(R.layout.item_add_specifications_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecItem item) {
        SwipeRevealLayout swipe_layout = helper.getView(R.id.swipe_layout);
        // The key comes from the item object's identity, not its position, so it stays the same
        // when the row moves and differs between two items with equal contents.
        viewBinderHelper.bind(swipe_layout, String.valueOf(System.identityHashCode(item)));
        final EditText mEtSpecType = helper.getView(R.id.mEtSpecType);
        final EditText mEtSpecName = helper.getView(R.id.mEtSpecName);
        LinearLayout mLLAdd = helper.getView(R.id.mLLAdd);
        QMUIRoundButton tvDelete = helper.getView(R.id.mTvDelete);
        QMUIRoundButton mBtnAdd = helper.getView(R.id.mBtnAdd);
        String str_specType = item.getTypeName();
        // A null or empty type name shows as empty text, and the name below is handled the same
        // way.
        str_specType = TextUtils.isEmpty(str_specType) ? "" : str_specType;
        String str_specName = item.getItem();
        str_specName = TextUtils.isEmpty(str_specName) ? "" : str_specName;
        helper.addOnClickListener(R.id.mTvDelete);
        // Recycled views still carry the previous item's watcher
        if (mEtSpecType.getTag() instanceof TextWatcher) {
            mEtSpecType.removeTextChangedListener((TextWatcher) mEtSpecType.getTag());
        }
        if (mEtSpecName.getTag() instanceof TextWatcher) {
            mEtSpecName.removeTextChangedListener((TextWatcher) mEtSpecName.getTag());
        }
        // Text is set only after the old watchers are removed; otherwise setText would fire them
        // and copy this row's text into the previously bound item.
        mEtSpecType.setText(str_specType);
        mEtSpecName.setText(str_specName);
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Captures the item of this bind only; the next bind of this view replaces the
                // watcher.
                item.setTypeName("" + editable.toString());
            }
        };
        mEtSpecType.addTextChangedListener(watcher);
        // The tag is how the next convert call on this view finds and removes this watcher.
        mEtSpecType.setTag(watcher);
        watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setItem("" + editable.toString());
            }
        };
        mEtSpecName.addTextChangedListener(watcher);
        mEtSpecName.setTag(watcher);
    }
}
