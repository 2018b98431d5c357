/*
 * Screen where the user picks topic tags for an edited video, then hands the video to
 * PublishVideoManager for upload. The intent extras give the cover path, export and effect JSON,
 * source, duration and the one-tag limit flag. videoTags backs the tag grid and is shared with
 * VideoTagAdapter, while selectedVideoTags holds the picked tags in the order they were picked.
 * Both lists must change together, and each tag's isSelected flag matches whether it is in
 * selectedVideoTags. onCreate must run parseIntent before initData, which reads the cover path,
 * and initData must run before initListener, which needs the adapter.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.utils.rxbus.SimpleEvent;
import com.dortefen.jobb.information.view.activity.video.PublishVideoManager;
import com.dortefen.jobb.information.view.activity.video.adapter.RecycleGridViewItemSpace;
import com.dortefen.jobb.information.view.activity.video.adapter.VideoTagAdapter;
import com.dortefen.jobb.information.view.activity.video.commonview.TagInputDialogView;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.dortefen.jobb.information.view.activity.video.vo.VideoTag;
import com.dortefen.jobb.information.view.widgets.IMHeadBar;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class VideoPublishActivity extends RxActivity {

	/**
	 * Seeded into the grid as non-custom tags, which can only be toggled, never edited or deleted.
	 */
	static final String[] DEFAULT_TAGS = {"公司环境", "团队面貌", "员工氛围", "公司介绍", "集体活动", "广告创意"};
	private View mLayoutRoot;
	private IMHeadBar mHeadBar;
	private SimpleDraweeView mImgCover;
	private TextView mTxtTagShow; // 已选标签展示
	private RecyclerView mRecyclerView;
	private Button mBtnPublish; // 发布按钮

	private VideoTagAdapter mAdapter;
	/**
	 * Same list instance given to the adapter, so every add or remove here must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<VideoTag> videoTags;
	/**
	 * Selection order drives both the "#tag# " text shown on screen and the comma list sent with
	 * the upload.
	 */
	private ArrayList<VideoTag> selectedVideoTags;

	private String mVideoCoverPath;
	private String exportConfigJson;
	private String editorEffectJsonString;
	private boolean isFromNewVideoPage;
	private String from = "camera"; // default 视频来源
	private long mVideoDuration;
	private String mVideoPath; // 预览视频的路径
	/**
	 * Set on the first publish attempt so a second tap before finish() does nothing; cleared again
	 * in onResume.
	 */
	private boolean isPublishOnClick;//是否已点击过发布按钮


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zpb_information_video_activity_publish);
		parseIntent();
		initView();
		initData();
		initListener();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the guard here lets the user publish again after coming back to this screen.
		isPublishOnClick = false;
	}

	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mVideoCoverPath = intent.getStringExtra("video_cover_bitmap_path");
			exportConfigJson = intent.getStringExtra("video_export_config");
			editorEffectJsonString = intent.getStringExtra("video_editor_effect_json");
			from = intent.getStringExtra("video_publish_from");
			mVideoDuration = intent.getLongExtra("video_duration",0);

			// True only when fromSource names JobCompanyVideoListsActivity; this lowers the tag
			// limit from three to one.
			isFromNewVideoPage = intent.hasExtra("fromSource") && JobCompanyVideoListsActivity.class.getSimpleName().equals(intent.getStringExtra("fromSource"));

		}

	}

	private void initView() {
		mHeadBar = findViewById(R.id.publish_header_bar);
		mLayoutRoot = findViewById(R.id.publish_layout_root);
		mImgCover = findViewById(R.id.publish_img_cover);

		mTxtTagShow = findViewById(R.id.publish_txt_tag_show);
		mRecyclerView = findViewById(R.id.publish_recycler_tag);
		mBtnPublish = findViewById(R.id.publish_btn_publish);
	}

	private void initData() {
		mHeadBar.setOnBackClickListener(v -> {
			finish();
		});
		// Three-column tag grid; the decoration gets the same column count plus two dp spacings
		// converted to pixels.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.addItemDecoration(new RecycleGridViewItemSpace(3, ScreenUtils.dp2px(10),
				ScreenUtils.dp2px(15)));
		videoTags = new ArrayList<>();
		selectedVideoTags = new ArrayList<>();

		for (String tagName : DEFAULT_TAGS) {
			VideoTag videoTag = new VideoTag(tagName);
			videoTags.add(videoTag);
		}
		mAdapter = new VideoTagAdapter(this, videoTags);
		mRecyclerView.setAdapter(mAdapter);

		if (!TextUtils.isEmpty(mVideoCoverPath)) {// 封面path有的话,显示封面
			Uri uri = Uri.parse("file://" + mVideoCoverPath);
			mImgCover.setImageURI(uri);
		} else if (!TextUtils.isEmpty(mVideoPath)) {// 否则直接拿预览的视频那一帧作为封面展示
			int thumbWidth = 540;
			int thumbHeight = (int) ((float) thumbWidth / ScreenUtils.getScreenWidth(mContext)
					* ScreenUtils.getScreenHeight(mContext));
			Bitmap bitmap = ZenveLorUtils.getFrameAtTime(mVideoPath, 0, thumbWidth, thumbHeight);
			mImgCover.setImageBitmap(bitmap);
		}

	}

	private void initListener() {

		// The publish button is handled by this activity's onClick override below.
		mBtnPublish.setOnClickListener(this);

		mAdapter.setTagOnClickListener(new VideoTagAdapter.OnTagClickListener() {
			@Override
			public void onClick(View view, final VideoTag tag) {

				// Tapping a selected fixed tag deselects it, tapping a selected custom tag opens
				// an edit dialog, and tapping an unselected tag selects it if the limit allows.
				boolean selected = tag.isSelected;
				if (selected) {// 已经选中的标签
					if (!tag.isCustom) {// 取消选中的是固定标签
						tag.isSelected = false;
						view.setSelected(false);
						selectedVideoTags.remove(tag);
						updateShowSelectTag();

					} else {// 点击的是自定义标签，可以编辑更换或删除
						// In this dialog the cancel button acts as delete and the ensure button
						// renames the tag.
						TagInputDialogView dialogView = new TagInputDialogView(mContext);
						dialogView.setEnsureDes("更新");
						dialogView.setCancelDes("删除");
						dialogView.setValue(tag.name);
						dialogView.setTitle("请输入自定义视频标签");

						dialogView.setOnCancelClickListener(new TagInputDialogView.OnBtnClickListener() {
							@Override
							public void onClick(View view1, String cont) {
								// Deleting takes the tag out of both lists so the grid and the
								// selected text stay consistent.
								videoTags.remove(tag);
								mAdapter.notifyDataSetChanged();
								selectedVideoTags.remove(tag);
								updateShowSelectTag();
								dialogView.dismiss();
							}
						});

						dialogView.setOnEnsureClickListener(new TagInputDialogView.OnBtnClickListener() {
							@Override
							public void onClick(View view, String cont) {
								// Empty input, or input equal to the current name, just closes the
								// dialog with no change.
								if (!TextUtils.isEmpty(cont) && !tag.name.equals(cont)) {
									// 检查输入的合法性
									boolean valid = checkSelfTagValue(cont);
									if (valid) {// 合法，检查是否已经有这个标签，有的话直接提示选择即可
										VideoTag existSelect = null;
										// The scan has no break, so existSelect ends up as the
										// last tag with a matching name.
										for (VideoTag videoTag : videoTags) {
											if(videoTag.name.equals(cont)){
												existSelect = videoTag;
											}
										}

										// On a duplicate name the dialog stays open so the user
										// can type another value.
										if (existSelect != null) {// 存在这个标签，检查是否自定义标签
											if (!existSelect.isCustom)
												ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(
														VideoPublishActivity.this, "您可以直接选择这个视频标签哦～");
											else
												ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(
														VideoPublishActivity.this, "您已添加过这个标签了哦～");
											return;
										} else {// 不存在这个标签
											// Renames in place. selectedVideoTags holds the same
											// object, so the refreshed text shows the new name
											// without touching the list.
											tag.isSelected = true;
											tag.isCustom = true;
											tag.name = cont;
											mAdapter.notifyDataSetChanged();
											updateShowSelectTag();
											dialogView.dismiss();
										}
									} else {// 不合法
										ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(
												VideoPublishActivity.this, "视频标签仅支持汉子和字母哦～");
										return;
									}
								} else {
									dialogView.dismiss();
								}
							}
						});
						dialogView.show();
					}
				} else {// 没有选中的标签，点击直接设为被选中，最多可以选3个（新视频页只能选1个）
					// Counts isSelected flags across the whole grid. On a normal page with two
					// tags selected, 2 < 3 allows a third; with three selected the toast shows
					// instead. On the new-video page one selected tag already blocks.
					int select = 0;
					for (VideoTag videoTag : videoTags) {
						if (videoTag.isSelected)
							select++;
					}
					boolean canSelect = select < (isFromNewVideoPage?1:3);


					if (canSelect) {
						tag.isSelected = true;
						view.setSelected(true);
						selectedVideoTags.add(tag);
						updateShowSelectTag();
					} else {
						String toast = isFromNewVideoPage?"最多只能选一个标签哦～":"最多只能选三个标签哦～";
						ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(VideoPublishActivity.this,
								toast);

					}
				}
			}
		});

		mAdapter.setOnAddClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the click to the analytics agent before any handling.
				WmdaAgent.onViewClick(v);

				int select = 0;
				for (VideoTag videoTag : videoTags) {
					if (videoTag.isSelected)
						select++;
				}

				// The same limit is checked before opening the dialog, because a new custom tag is
				// added already selected.
				boolean canSelect = select < (isFromNewVideoPage?1:3);
				if (canSelect) {
					final TagInputDialogView dialogView = new TagInputDialogView(mContext);
					dialogView.setEnsureDes("确认");
					dialogView.setCancelDes("取消");
					dialogView.setTitle("请输入自定义视频标签");

					dialogView.setOnCancelClickListener(new TagInputDialogView.OnBtnClickListener() {
						@Override
						public void onClick(View view, String cont) {
							dialogView.dismiss();
						}
					});

					dialogView.setOnEnsureClickListener(new TagInputDialogView.OnBtnClickListener() {
						@Override
						public void onClick(View view, String cont) {
							// Confirming an empty field closes the dialog without adding anything.
							if (TextUtils.isEmpty(cont)) {
								dialogView.dismiss();
								return;
							}
							// 检查输入的合法性
							boolean valid = checkSelfTagValue(cont);
							if (valid) {// 合法，检查是否已经有这个标签，有的话直接提示选择即可
								VideoTag existSelect = null;
								for (VideoTag videoTag : videoTags) {
									if(videoTag.name.equals(cont)){
										existSelect = videoTag;
									}
								}
								if (existSelect != null) {// 存在这个标签，检查是否自定义标签
									if (!existSelect.isCustom)
										ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(
												VideoPublishActivity.this, "您可以直接选择这个视频标签哦～");
									else
										ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(
												VideoPublishActivity.this, "您已添加过这个标签了哦～");
									return;
								} else {// 不存在这个标签
									// A new custom tag goes to the end of the grid and is selected
									// at once.
									VideoTag tag = new VideoTag(cont);
									tag.isSelected = true;
									tag.isCustom = true;
									videoTags.add(tag);
									mAdapter.notifyDataSetChanged();
									selectedVideoTags.add(tag);
									updateShowSelectTag();
									dialogView.dismiss();
								}
							} else {// 不合法
								ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(
										VideoPublishActivity.this, "视频标签仅支持汉字和字母哦～");
								return;
							}
						}
					});
					dialogView.show();
				} else {
					String toast = isFromNewVideoPage?"最多只能选一个标签哦～":"最多只能选三个标签哦～";
					ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(VideoPublishActivity.this,
							toast);

				}
			}
		});
	}

	private void updateShowSelectTag() {

		StringBuilder tagSB = new StringBuilder();
		// Example: picking 公司环境 then 团队面貌 gives "#公司环境# #团队面貌# ", with a trailing space.
		for (int i = 0; i < selectedVideoTags.size(); i++) {
			VideoTag videoTag = selectedVideoTags.get(i);
			tagSB.append("#");
			tagSB.append(videoTag.name);
			tagSB.append("# ");
		}
		mTxtTagShow.setText(tagSB.toString());
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the analytics agent, then lets the base class handle it before the
		// publish check.
		WmdaAgent.onViewClick(v);

		super.onClick(v);
		// Publishing requires at least one selected tag; otherwise only a toast is shown.
		if (v.getId() == R.id.publish_btn_publish) {// 发布按钮
			// 一定要选择一个标签
			if (selectedVideoTags == null || selectedVideoTags.size() == 0) {
				ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, "请至少选择一个主题标签～");
			} else {
				publishVideo();

			}


		}

	}

	private void publishVideo() {
		// Drops repeat taps until onResume clears the flag.
		if (isPublishOnClick)return;
		isPublishOnClick = true;
		PublishVideoVo vo = new PublishVideoVo();
		// The upload name comes from PublishVideoManager rather than from the intent.
		vo.setVideoName(PublishVideoManager.getVideoUplaodName());

		vo.setExportConfig(exportConfigJson);
		vo.setVideoCoverPath(mVideoCoverPath);
		vo.setEditJsonString(editorEffectJsonString);

		// Queued as WAITING; the upload itself runs in the manager once startPublishVideo is
		// called.
		vo.setCurrentState(PublishVideoVo.STATE.WAITING);
		vo.setDuration(mVideoDuration);
		vo.setFromType(from);

		// 保存选中的主题标签
		StringBuilder tagSB = new StringBuilder();
		if (selectedVideoTags != null) {
			for (VideoTag videoTag : selectedVideoTags) {
				tagSB.append(videoTag.name);
				tagSB.append(",");
			}

			if (tagSB.toString().contains(",")) {
				tagSB = new StringBuilder(tagSB.substring(0, tagSB.lastIndexOf(",")));
			}
		}
		vo.setVideoTags(tagSB.toString());

		// Starts the upload, then broadcasts the vo on "video_publish_event" and sends an empty
		// "video_activity_destroy_event" on the bus.
		PublishVideoManager.getInstance().startPublishVideo(vo);
		RxBus.getInstance().postEvent(new SimpleEvent<PublishVideoVo>("video_publish_event",vo));
		RxBus.getInstance().postEmptyEvent("video_activity_destroy_event");

		Intent intent = new Intent(this, JobCompanyVideoListsActivity.class);

		// Closes this screen right after the upload and events are sent.
		finish();
	}

	/**
	 * 检查输入的自定义标签的合法性
	 * @param tagValue tag编辑框值
	 */
	private boolean checkSelfTagValue(String tagValue) {
		// Trims surrounding spaces when the text is not empty, then accepts only Latin letters and
		// CJK characters in U+4E00 to U+9FA5. Example: " 团队A " trims to "团队A" and matches; "团队1"
		// fails because of the digit.
		if (!TextUtils.isEmpty(tagValue))
			tagValue = tagValue.trim();// 去空格

		String pattern = "^[a-zA-Z\\u4E00-\\u9FA5]*$";
		boolean isMatch = Pattern.compile(pattern).matcher(tagValue).matches();
		if (isMatch)
			return true;
		return false;
	}

	/**
	 * Exposes the one-tag-limit flag that parseIntent sets.
	 */
	public boolean isFromNewVideoPage() {
		return isFromNewVideoPage;
	}
}
