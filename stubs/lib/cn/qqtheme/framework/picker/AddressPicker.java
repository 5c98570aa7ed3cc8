// Replacement for AndroidPicker (cn.qqtheme.framework): a bottom dialog picking province / city /
// county from three lists (tags "province", "city", "county"), confirmed by "确定", cancelled by "取消".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends Dialog {

    public interface OnAddressPickListener {
        /** county 在 setHideCounty(true) 时为 null */
        void onAddressPicked(Province province, City city, County county);
    }

    private final List<Province> provinces;
    private boolean hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private OnAddressPickListener listener;
    private ListView provinceView, cityView, countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    /** 按名称预选，名称可省略后缀（如 "重庆" 匹配 "重庆市"） */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(), city);
        countyIndex = indexOf(counties(), county);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        if (name == null || name.isEmpty()) return 0;
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().startsWith(name)) return i;
        }
        return 0;
    }

    private static <T> T at(List<T> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private List<City> cities() {
        Province p = at(provinces, provinceIndex);
        return p == null || p.getCities() == null ? Collections.<City>emptyList() : p.getCities();
    }

    private List<County> counties() {
        City c = at(cities(), cityIndex);
        return c == null || c.getCounties() == null ? Collections.<County>emptyList() : c.getCounties();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        TextView cancel = button("取消", Gravity.START);
        TextView submit = button("确定", Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(getContext());
        int height = (int) (240 * getContext().getResources().getDisplayMetrics().density);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Plain single-choice ListViews stand in for the library's scrolling wheel views, so a
        // pick is made by tapping a row, not by scrolling.
        provinceView = list(wheels, "province");
        cityView = list(wheels, "city");
        countyView = list(wheels, "county");
        countyView.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAddressPicked(at(provinces, provinceIndex), at(cities(), cityIndex),
                            hideCounty ? null : at(counties(), countyIndex));
                }
            }
        });
        AdapterView.OnItemClickListener onPick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent == provinceView) {
                    provinceIndex = position;
                    cityIndex = 0;
                    countyIndex = 0;
                } else if (parent == cityView) {
                    cityIndex = position;
                    countyIndex = 0;
                } else {
                    countyIndex = position;
                }
                refresh();
            }
        };
        provinceView.setOnItemClickListener(onPick);
        cityView.setOnItemClickListener(onPick);
        countyView.setOnItemClickListener(onPick);
        refresh();
    }

    private TextView button(String text, int gravity) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(gravity);
        view.setText(text);
        view.setTextColor(0xFF0288CE);
        return view;
    }

    private ListView list(LinearLayout parent, String tag) {
        ListView view = new ListView(getContext());
        view.setTag(tag);
        view.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private void refresh() {
        fill(provinceView, provinces, provinceIndex);
        fill(cityView, cities(), cityIndex);
        fill(countyView, counties(), countyIndex);
    }

    private void fill(ListView view, List<? extends Area> areas, int index) {
        view.setAdapter(new ArrayAdapter<Area>(getContext(), android.R.layout.simple_list_item_single_choice, new ArrayList<Area>(areas)));
        if (index < areas.size()) {
            view.setItemChecked(index, true);
            view.setSelection(index);
        }
    }
}
