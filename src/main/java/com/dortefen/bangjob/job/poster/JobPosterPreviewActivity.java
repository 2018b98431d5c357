/*
 * Shows a preview of a job poster built from one template and one or two jobs. `start` places each
 * object in `WeakCache` and passes only the returned keys as Intent extras; `onCreate` reads them
 * back and re-stores them. It then sizes the poster image and the job block from the screen width
 * and binds both job holders with the template's setting. Finally `loadQR` asks `GetPosterQRTask`
 * for a QR code covering the job ids and downloads its image into the QR view.
 */
package com.dortefen.bangjob.job.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.holder.PosterJobViewHolder;
import com.dortefen.bangjob.job.poster.task.GetPosterQRTask;
import com.dortefen.bangjob.job.poster.vo.PosterJobVo;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.bangjob.job.poster.vo.QRVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.utils.WeakCache;

public class JobPosterPreviewActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {
	public static final String EXTRA_TEMPLATE = "extra_template";
	public static final String EXTRA_JOB_0 = "extra_job0";
	public static final String EXTRA_JOB_1 = "extra_job1";

	private PosterTemplateVo templateVo;
	private PosterJobVo job0;
	private PosterJobVo job1;

	private SimpleDraweeView imgPoster;
	private ImageView imgPosterQr;
	private PosterJobViewHolder jobHolder0;
	private PosterJobViewHolder jobHolder1;
	private View layoutPosterJobs;

	/**
	 * Returns without starting anything when the template, its setting, or both jobs are missing.
	 * This is the same condition `onCreate` checks, so a launch from here always passes it unless
	 * the cached objects can no longer be found.
	 */
	public static void start(Activity activity, PosterTemplateVo templateVo, PosterJobVo job0, PosterJobVo job1) {
		if (templateVo == null || templateVo.setting == null || (job0 == null && job1 == null)) {
			return;
		}
		Intent intent = new Intent(activity, JobPosterPreviewActivity.class);
		intent.putExtra(EXTRA_TEMPLATE, WeakCache.put(templateVo));
		if (job0 != null) {
			intent.putExtra(EXTRA_JOB_0, WeakCache.put(job0));
		}
		if (job1 != null) {
			intent.putExtra(EXTRA_JOB_1, WeakCache.put(job1));
		}
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// A job left null in `start` gets no extra; the check below still passes as long as the
		// other job and the template came back.
		templateVo = (PosterTemplateVo) WeakCache.pop(intent, EXTRA_TEMPLATE);
		job0 = (PosterJobVo) WeakCache.pop(intent, EXTRA_JOB_0);
		job1 = (PosterJobVo) WeakCache.pop(intent, EXTRA_JOB_1);

		if (templateVo == null || templateVo.setting == null || (job0 == null && job1 == null)) {
			finish();
			return;
		}

		// Put the objects back under new keys so a recreated activity can read them again.
		intent.putExtra(EXTRA_TEMPLATE, WeakCache.put(templateVo));
		if (job0 != null) {
			intent.putExtra(EXTRA_JOB_0, WeakCache.put(job0));
		}
		if (job1 != null) {
			intent.putExtra(EXTRA_JOB_1, WeakCache.put(job1));
		}

		initView();

		imgPoster.setImageURI(templateVo.imageurl);

		// Both holders get the same template setting and are bound even when their job is null;
		// the second argument is the slot index, 0 or 1.
		jobHolder0.setSetting(templateVo.setting);
		jobHolder0.onBind(job0, 0);

		jobHolder1.setSetting(templateVo.setting);
		jobHolder1.onBind(job1, 1);

		loadQR();
	}

	private void initView() {
		setContentView(R.layout.activity_job_poster_preview);

		IMHeadBar headBar = findViewById(R.id.head_bar);
		headBar.setOnBackClickListener(this);

		imgPoster = findViewById(R.id.img_poster);
		jobHolder0 = new PosterJobViewHolder(findViewById(R.id.layout_job_poster_job_0));
		jobHolder1 = new PosterJobViewHolder(findViewById(R.id.layout_job_poster_job_1));
		layoutPosterJobs = findViewById(R.id.layout_poster_jobs);
		imgPosterQr = findViewById(R.id.img_poster_qr);

		// Fixed proportions are scaled to the screen width, multiplying before dividing to keep
		// integer precision. For width 1080: height = 1080*2733/1125 = 2623 and hh = 1080*900/1125
		// = 864.
		int width = ScreenUtils.getWidthPixels(this);
		int height = width * 2733 / 1125;
		int hh = width * 900 / 1125;

		ViewGroup.LayoutParams lp = imgPoster.getLayoutParams();
		lp.width = width;
		lp.height = height;

		// The cast requires the parent layout to give `layoutPosterJobs` margin-capable params.
		// The job block starts hh pixels down and is at least the remaining poster height minus
		// 140 dp tall.
		ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) layoutPosterJobs.getLayoutParams();
		lp2.topMargin = hh;
		layoutPosterJobs.setMinimumHeight(height - hh - ScreenUtils.dp2px(this, 140));
	}

	private void loadQR() {
		String infoids = getInfoIds();
		// The request is tied to the activity's composite subscription. A request error shows the
		// server or network message. A failed image download leaves the QR view as it was.
		new GetPosterQRTask(infoids).exec(getCompositeSubscription(), new SimpleSubscriber<QRVo>() {
			@Override
			public void onError(Throwable e) {
				ErrorResultHelper.showErrorMsg(e);
			}

			@Override
			public void onNext(QRVo qrVo) {
				FrescoUtils.download(qrVo.url, new FrescoUtils.DownloadListener() {
					@Override
					public void onSuccess(String path, Bitmap bitmap) {
						imgPosterQr.setImageBitmap(bitmap);
					}

					@Override
					public void onFail(String exception) {

					}
				});
			}
		});
	}

	/**
	 * Builds the id list sent for the QR code. Two jobs with ids 12 and 34 give "12,34"; one job
	 * gives just its id. The empty result cannot come from `onCreate`, which finishes when both
	 * jobs are null.
	 */
	private String getInfoIds() {
		if (job0 != null && job1 != null) {
			return String.format("%d,%d", job0.getInfoid(), job1.getInfoid());
		}
		if (job0 != null) {
			return String.valueOf(job0.getInfoid());
		}
		if (job1 != null) {
			return String.valueOf(job1.getInfoid());
		}
		return "";
	}

	@Override
	public void onBackClick(View view) {
		onBackPressed();
	}

}
