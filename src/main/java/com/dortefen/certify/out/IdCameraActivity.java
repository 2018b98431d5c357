/*
 * Shows a camera screen for taking an ID photo and returns the picture as the activity result.
 * onResume opens the CameraView once the camera permission is granted, or else shows a rationale
 * dialog or requests the permission, and onPause stops the camera. The shutter button calls
 * takePicture. The CameraView callback then hands the bytes to a background HandlerThread, created
 * on first use, which writes them to picture.jpg in the app's external pictures directory, sets
 * RESULT_OK with the file Uri and finishes. A toolbar menu item cycles the flash mode, using
 * flashIndex to index three parallel arrays.
 */
package com.dortefen.certify.out;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.didiglobal.booster.instrument.ShadowToast;
import com.google.android.cameraview.CameraView;
import com.dortefen.certify.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IdCameraActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Parallel to FLASH_ICONS and FLASH_TITLES: one index picks the mode, its menu icon and its
     * title, so the three arrays must keep the same length and order.
     */
    private static final int[] FLASH_MODES = {
            CameraView.FLASH_AUTO,
            CameraView.FLASH_OFF,
            CameraView.FLASH_ON};
    private static final int[] FLASH_ICONS = {
            R.drawable.cer_flash_auto,
            R.drawable.cer_flash_off,
            R.drawable.cer_flash_on};
    private static final int[] FLASH_TITLES = {
            R.string.flash_auto,
            R.string.flash_off,
            R.string.flash_on};

    private CameraView cameraView;
    private Handler backgroundHandler;
    /**
     * Index into the three flash arrays; it starts at 0, the first entry of each.
     */
    private int flashIndex;
    /**
     * Set only when the system reports a denial. It stops onResume from firing a new request on
     * every resume when no rationale is due. It lasts only as long as this activity instance.
     */
    private boolean cameraPermissionDenied;

    /**
     * Creates the worker thread on first use only, so a thread exists only after a picture
     * arrives; onDestroy quits its looper and clears the field.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certify_activity_id);
        cameraView = findViewById(R.id.camera);
        if (cameraView != null) {
            cameraView.addCallback(cameraCallback);
        }
        View take_picture= findViewById(R.id.take_picture);
        if(take_picture!=null){
            take_picture.setOnClickListener(clickListener);
        }
        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.certify_back_dark);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_camera, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages already due run before the looper stops, so a pending file
        // write can still run; older releases have only quit, which drops them.
        if (backgroundHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                backgroundHandler.getLooper().quitSafely();
            } else {
                backgroundHandler.getLooper().quit();
            }
            backgroundHandler = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        if (itemId == R.id.action_flash) {
            if (cameraView != null) {
                // Wraps around: with three modes the index goes 0, 1, 2, 0, so from 2 the next
                // press gives (2+1)%3 = 0.
                flashIndex = (flashIndex + 1) % FLASH_MODES.length;
                item.setIcon(FLASH_ICONS[flashIndex]);
                item.setTitle(FLASH_TITLES[flashIndex]);
                cameraView.setFlash(FLASH_MODES[flashIndex]);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Releases the camera each time the activity leaves the foreground; onResume opens it
        // again.
        cameraView.stop();
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // Anything other than exactly one permission and one result is handled as a
                // failure, for example the empty arrays of an interrupted request. In that case a
                // dialog appears whose button finishes the activity.
                if (permissions.length != 1 || grantResults.length != 1) {
                    new AlertDialog.Builder(this).setMessage("请求相机权限失败,请稍后重试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
                } else {
                    // A denial shows a toast and is remembered, so the next onResume does not ask
                    // again without a rationale.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        cameraPermissionDenied = true;
                        ShadowToast.show(Toast.makeText(this,R.string.camera_permission_not_granted,Toast.LENGTH_SHORT));
                    }
                }
                break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Three cases, checked in order. If the permission is held, the camera opens. If a
        // rationale is due, ConfirmationDialogFragment explains first and its OK button repeats
        // the request. Otherwise the permission is requested directly, unless a denial was already
        // recorded.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // A false result from start counts as failure to open the camera, and the dialog's
            // button closes the activity.
            if (!cameraView.start()) {
                new AlertDialog.Builder(this).setMessage(R.string.camera_permission_confirmation).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ConfirmationDialogFragment.newInstance(R.string.camera_permission_confirmation,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION,
                    R.string.camera_permission_not_granted)
                    .show(getSupportFragmentManager(), "dialog");
        } else if (!cameraPermissionDenied) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * The direct request and the one sent from ConfirmationDialogFragment use this same code, so
     * both results land in the same case of onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;


    /**
     * Dialog explaining why a permission is needed. All its settings travel in the arguments
     * Bundle, so the framework can recreate the fragment without constructor arguments.
     */
    public static class ConfirmationDialogFragment extends DialogFragment {

        public static ConfirmationDialogFragment newInstance(@StringRes int message,
                                                             String[] permissions, int requestCode, @StringRes int notGrantedMessage) {
            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
            Bundle args = new Bundle();
            args.putInt("message", message);
            args.putStringArray("permissions", permissions);
            args.putInt("request_code", requestCode);
            args.putInt("not_granted_message", notGrantedMessage);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Captured as final so the button listeners below read these same arguments after the
            // dialog is shown.
            final Bundle args = getArguments();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(args.getInt("message"))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String[] permissions = args.getStringArray("permissions");
                            if (permissions == null) {
                                throw new IllegalArgumentException();
                            }
                            // Requests through the host activity, so the result arrives in its
                            // onRequestPermissionsResult under the stored request code.
                            ActivityCompat.requestPermissions(getActivity(),
                                    permissions, args.getInt("request_code"));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only shows the not-granted toast; the host's
                            // cameraPermissionDenied stays as it was.
                            ShadowToast.show(Toast.makeText(getActivity(), args.getInt("not_granted_message"), Toast.LENGTH_SHORT));
                        }
                    })
                    .create();
        }
    }
    private View.OnClickListener clickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id==R.id.take_picture){
                // isCameraOpened covers a press before start succeeded or after onPause stopped
                // the camera; then only an alert with a dismiss button is shown.
                if(cameraView!=null && cameraView.isCameraOpened()) {
                    cameraView.takePicture();
                }else {
                    new AlertDialog.Builder(IdCameraActivity.this).setMessage("相机打开失败,请稍后重试").setPositiveButton("确定",null).show();
                }
            }else if(id == R.id.btn_cancel){
                finish();
            }
        }
    };

    /**
     * Receives CameraView events; onPictureTaken, which brings the captured bytes, is the only
     * callback that does more than log.
     */
    private CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d("MainActivity", "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d("MainActivity", "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // The file write runs on the background thread. finish is called from there after the
            // write attempt ends.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Fixed file name, so each capture overwrites the previous one.
                    File file = new File(getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES), "picture.jpg");
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(file);
                        os.write(data);
                        os.close();
                    } catch (IOException e) {
                        Log.w("MainActivity", "Cannot write to " + file, e);
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                // Ignore
                            }
                        }
                    }
                    // The result is set whether or not the write succeeded.
                    Intent it = new Intent();
                    it.setData(Uri.fromFile(file));
                    setResult(RESULT_OK, it);
                    finish();
                }
            });
        }

    };
}
