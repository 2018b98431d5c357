/*
 * Drives a face verification. Once the view exists it reads the user's name and identity card from
 * the "q" JSON argument, posts them with orderId and ext to the auth endpoint, and hands the
 * returned FaceAuthResult to FaceHelper.start3 to run the capture. FaceHelper reports back through
 * faceVerifyListener. A cancel ends the flow at once; otherwise the result's tokens are sent to
 * the state endpoint. The cancel and both outcomes of that state query go through
 * onFaceVerifyResult, which reports the code and replaces this fragment with a success or error
 * page.
 */
package com.dortefen.certify.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthInfo2;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.FaceHelper;
import com.dortefen.certify.helper.FaceHelper.FaceCallback;
import com.dortefen.certify.helper.FragmentStepHandler;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.HttpRequest.RequestBuilder2;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAuthFragment extends BaseCertifyFragment {

	/**
	 * Set by each handleUserInfo call; userName and identityCard are copied from it only when both
	 * are non-empty.
	 */
	private AuthInfo2 userInfo;
	private String userName;
	private String identityCard;
	
	/**
	 * Holds the latest request built here; onDestroyView drops the reference.
	 */
	private HttpRequest request;

	private FaceCallback faceVerifyListener = new FaceCallback() {
		
		@Override
		public void onFaceVerify(int code, FaceAuthResult result) {
			// A cancel skips the state query and reports CANCEL with a fixed message. Any other
			// code, failures included, goes to the state query with the returned result.
			if (code == ErrorCode.CANCEL.getCode()) { // 点击取消返回
				onFaceVerifyResult(ErrorCode.CANCEL.getCode(), null, "核身未完成");
				return;
			}
			queryFaceAuthState(result);
		}
	};
	
	/**
	 * Reports the code before switching pages. SUCCESS leads to ZhimaResultFragment with
	 * ActivityStepHandler. Any other code, e.g. CANCEL or faceauth_error, leads to
	 * ErrorResultFragment with FragmentStepHandler and msg as the reason.
	 */
	private void onFaceVerifyResult(int code, FaceAuthResult result, String msg) {
		deliverResult(code);
		Fragment fragment = null;
		if(code == ErrorCode.SUCCESS.getCode()) {
			fragment = ZhimaResultFragment.newInstance2("核身通过", "完成核身", "", R.drawable.certify_zhima_success,
					ActivityStepHandler.class.getName(), "", "passwort");
		} else {
			fragment = ErrorResultFragment.newInstance3("核身未通过", "重试", "", R.drawable.certify_lisence_error,
					FragmentStepHandler .class.getName(), msg, "passwort");
		}
		showFragment(fragment, "result");
	}
	
	private void handleUserInfo(AuthInfo2 user) {
		userInfo = user;
		// A missing name or identity card stops the flow with a dialog whose button backs out of
		// the activity; no request is sent.
		if(userInfo == null || TextUtils.isEmpty(userInfo.getName()) || TextUtils.isEmpty(userInfo.getIdentityCard())) {
			showDialog("请求失败", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getActivity().onBackPressed();
				}
			});
		} else {
			this.userName = userInfo.getName();
			this.identityCard = userInfo.getIdentityCard();
			startZhimaAuth();
		}
	}

	/**
	 * The capture's tokens are sent back along with orderId and ext, and faceAuthType is fixed at
	 * "6", matching startZhimaAuth.
	 */
	private void queryFaceAuthState(final FaceAuthResult result) {
		RequestBuilder2 builder = new RequestBuilder2(getContext())
				.url(HttpUrl.parse("https://authcenter.example/authcenter/faceauth/getAuthState"))
				.param("aliyunOrderNo", result.getAliyunOrderNo())
				.param("bizNO", result.getBizNO())
				.param("apiNonce", result.getApiNonce())
				.param("apiAppId", result.getApiAppId())
				.param("apiSign", result.getApiSign())
				.param("agreementNo", result.getAgreementNo())
				.param("aliyunToken", result.getAliyunToken())
				.param("aliyunTicketId", result.getAliyunTicketId())
				.param("cwLabels", result.getCwLabels())
				.param("cwToken", result.getCwToken())
				.param("orderId", getArguments().getString("orderId", ""))
				.param("ext", getArguments().getString("ext", ""))
				.param("faceAuthType", "6")
				.parser(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>(){}))
				.parser(new ContextResponseParser(getContext()))
				.callback(new ApiCallback(getContext()) {
					@Override
					protected void onFailure(int code, String msg) {
						onFaceVerifyResult(code, result, msg);
					}

					@Override
					protected void onSuccess(ApiResponse<?> response) {
						// Only a status of exactly 1 counts as success; null data or any other
						// status, e.g. 0 or 2, is reported as faceauth_error.
						AuthStatus data = (AuthStatus) response.getData(0);
						ErrorCode error = data != null && data.getStatus() == 1 ? ErrorCode.SUCCESS : ErrorCode.faceauth_error;
						onFaceVerifyResult(error.getCode(), result, null);
					}
				});
		// FaceHelper adds its own parameters to the builder, so this must come before build.
		FaceHelper.getInstance(getActivity()).addFaceParams(builder, result);
		request = builder.build();
		request.execute(CertifyApp.getInstance().getHttpClient());
	}

	/**
	 * Returns quietly when the arguments, "q" or valid JSON are missing, leaving the blank view
	 * with no request and no dialog.
	 */
	private void loadArguments() {
		if(getArguments() == null) return;
		String json = getArguments().getString("q");
		if(TextUtils.isEmpty(json)) return;
		try {
			JSONObject user = new JSONObject(json);
			AuthInfo2 userInfo = new AuthInfo2(user);
			handleUserInfo(userInfo);
        } catch (JSONException e) {
            return;
        }
    }
	
	/**
	 * Needs userName and identityCard set by handleUserInfo first. On success, the first data item
	 * is the FaceAuthResult that start3 begins the capture with.
	 */
	private void startZhimaAuth() {
		RequestBuilder2 builder = new RequestBuilder2(getContext())
				.url(HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.ZHIMA.getPath() + "/auth"))
				.param("name", userName)
				.param("identityCard", identityCard)
				.param("faceAuthType", String.valueOf(6))
				.param("orderId", getArguments().getString("orderId", ""))
				.param("ext", getArguments().getString("ext", ""))
				.post()
				.parser(new JsonResponseParser(new TypeToken<ApiResponse<FaceAuthResult>>(){}))
				.parser(new ContextResponseParser(getContext()))
				.callback(new ApiCallback(getContext()) {

					@Override
					protected void onFailure(int code, String msg) {
						// A failure shows the server message and reports the code, but stays on
						// this blank page.
						showDialog(msg);
						deliverResult(code);
					}

					@Override
					protected void onSuccess(ApiResponse<?> response) {
						FaceAuthResult data = (FaceAuthResult) response.getData(0);
						FaceHelper.getInstance(getActivity()).start3(FaceAuthFragment.this, data,
								faceVerifyListener);
					}
				});
		// Applied to the builder before build, like addFaceParams in the state query.
		FaceHelper.getInstance(getActivity()).withContext(builder, getContext());
		request = builder.build();
		request.execute(CertifyApp.getInstance().getHttpClient());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A blank View suffices since nothing is drawn; returning a view is still needed for
		// onViewCreated to be called.
		return new View(getContext());
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		request = null;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reading arguments here starts the auth request as soon as the view exists; the title and
		// the show event follow.
		loadArguments();
		getActivity().setTitle("人脸核身");
		WubaAgent.getInstance().onAction("bodyface", "show", "fillin");
	}
	
}
