package com.zenvelor.mediacodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class MediaGrabberTest {

    private static final String CLIP = "/clips/cut.mp4";

    @Test
    public void videoLeftUngrabbedTakesTheContainerBitrateAndAMissingBitrateIsRefused() {
        // The shadow holds metadata per path. Here HAS_VIDEO and a duration are set, but no
        // bitrate yet.
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        try {
            // With the container bitrate absent, the constructor throws NumberFormatException.
            new MediaGrabber(CLIP, 0, 0, false, false);
            fail("a clip without a container bitrate is refused");
        } catch (NumberFormatException expected) {
        }

        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
        // The container's 800000 bit/s is reported as 800 kbit/s. hasVideoStream is still false
        // even though HAS_VIDEO is set.
        MediaGrabber grabber = new MediaGrabber(CLIP, 0, 0, false, false);
        assertFalse(grabber.hasVideoStream());
        assertEquals(2000, grabber.getDuration());
        assertEquals("in kbit/s", 800, grabber.getVideoBitrate());
    }
}
