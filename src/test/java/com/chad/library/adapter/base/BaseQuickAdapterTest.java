package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class NameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        NameAdapter() {
            super(android.R.layout.simple_list_item_1, new ArrayList<String>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text1);
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void showsEmptyViewThenRowsAndReportsChildClicksWithPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NameAdapter adapter = new NameAdapter();
        adapter.bindToRecyclerView(list);
        TextView empty = new TextView(activity);
        adapter.setEmptyView(empty);
        adapter.setNewData(new ArrayList<String>());
        layout(list);
        assertEquals(1, list.getChildCount());
        assertSame(empty.getParent(), list.getChildAt(0));

        adapter.setNewData(new ArrayList<>(Arrays.asList("甲", "乙")));
        layout(list);
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(android.R.id.text1);
        assertEquals("乙", second.getText().toString());

        final int[] clicked = {-1, -1};
        adapter.setOnItemChildClickListener((a, view, position) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
        });
        second.performClick();
        assertEquals(android.R.id.text1, clicked[0]);
        assertEquals(1, clicked[1]);

        adapter.getData().clear();
        adapter.isUseEmpty(true);
        adapter.notifyDataSetChanged();
        layout(list);
        assertEquals(1, list.getChildCount());
        assertSame(empty.getParent(), list.getChildAt(0));
    }
}
