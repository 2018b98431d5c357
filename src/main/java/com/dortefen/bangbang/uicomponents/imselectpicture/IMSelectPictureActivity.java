package com.dortefen.bangbang.uicomponents.imselectpicture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.v2.adapter.SelectPictureGridAdapter;

import java.util.ArrayList;

/**
 * Chooses up to "size" pictures of the device (newest first); the header's right button hands
 * their paths back as the "dataList" extra.
 */
public class IMSelectPictureActivity extends Activity {

    private final ArrayList<LocalImage> mImages = new ArrayList<>();
    private SelectPictureGridAdapter mAdapter;
    private int mMaxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_select_picture_activity);
        // 9 when the extra is absent; 0 or less stops any picture being added from the start.
        mMaxSize = getIntent().getIntExtra("size", 9);
        IMHeadBar headBar = findViewById(R.id.im_select_picture_head_bar);
        headBar.setTitle(getString(R.string.select_picture_title));
        headBar.enableDefaultBackEvent(this);
        headBar.setRightButtonText(getString(R.string.complete));
        headBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                // Paths come in grid order (newest first), not in the order they were picked.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("dataList", selectedPaths()));
                finish();
            }
        });
        // Fills mImages on the main thread before the adapter is built over it.
        loadImages();
        mAdapter = new SelectPictureGridAdapter(this, mImages, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.select_picture_grid_item_normal) {
                    // Recomputed after each tap on a grid item: adding stays allowed while fewer
                    // than mMaxSize are picked.
                    mAdapter.setCanAdd(selectedPaths().size() < mMaxSize);
                }
            }
        });
        mAdapter.setCanAdd(mMaxSize > 0);
        GridView grid = findViewById(R.id.im_select_picture_grid);
        grid.setAdapter(mAdapter);
    }

    private ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalImage image : mImages) {
            if (image.isSelected) {
                paths.add(image.path);
            }
        }
        return paths;
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Newest first by DATE_ADDED. try-with-resources closes the cursor and skips a null one;
        // the loop checks for null too.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                LocalImage image = new LocalImage();
                // Column 0 is DATA, the only column projected: the file path.
                image.path = cursor.getString(0);
                mImages.add(image);
            }
        }
    }
}
