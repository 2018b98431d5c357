/*
 * Shows one comment in a detail list: avatar, name with identity, company, time, content, up to
 * two reply previews with the total reply count, and a like counter. The constructor sends taps on
 * the user area, the reply button and the reply area to this holder's onClick, and gives the like
 * icon its own handler that runs DoCommentPraiseTask. onBind fills every view from the current
 * Comment, and updateLove and the like handler read that comment through the inherited data field.
 * The like state and count change only after the task reports success.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.task.DoCommentPraiseTask;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.Comment;
import com.dortefen.client.module.boss.community.vo.Reply;

import java.util.List;

public class DynamicCommentViewHolder extends BaseViewHolder<Comment> implements View.OnClickListener {
    public static final String FORMAT_REPLY = "<font color=\"#4D6AA0\">%s：</font>%s";
    private final View topLine;
    private final View layoutUserInfo;
    private final SimpleDraweeView imgAvatar;
    private final TextView txtNameAndPosition;
    private final TextView txtCompany;
    private final View btnMore;
    private final TextView txtTime;
    private final TextView txtCommentContent;
    private final View btnDoComment;
    private final DoCommentPraiseTask praiseTask;
    private final TextView txtLove;
    private final View layoutReply;
    private final TextView txtReply0;
    private final TextView txtReply1;
    private final TextView txtShowAllReply;

    public DynamicCommentViewHolder(View view, OnItemClickListener<Comment> listener) {
        super(view, listener);
        topLine = view.findViewById(R.id.line_top);
        layoutUserInfo = view.findViewById(R.id.layout_user_info);
        layoutUserInfo.setOnClickListener(this);
        imgAvatar = view.findViewById(R.id.img_thumb);
        txtNameAndPosition = view.findViewById(R.id.txt_name_and_position);
        txtCompany = view.findViewById(R.id.txt_company);
        btnMore = view.findViewById(R.id.img_more);
        txtTime = view.findViewById(R.id.txt_comment_time);
        // The separate time label is hidden; the comment time is shown in txtTime instead.
        View txtLabelTime = view.findViewById(R.id.txt_time);
        txtLabelTime.setVisibility(View.GONE);
        txtCommentContent = view.findViewById(R.id.txt_comment_content);
        btnDoComment = view.findViewById(R.id.txt_do_comment);
        btnDoComment.setOnClickListener(this);
        // One task instance per holder, reused on every tap; setData is called before each run.
        praiseTask = new DoCommentPraiseTask();
        txtLove = view.findViewById(R.id.txt_love);
        txtLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a comment that is already liked are ignored, so the same row cannot send
                // a second like.
                if (data.isPraise()) {
                    return;
                }
                // The comment is captured at tap time because the holder may be rebound to another
                // comment before the request answers.
                final Comment comment = data;
                praiseTask.setData(data.infoid, data.comid);
                praiseTask.exeForObservable().subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure only an error message is shown; ispraise and praisenum stay
                        // as they were.
                        ErrorResultHelper.showErrorMsg(e);
                    }

                    @Override
                    public void onNext(String result) {
                        // Only on success is the like state and count changed locally, then the
                        // icon redrawn and animated if the row still shows that comment.
                        comment.ispraise = 1;
                        comment.praisenum++;
                        if (comment == data) {
                            updateLove();
                            animationScale(txtLove);
                        }
                    }
                });
                // The trace is sent on every tap that passes the like check, whatever the
                // request's result.
                ZCMTrace.trace(pageInfo(), "zcm_cmt_like_index");
            }
        });
        layoutReply = view.findViewById(R.id.layout_subcomment);
        layoutReply.setOnClickListener(this);
        txtReply0 = view.findViewById(R.id.txt_subcomment_0);
        txtReply1 = view.findViewById(R.id.txt_subcomment_1);
        txtShowAllReply = view.findViewById(R.id.txt_show_all_subcomment);
    }


    @Override
    public void onBind(Comment data, int layoutPosition) {
        // Runs before the views are filled; updateLove at the end reads the data field, not the
        // parameter.
        super.onBind(data, layoutPosition);
        ImagesHelper.setImageURI(imgAvatar, data.uicon);
        txtNameAndPosition.setText(CommunityDataUtils.getUserNamAndIdentify(data.uname, data.identify));
        txtCommentContent.setText(data.content);
        txtCompany.setText(data.company);
        txtTime.setText(CommunityDataUtils.dateFormat(data.time));
        onBindReply(data.replylist, data.replycount);
        // Only the user's own comments show the more button and route its taps here; for others
        // the listener is cleared so a recycled view keeps no old action.
        if (data.isMe()) {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(this);
        } else {
            btnMore.setVisibility(View.GONE);
            btnMore.setOnClickListener(null);
        }
        updateLove();
    }

    /**
     * The previews use the list's size, but the label and the area's visibility use count; for
     * example, 2 listed replies with count 5 show both previews, the label "共5条回复" and the reply
     * area, while a count of 0 hides the area even if the list has items.
     */
    private void onBindReply(List<Reply> replylist, int count) {
        int size = replylist == null ? 0 : replylist.size();
        if (size > 0) {
            updateReplyText(replylist.get(0), txtReply0);
            txtReply0.setVisibility(View.VISIBLE);

            if (size > 1) {
                updateReplyText(replylist.get(1), txtReply1);
                txtReply1.setVisibility(View.VISIBLE);
            } else {
                txtReply1.setVisibility(View.GONE);
            }
        } else {
            txtReply0.setVisibility(View.GONE);
            txtReply1.setVisibility(View.GONE);
        }

        // The label is always set but shown only when the count is above 2.
        txtShowAllReply.setText(String.format("共%d条回复", count));

        txtShowAllReply.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        layoutReply.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds "name：" as a clickable span and then appends the reply text as plain text;
     * LinkMovementMethod is needed for the span to receive taps.
     */
    private void updateReplyText(Reply reply, TextView txtReply) {
        String username = CommunityDataUtils.getUserNamAndIdentify(reply.uname, reply.identify) + "：";
        SpannableString content = new SpannableString(username);
        CustomizedClickableSpan span = new CustomizedClickableSpan(txtReply, reply);
        // With INCLUSIVE_EXCLUSIVE, text added at the end of the span is not part of it, so the
        // appended content is neither blue nor clickable.
        content.setSpan(span, 0, username.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txtReply.setText(content);
        txtReply.append(reply.content);
        txtReply.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the formatted like count and picks the filled icon only when ispraise is 1.
     */
    void updateLove() {
        txtLove.setText(CommunityDataUtils.countFormat(data.praisenum, ""));
        int res = data.ispraise == 1 ? R.drawable.community_ic_loved : R.drawable.community_ic_love;
        txtLove.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);

    }

    /**
     * Scales the view on both axes at once, through 1.0, 1.3, 1.0, 0.8 and back to 1.0 over 300
     * ms.
     */
    private void animationScale(View view) {
        ObjectAnimator oaX = ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 1.3f, 1.0f, 0.8f, 1.0f);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.3f, 1.0f, 0.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(oaX, oaY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * A static class, so it holds no reference to the holder; it keeps the text view for its
     * context and the reply for the user id.
     */
    private static class CustomizedClickableSpan extends ClickableSpan {

        TextView txtReply;
        Reply reply;

        public CustomizedClickableSpan(TextView txtReply, Reply reply) {
            this.txtReply = txtReply;
            this.reply = reply;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set, and super is not called, so the name is not underlined as
            // ClickableSpan would do by default.
            ds.setColor(Color.parseColor("#4D6AA0"));
        }

        @Override
        public void onClick(View widget) {
            // Opens the reply author's profile and passes whether that author is the current user.
            FeedViewHolder.showUserByUid(txtReply.getContext(), reply.uid, reply.isMe());
        }
    }

}
