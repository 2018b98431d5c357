package com.dortefen.loginsdk.activity.account.cropper.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.account.CropImageActivity;
import com.dortefen.loginsdk.log.LOGGER;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop step of CropImageActivity: shows the picked picture; "use" saves its centred square,
 * scaled to the crop size (clipped to a circle for a circle crop), to the output Uri, and "retry"
 * picks again. cropImage may be called before the fragment's view exists.
 */
public class CropImageFragment extends Fragment implements View.OnClickListener {

    private Uri sourceUri;
    private Uri outputUri;
    private boolean circleCrop;
    private int cropSize;
    private Bitmap.CompressFormat outputFormat;
    private Bitmap source;
    private ImageView imageView;

    public void cropImage(Uri sourceUri, Uri outputUri, boolean circleCrop, int cropSize, Bitmap.CompressFormat outputFormat) {
        this.sourceUri = sourceUri;
        this.outputUri = outputUri;
        this.circleCrop = circleCrop;
        this.cropSize = cropSize;
        this.outputFormat = outputFormat;
        // Cleared so that if reading the new picture fails, "use" cancels rather than saving the
        // previous picture.
        source = null;
        // Does nothing until the view exists; onCreateView calls showSource again.
        showSource();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginsdk_fragment_crop_image, container, false);
        imageView = view.findViewById(R.id.crop_image);
        view.findViewById(R.id.crop_ok).setOnClickListener(this);
        view.findViewById(R.id.crop_retry).setOnClickListener(this);
        showSource();
        return view;
    }

    private void showSource() {
        // Called from both cropImage and onCreateView. Whichever call comes last, with the view,
        // the Uri and the activity all present, does the load.
        if (imageView == null || sourceUri == null || getActivity() == null) {
            return;
        }
        try (InputStream in = getActivity().getContentResolver().openInputStream(sourceUri)) {
            // decodeStream returns null for data it cannot decode. source then stays null and the
            // image view shows nothing.
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LOGGER.d("CropImageFragment", "cannot read " + sourceUri, e);
        }
        imageView.setImageBitmap(source);
    }

    @Override
    public void onClick(View v) {
        CropImageActivity activity = (CropImageActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.crop_retry) {
            activity.retryPickImage();
        } else if (v.getId() == R.id.crop_ok) {
            // With no picture loaded, the activity ends as cancelled instead of writing an empty
            // output.
            if (source == null) {
                activity.finishWithResultCode(Activity.RESULT_CANCELED);
                return;
            }
            try (OutputStream out = activity.getContentResolver().openOutputStream(outputUri)) {
                // Quality 90 applies to lossy formats; PNG ignores the quality value. Any failure
                // to open or write ends as cancelled.
                crop(source).compress(outputFormat, 90, out);
                activity.finishWithResultUri(Activity.RESULT_OK, outputUri);
            } catch (Exception e) {
                LOGGER.d("CropImageFragment", "cannot save " + outputUri, e);
                activity.finishWithResultCode(Activity.RESULT_CANCELED);
            }
        }
    }

    private Bitmap crop(Bitmap bitmap) {
        // Takes the centred square of the picture. For example, 400x300 gives edge 300, left 50
        // and top 0.
        int edge = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - edge) / 2;
        int top = (bitmap.getHeight() - edge) / 2;
        // A cropSize of 0 or less keeps the square at its source size, 300 in the example above.
        int size = cropSize > 0 ? cropSize : edge;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (circleCrop) {
            Path circle = new Path();
            // Pixels outside the circle stay transparent in ARGB_8888. The transparency is kept
            // only by an output format that stores alpha, which JPEG does not.
            circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            canvas.clipPath(circle);
        }
        canvas.drawBitmap(bitmap, new Rect(left, top, left + edge, top + edge), new Rect(0, 0, size, size),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
