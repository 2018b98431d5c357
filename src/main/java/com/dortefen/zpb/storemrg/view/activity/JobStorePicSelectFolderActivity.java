/*
 * Lets the user pick a folder of local images and hands the choice back to the calling screen as
 * an activity result. Once the storage permission callback reports granted, an AsyncTask queries
 * MediaStore for all external images, newest first, drops empty files, attaches mini thumbnails,
 * and puts each image into mImageGallery. onPostExecute then adds the full list to that gallery
 * under a fixed key, and the list adapter reads its rows from it. Tapping a folder returns its
 * path and title; the right button returns a close code; each exit goes through the overridden
 * finish for the slide animation.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.StorePermissionScene;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreImageGallery;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreLocalImage;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreSelectFolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹选择
 */

public class JobStorePicSelectFolderActivity extends BaseActivity implements JobStoreHeadBar.IOnRightBtnClickListener {

    /**
     * Result code returned together with the chosen folder's path and title, so the caller can
     * tell a folder pick from a cancel.
     */
    public static final int  BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE = 0X25801;
    /**
     * Result code returned with no extras when the user taps the right-hand cancel button.
     */
    public static final int  CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE = 0X27E49;

    private JobStoreHeadBar          mHeadBar;
    private ListView                 mFolderList;
    private JobStoreSelectFolderAdapter  mSelectFolderAdapter;
    /**
     * Shared state: listAllDir puts each image into it on the worker thread, onPostExecute adds
     * the combined list, and refreshListView hands the whole object to the adapter.
     */
    private JobStoreImageGallery mImageGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_activity_select_picture_folder);
        mHeadBar = (JobStoreHeadBar)findViewById(R.id.select_picture_folder_head_bar);
        mHeadBar.setTitle("照片");
        mHeadBar.setRightButtonText("取消");
        mHeadBar.setOnRightBtnClickListener(this);
        mHeadBar.showBackButton(false);
        mFolderList = (ListView)findViewById(R.id.select_picture_folder_list);
        mSelectFolderAdapter = new JobStoreSelectFolderAdapter(this);
        mFolderList.setAdapter(mSelectFolderAdapter);
        mImageGallery = new JobStoreImageGallery();
        // Images load only after the permission callback reports granted; on denial or cancel
        // nothing is queried and the list stays empty with the screen still open.
        refreshDataWithPermission();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRightBtnClick(View v) {
        setResult(CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE);
        finish();
    }

    private void initListener() {
        mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                JobStoreSelectFolderAdapter adapter = (JobStoreSelectFolderAdapter) parent.getAdapter();
                // Each adapter item is a folder path string; a null item is ignored, so the tap
                // does nothing.
                String folderPath = (String) adapter.getItem(position);
                if (null != folderPath){
                    enterSelectPictureActivity(folderPath);
                }
            }
        });
    }

    /**
     * 跳转到选择图片
     * @param folderPath
     */
    private void enterSelectPictureActivity (String folderPath){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("FOLDER_PATH", folderPath);
        // The title shown by the next screen is derived from the path by the gallery helper rather
        // than taken from the list row.
        bundle.putString("TITLE", JobStoreImageGallery.getFolderNameByPath(this, folderPath));
        intent.putExtras(bundle);
        // The result must be set before finish so the caller's onActivityResult receives these
        // extras.
        setResult(BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE, intent);
        finish();
    }

    @Override
    public void finish(){
        super.finish();
        // Every exit (cancel, folder pick, or no local images) passes through here, so all of them
        // play the same slide transition after super.finish.
        this.overridePendingTransition(R.anim.cm_jobstore_slide_in_from_right,R.anim.cm_jobstore_slide_out_to_left);
    }

    private void refreshDataWithPermission() {
        ZpPermission.requestPermission(mContext, StorePermissionScene.ALL_STORAGE, new IPermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                // Loads whenever onGranted fires, without checking the allGranted flag.
                refreshData();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 加载所有图片数据
     */
    private void refreshData() {
        new AsyncTask<Void, Void, ArrayList<JobStoreLocalImage>>() {
            @Override
            protected void onPreExecute() {
                setOnBusy(true);
            }

            @Override
            protected ArrayList<JobStoreLocalImage> doInBackground(Void... params) {
                return listAllDir();
            }

            @Override
            protected void onPostExecute(ArrayList<JobStoreLocalImage> localImages) {
                // If mContext is already finishing when the query returns, all UI work is skipped,
                // including clearing the busy state.
                if (mContext.isFinishing()){
                    return;
                }
                // No usable images shows a failure toast and closes the screen; the busy flag is
                // still cleared and the list refreshed below.
                if(localImages == null || localImages.size() == 0){
                    JobStoreToast.makeText(JobStorePicSelectFolderActivity.this, "本地暂无图片", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL).show();
                    finish();
                }else {
                    // The whole list is stored under this fixed key in addition to the images
                    // already put one by one in listAllDir; the key is only an identifier.
                    mImageGallery.add("&/*/%/$/@/#folder_all_images", localImages);
                }
                setOnBusy(false);
                refreshListView();
            }

        }.execute();
    }

    /**
     * 更新列表
     */
    private void refreshListView() {
        if (mSelectFolderAdapter != null){
            mSelectFolderAdapter.setData(mImageGallery);
            mSelectFolderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取所有图片
     * @return
     */
    private ArrayList<JobStoreLocalImage> listAllDir() {
        // Keyed by the MediaStore _ID so the thumbnail pass can find an image from a thumbnail
        // row's IMAGE_ID in one lookup.
        SparseArray<JobStoreLocalImage> rawImages = new SparseArray<JobStoreLocalImage>();
        ArrayList<JobStoreLocalImage> images = new ArrayList<JobStoreLocalImage>();

        final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        //按添加时间的降序排列
        final String orderBy = MediaStore.Images.Media.DATE_ADDED + " desc";
        //execute query
        Cursor cursorRaw = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, orderBy);
        if (cursorRaw != null) {
            while (cursorRaw.moveToNext()) {
                JobStoreLocalImage image = new JobStoreLocalImage();
                // Column 1 is DATA (the file path) and column 0 is _ID, following the order of the
                // columns array.
                image.path = cursorRaw.getString(1);
                //分类图片需要先判断该图片是否大于0M
                if (TextUtils.isEmpty(image.path)
                        || FileUtil.getFileSize(image.path) <= 0) {
                    continue;
                }
                // Starts as null so an image with no matching mini thumbnail keeps null after the
                // second pass.
                image.thumbnails = null;
                //增加到图片集合里
                images.add(image);
                int imageId = cursorRaw.getInt(0);
                rawImages.put(imageId, image);
                mImageGallery.put(image);
            }
        }
        if (cursorRaw != null) {
            cursorRaw.close();
        }

        final String[] thumbnailColumns = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
        // Only MINI_KIND thumbnails are requested, with the kind bound through the selection
        // argument rather than written into the query string.
        final String thumbnailSelection = MediaStore.Images.Thumbnails.KIND + " = ?";
        final String[] thumbnailSelectionArgs = {String.valueOf(MediaStore.Images.Thumbnails.MINI_KIND)};
        Cursor cursorThumbnail = getContentResolver()
                .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbnailColumns, thumbnailSelection,
                        thumbnailSelectionArgs, null);
        JobStoreLocalImage currentImage;
        if (cursorThumbnail != null) {
            while (cursorThumbnail.moveToNext()) {
                // Thumbnail rows whose image was skipped above get null from the SparseArray and
                // are ignored; if one image has several rows, the last one read wins.
                currentImage = rawImages.get(cursorThumbnail.getInt(0));
                if (currentImage != null) {
                    currentImage.thumbnails = cursorThumbnail.getString(1);
                }
            }
        }
        if(cursorThumbnail != null) {
            cursorThumbnail.close();
        }

        // Only the lookup map is emptied; the images stay referenced by the returned list and by
        // the gallery.
        rawImages.clear();
        // Images come back newest first; if the image query returns a null cursor, the result is
        // an empty list, not null.
        return images;
    }
}
