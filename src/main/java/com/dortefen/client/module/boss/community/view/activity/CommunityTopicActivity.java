/*
 * Shows one topic page: a collapsing header with a banner, a description and an optional poll,
 * above a two-tab pager of feed lists for that topic. The topic id arrives through the router
 * extra, and without it the screen closes at once. The public callbacks onSucceed and onFailed
 * bind the header only on the first result or during a pull-to-refresh, and the topic field they
 * set gates publishing. Pull-to-refresh and the retry button both reload the two tab fragments.
 * Votes and new posts update the page locally through a shared VoteState and the cached tab
 * fragments.
 */
package com.dortefen.client.module.boss.community.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangbang.uicomponents.v2.layoutmanager.FullyLinearLayoutManager;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.helper.PublishHelper;
import com.dortefen.client.module.boss.community.task.DoVoteTask;
import com.dortefen.client.module.boss.community.view.adapter.VoteViewHolder;
import com.dortefen.client.module.boss.community.view.fragment.CommunityTopicTabFragment;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.TopicResponse;
import com.dortefen.client.module.boss.community.vo.VoteItem;
import com.dortefen.client.module.boss.community.vo.VoteState;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the same path that start builds, so start(id) opens this screen with the id
 * extra.
 */
@Route(path = "/community/topic")
public class CommunityTopicActivity extends RxActivity implements ViewPager.OnPageChangeListener, OnItemClickListener<VoteItem> {

    private static final String TAG = "CommunityTopicActivity";

    public static final String EXTRA_TOPIC_KEY = "topicKey";
    public static final String EXTRA_TOPIC_ID = "topicId";

    /**
     * Both pixel sizes are read once per instance from the application resources when the activity
     * object is constructed, before onCreate runs.
     */
    private final int STATUS_HEIGHT = DensityUtil.getStatusBarHeight(Docker.getApplication());
    private final int HEADER_BAR_HEIGHT = Docker.getApplication().getResources().getDimensionPixelOffset(R.dimen.head_bar_height);

    private IMHeadBar headerBar;
    private TextView headerBarTitle;

    private TextView txtTabHot;
    private TextView txtTabNew;

    private SimpleDraweeView imgThumb1;
    private SimpleDraweeView imgThumb2;
    private TextView txt_topic_title;
    private TextView txtDesc1;
    private TextView txtDesc2;

    private TextView imgPublish;
    private View layoutVote;
    private TextView txtVoteTime;
    private RecyclerView layoutVoteItemParent;

    private View layout_title1;
    private View layout_title2;

    private CollapsingToolbarLayout toolbarLayout;

    private View toolbar;
    private AppBarLayout appBarLayout;

    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private LoadingHelper loadingHelper;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True when the banner was measured flush with the screen top; set in onResume and read right
     * after by updateToolbarLayoutParams.
     */
    private boolean FITS_SYSTEM_WINDOWS;

    /**
     * Last bound header response; it stays null until the first successful load and decides
     * whether later results, failures and the publish button take effect.
     */
    private TopicResponse topic;

    /**
     * Filled by ARouter.inject in onCreate from the "topicId" extra; an empty or missing value
     * closes the screen.
     */
    @Autowired(name = EXTRA_TOPIC_ID)
    String topicId;

    /**
     * One instance is shared with every vote row holder so rows can tell which option was cast; it
     * is updated both on bind and after a vote.
     */
    private final VoteState voteState = new VoteState();
    private final List<VoteViewHolder> voteHolders = new ArrayList<>();

    private ClickRecyclerAdapter<VoteItem> voteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setBackgroundColor(this, Color.TRANSPARENT);
        StatusBarHelper.setTextAndIconLight(this);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Without an id nothing can be loaded, so the activity finishes before inflating its
        // layout and the return skips all view setup.
        if (TextUtils.isEmpty(topicId)) {
            finish();
            return;
        }
        setContentView(R.layout.community_activity_topic);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(CommunityTopicActivity.this::onRefresh);
        toolbar = findViewById(R.id.toolbar);
        headerBar = findViewById(R.id.headbar);
        headerBar.enableDefaultBackEvent(this);
        headerBarTitle = headerBar.findViewById(R.id.head_bar_text_view);

        toolbarLayout = findViewById(R.id.toolbar_layout);
        appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded and negative while
                // it collapses, so pull-to-refresh works only at full expansion, and a spinner
                // still running when the user scrolls up is stopped.
                final boolean expand = verticalOffset >= 0;
                if (!expand) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                swipeRefreshLayout.setEnabled(expand);
            }
        });

        layout_title1 = findViewById(R.id.layout_title1);
        layout_title2 = findViewById(R.id.layout_title2);

        txt_topic_title = findViewById(R.id.txt_topic_title);
        imgThumb1 = findViewById(R.id.img_thumb);
        imgThumb2 = findViewById(R.id.img_thumb2);
        txtDesc1 = findViewById(R.id.txt_desc);
        txtDesc2 = findViewById(R.id.txt_desc2);

        imgPublish = findViewById(R.id.img_publish);
        imgPublish.setOnClickListener(this);

        layoutVote = findViewById(R.id.layout_vote);
        txtVoteTime = findViewById(R.id.txt_vote_time);
        layoutVoteItemParent = findViewById(R.id.layout_vote_items);
        layoutVoteItemParent.setLayoutManager(new FullyLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Item clicks go to this activity's onItemClick, and each created holder receives the
        // shared voteState.
        voteAdapter = new ClickRecyclerAdapter<VoteItem>(pageInfo(), this, this) {
            @Override
            public BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.community_item_vote, layoutVoteItemParent, false);
                return new VoteViewHolder(view, voteState);
            }
        };
        layoutVoteItemParent.setAdapter(voteAdapter);

        txtTabHot = (TextView) findViewById(R.id.txt_topic_tab_hot);
        txtTabHot.setOnClickListener(this);
        txtTabHot.setSelected(true);

        txtTabNew = (TextView) findViewById(R.id.txt_topic_tab_new);
        txtTabNew.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Caches one fragment per tab, so repeated getItem calls, including those from
            // onRefresh and onActivityResult, return the same instance instead of building a new
            // one.
            final Fragment items[] = new Fragment[2];

            @Override
            public Fragment getItem(int position) {
                if (items[position] == null) {
                    items[position] = CommunityTopicTabFragment.newInstance(topicId, position);
                }
                return items[position];
            }

            @Override
            public int getCount() {
                // Position 0 is the Hot list and 1 the New list, matching the tab buttons handled
                // in onClick.
                return 2;
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // The retry action on the loading page runs the same refresh as the swipe gesture.
        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The loading state stays up until onSucceed or onFailed replaces it.
        loadingHelper.onLoading();
        ZCMTrace.trace(pageInfo(), "bjob_discovery_topic_page_show", topicId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Measured on each resume, after layout has run, and used at once to decide whether the
        // toolbar and head bar must move below the status bar.
        updateSitsSystemWindows();
        updateToolbarLayoutParams();
    }

    private void onRefresh() {
        ((CommunityTopicTabFragment) adapter.getItem(0)).onRefresh();
        ((CommunityTopicTabFragment) adapter.getItem(1)).onRefresh();
    }

    public void onSucceed(TopicResponse response) {
        // The flag is read before the spinner is cleared because it marks this result as a
        // pull-to-refresh answer. Example: on first load topic is null, so the response binds; a
        // later result with no refresh running is dropped; after a swipe only the first result
        // binds, since it clears the refreshing flag for any that follow.
        boolean refreshing = swipeRefreshLayout.isRefreshing();
        swipeRefreshLayout.setRefreshing(false);
        if (topic == null || refreshing) {
            topic = response;
            loadingHelper.onSucceed();
            onBind(response);
        }
    }

    public void onFailed() {
        swipeRefreshLayout.setRefreshing(false);
        // Once a topic has been shown, a failed reload keeps the old content instead of switching
        // to the error page.
        if (topic == null) {
            loadingHelper.onFailed();
        }
    }

    private void onBind(TopicResponse response) {
        if (response == null) {
            return;
        }

        // The banner is resized only when there is an image to show.
        if (!TextUtils.isEmpty(response.topicimg)) {
            initTopBannerParams();
        }
        // Type 1 gets its own head bar title and publish button text; any other type keeps the
        // button text from the layout.
        if (response.topictype == 1) {
            headerBarTitle.setText("问答话题");
            imgPublish.setText("我要回答");
        } else {
            headerBarTitle.setText("话题");
        }
        // Style 0 uses the header variant without a title line; any other value shows the titled
        // variant.
        if (response.topicstyle == 0) {
            onBindNoneTitleHeader(response);
        } else {
            onBindHaveTitleHeader(response);
        }
        onBindVoteInfo(response);
        ZCMTrace.trace(pageInfo(), "zcm_topic_range", response.isVote() ? "1" : "0");
    }

    private void onBindHaveTitleHeader(TopicResponse response) {

        layout_title1.setVisibility(View.GONE);
        layout_title2.setVisibility(View.VISIBLE);

        ImagesHelper.setImageURI(imgThumb2, response.topicimg);
        txt_topic_title.setText(response.topictitle);
        txtDesc2.setText(response.topicdesc);
        // With a poll present the description is capped at four lines; otherwise it is unlimited.
        txtDesc2.setMaxLines(isVote(response) ? 4 : Integer.MAX_VALUE);
    }

    private void onBindNoneTitleHeader(TopicResponse response) {

        layout_title1.setVisibility(View.VISIBLE);
        layout_title2.setVisibility(View.GONE);

        ImagesHelper.setImageURI(imgThumb1, response.topicimg);
        txtDesc1.setText(response.topicdesc);
        txtDesc1.setMaxLines(isVote(response) ? 4 : Integer.MAX_VALUE);
    }


    /**
     * A poll exists only when the vote list is non-null and non-empty, the same test
     * onBindVoteInfo applies.
     */
    private boolean isVote(TopicResponse response) {
        return response.votelist != null && !response.votelist.isEmpty();
    }

    private void onBindVoteInfo(TopicResponse topic) {
        // Old rows are cleared before the empty check, so a rebind to a topic without a poll
        // leaves none behind the hidden section.
        layoutVoteItemParent.removeAllViews();
        voteHolders.clear();
        if (topic.votelist == null || topic.votelist.isEmpty()) {
            layoutVote.setVisibility(View.GONE);
            return;
        }
        // The server's cast id marks the option this user already chose; every holder reads it,
        // and so does onItemClick.
        voteState.setCastId(topic.votecast);
        voteAdapter.setData(topic.votelist);
        adapter.notifyDataSetChanged();

        // An empty vote time hides its label instead of showing a blank line.
        if (TextUtils.isEmpty(topic.votetime)) {
            txtVoteTime.setVisibility(View.GONE);
        } else {
            txtVoteTime.setText(topic.votetime);
            txtVoteTime.setVisibility(View.VISIBLE);
        }
        layoutVote.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Tab clicks update both selected states and switch the pager; swipes also reach here
        // through onPageSelected.
        if (id == R.id.txt_topic_tab_hot) {
            txtTabHot.setSelected(true);
            txtTabNew.setSelected(false);
            viewPager.setCurrentItem(0);

        } else if (id == R.id.txt_topic_tab_new) {
            txtTabNew.setSelected(true);
            txtTabHot.setSelected(false);
            viewPager.setCurrentItem(1);

        } else if (id == R.id.img_publish) {

            // Publishing needs the loaded topic for its title, so the button does nothing before
            // the first successful load.
            if (topic == null) {
                return;
            }

            String title = topic.topictitle;
            CommunityDynamicPublishActivity.start(this, topicId, title, null);
            ZCMTrace.trace(pageInfo(), "bjob_discovery_topic_pub_btn_click", topicId);
        }
    }

    private void updateSitsSystemWindows() {
        Rect targetRect = new Rect();
        // A top edge of 0 means the banner starts at the very top of the screen, under the
        // transparent status bar.
        imgThumb1.getGlobalVisibleRect(targetRect);
        FITS_SYSTEM_WINDOWS = targetRect.top == 0;
    }

    private void updateToolbarLayoutParams() {
        // Both margins equal the status bar height, e.g. a 72 px bar moves the toolbar and the
        // head bar 72 px down; later resumes assign the same value again and change nothing.
        if (FITS_SYSTEM_WINDOWS) {
            ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).topMargin = STATUS_HEIGHT;
            ((ViewGroup.MarginLayoutParams) headerBar.getLayoutParams()).topMargin = STATUS_HEIGHT;
            toolbar.requestLayout();
            headerBarTitle.requestLayout();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Performing the tab click keeps the highlighted tab in step with a swipe, and its
        // setCurrentItem targets the page already shown.
        if (position == 0) {
            txtTabHot.performClick();
        } else if (position == 1) {
            txtTabNew.performClick();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful post from the publish screen switches to the New tab and inserts the feed
        // at once.
        if (requestCode == CommunityDynamicPublishActivity.REQUEST_PUBLISH_CODE) {
            // On success the New tab (position 1) is selected, and its cached fragment receives
            // the Feed read from the "publish_success_dynamic" extra of the result Intent.
            if (resultCode == Activity.RESULT_OK) {
                txtTabNew.performClick();
                CommunityTopicTabFragment fragment = (CommunityTopicTabFragment) adapter.getItem(1);
                Feed dynamic = (Feed) data.getSerializableExtra("publish_success_dynamic");
                fragment.insert(dynamic);
                PublishHelper.checkCompleteNameAlert(this, dynamic, pageInfo());
            }

        } else {
            // Other request codes go to the base class so its own results still arrive.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens this screen through the router, putting the id into the extra that ARouter later
     * injects into topicId.
     */
    public static void start(String topicId) {
        ARouter.getInstance().build("/community/topic")
                .withString(EXTRA_TOPIC_ID, topicId)
                .navigation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width can change with a configuration change, so the banner size is computed
        // again.
        initTopBannerParams();
    }

    private void initTopBannerParams() {

        // Height follows width at a factor of 0.477, e.g. a 1080 px wide screen gives 1080 × 0.477
        // = 515.16, cut to 515 px. Only imgThumb1 is resized, and its parent must supply
        // LinearLayout params or the cast throws.
        int width = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgThumb1.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 0.477F);
    }


    @Override
    public void onItemClick(View view, int position, VoteItem data) {

        // Each user votes once per topic: a recorded cast id, whether from the server or from an
        // earlier vote here, blocks the request and shows a toast.
        if (voteState.hasCast()) {
            //已经投票，给予提示
            IMCustomToast.show(this, "您已经投过票了");
            return;
        }

        // The busy state stays on until the request answers; both onError and onNext turn it off.
        setOnBusy(true);

        // The request is run under the composite subscription supplied by RxActivity.
        new DoVoteTask(topicId, data.id).exec(getCompositeSubscription(), new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                ErrorResultHelper.showErrorMsg(e);
            }

            @Override
            public void onNext(String s) {
                // Count and cast id change locally instead of reloading the topic; e.g. an option
                // at 9 votes shows 10, and redrawn rows read the new cast id from voteState.
                data.count++;
                voteState.setCastId(data.id);
                voteAdapter.notifyDataSetChanged();
                setOnBusy(false);
                showShareTopicDialog(data);
                ZCMTrace.trace(pageInfo(), "zcm_vote_index");
            }
        });
    }

    private void showShareTopicDialog(VoteItem item) {

        new IMAlert.Builder(this)
                .setTitle("投票成功")
                .setMessage("立即分享你的观点，让更多的老板看到")
                .setPositiveButton("立即分享", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        // topic is set by this point because vote rows exist only after onBind;
                        // the topic title and the chosen option text fill the share message passed
                        // to the publish screen.
                        String topicTitle = topic.topictitle;
                        String title = String.format("我参与了话题【%s】投票，投给了“%s”选项。", topicTitle, item.text);
                        CommunityDynamicPublishActivity.start(mContext, topicId, topicTitle, title);
                        ZCMTrace.trace(pageInfo(), "zcm_vote_rgclk");
                    }
                }).setNegativeButton("取消分享", null)
                .create().show();

    }
}
