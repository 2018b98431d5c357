/*
 * Shows a full-screen choice between a suitable and an unsuitable rating, each with its own grid
 * of selectable tags. It reports the chosen category and the selected tag values to a
 * SuitableNextListener. Tag strings become AIVideoReportItemTag lists either in the constructor or
 * through addTagRes, and show() refuses to open until both lists exist. onCreate binds the list
 * for the current category to a VideoSuitTagAdapter; switching categories saves the adapter's
 * current data back into the list being left, then loads the other list. Dismiss empties both
 * lists and releases the adapter.
 */
package com.dortefen.client.module.video.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.view.adapter.VideoSuitTagAdapter;
import com.dortefen.client.module.video.vo.AIVideoReportItemTag;

import java.util.ArrayList;
import java.util.List;

public class AIVideoSetSuitableDialog extends RxDialog implements View.OnClickListener {

    private TextView mCloseImg;
    private View mContainer;
    private View mSuitableView;
    private View mNoSuitableView;
    private TextView mSuitTitle;
    private TextView mUnSuitTitle;
    private ImageView mSuitIcon;
    private ImageView mUnSuitIcon;
    private RxActivity mContext;
    /**
     * Which category is shown and highlighted; true means the suitable list. It decides which list
     * onCreate loads and which list changeReportType writes back into.
     */
    private boolean isSuit = true;
    /**
     * Both tag lists keep each tag's enable state across category switches; with the RxActivity
     * constructor they stay null until addTagRes receives two non-null lists.
     */
    private List<AIVideoReportItemTag> suitableReportTags;
    private List<AIVideoReportItemTag> unSuitableReportTags;

    private VideoSuitTagAdapter mAdapter;
    private RecyclerView mTagContainer;
    private SuitableNextListener suitableNextListener;
    private Button mSendReportBtn;

    /**
     * The other constructor stores mContext only when given an RxActivity; otherwise it stays null,
     * so changeSuitModel skips all styling and the grid manager gets a null context.
     */
    public AIVideoSetSuitableDialog(RxActivity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Builds both tag lists at once, so show() can open the dialog without a call to addTagRes; a
     * null tag list becomes an empty list, not null.
     */
    public AIVideoSetSuitableDialog(Context context, int theme, boolean suit, List<String> suitableTags, List<String> noSuitableTags) {
        super(context, theme);
        this.isSuit = suit;
        if (context instanceof RxActivity) {
            this.mContext = (RxActivity) context;
        }
        suitableReportTags = bindReportTags(suitableTags, true);
        unSuitableReportTags = bindReportTags(noSuitableTags, false);
    }


    /**
     * Replaces both tag lists only when both arguments are non-null; otherwise nothing changes.
     * Existing list objects are cleared and refilled rather than replaced, and every rebuilt tag
     * starts unselected.
     */
    public void addTagRes(List<String> suitableTags, List<String> noSuitableTags) {
        if (suitableTags != null && noSuitableTags != null) {
            List<AIVideoReportItemTag> suitTags = bindReportTags(suitableTags, true);
            if (suitableReportTags == null) {
                suitableReportTags = new ArrayList<>();
            } else {
                suitableReportTags.clear();
            }
            suitableReportTags.addAll(suitTags);
            List<AIVideoReportItemTag> unSuitTags = bindReportTags(noSuitableTags, false);
            if (unSuitableReportTags == null) {
                unSuitableReportTags = new ArrayList<>();
            } else {
                unSuitableReportTags.clear();
            }
            unSuitableReportTags.addAll(unSuitTags);
        }
    }

    /**
     * Converts strings into unselected tags and skips null entries. The id is the category prefix
     * followed by the position in the input list, so the fourth suitable string gets "103" and the
     * twelfth unsuitable one "2011". The index keeps that same position, so a skipped null leaves
     * a gap in the indexes.
     */
    private List<AIVideoReportItemTag> bindReportTags(List<String> tags, boolean suitable) {
        List<AIVideoReportItemTag> tagList = new ArrayList<>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                String tagStr = tags.get(i);
                if (tagStr != null) {
                    AIVideoReportItemTag itemTag = new AIVideoReportItemTag();
                    itemTag.setEnable(false);
                    if (suitable) {
                        itemTag.setId("10" + i);
                    } else {
                        itemTag.setId("20" + i);
                    }
                    itemTag.setIndex(i);
                    itemTag.setValue(tagStr);
                    tagList.add(itemTag);
                }
            }
        }
        return tagList;
    }

    public void setSuitableNextListener(SuitableNextListener suitableNextListener) {
        this.suitableNextListener = suitableNextListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag is only applied on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 设置为透明状态栏
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ai_video_set_suitable_dialog);
        // initView must run before addEvaluateTags, because it finds the RecyclerView the adapter
        // is attached to, and before initListener, which uses the views it looks up.
        initView();
        addEvaluateTags(isSuit ? suitableReportTags : unSuitableReportTags);
        initListener();
    }

    private void initView() {
        mContainer = findViewById(R.id.ai_video_set_suitable_container);
        mCloseImg = findViewById(R.id.ai_video_suitable_close_img);
        mSuitableView = findViewById(R.id.ai_video_suitable_container);
        mNoSuitableView = findViewById(R.id.ai_video_no_suitable_container);
        mSuitTitle = findViewById(R.id.tv_suit_btn_title);
        mUnSuitTitle = findViewById(R.id.tv_unsuit_btn_title);
        mSuitIcon = findViewById(R.id.iv_suit_btn_icon);
        mUnSuitIcon = findViewById(R.id.iv_unsuit_btn_icon);
        mSendReportBtn = findViewById(R.id.btn_send_report);
        mTagContainer = findViewById(R.id.ai_video_evaluate_tag_root);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mTagContainer.setLayoutManager(manager);
        mTagContainer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        changeSuitModel();
    }

    /**
     * Restyles both buttons so the chosen one is filled (green for suitable, orange for
     * unsuitable) with white text, and the other is white with grey text. Nothing is restyled when
     * the dialog was built without an RxActivity.
     */
    private void changeSuitModel() {
        if (mContext != null && mContext.getResources() != null) {
            if (mSuitableView != null) {
                mSuitableView.setBackgroundResource(isSuit ? R.drawable.bg_ai_video_suitable_bt_bg_green : R.drawable.bg_ai_video_suitable_bt_bg_white);
            }
            if (mSuitIcon != null) {
                mSuitIcon.setBackgroundResource(isSuit ? R.drawable.icon_suit_green_default : R.drawable.icon_suit_default);
            }
            if (mSuitTitle != null) {
                int titleColor = isSuit ? Color.parseColor("#FFFFFF") : Color.parseColor("#555555");
                mSuitTitle.setTextColor(titleColor);
            }
            if (mNoSuitableView != null) {
                mNoSuitableView.setBackgroundResource(isSuit ? R.drawable.bg_ai_video_suitable_bt_bg_white : R.drawable.bg_ai_video_suitable_bt_bg_orange);
            }
            if (mUnSuitIcon != null) {
                mUnSuitIcon.setBackgroundResource(isSuit ? R.drawable.icon_unsuit_unselect : R.drawable.icon_unsuit_select);
            }
            if (mUnSuitTitle != null) {
                int titleColor = isSuit ? Color.parseColor("#555555") : Color.parseColor("#FFFFFF");
                mUnSuitTitle.setTextColor(titleColor);
            }
        }
    }

    /**
     * The first call creates the adapter for the given list. Later calls hand the new list and the
     * current category to the same adapter.
     */
    private void addEvaluateTags(List<AIVideoReportItemTag> tags) {
        if (mAdapter == null) {
            mAdapter = new VideoSuitTagAdapter(mContext, tags, isSuit);
            mTagContainer.setAdapter(mAdapter);
        } else {
            mAdapter.updateDataSource(tags, isSuit);
        }
    }

    private void initListener() {
        mContainer.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mSuitableView.setOnClickListener(this);
        mNoSuitableView.setOnClickListener(this);
        mSendReportBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (AndroidUtil.isFastClick()) {//过滤快速点击
            return;
        }
        // Tapping the close icon or the surrounding container closes the dialog and fires
        // onDialogClose.
        if (R.id.ai_video_suitable_close_img == v.getId() ||
                R.id.ai_video_set_suitable_container == v.getId()) {
            Dismiss(true);
        } else if (R.id.ai_video_suitable_container == v.getId()) {
            //合适
            changeReportType(true);
            // The listener is notified even when the tapped category is already shown or the
            // switch was skipped.
            if (suitableNextListener != null)
                suitableNextListener.suitableCheckOnClick();

        } else if (R.id.ai_video_no_suitable_container == v.getId()) {
            //不合适
            changeReportType(false);
            if (suitableNextListener != null)
                suitableNextListener.noSuitableCheckOnClick();

        } else if (R.id.btn_send_report == v.getId()) {
            // Without a listener the send button does nothing and the dialog stays open.
            // Dismiss(false) clears state without calling onDialogClose, so a sent report is not
            // also reported as a close.
            if (suitableNextListener != null) {
                suitableNextListener.sendReportOnClick(isSuit, getAllSelectTags());
                Dismiss(false);
            }
        }
    }


    //切换分类
    private void changeReportType(boolean suit) {
        // Switching is ignored until the adapter has its data; the listener is still notified.
        if (mAdapter != null && mAdapter.getCurrentData() != null) {
            if (suit != isSuit) {//切换时才需要重新赋值
                // The adapter's data carries the user's tag selections; copying it back into the
                // list being left means returning to that category restores them.
                List<AIVideoReportItemTag> currentList = mAdapter.getCurrentData();
                List<AIVideoReportItemTag> oldData;
                if (isSuit) {
                    oldData = suitableReportTags;
                } else {
                    oldData = unSuitableReportTags;
                }
                oldData.clear();
                oldData.addAll(currentList);
                // isSuit flips before addEvaluateTags so the adapter receives the new category
                // flag; at this point suit equals the new isSuit.
                isSuit = !isSuit;
                addEvaluateTags(suit ? suitableReportTags : unSuitableReportTags);
                changeSuitModel();
            }
        }
    }

    private void checkTagSelect(AIVideoReportItemTag reportItemTag, View view) {
        if (view != null && reportItemTag != null) {
            view.setSelected(reportItemTag.isEnable());
            TextView tvTagName = view.findViewById(R.id.layout_tag_content);
            if (tvTagName != null) {
                if (reportItemTag.isEnable()) {
                    tvTagName.setTextColor(Color.parseColor("#ff704f"));
                } else {
                    tvTagName.setTextColor(Color.parseColor("#595959"));
                }
            }
        }
    }

    /**
     * The lists are cleared rather than set to null, so show() would open again but with empty
     * grids until addTagRes refills them. Passing true also fires onDialogClose.
     */
    public void Dismiss(boolean onCloseCallback) {
        if (suitableReportTags != null) {
            suitableReportTags.clear();
        }
        if (unSuitableReportTags != null) {
            unSuitableReportTags.clear();
        }
        if (mAdapter != null) {
            mAdapter.release();
        }
        this.dismiss();
        if (onCloseCallback && suitableNextListener != null) {
            suitableNextListener.onDialogClose();
        }
    }

    @Override
    public void show() {
        // The lists are null only with the RxActivity constructor before addTagRes; in that case
        // the dialog just logs and stays hidden.
        if (suitableReportTags == null || unSuitableReportTags == null) {
            Logger.d("AIVideoSetSuitableDialog", "请先初始标签配置");
        } else {
            super.show();
        }
    }

    /**
     * Only sets the flag; it neither restyles the buttons nor reloads the grid, so it shapes the
     * view only when it is set before onCreate builds it.
     */
    public void isSuitable(boolean suitable) {
        this.isSuit = suitable;
    }

    /**
     * Returns the values of enabled tags with non-empty text, in the adapter's order; without an
     * adapter the result is empty.
     */
    private List<String> getAllSelectTags() {
        List<String> selectTags = new ArrayList<>();
        if (mAdapter != null && !mAdapter.getCurrentData().isEmpty()) {
            for (int i = 0; i < mAdapter.getCurrentData().size(); i++) {
                AIVideoReportItemTag tag = mAdapter.getCurrentData().get(i);
                if (tag != null && tag.isEnable() && !TextUtils.isEmpty(tag.getValue())) {
                    selectTags.add(tag.getValue());
                }
            }
        }
        return selectTags;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, Dismiss(true) clears the lists, releases the adapter
        // and fires onDialogClose, just as the close icon does.
        super.onBackPressed();
        Dismiss(true);
    }

    public interface SuitableNextListener {
        /**
         * Receives the shown category and the selected tag values; it is called just before the
         * dialog dismisses itself.
         */
        void sendReportOnClick(boolean isSuit, List<String> reportTags);

        void suitableCheckOnClick();

        void noSuitableCheckOnClick();

        void onDialogClose();
    }
}
