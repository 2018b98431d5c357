/*
 * Shows one comment with its replies in a page that slides over the host activity. show() stores
 * the Comment in WeakCache and passes only the key in the arguments; onCreateView reads it back,
 * binds the header and starts loading replies through GetReplyListTask. Pages come from
 * getReplyList: onRefresh resets to page 0, and the scroll listener calls loadMore. The task's
 * page index is the shared state both callbacks read to tell a first load from a later one.
 * Deleting the comment closes the page and posts an RxBus event; deleting a reply removes its row
 * and lowers the shown count, both after an options dialog and a confirmation.
 */
package com.dortefen.client.module.boss.community.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.CustomDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.base.loadrecyclerview.ListMoreView;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.RecyclerViewHelper;
import com.dortefen.client.module.boss.community.task.DelCommentTask;
import com.dortefen.client.module.boss.community.task.GetReplyListTask;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.view.activity.CommunityBusinessCardActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityMyBusinessCardActivity;
import com.dortefen.client.module.boss.community.view.adapter.DynamicReplyViewHolder;
import com.dortefen.client.module.boss.community.view.dialog.OptionsDialogHelper;
import com.dortefen.client.module.boss.community.vo.Comment;
import com.dortefen.client.module.boss.community.vo.ListResponse;
import com.dortefen.client.module.boss.community.vo.Reply;

import java.util.List;

/**
 *社区动态二级页面
 *
 */
public class CommunityReplyListFragment extends RxFragment implements OnItemClickListener<Reply> {

    /**
     * Argument key whose value is the WeakCache key for the comment, not the comment itself.
     */
    public static final String ARG_COMMENT = "arg_comment";

    private TextView txtReplyCount;
    private SimpleDraweeView imgAvatar;
    private TextView txtNameAndPosition;
    private TextView txtCompany;
    private TextView txtTime;
    private View btnMore;
    private TextView txtCommentContent;
    private RecyclerView recyclerView;

    private LoadingHelper loadingHelper;
    /**
     * Holds paging state for the reply list; it is created only after the comment is found, and
     * onRefresh and getReplyList use it.
     */
    private GetReplyListTask listTask;
    /**
     * Comment read back from WeakCache; loadDelReply lowers its replycount locally so the header
     * count follows deletions.
     */
    private Comment comment;
    private HeaderAndFooterRecyclerAdapter<Reply> adapter;
    private ListMoreView mListMoreView;
    private RecyclerViewHelper mViewHelper;

    /**
     * Does nothing if the activity is not active or comment is null. The fragment is added rather
     * than replaced into container id, so the page below stays, and the back stack entry is what
     * remove() later pops.
     */
    public static void show(FragmentActivity activity, int id, Comment comment) {
        if (AndroidUtil.isActive(activity) && comment != null) {
            CommunityReplyListFragment fragment = new CommunityReplyListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_COMMENT, WeakCache.put(comment));
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(id, fragment);
            transaction.addToBackStack("sub_comment");
            transaction.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_fragment_reply_list, container, false);
        view.findViewById(R.id.btn_subcomment_close).setOnClickListener(this);
        view.findViewById(R.id.layout_user_info).setOnClickListener(this);
        this.txtReplyCount = view.findViewById(R.id.txt_reply_count);
        this.imgAvatar = view.findViewById(R.id.img_thumb);
        this.txtNameAndPosition = view.findViewById(R.id.txt_name_and_position);
        this.txtCompany = view.findViewById(R.id.txt_company);
        this.txtTime = view.findViewById(R.id.txt_time);
        this.btnMore = view.findViewById(R.id.img_more);
        this.btnMore.setOnClickListener(this);
        this.txtCommentContent = view.findViewById(R.id.txt_comment_content);
        // The retry action on the loading view restarts from page 0 through onRefresh.
        this.loadingHelper = new LoadingHelper(getActivity(), (ViewGroup) view.findViewById(R.id.layout_loading), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        this.recyclerView = view.findViewById(R.id.recycleview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Rows are DynamicReplyViewHolder with this fragment as listener, so row clicks arrive in
        // onItemClick.
        this.adapter = new HeaderAndFooterRecyclerAdapter<Reply>(pageInfo(), getActivity()) {
            @Override
            public BaseViewHolder<Reply> doCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.community_item_reply, parent, false);
                return new DynamicReplyViewHolder(itemView, CommunityReplyListFragment.this);
            }
        };
        mListMoreView = new ListMoreView(recyclerView);
        mListMoreView.setTextNoneMore("没有更多回复了");
        // The load-more view becomes a footer, so it is counted in getFootersCount passed to the
        // scroll listener below.
        adapter.addFootView(mListMoreView.getLoadMoreView());
        mViewHelper = new RecyclerViewHelper();
        mViewHelper.initView(getActivity(), recyclerView, null);
        // Footer count is passed so the helper can tell the footer from data rows when deciding
        // the end is reached; STATE_LOADING is set before loading.
        mViewHelper.addScrollListener(mListMoreView, adapter.getFootersCount(), adapter, () -> {
            mListMoreView.onLoadingStateChanged(ListMoreView.STATE_LOADING);
            loadMore();
        });
        this.recyclerView.setAdapter(adapter);
        // The comment is read back from WeakCache by the key stored in show(), so if that entry is
        // gone the page closes itself; the key itself does not survive outside
        // the arguments bundle.
        this.comment = (Comment) WeakCache.get(getArguments().getString(ARG_COMMENT));
        if (this.comment == null) {
            this.remove();
            return view;
        }
        // The header is bound before the first request, so the comment shows while its replies
        // load.
        this.onBind(this.comment);
        // Replies are requested by the comment's infoid and comid together.
        this.listTask = new GetReplyListTask(this.comment.infoid, this.comment.comid);
        this.onRefresh();
        return view;
    }

    private void onBind(Comment comment) {
        ImagesHelper.setImageURI(this.imgAvatar, comment.uicon);
        // Name and identify are joined with a middle dot, e.g. "A" and "B" give "A·B".
        this.txtNameAndPosition.setText(comment.uname + "·" + comment.identify);
        this.txtCommentContent.setText(comment.content);
        this.updateReplyCount(comment);
        this.txtCompany.setText(comment.company);
        // For the user's own comment the more (delete) button is shown and the time is blanked;
        // for anyone else the button is hidden and the formatted time shows.
        if (comment.isMe()) {
            this.btnMore.setVisibility(View.VISIBLE);
            this.txtTime.setText("");
        } else {
            this.btnMore.setVisibility(View.GONE);
            this.txtTime.setText(CommunityDataUtils.dateFormat(comment.time));
        }
    }

    private void updateReplyCount(Comment comment) {
        // countFormat gets "0" as its second argument, and the reply suffix is appended to
        // whatever it returns.
        this.txtReplyCount.setText(CommunityDataUtils.countFormat(comment.replycount, "0") + "条回复");
    }

    /**
     * Enter slides up from one own height below (Y offset 1.0 to 0 of the view's height); exit
     * slides down by the same distance; both take 300 ms. transit and nextAnim are ignored, so
     * this animation is always used.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        TranslateAnimation animation;
        if (enter) {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        }
        animation.setDuration(300);
        return animation;
    }

    @Override
    public void onClick(View v) {
        // Handles only header clicks; clicks inside reply rows come through onItemClick.
        int id = v.getId();
        if (id == R.id.btn_subcomment_close) {
            this.remove();

        } else if (id == R.id.layout_user_info) {
            FragmentActivity activity = getActivity();
            // The user's own comment opens their own card; otherwise the author's card opens by
            // uid.
            if (this.comment.isMe()) {
                CommunityMyBusinessCardActivity.launcher(activity);
            } else {
                CommunityBusinessCardActivity.launcher(activity, this.comment.uid, null);
            }
            ZCMTrace.trace(pageInfo(), "bjob_discovery_detail_userinfo_click");

        } else if (id == R.id.img_more) {
            // Reachable only for the user's own comment, because onBind hides this button for
            // others.
            this.showOptionsDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IMCustomToast.showAlert(getApp(), "Del Comment：" + comment.comid + " " + comment.content);
                    loadDelComment(comment);
                }
            });
        }
    }

    private void remove() {
        // Pops the top back-stack entry, which is the one show() pushed while this page is on top.
        getFragmentManager().popBackStack();
    }

    /**
     * Shows the loading state, hides the footer and empties the list before fetching. The page
     * index must be 0 before getReplyList so its callbacks treat the result as a first load.
     */
    private void onRefresh() {
        this.loadingHelper.onLoading();
        this.mListMoreView.getLoadMoreView().setVisibility(View.INVISIBLE);
        this.adapter.getData().clear();
        this.adapter.notifyDataSetChanged();
        this.listTask.setPageIndex(0);
        this.getReplyList();
    }

    /**
     * Fetches with whatever page index the last full page advanced to; nothing is reset here.
     */
    private void loadMore() {
        this.getReplyList();
    }

    private void getReplyList() {
        // The request is registered through addSubscription so it is held with the fragment's
        // other subscriptions.
        this.addSubscription(this.submitForObservable(listTask)
                .subscribe(new SimpleSubscriber<ListResponse<Reply>>() {
                    @Override
                    public void onNext(ListResponse<Reply> listResponse) {
                        List<Reply> replys = listResponse.list;
                        // Read before nextPageIndex below, so isFirst describes the page just
                        // received.
                        boolean isFirst = listTask.getPageIndex() == 0;
                        if (isFirst) {
                            loadingHelper.onSucceed();
                        }
                        // A full page means more may follow: with a page size of, say, 20, 20 rows
                        // advance the index, while 19 rows or a null list end paging.
                        boolean hasNextPage = replys != null && replys.size() == listTask.getPageSize();
                        if (hasNextPage) {
                            listTask.nextPageIndex();
                        }
                        // The helper receives the rows with isFirst and hasNextPage and performs
                        // the list update.
                        mViewHelper.updateViewWithData(isFirst, hasNextPage, replys);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page index 0 means the first page failed, so the full-page failure view
                        // shows; the footer is marked failed in either case.
                        boolean isNotInitFailed = listTask.getPageIndex() == 0;
                        if (isNotInitFailed) {
                            loadingHelper.onFailed();
                        }
                        mListMoreView.onLoadingStateChanged(ListMoreView.STATE_FAILED);
                        // The error message is shown only when the adapter reports no real items.
                        if (adapter.getRealItemCount() <= 0) {
                            showErrormsg(e);
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(View view, int position, Reply entry) {
        int id = view.getId();
        if (id == R.id.layout_user_info) {
            FragmentActivity activity = getActivity();
            // Returns early if the activity is no longer active, so no card is launched from it.
            if (!AndroidUtil.isActive(activity)) {
                return;
            }
            if (entry.isMe()) {
                CommunityMyBusinessCardActivity.launcher(activity);
            } else {
                CommunityBusinessCardActivity.launcher(activity, entry.uid, null);
            }
            ZCMTrace.trace(pageInfo(), "bjob_discovery_detail_userinfo_click");

        } else if (id == R.id.img_more) {
            // position and entry are captured so the delete callback can check the row is still
            // the same object.
            this.showOptionsDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadDelReply(position, entry);
                }
            });
        }
    }

    private void loadDelComment(Comment entry) {
        new DelCommentTask(entry.comid).exec(this.getCompositeSubscription(), new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                // resultcode 0 shows success and -2 shows the response message as an alert; both
                // close the page and broadcast the deletion. Any other code shows the message as a
                // failure and keeps the page open.
                if (wrapper02.resultcode == 0 || wrapper02.resultcode == -2) {
                    if (wrapper02.resultcode == 0) {
                        IMCustomToast.showSuccess(Docker.getApplication(), "删除成功");
                    } else if (wrapper02.resultcode == -2) {
                        IMCustomToast.showAlert(Docker.getApplication(), wrapper02.resultmsg);
                    }
                    remove();
                    // Posted after remove() with the deleted Comment, so listeners for
                    // job_boss_del_comment receive which comment went away.
                    RxBus.getInstance().postEvent(new SimpleEvent<Comment>("job_boss_del_comment", entry));
                    return;
                }
                IMCustomToast.showFail(Docker.getApplication(), wrapper02.resultmsg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        });
    }

    private void loadDelReply(int position, Reply entry) {
        // Replies are deleted with the same DelCommentTask, keyed by replyid instead of comid.
        new DelCommentTask(entry.replyid).exec(this.getCompositeSubscription(), new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onNext(Wrapper02 wrapper02) {
                if (wrapper02.resultcode == 0 || wrapper02.resultcode == -2) {
                    if (wrapper02.resultcode == 0) {
                        IMCustomToast.showSuccess(Docker.getApplication(), "删除成功");
                    } else if (wrapper02.resultcode == -2) {
                        IMCustomToast.showAlert(Docker.getApplication(), wrapper02.resultmsg);
                    }
                    List<Reply> replies = adapter.getData();
                    // Returns without changing the count when the list is null or now shorter than
                    // position, e.g. after a refresh emptied it.
                    if (replies == null || position >= replies.size()) {
                        return;
                    }
                    // The row is removed only if the same object is still at that position,
                    // guarding against the list having been refreshed or reordered while the
                    // request ran; the count is still decremented.
                    if (replies.get(position) == entry) {
                        replies.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                    // The reply count drops by one from the stored total, however many
                    // pages are loaded.
                    comment.replycount = comment.replycount - 1;
                    updateReplyCount(comment);
                    return;
                }
                IMCustomToast.showFail(Docker.getApplication(), wrapper02.resultmsg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        });
    }

    /**
     * Two steps: the options dialog, then, only when its choice equals R.id.txt_del, a
     * confirmation whose positive button runs delListener. Other choices do nothing.
     */
    private void showOptionsDialog(final DialogInterface.OnClickListener delListener) {
        OptionsDialogHelper.show(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == R.id.txt_del) {
                    new CustomDialog.Builder(getActivity())
                            .setLayout(R.layout.dialog_horizontal_view)
                            .setMessage("确定要删除吗?")
                            .setPositiveButton("确定", delListener)
                            .setNegativeButton("取消", null).create().show();
                }
            }
        });
    }
}
