/*
 * Supplies the shared plumbing for the certify fragments: reporting a result to the hosting
 * CertifyActivity, swapping the fragment shown in the activity_certify container, and showing
 * non-cancelable CertifyDialog prompts. Work that arrives while the fragment is detached is
 * parked, not dropped. A result is held in resultCode and resultMessage, a fragment switch is held
 * as pendingAction, and onResume replays both in that order. The complaint and retry helpers build
 * argument Bundles and route them through showFragment, so subclasses only choose which path to
 * take.
 */
package com.dortefen.certify.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.CertifyActivity;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.Sink;
import com.dortefen.certify.widget.CertifyDialog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCertifyFragment extends Fragment {
	// -1000 means no result is waiting to be delivered
	private int resultCode = -1000;
	private String resultMessage = null;
	/**
	 * Holds at most one deferred showFragment call; a newer deferred call overwrites it, and a
	 * direct show clears it.
	 */
	private Runnable pendingAction;

	/**
	 * Maps the code through ErrorCode.value to its message, falling back to a fixed failure text
	 * for codes with no ErrorCode. With no activity attached, the pair is stored for onResume to
	 * deliver.
	 */
	protected void deliverResult(int code) {
		ErrorCode error = ErrorCode.value(code);
		String message = error == null ? "验证失败" : error.getMsg();
		if(getActivity() == null) {
			this.resultCode = code;
			this.resultMessage = message;
		} else {
			((CertifyActivity) getActivity()).setCertifyResult(code, message);			
		}
	}
	
	/**
	 * Same as deliverResult(int) but with the caller's message; a later stored result overwrites
	 * an earlier one that was not yet delivered.
	 */
	protected void deliverResult(int code, String message) {
		if(getActivity() == null) {
			this.resultCode = code;
			this.resultMessage = message;
		} else {
			((CertifyActivity) getActivity()).setCertifyResult(code, message);
		}
	}

	/**
	 * The Runnable captures both arguments and re-enters this method, so the replay in onResume
	 * takes the branch below once a FragmentManager is available.
	 */
	public void showFragment(final Fragment fragment, final String addToBackStack) {
		if (getFragmentManager() == null) {
			pendingAction = new Runnable() {

				@Override
				public void run() {
					showFragment(fragment, addToBackStack);
				}
			};
		} else {
			// Cleared here so a replayed Runnable does not run again on the next resume.
			pendingAction = null;
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// The four animations are enter, exit, pop-enter and pop-exit, so going back slides
			// the opposite way.
			transaction.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
			transaction.replace(R.id.activity_certify, fragment);
			// A null tag makes the replacement final; a non-null tag lets the back button return
			// to the current fragment.
			if (addToBackStack != null)
				transaction.addToBackStack(addToBackStack);
			// commitAllowingStateLoss lets the switch run even after the activity has saved its
			// state, at the cost of it not being restored with that state.
			transaction.commitAllowingStateLoss();
		}
	}

	public void showDialog(String message) {
		showDialog(message, null);
	}
	
	public void showDialog(String message, DialogInterface.OnClickListener onClickListener){
		// With no context the dialog is skipped, so its listener never fires.
		if(getContext() == null) {
			return;
		}
		new CertifyDialog.Builder(getContext(), R.style.Certify_ThemeOverlay_AppCompat)
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton("知道了", onClickListener)
			.show();
	}
	
	protected void showComplaint(String name, String identityCard, String tuid, String authtype, String feedopt) {
		showComplaintPage(name, identityCard, tuid, authtype, feedopt, null);
	}
	
	public void showComplaintPage(String name, String identityCard, String tuid, String authtype, String feedopt, String cancelReason) {
		Fragment fragment = new VideoConfirmFragment();
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putString("identityCard", identityCard);
		bundle.putString("tuid", tuid);
		bundle.putString("authtype", authtype);
		bundle.putString("feedopt", feedopt);
		bundle.putString("cancelReason", cancelReason);
		fragment.setArguments(bundle);
		showFragment(fragment, "shensu");
	}
	
	/**
	 * The negative button confirms and only shows a follow-up notice. The positive button
	 * disputes: it goes to VideoConfirmFragment when complaint is true, otherwise to
	 * AppealFragment. Each choice is logged through WubaAgent first.
	 */
	protected void showConfirmDialog(String message, final String name, final String identityCard, final boolean complaint, final String tuid, final String authtype, final String feedopt) {
		new CertifyDialog.Builder(getContext(), R.style.Certify_ThemeOverlay_AppCompat)
				.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("是，确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						WubaAgent.getInstance().onAction("bodyface", "button", "yes");
						showDialog("请使用您已绑定身份证的账号认证，感谢。", null);
					}
				}).setPositiveButton("否，申诉", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						WubaAgent.getInstance().onAction("bodyface", "button", "no");
						if(complaint) {
							showComplaint(name, identityCard, tuid, authtype, feedopt);
						} else {
							showCertifyRetry(name, identityCard, tuid, authtype, feedopt);
						}
					}
				}).show();
	}

	/**
	 * @return 是否拦截返回，默认不拦截
	 */
	public boolean interceptBack() {
		return false;
	}

	/**
	 * Name and identity card are packed as JSON under "q", the same key FaceAuthFragment and
	 * RealnameFragment read user info from; faceAuthType is fixed at 2.
	 */
	protected void showCertifyRetry(String name, String identityCard, String tuid, String authtype, String feedopt) {
		Fragment fragment = new AppealFragment();
		Bundle bundle = new Bundle();
		JSONObject json = new JSONObject();
		try {
			json.put("identityCard", identityCard);
			json.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bundle.putString("q", json.toString());
		bundle.putString("tuid", tuid);
		bundle.putString("authtype", authtype);
		bundle.putString("feedopt", feedopt);
		bundle.putInt("faceAuthType", 2);
		fragment.setArguments(bundle);
		showFragment(fragment, "shensu");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Sink.consume(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(resultCode != -1000) {
			((CertifyActivity) getActivity()).setCertifyResult(resultCode, resultMessage);
			resultCode = -1000; // 重置验证结果
		}
		// Running the action re-enters showFragment, which clears pendingAction when a manager is
		// present, or stores it again otherwise.
		if (pendingAction != null) {
			pendingAction.run();
		}
	}
	
}
