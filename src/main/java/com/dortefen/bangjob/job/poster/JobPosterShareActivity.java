/*
 * Lets the user share a finished poster image file to one of four share targets, and rewards
 * successful shares. `onCreate` checks the extras and image, builds a `ShareInfo` pointing at the
 * file, and sizes the preview once layout is done. Each button sets the platform on that
 * `ShareInfo` and hands a copy to `ShareDevice`. Results come back through `ShareHandleResponse`,
 * which shows a toast and forwards to this activity's `OnShareListener` methods. Only
 * `onCompleted` acts: it saves the share, then either shows an award dialog or closes.
 */
package com.dortefen.bangjob.job.poster;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.poster.task.SavePosterShareInfoTask;
import com.dortefen.bangjob.job.poster.vo.AwardVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.SharePlatform;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.utils.ImageUtils;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.ShareDevice;

import java.io.File;

public class JobPosterShareActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, OnShareListener {
	public static final String EXTRA_MODEL_ID = "extra_model_id";
	public static final String EXTRA_INFO_IDS = "extra_info_ids";
	public static final String EXTRA_IMAGE_PATH = "extra_image_path";

	private int modelId;
	private String infoIds;
	private Rect imageSize;
	private SimpleDraweeView imgPoster;

	private final ShareDevice mShareDevice = new ShareDevice();
	private ShareInfo mShareInfo;
	private final OnHandleResponse mShareResp = new ShareHandleResponse();
	/**
	 * Points at this activity, so `ShareHandleResponse` routes share results into the `onSharing`,
	 * `onCompleted`, `onCanceled` and `onFailed` methods below.
	 */
	private OnShareListener mOnShareListener = this;
	private static final int MIN_CLICK_INTERVAL = 1000;
	private long mLastClickTime;

	/**
	 * `path` must be non-null, since only its absolute path string is put into the Intent.
	 */
	public static void start(Activity activity, int modelId, String infoIds, File path) {
		Intent intent = new Intent(activity, JobPosterShareActivity.class);
		intent.putExtra(EXTRA_MODEL_ID, modelId);
		intent.putExtra(EXTRA_INFO_IDS, infoIds);
		intent.putExtra(EXTRA_IMAGE_PATH, path.getAbsolutePath());
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		modelId = intent.getIntExtra(EXTRA_MODEL_ID, 0);
		infoIds = intent.getStringExtra(EXTRA_INFO_IDS);
		String path = intent.getStringExtra(EXTRA_IMAGE_PATH);

		// A missing model id (read as 0) or an empty id list ends the activity before any view is
		// created.
		if (modelId == 0 || TextUtils.isEmpty(infoIds)) {
			finish();
			return;
		}

		File file = new File(path);
		if (!file.exists()) {
			finish();
			return;
		}

		// A zero or negative width or height ends the activity. This also keeps the division by
		// `imageSize.bottom` in the posted runnable from dividing by zero.
		imageSize = ImageUtils.getImageSize(file);
		if (imageSize.right <= 0 || imageSize.bottom <= 0) {
			finish();
			return;
		}

		mShareInfo = new ShareInfo();
		mShareInfo.setShareType(1);
		mShareInfo.setImageUrl(file.getAbsolutePath());

		setContentView(R.layout.activity_job_poster_share);

		IMHeadBar headBar = findViewById(R.id.head_bar);
		headBar.setOnBackClickListener(this);

		final File imageFile = file;
		imgPoster = findViewById(R.id.img_poster);
		// Posting defers this until the view has been laid out, so its height is known. The width
		// then follows the image's aspect ratio: a 750x1334 image in a view 1000 px high gets
		// width 750*1000/1334 = 562.
		imgPoster.post(new Runnable() {
			@Override
			public void run() {
				int height = imgPoster.getBottom() - imgPoster.getTop();
				int width = imageSize.right * height / imageSize.bottom;
				ViewGroup.LayoutParams lp = imgPoster.getLayoutParams();
				lp.width = width;
				lp.height = height;
				imgPoster.requestLayout();

				imgPoster.setImageURI(imageFile.toURI().toString());
			}
		});

		findViewById(R.id.btn_share_weixin_zone).setOnClickListener(this);
		findViewById(R.id.btn_share_weixin).setOnClickListener(this);
		findViewById(R.id.btn_share_q_zone).setOnClickListener(this);
		findViewById(R.id.btn_share_qq).setOnClickListener(this);
		findViewById(R.id.img_close).setOnClickListener(this);
	}

	@Override
	public void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Clicks arriving within `MIN_CLICK_INTERVAL` of the last accepted click are dropped for
		// every button, close included.
		if(isFastClick()){
			return;
		}
		int id = v.getId();
		if (id == R.id.img_close) {
			onBackPressed();
		} else if (id == R.id.btn_share_weixin_zone) {
			if (mShareInfo == null) return;
			mShareInfo.setSharePlatform(SharePlatform.WEIXIN_ZONE);
			mShareDevice.setOnHandleResponse(mShareResp);
			mShareDevice.share(this, 1, ShareInfo.getShareInfo(mShareInfo));
		} else if (id == R.id.btn_share_weixin) {
			if (mShareInfo == null) return;
			mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
			mShareDevice.setOnHandleResponse(mShareResp);
			mShareDevice.share(this, 0, ShareInfo.getShareInfo(mShareInfo));
		} else if (id == R.id.btn_share_q_zone) {
			if (mShareInfo == null) return;
			mShareInfo.setSharePlatform(SharePlatform.Q_ZONE);
			mShareDevice.setOnHandleResponse(mShareResp);
			mShareDevice.share(this, 3, ShareInfo.getShareInfo(mShareInfo));
		} else if (id == R.id.btn_share_qq) {
			if (mShareInfo == null) return;
			mShareInfo.setSharePlatform(SharePlatform.QQ);
			mShareDevice.setOnHandleResponse(mShareResp);
			mShareDevice.share(this, 2, ShareInfo.getShareInfo(mShareInfo));
		}
	}

	// 短时间内是否点击过快
	private boolean isFastClick() {
		// Rejected clicks do not update `mLastClickTime`, so the 1000 ms window counts from the
		// last accepted click. Clicks at 0, 600 and 1100 ms: the first and third pass, the second
		// is dropped. Since the field starts at 0, the first click always passes.
		long currentTime = System.currentTimeMillis();
		long timeInterval = currentTime - mLastClickTime;
		if (timeInterval < MIN_CLICK_INTERVAL) {
			return true;
		}
		mLastClickTime = currentTime;
		return false;
	}

	@Override
	public void onCompleted(int type) {
		// Reports the share to the server. An award with `hasAward()` opens the award dialog; a
		// null or award-less response closes the screen. On error the message is shown and the
		// screen stays open.
		new SavePosterShareInfoTask(modelId, infoIds).exec(getCompositeSubscription(), new SimpleSubscriber<AwardVo>() {
			@Override
			public void onError(Throwable e) {
				ErrorResultHelper.showErrorMsg(e);
			}

			@Override
			public void onNext(AwardVo awardVo) {
				if (awardVo != null && awardVo.hasAward()) {
					showAwandDialog(awardVo);
				} else {
					finish();
				}
			}
		});

		// Tracing and the task commit run right away, without waiting for the save request to
		// answer.
		ZCMTrace.trace(pageInfo(), "bjob_job_poster_share_success", String.valueOf(modelId), String.valueOf(type));
		TaskManager.commitTask("10066");
	}

	private void showAwandDialog(final AwardVo awardVo) {
		// Both buttons close this activity. The positive one first opens the address screen with
		// the award id, so the user lands there instead of back here.
		new CustomDialog.Builder(this)
				.setLayout(R.layout.dialog_job_poster_awand)
				.setPositiveButton("填写收货地址", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JobPosterAddrActivity.start(mContext, awardVo.awardid);
						finish();
					}
				})
				.setNegativeButton("", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.create()
				.show();
		ZCMTrace.trace(pageInfo(), "bjob_job_poster_awand");
	}

	@Override
	public void onSharing(int shareType) {

	}

	@Override
	public void onCanceled(int shareType) {

	}

	@Override
	public void onFailed(int shareType, String msg) {

	}

	/**
	 * Adapts `ShareDevice` callbacks to `OnShareListener`, adding a toast for sharing, cancel and
	 * failure before forwarding.
	 */
	class ShareHandleResponse implements OnHandleResponse {

		@Override
		public void onSharing(int shareType) {
			if (mOnShareListener != null) {
				IMCustomToast.show(Docker.getApplication(), Docker.getApplication().getText(R.string.sharing));
				mOnShareListener.onSharing(shareType);
			}
		}

		@Override
		public void onCompleted(int shareType) {
			// The success toast is shown only when no listener is set; otherwise success is
			// handled entirely by the listener's `onCompleted`.
			if (mOnShareListener != null) {
				mOnShareListener.onCompleted(shareType);
			} else {
				IMCustomToast.showSuccess(Docker.getApplication(), getResources().getText(R.string.share_success));
			}
		}

		@Override
		public void onCanceled(int shareType) {
			if (mOnShareListener != null) {
				IMCustomToast.show(Docker.getApplication(), getResources().getText(R.string.share_cansol));
				mOnShareListener.onCanceled(shareType);
			}
		}

		@Override
		public void onFailed(int shareType, String msg) {
			if (mOnShareListener != null) {
				IMCustomToast.showFail(Docker.getApplication(), getResources().getText(R.string.share_failed));
				mOnShareListener.onFailed(shareType, msg);
			}
		}
	}


}
