/*
 * Shows a picture picker that switches between an empty-state layout and a drag-sortable grid of
 * image paths. While the grid holds fewer than the maximum number of pictures, a DEFAULT_TAG
 * placeholder cell is appended to it. Tapping the add button or the placeholder notifies the
 * listener and, if enabled, opens a two-choice action sheet whose picks are forwarded to that
 * listener. Callers must set a non-negative maximum before addPictureData has any effect, and they
 * need to supply a listener and a FragmentManager. The context must be an Activity.
 */
package com.dortefen.bangjob.ganji.common.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMDragGridView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;
import java.util.List;

public class GanjiCompanySelectView2 extends LinearLayout
        implements IActionSheetListener, IMDragGridView.OnClickItemListener {
    /**
     * The order matters: onOtherButtonClick maps the tapped index back into this array and
     * compares the title with "拍照", the take-picture option.
     */
    private static final String[] mActionSheetTitle = new String[]{"拍照", "从相册选择"};

    /**
     * Sentinel entry in mImageList that marks the placeholder cell; getPictureData strips it from
     * what callers receive.
     */
    private static final String DEFAULT_TAG = "DEFAULT";
    /**
     * 最大能选择的图片数量
     */
    private int maxPictureCount = -1;

    private boolean useDefaultActionSheet = true;
    private GanjiDragPublishPictureAdapter mAdapter;
    private final int GRIDE_VIEW_COLUMN_NUM = 4;
    private IMImageView mBtnAddPhoto, icon_unread;
    private FragmentManager mFragmentManager;
    /**
     * Holds the real picture paths plus at most one trailing DEFAULT_TAG. The adapter is given
     * this same list object, so grid positions index straight into it.
     */
    private ArrayList<String> mImageList;
    private ISelectPictureListener mListener;
    private IMLinearLayout default_view_layout;
    private IMRelativeLayout text_area;

    /**
     * In edit mode initData is skipped and this stays null, which makes addPictureData return
     * early.
     */
    private List<View> viewPagerData;

    public ViewGroup mParentSV;
    private IMTextView leftText, tipTextView;
    private IMDragGridView mGridView;

    public GanjiCompanySelectView2(Context context) {
        this(context, null);
    }

    public GanjiCompanySelectView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is accepted but not forwarded to the superclass constructor.
     */
    public GanjiCompanySelectView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        // 这句话别删,否则无法在eclipse/adt中预览
        if (isInEditMode()) {
            return;
        }

        this.initData();
        this.initView();
    }

    public void setUseDefaultActionSheet(boolean useDefaultActionSheet) {
        this.useDefaultActionSheet = useDefaultActionSheet;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void setMaxPicture(int max) {
        this.maxPictureCount = max;
    }

    public int getMaxPicture() {
        return maxPictureCount;
    }

    public void setListener(ISelectPictureListener listener) {
        this.mListener = listener;
        // The adapter is created in initView, so this must be called after construction has
        // finished.
        this.mAdapter.setCustomListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void initData() {
        {
            // A non-Activity context fails construction with an Error instead of producing a
            // half-built view.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                throw new Error("Context必须是Activity");
            }
        }
        this.viewPagerData = new ArrayList<View>();
        this.mImageList = new ArrayList<String>();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);

        View view = View.inflate(this.getContext(), R.layout.job_im_select_picture_view_layout, this);

        default_view_layout = view.findViewById(R.id.default_view_layout);
        text_area = view.findViewById(R.id.text_area);
        icon_unread = view.findViewById(R.id.icon_unread);
        mBtnAddPhoto = view.findViewById(R.id.add_picture);
        mBtnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (mListener != null) {
                    mListener.onAddPicBtnClick();
                }
                if (useDefaultActionSheet) {
                    ActionSheet.createBuilder(getContext(), mFragmentManager)
                            .setCancelButtonTitle(R.string.cancel)
                            .setOtherButtonTitles(mActionSheetTitle)
                            .setCancelableOnTouchOutside(true)
                            .setListener(GanjiCompanySelectView2.this)
                            .show();
                }
            }
        });

        mAdapter = new GanjiDragPublishPictureAdapter(getContext(), new ArrayList<>());
        mGridView = view.findViewById(R.id.pic_grid);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnClickItemListener(this);

        // The grid is configured to use a 600 ms drag response delay and the column count above.
        mGridView.setDragResponseMS(600);
        mGridView.setNumColumns(GRIDE_VIEW_COLUMN_NUM);
        tipTextView = view.findViewById(R.id.job_company_info_pic_tip);

        leftText = view.findViewById(R.id.left_text);
    }

    @Override
    public void onDismiss(Fragment fragment, boolean isCancel) {
    }

    /**
     * The position indexes mImageList directly, because the adapter was given that same list in
     * addPictureData.
     */
    @Override
    public void onClickItem(int position) {
        // 获取当前点击的图片数据
        String name = this.mImageList.get(position);
        if (DEFAULT_TAG.equals(name)) {
            if (mListener != null) {
                mListener.onAddPicBtnClick();
            }
            if (useDefaultActionSheet) {
                ActionSheet.createBuilder(getContext(), this.mFragmentManager)
                        .setCancelButtonTitle(R.string.cancel)
                        .setOtherButtonTitles(mActionSheetTitle)
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
            }
        } else {
            // Callers receive a copy without the placeholder, together with the tapped path.
            this.mListener.onClickPicture(this.getPictureData(), name);
        }
    }

    /**
     * 去掉列表中所有的占位项.
     */
    private ArrayList<String> cleanPictureDataDefault(ArrayList<String> picList) {
        // Removes every DEFAULT_TAG occurrence in place and returns the same list object it was
        // given.
        int index = picList.indexOf(DEFAULT_TAG);
        while (index >= 0) {
            picList.remove(index);
            index = picList.indexOf(DEFAULT_TAG);
        }
        return picList;
    }

    /**
     * 获取图片列表
     */
    public ArrayList<String> getPictureData() {
        // The copy lets the live list keep its placeholder while callers get only real paths.
        final ArrayList<String> pics = new ArrayList<String>();
        if (this.mImageList != null) {
            pics.addAll(this.mImageList);
        }
        return this.cleanPictureDataDefault(pics);
    }

    /**
     * 添加图片列表到界面上
     *
     * @param list  图片路径列表
     * @param isNew 为true时替换原有的图片列表
     */
    public void addPictureData(List<String> list, boolean isNew) {
        if (list == null || this.viewPagerData == null || maxPictureCount < 0) {
            return;
        }
        showData("ADDbefore");


        //isNew = true，替换成新的图片列表
        if (isNew) {
            // Replacement mode copies the input, so later changes to the caller's list do not
            // affect the grid.
            ArrayList<String> origin_listArrayList = new ArrayList<>();
            origin_listArrayList.addAll(list);
            mImageList = origin_listArrayList;
            //先前的全部都替换掉不需要再追加了。

        } else {
            //把原本的相同的图片都先删除
            ArrayList<String> origin_listArrayList = new ArrayList<>();
            origin_listArrayList.addAll(mImageList);
            // Iterating backwards keeps indices valid after each removal. For example, [a, b,
            // DEFAULT] merged with [b, c] first becomes [a, DEFAULT], then [a, DEFAULT, b, c];
            // duplicates end up moved to the end.
            for (int k = origin_listArrayList.size() - 1; k >= 0; k--) {
                String pic = origin_listArrayList.get(k);
                for (String local_pic : list) {
                    if (local_pic.equals(pic)) {
                        origin_listArrayList.remove(k);
                        break;
                    }
                }
            }
            origin_listArrayList.addAll(list);
            mImageList = origin_listArrayList;
        }
        // A placeholder left from the previous call can sit mid-list after an append, so it is
        // removed before counting.
        cleanPictureDataDefault(mImageList);

        // 到这里列表里只有图片数据，需要显示占位项时再追加

        if (mImageList.size() == 0) {
            default_view_layout.setVisibility(View.VISIBLE);
            mAdapter.setListData(new ArrayList<>());
            mGridView.setVisibility(View.GONE);
            return;
        }

        default_view_layout.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
        // The grid limits receive the real picture count, before any placeholder is appended.
        mGridView.setMaxCount(this.getMaxPicture());
        mGridView.setItemCount(mImageList.size());

        //图片列表小于最大数时，需要增加一个占位图

        if (mImageList.size() < maxPictureCount) {
            mImageList.add(DEFAULT_TAG);
        }
        showData("ADDafter");

        /*
         * 刷新图片列表
         */
        mAdapter.setListData(mImageList);
    }

    @Override
    public void onOtherButtonClick(Fragment fragment, int index) {
        // The index refers to mActionSheetTitle, so index 0 goes to the take-picture callback and
        // any other index goes to album selection.
        if ("拍照".equals(mActionSheetTitle[index])) {
            // 拍照
            mListener.onClickTakePicture();
        } else {
            mListener.onSelectPicture();
        }
    }

    /**
     * A null argument is ignored; the grid is linked to the scroll view only if the grid already
     * exists.
     */
    public void setParentSV(ScrollView sv) {
        if (sv == null) {
            return;
        }
        this.mParentSV = sv;
        if (mGridView != null) {
            mGridView.setParentSV(mParentSV);
        }

    }

    /**
     * Logs the tag, the list size and each entry by index.
     */
    private void showData(String tag) {
        if (mImageList != null) {
            Logger.td("BUGFIX", "CarSelect " + tag + " size " + mImageList.size());
            for (int i = 0; i < mImageList.size(); i++) {
                Logger.td("BUGFIX", i + " " + mImageList.get(i));
            }
        } else {
            Logger.td("BUGFIX", tag + " list is null");
        }

    }

    /**
     * 图片选择相关的回调
     */
    public static interface ISelectPictureListener {
        /**
         * 全部图片加载成功的回调
         */
        void onFinishImageLoaderAllPictureSuccess();

        /**
         * 图片加载失败的回调
         */
        void onFinishImageLoaderAllPictureFail();

        /**
         * 添加按钮的回调
         */
        void onAddPicBtnClick();

        /**
         * 点击图片的回调
         */
        void onClickPicture(List<String> paths, String currentPath);

        /**
         * 当用户点击拍照时，触发这里
         */
        void onClickTakePicture();

        /**
         * 当用户点击从相册选择时，触发这里
         */
        void onSelectPicture();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setTipVisibility(int vis) {
        if (tipTextView != null) {
            tipTextView.setVisibility(vis);
        }
    }


    public void setNumColumns(int numColumns) {
        mGridView.setNumColumns(numColumns);
    }

    public void setLeftTextGone() {
        leftText.setVisibility(View.GONE);
        icon_unread.setVisibility(View.GONE);
    }

    public void setTipText(String tip) {
        tipTextView.setText(tip);
    }

    public void hasHeadIcon(Boolean bool) {
        mAdapter.setHasHeadIcon(bool);
    }

    /**
     * Rebuilds the empty-state layout so that text_area comes first and the add button second.
     */
    public void setTextLeft() {
        default_view_layout.removeAllViews();
        default_view_layout.addView(text_area);
        default_view_layout.addView(mBtnAddPhoto);
    }

    /**
     * Runs the same path as a real tap on the add button.
     */
    public void forceClick() {
        if (mBtnAddPhoto != null) {
            mBtnAddPhoto.performClick();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is given the new screen width and redrawn, so cell sizes follow rotation.
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        mAdapter.changeScreenWidth(widthPixels, true);

        mAdapter.notifyDataSetChanged();
    }
}
