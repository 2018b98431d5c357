/*
 * Lets the user pick up to a set number of local images from a grid, either all images or those of
 * one folder, and returns the chosen paths to the caller. onCreate reads the limit, the
 * preselected paths, the folder and the title from the intent, then init binds the grid, and after
 * the storage permission is granted an AsyncTask queries MediaStore on a worker thread and swaps
 * the result into mImagesList. selectedImagePathList is the shared selection: grid taps, the
 * full-screen preview callbacks and the bottom bar all read or change it, and enableBottomBar is
 * rerun after changes so the counter stays current. The back button opens
 * SelectPictureFolderActivity to choose a folder, and completing finishes with the paths both as a
 * string list and as JSON.
 */
package com.dortefen.jobb.information.view.activity.pic;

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
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.jobb.information.common.BInfoPermissionScene;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.jobb.information.view.adapter.SelectPictureGridAdapter;
import com.dortefen.jobb.information.view.widgets.IMHeadBar;
import com.dortefen.jobb.information.view.widgets.LocalImagePager;
import com.dortefen.jobb.information.view.widgets.view.LocalImageView;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.ImageGallery;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.LocalImage;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相册界面
 */
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener, LocalImagePager.IImageRefresh {
    /**
     * Request code for the folder screen; onActivityResult acts only on results tagged with it.
     */
    public static final int ENTER_FOLDER_ACTIVITY_REQUESTCODE = 52901;
    /**
     * Result code set by selectedComplete when it returns the chosen paths.
     */
    public static final int BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE = 51201;
    /**
     * Intent extra keys: SIZE is the selection limit, SELECTED_PICTURE a preselected path list,
     * FOLDER_PATH limits the grid to one folder, and TITLE is the head bar text; FOLDER_PATH and
     * TITLE are also read back from the folder screen's result.
     */
    public static final String SIZE = "SIZE";
    public static final String TITLE = "TITLE";
    public static final String SELECTED_PICTURE = "SELECTED_PICTURE";
    public static final String FOLDER_PATH = "FOLDER_PATH";
    /**
     * Null means the grid shows all images; it is set from the intent or from the folder screen's
     * result.
     */
    private String mFolderPath;
    private IMHeadBar mHeadBar;
    private String mTitle;
    private GridView mGridView;
    private SelectPictureGridAdapter mSelectPictureAdapter;

    /**
     * Chosen image paths in the order they were added; replaced by the caller's list when one is
     * passed, and sent back on completion.
     */
    private ArrayList<String> selectedImagePathList = new ArrayList<String>();
    private AdapterClickListener mAdapterClickListener;
    /**
     * Images shown in the grid; refreshListView replaces the whole list, so adapter positions
     * index into the latest one.
     */
    private ArrayList<LocalImage> mImagesList = new ArrayList<LocalImage>();
    private TextView mReviewButt;
    private TextView mCompleteButt;
    /**
     * Preview dialog, held weakly; onImageSelected ignores callbacks while it is null or cleared.
     */
    private WeakReference<LocalImageView> mBigImageView;
    /**
     * Folder index rebuilt on each load; listAllDir fills it on the worker thread and
     * onPostExecute reads it.
     */
    private ImageGallery mImageGallery;
    /**
     * False while a MediaStore load is running, true once it has finished.
     */
    boolean mIsLoadingFinish = false;
    /**
     * Maximum number of selectable images; stays 1 when SIZE is absent.
     */
    private int mTotalSize = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_activity_select_picture);

        Intent incomingIntent = getIntent();
        Bundle data = incomingIntent.getExtras();

        if (incomingIntent.hasExtra(SIZE)) {
            // getInt falls back to 1 when the value is missing or is not an int.
            mTotalSize = data.getInt(SIZE, 1);
        }

        if (incomingIntent.hasExtra(SELECTED_PICTURE)) {
            // Only an ArrayList value replaces the empty default selection; a value of any other
            // type is ignored.
            if (data.getSerializable(SELECTED_PICTURE) != null &&
                    data.getSerializable(SELECTED_PICTURE) instanceof ArrayList) {
                this.selectedImagePathList = (ArrayList<String>) data.getSerializable(SELECTED_PICTURE);
            }
        }

        if (incomingIntent.hasExtra(FOLDER_PATH)) {
            mFolderPath = data.getString(FOLDER_PATH);
        }

        if (incomingIntent.hasExtra(TITLE)) {
            mTitle = data.getString(TITLE);
        }

        // Runs last because init uses mTitle for the head bar and the selection for the bottom bar
        // counter.
        init();
    }

    private void init() {

        mHeadBar = (IMHeadBar) findViewById(R.id.select_picture_head_bar);
        mHeadBar.setOnBackClickListener(this);
        mHeadBar.setOnRightBtnClickListener(this);
        if (mTitle != null) {
            mHeadBar.setTitle(mTitle);
        }

        mAdapterClickListener = new AdapterClickListener();
        // The adapter starts on the empty list; refreshData loads asynchronously, and
        // refreshListView later hands the loaded list to it.
        mSelectPictureAdapter = new SelectPictureGridAdapter(this, mImagesList, mAdapterClickListener);
        mGridView = (GridView) findViewById(R.id.select_picture_grid_view);
        mGridView.setAdapter(mSelectPictureAdapter);

        refreshData();

        initBottomBar();

    }

    /**
     * 标记传递进来的已选中图片
     */
    private void setSelectedItem() {
        if (mImagesList == null) return;
        // Every image whose path is in the selected list starts marked, whatever the list sizes.
        if (selectedImagePathList == null) return;
        for (LocalImage info : mImagesList) {
            if (selectedImagePathList.contains(info.path)) {
                info.isSelected = true;
            }
        }
    }

    private void initBottomBar() {
        mReviewButt = (TextView)findViewById(R.id.review);
        mCompleteButt = (TextView)findViewById(R.id.complete);
        mReviewButt.setOnClickListener(this);
        mCompleteButt.setOnClickListener(this);

        enableBottomBar();
    }

    private void enableBottomBar() {
        // Both buttons are enabled only when at least one path is chosen; the complete label shows
        // count over limit, so two chosen with a limit of three reads the complete text followed
        // by (2/3).
        boolean enable = (selectedImagePathList.size() > 0);
        mReviewButt.setEnabled(enable);
        mCompleteButt.setEnabled(enable);
        mCompleteButt.setText(getResources().getString(R.string.zpb_information_complete) + "(" + selectedImagePathList.size() + "/" + mTotalSize + ")");
        // Text colors are set by hand to match the enabled or disabled state.
        if (enable) {
            mReviewButt.setTextColor(getResources().getColor(R.color.zpb_information_hard_gray_text));
            mCompleteButt.setTextColor(getResources().getColor(R.color.jobb_primary_color));
        } else {
            mReviewButt.setTextColor(getResources().getColor(R.color.zpb_information_hard_gray_alpha_text));
            mCompleteButt.setTextColor(getResources().getColor(R.color.zpb_information_hard_yellow_alpha_text));
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // Closes the picker without setting a result.
        finish();
    }

    @Override
    public void onBackClick(View view) {
        // Back does not close this screen; it opens the folder list and waits for its answer in
        // onActivityResult.
        Intent intent = new Intent(this, SelectPictureFolderActivity.class);
        startActivityForResult(intent, ENTER_FOLDER_ACTIVITY_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ENTER_FOLDER_ACTIVITY_REQUESTCODE) {
            switch (resultCode) {
                // A folder choice updates the folder and title, then reloads through refreshData,
                // which asks for the storage permission again before querying.
                case SelectPictureFolderActivity.BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE:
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

                        // The current selection is kept across the reload and is marked again on
                        // the new list by setSelectedItem.
                        refreshData();
                    }
                    break;
                // The folder screen's close button closes this picker as well.
                case SelectPictureFolderActivity.CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every request started from here, including the folder screen, slides in from the left.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.zpb_information_slide_in_from_left, R.anim.zpb_information_slide_out_to_right);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);//统计埋点
        super.onClick(v);
        int id = v.getId();
        // Review previews only the chosen paths, starting at the first; complete returns them.
        if (id == R.id.review) {
            showReview(selectedImagePathList, 0);
        } else if (id == R.id.complete) {
            Logger.d(getTag(), "点击完成");
            selectedComplete();
        }
    }

    /**
     * Handles grid item clicks; each view's tag holds the item position as text, parsed back here.
     * The image opens the preview over all grid paths at that position, the check mark unselects
     * and the plain mark selects.
     */
    private class AdapterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);//统计埋点
            Integer pos = NumberUtils.parseInt(v.getTag().toString());
            Logger.d(getTag(), "点击第" + pos + "项");
            int id = v.getId();
            if (id == R.id.select_picture_grid_item_image) {
                Logger.d(getTag(), "点击图片， 进入预览页");
                showReview(getImagePathList(), pos);
            } else if (id == R.id.select_picture_grid_item_check) {
                Logger.d(getTag(), "点击已选图标");
                removePath(pos);
            } else if (id == R.id.select_picture_grid_item_normal) {
                Logger.d(getTag(), "点击未选图标");
                addPath(pos);
            }
        }
    }

    private void showReview(ArrayList<String> dataList, int pos) {
        // Does nothing for a null or empty list.
        if (dataList == null) {
            return;
        }
        if (dataList.size() == 0) {
            return;
        }
        try {
            // The preview gets the list, the shared selection and the limit, starting at pos, and
            // is kept in mBigImageView so onImageSelected can push selection changes back to it.
            mBigImageView = new WeakReference<LocalImageView>(new LocalImageView());
            mBigImageView.get().setMode("SELECT_MODE");
            mBigImageView.get().setImages(dataList, selectedImagePathList, mTotalSize);
            mBigImageView.get().setInitPosition(pos);
            mBigImageView.get().show(getSupportFragmentManager());
        } catch (Exception e) {
        }
    }

    /**
     * 接受适配器回调信息，当选中一张未选中的图片是触发
     */
    private boolean addPath(int pos) {
        boolean isSuccess = true;
        // Refuses when the limit is already reached: with mTotalSize 3 and three chosen, a fourth
        // tap shows a toast and returns false; the adapter is told through setCanAdd whether
        // adding was allowed.
        if (selectedImagePathList.size() >= mTotalSize) {
            mSelectPictureAdapter.setCanAdd(false);
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "只能选择" + mTotalSize + "张图片");
            isSuccess = false;
        } else {
            mSelectPictureAdapter.setCanAdd(true);
            // pos must be a valid index into mImagesList; the path is appended, so selection order
            // is tap order.
            String path = mImagesList.get(pos).path;
            selectedImagePathList.add(path);
            enableBottomBar();
        }
        return isSuccess;
    }

    /**
     * 接受适配器回调信息，当取消一张已选中的图片时触发
     */
    private void removePath(int pos) {
        // Removes only the first matching entry and refreshes the bar; when the path is not
        // selected nothing changes, not even the bar.
        String path = mImagesList.get(pos).path;
        for (int i = 0; i < selectedImagePathList.size(); i++) {
            if (selectedImagePathList.get(i).equals(path)) {
                selectedImagePathList.remove(i);
                enableBottomBar();
                return;
            }
        }
    }

    /**
     * 点击完成， 带回上一个Activity 已选中的图片数据
     */
    private void selectedComplete() {
        // With no selection nothing happens and the screen stays open.
        if (selectedImagePathList == null) {
            return;
        }
        if (selectedImagePathList.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The same paths go out twice: as a string list under dataList and as a JSON string under
        // BUNDLE_RESULT_DATA, so picks /a.jpg and /b.jpg give {"dataList":["/a.jpg","/b.jpg"]}.
        bundle.putStringArrayList("dataList", selectedImagePathList);
        JSONArray pathJsonArr = new JSONArray();
        for (String imagePath: selectedImagePathList) {
            pathJsonArr.put(imagePath);
        }
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("dataList", pathJsonArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("BUNDLE_RESULT_DATA", dataJson.toString());
        intent.putExtras(bundle);
        // The result is set before finish so the caller receives it.
        setResult(BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE, intent);
        finish();
    }

    /**
     * 图片预览选中按钮点击回调
     */
    @Override
    public void onImageSelected(String path, boolean isSelected) {
        Logger.d(getTag(), "onImageSelected:" + path + " " + isSelected);
        if (mImagesList == null) {
            return;
        }
        if (mBigImageView == null) {
            return;
        }
        if (mBigImageView.get() == null) {
            return;
        }
        // getImagePosition returns 0 when the path is not in the list, so such a path is updated
        // in the selection directly and no grid flag is changed.
        int position = getImagePosition(path);
        if (position >= mImagesList.size() || !mImagesList.get(position).path.equals(path)) {
            if (!isSelected) {
                selectedImagePathList.remove(path);
            } else if (selectedImagePathList.size() >= mTotalSize) {
                ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "只能选择" + mTotalSize + "张图片");
                return;
            } else {
                selectedImagePathList.add(path);
            }
            enableBottomBar();
            mBigImageView.get().setSelectedChange(selectedImagePathList);
            return;
        }
        if (isSelected) {
            // For an image in the grid, addPath enforces the limit; when it refuses, the grid flag
            // and the preview stay as they were.
            boolean result = addPath(position);
            if (!result) {
                return;
            }
        } else {
            removePath(position);
        }

        // The grid flag follows the preview's state even when removePath found nothing to remove.
        setImageSeleted(position, isSelected);
        // The preview is given the shared selection so its marks and counter match the grid.
        mBigImageView.get().setSelectedChange(selectedImagePathList);
    }

    /**
     * 图片预览完成按钮点击回调
     */
    @Override
    public void onComplete() {
        // The preview's complete button returns the selection the same way the bottom bar does.
        Logger.d(getTag(), "onComplete!");
        selectedComplete();
    }

    /**
     * 根据path来获取position
     */
    private int getImagePosition(String path) {
        // Returns the index of the first matching path, or 0 when none matches, so callers must
        // check the path at the returned index.
        int position = 0;
        for (int i = 0; i < mImagesList.size(); i++) {
            if (mImagesList.get(i).path.equals(path)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 返回图片列表
     */
    private ArrayList<String> getImagePathList() {
        // Builds a new list in grid order, so preview position i is grid position i.
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < mImagesList.size(); i++) {
            result.add(mImagesList.get(i).path);
        }
        return result;
    }

    /**
     * 更新图片选中状态并刷新相册
     */
    private void setImageSeleted(int position, boolean isSelected) {
        // position must be valid for mImagesList; the whole grid is redrawn.
        mImagesList.get(position).isSelected = isSelected;
        mSelectPictureAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void refreshData() {
        // Loads only once the storage permission is granted; on cancel or denial nothing loads and
        // the grid keeps its current list.
        ZpPermission.requestPermission(this, BInfoPermissionScene.ALL_STORAGE, new IPermissionCallback() {
            @Override
            public void onGranted(boolean types) {
                refreshDataWithPermission();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDenied(List<String> types) {
            }
        });
    }

    private void refreshDataWithPermission() {
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread.
        new AsyncTask<Void, Void, ArrayList<LocalImage>>() {
            @Override
            protected void onPreExecute() {
                mIsLoadingFinish = false;
                if (mImageGallery != null) {
                    mImageGallery = null;
                }
                // A new gallery is made before each load so entries from an earlier load are not
                // mixed in.
                mImageGallery = new ImageGallery();
                setOnBusy(true);
            }

            @Override
            protected ArrayList<LocalImage> doInBackground(Void... params) {
                // Any failure during the query yields an empty list, which onPostExecute treats as
                // having no images.
                try {
                    return listAllDir();
                } catch (Exception e) {
                    return new ArrayList<LocalImage>();
                }
            }

            @Override
            protected void onPostExecute(ArrayList<LocalImage> imagesList) {
                mIsLoadingFinish = true;
                // A load that finishes after the screen started closing changes nothing.
                if (isFinishing()) {
                    return;
                }
                // With no images a toast is shown and the screen finishes.
                if (imagesList == null || imagesList.size() == 0) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(SelectPictureActivity.this, "本地暂无图片");
                    finish();
                } else {
                    // The full list is added under the same fixed key the folder screen uses, next
                    // to the entries put by listAllDir.
                    mImageGallery.add("&/*/%/$/@/#folder_all_images", imagesList);
                }
                setOnBusy(false);

                if (mFolderPath == null) { // 全部图片
                    refreshListView(imagesList);
                } else { // 是点击了某一个文件夹
                    // When the gallery returns null for the folder, the grid keeps its previous
                    // list.
                    ArrayList<LocalImage> list = (ArrayList<LocalImage>) mImageGallery.getImagesByFolderPath(mFolderPath);
                    if (list != null) {
                        refreshListView(list);
                    }
                }
            }
        }.execute();
    }

    /**
     * 刷新相册列表
     */
    private void refreshListView(ArrayList<LocalImage> list) {
        // Replaces the shown list, marks the selected paths on it and hands it to the adapter.
        if (mSelectPictureAdapter != null) {
            mImagesList = list;
            setSelectedItem();
            mSelectPictureAdapter.notifyDataSetChanged(mImagesList);
        }
    }

    /**
     * Runs on the worker thread. The first query reads every external image id and path, newest
     * first by date_added, and keeps only non-empty paths whose file size is above zero; each kept
     * image goes into the result, into dataMap under its id and into mImageGallery.
     */
    private ArrayList<LocalImage> listAllDir() throws Exception {
        SparseArray<LocalImage> dataMap = new SparseArray<LocalImage>();
        ArrayList<LocalImage> images = new ArrayList<LocalImage>();
        String[] projImage = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cur = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projImage, null, null, "date_added desc");

        if (cur != null) {
            while (cur.moveToNext()) {
                LocalImage info = new LocalImage();
                // Column 1 is DATA and column 0 is _ID, following the order in projImage.
                info.path = cur.getString(1); // image的path
                if (!TextUtils.isEmpty(info.path) && FileUtil.getFileSize(info.path) > 0) {
                    info.thumbnails = null; // 缩略图路径在下方单独查询
                    images.add(info);
                    dataMap.put(cur.getInt(0), info); // image_id 当key
                    mImageGallery.put(info);
                }
            }
        }
        if (cur != null) {
            cur.close();
        }

        String[] projThumb = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        // The second query reads only MINI_KIND thumbnails and attaches each one to the image with
        // the same id; images without a match keep thumbnails null.
        Cursor curThumb = this.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projThumb, MediaStore.Images.Thumbnails.KIND + " = ?", new String[]{String.valueOf(MediaStore.Images.Thumbnails.MINI_KIND)}, null);
        if (curThumb != null) {
            while (curThumb.moveToNext()) {
                // Thumbnails whose image was filtered out or is absent have no map entry and are
                // skipped.
                LocalImage imgInfo = dataMap.get(curThumb.getInt(0)); // image_id
                if (imgInfo != null) {
                    imgInfo.thumbnails = curThumb.getString(1); // MINI_KIND缩略图的path
                }
            }
        }
        if (curThumb != null) {
            curThumb.close();
        }
        dataMap.clear(); // 资源回收
        return images;
    }

    /**
     * Left empty, so edit requests from the preview change nothing here.
     */
    @Override
    public void onEdit(String path, int position) {
        // 无需实现
    }

    @Override
    public void onImageDelete(List<String> imageList, int position) {
        // 无需实现
    }
}
