/*
 * Runs a local-image picker that shows MediaStore images in a grid and returns up to mTotalSize
 * chosen file paths to the caller. onCreate reads the limit, preselected paths, folder and title
 * from the intent, then init builds the grid and calls refreshData. refreshData asks for storage
 * permission and then loads on a background task, which fills mImageGallery and shows either all
 * images or one folder's images. Grid taps, the bottom bar and the preview fragment's callbacks
 * all change selectedImagePathList. The head-bar back button opens the folder screen, whose result
 * reloads this grid, and selectedComplete sends the selection back as a list and as a JSON string.
 */
package com.dortefen.client.framework.base;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.imselectpicture.ImageGallery;
import com.dortefen.bangbang.uicomponents.imselectpicture.LocalImage;
import com.dortefen.bangbang.uicomponents.v2.adapter.SelectPictureGridAdapter;
import com.dortefen.bangbang.uicomponents.v2.custom.LocalImagePager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.view.fragment.LocalImageView;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own head-bar, bottom-bar and preview-pager listener, so every selection change
 * passes through the methods below.
 */
public class BasePicSelectActivity extends BaseActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener, LocalImagePager.IImageRefresh {
    /**
     * Result code that selectedComplete sets with the chosen paths; the right button and the
     * folder screen's close action finish without it.
     */
    public static final int BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE = 51201;
    /**
     * onActivityResult ignores any request code other than this one.
     */
    public static final int ENTER_FOLDER_ACTIVITY_REQUESTCODE = 52901;
    /**
     * FOLDER_PATH and TITLE are read both from the starting intent and from the folder screen's
     * result data.
     */
    public static final String FOLDER_PATH = "FOLDER_PATH";
    public static final String SELECTED_PICTURE = "SELECTED_PICTURE";
    public static final String SIZE = "SIZE";
    public static final String TITLE = "TITLE";
    private AdapterClickListener mAdapterClickListener;
    /**
     * Held weakly; onImageSelected does nothing once get() returns null.
     */
    private WeakReference<LocalImageView> mBigImageView;
    private IMTextView mCompleteButt;
    private String mFolderPath;
    private GridView mGridView;
    private IMHeadBar mHeadBar;
    private ImageGallery mImageGallery;
    boolean mIsLoadingFinish = false;
    private IMTextView mReviewButt;
    private SelectPictureGridAdapter mSelectPictureAdapter;
    private String mTitle;
    /**
     * Paths in the order they were picked, shared by the grid, the preview and the bottom-bar
     * counter; replaced by the caller's list when SELECTED_PICTURE holds an ArrayList.
     */
    private ArrayList<String> selectedImagePathList = new ArrayList<>();
    /**
     * Current grid contents; refreshListView swaps in a new list, so the positions carried in item
     * tags always index the list shown last.
     */
    private ArrayList<LocalImage> mImagesList = new ArrayList<>();
    /**
     * Selection limit, 1 unless the SIZE extra sets it.
     */
    private int mTotalSize = 1;

    /**
     * Routes clicks from grid items by view id, using the position stored in the clicked view's
     * tag; a tag that isn't a number makes parseInt throw.
     */
    private class AdapterClickListener implements View.OnClickListener {
        private AdapterClickListener() {
        }

        public void onClick(View v) {
            Integer position = Integer.parseInt(v.getTag().toString());
            Logger.td(BasePicSelectActivity.this.getTag(), "点击第" + position + "项");
            if (v.getId() == R.id.select_picture_grid_item_image) {
                Logger.td(BasePicSelectActivity.this.getTag(), "点击图片， 进入预览页");
                // The preview gets every path in the grid, not only the selected ones, and starts
                // at the tapped item.
                BasePicSelectActivity.this.showReview(BasePicSelectActivity.this.getImagePathList(), position);
                ZCMTrace.trace(BasePicSelectActivity.this.pageInfo(), "common_chat_upload_pic_preview_btn_click");
            } else if (v.getId() == R.id.select_picture_grid_item_check) {
                Logger.td(BasePicSelectActivity.this.getTag(), "点击已选图标");
                BasePicSelectActivity.this.removePath(position.intValue());
            } else if (v.getId() == R.id.select_picture_grid_item_normal) {
                Logger.td(BasePicSelectActivity.this.getTag(), "点击未选图标");
                BasePicSelectActivity.this.addPath(position.intValue());
            }
        }
    }

    /**
     * Extras are read before init because init sets the title and enableBottomBar shows the size
     * limit; each hasExtra check also keeps extras from being used when it is null.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_activity_select_picture);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (intent.hasExtra(SIZE)) {
            this.mTotalSize = extras.getInt(SIZE, 1);
        }
        // The raw cast assumes the list holds path strings.
        if (intent.hasExtra(SELECTED_PICTURE) && extras.getSerializable(SELECTED_PICTURE) != null && (extras.getSerializable(SELECTED_PICTURE) instanceof ArrayList)) {
            this.selectedImagePathList = (ArrayList) extras.getSerializable(SELECTED_PICTURE);
        }
        if (intent.hasExtra(FOLDER_PATH)) {
            this.mFolderPath = extras.getString(FOLDER_PATH);
        }
        if (intent.hasExtra(TITLE)) {
            this.mTitle = extras.getString(TITLE);
        }
        init();
    }

    /**
     * The adapter starts with the empty mImagesList; refreshData loads asynchronously, so the grid
     * fills only after the permission request and the scan finish.
     */
    private void init() {
        this.mHeadBar = (IMHeadBar) findViewById(R.id.select_picture_head_bar);
        this.mHeadBar.setOnBackClickListener(this);
        this.mHeadBar.setOnRightBtnClickListener(this);
        if (this.mTitle != null) {
            this.mHeadBar.setTitle(this.mTitle);
        }
        this.mAdapterClickListener = new AdapterClickListener();
        this.mSelectPictureAdapter = new SelectPictureGridAdapter(this, this.mImagesList, this.mAdapterClickListener);
        this.mGridView = (GridView) findViewById(R.id.select_picture_grid_view);
        this.mGridView.setAdapter(this.mSelectPictureAdapter);
        refreshData();
        initBottomBar();
    }

    /**
     * Only sets isSelected to true, never clears it; with an empty selection nothing changes.
     */
    private void setSelectedItem() {
        if (this.mImagesList != null && this.selectedImagePathList != null && this.selectedImagePathList.size() != 0) {
            Iterator<LocalImage> iterator = this.mImagesList.iterator();
            while (iterator.hasNext()) {
                LocalImage image = iterator.next();
                if (this.selectedImagePathList.contains(image.path)) {
                    image.isSelected = true;
                }
            }
        }
    }

    private void initBottomBar() {
        this.mReviewButt = (IMTextView) findViewById(R.id.review);
        this.mCompleteButt = (IMTextView) findViewById(R.id.complete);
        this.mReviewButt.setOnClickListener(this);
        this.mCompleteButt.setOnClickListener(this);
        enableBottomBar();
    }

    /**
     * Both buttons are enabled only when at least one path is selected; with 2 of 9 picked the
     * complete label reads the string resource followed by "(2/9)". Each change to the selection
     * calls this method again.
     */
    private void enableBottomBar() {
        boolean flag = this.selectedImagePathList.size() > 0;
        this.mReviewButt.setEnabled(flag);
        this.mCompleteButt.setEnabled(flag);
        this.mCompleteButt.setText(getResources().getString(R.string.complete) + "(" + this.selectedImagePathList.size() + "/" + this.mTotalSize + ")");
        if (flag) {
            this.mReviewButt.setTextColor(getResources().getColor(R.color.color_1b));
            this.mCompleteButt.setTextColor(getResources().getColor(R.color.color_ff704f));
            return;
        }
        this.mReviewButt.setTextColor(getResources().getColor(R.color.color_661b1b1b));
        this.mCompleteButt.setTextColor(getResources().getColor(R.color.color_66ff704f));
    }

    /**
     * Finishes without setResult, so the caller gets the default result and no paths.
     */
    public void onRightBtnClick(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_chat_upload_pic_cancle_btn_click");
        finish();
    }

    /**
     * Back opens the folder chooser instead of closing; its result arrives in onActivityResult.
     */
    public void onBackClick(View v) {
        ZCMTrace.trace(pageInfo(), "bjob_chat_upload_pic_back_btn_click");
        startActivityForResult(new Intent(this, BasePicSelectFolderActivity.class), ENTER_FOLDER_ACTIVITY_REQUESTCODE);
    }

    /**
     * A folder choice updates the folder and title and reloads; a close result finishes this
     * screen too; any other result code, such as the default from leaving the folder screen with
     * the system back key, leaves this screen unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ENTER_FOLDER_ACTIVITY_REQUESTCODE) {
            return;
        }
        if (resultCode == BasePicSelectFolderActivity.BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE) {
            if (data != null) {
                extras = data.getExtras();
                if (data.hasExtra(FOLDER_PATH)) {
                    this.mFolderPath = extras.getString(FOLDER_PATH);
                }
                if (data.hasExtra(TITLE)) {
                    this.mTitle = extras.getString(TITLE);
                    if (this.mTitle != null) {
                        this.mHeadBar.setTitle(this.mTitle);
                    }
                }
                // Runs a full rescan; the selection is kept and setSelectedItem marks it again in
                // the new list.
                refreshData();
            }
        } else if (resultCode == BasePicSelectFolderActivity.CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE) {
            finish();
        }
    }

    /**
     * Every startActivityForResult from this screen gets the slide animation.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.review) {
            ZCMTrace.trace(pageInfo(), "bjob_chat_upload_pic_preview_btn_click");
            // The review button previews only the selected paths, starting at the first one.
            showReview(this.selectedImagePathList, 0);
        } else if (id == R.id.complete) {
            Logger.td(getTag(), "点击完成");
            selectedComplete();
            ZCMTrace.trace(pageInfo(), "bjob_chat_upload_pic_done_btn_click");
        }
    }

    /**
     * Null or empty lists open nothing. A new fragment is built on each call and given the path
     * list, the shared selection and the limit; any exception while showing it is caught and
     * nothing is shown.
     */
    private void showReview(ArrayList<String> imagePathList, int position) {
        if (imagePathList != null && imagePathList.size() != 0) {
            try {
                this.mBigImageView = new WeakReference(new LocalImageView());
                this.mBigImageView.get().setMode("SELECT_MODE");
                this.mBigImageView.get().setImages(imagePathList, this.selectedImagePathList, this.mTotalSize);
                this.mBigImageView.get().setInitPosition(position);
                this.mBigImageView.get().show(getSupportFragmentManager());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false and shows a toast when the limit is reached, e.g. limit 1 with one path
     * already picked; otherwise it appends the path at position. It doesn't check whether the path
     * is already in the list.
     */
    private boolean addPath(int position) {
        boolean flag = true;
        if (this.selectedImagePathList.size() >= this.mTotalSize) {
            this.mSelectPictureAdapter.setCanAdd(false);
            IMCustomToast.makeText(this, "只能选择" + this.mTotalSize + "张图片", IMCustomToast.TYPE_FAIL).show();
            flag = false;
        } else {
            this.mSelectPictureAdapter.setCanAdd(true);
            String path = this.mImagesList.get(position).path;
            this.selectedImagePathList.add(path);
            enableBottomBar();
        }
        return flag;
    }

    /**
     * Removes only the first matching entry, and refreshes the bottom bar only when a match is
     * found.
     */
    private void removePath(int position) {
        String path = this.mImagesList.get(position).path;
        for (int i = 0; i < this.selectedImagePathList.size(); i++) {
            if (this.selectedImagePathList.get(i).equals(path)) {
                this.selectedImagePathList.remove(i);
                enableBottomBar();
                return;
            }
        }
    }

    /**
     * Does nothing for an empty selection. The result carries the paths twice: as a string list
     * under "dataList" and as a JSON string under BUNDLE_RESULT_DATA, e.g. ["/a.jpg"] gives
     * {"dataList":["/a.jpg"]}.
     */
    private void selectedComplete() {
        if (this.selectedImagePathList != null && this.selectedImagePathList.size() != 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", this.selectedImagePathList);
            JSONArray array = new JSONArray();
            for (String item : this.selectedImagePathList) {
                array.put(item);
            }
            JSONObject result = new JSONObject();
            try {
                result.put("dataList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bundle.putString("BUNDLE_RESULT_DATA", result.toString());
            intent.putExtras(bundle);
            setResult(BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE, intent);
            finish();
        }
    }

    /**
     * Deletions in the preview don't change this screen.
     */
    public void onImageDelete(List<String> list, int adapterItem) {
    }

    /**
     * Callback from the preview when an image's checkbox changes; paths that are in the grid go
     * through addPath or removePath and also update the grid flag.
     */
    public void onImageSelected(String path, boolean selected) {
        Logger.td(getTag(), "onImageSelected:" + path + " " + selected);
        if (this.mImagesList != null && this.mBigImageView != null && this.mBigImageView.get() != null) {
            // A path not found in the current list maps to index 0, so such a path is updated in
            // the selection directly and no grid flag is changed.
            int position = getImagePosition(path);
            // Also true when the grid is empty, because getImagePosition then returns 0 and 0 >=
            // size.
            if (position >= this.mImagesList.size() || !this.mImagesList.get(position).path.equals(path)) {
                if (!selected) {
                    this.selectedImagePathList.remove(path);
                } else if (this.selectedImagePathList.size() >= this.mTotalSize) {
                    IMCustomToast.makeText(this, "只能选择" + this.mTotalSize + "张图片", IMCustomToast.TYPE_FAIL).show();
                    return;
                } else {
                    this.selectedImagePathList.add(path);
                }
                enableBottomBar();
                // Passes the updated selection back so the preview's checkmarks match.
                this.mBigImageView.get().setSelectedChange(this.selectedImagePathList);
                return;
            }
            if (selected) {
                // At the limit addPath has already shown the toast, so the grid flag and the
                // preview are left as they were.
                if (!addPath(position)) {
                    return;
                }
            } else {
                removePath(position);
            }
            setImageSeleted(position, selected);
            this.mBigImageView.get().setSelectedChange(this.selectedImagePathList);
        }
    }

    /**
     * The preview's done action returns the same result as the complete button.
     */
    public void onComplete() {
        Logger.td(getTag(), "onComplete!");
        selectedComplete();
    }

    public void onEdit(String path, int position) {
    }

    /**
     * Linear scan that returns the first match, or 0 when no image has the path, so callers must
     * check the path at the returned index.
     */
    private int getImagePosition(String path) {
        int i;
        for (i = 0; i < this.mImagesList.size(); i++) {
            if (this.mImagesList.get(i).path.equals(path)) {
                return i;
            }
        }
        i = 0;
        return i;
    }

    /**
     * Built fresh in grid order so preview positions match grid positions.
     */
    private ArrayList<String> getImagePathList() {
        ArrayList<String> result = new ArrayList();
        for (int i = 0; i < this.mImagesList.size(); i++) {
            result.add(this.mImagesList.get(i).path);
        }
        return result;
    }

    /**
     * Sets the flag and redraws the whole grid.
     */
    private void setImageSeleted(int position, boolean isSeleted) {
        this.mImagesList.get(position).isSelected = isSeleted;
        this.mSelectPictureAdapter.notifyDataSetChanged();
    }

    /**
     * Images load only after storage permission is granted. On denial the dialog callback opens
     * the system settings when it gets a null view and otherwise shows an alert; the message is
     * built once from the denied list.
     */
    private void refreshData() {
        ZCMPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void noPermission(List<PermissionState> deniedList) {
                final String message = ZCMPermissionTextUtils.getPermissionStr(deniedList);
                PermissionAllowDialog.show(BasePicSelectActivity.this, v -> {
                    if (v == null) {
                        ZCMPermissions.gotoPermissionSettings(BasePicSelectActivity.this);
                    } else {
                        IMCustomToast.showAlert(BasePicSelectActivity.this, message);
                    }
                }, message);
            }

            @Override
            public void hasPermission() {
                refreshDataWithPermission();
            }
        });
    }

    /**
     * Scans MediaStore off the main thread and applies the result on the main thread.
     */
    private void refreshDataWithPermission(){
        new AsyncTask<Void, Void, ArrayList<LocalImage>>() {

            protected void onPreExecute() {
                BasePicSelectActivity.this.mIsLoadingFinish = false;
                if (BasePicSelectActivity.this.mImageGallery != null) {
                    BasePicSelectActivity.this.mImageGallery = null;
                }
                // A new gallery is created before doInBackground runs, so listAllDir fills an
                // empty one on each load.
                BasePicSelectActivity.this.mImageGallery = new ImageGallery();
                BasePicSelectActivity.this.setOnBusy(true);
            }

            protected ArrayList<LocalImage> doInBackground(Void... params) {
                // Any exception during the scan is treated as an empty result.
                try {
                    return BasePicSelectActivity.this.listAllDir();
                } catch (Exception e) {
                    return new ArrayList();
                }
            }

            // Nothing is updated once the activity is finishing. The empty-result branch calls
            // finish but doesn't return, so the lines after it still run.
            protected void onPostExecute(ArrayList<LocalImage> result) {
                BasePicSelectActivity.this.mIsLoadingFinish = true;
                if (!BasePicSelectActivity.this.isFinishing()) {
                    if (result == null || result.size() == 0) {
                        IMCustomToast.makeText(BasePicSelectActivity.this, "本地暂无图片", IMCustomToast.TYPE_FAIL).show();
                        BasePicSelectActivity.this.finish();
                    } else {
                        // The full list is also stored under a fixed key, next to the per-folder
                        // entries that listAllDir adds with put.
                        BasePicSelectActivity.this.mImageGallery.add("&/*/%/$/@/#folder_all_images", result);
                    }
                    BasePicSelectActivity.this.setOnBusy(false);
                    // With no folder chosen the grid shows every image; otherwise it shows that
                    // folder's images, and a null lookup leaves the grid unchanged.
                    if (BasePicSelectActivity.this.mFolderPath == null) {
                        BasePicSelectActivity.this.refreshListView(result);
                    } else {
                        ArrayList<LocalImage> imageList = (ArrayList) BasePicSelectActivity.this.mImageGallery.getImagesByFolderPath(BasePicSelectActivity.this.mFolderPath);
                        if (imageList != null) {
                            BasePicSelectActivity.this.refreshListView(imageList);
                        }
                    }
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Swaps the list reference the adapter is given and marks preselected paths again; it does
     * nothing before the adapter exists.
     */
    private void refreshListView(ArrayList<LocalImage> imagesList) {
        if (this.mSelectPictureAdapter != null) {
            this.mImagesList = imagesList;
            setSelectedItem();
            this.mSelectPictureAdapter.notifyDataSetChanged(this.mImagesList);
        }
    }

    /**
     * Makes two passes. The first reads images newest first by date_added and keeps only rows with
     * a non-empty path and a file size above 0, adding each to the list, to an id map and to
     * mImageGallery. The second reads thumbnail rows whose kind equals 1 and attaches each
     * thumbnail path to the image with the matching id; images without such a row keep a null
     * thumbnail.
     */
    private ArrayList<LocalImage> listAllDir() throws Exception {
        SparseArray<LocalImage> imageMap = new SparseArray();
        ArrayList<LocalImage> imagesList = new ArrayList();
        Cursor current = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, "date_added desc");
        if (current != null) {
            while (current.moveToNext()) {
                LocalImage image = new LocalImage();
                image.path = current.getString(1);
                if (!(TextUtils.isEmpty(image.path) || FileUtil.getFileSize(image.path) <= 0)) {
                    image.thumbnails = null;
                    imagesList.add(image);
                    // The _id column, read as an int, is the key the thumbnail pass uses to find
                    // this image.
                    imageMap.put(current.getInt(0), image);
                    this.mImageGallery.put(image);
                }
            }
        }
        if (current != null) {
            current.close();
        }
        Cursor thumbnails = getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"image_id", "_data"}, "kind = ?", new String[]{String.valueOf(1)}, null);
        if (thumbnails != null) {
            while (thumbnails.moveToNext()) {
                LocalImage image2 = imageMap.get(thumbnails.getInt(0));
                if (image2 != null) {
                    image2.thumbnails = thumbnails.getString(1);
                }
            }
        }
        if (thumbnails != null) {
            thumbnails.close();
        }
        imageMap.clear();
        return imagesList;
    }
}
