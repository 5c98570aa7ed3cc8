package com.cyrovan.LiveShopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovan.LiveShopping.liveroom.bean.TCChatEntity;

import java.util.List;

/**
 * 直播间聊天列表: 发送人昵称高亮, 进出直播间和通知用不同颜色; 有新消息时滚到最后一条
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private static final int NAME_COLOR = Color.parseColor("#FFD54F");
    private static final int MEMBER_COLOR = Color.parseColor("#80CBC4");
    private static final int NOTICE_COLOR = Color.parseColor("#FF8A80");

    private final Context mContext;
    private final ListView mListView;
    private final List<TCChatEntity> mList;

    public TCChatMsgListAdapter(Context context, ListView listView, List<TCChatEntity> list) {
        mContext = context;
        mListView = listView;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TCChatEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setShadowLayer(2, 1, 1, Color.BLACK);
        }
        TCChatEntity entity = mList.get(position);
        String name = entity.getSenderName() == null ? "" : entity.getSenderName();
        String content = entity.getContent() == null ? "" : entity.getContent();
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (name.length() > 0) {
            text.append(name.endsWith(":") ? name : name + ":").append(" ");
            text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start = text.length();
        text.append(content);
        int type = entity.getType();
        int color = type == 1 || type == 2 ? MEMBER_COLOR : type == 3 ? NOTICE_COLOR : Color.WHITE;
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mListView != null) {
            mListView.post(() -> mListView.setSelection(getCount() - 1));
        }
    }
}
