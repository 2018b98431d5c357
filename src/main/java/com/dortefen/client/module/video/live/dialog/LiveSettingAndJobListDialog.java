/*
 * Collects the settings for a live stream (title, cover image, city and a capped set of jobs) in a
 * bottom sheet, then either books a stream (mLiveType 1) or starts one. onCreate sizes the sheet
 * and binds the views. Attaching to the window loads the booking info, which fills in the title,
 * city and cover, looks up the city when it is missing, and then loads the first page of jobs.
 * Item taps and the first job page keep checkedList up to date, and both submit paths send it. The
 * cover comes from the camera or the album, so the host activity must forward its results to
 * onActivityResult; the picked image is then uploaded and its URL kept in mPicUrl.
 */
package com.dortefen.client.module.video.live.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.base.loadrecyclerview.RecyclerLoadMoreHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.adapter.LiveJobCheckListAdapter;
import com.dortefen.client.module.video.live.constant.LiveConstants;
import com.dortefen.client.module.video.live.listener.OnLivePictureSelectListener;
import com.dortefen.client.module.video.live.listener.OnLiveSettingDialogListener;
import com.dortefen.client.module.video.live.task.GetLiveCityDataTask;
import com.dortefen.client.module.video.live.task.LiveBookInfoTask;
import com.dortefen.client.module.video.live.task.LiveBookingTask;
import com.dortefen.client.module.video.live.task.LiveJobListTask;
import com.dortefen.client.module.video.live.task.StartLiveTask;
import com.dortefen.client.module.video.live.utils.DisplayUtils;
import com.dortefen.client.module.video.live.utils.SoftKeyBoardListener;
import com.dortefen.client.module.video.live.vo.CityInfoVo;
import com.dortefen.client.module.video.live.vo.JobInfoVo;
import com.dortefen.client.module.video.live.vo.JobListInfoVo;
import com.dortefen.client.module.video.live.vo.LiveBookInfoVo;
import com.dortefen.client.module.video.live.vo.LiveInfoVo;
import com.dortefen.client.module.video.live.vo.LiveTimeVo;
import com.dortefen.client.module.video.live.vo.ResultStatusVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Callers should set the live id, type, time and listener before showing the dialog, because
 * initData reads them as soon as the dialog attaches to its window.
 */
public class LiveSettingAndJobListDialog extends RxBottomSheetDialog implements View.OnClickListener {

    private static final String TAG = LiveSettingAndJobListDialog.class.getSimpleName();
    /**
     * Server id of the live session; the booking-info, job-list and start-live tasks all send it.
     */
    private long mLiveId;
    /**
     * Read only by the booking path; a null value or a null startDate stops submitBookLiveInfo
     * before any request is made.
     */
    private LiveTimeVo mLiveTimeVo;
    /**
     * A value of 1 selects the booking flow, its button text and its trace event names; any other
     * value selects the start-live flow.
     */
    private int mLiveType;
    private IMImageButton mBtnEdit;
    private IMImageButton mBtnClose;
    private IMButton mBtnStartLive;
    private IMEditText mEtTitle;
    private IMTextView mTvCityName;
    private SimpleDraweeView mSDVCover;
    private RecyclerView mRecyclerView;
    private IMLinearLayout mListLayout;
    private IMLinearLayout mEmptyLayout;
    private IMRelativeLayout mBottomLayout;
    private IMTextView mTvTitle;
    private IMTextView mTvSubtitle;
    private IMTextView mTvTipsTitle;
    private IMTextView mTvTipsDesc;
    private IMButton mBtnShelf;
    private OnLiveSettingDialogListener mOnLiveSettingDialogListener;
    private LiveJobCheckListAdapter mLiveJobCheckListAdapter;
    private RecyclerLoadMoreHelper mViewHelper;
    /**
     * 查询职位列表任务
     */
    private LiveJobListTask mJobListTask;
    private String mCityId;
    /**
     * Holds the infoIds of the chosen jobs and is sent unchanged by both submit tasks. Taps add to
     * it only below mMaxPositionSelCount, while addCheckedList adds every server-selected id from
     * the first page.
     */
    private List<String> checkedList = new ArrayList<>();
    /**
     * Filled from the title field at submit time; the tasks receive its trimmed form.
     */
    private String mTitle;
    /**
     * Cover URL, taken from the booking info or from a successful upload; while it is empty,
     * neither submit path sends a request.
     */
    private String mPicUrl;
    /**
     * Request codes for the album and camera intents; onActivityResult tells the two results apart
     * by these values.
     */
    public static final int REQUEST_IMAGE_ALBUM = 0x3E9;
    public static final int REQUEST_IMAGE_CAMERA = 0x3EA;
    /**
     * Toggles on the row's checkbox state, not on itemData.selected. Unchecking removes the id and
     * clears selected. Checking sets selected to 1 and adds the id, unless the cap is already
     * reached.
     */
    private OnItemClickListener<JobInfoVo> mOnItemClickListener = new OnItemClickListener<JobInfoVo>() {
        @Override
        public void onItemClick(View itemView, int position, JobInfoVo itemData) {
            IMCheckBox cb_add = itemView.findViewById(R.id.cb_add);
            if (cb_add.isChecked()) {
                checkedList.remove(itemData.infoId);
                itemData.selected = 0;
                cb_add.setChecked(false);
            } else {
                // Example: with a cap of 5 and five ids held, a sixth tap returns here, so the box
                // stays unchecked, the counter stays the same and no trace event is sent.
                if (checkedList.size() >= mMaxPositionSelCount) {
                    return;
                }
                checkedList.add(itemData.infoId);
                itemData.selected = 1;
                cb_add.setChecked(true);
            }
            setTitleCount();
            if (mLiveType == 1) {
                ZCMTrace.trace(pageInfo(), "zcm_live_appoint_position_click");
            } else {
                ZCMTrace.trace(pageInfo(), "zcm_live_config_position_item_click");
            }
        }
    };
    /**
     * Target file for the camera capture, set just before the capture intent starts; after
     * compression it points to the compressed copy.
     */
    private File picFile;
    /**
     * 键盘监听
     */
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * When the keyboard hides, the title field locks again and the edit button reappears, so
     * editing can only begin through that button.
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangedListener mOnSoftKeyBoardChangedListener = new SoftKeyBoardListener.OnSoftKeyBoardChangedListener() {
        @Override
        public void keyBoardShow(int height) {

        }

        @Override
        public void keyBoardHide(int height) {
            setEditState(mEtTitle, false);
            mBtnEdit.setVisibility(View.VISIBLE);
        }
    };
    /**
     * 最大选择职位数
     */
    private int mMaxPositionSelCount = LiveConstants.maxPositionSelCount;

    public LiveSettingAndJobListDialog(@NonNull Context context) {
        super(context);
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public void setLiveTime(LiveTimeVo liveTimeVo) {
        mLiveTimeVo = liveTimeVo;
    }

    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    public void setOnLiveSettingDialogListener(OnLiveSettingDialogListener onLiveSettingDialogListener) {
        mOnLiveSettingDialogListener = onLiveSettingDialogListener;
    }

    /**
     * Fills the width and takes 60% of the screen height at the bottom. cancelDrag runs before
     * initView so the sheet's behaviour is set up before the content is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_setting_and_job_list);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    /**
     * Loading here rather than in onCreate means the setters called before show() have already run
     * when the booking info is requested.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initData();
    }

    private void initView() {
        mBtnClose = findViewById(R.id.btn_close);
        mEtTitle = findViewById(R.id.et_title);
        mBtnEdit = findViewById(R.id.btn_edit);
        mTvCityName = findViewById(R.id.tv_city_name);
        mSDVCover = findViewById(R.id.sdv_cover);
        mRecyclerView = findViewById(R.id.recycler_view);
        mListLayout = findViewById(R.id.layout_list);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mBottomLayout = findViewById(R.id.layout_bottom);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubtitle = findViewById(R.id.tv_subtitle);
        mTvTipsTitle = findViewById(R.id.tv_tips_title);
        mTvTipsDesc = findViewById(R.id.tv_tips_desc);
        mBtnShelf = findViewById(R.id.btn_shelf);
        mBtnStartLive = findViewById(R.id.btn_start_live);
        // The load-more helper calls getJobListInfo whenever its footer becomes visible. It reuses
        // mJobListTask, whose page index moves forward after each successful page.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mLiveJobCheckListAdapter = new LiveJobCheckListAdapter(pageInfo(), context, mOnItemClickListener);
        mRecyclerView.setAdapter(mLiveJobCheckListAdapter);
        mViewHelper = new RecyclerLoadMoreHelper<JobInfoVo>(mRecyclerView, mLiveJobCheckListAdapter,
                new RecyclerLoadMoreHelper.OnVisibileToLoadMoreListener() {
                    @Override
                    public void onVisibileToLoadMore() {
                        getJobListInfo();
                    }
                });
        mViewHelper.moreViewHolder.setTextNormal("加载更多职位");
        mViewHelper.moreViewHolder.setTextNoneMore("没有更多职位啦~");
        mBtnClose.setOnClickListener(this);
        mBtnEdit.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
        mBtnShelf.setOnClickListener(this);
        mSDVCover.setOnClickListener(this);
        // The constructor context must be an Activity, or this cast throws ClassCastException; the
        // camera, album and location paths also cast it to FragmentActivity.
        mSoftKeyBoardListener = new SoftKeyBoardListener((Activity) context);
        mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(mOnSoftKeyBoardChangedListener);
        // The title field starts locked; onEditClick is what unlocks it.
        setEditState(mEtTitle, false);
    }

    /**
     * Only the button label depends on the type here; the data loading is the same for both flows.
     */
    private void initData() {
        if (mLiveType == 1) {
            mBtnStartLive.setText("确认预约直播");
        }
        getBookingInfo();
    }

    /**
     * 获取预约直播内容
     */
    private void getBookingInfo() {
        // Shows the busy state while loading. A null result or an error dismisses the dialog,
        // because no later step can run without the booking info. On success it stores the city
        // id, fills in the fields, fetches the city if needed and starts the job list.
        addSubscription(submitForObservableWithBusy(new LiveBookInfoTask(mLiveId))
                .subscribe(new SimpleSubscriber<LiveBookInfoVo>() {
                    @Override
                    public void onNext(LiveBookInfoVo liveBookInfoVo) {
                        super.onNext(liveBookInfoVo);
                        if (liveBookInfoVo == null) {
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            dismiss();
                            return;
                        }
                        mCityId = liveBookInfoVo.cityId;
                        mTvSubtitle.setText(String.format(Locale.getDefault(), "最多可添加%d个职位，开启直播后，职位不能下架", mMaxPositionSelCount));
                        backfillData(liveBookInfoVo);
                        // Example: a cityId of "0" together with a non-empty cityName still
                        // triggers the city task. That task replaces the label and mCityId only if
                        // it returns a non-empty name.
                        if (StringUtils.isEmpty(mCityId) || TextUtils.equals(mCityId, "0") || StringUtils.isEmpty(liveBookInfoVo.cityName)) {
                            getCityInfoByTask();
                        }
                        initJobListData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Clears the busy state before dismissing so the indicator does not
                        // outlive the dialog.
                        setOnBusy(false);
                        dismiss();
                        ErrorResultHelper.showErrorMsg(t);
                    }
                }));
    }

    /**
     * Overwrites each field only when the server value is non-empty. Storing imgUrl in mPicUrl
     * lets a submit go through without uploading a new cover.
     */
    private void backfillData(LiveBookInfoVo bookInfoVo) {
        if (!StringUtils.isEmpty(bookInfoVo.title)) {
            mEtTitle.setText(bookInfoVo.title.trim());
        }
        if (!StringUtils.isEmpty(bookInfoVo.cityName)) {
            mTvCityName.setText(bookInfoVo.cityName);
            mTvCityName.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(bookInfoVo.imgUrl)) {
            mPicUrl = bookInfoVo.imgUrl;
            mSDVCover.setImageURI(Uri.parse(bookInfoVo.imgUrl));
        }
    }

    /**
     * Example: two ids held with a cap of 5 gives "选择直播职位(2/5)".
     */
    private void setTitleCount() {
        mTvTitle.setText(String.format(Locale.getDefault(), "选择直播职位(%d/%d)", checkedList.size(), mMaxPositionSelCount));
    }

    /**
     * Builds a new task at page 1, so paging always starts over. The page size is the cap plus 10:
     * a cap of 5 gives pages of 15 jobs.
     */
    private void initJobListData() {
        mJobListTask = new LiveJobListTask(1, mLiveId);
        mJobListTask.setPageSize(mMaxPositionSelCount + 10);
        mJobListTask.setPageIndex(1);
        getJobListInfo();
    }

    /**
     * Shared by the first load and by load-more. Both outcomes clear the busy state. A null result
     * hides the footer, and an error marks the helper as failed so the same page can be asked for
     * again.
     */
    private void getJobListInfo() {
        addSubscription(submitForObservable(mJobListTask)
                .subscribe(new SimpleSubscriber<JobListInfoVo>() {
                    @Override
                    public void onNext(JobListInfoVo jobListInfoVo) {
                        super.onNext(jobListInfoVo);
                        setOnBusy(false);
                        if (jobListInfoVo == null) {
                            mViewHelper.hideMoreView();
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            return;
                        }
                        setJobListData(jobListInfoVo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        setOnBusy(false);
                        mViewHelper.onFailed();
                        ErrorResultHelper.showErrorMsg(t);
                    }
                }));
    }

    /**
     * Chooses the layout only for page 1, by status: -2 shows the shelf prompt, -1 the empty
     * prompt, 1 the list; any other status leaves the layout as it was.
     */
    private void setJobListData(JobListInfoVo jobListInfoVo) {
        boolean isFirst = mJobListTask.getPageIndex() == 1;
        if (isFirst) {
            switch (jobListInfoVo.status) {
                case -2:
                    showShelfStatus(jobListInfoVo.msg);
                    break;
                case -1:
                    showEmptyStatus(jobListInfoVo.msg);
                    break;
                case 1:
                    showListStatus();
                    break;
                default:
                    break;
            }
        }
        // For status 1, onSucceed receives isFirst so page 1 replaces the list and later pages
        // append to it. Any other status only hides the footer and does not move the page index
        // forward.
        if (jobListInfoVo.status == 1) {
            mViewHelper.onSucceed(jobListInfoVo.jobList, isFirst, jobListInfoVo.hasNext);
            if (!jobListInfoVo.hasNext) {
                mViewHelper.hideMoreView();
            }
            mLiveJobCheckListAdapter.notifyDataSetChanged();
            // The page index moves forward only after a successful page. isFirst was read before
            // this call, so a page-1 result still seeds the checked list below, and later pages do
            // not.
            mJobListTask.nextPageIndex();
            if (isFirst) {
                addCheckedList(jobListInfoVo);
                setTitleCount();
            }
        } else {
            mViewHelper.hideMoreView();
        }
    }

    /**
     * Adds every job the server marked selected == 1. It does not clear the list first; ids
     * already held are skipped.
     */
    private void addCheckedList(JobListInfoVo jobListInfoVo) {
        // A null or empty job list leaves checkedList as it was.
        if (jobListInfoVo.jobList == null || jobListInfoVo.jobList.size() <= 0) {
            return;
        }
        for (JobInfoVo itemData : jobListInfoVo.jobList) {
            if (itemData.selected == 1 && !checkedList.contains(itemData.infoId)) {
                checkedList.add(itemData.infoId);
            }
        }
    }

    /**
     * Shows the list and the submit bar and hides the empty prompt.
     */
    private void showListStatus() {
        mListLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * No-jobs state: the shelf button and the submit bar are hidden, and the server message is
     * used as the title when it is non-empty.
     */
    private void showEmptyStatus(String msg) {
        mListLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.GONE);
        mBtnShelf.setVisibility(View.GONE);
        mTvTipsTitle.setText(StringUtils.isEmpty(msg) ? "暂无发布职位" : msg);
        mTvTipsDesc.setText("您可通过“发布”或进入“个人中心”发布职位");
    }

    /**
     * State for jobs that are not on the shelf: the shelf button, which routes to the job list, is
     * shown and the description line is hidden.
     */
    private void showShelfStatus(String msg) {
        mListLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.GONE);
        mBtnShelf.setVisibility(View.VISIBLE);
        mTvTipsTitle.setText(StringUtils.isEmpty(msg) ? "暂无上架职位" : msg);
        mTvTipsDesc.setVisibility(View.GONE);
    }

    /**
     * 只通过定位获取的城市信息
     */
    private void initCity() {
        // With location permission granted it reads the cached location; when permission is denied
        // it falls back to the city task.
        ZCMPermissions.with((FragmentActivity) context)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        getCityInfo();
                    }

                    @Override
                    public void noPermission(List<PermissionState> permissionStateList) {
                        getCityInfoByTask();
                    }
                });
    }

    /**
     * Uses the cached location only when its city id is non-empty and not "0" and its city name is
     * non-empty; in every other case, including a null model, it falls back to the city task.
     */
    private void getCityInfo() {
        CFWubaLocationBaseModel locationInfo = getLocationInfo();
        if (locationInfo != null) {
            String cityId = locationInfo.getCityId();
            String cityName = locationInfo.getCityName();
            if (StringUtils.isEmpty(cityId) || TextUtils.equals(cityId, "0") || StringUtils.isEmpty(cityName)) {
                getCityInfoByTask();
                return;
            }
            mTvCityName.setVisibility(View.VISIBLE);
            mTvCityName.setText(cityName);
            mCityId = cityId;
        } else {
            getCityInfoByTask();
        }
    }

    /**
     * Returns null when the service is missing, when the service's accurate-record check fails, or
     * when reading the record throws. Callers treat null as a reason to fall back.
     */
    private CFWubaLocationBaseModel getLocationInfo() {
        CFLocationBaseService locationServer = Docker.getService(CFLocationBaseService.class);
        if (locationServer != null) {
            try {
                if (locationServer.hasWuBaAccurateRecord()) {
                    return locationServer.getLastRecord().get58LocationModel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A null result, an empty name or an error makes the label INVISIBLE, which keeps its space,
     * and leaves mCityId unchanged. A name sets both the label and mCityId.
     */
    private void getCityInfoByTask() {
        addSubscription(submitForObservable(new GetLiveCityDataTask())
                .subscribe(new SimpleSubscriber<CityInfoVo>() {
                    @Override
                    public void onNext(CityInfoVo cityInfoVo) {
                        super.onNext(cityInfoVo);
                        if (cityInfoVo == null || StringUtils.isEmpty(cityInfoVo.cityName)) {
                            mTvCityName.setVisibility(View.INVISIBLE);
                            return;
                        }
                        mTvCityName.setVisibility(View.VISIBLE);
                        mTvCityName.setText(cityInfoVo.cityName);
                        mCityId = cityInfoVo.cityId;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mTvCityName.setVisibility(View.INVISIBLE);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Each branch sends a trace event whose name depends on mLiveType, apart from the shelf
        // button, which has one fixed event.
        int i = v.getId();
        if (i == R.id.btn_close) {
            dismiss();
            if (mLiveType == 1) {
                ZCMTrace.trace(pageInfo(), "zcm_live_appoint_dialog_dismiss_click");
            } else {
                ZCMTrace.trace(pageInfo(), "zcm_live_config_dialog_dismiss_click");
            }
        } else if (i == R.id.btn_edit) { //编辑直播标题
            onEditClick();
            if (mLiveType == 1) {
                ZCMTrace.trace(pageInfo(), "zcm_live_appoint_add_title_click");
            } else {
                ZCMTrace.trace(pageInfo(), "zcm_live_config_add_title_click");
            }
        } else if (i == R.id.btn_shelf) {
            ZCMTrace.trace(pageInfo(), "zcm_live_config_shelf_position_btn_click");
            toShelf();
        } else if (i == R.id.btn_start_live) {
            if (mLiveType == 1) {
                // Booking requires a chosen start time; starting a live stream does not.
                submitBookLiveInfo();
                ZCMTrace.trace(pageInfo(), "zcm_live_appoint_confirm_live_click");
            } else {
                submitStartLive();
                ZCMTrace.trace(pageInfo(), "zcm_live_config_confirm_start_live_click");
            }
        } else if (i == R.id.sdv_cover) {
            addCover();
        }
    }

    private void toShelf() {
        // Routes to the job list page; the JSON holds the tab type and index that the router
        // passes on.
        RouterManager.getInstance().handRouter(context, "bjob:joblist", "{\"tabType\":\"0\",\"tabIndex\":\"0\"}", RouterType.LIVE_PUSHER);
    }

    /**
     * Unlocks the field, puts the cursor at the trimmed length and opens the keyboard. Example:
     * for "Hello  " (7 chars) the cursor goes to position 5.
     */
    private void onEditClick() {
        setEditState(mEtTitle, true);
        String title = mEtTitle.getText().toString();
        if (!StringUtils.isEmpty(title.trim())) {
            mEtTitle.setSelection(title.trim().length());
        }
        mBtnEdit.setVisibility(View.INVISIBLE);
        toggleSoftInput();
    }

    /**
     * 提交并开始直播
     */
    private void submitStartLive() {
        // Checks run in order: title, cover, jobs. The first one that fails shows an alert and
        // returns, so the request is sent only when all three pass.
        mTitle = mEtTitle.getText().toString();
        if (StringUtils.isEmpty(mTitle.trim())) {
            IMCustomToast.showAlert(context, "请上传直播标题，提升曝光");
            return;
        }
        if (StringUtils.isEmpty(mPicUrl)) {
            IMCustomToast.showAlert(context, "请上传直播封面图，提升曝光~");
            return;
        }
        if (checkedList.isEmpty()) {
            IMCustomToast.showAlert(context, "您还没选中职位哦~");
            return;
        }
        // An empty or "0" city id is replaced by "1" and written back to mCityId, so later submits
        // send "1" too.
        if (StringUtils.isEmpty(mCityId) || TextUtils.equals(mCityId, "0")) {
            mCityId = "1";
        }
        // On the result, null shows a generic failure, -1 shows the server message, and any other
        // value that is not 1 returns silently with the dialog still open. Only status 1 notifies
        // the listener and dismisses.
        addSubscription(submitForObservableWithBusy(new StartLiveTask(mLiveId, mTitle.trim(), mCityId, mPicUrl, checkedList))
                .subscribe(new SimpleSubscriber<LiveInfoVo>() {
                    @Override
                    public void onNext(LiveInfoVo liveInfoVo) {
                        super.onNext(liveInfoVo);
                        setOnBusy(false);
                        if (liveInfoVo == null) {
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            return;
                        }
                        if (liveInfoVo.status == -1) {
                            IMCustomToast.showFail(context, liveInfoVo.msg);
                            return;
                        }
                        if (liveInfoVo.status != 1) {
                            return;
                        }
                        if (mOnLiveSettingDialogListener != null) {
                            mOnLiveSettingDialogListener.startLive(liveInfoVo);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(t);
                    }
                }));
    }

    /**
     * 提交预约直播
     */
    private void submitBookLiveInfo() {
        // Same checks as starting a live stream, with the start time checked first; the request
        // sends startDate as epoch milliseconds.
        if (mLiveTimeVo == null || mLiveTimeVo.startDate == null) {
            IMCustomToast.showAlert(context, "请先选择预约时间");
            return;
        }
        mTitle = mEtTitle.getText().toString();
        if (StringUtils.isEmpty(mTitle.trim())) {
            IMCustomToast.showAlert(context, "请上传直播标题，提升曝光");
            return;
        }
        if (StringUtils.isEmpty(mPicUrl)) {
            IMCustomToast.showAlert(context, "请上传直播封面图，提升曝光~");
            return;
        }
        if (checkedList.isEmpty()) {
            IMCustomToast.showAlert(context, "您还没选中职位哦~");
            return;
        }
        if (StringUtils.isEmpty(mCityId) || TextUtils.equals(mCityId, "0")) {
            mCityId = "1";
        }
        addSubscription(submitForObservableWithBusy(new LiveBookingTask(mLiveTimeVo.startDate.getTime(), mTitle.trim(), mCityId, mPicUrl, checkedList))
                .subscribe(new SimpleSubscriber<ResultStatusVo>() {
                    @Override
                    public void onNext(ResultStatusVo resultVo) {
                        super.onNext(resultVo);
                        setOnBusy(false);
                        if (resultVo == null) {
                            IMCustomToast.showFail(context, "数据异常，请稍后重试~");
                            return;
                        }
                        if (resultVo.status == -1) {
                            IMCustomToast.showFail(context, resultVo.msg);
                            return;
                        }
                        if (resultVo.status != 1) {
                            return;
                        }
                        if (mOnLiveSettingDialogListener != null) {
                            mOnLiveSettingDialogListener.bookSuccess();
                        }
                        // The server message is used as the success text when it is non-empty;
                        // otherwise a fixed confirmation is shown.
                        IMCustomToast.showLongSuccess(context, StringUtils.isEmpty(resultVo.msg)? "已完成直播预约，记得按时来直播哦~" : resultVo.msg);
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(t);
                    }
                }));
    }

    /**
     * 添加封面
     */
    private void addCover() {
        // Sends the trace event and then opens the chooser, whose callbacks lead to the camera or
        // album flows.
        if (mLiveType == 1) {
            ZCMTrace.trace(pageInfo(), "zcm_live_appoint_add_cover_click");
        } else {
            ZCMTrace.trace(pageInfo(), "zcm_live_config_add_cover_click");
        }
        new LivePictureChooseDialog(context, new OnLivePictureSelectListener() {
            @Override
            public void cameraClick() {
                getPicFromCamera();
            }

            @Override
            public void albumClick() {
                getPicFromAlbum();
            }
        }).show();
    }

    /**
     * The host activity must call this, since the intents are started on the activity rather than
     * on the dialog. The album path accepts only the picker's own OK code and uploads the first
     * path in "dataList". The camera path compresses picFile off the main thread, then uploads it
     * on the main thread.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_ALBUM) {
            // 相册页选图完成时的结果码
            if (resultCode != SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
                return;
            }
            if (data != null && data.hasExtra("dataList")) {
                List<String> data_list = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (data_list != null && data_list.size() > 0) {
                    uploadCover(data_list.get(0));
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAMERA) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(final Subscriber<? super String> subscriber) {
                            if (picFile != null && !StringUtils.isNullOrEmpty(picFile.getPath())) {
                                // Compresses to 512×512 bounds in the images directory that
                                // getPicFromCamera also uses. picFile is replaced so it points at
                                // the file that gets uploaded.
                                File compressFile = CompressUtils.getCompressedBitmapFileSyc(picFile.getPath(), 512, 512, "/58bangjob/images");
                                picFile = compressFile;
                                subscriber.onNext(picFile.getPath());
                                subscriber.onCompleted();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            IMCustomToast.showFail(context, "获取图片失败");
                        }

                        @Override
                        public void onNext(String s) {
                            uploadCover(s);
                        }
                    }));
        }
    }

    /**
     * 开启直播-从相机获取图片
     */
    private void getPicFromCamera() {
        // Does nothing unless the context is a FragmentActivity. It asks for camera permission
        // first and storage permission second, and launches the capture only when both are
        // granted.
        if (context instanceof FragmentActivity) {
            ZCMPermissions.with((FragmentActivity) context)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            ZCMPermissions.with((FragmentActivity) context)
                                    .permission(Permission.Group.STORAGE)
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission() {
                                            // Creates the images directory if needed and names the
                                            // file after the current millisecond time.
                                            // EXTRA_OUTPUT makes the camera write the full image
                                            // to picFile, which the camera branch of
                                            // onActivityResult reads.
                                            File path = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
                                            if (!path.exists()) {
                                                path.mkdirs();
                                            }
                                            String tempName = System.currentTimeMillis() + ".jpg";
                                            picFile = new File(path, tempName);
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            File file = picFile;
                                            Uri uri = FileProviderUtils.uriFromFile(context, file);
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                            ((FragmentActivity) context).startActivityForResult(intent, REQUEST_IMAGE_CAMERA);
                                        }

                                        @Override
                                        public void noPermission(List<PermissionState> permissionStateList) {
                                            PermissionAllowDialog.show(context, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // A null view from the permission dialog opens the
                                                    // app's permission settings; any other view shows a
                                                    // reminder alert.
                                                    if (v == null) {
                                                        ZCMPermissions.gotoPermissionSettings(context);
                                                    } else {
                                                        IMCustomToast.showAlert(context, "在设置中开启58同城存储权限，才能上传封面图片哦~");
                                                    }
                                                }
                                            }, "开启存储权限，不仅可以上传公司美照，还能节省流量哦~");
                                        }
                                    });
                        }

                        @Override
                        public void noPermission(List<PermissionState> permissionStateList) {
                            PermissionAllowDialog.show(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v == null) {
                                        ZCMPermissions.gotoPermissionSettings(context);
                                    } else {
                                        IMCustomToast.showAlert(context, "在设置中开启58同城相机权限才能使用此功能哦~");
                                    }
                                }
                            }, "58同城需要相机权限，用于拍摄图片或视频");
                        }
                    });
        }
    }

    /**
     * 开启直播-从相册中获取图片
     */
    private void getPicFromAlbum() {
        // Needs storage permission. SIZE 1 asks the picker for one image, and the result comes
        // back under REQUEST_IMAGE_ALBUM.
        if (context instanceof FragmentActivity) {
            ZCMPermissions.with((FragmentActivity) context)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            Intent intent = new Intent(context, SelectPictureActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("SIZE", 1);
                            intent.putExtras(bundle);
                            ((FragmentActivity) context).startActivityForResult(intent, REQUEST_IMAGE_ALBUM);
                        }

                        @Override
                        public void noPermission(List<PermissionState> permissionStateList) {
                            PermissionAllowDialog.show(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v == null) {
                                        ZCMPermissions.gotoPermissionSettings(context);
                                    } else {
                                        IMCustomToast.showAlert(context, "在设置中开启58同城存储权限，才能发布封面哦~");
                                    }
                                }
                            }, "开启存储权限，不仅可以上传公司美照，还能节省流量哦~");
                        }
                    });
        }
    }

    /**
     * An empty path shows an alert and returns before the busy state is set. Otherwise it uploads
     * through the upload service and handles the result on the main thread.
     */
    private void uploadCover(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            IMCustomToast.showAlert(context, "请先选择图片进行上传");
            return;
        }
        setOnBusy(true);
        CFUploadService cfUploadService = Docker.getService(CFUploadService.class);
        cfUploadService.execute(CFUploadConfig.UploadClientType.WUBA, filePath)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String picUrl) {
                        super.onNext(picUrl);
                        // On an empty URL it clears the busy state, shows a failure, and the old
                        // cover stays.
                        if (StringUtils.isEmpty(picUrl)) {
                            setOnBusy(false);
                            IMCustomToast.showFail(context, "上传封面图失败");
                            return;
                        }
                        // Example: a returned "abc.jpg" becomes Config.getTargetDownloadUrl() +
                        // "abc.jpg"; a full http or https URL is kept as it is.
                        if (!StringUtils.isHttpOrHttpsUrl(picUrl)) {
                            picUrl = Config.getTargetDownloadUrl() + picUrl;
                        }
                        // mPicUrl changes only here, on a non-empty result, so a failed upload
                        // keeps the previous cover.
                        mPicUrl = picUrl;
                        if (!StringUtils.isEmpty(mPicUrl)) {
                            mSDVCover.setImageURI(Uri.parse(mPicUrl));
                        }
                        Logger.i(TAG, "上传图片地址：" + picUrl);
                        setOnBusy(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        setOnBusy(false);
                        IMCustomToast.showFail(context, "上传封面图失败");
                    }
                });
    }

    /**
     * Focus, touch focus and cursor are all switched together. Focus is requested only when
     * enabling, because a disabled field cannot take focus.
     */
    private void setEditState(EditText editText, boolean state) {
        editText.setFocusable(state);
        editText.setFocusableInTouchMode(state);
        editText.setCursorVisible(state);
        if (state) {
            editText.requestFocus();
        }
    }

    /**
     * 过滤点击事件的视图
     */
    private List<View> getExcludeTouchHideInputViews() {
        // Touches on these views skip the keyboard toggle in dispatchTouchEvent, so tapping inside
        // the title does not close the keyboard.
        List<View> views = new ArrayList<>();
        views.add(mEtTitle);
        return views;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN runs the keyboard check: a touch inside the title passes straight
        // through, and any other touch toggles the keyboard when DisplayUtils reports that it
        // should hide. Other actions go to the window first and then to onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            List<View> excludeTouchHideInputViews = getExcludeTouchHideInputViews();
            if (!excludeTouchHideInputViews.isEmpty()) {
                for (View view : excludeTouchHideInputViews) {
                    if (DisplayUtils.isTouchView(view, event)) {
                        return super.dispatchTouchEvent(event);
                    }
                }
            }
            if (DisplayUtils.isShouldHideInput(getCurrentFocus(), event)) {
                toggleSoftInput();
            }
            return super.dispatchTouchEvent(event);
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow() != null && getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.onDestroy();
        }
    }

    private void cancelDrag() {
        // Makes the sheet container transparent so only the layout's own background shows. Setting
        // the peek height to the full dialog height opens the sheet fully, with no collapsed
        // state.
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            // 禁用拖动
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    /**
     * 获取dialog布局高度
     */
    private int getDialogHeight() {
        // Example: a 2000 px screen gives 1200; for a 2001 px screen the int cast truncates 1200.6
        // to 1200.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.6);
    }

}
