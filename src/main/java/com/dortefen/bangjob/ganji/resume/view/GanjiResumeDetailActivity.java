/*
 * Screen that shows resume details either as one fragment or as a swipeable pager over a list of
 * resumes. onCreate runs initView, then initIntentLogic, which reads the launch extras, builds
 * either a GanjiResumeDetailFragment or a GanjiResumeDetailFragmentAdapter, and finally calls
 * updateView, which shows the matching container. The static launchers write the extras that
 * initIntentLogic reads; the list launcher sets isUpdateView to true, and the single-item
 * launchers leave it at its false default. Page changes and the closing of the screen are reported
 * to other screens through RxBus PositionEvents, and back presses are first offered to every
 * BaseFragment, which can keep the screen open.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.common.view.ZCMViewPager;
import com.dortefen.bangjob.ganji.resume.dialog.GanjiFullScreenGuideDialog;
import com.dortefen.bangjob.ganji.resume.task.GanjiResumeSetReadTask;
import com.dortefen.bangjob.ganji.resume.utils.GanjiResumeDetailUtil;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.model.vo.AuthenBindRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

public class GanjiResumeDetailActivity extends RxActivity implements IMHeadBar.IOnBackClickListener{

	public static final String RESUMEVIEW_INVITE_DATA = "resumeview_invite_data";
	public static final String RESUMEVIEW_FILTER_INVITE_DATA = "resumeview_filter_invite_data";

	/**
	 * Request code for launches from startActivityFromInvite with needBack set; a RESULT_OK
	 * returned under this code closes this screen too.
	 */
	public static final int CLEAR_REQUEST_CODE = 100;

	/**
	 * Also used as the request code for list launches.
	 */
	public static final int ACTION_HANDLE_BACK = 0;

	/**
	 * Only FROM_RESUME_FILTER_VIEW and FROM_INVITE_LIST_DETIAL change behaviour here: they select
	 * the list path in initIntentLogic, and the filter value also triggers the event in finish.
	 */
	public static final int FROM_RESUME_FILTER_VIEW = 1;

	public static final int FROM_WEB_RESUME_INVITE_VIEW = 2;

	public static final int FROM_WEB_INVITE_VIEW = 3;
	public static final int FROM_RESUME_INVITE_VIEW = 4;
	public static final int FROM_APPLY_RESUME_LIST = 6;
	public static final int FROM_CHAT_VIEW = 7;
	public static final int FROM_INVITE_LIST_DETIAL = 8;
	public static final int FROM_PUSH_RESUME_INVITE_VIEW = 9;
	public static final int FROM_PUSH_INVITE_VIEW = 10;

	private static final String TAG = "GjResumeDetailActivity";
	private IMHeadBar mHeadBar;
	private GanjiResumeDetailFragment mGanjiResumeDetailFragment;
	private FrameLayout mSimpleContent;
	private GanjiResumeDetailFragmentAdapter mGanjiResumeDetailFragmentAdapter;
	private GanjiResumeListItemVo vo;
	private ZCMViewPager mViewPager;
	private int fromWhere = -1;
	private String fromReport = "-1";

	private String listAction = "";

	/**
	 * Decides which container updateView shows: the pager when true, the single-fragment frame
	 * when false.
	 */
	private boolean isUpdateView = false;

	/**
	 * Starts at the launch position and then tracks the selected page, so onPageSelected can tell
	 * the swipe direction.
	 */
	private int nowPosition = 0;

	private List<GanjiResumeListItemVo> mAllResumeVo = new ArrayList<GanjiResumeListItemVo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ganji_activity_resume_detial_simple);
		// initView must run first, because updateView at the end of initIntentLogic uses the pager
		// and frame it looks up.
		initView();
		initIntentLogic();
	}

	private void initView() {
		mHeadBar = (IMHeadBar)findViewById(R.id.ganji_resume_detail_headbar);
		mHeadBar.setOnBackClickListener(this);
		mHeadBar.setTitle(getString(R.string.job_resume_detail_title));
		mSimpleContent = (FrameLayout)findViewById(R.id.ganji_resume_detail_simple_content);
		mViewPager = (ZCMViewPager) findViewById(R.id.ganji_resume_detial_viewpager);
		mSimpleContent.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Other screens are told the selected index on every page change.
				PositionEvent event = new PositionEvent("ganji_invite_position_update", position, null);
				RxBus.getInstance().postEvent(event);
				// The comparison has to read nowPosition before it is overwritten below; moving
				// from page 2 to 3 traces a left slide, and reselecting the same page traces
				// nothing.
				if(position > nowPosition){
					ZCMTrace.trace(pageInfo(),"gj_bjob_resumedetail_leftslide",fromReport);
				}else if(position < nowPosition){
					ZCMTrace.trace(pageInfo(),"gj_bjob_resumedetail_rightslide",fromReport);
				}
				nowPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mViewPager.addOnPageChangeListener(null);
	}

	@SuppressWarnings("unchecked")
	private void initIntentLogic(){
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, which replaces the "-1" default.
		fromReport = intent.getStringExtra("fromReport");
		fromWhere = intent.getIntExtra("from", -1);
		listAction = intent.getStringExtra("action");

		nowPosition = intent.getIntExtra("position",0);
		isUpdateView = intent.getBooleanExtra("isUpdateView", false);
		// Every from value other than the filter and invite-list ones takes the single-item path
		// and needs a "detail" extra.
		if ((FROM_RESUME_FILTER_VIEW != fromWhere) && (FROM_INVITE_LIST_DETIAL != fromWhere)) {
			vo = (GanjiResumeListItemVo) intent.getSerializableExtra("detail");
			mGanjiResumeDetailFragment = new GanjiResumeDetailFragment();
			mGanjiResumeDetailFragment.setParams(intent);
			// Only items with a positive id are marked as read on the server; the result is
			// ignored by the empty subscriber.
			if (vo.id > 0) {
				submitForObservable(new GanjiResumeSetReadTask(vo.resumeID, vo.infoId))
					.subscribe(new SimpleSubscriber());
			}
		} else {

			mGanjiResumeDetailFragmentAdapter = new GanjiResumeDetailFragmentAdapter(getSupportFragmentManager());
			// The extra was put as an ArrayList of list items by startGanjiReusmeDetailActivity,
			// hence the raw cast.
			mAllResumeVo.addAll((ArrayList) intent.getSerializableExtra("jobReumeListItemVo"));
			mGanjiResumeDetailFragmentAdapter.setResumeData(mAllResumeVo, getIntent());

			checkShowGuideMask();
		}

		updateView();
	}

	private void checkShowGuideMask(){
		// The flag is stored per user id in the "ganji.shareInfo" preferences; this class only
		// reads it, so the guide keeps showing until something else sets it.
		boolean isShow = SpManager.getSP("ganji.shareInfo").getBoolean(GJSPContents.JOB_RESUME_DETAIL_GUIDE_SHOW + User.getInstance().getUid(),false);
		if(!isShow) {
			GanjiFullScreenGuideDialog.show(GanjiResumeDetailActivity.this, GanjiFullScreenGuideDialog.JOB_RESUME_DETAIL_TYPE);
		}
	}

	private void updateView() {
		if (isUpdateView) {
			mViewPager.setAdapter(mGanjiResumeDetailFragmentAdapter);
			mViewPager.setCurrentItem(nowPosition);
			mSimpleContent.setVisibility(View.GONE);
			mViewPager.setVisibility(View.VISIBLE);

		} else {
			mSimpleContent.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);
			// commitAllowingStateLoss avoids the exception a plain commit throws if the activity
			// state has already been saved.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.ganji_resume_detail_simple_content, mGanjiResumeDetailFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		v.getId();
	}

	@Override
	public void finish() {
		// Only the filter screen gets the final pager position; vo is only assigned on the
		// single-item path.
		if (fromWhere == FROM_RESUME_FILTER_VIEW) {
			PositionEvent event = new PositionEvent("ganji_resume_detial_update", mViewPager.getCurrentItem(), vo);
			RxBus.getInstance().postEvent(event);
		}

		super.finish();
	}

	private void handleBack() {
		boolean isClose = true;

		List<Fragment> fragmentList = getSupportFragmentManager()
				.getFragments();
		if (null != fragmentList && fragmentList.size() > 0) {
			// Every BaseFragment is asked, without stopping at the first one, so each fragment
			// sees the back press; one interception is enough to keep the screen open.
			for (Fragment fragment : fragmentList) {

				if (fragment instanceof BaseFragment) {
					boolean isIntercept = ((BaseFragment) fragment).onAcitvityBackPressed();
					if (isIntercept) {
						Log.d(TAG, "handleBack: intercept");
						isClose = false;
					}
				}
			}
		}

		if (isClose) {
			finish();
		}
	}

	@Override
	public void onFragmentCallback(Intent intent) {
		super.onFragmentCallback(intent);
		int action = intent.getIntExtra("action", -1);
		// Only action 0 closes the screen; any other action or a missing extra (-1) is ignored.
		switch (action) {
			case 0 :
				finish();
				break;
		}
	}

	public static void startActivityFromInvite(Activity context, String fromReport,
											   int from, JobInviteOrderVo jobInviteOrderVo,
											   boolean needBack){
		// When no invite order is given, an empty item is sent so initIntentLogic still finds a
		// non-null "detail".
		final GanjiResumeListItemVo emptyItem = new GanjiResumeListItemVo();
		Intent intent = new Intent(context, GanjiResumeDetailActivity.class);
		intent.putExtra("fromReport", fromReport);
		intent.putExtra("from", from);
		intent.putExtra("detail", jobInviteOrderVo != null ? GanjiResumeDetailUtil.changtoGanjiResumeItem(context, jobInviteOrderVo) : emptyItem);
		// With needBack, the launching activity can be closed through onActivityResult when this
		// screen returns RESULT_OK.
		if(needBack){
			context.startActivityForResult(intent,CLEAR_REQUEST_CODE);
		}else {
			context.startActivity(intent);
		}
	}

	public static void imStartActivity(Context context, String fromReport,
			int from, final GanjiResumeListItemVo RLItemVo) {
		// The flag is set on the caller's own object before it is written into the intent.
		RLItemVo.isBangPushed = true;
		startGanjiResumeDetailActivity(context, fromReport, from, RLItemVo);
	}

	public static void startActivity(Context context, String fromReport,
			int from, final GanjiResumeListItemVo RLItemVo) {
		startGanjiResumeDetailActivity(context, fromReport, from, RLItemVo);
	}

	public static void startActivity(Context context, String fromReport,
									 int from, final GanjiResumeListItemVo RLItemVo,final AuthenBindRespVo authenBindRespVo){
		startGanjiResumeDetailActivity(context, fromReport, from, RLItemVo,authenBindRespVo);
	}


	private static void startGanjiResumeDetailActivity(Context context, String fromReport,
			int from, final GanjiResumeListItemVo RLItemVo){
		Intent intent = new Intent(context, GanjiResumeDetailActivity.class);
		intent.putExtra("fromReport", fromReport);
		intent.putExtra("from", from);
		intent.putExtra("detail", RLItemVo);
		context.startActivity(intent);
	}

	private static void startGanjiResumeDetailActivity(Context context, String fromReport,
													   int from, final GanjiResumeListItemVo RLItemVo,AuthenBindRespVo authenBindRespVo){
		Intent intent = new Intent(context, GanjiResumeDetailActivity.class);
		intent.putExtra("fromReport", fromReport);
		intent.putExtra("from", from);
		intent.putExtra("detail", RLItemVo);
		intent.putExtra("authvo",authenBindRespVo);
		context.startActivity(intent);
	}

	public static void filterStartGanjiResumeDetailActivity(Activity context, String fromReport,
			int from, final int position, final String action, ArrayList<GanjiResumeListItemVo> alllist){
		startGanjiReusmeDetailActivity(context, fromReport, from, position, action, alllist);
	}

	public static void inviteStartGanjiReusmeDetailActivity(Activity context, String fromReport,
			int from, final int position, final String action, ArrayList<JobInviteOrderVo> alllist){
		// The invite orders are converted to list items so that both list launchers share one
		// intent format.
		startGanjiReusmeDetailActivity(context, fromReport, from, position, action, GanjiResumeDetailUtil.changtoGanjiResumeItemlist(context, alllist));
	}

	private static void startGanjiReusmeDetailActivity(Activity context, String fromReport,
			int from, final int position, final String action, ArrayList<GanjiResumeListItemVo> alllist){
		Intent intent = new Intent(context, GanjiResumeDetailActivity.class);
		intent.putExtra("fromReport", fromReport);
		intent.putExtra("from", from);
		intent.putExtra("position", position);
		intent.putExtra("action", action);
		intent.putExtra("jobReumeListItemVo", alllist);
		// isUpdateView is what makes updateView show the pager for these launches.
		intent.putExtra("isUpdateView", true);
		context.startActivityForResult(intent, ACTION_HANDLE_BACK);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing RESULT_OK upward and finishing lets a chain of detail screens opened with
		// CLEAR_REQUEST_CODE close one after another.
		if(requestCode == CLEAR_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackClick(View view) {
		handleBack();
	}

	@Override
	public void onBackPressed() {
		// The system back key and the head bar's back button both go through handleBack.
		handleBack();
	}

	/**
	 * Returns the launch position until a page change updates it.
	 */
	public int getCurPosition() {
		return nowPosition;
	}

	private void updateShareState() {
	}
}
