/*
 * Wraps an alert that shows a refresh message with an OK button that just closes it, and a "more
 * refresh" button that logs a trace event, opens the refresh service page for the stored info id,
 * then closes the alert.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * 刷新提示弹窗
 */
public class JobJobRefreshDlg{
	private Context context;
	private Dialog realDlg;
	private String infoid;
	private String msg;
	private PageInfo pageInfo;//日志页面

	public JobJobRefreshDlg(Context context, String infoid, String msg, PageInfo pageInfo) {
		this.context = context;
		this.infoid = infoid;
		this.msg = msg;
		this.pageInfo = pageInfo;
		initDialog();
	}

	/**
	 * 展示提示框
	 */
	public void show(){
		realDlg.show();
	}

	/**
	 * 关闭提示框
	 */
	public void dismiss(){
		realDlg.dismiss();
	}

	/**
	 * 初始化弹窗
	 */
	private void initDialog(){
		// Built once in the constructor, so show and dismiss work on the same alert instance.
		realDlg = new IMAlert.Builder(context)
				.setEditable(false).setTitle(msg)
				.setNegativeButton("确定", null)
				.setPositiveButton("更多刷新", new IMAlert.IOnClickListener() {
					@Override
					public void onClick(View v, int i) {
						ZCMTrace.trace(pageInfo, "bjob_zwgl_shuax_more_click");
						doMoreRefreshClick();
					}
				}).create();
	}

	/**
	 * 打开刷新服务页面
	 */
	private void doMoreRefreshClick(){
		BusinessProductHelper.simpleGoQualityRefresh(context, infoid);
		// The alert closes after the service page has been started.
		dismiss();
	}


}
