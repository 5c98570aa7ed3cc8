/*
 * Shows each report reason as a checkbox row and writes the box's checked state back into its
 * ReportBean, so the list of beans holds the user's choices.
 */
package com.cyrovan.LiveShopping.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.ReportBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {

    public ReportAdapter(List<ReportBean> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        CheckBox checkBox = helper.getView(R.id.mCheckbox);
        checkBox.setText(item.getContent());
        // The listener is cleared before setChecked because a recycled view still carries the
        // listener bound to an earlier item; without this, restoring the checked state would
        // overwrite that earlier bean's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
            }
        });

    }


}
