package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.soundcloud.android.crop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Job 43, crop: the crop screen saves a picture of the asked aspect ratio and largest size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPicActivityTest {

    @Test
    public void cropReturnsACroppedImageOfTheAskedSize() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File input = new File(dir, "photo.png");
        File output = new File(dir, "cropped.jpg");
        // A 400×300 picture under a 1:1 ratio gives a centred 300×300 crop, which starts (400 −
        // 300) / 2 = 50 px from the left.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(input)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 100×100 maximum scales that 300×300 crop down to 100×100.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropPicActivity.class)
                .putExtra("com.soundcloud.android.crop.InputUri", Uri.fromFile(input))
                .putExtra("output", Uri.fromFile(output))
                .putExtra("com.soundcloud.android.crop.AspectRatioX", 1f)
                .putExtra("com.soundcloud.android.crop.AspectRatioY", 1f)
                .putExtra("com.soundcloud.android.crop.MaxSizeX", 100)
                .putExtra("com.soundcloud.android.crop.MaxSizeY", 100);
        // setup takes the activity to resumed, so the OK button can be clicked.
        ActivityController<CropPicActivity> controller = Robolectric.buildActivity(CropPicActivity.class, intent).setup();
        CropPicActivity activity = controller.get();

        activity.findViewById(R.id.crop_btn_ok).performClick();
        // Saving completes asynchronously. The loop waits up to 100 × 20 ms = 2 s, idling the
        // looper so the finishing step can run.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Success is reported with result code 100, not Activity.RESULT_OK (-1).
        assertEquals(100, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(100, result.getIntExtra("com.soundcloud.android.crop.ImageWidth", 0));
        assertEquals(100, result.getIntExtra("com.soundcloud.android.crop.ImageHeight", 0));
        assertEquals(50, result.getIntExtra("com.soundcloud.android.crop.OffsetX", -1));
        // The saved file is decoded to check the real pixel size, not only the size the result
        // extras report.
        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }
}
