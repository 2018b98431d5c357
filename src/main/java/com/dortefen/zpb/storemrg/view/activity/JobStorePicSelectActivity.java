/*
 * Lets the user pick up to a set number of local images from a grid and returns their paths to the
 * caller. Intent extras give the limit, the already chosen paths, a folder and a title. Once
 * storage permission is granted, a background task queries MediaStore for images, newest first,
 * attaches mini thumbnails and groups them into a gallery, and the grid shows either every image
 * or one folder's. Grid taps, the preview dialog's callbacks and the bottom bar all edit one
 * shared list, selectedImagePathList. Completing returns the paths both as a string list and as a
 * JSON string, then finishes.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.StorePermissionScene;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreImageGallery;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreLocalImage;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreLocalImagePager;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreLocalImgView;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreSelectPictureGridAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobStorePicSelectActivity extends BaseActivity implements View.OnClickListener,
        JobStoreHeadBar.IOnBackClickListener, JobStoreHeadBar.IOnRightBtnClickListener, JobStoreLocalImagePager.IImageRefresh {
    
    /**
     * Request code for the folder picker; onActivityResult reacts only to this code.
     */
    public static final int ENTER_FOLDER_ACTIVITY_REQUESTCODE = 52901;

    /**
     * Result code set by selectedComplete when paths are returned to the caller.
     */
    public static final int BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE = 51201;

    /**
     * Extra key for the folder path, read both from the starting intent and from the folder
     * picker's reply.
     */
    public static final String FOLDER_PATH = "FOLDER_PATH";

    public static final String TITLE = "TITLE";

    /**
     * Extra key for paths that are already selected; the value is used only when it is an
     * ArrayList.
     */
    public static final String SELECTED_PICTURE = "SELECTED_PICTURE";

    /**
     * Extra key for the maximum number of selectable images; mTotalSize stays 1 when it is absent.
     */
    public static final String SIZE = "SIZE";

    /**
     * Key of the JSON result string, e.g. {"dataList":["/a.jpg","/b.jpg"]} for two selected paths.
     */
    public static final String BUNDLE_RESULT_DATA = "BUNDLE_RESULT_DATA";
    private GridView mGridView;
    private JobStoreSelectPictureGridAdapter mSelectPictureAdapter;
    private AdapterClickListener mAdapterClickListener;

    private TextView mReviewButt;
    private TextView mCompleteButt;

    /**
     * 已选图片
     */
    private ArrayList<String> selectedImagePathList = new ArrayList<String>();

    /**
     * Images shown in the grid; refreshListView replaces it, and adapter positions and view tags
     * index into it.
     */
    private ArrayList<JobStoreLocalImage> mImagesList = new ArrayList<JobStoreLocalImage>();
    /**
     * Gallery rebuilt on every load; listAllDir puts each image into it while the query runs.
     */
    private JobStoreImageGallery mImageGallery;

    /**
     * 最多可选多少张图片
     */
    private int mTotalSize = 1;

    private JobStoreHeadBar mHeadBar;
    private String mFolderPath;
    private String mTitle;
    /**
     * False while a load runs, set to true in onPostExecute even when the activity is finishing.
     */
    boolean mIsLoadingFinish = false;
    /**
     * Held weakly, so once the preview dialog is gone it may be collected, and onImageSelected
     * then ignores callbacks.
     */
    private WeakReference<JobStoreLocalImgView> mBigImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cm_jobstore_activity_select_picture);

        // Must run before init: init reads mTitle and mTotalSize, and refreshData reads
        // mFolderPath.
        parseProtocalParam();
        init();
        TraceHelper.trace(mContext, "b_store_image_sel_show", "zp_b_store_image_select", "click", null);
    }

    private void parseProtocalParam() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (intent.hasExtra(SIZE)) {
            mTotalSize = bundle.getInt(SIZE, 1);
        }
        if (intent.hasExtra(SELECTED_PICTURE)) {
            // Any value of another type leaves the empty default selection in place.
            if (bundle.getSerializable(SELECTED_PICTURE) != null
                    && bundle.getSerializable(SELECTED_PICTURE) instanceof ArrayList<?>)
                selectedImagePathList = (ArrayList<String>) bundle.getSerializable(SELECTED_PICTURE);
        }
        if (intent.hasExtra(FOLDER_PATH)) {
            mFolderPath = bundle.getString(FOLDER_PATH);
        }
        if (intent.hasExtra(TITLE)) {
            mTitle = bundle.getString(TITLE);
        }
    }

    private void init() {
        // initialize action top bar
        mHeadBar = (JobStoreHeadBar) findViewById(R.id.select_picture_head_bar);
        // Default title, replaced below when a TITLE extra was given.
        mHeadBar.setTitle("所有照片");
        mHeadBar.setRightButtonText("取消");
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setOnRightBtnClickListener(this);
        if (mTitle != null) {
            mHeadBar.setTitle(mTitle);
        }

        //grid view
        mAdapterClickListener = new AdapterClickListener();
        // The adapter starts with the initial empty list; refreshListView later hands it the
        // loaded list.
        mSelectPictureAdapter = new JobStoreSelectPictureGridAdapter(this, mImagesList, mAdapterClickListener);
        mGridView = (GridView) findViewById(R.id.select_picture_grid_view);
        mGridView.setAdapter(this.mSelectPictureAdapter);

        // Loading is asynchronous, so the grid stays empty until onPostExecute runs.
        refreshData();

        // bottom bar
        initBottomBar();
    }


    /**
     * 把所有已选中的路径设置到mImagesList中
     */
    private void setSelectedItem() {
        // Only sets isSelected, never clears it; paths are matched by string equality, so a chosen
        // path missing from the current list stays selected but marks nothing.
        if ((mImagesList == null) || (selectedImagePathList == null) || (selectedImagePathList.size() == 0)) {
            return;
        }
        for (JobStoreLocalImage localImage : mImagesList) {
            if (selectedImagePathList.contains(localImage.path)) {
                localImage.isSelected = true;
            }
        }
    }

    private void initBottomBar() {
        // preview action
        mReviewButt = (TextView) findViewById(R.id.review);
        mCompleteButt = (TextView) findViewById(R.id.complete);
        mReviewButt.setOnClickListener(this);
        mCompleteButt.setOnClickListener(this);
        enableBottomBar();
    }

    /**
     * Both buttons are enabled only when at least one path is chosen; with 2 of 5 chosen the
     * complete label ends in "(2/5)".
     */
    private void enableBottomBar() {
        boolean enabled = false;
        if (selectedImagePathList.size() > 0)
            enabled = true;
        mReviewButt.setEnabled(enabled);
        mCompleteButt.setEnabled(enabled);
        mCompleteButt.setText(getResources().getString(R.string.cm_jobstore_dtl_complete) + "(" + selectedImagePathList.size() + "/" + mTotalSize + ")");
        if (enabled) {
            mReviewButt.setTextColor(getResources().getColor(R.color.jobb_font_d1_color));
            mCompleteButt.setTextColor(getResources().getColor(R.color.jobb_primary_color));
        } else {
            mReviewButt.setTextColor(getResources().getColor(R.color.jobb_font_d4_color));
            mCompleteButt.setTextColor(getResources().getColor(R.color.jobb_tertiary_color));
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        // Cancel closes the screen without setting a result.
        finish();
        TraceHelper.trace(mContext, "b_store_image_sel_cancle_btn_click", "zp_b_store_image_select", "click", null);
    }

    @Override
    public void onBackClick(View v) {
        // Back opens the folder picker instead of leaving; the overridden startActivityForResult
        // adds the slide animation.
        Intent intent = new Intent(mContext, JobStorePicSelectFolderActivity.class);
        startActivityForResult(intent, ENTER_FOLDER_ACTIVITY_REQUESTCODE);
        TraceHelper.trace(mContext, "b_store_image_sel_back_btn_click", "zp_b_store_image_select", "click", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ENTER_FOLDER_ACTIVITY_REQUESTCODE) {
            // Result 153601 makes the reply's folder and title current and reloads; result 163401
            // closes this screen too; anything else is ignored.
            if (resultCode == 153601) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (data.hasExtra(FOLDER_PATH)) {
                        mFolderPath = bundle.getString(FOLDER_PATH);
                    }
                    if (data.hasExtra(TITLE)) {
                        mTitle = bundle.getString(TITLE);
                        if (mTitle != null) {
                            mHeadBar.setTitle(mTitle);
                        }
                    }
                    // Reloads the whole list; the selection list is kept and re-marked by
                    // setSelectedItem.
                    refreshData();
                }
            } else if (resultCode == 163401) {
                finish();
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Every activity started for a result from here gets the slide animation.
        overridePendingTransition(R.anim.cm_jobstore_slide_in_from_left, R.anim.cm_jobstore_slide_out_to_right);
    }

    /**
     * grid view item 点击事件内部类
     */
    private class AdapterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            WmdaAgent.onViewClick(view);
            // The view tag holds the item position as text; parseInt throws if it is not a number.
            Integer position = Integer.parseInt(view.getTag().toString());
            Logger.d(getTag(), "点击第" + position + "项");

            // The image opens a preview of the whole current list at that position, the check icon
            // removes the path and the plain icon adds it.
            if (view.getId() == R.id.select_picture_grid_item_image) {
                // 点击图片 ，进入预览
                Logger.d(getTag(), "点击图片， 进入预览页");
                showReview(getImagePathList(), position);
                TraceHelper.trace(mContext, "b_store_image_sel_pic_preview_click", "zp_b_store_image_select", "click", null);

            } else if (view.getId() == R.id.select_picture_grid_item_check) {
                Logger.d(getTag(), "点击已选图标");
                removePath(position);

            } else if (view.getId() == R.id.select_picture_grid_item_normal) {
                Logger.d(getTag(), "点击未选图标");
                addPath(position);

            }
        }
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.review) {
            TraceHelper.trace(mContext, "b_store_image_sel_preview_btn_click", "zp_b_store_image_select", "click", null);
            // Previews only the selected paths, starting with the first one.
            showReview(selectedImagePathList, 0);
        } else if (id == R.id.complete) {
            Logger.d(getTag(), "点击完成");
            selectedComplete();
            TraceHelper.trace(mContext, "b_store_image_sel_done_btn_click", "zp_b_store_image_select", "click", null);
        }
    }

    /**
     * 显示预览
     *
     * @param reviewPathList 预览图片集合
     * @param position       预览图片位置
     */
    private void showReview(ArrayList<String> reviewPathList, int position) {
        // No dialog is shown for an empty list.
        if (reviewPathList == null || reviewPathList.size() == 0) {
            return;
        }
        try {
            // A new preview dialog is built on every call.
            mBigImageView = new WeakReference<>(new JobStoreLocalImgView());
            mBigImageView.get().setMode("SELECT_MODE");
            // The dialog gets the current selection and the limit, and reports toggles back
            // through onImageSelected.
            mBigImageView.get().setImages(reviewPathList, selectedImagePathList, mTotalSize);
            mBigImageView.get().setInitPosition(position);
            mBigImageView.get().show(getSupportFragmentManager());
        } catch (Exception e) {
        }
    }

    /**
     * 添加图片路径到 已选择图片集合 <br/>
     * 进行数量判断
     *
     * @param position item 在集合中的索引
     */
    private boolean addPath(int position) {
        // Limit check before adding: with mTotalSize 3 and 3 paths chosen, a fourth add shows the
        // toast and returns false; setCanAdd tells the adapter whether more may be added.
        if (selectedImagePathList.size() >= mTotalSize) {
            mSelectPictureAdapter.setCanAdd(false);
            // 最多可以放 totalSize 张
            JobStoreToast.makeText(this, "只能选择" + mTotalSize + "张图片", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL)
                .show();
            return false;
        } else {
            mSelectPictureAdapter.setCanAdd(true);
            String path = mImagesList.get(position).path;
            // The path at that grid position is appended to the selection.
            selectedImagePathList.add(path);
            enableBottomBar();
            return true;
        }
    }

    /**
     * 从已选图片集合中删除路径
     *
     * @param position item 在集合中的索引
     */
    private void removePath(int position) {
        // Removes only the first matching entry, then refreshes the bottom bar.
        String path = mImagesList.get(position).path;
        for (int i = 0; i < selectedImagePathList.size(); i++) {
            if (selectedImagePathList.get(i).equals(path)) {
                selectedImagePathList.remove(i);
                enableBottomBar();
                break;
            }
        }
    }

    /**
     * 完成选择 <br/>
     * 通知结果返回
     */
    private void selectedComplete() {
        // Nothing happens with an empty selection; the complete button is disabled in that state
        // anyway.
        if (selectedImagePathList == null || selectedImagePathList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The same paths go out twice: as a string list under "dataList" and as JSON under
        // BUNDLE_RESULT_DATA.
        bundle.putStringArrayList("dataList", selectedImagePathList);
        JSONArray dataList = new JSONArray();
        for (String path : selectedImagePathList) {
            dataList.put(path);
        }
        JSONObject data = new JSONObject();
        try {
            data.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString(BUNDLE_RESULT_DATA, data.toString());
        intent.putExtras(bundle);
        // The result must be set before finish so the caller receives it.
        setResult(BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE, intent);
        finish();
    }

    @Override
    public void onImageSelected(final String imagePath, boolean isSelect) {
        Logger.d(getTag(), "onImageSelected:" + imagePath + " " + isSelect);
        if (mImagesList == null || mBigImageView == null || mBigImageView.get() == null) {
            return;
        }
        // getImagePosition falls back to index 0 when the path is not in mImagesList, so such a
        // path is updated in the selection directly and no grid item is toggled.
        int position = getImagePosition(imagePath);
        // For a path not shown in the grid, the selection is edited directly under the same limit;
        // hitting the limit returns without telling the dialog.
        if (position >= mImagesList.size() || !mImagesList.get(position).path.equals(imagePath)) {
            if (!isSelect) {
                selectedImagePathList.remove(imagePath);
            } else if (selectedImagePathList.size() >= mTotalSize) {
                JobStoreToast.makeText(this, "只能选择" + mTotalSize + "张图片", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL)
                    .show();
                return;
            } else {
                selectedImagePathList.add(imagePath);
            }
            enableBottomBar();
            // Sends the new selection back so the dialog's marks match this screen.
            mBigImageView.get().setSelectedChange(selectedImagePathList);
            return;
        }
        // For grid images addPath enforces the limit; if it refuses, neither the grid item nor the
        // dialog is updated.
        if (isSelect) {
            if (!addPath(position))
                return;
        } else {
            removePath(position);
        }
        // Marks the grid item and redraws the grid so the change shows behind the dialog.
        setImageSeleted(position, isSelect);
        mBigImageView.get().setSelectedChange(selectedImagePathList);
    }

    @Override
    public void onEdit(String imagePath, int positon) {

    }

    @Override
    public void onComplete() {
        // Finishing from the dialog returns the same result as the complete button.
        Logger.d(getTag(), "onComplete!");
        selectedComplete();
    }

    @Override
    public void onImageDelete(List<String> mSeletedImgList, int positon) {
    }

    /**
     * Linear search that returns the index of the first item whose path matches.
     */
    private int getImagePosition(String imagePath) {
        int result = 0;
        for (int i = 0; i < mImagesList.size(); i++) {
            if (mImagesList.get(i).path.equals(imagePath)) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Paths of the current grid in display order, used for the full preview.
     */
    private ArrayList<String> getImagePathList() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < mImagesList.size(); i++) {
            result.add(mImagesList.get(i).path);
        }
        return result;
    }

    private void setImageSeleted(int position, boolean selected) {
        // The position must be a valid index into mImagesList.
        mImagesList.get(position).isSelected = selected;
        mSelectPictureAdapter.notifyDataSetChanged();
    }

    //============================  从本地获取 图片相关方法  ================================ 

    /**
     * 获取mFolderPath路径下的图片, mFolderPath 默认为“所有图片”
     */
    private void refreshData() {
        // Images load only on grant; on denial or cancel the grid keeps its current content.
        ZpPermission.requestPermission(mContext, StorePermissionScene.ALL_STORAGE, new IPermissionCallback() {
            
            @Override
            public void onDenied(List<String> permissions) {
            }

            @Override
            public void onGranted(boolean hasAll) {
                // Loads whenever onGranted is called, whatever hasAll says.
                refreshDataWithPermission();
            }

            @Override
            public void onCancel() {
            }
        });
    }
    
    /**
     * 获取mFolderPath路径下的图片, mFolderPath 默认为“所有图片”
     */
    private void refreshDataWithPermission() {
        new AsyncTask<Void, Void, ArrayList<JobStoreLocalImage>>() {
            //马上执行的内容
            @Override
            protected void onPreExecute() {
                mIsLoadingFinish = false;
                if (mImageGallery != null) {
                    mImageGallery = null;
                }
                // A fresh gallery for each load, so groups from an earlier load do not carry over.
                mImageGallery = new JobStoreImageGallery();
                // The busy indicator stays on until onPostExecute.
                setOnBusy(true);
            }

            //异步执行的内容
            @Override
            protected ArrayList<JobStoreLocalImage> doInBackground(Void... params) {
                ArrayList<JobStoreLocalImage> list = new ArrayList<>();
                try {
                    // Any exception from the queries yields an empty list, which onPostExecute
                    // treats as having no images.
                    list = listAllDir();
                } catch (Exception e) {
                    list = new ArrayList<JobStoreLocalImage>();
                }
                return list;
            }

            //异步执行完成处理的内容
            @Override
            protected void onPostExecute(ArrayList<JobStoreLocalImage> result) {
                mIsLoadingFinish = true;
                // If the screen is closing, the grid is not touched and the busy indicator is not
                // cleared.
                if (isFinishing()) {
                    return;
                }
                if ((result == null) || (result.size() == 0)) {
                    // With no images the screen shows a toast and finishes, yet the code below
                    // still runs with the empty list.
                    JobStoreToast.makeText(JobStorePicSelectActivity.this, "本地暂无图片", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL)
                        .show();
                    finish();
                } else {
                    // The full list is also stored under a fixed key, next to the per-folder
                    // groups built in listAllDir.
                    mImageGallery.add("&/*/%/$/@/#folder_all_images", result);
                }
                setOnBusy(false);
                // A null folder means all images; otherwise the folder's group is shown, and if
                // the gallery has none the grid keeps what it had.
                if (mFolderPath == null) {
                    refreshListView(result);
                } else {
                    ArrayList<JobStoreLocalImage> tmp = (ArrayList<JobStoreLocalImage>) mImageGallery.getImagesByFolderPath(mFolderPath);
                    if ((tmp != null)) {
                        refreshListView(tmp);
                    }
                }
            }
        }.execute();
    }

    private void refreshListView(ArrayList<JobStoreLocalImage> result) {
        if (mSelectPictureAdapter != null) {
            // The new list goes to the adapter through notifyDataSetChanged(list), since the
            // adapter was built with the earlier list object.
            mImagesList = result;
            // 设置选择图片
            setSelectedItem();
            mSelectPictureAdapter.notifyDataSetChanged(mImagesList);
        }
    }

    /**
     * list all local images and attach their thumbnails.
     */
    private ArrayList<JobStoreLocalImage> listAllDir() throws Exception {
        // Keyed by the MediaStore _ID so the thumbnail query can find each image by IMAGE_ID.
        SparseArray<JobStoreLocalImage> localImages = new SparseArray<JobStoreLocalImage>();
        ArrayList<JobStoreLocalImage> result = new ArrayList<JobStoreLocalImage>();

        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Sorted by DATE_ADDED descending, so the newest images come first in the result.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Images.Media.DATE_ADDED + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JobStoreLocalImage li = new JobStoreLocalImage();
                li.path = cursor.getString(1);
                // Rows with an empty path, or whose file size is zero or less, are skipped.
                if (TextUtils.isEmpty(li.path)
                    || FileUtil.getFileSize(li.path) <= 0) {
                    continue;
                }
                // Stays null unless a mini thumbnail is found below.
                li.thumbnails = null;
                result.add(li);
                localImages.put(cursor.getInt(0), li);
                // mImageGallery is set in onPreExecute, before this runs on the background thread.
                if (null != mImageGallery) {
                    mImageGallery.put(li);
                }
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        // The second query asks only for mini thumbnails; IDs of skipped or unknown images find no
        // entry and are ignored.
        columns = new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        Cursor thumbCursor = this.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            columns, MediaStore.Images.Thumbnails.KIND + " = ?",
            new String[]{String.valueOf(MediaStore.Images.Thumbnails.MINI_KIND)}, null);
        if (thumbCursor != null) {
            while (thumbCursor.moveToNext()) {
                int id = thumbCursor.getInt(0);
                String path = thumbCursor.getString(1);
                JobStoreLocalImage li = localImages.get(id);
                if (null != li) {
                    li.thumbnails = path;
                }
            }
        }
        if (null != thumbCursor) {
            thumbCursor.close();
        }
        // Only the lookup map is cleared; the result list keeps the image objects.
        localImages.clear();
        return result;
    }

}
