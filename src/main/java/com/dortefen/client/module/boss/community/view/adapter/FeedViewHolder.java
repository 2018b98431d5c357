/*
 * Binds one community feed post into a list row and handles the row's actions: opening details,
 * liking, sharing, deleting, adding a contact and opening a topic. The constructor looks up the
 * child views and attaches listeners once. The listeners read the current `data` field when
 * clicked, so they follow whatever post was bound last. Each `onBind` call redraws the user
 * header, title, tags, like count, topic and vote block, comment preview, images and share count
 * from the post. Network actions run tasks whose responses update both the `Feed` object and the
 * matching views, and post a bus event when a post is deleted.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.TagsHelper;
import com.dortefen.client.module.boss.community.task.AddFriendTask;
import com.dortefen.client.module.boss.community.task.DelDynamicTask;
import com.dortefen.client.module.boss.community.task.DoPraiseTask;
import com.dortefen.client.module.boss.community.task.GetShareInfoTask;
import com.dortefen.client.module.boss.community.task.UpdateShareNumTask;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.utils.DynamicShareHelper;
import com.dortefen.client.module.boss.community.view.activity.CommunityBusinessCardActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityDynamicDetailActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityMyBusinessCardActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicActivity;
import com.dortefen.client.module.boss.community.view.dialog.OptionsDialogHelper;
import com.dortefen.client.module.boss.community.vo.Comment;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.ResultInfo;

import java.io.IOException;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class FeedViewHolder extends BaseViewHolder<Feed> {

    /**
     * Default source value sent with the topic-click trace in `toTopic`; `setFromType` replaces
     * it.
     */
    private String fromType = "fx";
    private final Activity activity;
    /**
     * Page context attached to every trace call made from this row.
     */
    private PageInfo mPageInfo;
    private LayoutInflater mInflater;

    ImageView imgThumb;
    View layout_user_info;
    TextView txtName;
    TextView txt_position, txtCompany;
    private final View viewTopGap, btnMore;
    LinearLayout layout_tags;

    TextView txtTitle;
    LinearLayout layoutImgs;
    TextView txtShare, txtComment, txtLove, txtTopic, imgCount;
    private final View layoutVote;
    private final TextView txtVoteTitle;
    private final SimpleDraweeView imgVoteIcon;
    LinearLayout layoutComment;
    DoPraiseTask praiseTask;
    private AddFriendTask addFriendTask;
    View btnAddConnection;
    /**
     * Passed to the `exec` calls of the share, share-count and delete tasks; it is only assigned
     * through `setCompositeSubscription`.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * When non-empty, each `onBind` sends one trace with this key and the post's infoid.
     */
    private String traceShowKey;
    /**
     * Gates `showUser`, so the avatar, name, position and company clicks do nothing when it is
     * false.
     */
    private boolean isClickableUserInfo = true;
    //处理掉换行符、制表符
    private static final Pattern TXT_PATTERN = Pattern.compile("\t|\r|\n");
    int mPosition;

    public FeedViewHolder(View itemView, Activity activity, PageInfo pageInfo) {
        super(itemView);
        this.activity = activity;
        this.mPageInfo = pageInfo;
        // Storing the holder as the view tag lets code that only has the row view get back to this
        // holder.
        itemView.setTag(this);
        mInflater = LayoutInflater.from(itemView.getContext());
        viewTopGap = itemView.findViewById(R.id.view_top_gap);
        imgThumb = (ImageView) itemView.findViewById(R.id.img_thumb);
        layout_user_info = itemView.findViewById(R.id.layout_user_info);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txt_position = (TextView) itemView.findViewById(R.id.txt_position);
        layout_tags = (LinearLayout) itemView.findViewById(R.id.layout_tags);
        txtCompany = (TextView) itemView.findViewById(R.id.txt_company);
        btnAddConnection = itemView.findViewById(R.id.community_detail_add_contact);
        btnMore = itemView.findViewById(R.id.img_more);
        btnMore.setOnClickListener(view -> showOptionsDialog(view));
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        imgCount = (TextView) itemView.findViewById(R.id.img_count);
        layoutImgs = (LinearLayout) itemView.findViewById(R.id.layout_imgs);
        txtShare = (TextView) itemView.findViewById(R.id.txt_share);
        txtComment = (TextView) itemView.findViewById(R.id.txt_comment);
        txtLove = (TextView) itemView.findViewById(R.id.txt_love);
        txtTopic = (TextView) itemView.findViewById(R.id.txt_topic);
        txtTopic.setOnClickListener(view -> toTopic(view));
        layoutVote = itemView.findViewById(R.id.layout_vote);
        layoutVote.setOnClickListener(v -> toTopic(v));
        txtVoteTitle = (TextView) itemView.findViewById(R.id.txt_vote_title);
        imgVoteIcon = (SimpleDraweeView) itemView.findViewById(R.id.img_vote_icon);
        layoutComment = (LinearLayout) itemView.findViewById(R.id.layout_comment);

        // A single like task and a single add-contact task are reused for every post bound to this
        // holder; each click sets the target id before running.
        praiseTask = new DoPraiseTask();
        addFriendTask = new AddFriendTask(0);
        // A click on the row body opens the detail page with the second argument false; the
        // comment button below passes true instead.
        itemView.setOnClickListener(view -> {
            CommunityDynamicDetailActivity.start(view.getContext(), data, false);
            ZCMTrace.trace(mPageInfo, "bjob_discovery_list_click");
        });

        // The four header views share one handler, so any of them opens the author's card under
        // the `isClickableUserInfo` rule.
        imgThumb.setOnClickListener((v) -> {
            showUser(itemView);
        });

        txtName.setOnClickListener((v) -> {
            showUser(itemView);
        });

        txt_position.setOnClickListener((v) -> {
            showUser(itemView);
        });

        txtCompany.setOnClickListener((v) -> {
            showUser(itemView);
        });

        txtShare.setOnClickListener(v -> doShare(v));

        txtComment.setOnClickListener(view -> {
            CommunityDynamicDetailActivity.start(view.getContext(), data, true);
            ZCMTrace.trace(mPageInfo, "bjob_discovery_list_comment_click");
        });

        txtLove.setOnClickListener((v) -> {
            ZCMTrace.trace(mPageInfo, "bjob_discovery_list_praise_click");
            // Liking only goes one way: when `ispraise` is already nonzero the click sends only
            // the trace and no request.
            if (data.ispraise == 0) {
                // Captures the post being liked, because the holder may be rebound to another post
                // before the response arrives.
                final Feed feed = data;
                praiseTask.setInfoid(feed.infoid);
                praiseTask.exeForObservable().subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // `IOException` is treated as a network failure and `ErrorResult` shows
                        // the server's message; any other error type shows no toast.
                        if (e instanceof IOException) {
                            IMCustomToast.showFail(itemView.getContext(), "网络不给力，请重试！");
                        } else if (e instanceof ErrorResult) {
                            IMCustomToast.showFail(itemView.getContext(), ((ErrorResult) e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(String msg) {
                        IMCustomToast.showSuccess(itemView.getContext(), "点赞成功");
                        // The captured post is always updated. The views are redrawn only if this
                        // holder still shows that same post, so a recycled row never gets another
                        // post's like count.
                        feed.ispraise = 1;
                        feed.praisenum++;
                        if (feed == data) {
                            updateLove();
                        }
                    }
                });
            }
        });
    }

    public void setClickableUserInfo(boolean clickableUserInfo) {
        isClickableUserInfo = clickableUserInfo;
    }

    /**
     * Fetches share data for the current post, then opens the share UI. Once the user picks a
     * platform, a second request reports the share, and only its success bumps `sharenum` and the
     * share label.
     */
    private void doShare(View v) {
        IMCustomToast.show(Docker.getApplication(), "暂不支持该功能!");
        setOnBusy(true);

        // Keeps the id in a local so the share request, the share UI and the count update all use
        // the post clicked, not whatever is bound later.
        final String infoid = data.infoid;
        new GetShareInfoTask(infoid).exec(compositeSubscription, new SimpleSubscriber<ShareInfo>() {
            @Override
            public void onNext(ShareInfo shareInfo) {
                // The busy state is cleared on both the success and error paths so the page is
                // never left blocked.
                setOnBusy(false);
                DynamicShareHelper.share(pageInfo(), activity, infoid, shareInfo, new OnPrefromClickListener() {
                    @Override
                    public void onPlatformClick(int platform) {
                        new UpdateShareNumTask(infoid).exec(compositeSubscription, new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                data.sharenum++;
                                setShare();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                ErrorResultHelper.showErrorMsg(e);
            }
        });

    }

    /**
     * The options dialog only appears for the user's own posts, because `onBind` hides `btnMore`
     * otherwise. Choosing the delete option asks for confirmation before `loadDelDynamic` runs.
     */
    private void showOptionsDialog(View v) {
        OptionsDialogHelper.show((Activity) itemView.getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.txt_del) {//删除动态
                    new CustomDialog.Builder((Activity) itemView.getContext())
                            .setLayout(R.layout.dialog_horizontal_view)
                            .setMessage("确定要删除吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadDelDynamic();
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                }
            }
        });
    }

    /**
     * Sends the delete request for the current post. Result code 0 shows a success toast and -2
     * shows the server's message as an alert. Both post the "job_boss_del_dynamic" bus event
     * carrying the `Feed`, so subscribers can drop it from their lists. Any other code shows the
     * message as a failure and posts no event.
     */
    private void loadDelDynamic() {
        setOnBusy(true);
        new DelDynamicTask(data.infoid).exec(compositeSubscription, new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper) {
                setOnBusy(false);

                if (wrapper.resultcode == 0 || wrapper.resultcode == -2) {
                    if (wrapper.resultcode == 0) {
                        IMCustomToast.showSuccess(Docker.getApplication(), "删除成功");
                    } else if (wrapper.resultcode == -2) {
                        IMCustomToast.showAlert(Docker.getApplication(), wrapper.resultmsg);
                    }

                    RxBus.getInstance().postEvent(new SimpleEvent<>("job_boss_del_dynamic", data));
                } else {
                    IMCustomToast.showFail(Docker.getApplication(), wrapper.resultmsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                ErrorResultHelper.showErrorMsg(e);
            }
        });
    }

    /**
     * Opens the viewer's own card when the post is theirs; otherwise it opens the author's card,
     * passing the uid and the `Feed`.
     */
    private void showUser(View v) {
        if (isClickableUserInfo) {
            ZCMTrace.trace(mPageInfo, "bjob_discovery_userinfo_click");
            if (data.isMe()) {
                CommunityMyBusinessCardActivity.launcher(v.getContext());
            } else {
                CommunityBusinessCardActivity.launcher(v.getContext(), data.uid, data);
            }
        }
    }

    /**
     * Because a recycled holder keeps its old view state, every branch below sets visibility, text
     * or drawables explicitly in both cases.
     */
    @Override
    public void onBind(Feed data, int position) {
        super.onBind(data, position);
        // An empty name falls back to a placeholder. An empty identity gives an empty position
        // label, otherwise it is prefixed with a middle dot.
        txtName.setText(TextUtils.isEmpty(this.data.uname) ? "未填写" : this.data.uname);
        txt_position.setText(TextUtils.isEmpty(this.data.identify) ? "" : "·" + this.data.identify);
        txtCompany.setText(this.data.company);
        updateTitle();
        // The more-options button, and with it deletion, is offered only on the viewer's own
        // posts.
        btnMore.setVisibility(this.data.isMe() ? View.VISIBLE : View.GONE);
        updateAddConnectionBtn();
        // A null tag list hides the tag row. A non-null list, even an empty one, is handed to
        // `TagsHelper` and shown.
        if (this.data.rectags != null) {
            TagsHelper.bindTags(layout_tags, mInflater, this.data.rectags);
            layout_tags.setVisibility(View.VISIBLE);
        } else {
            layout_tags.setVisibility(View.GONE);
        }
        updateLove();
        updateTopic(data);
        setComments();
        setImage();
        setShare();

        if (!TextUtils.isEmpty(traceShowKey)) {
            ZCMTrace.trace(mPageInfo, traceShowKey, this.data.infoid);
        }
    }

    /**
     * Removes tabs, carriage returns and line feeds, so a post such as "Hi\nthere" renders as
     * "Hithere" on one line. `contenttext` must not be null here, since `Pattern.matcher` rejects
     * null.
     */
    private void updateTitle() {
        String message = data.contenttext;
        message = TXT_PATTERN.matcher(message).replaceAll("");//剔除制表符、换行符

        if (data.isElite()) {
            ImageSpan span = new ImageSpan(Docker.getApplication(), R.drawable.community_icon_elite);
            // For elite posts a leading space is added, and an image span covering index 0 to 1
            // draws the elite icon in that space. " Hithere" therefore shows the icon followed by
            // the text.
            SpannableString ss = new SpannableString(" " + message);
            ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtTitle.setText(ss);
        } else {
            txtTitle.setText(message);
        }
    }

    /**
     * The topic tag shows only when `topicdesc` is non-empty. `topictype` 0 picks one colour, icon
     * and background set; any other value picks the second set. The vote block is controlled on
     * its own by `isVoteTopic`, so both can appear at once.
     */
    private void updateTopic(Feed feed) {
        if (!TextUtils.isEmpty(data.topicdesc)) {
            txtTopic.setText(data.topicdesc);
            txtTopic.setVisibility(View.VISIBLE);
            if (feed.topictype == 0) {
                txtTopic.setTextColor(Color.parseColor("#ff623e"));
                txtTopic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_ic_topic_selected, 0, 0, 0);
                txtTopic.setBackgroundResource(R.drawable.bg_tag_yellow);
            } else {
                txtTopic.setTextColor(Color.parseColor("#507FDC"));
                txtTopic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.community_ic_topic_qa_selected, 0, 0, 0);
                txtTopic.setBackgroundResource(R.drawable.bg_tag_blue);
            }
        } else {
            txtTopic.setVisibility(View.GONE);
        }

        if (feed.isVoteTopic()) {
            imgVoteIcon.setImageURI(data.voteicon);
            txtVoteTitle.setText(data.votetitle);
            layoutVote.setVisibility(View.VISIBLE);
        } else {
            layoutVote.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the topic tag and the vote block; both trace with `fromType`, the post id and the
     * topic id, then open the topic page.
     */
    private void toTopic(View v) {
        ZCMTrace.trace(mPageInfo, "zcm_circle_list_topic_tag_click", fromType, data.infoid, data.topicid);
        CommunityTopicActivity.start(data.topicid);
    }

    public void setTraceShowKey(String tranceShowKey) {
        this.traceShowKey = tranceShowKey;
    }

    /**
     * The add-contact button shows only when `rmstate` is 1 and the post is not the viewer's own.
     * The listener is reattached on every bind so it acts on the current post.
     */
    private void updateAddConnectionBtn() {
        if (data.rmstate == 1 && !data.isMe()) {
            btnAddConnection.setVisibility(View.VISIBLE);
            btnAddConnection.setOnClickListener((v) -> {
                ZCMTrace.trace(mPageInfo, "zcm_circle_addrm_btn_click", "lby");
                addFriendTask.setTargetUid(data.uid);
                addFriendTask.setType(0);
                addFriendTask.exeForObservable().subscribe(new Subscriber<ResultInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        IMCustomToast.showFail(itemView.getContext(), "网络有问题，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultInfo resultInfo) {
                        if (resultInfo != null) {
                            // Codes 0 and -2 both mark the author as requested (`rmstate` 2) and
                            // hide the button. -2 shows the server's message as an alert; any
                            // other non-null result shows its message as a success toast.
                            if (resultInfo.code == 0 || resultInfo.code == -2) {
                                data.rmstate = 2;
                                btnAddConnection.setVisibility(View.GONE);
                            }
                            if (resultInfo.code == -2) {
                                IMCustomToast.showAlert(itemView.getContext(), resultInfo.msg);
                            } else {
                                IMCustomToast.showSuccess(itemView.getContext(), resultInfo.msg);
                            }
                        }
                    }
                });
            });
        } else {
            btnAddConnection.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the like count and picks the filled icon only when `ispraise` is exactly 1. The like
     * response calls it again after changing the model.
     */
    void updateLove() {
        txtLove.setText(CommunityDataUtils.countFormat(data.praisenum, ""));
        int res = data.ispraise == 1 ? R.drawable.community_ic_loved : R.drawable.community_ic_love;
        txtLove.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);

    }

    /**
     * Old comment views are cleared first because the container is reused across posts.
     */
    private void setComments() {
        layoutComment.removeAllViews();
        txtComment.setText(CommunityDataUtils.countFormat(data.commentnum, ""));

        if (data.comments != null && data.comments.size() > 0) {
            layoutComment.setVisibility(View.VISIBLE);

            // At most two comments are previewed. With three comments in the list, only the first
            // two are inflated.
            int size = data.comments.size();
            if (size > 2) {
                size = 2;
            }

            for (int i = 0; i < size; i++) {
                final Comment comment = data.comments.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                View commentView = mInflater.inflate(R.layout.discovery_list_comment_item, layoutComment, false);

                TextView txtName = (TextView) commentView.findViewById(R.id.txt_name);
                TextView txtContent = (TextView) commentView.findViewById(R.id.txt_content);
                txtName.setText(getUserNamAndIdentify(comment));
                txtContent.setText(comment.content);
                txtName.setOnClickListener(v -> {
                    showUserByUid(itemView.getContext(), comment.uid, comment.isMe());
                });

                txtContent.setOnClickListener(v -> {
                    CommunityDynamicDetailActivity.start(v.getContext(), data, false);
                });

                layoutComment.addView(commentView, params);
            }

            // The "view all" link appears only when two comments were shown and `commentnum`
            // exceeds 2. A list of two with `commentnum` 5 shows both plus a link naming 5. A list
            // of one with a large `commentnum` shows no link.
            if (size == 2 && data.commentnum > 2) {
                TextView txtMore = new TextView(itemView.getContext());
                txtMore.setTextColor(Color.parseColor("#4D6AA0"));
                txtMore.setTextSize(14);
                txtMore.setText(String.format("查看全部%s条评论", data.commentnum));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutComment.addView(txtMore, params);
                txtMore.setOnClickListener(v -> CommunityDynamicDetailActivity.start(v.getContext(), data, false));
            }

        } else {
            layoutComment.setVisibility(View.GONE);
        }
    }

    public void setShare() {
        txtShare.setText(CommunityDataUtils.countFormat(data.sharenum, ""));
    }

    /**
     * Static so other screens can open a card from a uid alone. No `Feed` is passed, unlike
     * `showUser`.
     */
    public static void showUserByUid(Context context, String uid, boolean isMe) {
        if (isMe) {
            CommunityMyBusinessCardActivity.launcher(context);
        } else {
            CommunityBusinessCardActivity.launcher(context, uid, null);
        }
    }

    /**
     * Builds the comment prefix: a name cut to 5 chars, then an identity cut to 4 after a dot,
     * then a full-width colon. "abcdefg" with "manager" gives "abcde·mana：". An empty identity
     * gives "abcde：", and an empty name uses the anonymous label, which is also cut to 5.
     */
    private String getUserNamAndIdentify(Comment comment) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(comment.uname)) { //匿名用户
            sb.append("匿名用户");
        } else {
            sb.append(comment.uname);
        }
        if (sb.length() > 5) {
            sb.setLength(5);
        }
        if (TextUtils.isEmpty(comment.identify)) {
            sb.append("：");
            return sb.toString();
        }
        sb.append("·");
        if (comment.identify.length() > 4) {
            // Appends the whole identity and then truncates to 4 chars past the dot, which keeps
            // only its first 4 characters.
            int start = sb.length();
            sb.append(comment.identify);
            sb.setLength(start + 4);
            sb.append("：");
        } else {
            sb.append(comment.identify).append("：");
        }
        return sb.toString();
    }

    /**
     * An empty uicon clears the avatar, so a recycled holder does not show the last user's image.
     */
    void setImage() {
        if (!TextUtils.isEmpty(data.uicon)) {
            imgThumb.setImageURI(Uri.parse(data.uicon));
        } else {
            imgThumb.setImageURI(null);
        }

        // Images are bound even when `contentimgs` is null. The count below treats null as 0.
        ImagesHelper.bindSingleLineImages(layoutImgs, data.contentimgs);

        // Some row layouts have no count badge, so the view may be absent.
        if (imgCount != null) {
            int imgNum = data.contentimgs == null ? 0 : data.contentimgs.size();
            imgCount.setText(String.format("%s图", imgNum));
            // The badge shows only for more than three images: 5 images shows "5图", while 3 stays
            // hidden.
            imgCount.setVisibility(imgNum <= 3 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * `INVISIBLE` rather than `GONE` keeps the gap's space in the layout when hidden.
     */
    public void showTopGap(boolean show) {
        viewTopGap.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFromType(String type) {
        this.fromType = type;
    }

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }

    /**
     * Only an `RxActivity` host shows the busy state; with any other context this does nothing.
     */
    private void setOnBusy(boolean isBusy) {
        Context context = itemView.getContext();
        if (context != null && context instanceof RxActivity) {
            ((RxActivity) context).setOnBusy(isBusy);
        }
    }


}
