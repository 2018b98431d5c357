package com.dortefen.bangjob.module.companydetail.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobStorePicAdapter;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobStoreWidgetManager;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Job 29: the store page opens one kind of store picture in the store album editor of that store;
 * a picture taken out there is not left unsaved without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAlbumEditTest {

    @Test
    public void storePicturesOpenForTheStoreAndLeavingWithADeletionAsks() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // Any activity can start the editor; the started intent is then read back from it.
        Activity storePage = Robolectric.buildActivity(Activity.class).setup().get();
        StoreMainInfoVo.StoreImage door = new StoreMainInfoVo.StoreImage();
        door.name = "门头";
        door.storeImageList = Arrays.asList("/s/door1.jpg", "/s/door2.jpg");

        // Store id 7 must come back in the key_store_id extra.
        JobStoreWidgetManager.INSTANCE.showStoreImageActivity(door, storePage, 7L);
        Intent opened = shadowOf(storePage).getNextStartedActivity();
        assertEquals(JobStoreImgUploadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7L, opened.getLongExtra("key_store_id", 0L));

        // The editor is built from the very intent started, so it receives the door pictures.
        JobStoreImgUploadActivity editor = Robolectric.buildActivity(JobStoreImgUploadActivity.class, opened).setup().get();
        JobStorePicAdapter album = (JobStorePicAdapter) ((RecyclerView) editor.findViewById(R.id.cmmp_img_rv)).getAdapter();
        // The album holds the kind's pictures in their given order.
        assertEquals(Arrays.asList("/s/door1.jpg", "/s/door2.jpg"), album.getCompanyImageCustom());

        // Removing index 0 leaves only door2.jpg.
        editor.deleteCommon(0);
        assertEquals(Arrays.asList("/s/door2.jpg"), album.getCompanyImageCustom());
        // With a picture removed and not saved, back must ask rather than finish.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
