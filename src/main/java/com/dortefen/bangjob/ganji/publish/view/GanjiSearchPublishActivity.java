/*
 * Runs a two-page screen for choosing a job title to publish. The first page plays an intro: after
 * a delay a counter climbs to a random number while the progress view runs its circle animation,
 * then the page slides up and reveals the search field, hot-job cards and a skip button. Tapping
 * the search field switches to the second page, where typed text is sampled, matched against the
 * cached category list by name or pinyin, sorted, and shown with the typed text appended as a
 * custom entry. Picking a cached entry or a hot card fetches category info and then either opens
 * company creation or submits the publish directly, while the custom entry opens the publish
 * screen by route. Several paths also subscribe to a bus event so that this screen finishes when
 * publishing completes elsewhere.
 */
package com.dortefen.bangjob.ganji.publish.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.CoasterProgressView;
import com.dortefen.bangbang.uicomponents.v2.custom.JobPositionCardView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.activity.GanjiAuthenticationActivity;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyCreateForPublishActivity;
import com.dortefen.client.module.ganji.job.task.GanjiDoSubmitPublish;
import com.dortefen.client.module.ganji.job.task.GanjiGetCategoryInfoTask;
import com.dortefen.bangjob.ganji.publish.view.adapter.GanjiNameFilterAdapter;
import com.dortefen.client.module.ganji.job.vo.GanjiPublishSuccessVO;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.vo.GanjiJobNameFilterVO;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 雷达引导页：展示动画与热门职位，支持搜索职位名称（按拼音、中文排序）并发布。
 */
public class GanjiSearchPublishActivity extends RxActivity implements IMHeadBar.IOnRightBtnClickListener {

    /**
     * Drawable ids for the intro's outer avatars, filled in the static block; index i pairs with
     * the label at the same index in coaster_string, so both arrays must keep 13 entries in the
     * same order.
     */
    private static final int[] ic_coaster_images = new int[13];

    /**
     * Labels shown under the outer avatars; initData indexes this array and ic_coaster_images with
     * the same value modulo 13.
     */
    private static final String[] coaster_string = new String[]{"保安", "厨师", "导购", "发型师", "服务员", "客服", "礼仪", "普工",
        "前台", "司机", "文员", "销售", "营业员"};

    /**
     * Upper bound on cache matches kept per query; the typed-name entry is appended after
     * truncation, so the list can hold MAX_NUM + 1 items.
     */
    private final static int MAX_NUM = 10;
    /**
     * Sampling window in milliseconds for the search field: at most one filter run per 500 ms,
     * using the latest text in that window, and none when no new text arrived.
     */
    private final static int TIME_INTERVAL = 500;
    private ViewGroup firstPage;
    private ViewGroup secondPage;
    private IMHeadBar headBar;
    private CellViewGroup positionContainer;
    private IMListView listView;
    private IMEditText positionText;
    private GanjiNameFilterAdapter adapter;
    private IMTextView jobsNumTV;
    private CoasterProgressView coast_progress_bar;
    private SimpleDraweeView coast_center_image;
    private SimpleDraweeView coast_outer_image1;
    private TextView coast_outer_text1;
    private SimpleDraweeView coast_outer_image2;
    private TextView coast_outer_text2;
    private SimpleDraweeView coast_outer_image3;
    private TextView coast_outer_text3;
    private SimpleDraweeView coast_outer_image4;
    private SimpleDraweeView coast_outer_image5;
    private TextView coast_outer_text4;
    private TextView coast_outer_text5;

    static {
        ic_coaster_images[0] = R.drawable.ic_coaster_header_1;
        ic_coaster_images[1] = R.drawable.ic_coaster_header_2;
        ic_coaster_images[2] = R.drawable.ic_coaster_header_3;
        ic_coaster_images[3] = R.drawable.ic_coaster_header_4;
        ic_coaster_images[4] = R.drawable.ic_coaster_header_5;
        ic_coaster_images[5] = R.drawable.ic_coaster_header_6;
        ic_coaster_images[6] = R.drawable.ic_coaster_header_7;
        ic_coaster_images[7] = R.drawable.ic_coaster_header_8;
        ic_coaster_images[8] = R.drawable.ic_coaster_header_9;
        ic_coaster_images[9] = R.drawable.ic_coaster_header_10;
        ic_coaster_images[10] = R.drawable.ic_coaster_header_11;
        ic_coaster_images[11] = R.drawable.ic_coaster_header_12;
        ic_coaster_images[12] = R.drawable.ic_coaster_header_13;
    }

    private View job_seeker_num_layout;
    private TextView job_seeker_num_tip;
    private TextView hot_jobs_text;
    private IMLinearLayout editPositionNameLayout;
    private TextView coast_tips_text;

    private int cityid = 1;
    /**
     * Company-creation flag from the user info. "0", which is also the default when no user info
     * exists, sends a fetched category through company creation before publishing; any other value
     * submits directly. It is also logged when skipping.
     */
    private String createQY = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_activity_job_select_effect);
        ZCMTrace.trace(pageInfo(), "gjjob_radarguideanimation_show");
        // initView must run first, because initData, initTextChangedEvent and initAnimation all
        // use the views it looks up.
        initView();
        initData();
        initTextChangedEvent();
        initAnimation();
        // Time the announcement dialog was last shown; it is rewritten right after showing, so the
        // dialog appears again only once the elapsed time passes the threshold below.
        long dateTime = SpManager.getSP().getLong("ganji_login_off_dialog_time");
        long millisInPast = System.currentTimeMillis() - dateTime;
        if (millisInPast > 432000000L) {  // 5 days
            showGanjiLoginOffDialog();
            SpManager.getSP().setLong("ganji_login_off_dialog_time", System.currentTimeMillis());
        }
    }

    /**
     * Shows a fixed announcement dialog with a single confirm button whose handler does nothing of
     * its own.
     */
    private void showGanjiLoginOffDialog() {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle("下线公告");
        builder.setMessage("58同城赶集账号登录入口将于8月底下线，请您尽快备份数据，以免对您的招聘工作造成影响，如需继续使用，您可以在设置中停止58同城APP自动更新，或注册58同城账号，给您带来的不便请您谅解。");
        builder.setPositiveButton(R.string.ok, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        IMAlert alert = builder.create();
        alert.show();
    }

    private void initView() {
        firstPage = (ViewGroup) findViewById(R.id.ganji_first_layout);
        secondPage = (ViewGroup) findViewById(R.id.ganji_second_layout);
        headBar = (IMHeadBar) findViewById(R.id.ganji_publish_position_headBar);
        // The right button starts blank; the intro animation sets it to the skip text when it
        // ends, and nextPage later swaps it between skip and cancel.
        headBar.setRightButtonText("");
        headBar.setOnRightBtnClickListener(this);

        positionContainer = (CellViewGroup) findViewById(R.id.ganji_publish_position_container);
        jobsNumTV = (IMTextView) findViewById(R.id.ganji_seeker_num_tv);
        job_seeker_num_tip = (TextView) findViewById(R.id.ganji_seeker_num_tip);
        hot_jobs_text = (TextView) findViewById(R.id.ganji_hot_jobs_text);
        editPositionNameLayout = (IMLinearLayout) findViewById(R.id.ganji_edit_tv);
        // The activity itself is the click listener; onClick routes this view's id to the search
        // page.
        editPositionNameLayout.setOnClickListener(this);
        positionText = (IMEditText) findViewById(R.id.ganji_publish_position_txt);
        listView = (IMListView) findViewById(R.id.ganji_publish_position_list);

        coast_progress_bar = (CoasterProgressView) findViewById(R.id.ganji_coast_progress_bar);
        // The progress view is sized from the display width alone: width minus 50 dp across and
        // width minus 25 dp high. On a 1080 px wide screen at density 3 that gives about 930 x
        // 1005 px.
        ViewGroup.LayoutParams layoutParams = coast_progress_bar.getLayoutParams();
        layoutParams.width = DensityUtil.gettDisplayWidth(getApplication())
            - DensityUtil.dip2px(getApplication(), 50);
        layoutParams.height = DensityUtil.gettDisplayWidth(getApplication())
            - DensityUtil.dip2px(getApplication(), 25);

        job_seeker_num_layout = findViewById(R.id.ganji_seeker_num_layout);
        coast_tips_text = (TextView) findViewById(R.id.ganji_coast_tips_text);
        coast_center_image = (SimpleDraweeView) findViewById(R.id.ganji_coast_center_image);
        coast_outer_image1 = (SimpleDraweeView) findViewById(R.id.ganji_coast_outer_image1);
        coast_outer_image2 = (SimpleDraweeView) findViewById(R.id.ganji_coast_outer_image2);
        coast_outer_image3 = (SimpleDraweeView) findViewById(R.id.ganji_coast_outer_image3);
        coast_outer_image4 = (SimpleDraweeView) findViewById(R.id.ganji_coast_outer_image4);
        coast_outer_image5 = (SimpleDraweeView) findViewById(R.id.ganji_coast_outer_image5);

        coast_outer_text1 = (TextView) findViewById(R.id.ganji_coast_outer_text1);
        coast_outer_text2 = (TextView) findViewById(R.id.ganji_coast_outer_text2);
        coast_outer_text3 = (TextView) findViewById(R.id.ganji_coast_outer_text3);
        coast_outer_text4 = (TextView) findViewById(R.id.ganji_coast_outer_text4);
        coast_outer_text5 = (TextView) findViewById(R.id.ganji_coast_outer_text5);
    }


    private void initData() {
        adapter = new GanjiNameFilterAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemButtonOnClickListener());
        // The counter starts at 0 and is animated upward later by showNextAnimation.
        jobsNumTV.setText("0");
        // Hot job cards come from the shared cache as it stands at creation; setPositionContainer
        // adds nothing when that list is null or empty.
        setPositionContainer(GanjiCache.getInstance().hotJobList);
        // step is a random start in 0..12, and the five outer slots take five consecutive entries,
        // wrapping with % 13; a start of 11 yields indices 11, 12, 0, 1, 2. Image and label use
        // the same index, so each avatar matches its text.
        int step = new Random().nextInt(13);
        coast_outer_image1.setImageURI(Uri.parse("res://com.dortefen.bangjob/"
            + ic_coaster_images[step % 13]));
        coast_outer_text1.setText(coaster_string[step % 13]);
        coast_outer_image2.setImageURI(Uri.parse("res://com.dortefen.bangjob/"
            + ic_coaster_images[(++step) % 13]));
        coast_outer_text2.setText(coaster_string[step % 13]);
        coast_outer_image3.setImageURI(Uri.parse("res://com.dortefen.bangjob/"
            + ic_coaster_images[(++step) % 13]));
        coast_outer_text3.setText(coaster_string[step % 13]);
        coast_outer_image4.setImageURI(Uri.parse("res://com.dortefen.bangjob/"
            + ic_coaster_images[(++step) % 13]));
        coast_outer_text4.setText(coaster_string[step % 13]);
        coast_outer_image5.setImageURI(Uri.parse("res://com.dortefen.bangjob/"
            + ic_coaster_images[(++step) % 13]));
        coast_outer_text5.setText(coaster_string[step % 13]);
        // createQY keeps its default "0" when no user info instance exists.
        GanjiUserInfo userinfo = GanjiUserInfo.getInstance();
        if (userinfo != null) {
            createQY = userinfo.getCreateqy();
        }
    }

    private void initAnimation() {
        coast_progress_bar.setVisibility(View.VISIBLE);
        // Posting defers the first step until after onCreate has finished; showNextAnimation then
        // adds its own 1200 ms delay.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showNextAnimation();
            }
        });
    }

    /**
     * Runs the intro in stages chained by delays and callbacks: after 1200 ms it hides the tip and
     * counts the number up, and once the progress view reports that its circle animation has ended
     * it waits another 1000 ms, then slides the first page up and reveals the search controls.
     */
    private void showNextAnimation() {
        coast_progress_bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                coast_tips_text.setVisibility(View.GONE);
                job_seeker_num_layout.setAlpha(1);
                jobsNumTV.setAlpha(1);
                // Counts from 0 to a random target of 500 to 998 (nextInt(499) yields 0..498) over
                // one second, writing each animated value into the counter text.
                final ValueAnimator animator = ValueAnimator.ofInt(0, new Random()
                    .nextInt(499) + 500);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        jobsNumTV.setText(String.valueOf(animation.getAnimatedValue()));
                    }
                });
                animator.start();
                coast_progress_bar
                    .showCircleView(new CoasterProgressView.IOnShowViewEndListener() {
                        @Override
                        public void onEnd() {
                            coast_progress_bar.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Stops the counter if it is still running; the text keeps the
                                    // last value written.
                                    animator.cancel();
                                    // Four evenly spaced keyframes put the first three at 0, so
                                    // the page holds still for the first part of the second and
                                    // moves only near the end. The final offset lifts the
                                    // seeker-number row to 50 dp from the top: with getTop() of
                                    // 600 px and 50 dp as 150 px, firstPage moves up 450 px.
                                    PropertyValuesHolder valuesHolder1 = PropertyValuesHolder.ofFloat(
                                        "translationY", 0, 0, 0, -(job_seeker_num_layout.getTop()
                                            - DensityUtil.dip2px(getApplication(), 50)));
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                        firstPage, valuesHolder1).setDuration(1000);
                                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                        }

                                        // Only after the slide finishes are the search field,
                                        // hot-job label, cards and tip made opaque and the skip
                                        // text set, so the controls appear in their final
                                        // position.
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            coast_tips_text.setAlpha(0);
                                            job_seeker_num_tip.setAlpha(1);
                                            editPositionNameLayout.setAlpha(1);
                                            hot_jobs_text.setAlpha(1);
                                            positionContainer.setAlpha(1);
                                            coast_progress_bar.setVisibility(View.INVISIBLE);
                                            headBar.setRightButtonText(R.string.skip);
                                        }
                                    });
                                    objectAnimator
                                        .setInterpolator(new AccelerateDecelerateInterpolator());
                                    objectAnimator.start();
                                    // The progress view is stopped as the slide begins, not after
                                    // it ends.
                                    coast_progress_bar.stop();
                                }
                            }, 1000);
                        }
                    });
            }
        }, 1200);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base activity keeps its own click handling; only the
        // search field's id is handled here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ganji_edit_tv:
                ZCMTrace.trace(pageInfo(), "gjjob_radar_guide_search_click");
                nextPage(true);
                break;
        }
    }

    /**
     * true shows the search page with focus and the soft keyboard; false returns to the intro
     * page, hides the keyboard and restores the skip button and title. onRightBtnClick and
     * onKeyDown tell the pages apart by their visibility, so both visibilities must be switched
     * together.
     */
    private void nextPage(boolean flag) {
        if (flag) {
            secondPage.setVisibility(View.VISIBLE);
            firstPage.setVisibility(View.GONE);
            headBar.setRightButtonText(R.string.cancel);
            headBar.setTitle("您要招的职位");
            // Focus is requested before showSoftInput so the keyboard opens on this field.
            positionText.setFocusableInTouchMode(true);
            positionText.requestFocus();
            InputMethodManager imm = (InputMethodManager) positionText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(positionText, 0);
        } else {
            firstPage.setVisibility(View.VISIBLE);
            secondPage.setVisibility(View.GONE);
            headBar.setRightButtonText(R.string.skip);
            InputTools.hideKeyboard(positionText);
            headBar.setTitle("发现人才");
        }
    }

    private void initTextChangedEvent() {

        // sample runs on RxJava's computation scheduler, so the filtering in map happens off the
        // main thread, and observeOn moves the adapter update back to the main thread.
        addSubscription(RxTextView.textChanges(this.positionText)
            .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
            .map(new Func1<CharSequence, ArrayList<GanjiJobNameFilterVO>>(){
                @Override
                public ArrayList<GanjiJobNameFilterVO> call(CharSequence charSequence) {
                    String string = charSequence.toString();
                    return transformFromCharSequenceToList(string);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<ArrayList<GanjiJobNameFilterVO>>() {
                @Override
                public void onNext(ArrayList<GanjiJobNameFilterVO> nameFilterVOs) {
                    // Only non-empty results replace the adapter data. Non-empty input always
                    // yields at least the custom entry and empty input yields an empty list, so
                    // clearing the field leaves the previous results on screen.
                    if (nameFilterVOs != null && nameFilterVOs.size() > 0) {
                        adapter.setDataList(nameFilterVOs);
                        adapter.notifyDataSetChanged();
                    }
                }
            }));
    }

    /**
     * Builds the suggestion list for one query: empty input gives an empty list; otherwise cache
     * entries whose job name or pinyin contain the query, ignoring case, are sorted by
     * SortComparator, cut to MAX_NUM and followed by a custom entry for the raw text. With 15
     * matches, indices 14 down to 10 are removed, leaving 10 plus the custom entry.
     */
    private ArrayList<GanjiJobNameFilterVO> transformFromCharSequenceToList(String string) {
        if (StringUtils.isNullOrEmpty(string)) {
            return new ArrayList<>();
        }

        ArrayList<GanjiJobNameFilterVO> list = new ArrayList<>();
        // Reads the shared category cache on the sampling thread; each entry needs a non-null
        // jobName and pinyin, or toUpperCase throws.
        for (GanjiJobNameFilterVO nameFilterVO : GanjiCache.getInstance().categorysList) {
            if (nameFilterVO.jobName.toUpperCase().contains(string.toUpperCase())
                || nameFilterVO.pinyin.toUpperCase().contains(string.toUpperCase())) {
                list.add(nameFilterVO);
            }
        }

        Collections.sort(list, new SortComparator(string));
        if (list.size() > MAX_NUM) {
            // Removing from the end keeps the earlier indices stable while the list shrinks.
            for (int i = list.size() - 1; i >= MAX_NUM; i--) {
                list.remove(i);
            }
        }

        // The typed text is always offered last, even when it equals a cached name.
        list.add(getInputNameVO(string));

        return list;
    }

    /**
     * Adds one card per hot job, sized for four per row: (screen width - 54 dp) / 4, e.g. (1080 -
     * 162) / 4 = 229 px at density 3, each 35 dp high.
     */
    private void setPositionContainer(List<GanjiJobNameFilterVO> hotJobs) {
        if (hotJobs == null || hotJobs.size() == 0) {
            return;
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int cardWidth = (width - DensityUtil.dip2px(this, 27 * 2)) / 4;
        for (int i = 0; i < hotJobs.size(); i++) {
            JobPositionCardView cardView = (JobPositionCardView) LayoutInflater.from(this).inflate(
                R.layout.job_publish_position_select_view, null);
            cardView.setWidth(cardWidth);
            cardView.setHeight(DensityUtil.dip2px(this, 35));

            // vo is captured as final so each card's click subscription fetches category info for
            // its own entry; the card's tag holds the entry type.
            final GanjiJobNameFilterVO vo = hotJobs.get(i);
            cardView.setPosition(hotJobs.get(i).jobName);
            cardView.setTag(hotJobs.get(i).type);

            addSubscription(RxView.clicks(cardView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        ZCMTrace.trace(pageInfo(), "gjjob_radar_guide_hot_job_click");
                        getCateGoryInfo(vo.jobName, vo.cateID);
                    }
                }));
            positionContainer.addView(cardView);
        }
    }

    /**
     * Handles taps on search results. Type 2 is the type getInputNameVO gives the custom entry:
     * its text is validated by checkJobName, where an empty message means valid, and it then goes
     * straight to the publish screen. Other entries go through getCateGoryInfo with their category
     * id.
     */
    private class ItemButtonOnClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GanjiJobNameFilterVO vo = adapter.getDataList().get(position);
            if (vo.type == 2) {
                String msg = GanjiJobPublishParamsCheckUtils.checkJobName(vo.jobName);
                if (StringUtils.isNullOrEmpty(msg)) {
                    goToPublish(vo.type, vo.jobName);
                } else {
                    IMCustomToast.makeText(GanjiSearchPublishActivity.this, msg, IMCustomToast.TYPE_FAIL).show();
                }
            } else {
                getCateGoryInfo(vo.jobName, vo.cateID);
            }
        }
    }

    /**
     * Shows msg as the dialog title; confirming opens the authentication screen and finishes this
     * one, while cancel leaves the user here with nothing else done.
     */
    private void goAuthenticationActivity(String msg) {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(msg);
        builder.setEditable(false);
        builder.setPositiveButton("去认证", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {
                GanjiAuthenticationActivity.startActivity(GanjiSearchPublishActivity.this);
                finish();
            }
        });
        builder.setNegativeButton("取消", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View view, int which) {

            }
        });
        IMAlert alert = builder.create();
        alert.show();
    }

    @Override
    public void onRightBtnClick(View v) {
        if (firstPage.getVisibility() == View.VISIBLE) {
            ZCMTrace.trace(pageInfo(), "gjjob_pub_guide_show_radar_skipbtn", createQY);
            if (TextUtils.isEmpty(GanjiMainInterfaceActivity.mMiPushPath)){
                GanjiMainInterfaceActivity.changedCurrentTab("tanlent");
            }
            finish();
        } else {
            nextPage(false);
        }
    }

    /**
     * Back is always consumed. On the search page it returns to the intro and on the intro it does
     * nothing, so this screen is left through the skip button or a publish path, not the back key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondPage.getVisibility() == View.VISIBLE) {
                nextPage(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps the raw input as a type 2 entry with no category id or pinyin;
     * ItemButtonOnClickListener uses that type to route it to goToPublish.
     */
    private GanjiJobNameFilterVO getInputNameVO(String name) {
        GanjiJobNameFilterVO vo = new GanjiJobNameFilterVO();
        vo.type = 2;
        vo.jobName = name;
        return vo;
    }

    private void goToPublish(int type, String name) {
        // Subscribes to the publish-finish bus event before navigating, so this activity finishes
        // when the publish screen posts it; each call adds another such subscription.
        addSubscription(RxBus.getInstance()
            .toObservableOnMain("ganji_publish_finish")
            .subscribe(new Action1<Event>() {
                @Override
                public void call(Event event) {
                    finish();
                }
            }));

        GanjiJobPublishVO vo = new GanjiJobPublishVO();

        // Only type 2 fills the template type and tag name; the only caller here passes type 2, so
        // the VO always carries the typed name.
        if (type == 2) {
            vo.templateType = 2;
            vo.tagName = name;
        }

        // Opens the publish screen by route with the source marker, type and VO, then returns to
        // the intro page so that page shows if the user comes back.
        ARouter.getInstance().build("/ganjijob/job_publish_activity")
                .withString("from", "effect_position")
                .withInt("type", type).withSerializable("data", vo)
                .navigation();
        nextPage(false);
    }

    private CFGJLocationInfo getLocationInfo(){
        CFLocationBaseService tmpSer = Docker.getService(CFLocationBaseService.class);
        if (tmpSer != null && tmpSer.hasGJAccurateRecord())
            return tmpSer.getLastRecord().getGJLocationInfo();

        return null;
    }

    private void setLocationInfo(GanjiJobPublishVO vo){
        try {
            if (getLocationInfo() != null) {
                vo.workAddress = getLocationInfo().getAddrss();

                vo.cityId = StringUtils.isNullOrEmpty(getLocationInfo().getCityId()) ? 0 : Integer.parseInt(getLocationInfo().getCityId());
                vo.streetId = StringUtils.isNullOrEmpty(getLocationInfo().getCityStreetId()) ? 0 : Integer.parseInt(getLocationInfo().getCityStreetId());
                vo.districtId = StringUtils.isNullOrEmpty(getLocationInfo().getCityDistrictId()) ? 0 : Integer.parseInt(getLocationInfo().getCityDistrictId());

                vo.cityName = getLocationInfo().getCityName();
                vo.streetName = getLocationInfo().getCityStreetName();
                vo.districtName = getLocationInfo().getCityDistrictName();
            }
        }catch (Exception e){
        }
    }

    /**
     * Orders matches for the query held in mKey, compared case-insensitively. With an empty key it
     * sorts by job name. Otherwise an earlier position of the key in the pinyin wins; e.g. key
     * "YUAN" puts pinyin "fuwuyuan" (index 4) before "yingyeyuan" (index 6), and equal positions
     * fall back to job name.
     */
    public class SortComparator implements Comparator {
        private String mKey;

        public SortComparator(String key) {
            mKey = key;
        }

        @Override
        public int compare(Object first, Object second) {
            GanjiJobNameFilterVO firstVO = (GanjiJobNameFilterVO) first;
            GanjiJobNameFilterVO secondVO = (GanjiJobNameFilterVO) second;
            if (StringUtils.isNullOrEmpty(mKey)) {
                return firstVO.jobName.compareToIgnoreCase(secondVO.jobName);
            } else {
                String newKeyStr = mKey.toUpperCase();
                // If either entry's pinyin contains the key, both are compared by pinyin index. An
                // entry whose pinyin lacks the key sorts after the one that contains it.
                if (firstVO.pinyin.toUpperCase().contains(newKeyStr)
                        || secondVO.pinyin.toUpperCase().contains(newKeyStr)) {
                    if (!firstVO.pinyin.toUpperCase().contains(newKeyStr)) {
                        return 1;
                    } else if (!secondVO.pinyin.toUpperCase().contains(newKeyStr)) {
                        return -1;
                    } else if (firstVO.pinyin.toUpperCase().indexOf(newKeyStr) == secondVO.pinyin.toUpperCase().indexOf(newKeyStr)) {
                        return firstVO.jobName.compareToIgnoreCase(secondVO.jobName);
                    } else if (firstVO.pinyin.toUpperCase().indexOf(newKeyStr) > secondVO.pinyin.toUpperCase().indexOf(newKeyStr)) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    // Reached only when neither pinyin contains the key. Entries from
                    // transformFromCharSequenceToList then matched on job name, so both indexes
                    // are at least 0 and the earlier match sorts first.
                    if (firstVO.jobName.toUpperCase().indexOf(newKeyStr) == secondVO.jobName.toUpperCase().indexOf(newKeyStr)) {
                        return firstVO.jobName.compareToIgnoreCase(secondVO.jobName);
                    } else if (firstVO.jobName.toUpperCase().indexOf(newKeyStr) > secondVO.jobName.toUpperCase().indexOf(newKeyStr)) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    /**
     * Fetches full publish data for a job name and category id while a busy indicator shows;
     * errors are displayed and traced.
     */
    private void getCateGoryInfo(String name, String cate) {
        addSubscription(submitForObservableWithBusy(
                new GanjiGetCategoryInfoTask(name, cate))
                .subscribe(new SimpleSubscriber<GanjiJobPublishVO>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                        ZCMTrace.trace(pageInfo(), "gjjob_create_company_suc_pub_fail");
                    }

                    @Override
                    public void onNext(GanjiJobPublishVO s) {
                        super.onNext(s);
                        // With user info present and createQY "0", the user is sent to create a
                        // company first with the fetched VO, and this screen waits for the finish
                        // event instead of submitting; otherwise the VO is tagged with its source
                        // and submitted at once.
                        if(GanjiUserInfo.getInstance()!=null&& "0".equals(createQY)) {
                            GanjiCompanyCreateForPublishActivity.startActivity(
                                    GanjiSearchPublishActivity.this.mContext, s, 1);
                            Subscription subscription = RxBus.getInstance()
                                    .toObservableOnMain("ganji_publish_finish")
                                    .subscribe(new Action1<Event>() {
                                        @Override
                                        public void call(Event event) {
                                            finish();
                                        }
                                    });
                            addSubscription(subscription);
                            ZCMTrace.trace(pageInfo(), "gjjob_create_company_suc_pub_fail");
                        } else {
                            s.from_type ="gjleida";
                            doPublishSubmit(s);
                        }
                    }
                }));
    }

    /**
     * Submits the VO with a busy indicator. On success it marks the user as having a job, shows a
     * long toast, opens the "tanlent" tab unless the push path is set, and finishes.
     */
    private void doPublishSubmit(GanjiJobPublishVO vo) {
        addSubscription(submitForObservableWithBusy(
                new GanjiDoSubmitPublish(vo))
                .subscribe(new SimpleSubscriber<GanjiPublishSuccessVO>() {

                    @Override
                    public void onNext(GanjiPublishSuccessVO s) {
                        super.onNext(s);
                        ZCMTrace.trace(pageInfo(), "gjjob_pub_guide_show_radar_pub_success");
                        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
                        if (userInfo != null) {
                            userInfo.setHasEffectJob(true);
                        }
                        showMsg("发布成功", Toast.LENGTH_LONG);
                        if (TextUtils.isEmpty(GanjiMainInterfaceActivity.mMiPushPath)){
                            GanjiMainInterfaceActivity.startForTab(GanjiSearchPublishActivity.this, "tanlent");
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ZCMTrace.trace(pageInfo(), "gjjob_create_company_suc_pub_fail");

                        // Every other failure closes this screen as well. A needed authentication
                        // shows a dialog whose button opens the authentication flow.
                        if (e instanceof GanjiDoSubmitPublish.NeedIdentifyCodeException) {
                            showErrormsg(e);
                        } else if (e instanceof GanjiDoSubmitPublish.InvalidIdentifyCodeException) {
                            showErrormsg(e);
                        } else if (e instanceof GanjiDoSubmitPublish.NeedAuthException) {
                            GanjiDoSubmitPublish.NeedAuthException eau = (GanjiDoSubmitPublish.NeedAuthException) e;
                            goAuthenticationActivity(eau.getMsg());
                            // Returning skips the tab switch and finish below so the dialog stays
                            // over this screen; the dialog's confirm button finishes it after
                            // opening authentication.
                            return;
                        } else {
                            showErrormsg(e);
                        }
                        if (TextUtils.isEmpty(GanjiMainInterfaceActivity.mMiPushPath)){
                            GanjiMainInterfaceActivity.startForTab(GanjiSearchPublishActivity.this, "tanlent");
                        }
                        finish();
                    }

                }));
    }

    /**
     * Plain start with no extras; nothing in this class reads the intent.
     */
    public static void startThisActivty(Context context) {
        Intent intent = new Intent(context, GanjiSearchPublishActivity.class);
        context.startActivity(intent);
    }
}
