package com.dortefen.bangjob.du;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.du.converter.DrawableUriConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dynamic page's "@drawableUri/name" becomes the app's drawable; an unknown name its placeholder. */
@RunWith(RobolectricTestRunner.class)
public class DrawableUriConverterTest {

    @Test
    public void drawableNamesBecomeResourceUris() {
        DrawableUriConverter converter = new DrawableUriConverter();
        assertEquals("res://com.dortefen.bangjob/" + R.drawable.video_uploading_title_icon,
                converter.convert("@drawableUri/video_uploading_title_icon"));
        assertEquals("res://com.dortefen.bangjob/" + R.drawable.no_loading_cat,
                converter.convert("@drawableUri/no_such_picture"));
        assertEquals("", converter.convert("video_uploading_title_icon"));
        assertNull(converter.convert(""));
    }
}
