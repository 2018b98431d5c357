/*
 * Builds and fills the chat row for a post (bell) message. create inflates a left or right layout,
 * chosen by getViewType from whether the current user sent the message, and stores the looked-up
 * child views in a BellItemViewHolder set as the view tag. bindView reads the message's postInfo
 * map to set the picture, title, prompt and info lines. It also wires a tap on the content area to
 * postClick, which opens the message path as a browsable link and logs a trace event.
 */
package com.dortefen.bangjob.common.im.msg.bell;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Map;

public class BellItemViewGen implements ItemViewGeneator<BellMessage, BellItemViewHolder> {

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, BellMessage bellMessage) {
        View convertView;
        if (getViewType(bellMessage) == 9) { // left
            convertView = inflater.inflate(R.layout.common_chat_left_post_message, null);
        } else {  // right
            convertView = inflater.inflate(R.layout.common_chat_right_post_message, null);
        }

        // Each child view is looked up once here so bindView can reach it through the tag; a view
        // the inflated layout lacks leaves its field null.
        BellItemViewHolder viewHolder = new BellItemViewHolder();
        viewHolder.timeText = (TextView) convertView.findViewById(R.id.common_chat_message_list_time_text);
        viewHolder.contentGroup = (ViewGroup) convertView.findViewById(R.id.common_chat_item_content);
        viewHolder.prompt = (TextView) convertView.findViewById(R.id.common_chat_post_prompt);
        viewHolder.postPicture = (SimpleDraweeView) convertView.findViewById(R.id.common_chat_message_list_footprint_post_picture);
        viewHolder.titleText = (TextView) convertView.findViewById(R.id.common_chat_message_list_footprint_post_title);
        viewHolder.infoText = (TextView) convertView.findViewById(R.id.common_chat_message_list_footprint_post_info);
        viewHolder.background = (ViewGroup) convertView.findViewById(R.id.message_item_background);
        viewHolder.headPortrait = (SimpleDraweeView) convertView.findViewById(R.id.head_portrait);
        viewHolder.otherShowedStatus = (TextView) convertView.findViewById(R.id.other_showed_status);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void bindView(ChatPage chatPage, BellItemViewHolder viewHolder, BellMessage bellMessage) {
        final BellMessage tempBellMsg = bellMessage;

        int viewType = getViewType(tempBellMsg);

        // postInfo is the string map built by BellMessageConverter from the content tag's
        // attributes; when it is null, no text or picture view is touched.
        Map<String, String> postInfo = tempBellMsg.getPostInfo();
        if (postInfo != null) {
            // The picture shows only when key u holds a non-empty URL, and is hidden otherwise.
            if (!StringUtils.isNullOrEmpty(postInfo.get("u"))) {
                String picurl = postInfo.get("u");
                viewHolder.postPicture.setVisibility(View.VISIBLE);
                if (viewType == 9) { // 接收的信息
                    viewHolder.postPicture.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(picurl)));
                } else { // 发送的信息
                    // Sent messages carry a relative path: both size segments are rewritten to
                    // tiny and the download host is put in front, e.g. /a/big/x.jpg becomes
                    // /a/tiny/x.jpg appended to Config.getTargetDownloadUrl(). Received messages
                    // use picurl unchanged.
                    picurl = picurl.replaceAll("/big/", "/tiny/").replaceAll("/small/", "/tiny/");
                    String postivm = Config.getTargetDownloadUrl() + picurl;
                    viewHolder.postPicture.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(postivm)));
                }

            } else {
                viewHolder.postPicture.setVisibility(View.GONE);
            }
            viewHolder.titleText.setText(postInfo.get("c"));
            // Prompt and info text are set only for postInfo type 2, which the converter writes
            // into every map it builds.
            if ("2".equals(postInfo.get("type"))) {
                // For postType 4, the prompt and info form a fixed two-part sentence around the
                // post title c; both stay as they were when c is empty.
                if ("4".equals(tempBellMsg.getPostType())) {     // 他们感兴趣
                    if (!StringUtils.isNullOrEmpty(postInfo.get("c"))) {
                        viewHolder.prompt.setText("你好，我对您发布的职位");
                        viewHolder.infoText.setText(postInfo.get("c") + "感兴趣，想进一步了解。");
                    }
                } else {
                    // An empty postType and postType 2 get the same formatted been-seen prompt;
                    // any other value gets the recommend string.
                    if (StringUtils.isNullOrEmpty(tempBellMsg.getPostType())) {
                        viewHolder.prompt.setText(chatPage.context().getString(
                                R.string.common_chat_msg_been_seen,"职位:" ));
                    } else if ("2".equals(tempBellMsg.getPostType())) {
                        viewHolder.prompt.setText(chatPage.context().getString(
                                R.string.common_chat_msg_been_seen, "职位:"));
                    } else {
                        viewHolder.prompt.setText(R.string.common_chat_msg_recommend);
                    }


                    try {
                        // The detailed form needs a city that is neither empty nor the literal
                        // text null. For example, city A, j B, gznx C, gz D and gs E give A/B/C/D
                        // on one line and E on the next. Otherwise, or if building the text
                        // throws, info falls back to j, a space, d and a fixed suffix.
                        if (!StringUtils.isNullOrEmpty(postInfo.get("city"))
                                && !"null".equals(postInfo.get("city"))) {
                            String strInfo = "";
                            strInfo += postInfo.get("city") + "/";
                            strInfo += postInfo.get("j") + "/";
                            strInfo += postInfo.get("gznx") + "/";
                            strInfo += postInfo.get("gz") + "\n";
                            strInfo += postInfo.get("gs");
                            viewHolder.infoText.setText(strInfo);
                        } else {
                            viewHolder.infoText.setText(postInfo.get("j")
                                    + " " + postInfo.get("d") + "更新");
                        }
                    } catch (Exception e) {
                        viewHolder.infoText.setText(postInfo.get("j")
                                + " " + postInfo.get("d") + "更新");
                    }
                }
            }
        }
        // Setting the listener on every bind replaces any earlier one, so a reused view opens the
        // message it shows now.
        viewHolder.contentGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postClick(chatPage, tempBellMsg);
            }
        });
        // Returning false leaves the long press unconsumed, so it passes on to any other handler.
        viewHolder.contentGroup.setOnLongClickListener((View view) -> {
                return false;
        });
    }

    @Override
    public int getViewType(BellMessage object) {
        // Self-sent messages map to 10 and all others to 9; create uses these values to pick the
        // layout and bindView to pick the picture URL form.
        if (object.isSelfSendMsg()) {
            return 10;
        }
        return 9;
    }

    /**
     * The link opens only for a non-empty path (the m attribute), through an ACTION_VIEW intent in
     * the browsable category; the click trace is recorded either way.
     */
    public void postClick(ChatPage chatPage, BellMessage bellVMessage) {
        String path = bellVMessage.getPath();
        if (!StringUtils.isNullOrEmpty(path)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(path));
            chatPage.context().startActivity(intent);
        }

        ZCMTrace.trace(chatPage.getPageInfo(), "bjob_chat_post_link_click");
    }
}
