/*
 * Runs the folder chooser that BasePicSelectActivity opens from its head-bar back button. On
 * creation it asks for storage permission, scans MediaStore into mImageGallery on a background
 * task, and hands the gallery to the list adapter, which shows the folder rows. Tapping a folder
 * returns its path and display name with BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE, and the right
 * button returns CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE so the caller closes too. Every finish
 * gets the slide-out animation.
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
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.imselectpicture.ImageGallery;
import com.dortefen.bangbang.uicomponents.imselectpicture.LocalImage;
import com.dortefen.bangbang.uicomponents.v2.adapter.SelectFolderAdapter;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.ArrayList;
import java.util.List;

public class BasePicSelectFolderActivity extends BaseActivity implements IMHeadBar.IOnRightBtnClickListener {
    /**
     * Sent with FOLDER_PATH and TITLE extras; the picture screen reloads its grid for that folder.
     */
    public static final int BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE = 153601;
    /**
     * Sent without data; the picture screen finishes when it receives it.
     */
    public static final int CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE = 163401;
    private IMListView mFolderList;
    private IMHeadBar mHeadBar;
    /**
     * Created once in onCreate, filled by listAllDir and then given to the adapter as a whole.
     */
    private ImageGallery mImageGallery;
    private SelectFolderAdapter mSelectFolderAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_activity_select_picture_folder);
        this.mHeadBar = (IMHeadBar) findViewById(R.id.select_picture_folder_head_bar);
        this.mHeadBar.setOnRightBtnClickListener(this);
        this.mFolderList = (IMListView) findViewById(R.id.select_picture_folder_list);
        this.mSelectFolderAdapter = new SelectFolderAdapter(this);
        this.mFolderList.setAdapter(this.mSelectFolderAdapter);
        this.mImageGallery = new ImageGallery();
        refreshDataWithPermission();
        initListener();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes both screens by sending the close code back to the picture screen.
     */
    public void onRightBtnClick(View v) {
        setResult(CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE);
        finish();
    }

    /**
     * Each list item stands for a folder path string taken from the adapter; a null item is
     * ignored.
     */
    private void initListener() {
        this.mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String currentPath = (String) ((SelectFolderAdapter) parent.getAdapter()).getItem(position);
                if (currentPath != null) {
                    BasePicSelectFolderActivity.this.enterSelectPictureActivity(currentPath);
                }
            }
        });
    }

    /**
     * The title is derived from the path by ImageGallery, so the picture screen's head bar shows
     * the folder name.
     */
    private void enterSelectPictureActivity(String currentPath) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(BasePicSelectActivity.FOLDER_PATH, currentPath);
        bundle.putString(BasePicSelectActivity.TITLE, ImageGallery.getFolderNameByPath(this, currentPath));
        intent.putExtras(bundle);
        setResult(BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE, intent);
        finish();
    }

    /**
     * Covers every exit, including the result-returning ones, so the slide animation always plays.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Uses the same permission flow as the picture screen; on denial the dialog opens the settings
     * on a null view and otherwise shows the denied-permission text.
     */
    private void refreshDataWithPermission() {
        ZCMPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void noPermission(List<PermissionState> deniedList) {
                PermissionAllowDialog.show(BasePicSelectFolderActivity.this, v -> {
                    if (v == null) {
                        ZCMPermissions.gotoPermissionSettings(BasePicSelectFolderActivity.this);
                    } else {
                        IMCustomToast.showAlert(BasePicSelectFolderActivity.this, ZCMPermissionTextUtils.getPermissionStr(deniedList));
                    }
                }, ZCMPermissionTextUtils.getPermissionStr(deniedList));
            }

            @Override
            public void hasPermission() {
                refreshData();
            }
        });
    }

    /**
     * setOnBusy is turned off only when the activity isn't finishing.
     */
    private void refreshData() {
        new AsyncTask<Void, Void, ArrayList<LocalImage>>() {
            protected void onPreExecute() {
                BasePicSelectFolderActivity.this.setOnBusy(true);
            }

            protected ArrayList<LocalImage> doInBackground(Void... params) {
                return BasePicSelectFolderActivity.this.listAllDir();
            }

            protected void onPostExecute(ArrayList<LocalImage> result) {
                if (!BasePicSelectFolderActivity.this.isFinishing()) {
                    // An empty scan shows a toast and finishes, but setOnBusy and refreshListView
                    // still run after it.
                    if (result == null || result.size() == 0) {
                        IMCustomToast.makeText(BasePicSelectFolderActivity.this, "本地暂无图片", IMCustomToast.TYPE_FAIL).show();
                        BasePicSelectFolderActivity.this.finish();
                    } else {
                        // The full list is stored under the same fixed key the picture screen
                        // uses, next to the per-folder entries.
                        BasePicSelectFolderActivity.this.mImageGallery.add("&/*/%/$/@/#folder_all_images", result);
                    }
                    BasePicSelectFolderActivity.this.setOnBusy(false);
                    BasePicSelectFolderActivity.this.refreshListView();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * The adapter gets the whole gallery and builds its rows from it; the call is skipped if the
     * adapter doesn't exist.
     */
    private void refreshListView() {
        if (this.mSelectFolderAdapter != null) {
            this.mSelectFolderAdapter.setData(this.mImageGallery);
            this.mSelectFolderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does the same two-pass scan as the picture screen: images newest first with a non-empty path
     * and a positive file size, then thumbnail rows of kind 1 matched to images by id. Each kept
     * image is also put into mImageGallery.
     */
    private ArrayList<LocalImage> listAllDir() {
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
