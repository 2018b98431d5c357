/*
 * Entry point for starting a face check. A FaceRequest is filled by chained setters; start or
 * debug then checks that an activity and an order id are present, and reports code 20001 to the
 * listener otherwise. start goes through startFace to startKolkieActivity, which opens the Kolkie
 * workspace with the request packed into an argument string. debug goes through startKolkieFace to
 * startFaceActivity, which sets the session order id and opens FaceActivity directly. Both paths
 * store the request's listener on the shared INSTANCE.
 */
package com.dortefen.xxzl.face;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.xxzl.common.Kolkie;
import com.dortefen.xxzl.core.XZCore;

public class XZFace {
  public static final XZFace INSTANCE = new XZFace();
  /**
   * A single shared listener; each new request overwrites it.
   */
  public FaceListener listener;

  public static class FaceRequest {
    public Activity activity = null;
    public String orderId = null;
    public FaceListener listener = null;
    public boolean showResult = true;
    public boolean showAgreement = true;

    public FaceRequest(Activity activity) {
      this.activity = activity;
    }

    public FaceRequest setListener(FaceListener listener) {
      this.listener = listener;
      return this;
    }

    public FaceRequest setOrderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public FaceRequest showAgreementPage(boolean show) {
      this.showAgreement = show;
      return this;
    }

    public FaceRequest showResultPage(boolean show) {
      this.showResult = show;
      return this;
    }

    public void debug() {
      assert listener != null;
      if (activity == null || TextUtils.isEmpty(orderId)) {
        listener.onAuditResult(new FaceResult(20001, "参数有误",null));
      } else {
        startKolkieFace(INSTANCE, this);
      }
    }

    public void start() {
      assert listener != null;
      if (activity == null || TextUtils.isEmpty(orderId)) {
        listener.onAuditResult(new FaceResult(20001, "参数有误", null));
      } else {
        startFace(INSTANCE, this);
      }
    }
  }
  public static void startFace(XZFace xzFace, FaceRequest faceRequest){
    xzFace.startKolkieActivity(faceRequest);
  }
  public static void startKolkieFace(XZFace xzFace, FaceRequest faceRequest) {
    xzFace.startFaceActivity(faceRequest);
  }

  public final void startFaceActivity(FaceRequest faceRequest) {
    FaceSession.orderId = faceRequest.orderId;
    XZCore.instance.init(faceRequest.activity.getApplication());
    this.listener = faceRequest.listener;
    Intent intent = new Intent(faceRequest.activity, FaceActivity.class);
    // FaceActivity.initFlow reads this "as" array and passes it to the action handler factory.
    intent.putExtra("as", new int[]{1, 2});
    faceRequest.activity.startActivity(intent);
  }

  public final void startKolkieActivity(FaceRequest faceRequest) {
    XZCore.instance.init(faceRequest.activity.getApplication());
    this.listener = faceRequest.listener;
    // Example: order id A1 with both pages shown gives the args
    // "orderId=A1&showResult=true&agreement=true".
    Intent intent = Kolkie.newBuilder(faceRequest.activity)
      .workspace("xxzlface")
      .args(String.format("orderId=%s&showResult=%s&agreement=%s", faceRequest.orderId,
        faceRequest.showResult, faceRequest.showAgreement)).build();
    faceRequest.activity.startActivity(intent);
  }
}
