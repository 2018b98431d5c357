/*
 * Defines integer tags that identify image or text resources on particular screens, numbered from
 * 100 upward.
 */
package com.dortefen.client.framework.protoconfig.module.bangjob;

public class ResTagContants {
	/**
	 * 我的->信息管理页面->标题右上添加招聘广告
	 */
	public static final int TAG_TITLE_RIGHT_SHARE_IMG = 100;
	/**
	 * 我的->设置->认证管理->未绑手机号提示
	 */
	public static final int TAG_NO_PHONE_NUM_IMG = 101;
	/**
	 * 简历详情->下载简历出错时的提示文字
	 */
	public static final int TAG_RESUME_LOAD_ERROR_STR = 102;
	/**
	 * 简历过滤设置->点击编辑 的按钮设置
	 */
	public static final int TAG_EDIT_IMG = 103;
	/**
	 * 我的->基本信息->更换头像弹窗 右上角代表完成按钮的图标
	 */
	public static final int TAG_ALERT_TIP_IMG = 104;

	public static final int TAG_GRAY_DELETE_BTN = 105;

    /**
     * 个人中心 -->
     * 修改基本信息界面
     * 修改头像信息 底部弹窗 弹出时遮罩透明度参数设置
     */
    public static final int TAG_LOCATION_GRAY_ICON = 107;


	/**
	 * The values are not in source order, since 106 comes after 107, so check every value before
	 * choosing a new tag.
	 */
	public static final int TAG_RIGHT_ARROW_ICON = 106;
}
