package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.DoCommentTask;
import com.dortefen.client.module.boss.community.task.GetDynamicCommentListTask;
import com.dortefen.client.module.boss.community.task.GetDynamicDetailTask;
import com.dortefen.client.module.boss.community.view.adapter.DynamicCommentViewHolder;
import com.dortefen.client.module.boss.community.view.adapter.FeedViewHolder;
import com.dortefen.client.module.boss.community.view.fragment.CommunityReplyListFragment;
import com.dortefen.client.module.boss.community.view.widgets.IMLinearLayoutManager;
import com.dortefen.client.module.boss.community.vo.Comment;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.ListResponse;

/**
 * A post with its comments. It shows the post handed over (DYNAMIC_DATA, a WeakCache key) at
 * once, or loads it by INFO_ID; the comments load below it; a comment typed in the box is sent
 * and goes to the head of the comments. A tap on a comment opens its replies.
 */
@Route(path = "/community/detail")
public class CommunityDynamicDetailActivity extends RxActivity {

    public static final String EXTRA_INFO_ID = "INFO_ID";
    public static final String EXTRA_DYNAMIC_DATA = "DYNAMIC_DATA";
    public static final String EXTRA_SHOW_KEYBOARD = "SHOW_KEYBOARD";

    String infoId;
    String cacheKey;
    boolean autoShowKeyboard;

    private Feed feed;
    private FeedViewHolder feedViewHolder;
    private HeaderAndFooterRecyclerAdapter<Comment> adapter;
    private EditText editComment;

    public static void start(Context context, Feed feed, boolean showKeyboard) {
        context.startActivity(intent(context, feed, showKeyboard));
    }

    public static void start(Context context, String infoId, boolean showKeyboard) {
        context.startActivity(new Intent(context, CommunityDynamicDetailActivity.class)
                .putExtra(EXTRA_INFO_ID, infoId).putExtra(EXTRA_SHOW_KEYBOARD, showKeyboard));
    }

    public static void startForResult(Activity activity, Feed feed, boolean showKeyboard, int requestCode) {
        activity.startActivityForResult(intent(activity, feed, showKeyboard), requestCode);
    }

    private static Intent intent(Context context, Feed feed, boolean showKeyboard) {
        // The id goes along with the cache key, so the screen can still load the post if the
        // cached object is gone, for example after the process is restarted.
        return new Intent(context, CommunityDynamicDetailActivity.class)
                .putExtra(EXTRA_INFO_ID, feed == null ? null : feed.infoid)
                .putExtra(EXTRA_DYNAMIC_DATA, WeakCache.put(feed))
                .putExtra(EXTRA_SHOW_KEYBOARD, showKeyboard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_dynamic_detail);
        infoId = getIntent().getStringExtra(EXTRA_INFO_ID);
        cacheKey = getIntent().getStringExtra(EXTRA_DYNAMIC_DATA);
        autoShowKeyboard = getIntent().getBooleanExtra(EXTRA_SHOW_KEYBOARD, false);

        IMHeadBar headBar = findViewById(R.id.detail_headBar);
        headBar.setOnBackClickListener(v -> finish());
        editComment = findViewById(R.id.edit_comment);
        findViewById(R.id.btn_send_comment).setOnClickListener(v -> sendComment());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new IMLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        View feedView = getLayoutInflater().inflate(R.layout.community_item_dynamic, recyclerView, false);
        feedViewHolder = new FeedViewHolder(feedView, this, pageInfo());
        // Tied to this activity's subscriptions so that the post header's requests share their
        // lifetime.
        feedViewHolder.setCompositeSubscription(getCompositeSubscription());
        adapter = new HeaderAndFooterRecyclerAdapter<Comment>(pageInfo(), this) {
            @Override
            public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_comment, parent, false);
                // A tap shows the comment's replies in layout_sub_comment over this screen.
                return new DynamicCommentViewHolder(view, (v, position, comment) -> CommunityReplyListFragment
                        .show(CommunityDynamicDetailActivity.this, R.id.layout_sub_comment, comment));
            }
        };
        // The post is the adapter's header, so comment rows come after it.
        adapter.addHeaderView(feedView);
        recyclerView.setAdapter(adapter);

        // get rather than pop: the entry stays, so a re-created activity can find it again while
        // the sender still holds the post.
        Object cached = cacheKey == null ? null : WeakCache.get(cacheKey);
        // A null or collected entry also fails this test and falls back to loading by id.
        if (cached instanceof Feed) {
            showFeed((Feed) cached);
        } else if (!TextUtils.isEmpty(infoId)) {
            addSubscription(submitForObservableWithBusy(new GetDynamicDetailTask(infoId)).subscribe(new SimpleSubscriber<Feed>() {
                @Override
                public void onNext(Feed loaded) {
                    showFeed(loaded);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showErrormsg(e);
                }
            }));
        }
        // Only focus is asked for; whether the keyboard opens depends on the window's input mode.
        if (autoShowKeyboard) {
            editComment.requestFocus();
        }
    }

    private void showFeed(Feed shown) {
        feed = shown;
        // infoId follows the shown post, so comment loading and sending use its id even when the
        // intent carried none.
        infoId = shown.infoid;
        // The header view is bound directly here, not through the adapter.
        feedViewHolder.attach(0, shown);
        feedViewHolder.onBind(shown, 0);
        // Comments load only once a post is shown, so a failed post load leaves no comment list.
        addSubscription(submitForObservable(new GetDynamicCommentListTask(infoId))
                .subscribe(new SimpleSubscriber<ListResponse<Comment>>() {
                    @Override
                    public void onNext(ListResponse<Comment> response) {
                        adapter.setData(response.list);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    private void sendComment() {
        String content = editComment.getText().toString().trim();
        // Nothing is sent before a post is shown, or for blank or whitespace-only text.
        if (feed == null || TextUtils.isEmpty(content)) {
            return;
        }
        addSubscription(submitForObservableWithBusy(new DoCommentTask(infoId, content)).subscribe(new SimpleSubscriber<Comment>() {
            @Override
            public void onNext(Comment comment) {
                editComment.setText("");
                // Added at the head of the adapter's list, above the loaded comments.
                adapter.getData().add(0, comment);
                // When the post came through WeakCache, this is the sender's own object, so its
                // count rises too. A post loaded by id is not shared.
                feed.commentnum++;
                adapter.notifyDataSetChanged();
                // Tells a caller that used startForResult that at least one comment was added.
                setResult(RESULT_OK);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }
}
