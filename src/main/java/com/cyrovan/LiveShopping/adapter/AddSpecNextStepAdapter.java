/*
 * Binds rows of spec combinations where the user enters a price and a stock count for each one,
 * and writes every edit back to the AddSpecificationItemBean at once. The price watcher also trims
 * input beyond two decimal places. Each field keeps its watcher in its tag, so a rebound view
 * drops the old item's watcher before the new text is set.
 */
package com.cyrovan.LiveShopping.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.AddSpecificationItemBean;

import java.util.List;

public class AddSpecNextStepAdapter extends BaseQuickAdapter<AddSpecificationItemBean, BaseViewHolder> {

    public AddSpecNextStepAdapter(List<AddSpecificationItemBean> data) {
        super(R.layout.item_add_specifications_next_step, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddSpecificationItemBean item) {
        TextView mTvSpecType = helper.getView(R.id.mTvSpecType);
        final EditText mEtSpecPrice = helper.getView(R.id.mEtSpecPrice);
        final EditText mEtSpecInventory = helper.getView(R.id.mEtSpecInventory);
        mTvSpecType.setText(item.getKeyName());
        String str_prece = item.getPrice();
        // A null or empty price shows as empty text, and a null stock count does the same.
        str_prece = TextUtils.isEmpty(str_prece) ? "" : str_prece;
        String inverntory = item.getStoreCount() == null ? "" : item.getStoreCount();
        // Registers mTvDelete with the adapter's child click listener.
        helper.addOnClickListener(R.id.mTvDelete);
        // Recycled views still carry the previous item's watcher
        if (mEtSpecPrice.getTag() instanceof TextWatcher) {
            mEtSpecPrice.removeTextChangedListener((TextWatcher) mEtSpecPrice.getTag());
        }
        if (mEtSpecInventory.getTag() instanceof TextWatcher) {
            mEtSpecInventory.removeTextChangedListener((TextWatcher) mEtSpecInventory.getTag());
        }
        // Set only after the watchers are removed, so loading text cannot write into the previous
        // item.
        mEtSpecPrice.setText(str_prece);
        mEtSpecInventory.setText(inverntory);
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                int posDot = temp.indexOf(".");
                // With no dot there is no decimal part to limit, so the text is stored unchanged.
                if (posDot < 0) {
                    item.setPrice("" + editable.toString());
                    return;
                } else {
                    // Keep at most two decimal places
                    if (temp.length() - posDot - 1 > 2) {
                        // Removes the third decimal digit: for 12.345, posDot is 2 and 6 - 2 - 1 =
                        // 3 digits follow, so delete(5, 6) leaves 12.34. Changing the Editable
                        // here calls this watcher again, so a longer tail is cut one digit per
                        // pass.
                        editable.delete(posDot + 3, posDot + 4);
                    }
                    item.setPrice("" + editable.toString());
                }
            }
        };
        mEtSpecPrice.addTextChangedListener(watcher);
        mEtSpecPrice.setTag(watcher);
        watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored as raw text; no numeric check is done here.
                item.setStoreCount("" + editable.toString());
            }
        };
        mEtSpecInventory.addTextChangedListener(watcher);
        mEtSpecInventory.setTag(watcher);
    }
}
