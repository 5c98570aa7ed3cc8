/*
 * Loads the province, city and county tree off the main thread and then shows an AddressPicker for
 * it. doInBackground stores the preselected names and parses assets/city.json with Gson.
 * onPostExecute, on the main thread, either reports a failure or builds the picker with the stored
 * hideCounty flag, preselection and callback. Set hideCounty and the callback before execute,
 * since onPostExecute reads them.
 */
package com.cyrovan.LiveShopping.view;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.LogUtils;

/**
 * 选择省市区: 后台读 assets/city.json, 读完显示 AddressPicker; execute(省, 市, 区) 为预选的名称
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * One object receives both the picked address and the load failure, since it also serves as
     * the picker's listener.
     */
    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    private final Activity activity;
    private Callback callback;
    private boolean hideCounty;
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            // Missing names stay "", so execute with a single name preselects only the province.
            selectedProvince = params.length > 0 ? params[0] : "";
            selectedCity = params.length > 1 ? params[1] : "";
            selectedCounty = params.length > 2 ? params[2] : "";
        }
        try (Reader reader = new InputStreamReader(activity.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.error(e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Skips all UI, the failure callback included, once the activity is finishing, so no
        // dialog is shown on a closing window.
        if (activity.isFinishing()) {
            return;
        }
        // An empty list counts as a failure as well.
        if (result == null || result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(callback);
        picker.show();
    }
}
