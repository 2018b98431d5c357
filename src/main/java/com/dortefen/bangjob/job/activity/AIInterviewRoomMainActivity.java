/*
 * Shows a screen for AI interview rooms: a vertical list of full-width images whose URLs come from
 * the launching intent, a back button and an open button. onCreate reads the intent, binds the
 * views, fills the list, wires both buttons to this activity's onClick, creates the two network
 * tasks and then records a show event tagged with the source. Tapping open submits the set task
 * with toggle 1. When the server reports success with state 1, a refresh event is posted, the job
 * list screen opens and this screen closes; a failure with a message shows a toast.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.AIInterInfoVo;
import com.dortefen.bangjob.job.task.AIInterGetAIInterInfoTask;
import com.dortefen.bangjob.job.task.AIInterSetAIInterInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;

import java.util.ArrayList;

@Route(path = "/bangjob/ai_inter_main_activity")
public class AIInterviewRoomMainActivity extends RxActivity {

    /**
     * Intent keys read in parseIntent: a string list of image URLs, a source string for tracking
     * and a boolean for the bottom area.
     */
    public static final String EXTRA_IMGURLLIST = "extra_imgurllist";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_ISSHOWBOTTOM = "extra_isshowbottom";

    private ArrayList<String> imgurls;
    private IMImageView mImgBack;
    private IMTextView mTxtOpen;
    private IMListView mListView;
    private ImageAdapter mAdapter;
    private String from = "0";//来源,用于埋点
    private boolean isShowBottom = true;//是否展示底部区域
    private AIInterGetAIInterInfoTask mTaskGetInfo;
    private AIInterSetAIInterInfoTask mTaskSetInfo;
    private IMLinearLayout mLayoutStateClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_interview_room_main);
        // parseIntent must run before initData, which reads imgurls and isShowBottom. initView
        // must run before initData and initListener, which use the bound views.
        parseIntent();
        initView();
        initData();
        initListener();
        // The tasks are created inside onCreate, before any click can reach onClick, so
        // setAIInterInfo always finds mTaskSetInfo set.
        mTaskGetInfo = new AIInterGetAIInterInfoTask();
        mTaskSetInfo = new AIInterSetAIInterInfoTask();

        ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_main_show", from);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            imgurls = intent.getStringArrayListExtra(EXTRA_IMGURLLIST);
            // getStringExtra returns null when the extra is missing, so the "0" default is
            // replaced by null in that case.
            from = intent.getStringExtra(EXTRA_FROM);
            // When the extra is absent, the bottom area is shown.
            isShowBottom = intent.getBooleanExtra(EXTRA_ISSHOWBOTTOM, true);
        }
    }

    private void initView() {
        mListView = (IMListView) findViewById(R.id.ai_interview_room_main_lv);
        mImgBack = (IMImageView) findViewById(R.id.ai_interview_room_main_img_back);
        mLayoutStateClose = (IMLinearLayout) findViewById(R.id.ai_interview_room_main_layout_state_close);
        mTxtOpen = (IMTextView) findViewById(R.id.ai_interview_room_main_tv_open);
    }

    private void initData() {
        // With a null or empty list no adapter is set, and the list shows nothing.
        if (imgurls != null && imgurls.size() > 0) {
            mAdapter = new ImageAdapter(imgurls);
            mListView.setAdapter(mAdapter);
        }
        if (!isShowBottom) {
            mLayoutStateClose.setVisibility(View.GONE);
        } else {
            mLayoutStateClose.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        mImgBack.setOnClickListener(this);
        mTxtOpen.setOnClickListener(this);
    }

    /**
     * Submits the get task with the busy indicator; errors are passed to showErrormsg after the
     * base subscriber handles them.
     */
    private void getAIInterInfo() {
        addSubscription(submitForObservableWithBusy(mTaskGetInfo)
                .subscribe(new SimpleSubscriber<AIInterInfoVo>() {

                    @Override
                    public void onNext(AIInterInfoVo result) {
                        if (result != null) {
                            int state = result.state;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * The toggle is stored on the task before each submission, so the request carries the value
     * from the latest call; onClick passes 1.
     */
    private void setAIInterInfo(int toggle) {
        mTaskSetInfo.setToggle(toggle);
        addSubscription(submitForObservableWithBusy(mTaskSetInfo)
                .subscribe(new SimpleSubscriber<AIInterInfoVo>() {

                    @Override
                    public void onNext(AIInterInfoVo result) {
                        if (result != null) {
                            int result2 = result.result;//1:成功
                            int state = result.state;//1:开启
                            // There are four outcomes. Result 1 with state 1 navigates and
                            // finishes. Result 1 with any other state does nothing. Any other
                            // result shows msg only if it is non-empty. A null result does
                            // nothing.
                            if (result2 == 1) {
                                //设置成功
                                if (state == 1) {
                                    //通知列表刷新
                                    RxBus.getInstance().postEmptyEvent("resume_ai_video_list_refresh");
                                    // The refresh event is posted before navigating, so listeners
                                    // for that key reload their list. The flag asks the job list
                                    // screen to show its success dialog.
                                    ARouter.getInstance()
                                            .build("/bangjob/ai_inter_job_list_activity")
                                            .withBoolean("extra_is_show_success_dialog", true)
                                            .navigation(mContext);
                                    // Closing this screen means going back from the job list does
                                    // not return here.
                                    finish();
                                }
                            } else {
                                if (!StringUtils.isEmpty(result.msg)) {
                                    IMCustomToast.showFail(mContext, result.msg);
                                    ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_main_toast_open_fail_show");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the view id picks the action.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ai_interview_room_main_tv_open) {
            ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_main_btn_open_click");
            setAIInterInfo(1);
        } else if (id == R.id.ai_interview_room_main_img_back) {
            onBackPressed();
        }
    }

    /**
     * Adapts the URL list given by the activity, one image row per entry; it keeps the passed list
     * rather than its own copy.
     */
    private class ImageAdapter extends BaseAdapter {
        private ArrayList<String> imgList;

        public ImageAdapter(ArrayList<String> data) {
            imgList = data;
        }

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int i) {
            return imgList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A row is inflated and sized only when no recycled view is supplied. A recycled view
            // already carries its holder in its tag and keeps its earlier size.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_ai_inter_room_main_img_list, viewGroup, false);
                holder = new ViewHolder();
                holder.imageView = (SimpleDraweeView) view.findViewById(R.id.item_ai_inter_room_main_img_list_img);

                int width = ScreenUtils.getWidthPixels(mContext);
                // Integer division keeps the 1125:1211 ratio at the screen width. For example, a
                // width of 1080 gives 1080 * 1211 / 1125 = 1162.
                int height = width * 1211 / 1125;//宽高比 1125:1211
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                params.width = width;
                params.height = height;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The URL is set on every call, so a recycled row shows the image for its new
            // position.
            String url = imgList.get(i);
            ImagesHelper.setImageURI(holder.imageView, url);
            return view;
        }
    }

    /**
     * Caches the image view in each row's tag so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        SimpleDraweeView imageView;
    }

}
