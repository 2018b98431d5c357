/*
 * Lets the user pick pictures: an empty-state area with an add button shows while nothing is
 * chosen, and a drag-sortable grid shows once pictures exist. Chosen paths live in mImageList,
 * which may end with the DEFAULT placeholder that the grid shows as an add tile while under the
 * limit; getPictureData strips every placeholder. Taps on the add button or placeholder notify the
 * ISelectPictureListener and, unless disabled, open an ActionSheet whose choice goes to that
 * listener. Hosts call setMaxPicture with a non-negative value first, because addPictureData
 * ignores input while the limit is negative.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.app.Activity;
import android.content.Context;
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
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangbang.uicomponents.v2.adapter.JobDragPublishPictureAdapter;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择组件
 */
public class JobCompanySelectView2 extends LinearLayout implements IActionSheetListener, IMDragGridView.OnClickItemListener {
    //ActionSheetButton文字
    private static final String[] mActionSheetTitle = new String[]{"拍照", "从相册"
            + "选择"};
    private IMDragGridView mGridView;
    private IMLinearLayout default_view_layout;
    private JobDragPublishPictureAdapter mAdapter;
    private ArrayList<String> mImageList;
    private List<View> viewPagerData;
    private ISelectPictureListener mListener;//回调接口
    private FragmentManager mFragmentManager;// activity should setFragmentManager()
    /**
     * -1 means no limit has been set, and addPictureData returns without effect in that state.
     */
    private int maxPictureCount = -1;// 最多选择的图片数量
    /**
     * When false, taps on the add button or placeholder only notify the listener and no
     * ActionSheet opens.
     */
    private boolean useDefaultActionSheet = true;// 使用默认的ActionSheet
    private IMImageView mBtnAddPhoto;
    private IMImageView icon_unread;
    private IMTextView leftText;
    private IMRelativeLayout text_area;
    private IMTextView tipTextView;
    public ViewGroup mParentSV;

    /**
     * List entry for the add tile at the end of the grid; cleanPictureDataDefault removes every
     * occurrence.
     */
    private static final String DEFAULT_TAG = "DEFAULT";

    public JobCompanySelectView2(Context context) {
        this(context, null);
    }

    public JobCompanySelectView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor nothing is built, so the fields stay null there.
     */
    public JobCompanySelectView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        if (isInEditMode()) return;
        initData();
        initView();
    }

    /**
     * 设置是否使用默认的ActionSheet
     */
    public void setUseDefaultActionSheet(boolean useDefaultActionSheet) {
        this.useDefaultActionSheet = useDefaultActionSheet;
    }

    /**
     * 设置FragmentManager
     */
    public void setFragmentManager(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 设置最多图片数量
     */
    public void setMaxPicture(int max) {
        maxPictureCount = max;
    }

    /**
     * 获得最多可添加图片数
     */
    public int getMaxPicture() {
        return maxPictureCount;
    }

    /**
     * 设置接口IListener
     */
    public void setListener(ISelectPictureListener listener) {
        // Also hands the listener to the adapter; mAdapter exists once initView has run in the
        // constructor.
        mListener = listener;
        mAdapter.setCustomListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 初始化传进来的引用参数
     */
    private void initData()  {

        // The context must be an Activity, otherwise construction throws Error.
        if (!(getContext() instanceof Activity)) throw new Error("Context必须是Activity");
        Activity mActivity = (Activity) getContext();
        DisplayMetrics mDM = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(mDM);
        viewPagerData = new ArrayList<View>();

        mImageList = new ArrayList<String>();
    }

    /**
     * 初始化这个View
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates into this vertical LinearLayout itself, so the lookups below find its own
        // children.
        View view = View.inflate(getContext(), R.layout.job_im_select_picture_view_layout, this);
        default_view_layout = (IMLinearLayout) view.findViewById(R.id.default_view_layout);
        text_area = (IMRelativeLayout) view.findViewById(R.id.text_area);
        icon_unread = (IMImageView) view.findViewById(R.id.icon_unread);

        mBtnAddPhoto = (IMImageView) view.findViewById(R.id.add_picture);

        //添加一个按钮
        mBtnAddPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the tap first, then the sheet opens when the default sheet is
                // in use.
                if (mListener != null)
                    mListener.onAddPicBtnClick();
                if (useDefaultActionSheet) {
                    // Relies on the FragmentManager passed to setFragmentManager.
                    ActionSheet.createBuilder(getContext(), mFragmentManager)
                            .setCancelButtonTitle(R.string.cancel)
                            .setOtherButtonTitles(mActionSheetTitle)
                            .setCancelableOnTouchOutside(true)
                            .setListener(JobCompanySelectView2.this).show();
                }
            }
        });

        //创建适配器
        mAdapter = new JobDragPublishPictureAdapter(JobCompanySelectView2.this.getContext(), new ArrayList<String>());

        //创建拖拽GridView
        mGridView = (IMDragGridView) view.findViewById(R.id.pic_grid);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnClickItemListener(this);

        //设置开始拖拽时间
        mGridView.setDragResponseMS(600);
        //tip
        tipTextView = (IMTextView) view.findViewById(R.id.job_company_info_pic_tip);
        leftText = (IMTextView) view.findViewById(R.id.left_text);
    }


    /**
     * 图片点击事件
     *
     * @param position 当前图片的位置
     */
    @Override
    public void onClickItem(int position) {
        // Positions are read against mImageList, the list addPictureData last gave the adapter, so
        // the trailing add tile resolves to DEFAULT and behaves like the add button.
        String url = mImageList.get(position);
        if (DEFAULT_TAG.equals(url)) {
            if (mListener != null)
                mListener.onAddPicBtnClick();
            if (useDefaultActionSheet) {
                ActionSheet.createBuilder(JobCompanySelectView2.this.getContext(), mFragmentManager)
                        .setCancelButtonTitle(R.string.cancel)
                        .setOtherButtonTitles(mActionSheetTitle)
                        .setCancelableOnTouchOutside(true)
                        .setListener(JobCompanySelectView2.this).show();
            }
        } else {
            // The listener gets the placeholder-free picture list along with the tapped path.
            mListener.onClickPicture(getPictureData(), url);
        }
    }

    //处理图片List，移除默认图
    private ArrayList<String> cleanPictureDataDefault(ArrayList<String> data) {

        // Removes every DEFAULT entry from the given list in place and returns the same list.
        int indexDefault = data.indexOf(DEFAULT_TAG);
        while (indexDefault >= 0) {
            data.remove(indexDefault);
            indexDefault = data.indexOf(DEFAULT_TAG);
        }
        return data;//去除默认DEFAULT
    }

    /**
     * 得到已选图片列表
     */
    public ArrayList<String> getPictureData() {
        // Works on a copy, so stripping the placeholder and any caller edits leave mImageList
        // untouched.
        ArrayList<String> result = new ArrayList<String>();
        if (mImageList != null)
            result.addAll(mImageList);

        result=cleanPictureDataDefault(result);
        return result;
    }

    /**
     * 添加选中图片列表，并显示到图片网格中
     *
     * @param imageList 图片List
     * @param pic       true：直接使用传入的列表
     */
    public void addPictureData(List<String> imageList, boolean pic) {
        // Input is ignored while no limit is set or the list is null.
        if (imageList == null || viewPagerData == null || maxPictureCount < 0)
            return;

        showData("ADDbefore");

        if (pic) {
            ArrayList<String> result = new ArrayList<String>();
            result.addAll(imageList);

            // With pic true the given list replaces the current one, copied into a new list.
            mImageList = result;
        } else {
            // Starts from the pictures already shown, drops any that also appear in imageList, and
            // then appends imageList, so existing pictures are kept without duplicates.
            ArrayList<String> result = new ArrayList<String>();
            result.addAll(mImageList);
            //去重复
            for (int i = result.size() - 1; i >= 0; i--) {
                String id = result.get(i);
                for (String idExist : imageList) {
                    if (idExist.equals(id)) {
                        result.remove(i);
                        break;
                    }
                }
            }
            result.addAll(imageList);

            mImageList = result;
        }

        // Either branch can still hold the placeholder from the old list or the input, so it is
        // stripped before counting.
        mImageList=cleanPictureDataDefault(mImageList);

        if (mImageList.size() == 0) {
            default_view_layout.setVisibility(View.VISIBLE);
            mAdapter.setListData(new ArrayList<String>());
            mGridView.setVisibility(View.GONE);
            return;
        }

        default_view_layout.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
        // The item count is set before the placeholder is appended, so it counts only real
        // pictures.
        mGridView.setMaxCount(getMaxPicture());
        mGridView.setItemCount(mImageList.size());

        // The add tile appears only below the limit, e.g. with max 9, eight pictures get DEFAULT
        // as a ninth tile and nine pictures get none.
        if (mImageList.size() < maxPictureCount) {
            mImageList.add(DEFAULT_TAG);
        }

        showData("ADDafter");

        mAdapter.setListData(mImageList);

    }

    /**
     * actionSheet 按钮点击监听
     *
     * @param index       0：照相 ， 1：相册
     */
    @Override
    public void onOtherButtonClick(Fragment actionSheet, int index) {
        // The chosen title is compared instead of the index, so "拍照" calls onClickTakePicture and
        // any other button calls onSelectPicture.
        if (mActionSheetTitle[index].equals("拍照")) {
            mListener.onClickTakePicture();
        } else {
            mListener.onSelectPicture();
        }

    }

    /**
     * actionSheet 退出监听
     */
    @Override
    public void onDismiss(Fragment actionSheet, boolean isCancel) {

    }


    /**
     * A null ScrollView is ignored; otherwise it is kept and passed on to the grid.
     */
    public void setParentSV(final ScrollView list) {

        if (list == null) {
            return;
        }
        mParentSV = list;
        if (mGridView != null) {
            mGridView.setParentSV(list);
        }
    }

    public interface ISelectPictureListener {
        public void onAddPicBtnClick();//添加图片按钮
        public void onSelectPicture();//相册选择
        public void onClickTakePicture();//拍照
        public void onFinishImageLoaderAllPictureFail();//图片加载完成对外通知
        public void onFinishImageLoaderAllPictureSuccess();//图片加载完成对外通知
        public void onClickPicture(List<String> picUrlList, String clickUrl);
    }

    /**
     * Logs the tag, the size and each entry under a fixed log tag; it has no effect on state.
     */
    private void showData(String tag) {

        if (mImageList != null) {
            Logger.d("BUGFIX", "CarSelect " + tag + " size " + mImageList.size());
            for (int i = 0; i < mImageList.size(); i++) {
                Logger.d("BUGFIX", i + " " + mImageList.get(i));
            }
        } else {
            Logger.d("BUGFIX", tag + " list is null");
        }
    }

    /**
     * 左边的提示语 正常为无 通过业务来设置
     */
    public void setLeftText(String leftStr) {
        leftText.setText(leftStr);
    }

    /**
     * 控制文案的显示与隐藏
     */
    public void setTipVisibility(int visibility) {

        if (tipTextView != null)
            tipTextView.setVisibility(visibility);
    }

    public void setNumColumns(int i) {
        mGridView.setNumColumns(i);
    }

    /**
     * 控制左边的text不在显示
     */
    public void setLeftTextGone() {

        leftText.setVisibility(GONE);
        icon_unread.setVisibility(GONE);
    }

    /**
     * 设置提示
     */
    public void setTipText(String tip) {
        tipTextView.setText(tip);
    }

    /**
     * 是否显示HeadIcon
     */
    public void hasHeadIcon(Boolean isShow) {
        mAdapter.setHasHeadIcon(isShow);
    }

    /**
     * 交换左右
     */
    public void setTextLeft() {
        // Re-adds the two children in the order text area, then add button, so the text comes
        // first.
        default_view_layout.removeAllViews();

        default_view_layout.addView(text_area);
        default_view_layout.addView(mBtnAddPhoto);
    }


    /**
     * 触发 选择图片的||弹出ActionSheet
     */
    public void forceClick() {
        // Acts like tapping the add button: the listener is notified and the default sheet opens
        // if it is enabled.
        if (mBtnAddPhoto != null) {
            mBtnAddPhoto.performClick();
        }
    }
}
