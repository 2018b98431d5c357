/*
 * Lets the user pick extra people to add to a call and closes once the picks pass the size check.
 * The intent must carry a non-empty userId and a userSource; otherwise the screen closes at once.
 * Candidates come from mTotalMembers and are shown in a main list or, while search text is typed,
 * in a name-filtered search list. Tapping an entry that is not already in the call toggles it in
 * mNewAddMembers and adds or removes a chip in the center layout, and the confirm button shows the
 * running total. In invite mode the activity observes the room, and the first room info it gets
 * rebuilds mPreMembers.
 */
package com.dortefen.android.wmrtckit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.gmacs.core.ClientManager;
import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.adapter.WMRTCAddMemberAdapter;
import com.dortefen.android.wmrtckit.api.RoomStateObserver;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.bean.WMRTCRoomInfo;
import com.dortefen.android.wmrtckit.bean.WMRTCStateConstant;
import com.dortefen.android.wmrtckit.common.WMRTCManager;
import com.dortefen.android.wmrtckit.utils.ToastUtil;
import com.dortefen.android.wmrtckit.utils.WMRTCUtils;
import com.dortefen.android.wmrtckit.view.WMRTCCenterLayout;
import com.dortefen.android.wmrtckit.view.WMRTCMemberView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WMRTCAddMemberActivity extends Activity implements RoomStateObserver {

    /**
     * Read from the userId extra in initData; an empty value closes the screen.
     */
    private String mId = "";

    /**
     * Stays at the -1 default when the userSource extra is missing, and initData then closes the
     * screen.
     */
    private int mSource = -1;
    /**
     * 标记列表item在列表中的view
     */
    public HashMap<WMRTCMember, WeakReference<View>> mCurrentViewCache = new HashMap<>();

    /**
     * 标题栏的确定按钮
     */
    protected TextView mTitleConfirmBtn;

    /**
     * 列表展示
     */
    protected ListView mHeaderListView;

    /**
     * 搜索框外层布局
     */
    protected RelativeLayout mSearchEditFrame;

    /**
     * 搜索选中后的成员布局
     */
    protected WMRTCCenterLayout mWMRTCCenterLayout;

    /**
     * Built over the same list instances this activity edits, so a notifyDataSetChanged call is
     * enough to show a change.
     */
    protected WMRTCAddMemberAdapter mAdapter;

    /**
     * Members already in the call: they count toward the 9-person cap and the confirm total, and
     * taps on them are ignored.
     */
    public List<WMRTCMember> mPreMembers = new ArrayList<>();
    
    /**
     * Source for both the main list and every search.
     */
    public List<WMRTCMember> mTotalMembers = new ArrayList<>();
    /**
     * Members picked on this screen; their chips are added to the center layout in this same
     * order, which deleteSelectedMembers relies on to find the chip to remove.
     */
    public List<WMRTCMember> mNewAddMembers = new ArrayList<>();

    /**
     * 搜索结果集
     */
    public List<WMRTCMember> mSearchResultMembers = new ArrayList<>();

    /**
     * 搜索输入框
     */
    protected EditText mSearchEditText;

    /**
     * Shown only while the search box has text.
     */
    protected View iv_clear_all;

    /**
     * 搜索结果展示布局
     */
    protected LinearLayout mSearchResultContainer;

    /**
     * 列表
     */
    protected ListView mSearchListView;

    /**
     * 搜索无结果布局
     */
    protected LinearLayout mSearchEmptyView;

    /**
     * Taken from the isInvite extra; it turns on room observing and hides the center layout
     * whenever it runs out of chips.
     */
    private boolean isInvite = false;

    /**
     * Set once, by the first onRoomInfoChanged call in invite mode; later room updates are ignored
     * while it is non-null.
     */
    private WMRTCRoomInfo mRoomInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wmrtc_activity_add_member_layout);
        // Views must exist before initData, because invite mode changes the center layout and
        // search frame right away.
        initView();
        initData();
    }

    protected void initView() {
        TextView mTitleText = (TextView) findViewById(R.id.wmrtc_tv_title);
        mTitleText.setText("选择成员");

        mTitleConfirmBtn = (TextView)findViewById(R.id.wmrtc_title_bar_confirm);
        mTitleConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmButtonClick();
            }
        });
        findViewById(R.id.wmrtc_title_bar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the slide-down exit instead of the default transition; onBackPressed does
                // the same.
                overridePendingTransition(0,R.anim.wmrtc_slide_out_to_bottom);
            }
        });
        // Nothing is picked yet at this point, so the button starts disabled and dimmed.
        updateConfirmBtn();
        RelativeLayout fixedHeader = (RelativeLayout) findViewById(R.id.fixed_header_container);
        fixedHeader.setVisibility(View.VISIBLE);
        initHeader(fixedHeader);
        initListView();
    }

    private void initListView() {
        int color = getResources().getColor(R.color.wmrtc_main_bg);
        View contactListBg = findViewById(R.id.rl_contact_list);
        contactListBg.setBackgroundColor(color);

        //初始化头部列表
        mHeaderListView = (ListView)findViewById(R.id.pinnedheaderlistview_contacts);
        mHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include list header views, so they are shifted; with one header,
                // tapping position 3 selects item 2.
                int headerViewsCount = mHeaderListView.getHeaderViewsCount();
                int truePosition = position - headerViewsCount;
                if(truePosition >= 0 && truePosition <= mTotalMembers.size()){
                    WMRTCMember item = mAdapter.getItem(truePosition);
                    // Members already in the call cannot be toggled.
                    if (mAdapter.isPreMember(item)) {
                        return;
                    }
                    // Found by WMRTCMember equality; -1 means not picked yet.
                    int index = mNewAddMembers.indexOf(item);
                    boolean result;
                    if(index == -1){//该对象还没有被选中
                        result = addSelectedMembers(item);
                    }else{//该对象已经被选中，取消选中
                        result = deleteSelectedMembers(index);
                    }

                    if(result){
                        // Passes the tapped row's own view back to the adapter so that only this
                        // row is redrawn, not the whole list.
                        mAdapter.getView(truePosition,view,mHeaderListView);
                    }
                }
            }
        });
        mAdapter = new WMRTCAddMemberAdapter(this,mTotalMembers,mPreMembers,mNewAddMembers);
        mHeaderListView.setAdapter(mAdapter);
    }

    /**
     * The label counts members already in the call plus new picks; e.g. 2 present and 1 picked
     * gives "确定(3)". With no new picks the button is disabled and drawn at 30% alpha.
     */
    protected void updateConfirmBtn() {
        if(mNewAddMembers.size() > 0) {
            mTitleConfirmBtn.setEnabled(true);
            int memberCount = mPreMembers.size() + mNewAddMembers.size();
            mTitleConfirmBtn.setText("确定("+memberCount+")");
            mTitleConfirmBtn.setAlpha(1f);
        } else {
            mTitleConfirmBtn.setEnabled(false);
            mTitleConfirmBtn.setText("确定");
            mTitleConfirmBtn.setAlpha(0.3f);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-down exit as the cancel button.
        overridePendingTransition(0,R.anim.wmrtc_slide_out_to_bottom);
    }
    
    protected void initData() {
        Intent intent = getIntent();

        mId = intent.getStringExtra("userId");
        mSource = intent.getIntExtra("userSource", -1);
        isInvite = intent.getBooleanExtra("isInvite", false);
        // Returns before observer registration, so onDestroy has nothing to undo for a rejected
        // launch.
        if (TextUtils.isEmpty(mId) || mSource == -1) {
            finish();
            return;
        }
        if (isInvite) {
            setWMRTCCenterLayoutVisibility(false);
            WMRTCManager.getInstance().addRoomStateObserver(this, true);
            // Does nothing until onRoomInfoChanged has stored a room info.
            updateWMRTCRoomInfo();
        }
    }

    public void initHeader(RelativeLayout container) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflates the search bar and chip area straight into the fixed header.
        inflater.inflate(R.layout.wchat_wmrtc_invite_search_layout,container);
        
        mWMRTCCenterLayout = (WMRTCCenterLayout)container.findViewById(R.id.auto_select_layout);
        mWMRTCCenterLayout.setTheme(WMRTCCenterLayout.ThemeStyle.INNER_W_EXACT_CENTER_IN_PARENT);
        // Passes 5 and two dp sizes converted to pixels for this screen's density.
        mWMRTCCenterLayout.setMaxRowCountAndSize(5,WMRTCUtils.dipToPixel(this,67),WMRTCUtils.dipToPixel(this,61));

        mSearchEditFrame = (RelativeLayout)findViewById(R.id.search_edit_frame);
        mSearchEditText = (EditText)container.findViewById(R.id.search_bar);
        iv_clear_all = container.findViewById(R.id.iv_clear_all);
        iv_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty key, which brings back
                // the main list.
                mSearchEditText.setText("");
            }
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // The view is switched first; searchByKey returns early on an empty key, so old
                // results stay in memory but hidden.
                updateSearchView(key);
                searchByKey(key);
            }
        });


        // Inflated without a parent, then placed below the search frame and kept hidden until a
        // search key is typed.
        mSearchResultContainer = (LinearLayout)inflater.inflate(R.layout.wmrtc_group_search_result_container,null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW,R.id.search_edit_frame);
        container.addView(mSearchResultContainer,params);
        mSearchResultContainer.setVisibility(View.GONE);

        mSearchListView = (ListView) mSearchResultContainer.findViewById(R.id.lv_structure);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A null item is ignored.
                WMRTCMember member = (WMRTCMember) adapterView.getItemAtPosition(position);
                if(member == null){
                    return;
                }
                if (mPreMembers.contains(member)) {
                    return;
                }
                List<WMRTCMember> list = WMRTCAddMemberActivity.this.mNewAddMembers;
                boolean result;

                int index = list.indexOf(member);
                if(index == -1){//该对象还没有被选中
                    result = addSelectedMembers(member);
                }else{
                    result = deleteSelectedMembers(index);
                }

                if(result){
                    // Redraws the tapped search row, then refreshes the main list, since both
                    // adapters read the same mNewAddMembers.
                    adapterView.getAdapter().getView(position,view,adapterView);
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // Attached to the search list in updateSearchView, so it shows when a search finds
        // nothing.
        mSearchEmptyView = (LinearLayout)mSearchResultContainer.findViewById(R.id.empty_view);
        ((ImageView)mSearchEmptyView.findViewById(R.id.empty_view_image)).setImageResource(R.drawable.wmrtc_ic_group_search_nobody_found);
        TextView textView = (TextView)mSearchEmptyView.findViewById(R.id.empty_view_text);
        textView.setTextColor(Color.parseColor("#C3C2CA"));
        textView.setText("无搜索结果");
    }

    /**
     * 选中新增成员
     * @param newAddMember 新选中的成员
     */
    public boolean addSelectedMembers(WMRTCMember newAddMember){
        // Null input returns false. checkConfirmData(true) counts the member about to be added;
        // e.g. 3 present and 6 picked gives 10, which is over 9, so a toast is shown and nothing
        // is added.
        if(null != newAddMember){
            if (!checkConfirmData(true)){
                return false;
            }
            setWMRTCCenterLayoutVisibility(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchEditFrame.getLayoutParams();
            layoutParams.topMargin = 0;

            mNewAddMembers.add(newAddMember);
            WMRTCMemberView newMemberView = new WMRTCMemberView(WMRTCAddMemberActivity.this);
            // The tag holds the member, so the chip's click handler can remove it from
            // mNewAddMembers by equality.
            newMemberView.setTag(newAddMember);
            newMemberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if(mWMRTCCenterLayout != null && tag instanceof WMRTCMember){
                        // Returns if this chip is no longer a child of the layout.
                        int index = mWMRTCCenterLayout.indexOfChild(v);
                        if(index < 0 || index >= mWMRTCCenterLayout.getChildCount()){
                            return;
                        }
                        // A chip tap undoes the pick and refreshes the confirm button and both
                        // lists.
                        mWMRTCCenterLayout.removeViewAt(index);
                        mNewAddMembers.remove(tag);
                        updateConfirmBtn();
                        if(mAdapter != null){
                            mAdapter.notifyDataSetChanged();
                        }
                        if(mSearchListView != null && mSearchListView.getAdapter() instanceof BaseAdapter){
                            ((BaseAdapter)mSearchListView.getAdapter()).notifyDataSetChanged();
                        }
                    }
                }
            });
            mWMRTCCenterLayout.addView(newMemberView);
            // Data is bound after the chip has been attached to the layout.
            newMemberView.loadDataForView(newAddMember);
            updateConfirmBtn();
            return true;
        }
        return false;
    }

    /**
     * 作废成员 position是在已选列表中的位置
     * @param position 在已选列表中的位置
     */
    public boolean deleteSelectedMembers(int position){

        // Out-of-range positions return false and change nothing.
        if(position < 0 || position >= mNewAddMembers.size()) return false;

        mNewAddMembers.remove(position);


        // Outside invite mode, the chip index is shifted by the count of members already present;
        // e.g. 2 present and position 1 gives child 3. In invite mode the shift is 0.
        int preCount = !isInvite && mPreMembers != null ? mPreMembers.size() : 0;
        int index = preCount + position;

        // The chip is removed and the button refreshed only when position is below the layout's
        // child count.
        if (index >= 0 && position < mWMRTCCenterLayout.getChildCount()) {
            mWMRTCCenterLayout.removeViewAt(index);
            updateConfirmBtn();
        }


        // In invite mode an empty chip area is hidden, which also restores the search frame's 20dp
        // top margin.
        if (isInvite && mWMRTCCenterLayout.getChildCount() == 0) {
            setWMRTCCenterLayoutVisibility(false);
        }

        return true;
    }

    /**
     * 更新显示的成员列表
     * @param key 搜索关键字
     */
    public void updateSearchView(String key) {
        // An empty key brings back the main list and hides the search results and the clear
        // button; any other key does the reverse.
        if (TextUtils.isEmpty(key)) {
            mHeaderListView.setVisibility(View.VISIBLE);
            mSearchResultContainer.setVisibility(View.GONE);
            iv_clear_all.setVisibility(View.GONE);
        } else {
            mSearchListView.setEmptyView(mSearchEmptyView);
            mHeaderListView.setVisibility(View.GONE);
            mSearchResultContainer.setVisibility(View.VISIBLE);
            iv_clear_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据关键字搜索
     */
    public void searchByKey(String key) {
        // Returns before clearing, so an empty key leaves the last results as they were.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mSearchResultMembers.clear();

        // A key of only spaces leaves the results empty, so the empty view shows. Matching is a
        // case-insensitive substring test on the untrimmed key; e.g. "li" matches "Alice", but "
        // li" needs the leading space.
        if (!TextUtils.isEmpty(key.trim())) {
            String match = key.toLowerCase();
            for(WMRTCMember member : mTotalMembers){
                if(member != null && member.getName().toLowerCase().contains(match)){
                    mSearchResultMembers.add(member);
                }
            }
        }

        // A new adapter is built on every keystroke over the refilled result list.
        WMRTCAddMemberAdapter searchAdapter = new WMRTCAddMemberAdapter(WMRTCAddMemberActivity.this, mSearchResultMembers,mPreMembers,mNewAddMembers);
        mSearchListView.setAdapter(searchAdapter);
    }

    private void onConfirmButtonClick() {
        // Checks again without adding one, then closes the screen; with no new picks the tap does
        // nothing.
        if (mNewAddMembers.size() > 0) {
            //选好了，下一步
            if (!checkConfirmData(false)) {
                return;
            }
            finish();
        }
    }

    /**
     * 设置居中layout是否可见
     * @param visible 是否可见
     */
    private void setWMRTCCenterLayoutVisibility(boolean visible){
        mWMRTCCenterLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchEditFrame.getLayoutParams();
        // Hidden gives the search frame a 20dp top margin; shown gives none.
        layoutParams.topMargin = visible ? 0: WMRTCUtils.dipToPixel(this,20);
    }

    /**
     * This and the other empty callbacks mean this screen reacts only to onRoomInfoChanged.
     */
    @Override
    public void onInvitingSwitchToConnected() {

    }

    @Override
    public void onJoinRoomConfirm(String roomId, String confirmErrorInfo) {

    }

    @Override
    public void onRoomInfoChanged(WMRTCRoomInfo roomInfo) {
        if (isInvite && mRoomInfo == null) {
            // finish() does not return here, so the info is still stored; with a null info,
            // updateWMRTCRoomInfo returns at once.
            if (roomInfo == null || roomInfo.state == WMRTCStateConstant.STATUS_FREE) {
                finish();
            }
            mRoomInfo = roomInfo;
            updateWMRTCRoomInfo();
        }
    }

    @Override
    public void onRemoteUserInRoom(WMRTCMember remoteMember) {

    }

    @Override
    public void onRemoteUserOutRoom(WMRTCMember remoteMember) {

    }

    @Override
    public void onChatTimeChanged(int second) {

    }

    @Override
    public void onError(int errorType, int errorCode, String remarks) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * 检测当前会议成员是否大于支持的数目
     * @param addOne 是否计入即将新增的一个成员
     */
    private boolean checkConfirmData(boolean addOne) {
                
        // The cap is 9 in total, counting members already in the call; e.g. 4 present and 5 picked
        // passes, but adding one more gives 10 and fails.
        int memberCount = mPreMembers.size() + mNewAddMembers.size();
        if (addOne) {
            memberCount++;
        }
        if (memberCount > 9) {
            ToastUtil.showToast(this,"目前最多9人同时语音通话");
            return false;
        }
        return true;
    }

    /**
     * 更新会议成员信息
     */
    private void updateWMRTCRoomInfo() {
        // Syncs mPreMembers with the room. It first drops members who are no longer in the room,
        // then adds room members who are not yet listed.
        if (mRoomInfo == null || mRoomInfo.getMembers() == null) {
            return;
        }

        boolean changed = false;

        ArrayList<WMRTCMember> shouldRemoves = new ArrayList<WMRTCMember>();
        for (WMRTCMember member : mPreMembers) {
            // The local user is never removed, matched by user id and source from ClientManager.
            if (member.getClientId().equals(ClientManager.getInstance().getUserId())
                    && member.getSource() == ClientManager.getInstance().getSource()) {
                continue;
            }
            // Builds a probe with this member's client id and source and status 0, so the room
            // check depends on WMRTCMember equality.
            WMRTCMember temp = new WMRTCMember(member.getClientId(), member.getSource(), 0);
            if (!mRoomInfo.getMembers().contains(temp)) {
                shouldRemoves.add(member);
            }
        }

        if (shouldRemoves.size() > 0) {
            for (WMRTCMember member : shouldRemoves) {
                WeakReference<View> reference = mCurrentViewCache.get(member);
                // Skips members whose view was never cached or has already been collected.
                if (null == reference || null == reference.get()) {
                    continue;
                }
                mWMRTCCenterLayout.removeView(reference.get());
                mCurrentViewCache.remove(member);
            }

            // Removes the members whatever happened to their cached views.
            mPreMembers.removeAll(shouldRemoves);
            changed = true;
        }
        

        // 遍历过滤出新加入的成员
        for (WMRTCMember member : mRoomInfo.getMembers()) {

            // Room members with a negative status are not counted as present.
            if (member.getStatus() < 0) {
                continue;
            }

            WMRTCMember temp = new WMRTCMember(member.getClientId(), member.getSource(), 0);

            if (!mPreMembers.contains(temp)) {
                // Stores the status-0 probe, not the room's own member object.
                mPreMembers.add(temp);
                changed = true;
            }
        }

        // The list is refreshed only if something was added or removed.
        if(mAdapter != null){
            if(changed){
                mAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters only in invite mode, matching where initData registered.
        if (isInvite) {
            WMRTCManager.getInstance().removeRoomStateObserver(this);
        }
    }
}
