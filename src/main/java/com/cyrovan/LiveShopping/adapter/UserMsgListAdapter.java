package com.cyrovan.LiveShopping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrovan.LiveShopping.R;
import com.cyrovan.LiveShopping.entity.MsgRecordListBean;

import java.util.List;

/**
 * 系统消息: 标题、内容、时间, 删除按钮交给 item-child 监听
 */
public class UserMsgListAdapter extends BaseQuickAdapter<MsgRecordListBean.RecordsBean, BaseViewHolder> {

    public UserMsgListAdapter(List<MsgRecordListBean.RecordsBean> data) {
        super(R.layout.item_user_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgRecordListBean.RecordsBean item) {
        helper.setText(R.id.mTvTitle, item.getTitle())
                .setText(R.id.mTvContent, item.getContent())
                .setText(R.id.mTvTime, item.getCreateTime())
                .addOnClickListener(R.id.mTvDelete);
    }
}
