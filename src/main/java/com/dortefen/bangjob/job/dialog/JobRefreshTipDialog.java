/*
 * Shows an HTML tip above a list of jobs with a button that opens the job refresh screen. The list
 * height is set from the measured height of the first row, so at most two rows are visible. The
 * dialog closes on the close icon or on the refresh button, which also starts
 * RefreshJobListActivity; both taps are traced.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.RefreshJobListActivity;
import com.dortefen.bangjob.job.adapter.JobRefreshTipAdapter;
import com.dortefen.bangjob.job.model.vo.JobRefreshListVO;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;

public class JobRefreshTipDialog extends RxDialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private IMTextView tips;
	private IMListView job_listview;
	private IMTextView gorefresh;
	private IMImageView close;

	private String title;
	private Context context;
	private ArrayList<JobRefreshListVO> list = new ArrayList<JobRefreshListVO>();
	private JobRefreshTipAdapter adapter;

	public JobRefreshTipDialog(Context context, int theme,
                               ArrayList<JobRefreshListVO> list, String tips) {

		super(context, theme);
		this.list.clear();
		// The caller's list replaces the field, so the adapter works on the caller's list object.
		this.list = list;
		this.context = context;
		this.title = tips;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZCMTrace.trace(pageInfo(),"bjob_freerefreshtip_show");
		initView();
		initListener();
	}

	private void initView() {

		setContentView(R.layout.dialog_job_refresh_tip);
		tips=(IMTextView) findViewById(R.id.tips);
		job_listview=(IMListView) findViewById(R.id.job_listview);
		gorefresh=(IMTextView) findViewById(R.id.gorefresh);
		close=(IMImageView) findViewById(R.id.close);
		adapter=new JobRefreshTipAdapter(context, list);

		// Measures the first row to size the list: with a 120px row and a 2px divider, one item
		// gives 122px and two or more give 244px, so extra rows scroll. An empty list keeps the
		// layout's height.
		if(list.size()==1){
			View listitem=adapter.getView(0, null, job_listview);
			listitem.measure(0, 0);
			int width=listitem.getMeasuredHeight();
			int itemheight=job_listview.getDividerHeight();
			ViewGroup.LayoutParams params=job_listview.getLayoutParams();
			params.height=width+itemheight;
		}else if(list.size()>1){
			View listitem=adapter.getView(0, null, job_listview);
			listitem.measure(0, 0);
			int width=listitem.getMeasuredHeight();
			int itemheight=job_listview.getDividerHeight();
			ViewGroup.LayoutParams params=job_listview.getLayoutParams();
			params.height=(width+itemheight)*2;
		}
		job_listview.setAdapter(adapter);

		// The tip text is rendered as HTML, so its markup shows as styled text.
		tips.setText(Html.fromHtml(title));
	}

	private void initListener() {

		gorefresh.setOnClickListener(this);
		job_listview.setOnItemClickListener(this);
		close.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.close:
				ZCMTrace.trace(pageInfo(),"bjob_freerefreshtip_close_click");
				this.dismiss();
				break;

			case R.id.gorefresh:
				ZCMTrace.trace(pageInfo(),"bjob_freerefreshtip_continuerefresh_click");
				// The dialog is closed before the refresh screen starts, so returning from that
				// screen does not show the tip again.
				this.dismiss();
				Intent intent=new Intent(context, RefreshJobListActivity.class);
				context.startActivity(intent);
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}


}
