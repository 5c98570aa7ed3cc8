/*
 * Creates and removes the single Fragment behind each page of a sliding layout. Subclasses supply
 * the page count, create a page's Fragment and bind its data. addPage adds the Fragment at once
 * and only then binds it, and removePage takes a Fragment out through its own parent manager.
 */
package com.yy.mobile.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * SlidableLayout 的适配器：每个数据项一页，每页一个 Fragment（实现 SlidableUI 才收得到显示回调）。
 * 页面滑出后 Fragment 即被移除，再滑回来时重新创建。
 */
public abstract class SlideFragmentAdapter {

    private final FragmentManager fragmentManager;

    public SlideFragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    /**
     * 创建第 position 页的 Fragment
     */
    protected abstract Fragment onCreateFragment(int position);

    /**
     * Fragment 的视图已创建，给它绑定第 position 项的数据
     */
    protected abstract void onBindFragment(Fragment fragment, int position);

    Fragment addPage(int containerId, int position) {
        Fragment fragment = onCreateFragment(position);
        // The add runs synchronously, so onBindFragment always gets a Fragment that is already
        // added. State loss is allowed, so an add made after the host saved its state still goes
        // through.
        fragmentManager.beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
        onBindFragment(fragment, position);
        return fragment;
    }

    /**
     * Only a Fragment that is still added is removed, so removing a page twice does nothing the
     * second time.
     */
    static void removePage(Fragment fragment) {
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }
}
