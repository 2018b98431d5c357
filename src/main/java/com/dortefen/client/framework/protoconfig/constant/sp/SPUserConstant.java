/*
 * Holds string keys for stored user-side flags and counters, plus int defaults for two of them:
 * the avatar guide bubble switch (1) and its show interval (15).
 */
package com.dortefen.client.framework.protoconfig.constant.sp;

/**
 * Interface fields are implicitly public static final, so these values are compile-time constants
 * inlined into callers; changing one means rebuilding every caller.
 */
public interface SPUserConstant {
	/**
	 * 我的页用户注册弹窗是否已显示
	 */
	String MY_TAB_USER_REGIST_DIALOG_HAS_SHOWN = "my_tab_user_regist_dialog_has_shown";

	/**
	 * 记录authSdk初始化的id
	 */
	String AUTH_SDK_INIT_ID = "AUTH_SDK_INIT_ID";

	/**
	 * 消息列表红点
	 */
	String CHAT_MORE_RED_ICON = "CHAT_MORE_RED_ICON";

	/**
	 * 消息列表红点每天显示
	 */
	String CHAT_MORE_RED_ICON_EVERYDAY = "CHAT_MORE_RED_ICON_EVERYDAY";

	/**
	 * 消息列表红点仅显示一次
	 */
	String CHAT_MORE_RED_ICON_ONCE = "chat_more_red_icon_once";

	/**
	 * 我的页用户头像引导气泡显示开关
	 */
	String MY_TAB_USER_ICON_GUIDE_SHOW_SWITCH = "MY_TAB_USER_ICON_GUIDE_SHOW_SWITCH";

	/**
     * 我的页用户头像引导气泡显示开关默认值
	 */
	int MY_TAB_USER_ICON_GUIDE_SHOW_SWITCH_DEFAULT = 1;

	/**
     * 我的页用户头像引导气泡显示间隔
	 */
	String MY_TAB_USER_ICON_GUIDE_SHOW_INTERVAL = "MY_TAB_USER_ICON_GUIDE_SHOW_INTERVAL";

	/**
     * 我的页用户头像引导气泡显示间隔默认值
	 */
	int MY_TAB_USER_ICON_GUIDE_SHOW_INTERVAL_DEFAULT = 15;

	/**
     * 我的页用户头像引导气泡显示日期
	 */
	String MY_TAB_USER_ICON_GUIDE_SHOW_DAY = "MY_TAB_USER_ICON_GUIDE_SHOW_DAY";
}
