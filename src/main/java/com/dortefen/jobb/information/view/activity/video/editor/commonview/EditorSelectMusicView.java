/*
 * A horizontal strip that loads the music list through MusicUtil, shows it with an inner adapter
 * and applies a clicked track to the video through EditorVideoPresenter. initSelectMusicView must
 * come first: it stores the presenter, then builds the adapter and starts the load, so no row can
 * be clicked before the presenter is set. A click first makes sure the track file is local.
 * onItemClick then asks the presenter to add or delete the dynamic music and, on success, moves
 * the adapter's selection and reports the Music to the IEditorSelectMusicView listener.
 * getMusicJson separately rebuilds the audio parts of the presenter's project JSON for a chosen
 * track.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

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
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.utils.MusicUtil;
import com.dortefen.jobb.information.view.activity.video.editor.EditorVideoPresenter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorSelectMusicView extends LinearLayout {
    private Context mContext;
    private TextView mLoadingTextView;
    private RecyclerView mRecyclerView;
    private IEditorSelectMusicView mIEditorSelectMusicView;
    private EditorVideoPresenter mEditorVideoPresenter;
    /**
     * Shared by every row: the "无音乐" entry takes the delete path and any other entry takes the add
     * path. The listener is told only when the presenter reports success.
     */
    private OnItemClickListener<Music> mOnItemClickListener = new OnItemClickListener<Music>() {
        @Override
        public void onItemClick(View view, int pos, Music music) {
            // Built on every click but read only by the add branch.
            JSONObject musicJson = SimpleMusicCutConfigMaker.creatMusicCutJson(new MusicCutConfig(music.name, music.path, 0L));
            if ("无音乐".equals(music.name)) {
                // For "无音乐" the view holder moves the selection itself, so this branch does not.
                if (mEditorVideoPresenter.startDynamicMusicDel() && mIEditorSelectMusicView != null) {
                    mIEditorSelectMusicView.onMusicClickView(music);
                }
            } else {
                if (mEditorVideoPresenter.startDynamicMusicAdd(musicJson)) {
                    ((MusicAdapter) mRecyclerView.getAdapter()).setSelection(pos);
                    if (mIEditorSelectMusicView != null) {
                        mIEditorSelectMusicView.onMusicClickView(music);
                    }
                }
            }
        }

    };
    /**
     * Set only after a non-empty list has been shown, so a failed or empty load lets the next
     * initSelectMusicView call build a new adapter and load again.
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


    public void setSelectMusicViewListener(IEditorSelectMusicView mIEditorSelectMusicView) {
        this.mIEditorSelectMusicView = mIEditorSelectMusicView;
    }

    /**
     * Replaces the presenter on every call, but starts a load only until one has succeeded.
     */
    public void initSelectMusicView(EditorVideoPresenter presenter) {
        this.mEditorVideoPresenter = presenter;
        if (!mInitFinish) {
            initData();
        }
    }

    private void initView() {
        // Inflates into this layout itself; the show methods then swap between the loading text
        // and the recycler view.
        LayoutInflater.from(mContext).inflate(R.layout.zpb_information_video_editor_select_music_view, this);
        mLoadingTextView = findViewById(R.id.text_loading);
        mRecyclerView = findViewById(R.id.recycle_view_music);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }


    private void initData() {
        MusicAdapter adapter = new MusicAdapter(PageInfo.get(this), mContext);
        adapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(adapter);
        showLoading();
        MusicUtil.getMusicList(list -> {
                    // A null or empty result shows the error text and leaves mInitFinish false.
                    if (list != null && list.size() != 0) {
                        // the first entry is applied as the default selection
                        Music defaultItem = list.get(0);
                        if (mIEditorSelectMusicView != null) {
                            // The listener hears about the default before the rows appear, and the
                            // presenter is not called for it.
                            mIEditorSelectMusicView.onMusicClickView(defaultItem);
                        }
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        mInitFinish = true;
                        showContent();
                    } else {
                        showError();
                    }
                }

        );

    }

    /**
     * Takes the presenter's JSON and drops audio from resource, music from timeline and
     * audio_actions from actions. For any filterName other than "无音乐" it then adds one audio
     * resource with id "1" and a timeline music entry pointing at resource_id "1" from start_point
     * 0. It also adds two audio actions, stage and music, each at volume 0.5. The music argument
     * is read only in that case.
     */
    public JSONObject getMusicJson(String filterName, Music music) {
        JSONObject js = mEditorVideoPresenter.getJsonObject();
        JSONObject resource = JsonUtil.getParameterFromJson(js, "resource", new JSONObject());
        JSONObject timeLine = JsonUtil.getParameterFromJson(js, "timeline", new JSONObject());
        JSONObject actions = JsonUtil.getParameterFromJson(js, "actions", new JSONObject());
        if (JsonUtil.hasParameter(resource, "audio")) {
            resource.remove("audio");
        }
        if (JsonUtil.hasParameter(timeLine, "music")) {
            timeLine.remove("music");
        }
        if (JsonUtil.hasParameter(actions, "audio_actions")) {
            actions.remove("audio_actions");
        }
        if (!"无音乐".equals(filterName)) {
            try {
                JSONObject audio = new JSONObject();
                audio.put("id", "1");
                audio.put("name", music.name);
                audio.put("path", music.path);
                JSONArray audioArr = new JSONArray();
                audioArr.put(audio);
                resource.put("audio", audioArr);
                JSONObject musicJson = new JSONObject();
                musicJson.put("id", "1");
                musicJson.put("resource_id", "1");
                musicJson.put("start_point", 0);
                JSONArray musicArr = new JSONArray();
                musicArr.put(musicJson);
                timeLine.put("music", musicArr);
                JSONObject stageAudio = new JSONObject();
                stageAudio.put("id", "1");
                stageAudio.put("input_type", "stage");
                stageAudio.put("volume", 0.5);
                JSONObject musicAudio = new JSONObject();
                musicAudio.put("id", "2");
                musicAudio.put("input_type", "music");
                musicAudio.put("volume", 0.5);
                JSONArray audiosArr = new JSONArray();
                audiosArr.put(stageAudio);
                audiosArr.put(musicAudio);
                actions.put("audio_actions", audiosArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return js;
    }

    private void showLoading() {
        mLoadingTextView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        mLoadingTextView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        // Reuses the loading text view for the empty-list message.
        mLoadingTextView.setText("暂无音乐资源...");
        mLoadingTextView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Forwards to MusicUtil.unsubscribe, the same utility initData loads the list through.
     */
    public void unsubscribe() {
        MusicUtil.unsubscribe();
    }

    class MusicAdapter extends HeaderAndFooterRecyclerAdapter<Music> {
        private OnItemClickListener<Music> mOnItemClickListener;
        /**
         * Starts at 0 so the first row shows its frame, matching the default item that initData
         * passes to the listener.
         */
        private int selected = 0;


        MusicAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }


        public void setOnItemClickListener(OnItemClickListener<Music> onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Redraws every row because both the old and the new selected rows must change their
         * frame.
         */
        private void setSelection(int pos) {
            selected = pos;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder<Music> doCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the outer view's context rather than the parent's.
            View rootView = LayoutInflater.from(EditorSelectMusicView.this.mContext).inflate(R.layout.zpb_information_video_item_music_view, parent, false);
            return new MusicViewHolder(rootView);
        }

        class MusicViewHolder extends BaseViewHolder<Music> {
            SimpleDraweeView mIvMusic;
            TextView mTvMusicName;
            ImageView mIvFrame;

            MusicViewHolder(View itemView) {
                super(itemView);
                mIvMusic = itemView.findViewById(R.id.iv_music_cover);
                mTvMusicName = itemView.findViewById(R.id.text_music_name);
                mIvFrame = itemView.findViewById(R.id.iv_view_music_frame);
            }

            @Override
            public void onBind(final Music music, final int pos) {
                super.onBind(music, pos);
                // A null row binds nothing, so a recycled holder keeps its earlier text, frame and
                // click listener.
                if (music == null) {
                    return;
                }
                mTvMusicName.setText(music.name);
                // Only the row whose position equals selected shows the frame.
                if (selected == pos) {
                    mIvFrame.setVisibility(View.VISIBLE);
                } else {
                    mIvFrame.setVisibility(View.GONE);
                }
                if (TextUtils.equals("无音乐", music.name)) {
                    mIvMusic.setImageResource(R.drawable.zpb_information_video_icon_music_no);
                } else {
                    // Other tracks load their cover from iconUrl through the Fresco view.
                    mIvMusic.setImageURI(Uri.parse(music.iconUrl));
                }

                // Set again on each bind so the lambda captures this row's music and pos.
                itemView.setOnClickListener((View view) -> {
                    // Clicking the row that is already selected does nothing.
                    if (mOnItemClickListener != null && selected != pos) {
                        if (TextUtils.equals("无音乐", music.name)) {
                            mOnItemClickListener.onItemClick(itemView, pos, music);
                            // Here the selection moves after the listener returns, whatever the
                            // presenter's delete returned.
                            setSelection(pos);
                        } else {
                            // not yet cached locally: start the download, the item stays unselected
                            if (!MusicUtil.checkMusicDownloaded(music.url)) {
                                MusicUtil.download(music.url);
                            } else {
                                File tmpFile = MusicUtil.getMusicFile(music.url);
                                // A null file leaves the click without effect.
                                if (tmpFile != null) {
                                    // The local path is written back into the shared Music object,
                                    // and the editor then uses that path. The selection moves only
                                    // once the music has been applied.
                                    music.path = tmpFile.getAbsolutePath();
                                    mOnItemClickListener.onItemClick(itemView, pos, music);
                                }
                            }
                        }
                    }
                });
            }
        }

    }

}
