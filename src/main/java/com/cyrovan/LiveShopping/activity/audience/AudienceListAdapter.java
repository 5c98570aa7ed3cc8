package com.cyrovan.LiveShopping.activity.audience;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyrovan.LiveShopping.entity.VideoPageBean;
import com.yy.mobile.widget.SlideFragmentAdapter;

/**
 * 上下滑动的直播间: 每个直播间一页 AudienceFragment
 */
public class AudienceListAdapter extends SlideFragmentAdapter {

    private final SimpleListQueue<VideoPageBean.GoodsDtListBean> mRooms;

    public AudienceListAdapter(SimpleListQueue<VideoPageBean.GoodsDtListBean> rooms, FragmentManager fragmentManager) {
        super(fragmentManager);
        mRooms = rooms;
    }

    @Override
    public int getCount() {
        return mRooms.size();
    }

    @Override
    protected Fragment onCreateFragment(int position) {
        return AudienceFragment.newInstance(mRooms.get(position).getNumber());
    }

    @Override
    protected void onBindFragment(Fragment fragment, int position) {
        ((AudienceFragment) fragment).setCurrentData(mRooms.get(position));
    }
}
