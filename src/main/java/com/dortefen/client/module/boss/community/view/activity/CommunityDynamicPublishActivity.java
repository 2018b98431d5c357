/*
 * Builds the screen for composing a community post from text, up to nine pictures and an optional
 * topic tag, and returns the created Feed to the caller. onCreate reads the launch extras, then
 * builds the views, then loads the topic list and a word list from the server; a topic passed in
 * the extras locks the topic choice to that one tag. Pictures arrive from the camera (compressed
 * on a worker thread and appended through a main-thread Handler), from the album picker, or from
 * the preview's delete and reorder callbacks, and all of these update the shared dataList and then
 * the picture grid. The head bar's right button runs one Rx chain: check the text, upload the grid
 * pictures, collect the returned ids, submit the post, then set RESULT_OK and finish.
 */
package com.dortefen.client.module.boss.community.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyLocalImagePager;
import com.dortefen.bangbang.uicomponents.v2.custom.selectview.ISelectPictureListener;
import com.dortefen.bangbang.uicomponents.v2.custom.selectview.PublishSelectView;
import com.dortefen.bangbang.uicomponents.v2.divider.SpacesItemDecoration;
import com.dortefen.bangbang.uicomponents.v2.layoutmanager.FlowLayoutManager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.client.framework.view.dialog.DynamicImageUploadingDialog;
import com.dortefen.client.framework.view.fragment.JobCompanyLocalImageView;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.DynamicPublishTask;
import com.dortefen.client.module.boss.community.task.GetPublishTopicsTask;
import com.dortefen.client.module.boss.community.task.GetPublishWordsTask;
import com.dortefen.client.module.boss.community.view.adapter.TopicInPublishViewHolder;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.PublishTopicResponse;
import com.dortefen.client.module.boss.community.vo.PublishWordResponse;
import com.dortefen.client.module.boss.community.vo.Topic;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Implements three callbacks: picture delete and reorder from the preview pager, the head bar's
 * right button (which publishes), and the topic view holder's selection queries and clicks.
 */
@Route(path = "/community/publish")
public class CommunityDynamicPublishActivity extends RxActivity implements JobCompanyLocalImagePager.IImageRefresh, IMHeadBar.IOnRightBtnClickListener, TopicInPublishViewHolder.TopicInPublishPresenter {

    /**
     * Used by start() for startActivityForResult; on success the caller gets RESULT_OK with the
     * Feed stored under PUBLISH_SUCCESS_DYNAMIC.
     */
    public final static int REQUEST_PUBLISH_CODE = 100;
    public static final String PUBLISH_SUCCESS_DYNAMIC = "publish_success_dynamic";
    /**
     * start() writes these three extras only when their values are non-empty, and writes the topic
     * id and title only as a pair; parseIntent uses the topic only when both are present.
     */
    private static final String EXTRA_FILL_TEXT = "extra_fill_text";
    private static final String EXTRA_TOPIC_ID = "extra_topic_id";
    private static final String EXTRA_TOPIC_TITLE = "extra_topic_title";
    private IMHeadBar mHeadBar;
    private ScrollView mRootScrollView;
    private EditText mContentEt;
    private PublishSelectView mSelectView;
    /**
     * Paths of the chosen pictures. It stays null until the first picture arrives. The camera
     * handler appends to it; the album result, a preview delete and a reorder each replace it. It
     * is also passed to the album picker as the current selection.
     */
    private ArrayList<String> dataList;
    private String TAG = CommunityDynamicPublishActivity.class.getSimpleName();
    /**
     * Limit given to the picture grid; the album picker gets its limit from mMaxPictureCount
     * instead, so the two are separate settings.
     */
    private final int MAX_PICTURE_COUNT = 9;
    private final int MAX_COLUMN = 3;

    /**
     * Camera output file. It is set before the camera launches, may be replaced by the compressed
     * copy on the worker thread, and is then read by the handler on the main thread.
     */
    private File picFile;

    public static final int REQUEST_CODE_TAKE_PICTURE = 31;
    public static final int REQUEST_CODE_SELECTED_PICTURE = 30;
    private GetPublishWordsTask publishWordsTask = new GetPublishWordsTask();
    /**
     * Stays null until getWords receives a non-empty list; containsWord treats null as "no match".
     */
    private List<String> words = null;
    /**
     * The preview is held only weakly, so the delete and reorder callbacks reach it only while
     * something else still references it.
     */
    private WeakReference<JobCompanyLocalImageView> mJobComapnyImageViewReference;
    private final int mMaxPictureCount = 9;


    /**
     * 从那个入口进行到发布广场页面（可选）
     */
    public static final int FROM_OTHER = 0;//从其他入口进入
    public static final int FROM_VOTE_SUCCESS = 1;

    /**
     * Text placed in the content field at startup; whether it was set is also reported in the
     * success trace.
     */
    private String fillText;

    // 话题tag相关
    public static final int REQUEST_CODE_SELECT_TOPIC = 101;
    private GetPublishTopicsTask publishTopicsTask = new GetPublishTopicsTask();
    private BaseRecyclerAdapter<Topic> topicAdapter;
    private RecyclerView topicRecycler;
    private View txtMoreTopic;
    /**
     * 选中的话题
     */
    private Topic selectedTopic;
    /**
     * 进入发布广场时 传入的topicid
     * 不为空时不可选择话题
     */
    private String fromTopicId;
    /**
     * Shown once the content contains an entry of words; nothing in this class hides it again.
     */
    private TextView tips;
    /**
     * Hidden or shown according to the topic data: loadData and a non-empty topic response show
     * it, and a topic request error hides it.
     */
    private View layoutTopic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. parseIntent must run first because initTopicView reads fromTopicId
        // (for the adapter's cap and the visibility of the topic controls) and fillText. loadData
        // must run after initView because it uses topicAdapter and layoutTopic.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_publish);
        parseIntent();
        initView();
        loadData();
    }

    /**
     * 解析Intent参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fillText = StringUtils.getSafeString(intent.getStringExtra(EXTRA_FILL_TEXT));
            String topicId = StringUtils.getSafeString(intent.getStringExtra(EXTRA_TOPIC_ID));
            String topicTitle = StringUtils.getSafeString(intent.getStringExtra(EXTRA_TOPIC_TITLE));
            // A topic needs both a non-empty id and a non-empty title. Setting fromTopicId makes
            // isSelectTopicEnable false for the rest of the screen's life.
            if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicTitle)) {
                this.fromTopicId = topicId;
                selectedTopic = new Topic(topicId);
                selectedTopic.topicdesc = topicTitle;
            }
        }
    }

    /**
     * When topics can be chosen, the recommended list is fetched. Otherwise the adapter gets only
     * the topic passed in the extras, and since selectedTopic is already that topic, it shows as
     * selected. The word list is fetched in both cases.
     */
    private void loadData() {
        if (isSelectTopicEnable()) {
            getTopics();
        } else {
            ArrayList<Topic> data = new ArrayList<>();
            data.add(selectedTopic);
            topicAdapter.setData(data);
            topicAdapter.notifyDataSetChanged();
            layoutTopic.setVisibility(View.VISIBLE);
        }
        getWords();
    }

    private boolean isSelectTopicEnable() {
        return TextUtils.isEmpty(fromTopicId);
    }

    @Override
    protected void onDestroy() {
        // Removes the watcher that initView added, before the view is torn down.
        if (mContentEt != null) {
            mContentEt.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    private void initView() {
        mHeadBar = findViewById(R.id.publish_headBar);
        mHeadBar.enableDefaultBackEvent(this);
        mHeadBar.setOnRightBtnClickListener(this);

        mRootScrollView = findViewById(R.id.publish_root_scrollview);
        mContentEt = findViewById(R.id.publish_content);
        mContentEt.addTextChangedListener(textWatcher);
        mSelectView = findViewById(R.id.picture_selectView);
        mSelectView.setFragmentManager(getSupportFragmentManager());
        mSelectView.setParentSV(mRootScrollView);
        // The grid holds at most 9 pictures in 3 columns with 5dp gaps; onConfigurationChanged
        // relies on the same MAX_COLUMN when it sizes the grid.
        mSelectView.setMaxPicture(MAX_PICTURE_COUNT);
        mSelectView.setHorizontalSpacing(DensityUtil.dip2px(this, 5));
        mSelectView.setVerticalSpacing(DensityUtil.dip2px(this, 5));
        mSelectView.setNumColumns(MAX_COLUMN);
        /**
         * 设置拍照、选择图片、查看图片的监听
         */
        mSelectView.setSelectPictureListener(new ISelectPictureListener() {
            @Override
            public void onClickTakePicture() {
                getPicFromCamera();
            }

            @Override
            public void onSelectPicture() {
                getPicFromAlbum();
            }

            @Override
            public void onClickPicture(List<String> pictureList, String currentPicPath) {
                // A new preview is created on every click; the reference field is then pointed at
                // it so the delete and reorder callbacks can forward to it.
                mJobComapnyImageViewReference = new WeakReference<JobCompanyLocalImageView>(new JobCompanyLocalImageView());
                JobCompanyLocalImageView jobComapnyLocalImageView = mJobComapnyImageViewReference.get();
                if (jobComapnyLocalImageView == null) {
                    return;
                }
                jobComapnyLocalImageView.setImages(pictureList);
                // Opens the preview at the tapped picture, matched by getPosition.
                jobComapnyLocalImageView.setInitPosition(getPosition(currentPicPath, pictureList));
                jobComapnyLocalImageView.show(getSupportFragmentManager());
                jobComapnyLocalImageView.showSetAsCover(false);
            }

            @Override
            public void onAddPicBtnClick() {
            }

        });
        // Shows the soft keyboard for the content field 300 ms later; any exception from the call
        // is swallowed.
        mContentEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mContentEt, 0);
                } catch (Exception e) {
                }
            }
        }, 300);
        tips = findViewById(R.id.tips);
        initTopicView();
    }

    private void initTopicView() {
        layoutTopic = findViewById(R.id.layout_topic);
        topicRecycler = findViewById(R.id.recycler_view_topic);
        FlowLayoutManager layoutManager = new FlowLayoutManager(this, true);
        topicRecycler.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(this, 5));
        topicRecycler.addItemDecoration(decoration);
        // A topic adapter whose list only setData can change, because addData is empty. setData
        // keeps at most maxCount topics; for example, 5 recommended topics become the first 3.
        topicAdapter = new BaseRecyclerAdapter<Topic>(pageInfo(), this) {

            // 可添加的最大数量
            private final int maxCount = isSelectTopicEnable() ? 3 : 1;

            @Override
            public void setData(List<Topic> data) {
                if (data != null && data.size() > maxCount) {
                    data = data.subList(0, maxCount);
                }
                super.setData(data);
            }

            @Override
            public void addData(List<Topic> data) {
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.community_item_topic_in_publish, parent, false);
                return new TopicInPublishViewHolder(itemView, CommunityDynamicPublishActivity.this);
            }
        };
        topicRecycler.setAdapter(topicAdapter);

        TextView txtSelectTopic = findViewById(R.id.txt_select_topic);
        // Both the select label and the "more topics" button are hidden when the topic is fixed.
        txtSelectTopic.setVisibility(isSelectTopicEnable() ? View.VISIBLE : View.GONE);

        txtMoreTopic = findViewById(R.id.txt_more_topic);
        txtMoreTopic.setOnClickListener(this::onClickSelectTopic);
        txtMoreTopic.setVisibility(isSelectTopicEnable() ? View.VISIBLE : View.GONE);
        // This setText fires textWatcher, which initView has already attached. words is still null
        // at this point (getWords only starts later, in loadData), so the prefilled text cannot
        // make the tips appear.
        if (!TextUtils.isEmpty(fillText)) {
            mContentEt.setText(fillText);
            mContentEt.setSelection(fillText.length());
        }
    }

    private void onClickSelectTopic(View view) {
        // The picked topic comes back to onActivityResult under REQUEST_CODE_SELECT_TOPIC.
        CommunityTopicCategoryListActivity.startForSelect(mContext, REQUEST_CODE_SELECT_TOPIC);
    }

    private void getTopics() {
        // A null or empty response leaves the topic area as it is; an error hides it.
        addSubscription(submitForObservable(publishTopicsTask).subscribe(new SimpleSubscriber<PublishTopicResponse>() {
            @Override
            public void onNext(PublishTopicResponse publishTopicResponse) {
                if (publishTopicResponse != null && publishTopicResponse.list != null && publishTopicResponse.list.size() > 0) {
                    topicAdapter.setData(publishTopicResponse.list);
                    topicAdapter.notifyDataSetChanged();
                    layoutTopic.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                layoutTopic.setVisibility(View.GONE);
            }
        }));
    }

    private void getWords() {
        // Keeps the previous words value when the response is null or empty; an error only reaches
        // the base handler.
        Subscription getUserDetailsub = submitForObservable(publishWordsTask).subscribe(new SimpleSubscriber<PublishWordResponse>() {

            @Override
            public void onNext(PublishWordResponse publishWordResponse) {
                Logger.d(getTag(), "word:" + publishWordResponse);
                if (publishWordResponse != null && publishWordResponse.words != null && publishWordResponse.words.size() > 0) {
                    words = publishWordResponse.words;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        addSubscription(getUserDetailsub);

    }

    //查看用户授权，从相机中选取图片
    private void getPicFromCamera() {
        // The camera path asks for camera and both storage permissions together.
        ZCMPermissions.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                // The photo goes in a folder under external storage, created on demand, and is
                // named after the current time in milliseconds plus ".jpg".
                File filePath = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                String time = String.valueOf(System.currentTimeMillis());
                String picFileName = time + ".jpg";

                picFile = new File(filePath, picFileName);
                // 调用系统相机
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes to picFile through a FileProvider URI; onActivityResult then
                // reads picFile, not the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(CommunityDynamicPublishActivity.this, picFile));
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }

            @Override
            public void noPermission(List<PermissionState> deniedPermissionList) {
                String permissionStr = ZCMPermissionTextUtils.getPermissionStr(deniedPermissionList);
                // When the dialog callback receives null, the app's permission settings open;
                // otherwise a toast lists the denied permissions. The album path below handles
                // denial the same way.
                PermissionAllowDialog.show(CommunityDynamicPublishActivity.this, permissionDialog -> {
                    if (permissionDialog == null) {
                        ZCMPermissions.gotoPermissionSettings(CommunityDynamicPublishActivity.this);
                    } else {
                        IMCustomToast.showAlert(CommunityDynamicPublishActivity.this, permissionStr);
                    }
                }, permissionStr);
            }
        });

    }

    //查看用户授权，从相册中选取图片
    private void getPicFromAlbum() {
        ZCMPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                Intent intent = new Intent(CommunityDynamicPublishActivity.this, SelectPictureActivity.class);
                Bundle bundle = new Bundle();
                // The picker receives the current paths and the limit of 9; its result replaces
                // dataList as a whole.
                bundle.putStringArrayList("SELECTED_PICTURE", dataList);
                bundle.putInt("SIZE", mMaxPictureCount);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_SELECTED_PICTURE);
            }

            @Override
            public void noPermission(List<PermissionState> deniedPermissionList) {
                String permissionStr = ZCMPermissionTextUtils.getPermissionStr(deniedPermissionList);
                PermissionAllowDialog.show(CommunityDynamicPublishActivity.this, permissionDialog -> {
                    if (permissionDialog == null) {
                        ZCMPermissions.gotoPermissionSettings(CommunityDynamicPublishActivity.this);
                    } else {
                        IMCustomToast.showAlert(CommunityDynamicPublishActivity.this, permissionStr);
                    }
                }, permissionStr);
            }
        });
    }

    /**
     * Returns the index of the last entry that matches url, or 0 if none does. An http(s) url must
     * equal an entry exactly; any other path is matched on the part after its last "/". For
     * example, "/a/x.jpg" against ["/c/y.jpg", "/d/x.jpg"] gives 1.
     */
    public int getPosition(String url, List<String> imgUrls) {
        int current = 0;
        if (StringUtils.isHttpOrHttpsUrl(url)) {
            for (int i = 0; i < imgUrls.size(); i++) {
                if (TextUtils.equals(url, imgUrls.get(i))) {
                    current = i;
                }
            }
        } else {
            String[] resourceUrlTemp = url.split("/");
            String resourceUrlTail = resourceUrlTemp[resourceUrlTemp.length - 1];
            for (int i = 0; i < imgUrls.size(); i++) {
                String[] listUrlTemp = imgUrls.get(i).split("/");
                String listUrlTail = listUrlTemp[listUrlTemp.length - 1];
                if (TextUtils.equals(resourceUrlTail, listUrlTail)) {
                    current = i;
                }
            }
        }

        return current;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful capture the screen stays busy until the handler runs. The photo is
        // compressed off the main thread; if compression throws, picFile keeps the uncompressed
        // file and that file is still added.
        if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {
                setOnBusy(true);
                // 在子线程中压缩拍摄的图片，完成后通知handler刷新
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (picFile != null && !StringUtils.isNullOrEmpty(picFile.getPath())) {
                                picFile = CompressUtils.getCompressedBitmapFileSyc(picFile.getPath(), 512f, 512f, "/58bangjob/images");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "compress picture failed", e);
                        }
                        // Posting to the handler moves the list and view updates back onto the
                        // main thread.
                        Message msg = new Message();
                        msg.what = REQUEST_CODE_TAKE_PICTURE;
                        handler.sendMessage(msg);
                    }
                }).start();
            }
            // A cancelled capture still returns here; picFile keeps the unused file name until the
            // next capture.
            return;
        } else if (requestCode == REQUEST_CODE_SELECTED_PICTURE) {
            // Only the picker's own result code with data counts. A null list leaves dataList
            // unchanged, but the list is still pushed to the grid.
            if (resultCode == SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE && data != null) {
                if (data.hasExtra("dataList")) {
                    ArrayList<String> list = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    if (list != null) {
                        dataList = new ArrayList<>();
                        dataList.addAll(list);
                    }
                    if (mSelectView != null) {
                        mSelectView.addPictureData(dataList, true);

                    }
                }
            }
            return;
        } else if (requestCode == REQUEST_CODE_SELECT_TOPIC) {
            // A cancelled selection, or a result without a topic, changes nothing.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            Topic topic = CommunityTopicCategoryListActivity.getSelectResult(data);
            if (topic == null) {
                return;
            }
            // The picked topic becomes the selection and is moved to the front of the visible
            // tags.
            this.selectedTopic = topic;
            replaceRecommendTopic(this.selectedTopic);
        }
    }

    /**
     * 替换第一个推荐tag
     *
     * @param topic
     */
    private void replaceRecommendTopic(Topic topic) {
        // Places the topic first without growing the list. An existing entry with the same id is
        // removed; if there was none, the first tag is removed instead. Examples: [A,B,C] plus D
        // gives [D,B,C]; [A,B,C] plus C gives [C,A,B]; an empty list gives [D]. setData applies
        // the cap again.
        List<Topic> topicList = topicAdapter.getData();
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        boolean found = false;
        for (Iterator<Topic> iterator = topicList.iterator(); iterator.hasNext(); ) {
            Topic next = iterator.next();
            if (TextUtils.equals(topic.topicid, next.topicid)) {
                iterator.remove();
                found = true;
            }
        }
        if (!found && !topicList.isEmpty()) {
            // 替换第一个tag
            topicList.remove(0);
        }
        topicList.add(0, topic);
        topicAdapter.setData(topicList);
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * 启动
     */
    public static void start(Activity activity) {
        // Starts with no fixed topic and no prefilled text.
        start(activity, null, null,  null);
    }

    /**
     * 启动
     *
     * @param activity  宿主activity
     * @param topicId   不可选择的话题
     * @param fillText  填充文本
     */
    public static void start(Activity activity, String topicId, String topicTitle, String fillText) {
        // A null activity does nothing. The result comes back to the caller under
        // REQUEST_PUBLISH_CODE.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CommunityDynamicPublishActivity.class);
        if (!TextUtils.isEmpty(fillText)) {
            intent.putExtra(EXTRA_FILL_TEXT, fillText);
        }
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicTitle)) {
            intent.putExtra(EXTRA_TOPIC_ID, topicId);
            intent.putExtra(EXTRA_TOPIC_TITLE, topicTitle);
        }
        activity.startActivityForResult(intent, REQUEST_PUBLISH_CODE);
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. It only handles
     * the message that the camera worker posts.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REQUEST_CODE_TAKE_PICTURE) {
                // Creates dataList on first use, appends the photo path, pushes the whole list to
                // the grid, and ends the busy state set in onActivityResult.
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                if (picFile != null) {
                    dataList.add(picFile.getPath());
                }
                if (mSelectView != null) {
                    mSelectView.addPictureData(dataList, true);
                }
                setOnBusy(false);
            }
        }

    };

    /**
     * Caps the content at 9999 characters by undoing any edit that goes over the limit, and shows
     * the tips the first time the text contains a fetched word.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private final int MAX_COUNT = 9999;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text as it was before each edit, so an edit that goes over the cap can be
            // rolled back.
            temp = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > MAX_COUNT) {
                // The listener is detached while the old text is restored, so the restore does not
                // trigger afterTextChanged again. The cursor is then put at the end of the
                // restored text.
                mContentEt.removeTextChangedListener(this);
                mContentEt.setText(temp);
                mContentEt.addTextChangedListener(this);
                mContentEt.setSelection(temp.length());
                IMCustomToast.showAlert(CommunityDynamicPublishActivity.this, "正文字数超过" + MAX_COUNT + "，请删减后重试");
                ZCMTrace.trace(pageInfo(), "bjob_discovery_word_limit_toast_show");
            }
            String data = s.toString();
            // Only checked while tips is hidden, so the scan and its trace happen at most once
            // until something hides tips.
            if (!TextUtils.isEmpty(data) && tips.getVisibility() == View.GONE && containsWord(data) != null) {
                tips.setVisibility(View.VISIBLE);
                ZCMTrace.trace(pageInfo(), "zcm_circle_publish_tip_show");
            }
        }
    };

    /**
     * Called with the pictures that remain after a delete. The grid is refreshed; the preview is
     * dismissed when none remain, and is otherwise told about the delete.
     */
    @Override
    public void onImageDelete(List<String> imgUrls, int current) {
        dataList = (ArrayList<String>) imgUrls;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (mSelectView != null) {
            mSelectView.addPictureData(dataList, true);

        }
        if (mJobComapnyImageViewReference != null && mJobComapnyImageViewReference.get() != null) {
            if (dataList.size() <= 0) {
                mJobComapnyImageViewReference.get().dismiss();
            } else {
                mJobComapnyImageViewReference.get().onImageDelete(imgUrls, current);
            }
        }

    }

    @Override
    public void onImagePositionChanged(List<String> imgUrls, int wh) {
        // Copies the reordered paths into a new list, which becomes dataList and is passed to both
        // the grid and the preview.
        ArrayList<String> picList = new ArrayList<>();
        if (imgUrls != null) {
            picList.addAll(imgUrls);
        }
        dataList = picList;
        if (mSelectView != null) {
            mSelectView.addPictureData(picList, true);
        }
        if (mJobComapnyImageViewReference != null && mJobComapnyImageViewReference.get() != null) {
            mJobComapnyImageViewReference.get().onImagePositionChanged(picList, wh);
        }

    }

    @Override
    public void onRightBtnClick(View view) {
        // The screen turns busy before the chain starts. Each branch clears it again: onCompleted,
        // onError, or lastCheckParams when the check fails.
        ZCMTrace.trace(pageInfo(), "bjob_discovery_pub_page_btn_click");
        setOnBusy(true);
        // A single null seeds the chain so the later steps run once, in order, on the main thread.
        Observable.just(null)

                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(lastCheckParams())
                .flatMap(uploadDynamicPics())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        Log.d(TAG, "call() called with: s = [" + s + "]");
                        return StringUtils.isNotEmpty(s);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(publishDynamic())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Feed>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setOnBusy(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setOnBusy(false);
                        // A cancelled upload closes silently, with no message shown; the busy
                        // state is still cleared above.
                        if (e instanceof ErrorResult && ((ErrorResult) e).getCode() == DynamicImageUploadingDialog.CANCEL_CODE) {
                            return;
                        }
                        showErrormsg(e);
                    }

                    @Override
                    public void onNext(Feed feed) {
                        super.onNext(feed);
                        // Traced as 1 when the screen opened with prefilled text, 0 otherwise.
                        int hasFillText = TextUtils.isEmpty(fillText) ? 0 : 1;
                        String topicId = selectedTopic == null ? null : selectedTopic.topicid;
                        ZCMTrace.trace(pageInfo(), "bjob_discovery_pub_page_success_show", feed.infoid, topicId, fromTopicId, String.valueOf(hasFillText));
                        IMCustomToast.showSuccess(CommunityDynamicPublishActivity.this, "发布成功");
                        Intent resultIntent = new Intent();
                        // The caller gets the published Feed under PUBLISH_SUCCESS_DYNAMIC before
                        // this screen finishes.
                        resultIntent.putExtra(PUBLISH_SUCCESS_DYNAMIC, feed);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });

    }

    /**
     * Uploads the grid pictures through the uploading dialog, which emits one string per picture.
     * Each string is split on "_DIVIDER_" and the second part is kept: "x_DIVIDER_y" gives "y". A
     * string with no divider gives null, which the filter then drops.
     */
    private Func1<Object, Observable<String>> uploadDynamicPics() {
        return new Func1<Object, Observable<String>>() {
            @Override
            public Observable<String> call(Object o) {
                List<String> pics = mSelectView.getPictureData();
                if (pics != null && pics.size() > 0) {
                    DynamicImageUploadingDialog dialog = new DynamicImageUploadingDialog(CommunityDynamicPublishActivity.this, pics);
                    return dialog.showForData().map(new Func1<String, String>() {
                        @Override
                        public String call(String fullUrl) {
                            if (StringUtils.isNotEmpty(fullUrl)) {
                                String[] arr = fullUrl.split("_DIVIDER_");
                                if (arr.length > 1) {
                                    return arr[1];
                                }
                            }
                            return null;
                        }
                    });
                } else {
                    // With no pictures, a single null is emitted so the chain still goes on to
                    // publish.
                    return Observable.just(null);
                }
            }
        };
    }

    /**
     * When the check passes, it hides the keyboard and lets one item through. When it fails, it
     * clears the busy state and returns never(), which emits nothing and never ends, so the
     * subscriber's callbacks do not run.
     */
    private Func1<Object, Observable<Void>> lastCheckParams() {
        return new Func1<Object, Observable<Void>>() {
            @Override
            public Observable<Void> call(Object o) {
                if (checkParams()) {
                    hideIMSoftKeyboard();
                    return Observable.just(null);
                } else {
                    setOnBusy(false);
                    return Observable.never();
                }
            }
        };
    }

    /**
     * Rejects empty text, and also text with no Chinese character, letter or digit (such as
     * "!!!"). Both cases show the same toast, but only the empty case is traced.
     */
    private boolean checkParams() {
        String content = mContentEt.getText().toString();
        //正文为空或没有中文和字母和数字
        if (StringUtils.isEmpty(content)) {
            IMCustomToast.showAlert(this, "发布失败，正文不能为空");
            ZCMTrace.trace(pageInfo(), "bjob_discovery_content_empty_toast_show");
            return false;
        } else if (!StringUtils.containsChinese(content) && !StringUtils.containsLetter(content) && !StringUtils.containsDigit(content)) {
            IMCustomToast.showAlert(this, "发布失败，正文不能为空");
            return false;
        }
        return true;
    }

    /**
     * Returns the first entry of words that occurs in the content, or null when there is none or
     * words is not loaded. For example, with words ["ab","cd"], the content "xxcd" gives "cd".
     */
    private String containsWord(String content) {
        if (words == null || words.size() < 1) {
            return null;
        }
        for (String item : words) {
            if (content.contains(item)) {
                return item;
            }
        }
        return null;
    }


    private Func1<List<String>, Observable<Feed>> publishDynamic() {
        return new Func1<List<String>, Observable<Feed>>() {
            @Override
            public Observable<Feed> call(List<String> picIds) {
                String content = StringUtils.trimBegin(mContentEt.getText().toString());
                String topicid = selectedTopic == null ? null : selectedTopic.topicid;
                return submitForObservableWithBusy(new DynamicPublishTask(content, picIds, topicid));
            }
        };
    }

    /**
     * 话题是否选中
     *
     * @param topic
     * @param position
     * @return
     */
    @Override
    public boolean isTopicSelected(Topic topic, int position) {
        // Compares by topicid alone, so a tag counts as selected even when it is a different Topic
        // object with the same id.
        return selectedTopic != null && TextUtils.equals(topic.topicid, selectedTopic.topicid);
    }

    @Override
    public void onItemClick(View view, int position, Topic item) {
        // Clicks do nothing when the topic came from the extras. Clicking the selected tag clears
        // the selection, and clicking another tag selects it; the trace logs a 1-based position.
        if (!isSelectTopicEnable()) {
            return;
        }
        if (selectedTopic != null && item != null && TextUtils.equals(selectedTopic.topicid, item.topicid)) {
            // 不保留选中状态
            selectedTopic = null;
        } else {
            selectedTopic = item;
        }
        topicAdapter.notifyDataSetChanged();
        ZCMTrace.trace(pageInfo(), "zcm_circle_topic_tag_select", String.valueOf(position + 1));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The grid's height is set to one cell width times the number of rows. For example, if the
        // screen is 1080px and dip2px gives 150px for 50dp and 15px for 5dp: (1080-150)/3-15 =
        // 295. Seven pictures make ceil(7/3) = 3 rows, so the height is 885. Three or fewer
        // pictures keep one row.
        int phoneWidth = getResources().getDisplayMetrics().widthPixels;//除去布局的左右距离
        phoneWidth = phoneWidth - DensityUtil.dip2px(this, 50);
        //一个图片框的宽度，减去图片的间隙
        int phonePicWidth = phoneWidth/MAX_COLUMN - DensityUtil.dip2px(this, 5);
        if (mSelectView.getPicDataCount() > MAX_COLUMN) {
            int columnCount = (int) Math.ceil((double) mSelectView.getPicDataCount() / MAX_COLUMN);
            if (columnCount > 0) {
                phonePicWidth = phonePicWidth * columnCount;
            }
        }

        //图片高
        ViewGroup.LayoutParams lp = mSelectView.getLayoutParams();
        lp.height = phonePicWidth;
        // The grid also gets the available width, which is the screen width minus 50dp.
        mSelectView.changeParentWidth(phoneWidth);
    }
}
