package com.dortefen.bangjob.module.companydetail.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicV3Adapter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 43: the company album editor takes a stock picture into the album, asks before leaving with
 * the change unsaved, and closes at once once the picture is taken out again.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyAlbumEditTest {

    @Test
    public void stockPictureJoinsTheAlbumAndLeavingAsks() {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco is initialized before the screen is built, because its picture views need it at
        // inflation.
        Fresco.initialize(app);
        // The one custom picture is also the first stock picture, and only office.jpg is outside
        // the album.
        Intent intent = new Intent(app, JobCompImgUploadV3Activity.class).putExtra("key_company_pic_data",
                "{\"selected\":\"custom\",\"custom\":[{\"url\":\"/p/shop.jpg\",\"labelId\":\"2\"}],"
                        + "\"common\":[{\"url\":\"/p/shop.jpg\"},{\"url\":\"/p/office.jpg\"}]}");
        JobCompImgUploadV3Activity editor = Robolectric.buildActivity(JobCompImgUploadV3Activity.class, intent).setup().get();
        // This lets posted list work run before the adapters and view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        JobCompPicV3Adapter album = (JobCompPicV3Adapter) ((RecyclerView) editor.findViewById(R.id.cmmp_img_rv)).getAdapter();
        RecyclerView stock = editor.findViewById(R.id.rv_company_album);
        assertEquals(1, album.countPics());

        // Stock position 1 is office.jpg, so the tap adds it and the album goes from 1 to 2.
        stock.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_common_pic).performClick();
        assertEquals(2, album.countPics());
        assertEquals("/p/office.jpg", album.getCompanyImageCustom().get(1).getUrl());

        // With the change unsaved, back must show the dialog and leave the screen open.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Tapping the same stock picture again takes it out. The album is back to its start, so
        // back closes at once.
        stock.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_common_pic).performClick();
        assertEquals(1, album.countPics());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
