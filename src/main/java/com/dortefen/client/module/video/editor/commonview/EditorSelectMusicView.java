/*
 * Shows a horizontal list of music tracks for the video editor and adds or removes the picked
 * track through the presenter. initSelectMusicView loads the list through MusicUtil.getMusicList
 * and shows loading text until a non-empty list arrives; the first track is then reported to the
 * listener as the default and highlighted. A tap on the entry named “无音乐” asks the presenter to
 * delete music. A tap on any other track first needs the file downloaded; it then stores the local
 * path and asks the presenter to add the track, moving the highlight on success. getMusicJson
 * separately rewrites the audio parts of the presenter's project JSON.
 */
package com.dortefen.client.module.video.editor.commonview;

import com.dortefen.jobb.information.view.activity.video.editor.commonview.Music;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectMusicView;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.editor.wrapper.music.MusicCutConfig;
import com.zenvelor.editor.wrapper.music.SimpleMusicCutConfigMaker;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.EditorVideoPresenter;
import com.dortefen.client.module.video.utils.MusicUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorSelectMusicView extends LinearLayout {
    private IEditorSelectMusicView mIEditorSelectMusicView;
    private RecyclerView mRecyclerView;
    private IMTextView mLoadingTextView;
    private Context mContext;
    private EditorVideoPresenter mEditorVideoPresenter;

    /**
     * Set only after a non-empty list is shown. A failed or empty load leaves it false, so the
     * next initSelectMusicView loads again with a fresh adapter.
     */
    private boolean mInitFinish;

    public EditorSelectMusicView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EditorSelectMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EditorSelectMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setSelectMusicViewListener(IEditorSelectMusicView IEditorSelectMusicView) {
        mIEditorSelectMusicView = IEditorSelectMusicView;
    }

    /**
     * The presenter reference is replaced on every call, even when the list is already loaded. Set
     * the listener before this call to receive the default track.
     */
    public void initSelectMusicView(EditorVideoPresenter editorVideoPresenter) {
        mEditorVideoPresenter = editorVideoPresenter;
        if (!mInitFinish) {
            initData();
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.video_editor_select_music_view, this);
        mLoadingTextView = (IMTextView) this.findViewById(R.id.text_loading);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view_music);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The adapter is attached empty while the loading text hides the list; rows appear only once
     * the callback sets data.
     */
    private void initData() {
        MusicAdapter adapter = new MusicAdapter(PageInfo.get(this), mContext);
        adapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(adapter);
        showLoading();
        MusicUtil.getMusicList(musicList -> {
            if (musicList == null || musicList.size() == 0) {
                showError();
                return;
            }
            // The first track is the default. It is reported to the listener but not sent to the
            // presenter here, and adapter selection 0 frames its row.
            Music defaultMusic = musicList.get(0);
            if (mIEditorSelectMusicView != null) {
                mIEditorSelectMusicView.onMusicClickView(defaultMusic);
            }
            adapter.setData(musicList);
            adapter.notifyDataSetChanged();
            mInitFinish = true;
            showContent();
        });
    }

    /**
     * Edits the object returned by getJsonObject and returns that same object. Its audio, music
     * and audio_actions are always removed, then rebuilt for the track unless musicName equals
     * “无音乐”. The choice rests on musicName, not music.name, and music is read only in the rebuild
     * branch.
     */
    public JSONObject getMusicJson(String musicName, Music music) {
        JSONObject mCallbackObject = mEditorVideoPresenter.getJsonObject();
        JSONObject old_resource = JsonUtil.getParameterFromJson(mCallbackObject, "resource", new JSONObject());
        JSONObject old_timeline = JsonUtil.getParameterFromJson(mCallbackObject, "timeline", new JSONObject());
        JSONObject old_actions = JsonUtil.getParameterFromJson(mCallbackObject, "actions", new JSONObject());
        //移除音乐资源
        if (JsonUtil.hasParameter(old_resource, "audio")) {
            old_resource.remove("audio");
        }
        //移除音乐轨道
        if (JsonUtil.hasParameter(old_timeline, "music")) {
            old_timeline.remove("music");
        }
        //移除音频效果
        if (JsonUtil.hasParameter(old_actions, "audio_actions")) {
            old_actions.remove("audio_actions");
        }
        //判断是否移除
        if (!"无音乐".equals(musicName)) {
            try {
                //创建音乐资源
                JSONObject resource_audio = new JSONObject();
                resource_audio.put("id", "1");
                resource_audio.put("name", music.name);
                resource_audio.put("path", music.path);
                JSONArray array = new JSONArray();
                array.put(resource_audio);
                old_resource.put("audio", array);
                //创建音乐轨道
                JSONObject timeline_audio = new JSONObject();
                timeline_audio.put("id", "1");
                timeline_audio.put("resource_id", "1");
                // A start_point of 0 places the track from the start.
                timeline_audio.put("start_point", 0);
                JSONArray timeline_audio_array = new JSONArray();
                timeline_audio_array.put(timeline_audio);
                old_timeline.put("music", timeline_audio_array);
                //添加音频效果
                JSONObject audio_action_stage = new JSONObject();
                audio_action_stage.put("id", "1");
                audio_action_stage.put("input_type", "stage");
                audio_action_stage.put("volume", 0.5);
                JSONObject audio_action_music = new JSONObject();
                audio_action_music.put("id", "2");
                audio_action_music.put("input_type", "music");
                audio_action_music.put("volume", 0.5);
                JSONArray audio_actions_array = new JSONArray();
                audio_actions_array.put(audio_action_stage);
                audio_actions_array.put(audio_action_music);
                old_actions.put("audio_actions", audio_actions_array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mCallbackObject;
    }

    /**
     * Shared row handler. A row reaches it only after the holder's checks, with data.path already
     * set for downloaded tracks.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View view, int position, Music music) {
            JSONObject musicJson;
            // The cut config takes the track's name and path with 0L as its last argument. The
            // JSON is built even for the no-music entry, where it goes unused.
            MusicCutConfig musicCutConfig = new MusicCutConfig(music.name, music.path, 0L);
            musicJson = SimpleMusicCutConfigMaker.creatMusicCutJson(musicCutConfig);
            if (TextUtils.equals("无音乐", music.name)) {
                // For the no-music entry, the view holder moves the highlight after this returns,
                // not this handler.
                if (mEditorVideoPresenter.startDynamicMusicDel()) {
                    if (mIEditorSelectMusicView != null) {
                        mIEditorSelectMusicView.onMusicClickView(music);
                    }
                }
            } else {
                // For a real track, the highlight and the listener update only when
                // startDynamicMusicAdd returns true.
                if (mEditorVideoPresenter.startDynamicMusicAdd(musicJson)) {
                    ((MusicAdapter) mRecyclerView.getAdapter()).setSelection(position);
                    if (mIEditorSelectMusicView != null) {
                        mIEditorSelectMusicView.onMusicClickView(music);
                    }
                }
            }
        }
    };

    class MusicAdapter extends HeaderAndFooterRecyclerAdapter<Music> {
        private OnItemClickListener<Music> mOnItemClickListener;
        /**
         * Starts at 0, so the default track in the first row is framed before any tap.
         */
        private int selected = 0;

        MusicAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        public void setOnItemClickListener(OnItemClickListener<Music> onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        private void setSelection(int location) {
            selected = location;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder<Music> doCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(EditorSelectMusicView.this.mContext).inflate(R.layout.video_item_music_view, parent, false);
            return new MusicViewHolder(itemView);
        }

        class MusicViewHolder extends BaseViewHolder<Music> {
            SimpleDraweeView mIvMusic;
            TextView mTvMusicName;
            ImageView mIvFrame;

            MusicViewHolder(View view) {
                super(view);
                mIvMusic = (SimpleDraweeView) itemView.findViewById(R.id.iv_music_cover);
                mTvMusicName = (TextView) itemView.findViewById(R.id.text_music_name);
                mIvFrame = (ImageView) itemView.findViewById(R.id.iv_view_music_frame);
            }

            @Override
            public void onBind(final Music data, final int position) {
                super.onBind(data, position);
                if (data == null) {
                    return;
                }
                mTvMusicName.setText(data.name);
                if (selected == position) {
                    mIvFrame.setVisibility(View.VISIBLE);
                } else {
                    mIvFrame.setVisibility(View.GONE);
                }

                // The no-music entry uses a bundled drawable; other rows load iconUrl through
                // Fresco's SimpleDraweeView.
                if (TextUtils.equals("无音乐", data.name)) {
                    mIvMusic.setImageResource(R.drawable.video_icon_music_no);
                } else {
                    mIvMusic.setImageURI(Uri.parse(data.iconUrl));
                }

                itemView.setOnClickListener(v -> {
                    // Taps on the framed row are ignored.
                    if (mOnItemClickListener != null && selected != position) {
                        if (TextUtils.equals("无音乐", data.name)) {
                            mOnItemClickListener.onItemClick(itemView, position, data);
                            setSelection(position);
                        } else if (!MusicUtil.checkMusicDownloaded(data.url)) {
                            MusicUtil.download(data.url);
                        } else {
                            File file = MusicUtil.getMusicFile(data.url);
                            if (file != null) {
                                // The local path is stored on the shared Music object, where both
                                // the cut config and getMusicJson read it.
                                data.path = file.getAbsolutePath();
                                mOnItemClickListener.onItemClick(itemView, position, data);
                            }
                        }
                    }
                });
            }
        }
    }

    private void showLoading() {
        mLoadingTextView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        mLoadingTextView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the loading text with this message and keeps the list hidden.
     */
    private void showError() {
        mLoadingTextView.setText("暂无音乐资源...");
        mLoadingTextView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Forwards to MusicUtil.unsubscribe; mInitFinish and the adapter keep their state.
     */
    public void unsubscribe() {
        MusicUtil.unsubscribe();
    }
}
