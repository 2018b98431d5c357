/*
 * Screen for choosing interview members from three tabs of candidates, then either returning them
 * to the caller or sending invitations. Callers open it with start, passing the preselected
 * members, the entry point, the member cap and an optional room id, and onCreate reads these back.
 * selectedMemberHolder is the one selection list: addMember toggles entries in it, deletions in
 * its strip are pushed to every tab fragment, and the confirm button shows its count. On confirm,
 * complete acts by entry point: creating a room only returns the list, while the video room and
 * video list entry points send an invite request.
 */
package com.dortefen.bangjob.job.videointerview.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.adapter.JobSelectedMemberViewHolder;
import com.dortefen.bangjob.job.videointerview.fragment.AddMemberFragment;
import com.dortefen.bangjob.job.videointerview.task.JobInviteTask;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/bangjob/job_multi_inter_add_member_activity")
public class JobAddMemberActivity extends RxActivity {

    /**
     * Entry-point values passed under KEY_FROM; complete() uses them to decide whether to return a
     * result, send an invite, or do both.
     */
    public static final int FROM_CREATE_ROOM = 0;
    public static final int FROM_VIDEO_ROOM = 1;
    public static final int FROM_VIDEO_LIST = 2;

    /**
     * Extra keys shared by start, onCreate and the result intent built in complete.
     */
    public static final String KEY_MEMBERS = "key_members";
    public static final String KEY_FROM = "key_from";

    public static final String KEY_TOTAL = "key_total";
    public static final String KEY_ROOM_ID = "key_room_id";

    private IMTextView backIcon;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private JobSelectedMemberViewHolder selectedMemberHolder;
    private Button btn_ok;
    private LinearLayout layoutSelectedMember;
    private TabAdapter tabAdapter;

    /**
     * Defaults used when the intent lacks these extras; total is the member cap shown as the
     * denominator on the confirm button.
     */
    private int from = FROM_CREATE_ROOM;
    private int total = 3;
    private String roomId;

    public static void start(Context context, int requestCode, int from, ArrayList<JobMemberVo> datas, int total
            , String roomId) {
        // Launches only from a BaseActivity, which supplies startActivityForResult; any other
        // context is ignored.
        if (context instanceof BaseActivity) {
            Intent intent = new Intent(context, JobAddMemberActivity.class);
            intent.putParcelableArrayListExtra(KEY_MEMBERS, datas);
            intent.putExtra(KEY_FROM, from);
            intent.putExtra(KEY_TOTAL, total);
            // The room id extra is left out when empty, so onCreate then reads null for it.
            if (!TextUtils.isEmpty(roomId)) {
                intent.putExtra(KEY_ROOM_ID, roomId);
            }
            ((BaseActivity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Fires when a member is removed from the selected strip; the deselection is passed to every
     * tab and the count label is refreshed.
     */
    private JobSelectedMemberViewHolder.CallBack mCallBack = new JobSelectedMemberViewHolder.CallBack() {
        @Override
        public void delete(JobMemberVo memberVo, int position) {
            updateListAndButton(memberVo);
        }
    };

    private void updateListAndButton(JobMemberVo memberVo) {
        updateList(memberVo);
        updateButton();
    }

    private void updateList(JobMemberVo memberVo) {

        // Walks the fragments attached to this activity's manager rather than the adapter's list;
        // with three tabs and an offscreen limit of 2, all tabs stay attached once created.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddMemberFragment) {
                ((AddMemberFragment) fragment).deleteSelection(memberVo);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        setContentView(R.layout.job_video_interview_add_member);
        // Views must exist before the intent is read, because the preselected members go straight
        // into selectedMemberHolder.
        initView();
        initListener();

        if (getIntent() != null) {
            from = getIntent().getIntExtra(KEY_FROM, FROM_CREATE_ROOM);
            total = getIntent().getIntExtra(KEY_TOTAL, 3);
            roomId = getIntent().getStringExtra(KEY_ROOM_ID);
            ArrayList<JobMemberVo> memberList = getIntent().getParcelableArrayListExtra(KEY_MEMBERS);
            if (memberList != null && memberList.size() > 0) {
                selectedMemberHolder.setMemberVoList(memberList);
            }
        }

        // Shows the starting count; for example, two preselected members with total 3 give "2/3".
        updateButton();
        // Tabs are built last, after selectedMemberHolder already holds the preselected members.
        initFragment();

        Logger.dn(String.format("JobAddMember:%s,%s", from, selectedMemberHolder.getMemberVoList()));
    }

    private void initView() {
        backIcon = (IMTextView) findViewById(R.id.job_video_back_tv);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);

        layoutSelectedMember = (LinearLayout) findViewById(R.id.layout_selected_member);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        selectedMemberHolder = new JobSelectedMemberViewHolder(layoutSelectedMember, this, mCallBack, R.layout.job_add_member_selected_item);
    }

    private void complete() {
        ArrayList<JobMemberVo> members = selectedMemberHolder.getMemberVoList();
        // Confirming with nothing selected does nothing and keeps the screen open.
        if (members.size() < 1) {
            return;
        }

        //成功返回
        if (from == FROM_CREATE_ROOM) {
            // Creating a room only hands the chosen members and room id back to the caller; no
            // invite is sent.
            Logger.dn("memberVoList:" + members);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(KEY_MEMBERS, members);
            intent.putExtra(KEY_ROOM_ID, roomId);
            setResult(Activity.RESULT_OK, intent);
        } else {
            try {
                // The user id payload is a JSON array parsed from the list's toString, so it
                // depends on that string form; if parsing throws, the catch skips the invite, but
                // the screen still finishes.
                String mUserIds = JsonUtils.getJsonArray(members.toString()).toString();
                JobInviteTask inviteTask = new JobInviteTask("zcm", roomId, mUserIds);
                // Runs under the activity's composite subscription with a plain SimpleSubscriber,
                // so the invite's outcome is not examined here.
                inviteTask.exec(getCompositeSubscription(), new SimpleSubscriber());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (from == FROM_VIDEO_ROOM) {
                // The success toast appears right after the request is sent, without waiting for a
                // server reply.
                IMCustomToast.makeText(mContext, "邀请成功", IMCustomToast.TYPE_SUCCESS).show();
            }

            // From the video list, the members are also returned as a result, and an update event
            // is posted on RxBus.
            if (from == FROM_VIDEO_LIST) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(KEY_MEMBERS, members);
                intent.putExtra(KEY_ROOM_ID, roomId);
                setResult(Activity.RESULT_OK, intent);

                RxBus.getInstance().postEmptyEvent("interview_update_inter_detail");
            }
        }
        // Every path past the empty-selection check closes the screen.
        finish();
    }

    /**
     * Builds three tabs, each an AddMemberFragment told its source through key_source: "gt", "xz"
     * and "td", in that order.
     */
    private void initFragment() {
        tabAdapter = new TabAdapter(getSupportFragmentManager());

        // 已沟通
        Bundle gtBundle = new Bundle();
        gtBundle.putString("key_source", "gt");
        AddMemberFragment gtFragment = new AddMemberFragment();
        gtFragment.setArguments(gtBundle);
        tabAdapter.addFragment(gtFragment, "已沟通");

        // 已下载
        Bundle xzBundle = new Bundle();
        xzBundle.putString("key_source", "xz");
        AddMemberFragment xzFragment = new AddMemberFragment();
        xzFragment.setArguments(xzBundle);
        tabAdapter.addFragment(xzFragment, "已下载");

        // 已投递
        Bundle tdBundle = new Bundle();
        tdBundle.putString("key_source", "td");
        AddMemberFragment tdFragment = new AddMemberFragment();
        tdFragment.setArguments(tdBundle);
        tabAdapter.addFragment(tdFragment, "已投递");

        viewPager.setAdapter(tabAdapter);
        // A limit of 2 with three pages keeps every fragment alive, which lets updateList reach
        // each one.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initListener() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public ArrayList<JobMemberVo> getSelectedMemberVos() {
        return selectedMemberHolder.getMemberVoList();
    }

    /**
     * Toggles memberVo through addOrDeleteMemberBean and returns whether the count changed. When
     * isFull is set and the count already reaches total (say 3 of 3), it returns false before
     * touching the holder, which blocks removals as well. Otherwise, with 2 selected and total 3,
     * an accepted add makes sum2 3 and returns true.
     */
    public boolean addMember(JobMemberVo memberVo, boolean isFull) {
        int sum1 = selectedMemberHolder.getBeanSize();
        if (isFull && sum1 >= total) { //已满，直接返回
            return false;
        }
        selectedMemberHolder.addOrDeleteMemberBean(memberVo);
        int sum2 = updateButton();

        return sum1 != sum2;
    }

    /**
     * Sets the label to size/total, for example "1/3", and returns size so addMember can compare
     * counts.
     */
    private int updateButton() {
        int size = selectedMemberHolder.getBeanSize();
        btn_ok.setText(String.format("%s/%s", size, total));
        return size;
    }

    /**
     * Uses reflection on the private mTabStrip field to give every tab equal weight and the given
     * side margins in dp. getDeclaredField searches only the runtime class's own fields; if the
     * field is absent, the error is logged and the method returns.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; for example, 10 dp at density 2.0
        // gives 20 px, and the int cast drops any fraction.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs share the strip's width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Keeps fragments and titles in parallel lists; addFragment appends to both, so position n
     * maps to the nth fragment and the nth title.
     */
    private static class TabAdapter extends FragmentPagerAdapter {
        private List<AddMemberFragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(AddMemberFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
