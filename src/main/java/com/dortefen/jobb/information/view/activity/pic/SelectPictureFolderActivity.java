/*
 * Lists the device's images grouped by folder and returns the chosen folder to
 * SelectPictureActivity. onCreate binds an empty SelectFolderAdapter, then an AsyncTask queries
 * MediaStore on a worker thread into mImageGallery and, back on the main thread, hands the gallery
 * to the adapter. Tapping a folder finishes with BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE plus the
 * folder's path and display name; the right head bar button finishes with
 * CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE so the picker closes too.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.jobb.information.view.adapter.SelectFolderAdapter;
import com.dortefen.jobb.information.view.widgets.IMHeadBar;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.ImageGallery;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.LocalImage;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

/**
 * 相册文件夹列表界面
 */
public class SelectPictureFolderActivity extends BaseActivity implements IMHeadBar.IOnRightBtnClickListener {
    /**
     * Result codes read by SelectPictureActivity.onActivityResult: the first carries a folder
     * choice, the second makes the picker close as well.
     */
    public static final int BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE = 153601;
    public static final int CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE = 163401;
    private IMHeadBar mHeadBar;
    private ListView mFolderList;

    private SelectFolderAdapter mSelectFolderAdapter;
    /**
     * Created once in onCreate, filled by listAllDir on the worker thread and handed to the
     * adapter afterwards.
     */
    private ImageGallery mImageGallery;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_activity_select_picture_folder);

        mHeadBar = (IMHeadBar) findViewById(R.id.select_picture_folder_head_bar);
        mHeadBar.setOnRightBtnClickListener(this);

        mFolderList = (ListView) findViewById(R.id.select_picture_folder_list);
        mSelectFolderAdapter = new SelectFolderAdapter(SelectPictureFolderActivity.this);
        mFolderList.setAdapter(mSelectFolderAdapter);

        // The gallery must exist before refreshData starts, because listAllDir puts every image
        // into it.
        mImageGallery = new ImageGallery();
        refreshData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRightBtnClick(View view) {
        // Finishes with no intent, telling the picker to close as well.
        setResult(CLOSE_SELECT_PICTURE_ACTIVITY_RESULTCODE);
        finish();
    }

    private void initListener() {
        mFolderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                // Adapter items are folder path strings; a null item opens nothing.
                SelectFolderAdapter adapter = (SelectFolderAdapter) parent.getAdapter();
                String folderPath = (String) adapter.getItem(position);
                if (folderPath != null) {
                    enterSelectPictureActivity(folderPath);
                }
            }
        });
    }

    private void enterSelectPictureActivity(String folderPath) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(SelectPictureActivity.FOLDER_PATH, folderPath);
        // The display name is derived from the path by ImageGallery; the picker shows it as its
        // head bar title.
        bundle.putString(SelectPictureActivity.TITLE, ImageGallery.getFolderNameByPath(this, folderPath));
        intent.putExtras(bundle);
        setResult(BACK_SELECT_PICTURE_ACTIVITY_RESULTCODE, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including both result paths, slides out to the left.
        overridePendingTransition(R.anim.zpb_information_slide_in_from_right, R.anim.zpb_information_slide_out_to_left);
    }

    private void refreshData() {
        new AsyncTask<Void, Void, ArrayList<LocalImage>>() {
            @Override
            protected void onPreExecute() {
                // onPreExecute and onPostExecute run on the main thread and doInBackground on a
                // worker thread.
                setOnBusy(true);
            }

            @Override
            protected ArrayList<LocalImage> doInBackground(Void... params) {
                return listAllDir();
            }

            @Override
            protected void onPostExecute(ArrayList<LocalImage> imagesList) {
                // A load that finishes after the screen started closing changes nothing.
                if (isFinishing()) {
                    return;
                }
                // With no images a toast is shown and the screen finishes.
                if (imagesList == null || imagesList.size() == 0) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(SelectPictureFolderActivity.this, "本地暂无图片");
                    finish();
                } else {
                    // The full list is added under the same fixed key the picker uses, next to the
                    // entries put by listAllDir.
                    mImageGallery.add("&/*/%/$/@/#folder_all_images", imagesList);
                }
                setOnBusy(false);
                refreshListView();
            }
        }.execute();
    }

    private void refreshListView() {
        if (mSelectFolderAdapter != null) {
            // The adapter takes the whole gallery and is then redrawn.
            mSelectFolderAdapter.setData(mImageGallery);
            mSelectFolderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the worker thread. Keeps image paths that are non-empty and have a file size above
     * zero, newest first by date_added, and puts each into mImageGallery, from which the folder
     * list is built; a second query attaches MINI_KIND thumbnail paths by image id, leaving
     * thumbnails null where none matches.
     */
    private ArrayList<LocalImage> listAllDir() {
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
}
