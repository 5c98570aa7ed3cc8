package com.cyrovan.LiveShopping.constants;

/**
 * 全局事件监听KEY
 */
public interface EventKey {
	/**
	 * 课程详情加载完成后
	 */
	int KEY_COURSE_DETAIL_LODA_COMPLETE = 1;

	/**
	 * 课程详情切换摄像头
	 */
	int KEY_COURSE_DETAIL_CHANGE_PLAY = 2;

}
