/*
 * Connects a WebView page to native Android features: JavaScript alerts become native dialogs,
 * geolocation and media-capture prompts become Android runtime permission checks, and file inputs
 * open an image chooser. Each handler first asks PermissionCheck and acts only inside its
 * callback, so the WebView's result object is answered later, not on return. For file choosing,
 * buildImageChooserIntent pairs a gallery picker with a camera capture whose output Uri it stores
 * in cameraImageUri. onShowFileChooser falls back to that stored Uri when the returned intent has
 * no data, so the chooser must be built before its result is handled.
 */
package com.dortefen.xxzl.common.kolkie;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.dortefen.xxzl.common.utils.PermissionCheck;
import com.dortefen.xxzl.common.widget.DispatchUnCallbackMessageTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 对WebChromeClient的一些接口的实现
 * 包括webview的权限控制以及文件选择的实现
 */

public class BridgeChromeClient extends WebChromeClient {
    /**
     * Supplies the hosting activity for every dialog, permission check and activity launch, and
     * routes the chooser's activity result back to this client.
     */
    private PluginManager pluginManager;
    /**
     * Set when a chooser with a camera target is built; read by the file chooser result handler
     * when the picker returns no data Uri.
     */
    private Uri cameraImageUri;

    public BridgeChromeClient(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    private Intent buildImageChooserIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(pluginManager.getKolkieCore().getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                Uri outFileUri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    outFileUri = Uri.fromFile(photoFile);
                } else {
                    outFileUri = FileProvider.getUriForFile(pluginManager.getKolkieCore().getActivity(),
                            pluginManager.getKolkieCore().getActivity().getPackageName() + ".xxzl.provider", photoFile);
                }
                cameraImageUri = outFileUri;
                // The grant flags let the camera app write to the content Uri it receives in
                // EXTRA_OUTPUT.
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
            } else {
                // A camera intent with no target file is dropped, leaving only the picker.
                cameraIntent = null;
            }
        }

        Intent chooserIntent;

        // ACTION_OPEN_DOCUMENT from KitKat on, ACTION_GET_CONTENT below it; CATEGORY_OPENABLE
        // limits results to content that can be opened as a stream.
        Intent galleryIntent = new Intent(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        Intent[] intentArray = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[]{};

        chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        return chooserIntent;
    }


    /**
     * Translates WebView PermissionRequest resource names into Android permission names for
     * PermissionCheck; resources with no case here add nothing, so an empty or unrecognized list
     * yields an empty array.
     */
    private static String[] mapResourcesToPermissions(String... resources) {
        List<String> res = new ArrayList<>();
        for (String resource : resources) {
            switch (resource) {
                case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                    res.add(android.Manifest.permission.RECORD_AUDIO);
                case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                    res.add(android.Manifest.permission.CAMERA);
                default:
                    break;
            }
        }
        return res.toArray(new String[0]);
    }

    /**
     * Creates an empty .jpg in the xxzl directory on external storage for the camera to write
     * into. createTempFile adds random characters after the IMG_<millis> prefix so names stay
     * unique, and throws IOException if the file cannot be created there.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File dir = new File(Environment.getExternalStorageDirectory(), "xxzl");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String timeStamp = "IMG_" + System.currentTimeMillis();
        String imageFileName = timeStamp;
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                dir      /* directory */
        );

        return image;
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Grants geolocation to the page origin only if coarse location permission is held or granted;
     * the final false tells the WebView not to retain the decision, so later requests from that
     * origin prompt again.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        PermissionCheck.checkAndrequestPermission(pluginManager.getKolkieCore().getActivity(), new PermissionCheck.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                callback.invoke(origin, granted, false);
            }
        }, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returning true tells the WebView the alert is handled here, and the page's script stays
     * blocked until result.confirm() is called. That is why the finishing-activity branch confirms
     * at once instead of showing a dialog.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        if (pluginManager.getKolkieCore().getActivity().isFinishing()) {
            result.confirm();
            return true;
        }
        // The dialog is built on the UI thread, and its button listener is what confirms the
        // result.
        pluginManager.getKolkieCore().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DispatchUnCallbackMessageTask dialog = new DispatchUnCallbackMessageTask(pluginManager.getKolkieCore().getActivity());
                dialog.setMessage(message);
                dialog.setLeftButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                dialog.show();
            }
        });
        return true;
    }


    /**
     * Grants exactly the resources the page asked for when the mapped Android permissions are held
     * or granted; otherwise the whole request is denied.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest permissionRequest) {
        PermissionCheck.checkAndrequestPermission(pluginManager.getKolkieCore().getActivity(), new PermissionCheck.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }
        }, mapResourcesToPermissions(permissionRequest.getResources()));
    }

    /**
     * Requires CAMERA and WRITE_EXTERNAL_STORAGE before showing the image chooser, and answers
     * null when they are refused. Returning true tells the WebView the chooser is handled here, so
     * filePathCallback has to be answered before the file input works again.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        try {
            PermissionCheck.checkAndrequestPermission(pluginManager.getKolkieCore().getActivity(), new PermissionCheck.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        // Request code 89 goes with this launch, and the result comes back to the
                        // IActivityCallback passed alongside it.
                        pluginManager.startActivityForResult(buildImageChooserIntent(), 89, new IActivityCallback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                // A gallery pick carries its Uri in data; a camera capture writes
                                // to EXTRA_OUTPUT and returns no data Uri, so the stored
                                // cameraImageUri is reported instead.
                                if (resultCode == Activity.RESULT_OK) {
                                    Uri result_uri = data != null ? data.getData() : null;
                                    if (result_uri != null) {
                                        Uri[] results = new Uri[]{result_uri};
                                        filePathCallback.onReceiveValue(results);
                                    } else if (cameraImageUri != null) {
                                        Uri[] results = new Uri[]{cameraImageUri};
                                        filePathCallback.onReceiveValue(results);
                                    }
                                }else {
                                    // A cancelled or failed result answers with an empty array.
                                    Uri[] results = new Uri[]{};
                                    filePathCallback.onReceiveValue(results);
                                }
                            }
                        });
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                }
            }, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception ignored) {
        }
        return true;
    }

}
