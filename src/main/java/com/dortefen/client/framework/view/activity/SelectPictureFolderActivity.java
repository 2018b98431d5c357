/*
 * Lets the user pick a folder of local images and hands the choice back to the calling activity
 * through a result code. onCreate sets up the list adapter and calls refreshData. refreshData
 * queries MediaStore on a background AsyncTask through listAllDir, which fills mImageGallery. Back
 * on the main thread, it adds one entry holding every image and pushes the gallery into
 * SelectFolderAdapter. Tapping a folder returns its path and title with
 * BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE; the head bar's right button returns
 * CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE with no data.
 */
package com.dortefen.client.framework.view.activity;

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
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * @Description : 选择本地图片文件夹
 */
public class SelectPictureFolderActivity extends BaseActivity implements IMHeadBar.IOnRightBtnClickListener {

    /**
     * 返回SelectPictureActivity时的resultCode
     */
    public static final int BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE = 153601;
    /**
     * 关闭SelectPictureFolderActivity时的resultCode
     */
    public static final int CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE = 163401;

    private IMHeadBar mHeadBar;
    private IMListView mFolderList;
    private SelectFolderAdapter mSelectFolderAdapter;
    /**
     * Filled in two steps: listAllDir puts each readable image on the worker thread, then
     * onPostExecute adds the combined list under a fixed key. The adapter only receives it after
     * both steps.
     */
    private ImageGallery mImageGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_framework_activity_select_picture_folder);

        mHeadBar = (IMHeadBar) findViewById(R.id.select_picture_folder_head_bar);
        mHeadBar.setOnRightBtnClickListener(this);

        mFolderList = (IMListView) findViewById(R.id.select_picture_folder_list);
        // The adapter must exist before refreshData runs, because refreshListView skips the update
        // while it is null.
        mSelectFolderAdapter = new SelectFolderAdapter(this);
        mFolderList.setAdapter(mSelectFolderAdapter);
        mImageGallery = new ImageGallery();
        refreshData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRightBtnClick(View v) {
        // No intent is attached, so the caller only receives the code.
        setResult(CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE);
        finish();
    }

    private void initListener() {
        mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectFolderAdapter folderAdapter = (SelectFolderAdapter) parent.getAdapter();
                String folderPath = (String) folderAdapter.getItem(position);
                // A null item is ignored and the screen stays open.
                if (folderPath != null) {
                    enterSelectPictureActivity(folderPath);
                }
            }
        });
    }

    private void enterSelectPictureActivity(String folderPath) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the chosen folder from FOLDER_PATH and its display name from TITLE;
        // this activity closes with the result instead of starting another one.
        bundle.putString("FOLDER_PATH", folderPath);
        bundle.putString("TITLE", ImageGallery.getFolderNameByPath(this, folderPath));
        intent.putExtras(bundle);
        setResult(BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the slide animation applies to every exit here, including
        // the automatic close when no images exist.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * refresh data
     */
    private void refreshData() {
        new AsyncTask<Void, Void, ArrayList<LocalImage>>() {

            @Override
            protected void onPreExecute() {
                setOnBusy(true);
            }

            @Override
            protected ArrayList<LocalImage> doInBackground(Void... params) {
                return listAllDir();
            }

            @Override
            protected void onPostExecute(ArrayList<LocalImage> allImages) {
                // The activity may have been closed while the query ran; in that case nothing is
                // touched.
                if (isFinishing()) {
                    return;
                }
                // With no usable image the user is told and the screen closes; setOnBusy and
                // refreshListView below still run afterwards.
                if (allImages == null || allImages.size() == 0) {
                    IMCustomToast.makeText(SelectPictureFolderActivity.this, "本地暂无图片",
                            IMCustomToast.TYPE_FAIL).show();
                    finish();
                } else {
                    // Adds one extra gallery entry under this fixed key that holds every image in
                    // query order, alongside the per-image puts already done in listAllDir.
                    mImageGallery.add("&/*/%/$/@/#folder_all_images", allImages);
                }
                setOnBusy(false);
                refreshListView();
            }

        }.execute();

    }

    /**
     * refresh listview
     */
    private void refreshListView() {
        if (mSelectFolderAdapter != null) {
            mSelectFolderAdapter.setData(mImageGallery);
            mSelectFolderAdapter.notifyDataSetChanged();
        }
    }

    private ArrayList<LocalImage> listAllDir() {
        // Maps the MediaStore image id to its LocalImage, so the thumbnail query below can attach
        // paths in one pass.
        SparseArray<LocalImage> sparseArray = new SparseArray<LocalImage>();

        String[] pictureFiles = {
                MediaStore.Images.Media._ID, // medie id
                MediaStore.Images.Media.DATA, // path
        };

        // list all files
        ArrayList<LocalImage> list = new ArrayList<LocalImage>();
        // 搜索整个sdcard下包含的所有文件列表 并按照时间降序的方式排列
        Cursor pictureCursor = getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureFiles, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " desc");
        if (pictureCursor != null) {
            // Columns are read by projection position: 0 is _ID and 1 is DATA. Rows arrive newest
            // first because of the DATE_ADDED desc order, and the returned list keeps that order.
            while (pictureCursor.moveToNext()) {
                LocalImage localImage = new LocalImage();
                localImage.path = pictureCursor.getString(1);
                // Skips rows with no path or whose file size is zero or less, such as a MediaStore
                // entry whose file is gone. Such images never reach the list, the id map or the
                // gallery.
                if (TextUtils.isEmpty(localImage.path) || FileUtil.getFileSize(localImage.path) <= 0) {
                    continue;
                }
                localImage.thumbnails = null; // default null
                list.add(localImage);
                sparseArray.put(pictureCursor.getInt(0), localImage);
                mImageGallery.put(localImage);
            }
        }

        // Closed only after the loop; a null cursor from the resolver simply yields an empty list.
        if (pictureCursor != null) {
            pictureCursor.close();
        }

        // list all thumbnails
        Cursor thumbnailsCursor = getContentResolver()
                .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Images.Thumbnails.IMAGE_ID,
                        MediaStore.Images.Thumbnails.DATA,
                        },
                        MediaStore.Images.Thumbnails.KIND + " = ?", new String[]{
                                String.valueOf(MediaStore.Images.Thumbnails.MINI_KIND)
                        }, null);

        // Only MINI_KIND thumbnails were queried. Each row is matched by IMAGE_ID, and ids of
        // skipped or unknown images find no entry and are ignored. Images with no match keep
        // thumbnails null.
        if (null != thumbnailsCursor) {
            while (thumbnailsCursor.moveToNext()) {
                int index = thumbnailsCursor.getInt(0);
                LocalImage localImage = sparseArray.get(index);
                if (localImage != null) {
                    localImage.thumbnails = thumbnailsCursor.getString(1);
                }
            }
        }

        if (thumbnailsCursor != null) {
            thumbnailsCursor.close();
        }

        // The id map is only needed for the join; the LocalImage objects stay reachable through
        // the returned list and mImageGallery.
        sparseArray.clear();
        return list;
    }
}
