/*
 * Builds and binds voice message rows in the chat list. getViewType gives 3 for messages the user
 * sent and 2 for received ones, and create picks the right or left layout from that value.
 * bindView shows the duration, matches the wave animation to whether the shared AudioPlayer is
 * playing this message, and makes a tap toggle playback. getVideoResultPath chooses what to play:
 * the local file first, then the voice url if it names an existing file, then a cached download of
 * an http or https url.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.media.AudioPlayer;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.utils.download.FileDevice;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class NormalAudioItemViewGen implements ItemViewGeneator<NormalAudioMessage, NormalAudioViewHolder> {
    private static final String TAG = "NormalAudioItemViewGen";

    public NormalAudioItemViewGen() {
    }

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, NormalAudioMessage message) {
        // getViewType yields only 2 or 3, so the guarded branch runs; any other type would leave
        // the view null.
        int gen_type = getViewType(message);
        View view = null;
        NormalAudioViewHolder holder = null;
        if (gen_type == 2 || gen_type == 3) {
            if (gen_type == 2) {
                view = layoutInflater.inflate(R.layout.common_chat_left_audio_message, null);
            } else {
                view = layoutInflater.inflate(R.layout.common_chat_right_audio_message, null);
            }
            holder = new NormalAudioViewHolder(view);
            holder.timeText = view.findViewById(R.id.common_chat_message_list_time_text);
            holder.audioContentGroup = view.findViewById(R.id.common_chat_item_content);
            holder.audioImageView = view.findViewById(R.id.common_chat_message_list_audio_image_view);
            holder.audioTimeText = view.findViewById(R.id.common_chat_message_list_audio_time_text);

            holder.background = view.findViewById(R.id.message_item_background);
            holder.headPortrait = view.findViewById(R.id.head_portrait);
            holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
            holder.otherShowedStatus = view.findViewById(R.id.other_showed_status);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public void bindView(final ChatPage page, final NormalAudioViewHolder holder, final NormalAudioMessage message) {
        int viewType = getViewType(message);
        if (viewType == 3 || viewType == 2) {
            int time = message.getVoiceTime();
            // Durations under one second, including 0 or negative values, show as one. For
            // example, 0 is shown as 1''.
            if (time < 1) {
                time = 1;
            }
            holder.audioTimeText.setText(time + "''");
            // The cast requires the layout's image to be an AnimationDrawable; any other drawable
            // would throw ClassCastException here.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.audioImageView.getDrawable();
            // Rows are recycled, so every bind syncs the animation again. It starts if this audio
            // is playing; otherwise it stops and goes back to frame 0 so the idle icon shows.
            if (AudioPlayer.INSTANCE.isThisURLPlaying(getVideoResultPath(message))) {
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            } else {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            }
            holder.audioContentGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The path is resolved at tap time, so a file that became available after
                    // binding is still found.
                    final String audioPath = getVideoResultPath(message);
                    // Nothing playable was found, so the tap does nothing.
                    if (TextUtils.isEmpty(audioPath)) {
                        return;
                    }
                    // A tap while this audio is playing stops it; any other tap starts this path.
                    if (AudioPlayer.INSTANCE.isThisURLPlaying(audioPath)) {
                        AudioPlayer.INSTANCE.stop();
                    } else {
                        AudioPlayer.INSTANCE.start(audioPath);
                    }
                }
            });
            // Returning false reports the long press as not handled.
            holder.audioContentGroup.setOnLongClickListener(v -> false);
        }
    }

    @Override
    public int getViewType(NormalAudioMessage message) {
        if (message.isSelfSendMsg()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Returns an empty string when no source resolves. For example, an http url with no local file
     * returns FileDevice.getFilePath(url) only if FileDevice reports it exists, and otherwise an
     * empty string.
     */
    private String getVideoResultPath(NormalAudioMessage message) {
        String audioPath = message.getVoiceUrl();
        String audioLocalPath = message.getVoiceLocalPath();

        // An existing local recording wins even when a voice url is also present.
        if (!TextUtils.isEmpty(audioLocalPath) && FileUtil.fileExists(audioLocalPath)) {
            return audioLocalPath;
        } else if (!TextUtils.isEmpty(audioPath) && FileUtil.fileExists(audioPath)) {
            return audioPath;
        } else if (!TextUtils.isEmpty(audioPath) && (URLUtil.isHttpUrl(audioPath) || URLUtil.isHttpsUrl(audioPath)) && FileDevice.exists(audioPath)) {
            return FileDevice.getFilePath(audioPath);
        }
        return "";
    }
}
