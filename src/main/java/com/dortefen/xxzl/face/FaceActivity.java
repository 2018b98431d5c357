/*
 * Screen that runs a face liveness check. On resume it makes sure the camera and microphone
 * permissions are held; initFlow then builds a FaceController with a linked chain of result
 * handlers and a detector, and starts the camera preview. Every ending goes through
 * dispatchResult, which finishes at once when no controller exists and otherwise posts a
 * DispatchTask to the controller. finishWithResult closes the screen and hands the status,
 * captured images and video to the static resultCallback once. Pausing drops the controller, and a
 * later resume cancels the session instead of restarting it.
 */
package com.dortefen.xxzl.face;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.AppOpsManagerCompat;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.xxzl.face.core.CameraView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceActivity extends Activity {
  public PreviewController previewController;
  public FaceController controller;
  public String[] requiredPermissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
  public String[] pendingPermissions;
  public boolean paused = false;
  public FaceHelper faceHelper;
  /**
   * Static, so the caller's callback outlives this activity; it is cleared after the first
   * delivery.
   */
  public static JsCallback resultCallback;

  public static class UiResultCallback extends FaceResultHandler {
    /**
     * A weak reference, so a pending result does not keep a finished activity alive; results that
     * arrive after the activity is collected are dropped.
     */
    public WeakReference<FaceActivity> activityRef;

    public UiResultCallback(FaceActivity activity) {
      super(false);
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResult(Object o) {
      AuditResult result = (AuditResult) o;
      FaceActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      // The UI work is posted to the main thread rather than run on the caller's thread.
      activity.runOnUiThread(new ResultUiTask(this, result));
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.dortefen.xxzl.face.sdk.R.layout.xz_face_live);
    FaceSession.init();
    // The preview controller is created here but is only started by initFlow, once the permissions
    // are held.
    previewController = new PreviewController(((CameraView) findViewById(com.dortefen.xxzl.face.sdk.R.id.xxzl_surface)).getSurfaceView());
    faceHelper = new FaceHelper(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back counts as a cancel and goes through the same dispatch path as every other ending.
    dispatchResult(FaceStatus.CANCLE);
  }

  public final void dispatchResult(FaceStatus status) {
    if (controller == null) {
      finishWithResult(status);
    } else {
      // While a controller exists, the ending is posted to it rather than finishing directly.
      controller.post(new DispatchTask(this, status));
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // paused is set only when a controller existed, meaning the flow had started. A pause before
    // that, such as while the permission dialog is shown, leaves paused false, so the next resume
    // can still start the flow.
    if (controller != null) {
      controller.setListener(null);
      this.paused = true;
    }
    controller = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    boolean granted = true;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ArrayList<String> deniedPermissions = new ArrayList<>();

      // Each permission ends as 0 (usable), -1 (not granted) or -2 (granted, but its app op
      // refused). Only -1 is collected for a runtime request.
      for (String permission : requiredPermissions) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = getPackageName();
        // 0: granted, -1: permission denied, -2: app op denied
        int permissionState;
        check: {
          if (checkPermission(permission, myPid, myUid) != -1) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (op != null) {
              // Without a package name, the first package registered for this uid is used for the
              // app-op check.
              if (packageName == null) {
                String[] packagesForUid = getPackageManager().getPackagesForUid(myUid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                  permissionState = -1;
                  break check;
                }
                packageName = packagesForUid[0];
              }
              if (AppOpsManagerCompat.noteProxyOp(this, op, packageName) != 0) {
                permissionState = -2;
              } else {
                permissionState = 0;
              }
            } else {
              permissionState = 0;
            }
          } else {
            permissionState = -1;
          }
        }
        if (permissionState == -1) {
          deniedPermissions.add(permission);
        }
      }

      if (deniedPermissions.size() != 0) {
        pendingPermissions = new String[deniedPermissions.size()];
        for (int i = 0; i < deniedPermissions.size(); ++i) {
          pendingPermissions[i] = deniedPermissions.get(i);
        }
      }
      granted = deniedPermissions.size() == 0;
    }
    if (!granted) {
      // Request code 5 ties the answer to onRequestPermissionsResult; the flow waits for that
      // answer instead of starting now.
      requestPermissions(pendingPermissions, 5);
      return;
    }

    // After a pause the session is not restarted. For example, the user leaves mid-scan: onPause
    // clears the controller and sets paused, so the next onResume skips initFlow, finds the
    // controller null and dispatches CANCLE, which finishes directly.
    if (!paused) {
      initFlow();
    }
    if (controller == null) {
      dispatchResult(FaceStatus.CANCLE);
    }
  }

  public final void initFlow() {
    LogProxy.d("Face", "初始化");
    // Guards against building the flow twice, since both onResume and the permission callback call
    // this method.
    if (controller != null) return;
    // The controller is assigned before the handler chain is built, so it stays non-null even if
    // building the chain fails below.
    controller = new FaceController();

    findViewById(com.dortefen.xxzl.face.sdk.R.id.xxzl_face__back).setOnClickListener(new BackClickListener(this));

    FaceController ctl = controller;
    PreviewController preview = previewController;

    ActivityCallback callback = new ActivityCallback(this);
    //链式处理
    FaceResultHandler.HandlerFactory[] handlerFactories = new FaceResultHandler.HandlerFactory[]{new InitHandler.Factory(), new CameraHandler.Factory(), new DetectHandler.Factory(), new AudioHandler.Factory
      (false), new ActionHandler.Factory(getIntent().getIntArrayExtra("as")), new ErrorHandlerFactory(this)};
    ctl.callback = callback;

    // Handlers are created in array order and linked through next. The first becomes
    // ctl.firstHandler and each later one is attached to the previous, so results pass init,
    // camera, detect, audio, action and then error handling. The "as" int array from the intent
    // configures the action handler.
    FaceResultHandler root = null;
    FaceResultHandler ptr = null;
    for (FaceResultHandler.HandlerFactory factory : handlerFactories) {
      try {
        ptr = factory.create(this);
      } catch (IOException e) {
        // If any factory throws IOException, the flow reports FILE_NOT_FOUND and stops without
        // starting the preview.
        e.printStackTrace();
        ((ActivityCallback) ctl.callback).dispatch(FaceStatus.FILE_NOT_FOUND);
        return;
      }
      if (root != null) {
        root.next = ptr;
      } else {
        ctl.firstHandler = ptr;
      }
      root = ptr;
    }

    ctl.detector = new LiveDetector(this, 1);
    ctl.detector.listener = new ControllerListener(ctl);

    // The preview starts only after the chain and the detector are wired to the controller.
    preview.start(ctl);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    boolean denied = false;
    if (requestCode == 5) {
      // Only results for code 5 are handled. Any pending permission answered with a non-granted
      // result ends the session with NO_PERMISSION.
      for (String permission : pendingPermissions) {
        for (int i = 0; i < permissions.length; ++i) {
          if (permissions[i].equals(permission) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            denied = true;
            break;
          }
        }
        if (denied) break;
      }
      if (denied) {
        dispatchResult(FaceStatus.NO_PERMISSION);
      } else {
        LogProxy.d("Face", "授权回调");

        initFlow();
      }
    }
  }

  public static FaceHelper getFaceHelper(FaceActivity activity) {
    return activity.faceHelper;
  }

  public static void dispatchResultFrom(FaceActivity activity, FaceStatus status) {
    activity.dispatchResult(status);
  }

  public static void finishWithResultFrom(FaceActivity activity, FaceStatus status) {
    activity.finishWithResult(status);
  }

  public final void finishWithResult(FaceStatus status) {
    finish();
    // Zero transition animations, so the screen closes without the default animation.
    overridePendingTransition(0, 0);
    if (resultCallback != null) {
      JSONObject result = new JSONObject();
      // JSON errors are swallowed, so the callback still fires with whatever fields were added
      // before the failure.
      try {
        JSONArray imgArray = new JSONArray();
        for (String img : FaceSession.getImages()) {
          imgArray.put(img);
        }
        result.put("images", imgArray);
        result.put("video", FaceSession.getVideo());
      } catch (Exception ignored) {
      }
      // Passes the enum ordinal alongside the status's own code.
      resultCallback.onFinish(status.ordinal(), status.code, result);
      // Cleared so that a later finish cannot deliver a second result.
      resultCallback = null;
    }
  }
}
