package com.dortefen.client.module.boss.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.view.activity.CommunityDiscoveryActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityDynamicPublishActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityHotFeedHistoryActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityMyBusinessCardEditActivity;
import com.dortefen.client.module.boss.community.view.adapter.FeedAdapter;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.FeedPage;
import com.dortefen.client.module.boss.community.vo.GuideFuncResponse;
import com.dortefen.client.module.boss.community.vo.JobAuthTypeVO;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;
import com.dortefen.client.module.boss.community.vo.TopInfo;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Job 37: the community's discovery page opens on its head cards (platform services, publish,
 * pinned) and its publish card opens the publish screen, which refuses a post without words; the
 * guide cards go in among the posts by FeedAdapter's rules; the business card editor asks before
 * the back key drops an edit, and reads the user's auths from an answer without a company section.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    @Before
    public void setUp() {
        FrameworkDocker.ensureInit();
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    /** The discovery page's requests (to its fixed host) end before the next test. */
    @After
    public void tearDown() throws Exception {
        TestIsolation.settle();
    }

    @Test
    public void discoveryShowsTheHeadCardsAndItsPublishCardOpensThePublishScreen() {
        CommunityDiscoveryActivity activity = Robolectric.buildActivity(CommunityDiscoveryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        FeedAdapter adapter = (FeedAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().get(0).feedType);
        assertEquals(3, adapter.getData().get(1).feedType);
        assertEquals(13, adapter.getData().get(2).feedType);

        int position = FeedAdapter.STATIC_POSITION_PUBLISH;
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommunityDynamicPublishActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void publishRefusesAPostWithoutWords() {
        CommunityDynamicPublishActivity activity = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.publish_content);
        content.setText("！？……");
        activity.onRightBtnClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.dortefen.bangbang.uicomponents.R.id.im_toast_text);
        assertEquals("发布失败，正文不能为空", toast.getText().toString());
    }

    @Test
    public void guideCardsGoAmongThePostsFourApartAndWaitWhenTheListEnds() {
        List<Feed> feeds = new ArrayList<>();
        FeedAdapter.addServicePlatformItem(feeds);
        FeedAdapter.addPublishItem(feeds);
        FeedAdapter.addTopItem(feeds);
        for (int i = 0; i < 8; i++) {
            feeds.add(new Feed());
        }
        GuideFuncResponse guide = new GuideFuncResponse();
        guide.slist = Collections.singletonList(new ServiceEntry());
        guide.toplist = Collections.singletonList(new TopInfo(1, "top", ""));
        guide.guideinfo = new GuideFuncResponse.GuideInfo();
        guide.guideinfo.content = "say something";
        Opt txl = opt(Opt.OPTYPE_TXL);
        Opt emptyTopics = opt(Opt.OPTYPE_TOPICS);
        Opt mpws = opt(Opt.OPTYPE_MPWS);
        Opt rmtj = opt(Opt.OPTYPE_RMTJ);
        rmtj.list.add(new OptSugguest());
        Opt fwgz = opt(Opt.OPTYPE_FWGZ);
        guide.oplist = new ArrayList<>(Arrays.asList(txl, emptyTopics, mpws, rmtj, fwgz));

        int next = FeedAdapter.insertGuide(feeds, guide, 2);

        assertSame(guide.slist, feeds.get(0).object);
        assertEquals("say something", feeds.get(1).object);
        assertSame(guide.toplist, feeds.get(2).object);
        assertEquals(2, feeds.get(6).feedType);
        assertEquals(5, feeds.get(10).feedType);
        assertEquals(14, next);
        assertEquals(Arrays.asList(txl, emptyTopics, fwgz), guide.oplist);
    }

    @Test
    public void guideOptionsWithoutAListAreSkipped() {
        List<Feed> feeds = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            feeds.add(new Feed());
        }
        GuideFuncResponse guide = new GuideFuncResponse();
        Opt topics = opt(Opt.OPTYPE_TOPICS);
        topics.list = null;
        Opt rmtj = opt(Opt.OPTYPE_RMTJ);
        rmtj.list = null;
        guide.oplist = new ArrayList<>(Arrays.asList(topics, rmtj));

        assertEquals(6, FeedAdapter.insertGuide(feeds, guide, 0));
        assertEquals(8, feeds.size());
    }

    @Test
    public void aHistoryRowWithoutADayShowsAnEmptyTitle() {
        CommunityHotFeedHistoryActivity activity = Robolectric.buildActivity(CommunityHotFeedHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        HeaderAndFooterRecyclerAdapter<FeedPage> adapter = (HeaderAndFooterRecyclerAdapter<FeedPage>) list.getAdapter();
        FeedPage page = new FeedPage();
        page.day = "";
        adapter.getData().add(page);

        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void backKeyAfterAnEditAsksBeforeLeavingTheBusinessCard() {
        CommunityMyBusinessCardEditActivity activity = Robolectric.buildActivity(CommunityMyBusinessCardEditActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.my_business_card_edit_edit_name);
        name.setText("张");
        name.setText("张三");
        name.setText("张三丰");

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(activity.isFinishing());
    }

    @Test
    public void authInfoWithoutACompanySectionListsThePersonalAuths() throws Exception {
        JobAuthTypeVO auths = JobAuthTypeVO.parse(new JSONObject(
                "{\"persionAuthJson\":{\"realNameAuth\":{\"authList\":[{\"authType\":\"realName\"}]}}}"));
        assertEquals(1, auths.jobAuthTypeList.size());
        assertEquals("realName", auths.jobAuthTypeList.get(0).authType);
    }

    private static Opt opt(String type) {
        Opt opt = new Opt();
        opt.optype = type;
        opt.list = new ArrayList<>();
        return opt;
    }
}
