package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.GetTopicCateListTask;
import com.dortefen.client.module.boss.community.task.GetTopicListByCateTask;
import com.dortefen.client.module.boss.community.view.adapter.TopicCategoryViewHolder;
import com.dortefen.client.module.boss.community.view.adapter.TopicItemViewHolder;
import com.dortefen.client.module.boss.community.view.widgets.IMLinearLayoutManager;
import com.dortefen.client.module.boss.community.vo.ListResponse;
import com.dortefen.client.module.boss.community.vo.Topic;
import com.dortefen.client.module.boss.community.vo.TopicCategory;

/**
 * All topics by category: the categories on the left, the chosen category's topics on the
 * right. Opened to browse, a topic opens its page; opened to select (startForSelect), the chosen
 * topic is handed back (getSelectResult).
 */
public class CommunityTopicCategoryListActivity extends RxActivity
        implements TopicCategoryViewHolder.TopicCategoryPresenter, TopicItemViewHolder.TopicItemPresenter {

    /**
     * The select result carries the topic under EXTRA_TOPIC_ID and EXTRA_TOPIC_DESC, and
     * getSelectResult reads the same keys, so both sides must change together.
     */
    private static final String EXTRA_SELECT_MODE = "select_mode";
    private static final String EXTRA_TOPIC_ID = "topicid";
    private static final String EXTRA_TOPIC_DESC = "topicdesc";

    private boolean selectMode;
    /**
     * A position in the category list, not a category id; it starts at 0.
     */
    private int selectedCategory;
    private BaseRecyclerAdapter<TopicCategory> categoryAdapter;
    private BaseRecyclerAdapter<Topic> topicAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommunityTopicCategoryListActivity.class));
    }

    public static void startForSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CommunityTopicCategoryListActivity.class)
                .putExtra(EXTRA_SELECT_MODE, true), requestCode);
    }

    /**
     * Returns null when no result intent came back or it holds no topic id, for example when the
     * page was closed without choosing a topic.
     */
    public static Topic getSelectResult(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOPIC_ID)) {
            return null;
        }
        // Only the id and the description travel in the result; every other Topic field is left as
        // the constructor sets it.
        Topic topic = new Topic(data.getStringExtra(EXTRA_TOPIC_ID));
        topic.topicdesc = data.getStringExtra(EXTRA_TOPIC_DESC);
        return topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_activity_topic_category_list);
        // Defaults to false, so a plain start() opens the page to browse.
        selectMode = getIntent().getBooleanExtra(EXTRA_SELECT_MODE, false);
        IMHeadBar headBar = findViewById(R.id.topic_category_headBar);
        headBar.setOnBackClickListener(v -> finish());

        RecyclerView categoryView = findViewById(R.id.recycler_view_category);
        categoryView.setLayoutManager(new IMLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        categoryAdapter = new BaseRecyclerAdapter<TopicCategory>(pageInfo(), this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TopicCategoryViewHolder holder = new TopicCategoryViewHolder(
                        mInflater.inflate(R.layout.community_item_topic_category, parent, false),
                        CommunityTopicCategoryListActivity.this);
                // Tapping a category moves the highlight and loads that category's topics.
                holder.setOnItemClickListener((view, position, category) -> selectCategory(position));
                return holder;
            }
        };
        categoryView.setAdapter(categoryAdapter);

        RecyclerView topicView = findViewById(R.id.recycler_view_topic);
        topicView.setLayoutManager(new IMLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        topicAdapter = new BaseRecyclerAdapter<Topic>(pageInfo(), this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TopicItemViewHolder(mInflater.inflate(R.layout.community_item_topic_item, parent, false),
                        CommunityTopicCategoryListActivity.this);
            }
        };
        topicView.setAdapter(topicAdapter);

        addSubscription(submitForObservableWithBusy(new GetTopicCateListTask())
                .subscribe(new SimpleSubscriber<ListResponse<TopicCategory>>() {
                    @Override
                    public void onNext(ListResponse<TopicCategory> response) {
                        // The first category is chosen as soon as the list arrives; when the list
                        // is empty, selectCategory finds no item and loads nothing.
                        categoryAdapter.setData(response.list);
                        selectCategory(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Records the position and redraws the category list before checking the item, so the
     * highlight moves even when there is no category at that position.
     */
    private void selectCategory(int position) {
        selectedCategory = position;
        // A full redraw makes every category holder ask isCategorySelected again, so the old
        // highlight clears.
        categoryAdapter.notifyDataSetChanged();
        TopicCategory category = categoryAdapter.getItemData(position);
        if (category == null) {
            return;
        }
        // Unlike the category list, this load shows no busy indicator, and a failure is left to
        // SimpleSubscriber's default handling.
        addSubscription(submitForObservable(new GetTopicListByCateTask(category.cateid))
                .subscribe(new SimpleSubscriber<ListResponse<Topic>>() {
                    @Override
                    public void onNext(ListResponse<Topic> response) {
                        topicAdapter.setData(response.list);
                        topicAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public boolean isCategorySelected(TopicCategory category, int position) {
        // Only the position is compared; the category argument is not used.
        return position == selectedCategory;
    }

    @Override
    public boolean isTopicSelectMode() {
        return selectMode;
    }

    @Override
    public void onItemClick(View view, int position, Topic topic) {
        // In select mode the chosen topic is returned and the page closes; otherwise the topic's
        // page opens and this page stays.
        if (selectMode) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOPIC_ID, topic.topicid)
                    .putExtra(EXTRA_TOPIC_DESC, topic.topicdesc));
            finish();
        } else {
            CommunityTopicActivity.start(topic.topicid);
        }
    }
}
