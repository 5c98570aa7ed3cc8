package com.cyrovan.LiveShopping.constants;

/**
 * Intent传值Key
 */
public interface IntentExtraKey {
	/**
	 * 课程详情页传入课程id
	 */
	String KEY_COURSE_ID = "courseId";
}
