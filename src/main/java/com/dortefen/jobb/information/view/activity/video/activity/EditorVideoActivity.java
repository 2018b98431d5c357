/*
 * Hosts the step of the video flow where the user previews a clip, picks a filter and a cover
 * frame, and then moves on to VideoPublishActivity. onCreate closes the screen when free storage
 * is under 300 MiB or a 10 MiB trial allocation fails. Otherwise it reads the clip's metadata,
 * builds the editor JSON and an EditorVideoPresenter, and wires up the filter and cover pickers.
 * The presenter drives the GL preview and reports back through the IEditorView callbacks, while
 * two check boxes switch between the filter and cover panels. exportVideo saves the cover bitmap
 * on an IO thread and passes the export settings, cover path and effect JSON to the next screen as
 * intent extras.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.editor.wrapper.IEditorView;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.utils.EditorUtil;
import com.dortefen.jobb.information.utils.GalleryJsonManager;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.jobb.information.utils.ZenveLorUtil;
import com.dortefen.jobb.information.utils.rxbus.Event;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.activity.video.editor.EditorVideoPresenter;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.EditorSelectCoverView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.EditorSelectFilterView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.Filter;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectCoverView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectFilterView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectMusicView;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.Music;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 滤镜、封面编辑
 */
public class EditorVideoActivity extends RxActivity implements IEditorView,
		IEditorSelectFilterView, IEditorSelectMusicView, IEditorSelectCoverView {
	private RelativeLayout mBtnBack;// 返回
	private Button mBtnNext;// 下一步
	private SquareLayout mSquareLayout;
	private CustomGLSurfaceView mGLSurfaceView;
	private CheckBox mFilterCheckBox, mCoverCheckBox;
	private TextView mFilterTextView, mCoverTextView;
	private ImageView mCoverImageView;
	private RelativeLayout mCoverLayout, mLoadingLayout;
	private LinearLayout mBottomLayoutFilter, mBottomLayoutCover;

	private EditorSelectFilterView mEditorSelectFilterView;
	private EditorSelectCoverView mEditorSelectCoverView;

	private EditorVideoPresenter mEditorVideoPresenter;
	private Filter mFilter;

	/**
	 * Both volumes start at half; onAudioTrackStarted pushes them into the presenter each time an
	 * audio track starts.
	 */
	private static final float DEFAULT_VOLUME_MUSIC = 0.5f;
	private static final float DEFAULT_VOLUME_VIDEO = 0.5f;
	private float musicVolume = DEFAULT_VOLUME_MUSIC;
	private float videoVolume = DEFAULT_VOLUME_VIDEO;

	private String mVideoPath;
	private String mFrom;
	private long mVideoDuration;// 视频时长
	/**
	 * Set in onPause when a presenter exists, so onResume restarts playback once and then clears
	 * the flag.
	 */
	private boolean mIsStop;

	/**
	 * Display size after rotation is applied in initVideo. It stays 0 if any metadata key is
	 * missing, and it feeds the preview ratio, editor parameters, cover frames and export size.
	 */
	private int mFormatWidth;
	private int mFormatHeight;
	/**
	 * Cover chosen in the cover picker; if it is still null at export, the frame at time 0 is
	 * grabbed instead.
	 */
	private Bitmap mCoverView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zpb_information_video_activity_video_editor);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 300 * 1024 * 1024 is 314,572,800 bytes; with less free space a toast is shown and the
		// screen closes before any view is set up.
		if (ZenveLorUtil.sdcardAvailableSize() < 300 * 1024 * 1024) {
			ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(this, "您的存储空间不足，请尽快清理");
			finish();
			return;
		}
		// 10 << 20 is 10,485,760 bytes, a trial allocation that checks memory before the editor
		// starts.
		if (!ZenveLorUtil.tryAllocateMemory(this, 10 << 20)) {
			ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(this, "系统内存不够，请关闭一些闲置应用或稍后再试");
			finish();
			return;
		}

		// Order matters: views must be found before listeners attach, and initData needs both
		// because it checks the filter box, which fires the listener.
		initView();
		initListener();
		initData(savedInstanceState);
		initRxBus();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onResume() {
		// Buttons disabled by exportVideo are turned back on whenever the screen returns.
		super.onResume();
		enableStatus(true);
		if (mEditorVideoPresenter != null) {
			mEditorVideoPresenter.onResume();
		}
		if (mIsStop) {
			if (mEditorVideoPresenter != null) {
				mEditorVideoPresenter.play();
				mIsStop = false;

			}
		}
	}

	@Override
	protected void onPause() {
		// The presenter pauses with the activity, and mIsStop records that playback must restart
		// on resume.
		super.onPause();
		if (mEditorVideoPresenter != null) {
			mEditorVideoPresenter.onPause();
			mIsStop = true;
		}
	}

	@Override
	protected void onDestroy() {
		// Lets the presenter release its preview and player resources along with the activity.
		super.onDestroy();
		if (mEditorVideoPresenter != null) {
			mEditorVideoPresenter.onDestroy();
		}
	}

	private void initView() {
		mBtnBack = (RelativeLayout) findViewById(R.id.btn_back);// 返回
		mBtnNext = (Button) findViewById(R.id.btn_next);// 下一步
		mSquareLayout = (SquareLayout) findViewById(R.id.video_cutter_sl);
		mGLSurfaceView = (CustomGLSurfaceView) findViewById(R.id.video_cutter_preview);
		mCoverImageView = (ImageView) findViewById(R.id.iv_cover);
		mCoverLayout = (RelativeLayout) findViewById(R.id.layout_cover);
		mEditorSelectFilterView = (EditorSelectFilterView) findViewById(R.id.editor_filter_view);
		mEditorSelectCoverView = (EditorSelectCoverView) findViewById(R.id.editor_cover_view);
		mBottomLayoutFilter = (LinearLayout) findViewById(R.id.bottom_layout_filter);
		mBottomLayoutCover = (LinearLayout) findViewById(R.id.bottom_layout_cover);
		mFilterCheckBox = (CheckBox) findViewById(R.id.cb_filter);
		mCoverCheckBox = (CheckBox) findViewById(R.id.cb_cover);
		mFilterTextView = (TextView) findViewById(R.id.text_filter);
		mCoverTextView = (TextView) findViewById(R.id.text_cover);
		mLoadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
		// Returning true consumes every touch while the loading overlay is shown, so nothing
		// behind it can be tapped during export.
		mLoadingLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private void initListener() {
		// The activity itself is the click listener; onClick routes each click by view id.
		mBtnBack.setOnClickListener(this);// 返回
		mBtnNext.setOnClickListener(this);// 下一步
		mBottomLayoutFilter.setOnClickListener(this);
		mBottomLayoutCover.setOnClickListener(this);
		mFilterCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mCoverCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);

	}

	private void initData(Bundle savedInstanceState) {
		// 获取视频路径
		mVideoPath = getIntent().getStringExtra("resource_cutter_video_path");
		mFrom = getIntent().getStringExtra("video_publish_from");

		initVideo();
		// The default JSON from the asset is only a fallback; it is replaced whenever
		// GalleryJsonManager returns non-empty JSON for this clip.
		JSONObject obj = null;

		obj = EditorUtil.getEditorJson(mContext, "zpb_information_wbvideoapp_editor_default.json");
		FileInfoVo fileInfoVo = new FileInfoVo();
		// One-item list describing the clip; its duration comes from initVideo, so initVideo must
		// run first.
		fileInfoVo.type = 0;
		fileInfoVo.duration = mVideoDuration;
		fileInfoVo.filePath = mVideoPath;
		ArrayList<FileInfoVo> list = new ArrayList<>();
		list.add(fileInfoVo);
		// Any generation or parse failure is only logged, and the default JSON stays in use.
		try {
			String data = GalleryJsonManager.generateJson(list, -1);
			if (!TextUtils.isEmpty(data)) {
				obj = new JSONObject(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		mEditorVideoPresenter = new EditorVideoPresenter(obj);
		mEditorVideoPresenter.attachView(this);
		mEditorVideoPresenter.onCreate(savedInstanceState);

		// 初始化滤镜view
		mEditorSelectFilterView.setFilterViewListener(this);
		mEditorSelectFilterView.initSelectFilterView(mEditorVideoPresenter);
		// Captures the presenter's starting filter so the cover picker renders its frames with it.
		mFilter = mEditorVideoPresenter.mCurrentFilter;

		// 初始化封面选择
		mEditorSelectCoverView.setCoverViewListener(this);
		mEditorSelectCoverView.initCoverView(mVideoPath, mVideoDuration);

		// Checking the box fires mOnCheckedChangeListener, which opens the filter panel as the
		// initial state.
		mFilterCheckBox.setChecked(true);
	}

	/**
	 * 获取视频相关数据
	 */
	private void initVideo() {
		try {
			MediaMetadataRetriever retr = new MediaMetadataRetriever();
			try {
				// An unreadable path throws IllegalArgumentException; the toast and finish() close
				// the screen, and the method returns without setting any fields.
				retr.setDataSource(mVideoPath);
			} catch (IllegalArgumentException e) {
				ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "视频文件为空");
				finish();
				return;
			}
			String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			// All four keys must be present; otherwise duration and size stay 0 and only the
			// retriever is released.
			if (!TextUtils.isEmpty(duration) && !TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)
					&& !TextUtils.isEmpty(rotation)) {
				mVideoDuration = Long.valueOf(duration);
				int w = Integer.valueOf(width);
				int h = Integer.valueOf(height);
				int rotation2 = Integer.valueOf(rotation);
				// A rotation of 90 or 270 degrees swaps the axes: a 1920x1080 stream with rotation
				// 90 gives mFormatWidth 1080 and mFormatHeight 1920.
				if (rotation2 == 90 || rotation2 == 270) {
					mFormatWidth = h;
					mFormatHeight = w;
				} else {
					mFormatWidth = w;
					mFormatHeight = h;
				}
				//设置view的宽高比例
				mSquareLayout.setRatio(mFormatHeight * 1.0f / (mFormatWidth * 1.0f));
				retr.release();
			} else {
				retr.release();
			}
		} catch (IOException e) {
			// release() 声明了受检异常，原样抛出
			throw EditorVideoActivity.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * Casting to the type parameter T lets a checked exception escape without a throws clause.
	 * With T inferred as RuntimeException, the IOException itself propagates unwrapped, and the
	 * return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Disabled during export so Back and Next can't be pressed again.
	 */
	public void enableStatus(boolean isEnabled) {
		mBtnNext.setEnabled(isEnabled);
		mBtnBack.setEnabled(isEnabled);
	}

	/**
	 * 切换到选择滤镜
	 */
	private void changeFilter(boolean isChecked) {
		// Checking the filter box unchecks the cover box, whose listener then runs
		// changeCover(false), which resumes playback and hides the cover panel. CompoundButton
		// notifies only on an actual state change, so setting a box to its current state does not
		// recurse.
		if (isChecked) {
			mFilterCheckBox.setChecked(true);
			mFilterTextView.setSelected(true);
			mCoverCheckBox.setChecked(false);
			mCoverTextView.setSelected(false);
			mEditorSelectFilterView.setVisibility(View.VISIBLE);
			mCoverLayout.setVisibility(View.GONE);
		} else {
			// Unchecking only hides the filter panel and leaves the cover box as it is.
			mFilterCheckBox.setChecked(false);
			mFilterTextView.setSelected(false);
			mEditorSelectFilterView.setVisibility(View.GONE);
		}
	}


	/**
	 * 切换到选择封面
	 */
	private void changeCover(boolean isChecked) {
		if (isChecked) {
			// The preview is paused while a cover is picked, and the cover strip is rebuilt at the
			// display size with the current filter.
			mEditorVideoPresenter.pause();
			mEditorSelectCoverView.initCover(mFormatWidth, mFormatHeight, mFilter);
			mCoverCheckBox.setChecked(true);
			mCoverTextView.setSelected(true);
			// This fires changeFilter(false), which hides the filter panel.
			mFilterCheckBox.setChecked(false);
			mFilterTextView.setSelected(false);
			mEditorSelectCoverView.setVisibility(View.VISIBLE);
			mCoverLayout.setVisibility(View.VISIBLE);
		} else {
			// Leaving cover mode resumes preview playback.
			mEditorVideoPresenter.play();
			mCoverCheckBox.setChecked(false);
			mCoverTextView.setSelected(false);
			mEditorSelectCoverView.setVisibility(View.GONE);
			mCoverLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A single listener serves both boxes and routes by view id.
	 */
	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener =
			(buttonView, isChecked) -> {
				int id = buttonView.getId();
				if (id == R.id.cb_filter) {
					changeFilter(isChecked);
				} else if (id == R.id.cb_cover) {
					changeCover(isChecked);
				}
			};


	@Override
	public void onClick(View v) {
		// The click is reported to the analytics agent before the base class handles it.
		WmdaAgent.onViewClick(v);
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.btn_next) {
			exportVideo();

		} else if (id == R.id.bottom_layout_filter) {
			// Tapping the bottom area toggles its box; the checked-change listener then switches
			// the panels.
			mFilterCheckBox.setChecked(!mFilterCheckBox.isChecked());

		} else if (id == R.id.bottom_layout_cover) {
			mCoverCheckBox.setChecked(!mCoverCheckBox.isChecked());

		}
	}

	private void exportVideo() {
		mLoadingLayout.setVisibility(View.VISIBLE);
		// The preview is stopped and the buttons are disabled before any export work starts.
		mEditorVideoPresenter.stop();
		enableStatus(false);

		// An empty save path hides the overlay and ends the export.
		String exportPath = ZenveLorUtil.getEditorSavePath(mContext);
		if (TextUtils.isEmpty(exportPath)) {
			mLoadingLayout.setVisibility(View.GONE);
			return;
		}
		File file = new File(exportPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Export uses the rotated display size and a bit rate of 2,000,000; the config is
		// serialized to JSON for the next screen.
		final ExportConfig builder = new ExportConfig.Builder()
				.setWidth(mFormatWidth)
				.setHeight(mFormatHeight)
				.setBitRate(2 * 1000 * 1000)
				.setEncoderFormat(1)
				.setVideoSavePath(exportPath)
				.build();
		// The effect JSON is read now on the main thread, before the background work begins.
		final JSONObject jsonObject = mEditorVideoPresenter.getCurrentVideoEditJson();
		addSubscription(Observable
				.create((Observable.OnSubscribe<String>) subscriber -> {
					// Runs on an IO thread: if no cover was picked it falls back to the frame at
					// time 0, then emits the saved file's path.
					if (mCoverView == null) {
						mCoverView = ZenveLorUtils.getFrameAtTime(mVideoPath, 0, mFormatWidth, mFormatHeight);
					}
					subscriber.onNext(ZenveLorUtil.saveBitmap(mContext, mCoverView));
					subscriber.onCompleted();
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// On failure only the overlay is hidden.
						mLoadingLayout.setVisibility(View.GONE);
					}

					@Override
					public void onNext(String s) {
						// Runs on the main thread once the cover is saved. All export inputs
						// travel as intent extras, and fromSource is forwarded only when this
						// screen received it.
						String result = JsonUtils.toJson(builder);
						Intent intent = new Intent(mContext, VideoPublishActivity.class);
						intent.putExtra("video_export_config", result);
						intent.putExtra("video_cover_bitmap_path", s);
						intent.putExtra("video_duration", mVideoDuration);
						intent.putExtra("video_publish_from", mFrom);
						intent.putExtra("video_editor_effect_json", jsonObject.toString());
						if (getIntent().hasExtra("fromSource")) {
							intent.putExtra("fromSource", getIntent().getStringExtra("fromSource"));
						}
						startActivity(intent);
						// The overlay is hidden after launch, and this screen stays in the back
						// stack because finish() is not called here.
						mLoadingLayout.setVisibility(View.GONE);
					}
				}));


	}

	@Override
	public CustomGLSurfaceView getPreview() {
		return mGLSurfaceView;
	}

	@Override
	public EditorParameters getEditorParameters() {
		// The presenter's size comes from the rotated metadata, so initVideo must have run first.
		return new EditorParameters.Builder()
				.setWidth(mFormatWidth)
				.setHeight(mFormatHeight)
				.build();
	}

	@Override
	public void onJsonParsed(JSONObject json) {

	}

	@Override
	public void onPlayPrepared() {
		// Starts playback whenever the presenter reports that it is prepared.
		if (mEditorVideoPresenter != null) {
			mEditorVideoPresenter.play();
		}
	}

	@Override
	public void onPlayStarted() {

	}

	@Override
	public void onPlayResumed() {

	}

	@Override
	public void onPlayPaused() {

	}

	@Override
	public void onPlayFinished() {
		// At the end of the clip the presenter is re-prepared; onPlayPrepared then starts playback
		// again.
		if (mEditorVideoPresenter != null) {
			mEditorVideoPresenter.reprepare();
		}
	}

	@Override
	public void onPlayStopped() {

	}

	@Override
	public void onPlaying(long duration) {

	}

	@Override
	public void onExportStarted() {

	}

	@Override
	public void onExportCanceled() {

	}

	@Override
	public void onExportEnded(JSONObject jsonObject) {

	}

	@Override
	public void onError(int error, String message) {

	}

	@Override
	public void onAudioTrackStarted() {
		// Reapplies the stored volumes each time the audio track starts.
		mEditorVideoPresenter.setVideoVolume(videoVolume);
		mEditorVideoPresenter.setMusicVolume(musicVolume);
	}

	@Override
	public void onExporting(int progress) {

	}


	@Override
	public void onCoverClickView(Bitmap view) {
		// A null bitmap is ignored, so the previous cover stays.
		if (view != null) {
			mCoverView = view;
			mCoverImageView.setImageBitmap(mCoverView);
		}
	}

	@Override
	public void onFilterClickView(String text, JSONObject jsonObject) {
		// Refreshes mFilter so the next changeCover renders frames with the new filter, and resets
		// the cover view's init-finished flag.
		mFilter = mEditorVideoPresenter.mCurrentFilter;
		mEditorSelectCoverView.setInitFinish(false);

	}

	@Override
	public void onMusicClickView(Music music) {
	}

    @Override
    public void onMusicVolumeChange(float volume) {
    }

    @Override
    public void onVideoVolumeChange(float volume) {
    }

	private void initRxBus() {
		// Closes this screen when the named event is posted on the bus; the subscription is
		// tracked through addDisposable.
		addDisposable(RxBus.getInstance().toObservableOnMain("video_activity_destroy_event")
				.subscribe(new Consumer<Event>() {
					@Override
					public void accept(Event event) throws Exception {
						finish();
					}
				}));
	}
}
