/*
 * Lets the user choose topic tags for a recorded video, shows its cover, and hands a publish
 * request to the upload manager. parseIntent reads the cover path, export and effect JSON, source
 * and duration from the launching intent. initData builds the tag grid from DEFAULT_TAGS and shows
 * the cover. The listeners change the two shared tag lists and call updateShowSelectTag to redraw
 * the chosen tags. A click on the publish button checks that at least one tag is chosen, then
 * publishVideo packs everything into a PublishVideoVo, posts bus events, opens the video home
 * route and finishes, guarded by isPublishOnClick so it runs once per visit.
 */
package com.dortefen.client.module.video.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.publish.commonview.TagInputDialogView;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.dortefen.client.module.video.view.adapter.RecycleGridViewItemSpace;
import com.dortefen.client.module.video.view.adapter.VideoTagAdapter;
import com.dortefen.client.module.video.vo.VideoTag;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoPublishActivity extends RxActivity {
    private IMHeadBar mHeadBar;
    private View mLayoutRoot;
    private SimpleDraweeView mImgCover;
    private TextView mTxtTagShow;
    private RecyclerView mRecyclerView;
    private Button mBtnPublish;
    private VideoTagAdapter mAdapter;
    /**
     * Every tag in the grid: the defaults first, then custom tags appended. The adapter gets this
     * same list instance, so changing it and then calling notifyDataSetChanged is how the grid
     * refreshes.
     */
    private ArrayList<VideoTag> videoTags;
    /**
     * Chosen tags in the order the user picked them. This order drives both the "#name#" display
     * text and the comma-joined string sent with the publish request.
     */
    private ArrayList<VideoTag> selectedVideoTags;
    private String mVideoPath;
    private String mVideoCoverPath;
    private String exportConfigJson;
    private String editorEffectJsonString;
    /**
     * Source label used in trace events and the publish VO. parseIntent overwrites it whenever an
     * intent exists, and sets it to null if the "video_publish_from" extra is absent.
     */
    private String from = "camera";
    /**
     * When true, the selection cap drops from three tags to one. It is set only when the intent's
     * "fromSource" equals the simple class name of JobCompanyVideoListsV3Activity.
     */
    private boolean isFromNewVideoPage;

    /**
     * Built-in tags, each turned into a non-custom VideoTag in initData, in this order.
     */
    static final String[] DEFAULT_TAGS = new String[]{"公司环境", "团队面貌", "员工氛围", "公司介绍", "集体活动", "广告创意"};
    /**
     * 视频时长
     */
    private long mVideoDuration;

    /**
     * 防止重复发布
     */
    private boolean isPublishOnClick;

    /**
     * parseIntent must run before initData, which reads the cover path. initView must run before
     * initData and initListener, which both use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_publish);
        parseIntent();
        initView();
        initData();
        initListener();
        ZCMTrace.trace(pageInfo(),"zcm_video_upload_show",from);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the guard here re-enables publishing each time the screen returns to the
        // foreground.
        isPublishOnClick = false;
    }

    private void parseIntent() {

        Intent gotIntent = getIntent();

        if (gotIntent != null) {
            mVideoCoverPath = gotIntent.getStringExtra("video_cover_bitmap_path");
            exportConfigJson = gotIntent.getStringExtra("video_export_config");
            editorEffectJsonString = gotIntent.getStringExtra("video_editor_effect_json");
            from = gotIntent.getStringExtra("video_publish_from");
            // Duration defaults to 0 when the extra is absent.
            mVideoDuration = gotIntent.getLongExtra("video_duration",0);
            // The hasExtra check, plus calling equals on the class-name side, keeps a missing or
            // null value false.
            isFromNewVideoPage = gotIntent.hasExtra("fromSource") && JobCompanyVideoListsV3Activity.class.getSimpleName().equals(gotIntent.getStringExtra("fromSource"));
        }
    }

    private void initView() {
        mHeadBar = (IMHeadBar) findViewById(R.id.publish_header_bar);
        mLayoutRoot = findViewById(R.id.publish_layout_root);
        mImgCover = (SimpleDraweeView) findViewById(R.id.publish_img_cover);
        mTxtTagShow = (TextView) findViewById(R.id.publish_txt_tag_show);
        mRecyclerView = (RecyclerView) findViewById(R.id.publish_recycler_tag);
        mBtnPublish = (Button) findViewById(R.id.publish_btn_publish);
    }

    private void initData() {
        mHeadBar.enableDefaultBackEvent(this);
        mHeadBar.setBackButtonLeftDrawable(R.drawable.video_icon_back_white);
        //标签列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Spacing decoration for the 3-column grid, with 10dp and 15dp converted to pixels for
        // this screen's density.
        RecycleGridViewItemSpace recycleGridViewItemSpace = new RecycleGridViewItemSpace(3,DensityUtil.dip2px(mContext,10), DensityUtil.dip2px(mContext,15));
        mRecyclerView.addItemDecoration(recycleGridViewItemSpace);
        // Both lists are created fresh here, so listeners set up afterwards in initListener can
        // rely on them being non-null.
        videoTags = new ArrayList<>();
        selectedVideoTags = new ArrayList<>();
        for (String defaultTag:DEFAULT_TAGS){
            VideoTag videoTag = new VideoTag(defaultTag);
            videoTags.add(videoTag);
        }
        mAdapter = new VideoTagAdapter(this,videoTags);
        mRecyclerView.setAdapter(mAdapter);

        //设置视频封面图
        if (!StringUtils.isEmpty(mVideoCoverPath)){
            Uri uri = Uri.parse("file://" + mVideoCoverPath);
            mImgCover.setImageURI(uri);
        }else if (!StringUtils.isEmpty(mVideoPath)){
            //或者通过视频地址获取封面图片
            int coverWidth = 540;
            // Keeps the screen's aspect ratio at a width of 540. For example, on a 1080x1920
            // screen: 540 / 1080 * 1920 = 960. The float cast matters, because integer division
            // 540 / 1080 would give 0.
            int realHeight = (int) ((float) coverWidth / DensityUtil.gettDisplayWidth(mContext) * DensityUtil.gettDisplayHeight(mContext));
            // Grabs the frame at time 0, scaled to the computed width and height.
            Bitmap coverBitmap = ZenveLorUtils.getFrameAtTime(mVideoPath,0,coverWidth,realHeight);
            mImgCover.setImageBitmap(coverBitmap);
        }

    }

    private void initListener() {
        // Sends publish button clicks to this activity's onClick override.
        mBtnPublish.setOnClickListener(this);

        mAdapter.setTagOnClickListener(new VideoTagAdapter.OnTagClickListener() {
            @Override
            public void onClick(View view, final VideoTag tag) {
                // Tapping a selected tag does one of two things. A default tag is simply
                // deselected. A custom tag opens a dialog that can rename it ("更新") or delete it
                // ("删除").
                if (tag.isSelected) {
                    if (!tag.isCustom) {//如果是自带的标签
                        ZCMTrace.trace(pageInfo(),"zcm_video_upload_default_tag_unselect");
                        tag.isSelected = false;
                        view.setSelected(false);
                        // The view state, the tag flag and the selected list are all changed
                        // together, so the grid and the "#tag#" text stay in step.
                        selectedVideoTags.remove(tag);
                        updateShowSelectTag();
                    } else {//自定义标签的更新或删除
                        final TagInputDialogView dialogView = new TagInputDialogView(mContext);
                        dialogView.setEnsureDes("更新");
                        dialogView.setCancelDes("删除");
                        dialogView.setValue(tag.name);
                        dialogView.setTitle("请输入自定义视频标签");
                        dialogView.setOnCancelClickListener(new TagInputDialogView.OnBtnClickListener() {
                            @Override
                            public void onClick(View view, String string) {
                                // Delete removes the custom tag from both lists. Because the
                                // adapter shares videoTags, notifyDataSetChanged drops its cell.
                                VideoPublishActivity.this.videoTags.remove(tag);
                                mAdapter.notifyDataSetChanged();
                                selectedVideoTags.remove(tag);
                                updateShowSelectTag();
                                dialogView.dismiss();
                            }
                        });
                        dialogView.setOnEnsureClickListener(new TagInputDialogView.OnBtnClickListener() {
                            @Override
                            public void onClick(View view, String des) {
                                // An empty or unchanged name just closes the dialog without
                                // touching any state.
                                if (StringUtils.isEmpty(des) || tag.name.equals(des)) {
                                    dialogView.dismiss();
                                    return;
                                }
                                // On invalid characters the dialog stays open, so the user can
                                // correct the text.
                                if (!checkSelfTagValue(des)) {
                                    IMCustomToast.makeText(
                                            mContext.getApplicationContext().getApplicationContext()
                                            , "视频标签仅支持汉子和字母哦～"
                                            , Toast.LENGTH_LONG).show();
                                    return;
                                }
                                VideoTag getTag = null;
                                // Exact, case-sensitive scan over every tag, keeping the last
                                // match. The tag being edited cannot match, because an unchanged
                                // name has already returned.
                                for (VideoTag selfTag : VideoPublishActivity.this.videoTags) {
                                    if (selfTag.name.equals(des)) {
                                        getTag = selfTag;
                                    }
                                }
                                // A clash with an existing custom tag and a clash with a default
                                // tag get different toasts. In both cases the dialog stays open
                                // and nothing is renamed.
                                if (getTag != null) {//在已有标签中找到了相同的
                                    if (getTag.isCustom) {//是自定义的标签
                                        IMCustomToast.makeText(
                                                mContext.getApplicationContext().getApplicationContext()
                                                , "您已添加过这个标签了哦～"
                                                , Toast.LENGTH_LONG).show();
                                    } else {
                                        IMCustomToast.makeText(
                                                mContext.getApplicationContext()
                                                , "您可以直接选择这个视频标签哦~"
                                                , Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    //点击更新的时候
                                    tag.isSelected = true;
                                    // Renames in place. The tag object is already in
                                    // selectedVideoTags, so only the grid and the display text
                                    // need refreshing.
                                    tag.isCustom = true;
                                    tag.name = des;
                                    mAdapter.notifyDataSetChanged();

                                    updateShowSelectTag();
                                    dialogView.dismiss();
                                }
                            }
                        });
                        dialogView.show();
                    }
                } else {

                    // The count comes from the isSelected flags in videoTags. In standard mode,
                    // two selected tags gives 2 < 3, so a third is allowed; three selected tags
                    // shows the limit toast instead.
                    int selectTagCount = 0;//选中了多少个标签
                    for (VideoTag tag_s : videoTags) {
                        if (tag_s.isSelected) {
                            selectTagCount++;
                        }
                    }
                    if (selectTagCount < (isFromNewVideoPage ? 1 : 3)) {
                        tag.isSelected = true;
                        view.setSelected(true);
                        selectedVideoTags.add(tag);
                        updateShowSelectTag();

                        ZCMTrace.trace(pageInfo(),"zcm_video_upload_default_tag_unselect");
                    } else {
                        String str = isFromNewVideoPage ? "最多只能选一个标签哦～" : "最多只能选三个标签哦～";
                        IMCustomToast.makeText(
                                mContext.getApplicationContext()
                                , str
                                , Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        mAdapter.setOnAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both trace events fire on every tap of the add cell, before the cap is checked.
                ZCMTrace.trace(pageInfo(),"zcm_video_upload_custom_tag_click");
                ZCMTrace.trace(pageInfo(),"zcm_video_upload_custom_tag_show");
                int selectTagCount = 0;//选中了多少个标签
                for (VideoTag tag : videoTags) {
                    if (tag.isSelected) {
                        selectTagCount++;
                    }
                }
                // The input dialog opens only while below the cap. Since a new custom tag is added
                // already selected, adding one can never push the selection past the limit.
                if (selectTagCount < (isFromNewVideoPage ? 1 : 3)) {
                    final TagInputDialogView dialogView = new TagInputDialogView(mContext);
                    dialogView.setEnsureDes("确认");
                    dialogView.setCancelDes("取消");
                    dialogView.setTitle("请输入自定义视频标签");
                    dialogView.setOnCancelClickListener(new TagInputDialogView.OnBtnClickListener() {
                        @Override
                        public void onClick(View view, String string) {
                            ZCMTrace.trace(pageInfo(),"zcm_video_upload_custom_tag_cancel");
                            dialogView.dismiss();
                        }
                    });
                    dialogView.setOnEnsureClickListener(new TagInputDialogView.OnBtnClickListener() {
                        @Override
                        public void onClick(View view, String des) {
                            ZCMTrace.trace(pageInfo(),"zcm_video_upload_custom_tag_confirm");
                            // Empty input closes the dialog and adds nothing.
                            if (StringUtils.isEmpty(des)) {
                                dialogView.dismiss();
                                return;
                            }
                            if (!checkSelfTagValue(des)) {
                                IMCustomToast.makeText(mContext.getApplicationContext()
                                        , "视频标签仅支持汉字和字母哦～"
                                        , IMCustomToast.TYPE_ALERT).show();
                                return;
                            }

                            // Same duplicate lookup as the rename path: exact name match, last
                            // match kept.
                            VideoTag getTag = null;
                            for (VideoTag tag : VideoPublishActivity.this.videoTags) {
                                if (tag.name.equals(des)) {
                                    getTag = tag;
                                }
                            }
                            if (getTag != null) {//在已有标签中找到了相同的
                                if (getTag.isCustom) {//是自定义的标签
                                    IMCustomToast.makeText(
                                            mContext.getApplicationContext()
                                            , "您已添加过这个标签了哦～"
                                            , IMCustomToast.TYPE_ALERT).show();

                                } else {
                                    IMCustomToast.makeText(mContext.getApplicationContext()
                                            , "您可以直接选择这个视频标签哦~"
                                            , IMCustomToast.TYPE_ALERT).show();
                                }
                            } else {
                                //==========增加自定义标签
                                VideoTag addTag = new VideoTag(des);
                                // The new tag is appended to the end of the grid and pre-selected,
                                // so both lists grow by one.
                                addTag.isSelected = true;
                                addTag.isCustom = true;
                                videoTags.add(addTag);
                                mAdapter.notifyDataSetChanged();
                                selectedVideoTags.add(addTag);
                                updateShowSelectTag();
                                dialogView.dismiss();
                                ZCMTrace.trace(pageInfo(),"zcm_video_upload_custom_tag_add");
                            }
                        }
                    });
                    dialogView.show();
                } else {
                    String str = isFromNewVideoPage ? "最多只能选一个标签哦～" : "最多只能选三个标签哦～";
                    IMCustomToast.makeText(
                            mContext.getApplicationContext()
                            , str
                            , IMCustomToast.TYPE_ALERT).show();
                }
            }
        });
    }

    /**
     * Builds "#name# " for each selected tag. For example, A and B give "#A# #B# ". An empty list
     * sets empty text, which clears the display.
     */
    private void updateShowSelectTag() {
        StringBuilder selectTagNames = new StringBuilder();
        for (int i = 0; i < selectedVideoTags.size(); i++) {
            VideoTag tag = selectedVideoTags.get(i);
            selectTagNames.append("#");
            selectTagNames.append(tag.name);
            selectTagNames.append("# ");
        }
        mTxtTagShow.setText(selectTagNames.toString());
    }

    @Override
    public void onClick(View v) {
        // Calling super first keeps the base class's click handling; the publish logic below runs
        // only for the publish button id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.publish_btn_publish){
            // At least one tag is required. The trace event and publishVideo run only after this
            // check passes.
            if (selectedVideoTags == null || selectedVideoTags.size() == 0){
                IMCustomToast.makeText(
                        mContext.getApplicationContext()
                        , "请至少选择一个主题标签～"
                        , IMCustomToast.TYPE_ALERT).show();
                return;
            }
            ZCMTrace.trace(pageInfo(),"zcm_video_upload_upload_click",from);
            publishVideo();
        }
    }

    private void publishVideo() {
        // 防止重复发布
        if(isPublishOnClick){
            return;
        }
        // The flag is set before any work, so extra taps before finish() return early. Only
        // onResume clears it.
        isPublishOnClick = true;
        PublishVideoVo vo = new PublishVideoVo();
        vo.setVideoName(PublishVideoManager.getVideoUplaodName());
        vo.setExportConfig(exportConfigJson);
        vo.setVideoCoverPath(mVideoCoverPath);
        vo.setEditJsonString(editorEffectJsonString);
        vo.setCurrentState(PublishVideoVo.STATE.WAITING);
        vo.setDuration(mVideoDuration);
        vo.setFromType(from);
        // This local variable hides the videoTags field for the rest of the method.
        StringBuilder videoTags = new StringBuilder();
        if (selectedVideoTags != null) {
            for (VideoTag tag: selectedVideoTags) {
                videoTags.append(tag.name);
                videoTags.append(",");
            }
            String tagString = videoTags.toString();
            // Drops the trailing comma: ["A","B"] gives "A,B," and then "A,B". With no tags, the
            // string has no comma and stays "". Tag names cannot contain commas, since
            // checkSelfTagValue rejects them.
            if (tagString.contains(",")) {
                int index = tagString.lastIndexOf(",");
                videoTags = new StringBuilder(tagString.substring(0, index));
            }
        }
        vo.setVideoTags(videoTags.toString());
        // Order after the handoff: the VO goes to the upload manager, is broadcast as
        // "video_publish_event", "video_activity_destroy_event" is posted, the video home route
        // opens, and this screen finishes.
        PublishVideoManager.getInstance().startPublishVideo(vo);
        RxBus.getInstance().postEvent(new SimpleEvent<PublishVideoVo>("video_publish_event", vo));
        RxBus.getInstance().postEmptyEvent("video_activity_destroy_event");
        ARouter.getInstance().build("/video/company_video_home_v3").navigation();
        finish();
    }

    // 校验输入的自定义标签
    private boolean checkSelfTagValue(String value) {
        // Trimming affects only this validation copy. The callers store the original string, so
        // surrounding spaces pass this check but stay in the saved tag name.
        String tempValue = value;
        if (!TextUtils.isEmpty(tempValue)) {
            tempValue = tempValue.trim();
        }
        // Accepts only ASCII letters and CJK ideographs from U+4E00 to U+9FA5. For example, "ab中"
        // matches, while "a1" and "a b" do not. Because of the `*`, an empty string also matches,
        // so both callers check for empty input first.
        String reg = "^[a-zA-Z\\u4E00-\\u9FA5]*$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(tempValue);
        boolean result = matcher.matches();
        if (result) {
            return true;
        }
        return false;
    }

    /**
     * Read access to the one-tag mode flag for code outside this activity.
     */
    public boolean isFromNewVideoPage() {
        return isFromNewVideoPage;
    }
}
