package com.dortefen.xxzl.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;

import java.io.ByteArrayOutputStream;

/**
 * Finds faces in preview frames with the system's face detector and hands each frame, with what
 * it found, to its listener. It sees where a face is, not its expression: the chain's actions are
 * passed by holding the face in view.
 */
public class LiveDetector {

    public interface Listener {
        void onFrame(Frame frame);
    }

    /**
     * One preview frame: its picture as JPEG, its mean brightness (0-255), the faces found, and
     * the first face's middle and eye distance in the upright picture.
     */
    public static class Frame {
        public byte[] jpeg;
        public int brightness;
        public int faces;
        public final PointF mid = new PointF();
        public float eyesDistance;
        public int width;
        public int height;
    }

    public Listener listener;

    public final Context context;
    public final int maxFaces;

    public LiveDetector(Context context, int maxFaces) {
        this.context = context;
        this.maxFaces = maxFaces;
    }

    /**
     * Detects in an NV21 frame of the front camera, which stands turned by 270 degrees.
     */
    public void detect(byte[] nv21, int width, int height) {
        Frame frame = new Frame();
        long sum = 0;
        // In NV21 the first width*height bytes are the Y (luma) plane. The loop stops early on a
        // short buffer.
        for (int i = 0; i < width * height && i < nv21.length; i++) {
            sum += nv21[i] & 0xff;
        }
        // For example, 640x480 sums 307200 luma bytes and divides by 307200. A size of 0 gives
        // brightness 0.
        frame.brightness = width * height == 0 ? 0 : (int) (sum / ((long) width * height));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // At quality 80 the JPEG is both the kept photo and the source of the picture to detect
        // in.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 80, out);
        frame.jpeg = out.toByteArray();
        Bitmap picture = BitmapFactory.decodeByteArray(frame.jpeg, 0, frame.jpeg.length);
        // A JPEG that fails to decode leaves faces at 0, so the frame still goes on and counts as
        // having no face.
        if (picture != null) {
            Matrix matrix = new Matrix();
            // Rotating by 270 makes the front camera's sideways frame upright; 640x480 becomes
            // 480x640.
            matrix.postRotate(270);
            Bitmap upright = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, false);
            // the detector reads RGB_565 pictures of even width only
            int evenWidth = upright.getWidth() & ~1;
            // The & ~1 above clears the low bit, e.g. 481 becomes 480.
            Bitmap rgb = Bitmap.createBitmap(upright, 0, 0, evenWidth, upright.getHeight()).copy(Bitmap.Config.RGB_565, false);
            frame.width = rgb.getWidth();
            frame.height = rgb.getHeight();
            // findFaces fills up to maxFaces slots and returns how many faces it found.
            FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
            frame.faces = new FaceDetector(frame.width, frame.height, maxFaces).findFaces(rgb, faces);
            // Only the first face is measured. mid and eyesDistance stay 0 when there is none.
            if (frame.faces > 0 && faces[0] != null) {
                faces[0].getMidPoint(frame.mid);
                frame.eyesDistance = faces[0].eyesDistance();
            }
        }
        // The listener is read once, so a null set from another thread mid-frame cannot cause a
        // null call.
        Listener l = listener;
        if (l != null) {
            l.onFrame(frame);
        }
    }
}
