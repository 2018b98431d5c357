/*
 * Runs the second step of face authentication: it asks for camera and storage permissions,
 * launches face recognition through FaceHelper, then confirms the outcome with the server. A
 * successful recognition goes to uploadFaceImage, which for the "facepp" type first uploads the
 * captured image and passes the returned URL on. It then goes to fetchAuthState, which posts the
 * order data and maps the returned status to a result code. Every outcome ends in reportResult,
 * which hands code and message to deliverResult and finishes the activity, or keeps a retry in
 * pendingAction2 when no activity is attached.
 */
package com.dortefen.certify.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.FaceAuthManager;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.FaceHelper;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.PermissionUtil;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.out.TraceTime;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.ResponseCallback;
import com.dortefen.certify.thrid.parsefull.impl.StringResponseParser;
import com.dortefen.xxzl.logger.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 人脸识别第二步
 */
public class FaceIdFragment2 extends BaseCertifyFragment implements View.OnClickListener {

    /**
     * The last auth-state request; cleared in onDestroyView.
     */
    private HttpRequest currentRequest;//当前请求
    private Activity activity;
    /**
     * The pending retry of reportResult, created while no activity was attached; null when nothing
     * is waiting.
     */
    private Runnable pendingAction2;

    /**
     * Receives the outcome of FaceHelper.start3: cancel and failure codes are reported at once,
     * and success goes on to the image upload and the status check.
     */
    private FaceHelper.FaceCallback faceVerifyListener = new FaceHelper.FaceCallback() {

        @Override
        public void onFaceVerify(int code, FaceAuthResult result) {
            if (code == ErrorCode.CANCEL.getCode()) {//中断人脸识别
                reportResult(ErrorCode.CANCEL.getCode(), ErrorCode.CANCEL.getMsg());
            } else if (code == ErrorCode.SUCCESS.getCode()) {//人脸识别成功
                onFaceVerifySuccess(result);
            } else {//识别失败，返回错误信息
                reportResult(code, result.getMsg());
            }
        }
    };

    //成功才走这里
    private void onFaceVerifySuccess(FaceAuthResult result) {
        // The file name from FaceAuthManager becomes the last path segment of the upload URL.
        uploadFaceImage(result, FaceAuthManager.getInstance().getFaceppFileName());
    }


    /**
     * 获取认证状态
     *
     * @param result   人脸识别结果对象
     * @param imageUrl 上传后的人脸图片地址
     */
    private void fetchAuthState(FaceAuthResult result, String imageUrl) {
        Logger.i("FacePlusApi", "获取请求 orderid", result.getOrderId());
        // The handler chain parses the body into ApiResponse<AuthStatus>, then applies the context
        // parser, then the ApiCallback below.
        HttpRequest.RequestBuilder2 builder = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://api.certify.example/authcenter/"
                        + CertifyItem.ZHIMA.getPath() + "/getAuthState"))
                .post()
                .addParam("faceppImageUrl", imageUrl)
                .addParam("aliyunOrderNo", result.getAliyunOrderNo())
                .addHandler(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>() {
                }))
                .addHandler(new ContextResponseParser(getContext()))
                .addHandler(new ApiCallback(getContext()) {

                    @Override
                    protected void onFailure(int errCode, String msg) {
                        reportResult(errCode, msg);
                        Logger.i("FacePlusApi", "请求失败", msg);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        TraceTime.getInstance().addPage("Stage_5");
                        AuthStatus authStatus = (AuthStatus) response.getData(0);
                        if (authStatus != null) {
                            Logger.i("FacePlusApi", "请求成功", authStatus.toString());
                        }
                        // Only status 1 counts as success; any other status, or missing data, is
                        // reported as faceauth_error with the server's word or a network-failure
                        // message.
                        if (authStatus != null && authStatus.getStatus() == 1) {
                            reportResult(ErrorCode.SUCCESS.getCode(), ErrorCode.SUCCESS.getMsg());
                        } else {
                            reportResult(ErrorCode.faceauth_error.getCode(), authStatus != null ? authStatus.getWord() : "网络请求失败");
                        }
                    }
                });

        // FaceHelper adds its own recognition parameters to the builder, so this call has to come
        // before build.
        FaceHelper.getInstance(getActivity()).addFaceParams(builder, result);
        currentRequest = builder.build();
        currentRequest.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    //返回结果并结束当前页面；没有Activity时稍后重试
    private void reportResult(final int code, final String message) {
        // With an activity attached, the result is delivered and the activity finished in one
        // step.
        if (getActivity() != null) {
            deliverResult(code, message);
            getActivity().finish();
        } else {
            // The runnable first checks that the field is still set, so when both the delayed post
            // and onResume fire, the one running after a successful delivery finds it cleared and
            // does nothing.
            pendingAction2 = new Runnable() {
                @Override
                public void run() {
                    if (pendingAction2 != null) {
                        reportResult(code, message);
                    }
                    pendingAction2 = null;
                }
            };
            // The retry is scheduled 500 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(pendingAction2, 500);
        }
    }

    private void uploadFaceImage(final FaceAuthResult result, String fileName) {
        // For "facepp" the image, taken from the result's faceppImageData string, is uploaded with
        // faceppWosToken as the Authorization header.
        if (result.getFaceType().equals("facepp")) {
            new HttpRequest.RequestBuilder2(getContext())
                    .url(HttpUrl.parse("https://storage.certify.example/YOUR_WOS_APP_ID/faceppwos/" + fileName))
                    .post()
                    .addHeader("Authorization", result.optString("faceppWosToken"))
                    .addParam("op", "upload")
                    .addStream("filecontent", "application/octet-stream", fileName,
                            new BufferedInputStream(
                                    new ByteArrayInputStream(result.optString("faceppImageData").getBytes())
                            ))
                    .addHandler(new StringResponseParser())
                    .addHandler(new ContextResponseParser(getContext()))
                    .addHandler(new ResponseCallback() {

                        @Override
                        public void onResponse(HttpRequest request, HttpRequest.HttpResponse response) {
                            TraceTime.getInstance().addPage("Stage_4");
                            // Only an HTTP 200 body is parsed; any other status falls through to
                            // NET_ERROR.
                            if (response.code == 200) {
                                String ret = (String) response.body;
                                Logger.i("FacePlusApi", "WOS result", ret);
                                //code返回0即成功
                                try {
                                    JSONObject json = new JSONObject(ret);
                                    // Example: a body with code 0 and a data object passes
                                    // data.url to fetchAuthState; a body with code 5 reports code
                                    // 5 with the body's message.
                                    if (json.optInt("code") == 0) {
                                        JSONObject info = json.optJSONObject("data");
                                        fetchAuthState(result, info.optString("url"));

                                    } else {
                                        reportResult(json.optInt("code"), json.optString("message"));
                                    }
                                    return;
                                } catch (Exception e) {
                                    reportResult(ErrorCode.JSON_ERROR.getCode(), ErrorCode.JSON_ERROR.getMsg());
                                    return;
                                }
                            }
                            reportResult(ErrorCode.NET_ERROR.getCode(), ErrorCode.NET_ERROR.getMsg());
                        }

                    }).build()
                    .enqueue(new OkHttpClient());
        } else {
            //不需要上传图片，直接获取认证状态
            fetchAuthState(result, "");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        // Logged each time the flow starts, including the automatic starts from onViewCreated and
        // the permission callback.
        WubaAgent.getInstance().onAction("bodyface", "button", "fillinsubmit");
        int code = 0;
        String message = "";
        // An error already recorded in FaceAuthManager takes precedence and is reported without
        // launching recognition.
        if (FaceAuthManager.getInstance().getErrorCode() != 0) {
            code = FaceAuthManager.getInstance().getErrorCode();
            message = FaceAuthManager.getInstance().getErrorMsg();
        } else {
            // The face parameters come from the first step; when they are present, recognition is
            // launched and its result arrives in faceVerifyListener.
            if (FaceAuthManager.getInstance().getFaceParams() != null) {
                //拉起人脸识别
                FaceHelper.getInstance(getActivity()).start3(this, FaceAuthManager.getInstance().getFaceParams(), faceVerifyListener);
                return;
            }

            //未调用第一步，按失败处理
            Logger.i("FacePlusApi", "唤醒人脸 但是没有调用第一步");
            code = ErrorCode.faceauth_error.getCode();
            message = ErrorCode.faceauth_error.getMsg();
        }

        reportResult(code, message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.certify_face_id, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        currentRequest = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera permission decides the outcome; denied storage permissions still let
        // recognition start.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            reportResult(ErrorCode.NO_PERMISSION.getCode(), "相机权限未打开");
        } else {
            // With the camera granted, the flow restarts through onClick as if the button had been
            // pressed.
            onClick(getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers a result that could not be reported while the fragment had no activity.
        if (pendingAction2 != null) {//补发之前未能返回的结果
            pendingAction2.run();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WubaAgent.getInstance().onAction("bodyface", "show", "fillin");

        //请求摄像头权限
        if (PermissionUtil.requestFragmentPermissions(this, new String[]{//申请权限
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 32)) {
            // When not yet granted, the flow continues from onRequestPermissionsResult after the
            // user answers request code 32.
            onClick(view);//已授权直接开始走人脸识别流程
        }
    }

}
