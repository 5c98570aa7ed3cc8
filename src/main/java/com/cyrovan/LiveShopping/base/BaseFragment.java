/*
 * Base for app fragments: after the inherited view creation, it registers the fragment with the
 * default EventBus when BaseActivity.hasSubscriber allows it, then sets up an optional view with
 * id toolbar. It also reports page start and end to MobclickAgent on resume and pause. Subclasses
 * control the toolbar through getStatusBar and getTitle.
 */
package com.cyrovan.LiveShopping.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.elvatra.mvpframework.activity.base.XBaseFragment;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.SystemBarTintManager;
import com.elvatra.mvpframework.view.Toolbar;
import com.cyrovan.LiveShopping.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends XBasePresenter> extends XBaseFragment<T> {

    protected Toolbar toolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Pages with @Subscribe methods (MineFragment, the order and goods lists) receive events.
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (null != toolbar) {
            setHasOptionsMenu(true);
            View parent = (View) toolbar.getParent();
            SystemBarTintManager manager = new SystemBarTintManager(getActivity());
            // When true (the default), the title goes on the toolbar and its parent is padded down
            // by the status bar height so it sits below the status bar. When false, the title goes
            // to the activity and the toolbar becomes the support action bar, and the cast there
            // needs the host to be an AppCompatActivity.
            if (getStatusBar()) {
                if (getTitle() != null) {
                    toolbar.setTitle(getTitle());
                }
                parent.setPadding(0, manager.getConfig().getStatusBarHeight(), 0, 0);
            } else {
                if (getTitle() != null) {
                    getActivity().setTitle(getTitle());
                }
                AppCompatActivity app = (AppCompatActivity)getActivity();
                app.setSupportActionBar(toolbar);
            }
        }
        return view;
    }

    protected boolean getStatusBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyed by the runtime class name so each subclass reports as its own page; it pairs with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the bus drops its reference; the check skips
        // fragments that were never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void initListener() {

    }

    /**
     * @describe 返回标题
     */
    public String getTitle() {
        return null;
    }

    protected void toNextActivity(Class toClass) {
        Intent intent = new Intent(getActivity(), toClass);
        startActivity(intent);
    }

    @Override
    protected T createPresenter() {
        // No presenter by default; a subclass that needs one overrides this.
        return null;
    }

}
