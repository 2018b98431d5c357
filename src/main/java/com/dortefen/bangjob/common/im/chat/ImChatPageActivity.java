/*
 * Shows a one-to-one chat screen for the friend passed in the launch intent, binding the LiveData
 * streams of an ImMessageVm to a pull-to-refresh message list, a top network prompt, dialogs and
 * the head bar title. onCreate checks the friend, builds the views, wires pull-down to history
 * loading, collects chat-page event handlers handed over through EventProtocol, starts the view
 * model loading and then subscribes to its LiveData. The head-bar menu drives block, unblock and
 * report actions through IMSDKMgr callbacks, and every resume re-reads the block state. A static
 * weak reference lets only one instance stay active, and onResume/onPause register and clear the
 * current chat friend with IMChatMgr.
 */
package com.dortefen.bangjob.common.im.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.refresh.IMSmartRefreshLayout;
import com.dortefen.bangbang.uicomponents.refresh.ZcmCustomHeader;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.event.EventProtocol;
import com.dortefen.bangjob.common.im.core.IMChatMgr;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.EbMbHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.view.ChatTousuActivity;
import com.dortefen.bangjob.common.im.view.ValidateImageDialog;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.common.interfaces.OnlineNotificationHandler;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.login.wuba.view.PPUInvalidDialog;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements ChatPage so other IM components can query the friend, page info and EB id; many
 * ChatPage callbacks have empty bodies in this class.
 */
public class ImChatPageActivity extends RxActivity implements ChatPage, ChatHeadrMenu.OnItemClickListener, IMHeadBar.IOnBackClickListener, OnlineNotificationHandler {

    /**
     * Created lazily by getVM(); the rest of the class reads it only through getVM(), so it is set
     * before first use.
     */
    private ImMessageVm mImMessageVm;
    private IMSmartRefreshLayout mSmartRefreshLayout;

    private ChatHeadrMenu mChatHeadBarMenu;

    private ImChatContentListViewAdapter mAdapter;
    private ImInputOptBar mImInputOptBar;
    private IMHeadBar mHeadBar;
    private IMListView mContentListView;
    private IMLinearLayout imTopPromptLayout;
    private IMLinearLayout mIMBottomLayout;
    private ImageView mHeadBarRightBtn;
    private FriendInfo mFriendInfo;

    private LayoutInflater mLayoutInflater;

    /**
     * Scratch list for the chat-list observer: it is filled with messages to hide, those are
     * removed from the incoming list, and it is cleared at the end of each update.
     */
    private List<UIMessage> removeMsgList = new ArrayList<>();
    /**
     * Holds the handlers taken from EventProtocol plus any added through registerOnChatPageEvent;
     * each of them receives every onActivityResult of this page.
     */
    private List<OnChatPageEvent> mOnChatPageEventList = new ArrayList<>();

    /**
     * Points at the most recently created chat page; it is weak so a finished page can still be
     * collected. It is read and replaced only in checkSingleInstance.
     */
    public static WeakReference<ImChatPageActivity> reference;
    /**
     * Created on the first show_ppu dialog request and reused for later ones.
     */
    private PPUInvalidDialog ppuInvalidDialog;

    private ZcmCustomHeader mCustomHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is built, so an older chat page that is still active gets finished
        // and only this one remains.
        checkSingleInstance(this);
        setContentView(R.layout.activity_im_chat_page);

        //埋点：进入im页面
        ZCMTrace.trace(pageInfo(), "zcm_crm_conversation_session_show");

        // The page cannot work without a friend: both checks below finish the activity and return
        // before the views, listeners or view model are touched.
        mFriendInfo = (FriendInfo) getIntent().getSerializableExtra("param_friend_info");
        //若传入的mFriendInfo为空
        if (mFriendInfo == null) {
            IMLog.log("[ImChatPageActivity.initFriendInfo] mFriendInfo == null ");
            finish();
            return;
        }
        if (CommTools.isUidEmpty(mFriendInfo.getFriendMB())) {
            IMLog.log("[ImChatPageActivity.initFriendInfo] friendUid is ERROR ");
            finish();
            return;
        }

        // Order matters: initView creates the refresh layout, adapter and head bar that the
        // listener and the observers use, and onObserveVM runs last, after the view model has been
        // given the friend info.
        initView();
        initSmartListener();
        getEventListForProtocol();
        initDataAndEvent();
        onObserveVM();

    }

    private void initSmartListener() {
        //下拉获取以往聊天记录
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getVM().loadMoreHistoryMsgs();
        });
    }

    private void getEventListForProtocol() {
        // The serial is a key into EventProtocol, and takeEventList returns the handler list
        // stored under it. With no serial, no extra handlers are added.
        String seri = getIntent().getStringExtra("param_request_seri");
        if (TextUtils.isEmpty(seri)) {
            return;
        }
        List<OnChatPageEvent> eventList = EventProtocol.INSTANCE.takeEventList(seri);
        if (eventList != null && eventList.size() > 0) {
            mOnChatPageEventList.addAll(eventList);
        }
    }

    private void onObserveVM() {
        getVM().getChatListLiveData().observe(this, list -> {
            //刷新list
            for (UIMessage uiMessage : list) {
                // Hides download messages and every tip variant other than plain tip and zcm_tip:
                // operation_tip and auth_tip are dropped, while tip, zcm_tip and text stay.
                // Matching ignores case because the show type is lower-cased first.
                String showType = uiMessage.getOriMsg().getMsgContent().getShowType().toLowerCase();
                if (showType.equals("zcm_download") ||
                        (showType.contains("tip") &&
                                !showType.equals("tip") &&
                                !showType.equals("zcm_tip"))) {
                    removeMsgList.add(uiMessage);
                }
            }
            // The filter edits the delivered list itself before handing it to the adapter.
            list.removeAll(removeMsgList);
            mAdapter.update(list);
            // Jumps to the newest message only on ordinary updates; during a pull-down history
            // load the list stays where the user is reading.
            if (!mSmartRefreshLayout.isRefreshing()) {
                mContentListView.toLastItem();
            }
            mSmartRefreshLayout.finishRefresh();
            // Emptied so that hidden messages from this update do not carry over into the next
            // one.
            removeMsgList.clear();
        });
        getVM().getShowNetWorkErrorLiveData().observe(this, isShow -> {
            if (isShow) {
                IMLog.log("[ImChatPageActivity.showNetWorkDisabledPrompt]");
                //埋点：网络异常提示展示
                ZCMTrace.trace(pageInfo(), "zcm_im_chat_networkanomaly_show");
                // Old prompt views are cleared first, so repeated true values never stack several
                // prompts.
                imTopPromptLayout.removeAllViews();
                //加载网络的提示布局
                View contentView = mLayoutInflater.inflate(R.layout.common_chat_network_prompt_view, imTopPromptLayout, true);
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //增强对部分情况下无法进入网络设置页面的处理
                        try {
                            // If the wireless settings screen cannot be opened, the general
                            // settings screen is opened instead.
                            ImChatPageActivity.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (Exception exception) {
                            ImChatPageActivity.this.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }
                });
                imTopPromptLayout.setVisibility(View.VISIBLE);
            } else {
                imTopPromptLayout.removeAllViews();
                imTopPromptLayout.setVisibility(View.GONE);
            }

        });
        getVM().getRefreshListLiveData().observe(this, isRefresh -> {
            if (isRefresh) {
                mAdapter.notifyDataSetChanged();
            }
        });
        getVM().getShowDialogLiveData().observe(this, chatDialogBean -> {
            // A bean with no dialog type is ignored; known types are dispatched in showTypeDialog,
            // and other types fall through to its default branch.
            if (chatDialogBean.getDialogType() == null) {
                return;
            }
            showTypeDialog(chatDialogBean);
        });
        getVM().getOtherShowedLastMsgIdLiveData().observe(this, aLong -> {
            long readTime = aLong;
            // The marker only moves forward: with 100 stored, an incoming 90 or 100 is ignored,
            // while 120 is stored and the list is redrawn.
            long oldTime = mAdapter.getOtherShowedLastMsgId();
            if (readTime <= oldTime) {
                return;
            }
            mAdapter.setOtherShowedLastMsgId(aLong);
            mAdapter.notifyDataSetChanged();
        });
        getVM().getUserInfoMutableLiveData().observe(this, userInfo -> {
            //crm title
            mHeadBar.setTitle(userInfo.name);
            mHeadBar.setSubTitle(getString(R.string.crm_name));
            //头像、信息等改变页面
            mFriendInfo.setFriendIcon(userInfo.avatar);
            reDrawPage();
        });
    }

    private void showTypeDialog(ChatDialogBean chatDialogBean) {
        switch (chatDialogBean.getDialogType()) {
            case "show_ppu":
                //PPU掉线dialog
                if (ppuInvalidDialog == null) {
                    ppuInvalidDialog = new PPUInvalidDialog();
                }
                //埋点：IM token失效弹框弹出
                ZCMTrace.trace(pageInfo(), "zcm_im_chat_imtokenfail_show");
                ppuInvalidDialog.show(ImChatPageActivity.this);
                break;
            case "validate_image_dg":
                // For this dialog type the dialog content is cast to a Message before the dialog
                // is built.
                new ValidateImageDialog(this, (Message) chatDialogBean.getDialogContent()).show();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        imTopPromptLayout = findViewById(R.id.im_top_prompt_layout);

        mCustomHeader = new ZcmCustomHeader(this);
        mSmartRefreshLayout.setRefreshHeader(mCustomHeader);
        mContentListView = (IMListView) findViewById(R.id.frag_im_chat_content_list_view);
        mHeadBar = (IMHeadBar) findViewById(R.id.im_headbar);
        mHeadBarRightBtn = (ImageView) findViewById(R.id.im_headbar_right_btn);
        mIMBottomLayout = (IMLinearLayout) findViewById(R.id.im_bottom_layout);
        mImInputOptBar = new ImInputOptBar(this);
        mAdapter = new ImChatContentListViewAdapter(this);
        mChatHeadBarMenu = new ChatHeadrMenu(this,mFriendInfo);
        mLayoutInflater = LayoutInflater.from(this);

        // The input bar fills the width of the bottom layout and takes its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mIMBottomLayout.addView(mImInputOptBar, layoutParams);
        mContentListView.setAdapter(mAdapter);
        // A transparent selector means tapping a message row shows no highlight.
        mContentListView.setSelector(new ColorDrawable(0));
        mHeadBarRightBtn.setOnClickListener(v -> {
            // Offsets are given in dp and converted to pixels; at a density of 2 the menu is shown
            // with fixHeight -10 px and xoff 12 px.
            int fixHeight = -DensityUtil.dip2px(v.getContext(), 5);
            int xoff = DensityUtil.dip2px(v.getContext(), 6);
            mChatHeadBarMenu.show(v, fixHeight, xoff);
        });
    }

    private ImMessageVm getVM() {
        // ViewModelHelper supplies the instance on the first call; later calls reuse the cached
        // field.
        if (mImMessageVm == null) {
            mImMessageVm = ViewModelHelper.getVM(this, ImMessageVm.class);
        }
        return mImMessageVm;
    }

    /**
     * 加载数据，监听事件
     */
    private void initDataAndEvent() {
        if (mFriendInfo != null) {
            // setFriendInfo goes first so that the listener setup, first history page, online
            // check and unread clearing all run against this friend.
            getVM().setFriendInfo(mFriendInfo);
            getVM().initListenerEvent();
            getVM().getFirstPageHistoryMsgs();
            getVM().checkOnline();
            getVM().clearUnread();
        }
        mHeadBar.setOnBackClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置当前聊天页好友id
        IMChatMgr.INSTANCE.setCurChatFriendId(mFriendInfo.getFriendMB());
        this.checkBlock();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //执行chatPageEvent的onActivityResult方法
        exePageOnActivityEvent(requestCode, resultCode, data);
    }

    /**
     * 处理chatPageEventList的onActivityResult事件
     */
    private void exePageOnActivityEvent(int requestCode, int resultCode, Intent data) {
        // Each handler receives the same result, in list order.
        for (OnChatPageEvent event : mOnChatPageEventList) {
            event.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    //index 1-拉黑 2-取消拉黑 3-举报
    @Override
    public void onItemClick(int index) {
        // Block and unblock need both a network connection and an IM login; report needs only a
        // network connection.
        switch (index) {
            case 1:{
                if (!isNetOrIMConnect()) {
                    showFailTip("网络连接失败，拉黑失败");
                    return;
                }
                showBlockSelect();
            }
            break;
            case 2:{
                if (!isNetOrIMConnect()) {
                    showFailTip("网络连接失败，取消拉黑失败");
                    return;
                }
                setUnBlock();
            }
            break;
            case 3:{
                if (!NetworkDetection.getIsConnected(this)) {
                    showFailTip("网络连接失败，举报失败");
                    return;
                }
                gotoReportPage();
                //埋点：crm聊天，右上角item的点击,传 参数report_click
                ZCMTrace.trace(pageInfo(), "zcm_crm_conversation_right_top_click",
                        "report_click");
            }
            break;
        }
    }



    private void showBlockSelect() {
        //埋点：crm聊天，右上角item的点击，传 参数lh_click
        ZCMTrace.trace(pageInfo(), "zcm_crm_conversation_right_top_click",
                "lh_click");
        // Blocking happens only after the user confirms; the negative button just dismisses the
        // alert.
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle("拉黑后，将不再接收对方的消息，也不能向其发送消息");
        builder.setEditable(false);
        builder.setPositiveButton("确定拉黑", (dialog, which) -> setBlock());
        builder.setNegativeButton("暂不拉黑", null);
        IMAlert alert = builder.create();
        alert.show();
    }

    private void setBlock(){
        // The callback result decides the tip and the menu state; the menu switches to blocked
        // only when the error code is 0.
        IMSDKMgr.addBlackListAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new ClientManager.CallBack() {
            public void done(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    showSuccessTip("拉黑成功");
                    mChatHeadBarMenu.setBlockStatus(true);
                } else {
                    showFailTip("拉黑失败");
                }
            }
        });
    }
    public void checkBlock(){
        IMSDKMgr.isBlackedAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new ContactsManager.IsBlackedCb() {
            public void done(int errorCode, String errorMessage, int isBlacked) {
                // Any error is treated as not blocked, so the menu is set to the unblocked state.
                if(errorCode == 0 && isBlacked == 1){
                    mChatHeadBarMenu.setBlockStatus(true);
                }else{
                    mChatHeadBarMenu.setBlockStatus(false);
                }
            }
        });
    }

    private void setUnBlock(){
        IMSDKMgr.deleteBlackListAsync(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), new ClientManager.CallBack() {
            public void done(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    showSuccessTip("解除拉黑成功");
                    mChatHeadBarMenu.setBlockStatus(false);
                } else {
                    showFailTip("解除拉黑失败");
                }
            }
        });
    }
    /**
     * Returns true only when the network is connected and the IM login has succeeded.
     */
    private boolean isNetOrIMConnect() {
        if (!NetworkDetection.getIsConnected(this)) {
            //网络未连接
            return false;
        }
        if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
            //im未连接
            return false;
        }
        return true;
    }

    /**
     * 前往举报页面
     */
    private void gotoReportPage(){
        // The report page receives the report address together with the friend's MB id and source.
        Intent intent = new Intent(this, ChatTousuActivity.class);
        intent.putExtra("ChatTousuActivity.URL", "https://report.example/vote/weiliao/app");
        intent.putExtra("ChatTousuActivity.UID", mFriendInfo.getFriendMB());
        intent.putExtra("ChatTousuActivity.SOURCE", mFriendInfo.getSource());
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IMChatMgr.INSTANCE.clearCurChatFriendId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard of the input bar as the page goes away.
        if (mImInputOptBar != null) {
            mImInputOptBar.hideSoftKeyboard();
        }
    }

    private static synchronized void checkSingleInstance(ImChatPageActivity activity) {
        if (reference != null) {
            ImChatPageActivity chatActivity = reference.get();
            // The previous page is finished only when AndroidUtil.isActive reports it as active.
            if (AndroidUtil.isActive(chatActivity)) {
                chatActivity.finish();
            }
        }
        // The reference is replaced even when there was no previous page.
        reference = new WeakReference<>(activity);
    }

    /************************************************* ChatPage 的实现 *******************************************************/

    @Override
    public List<UIMessage> getMessageList() {
        // Returns the scratch list from the chat-list observer, which is emptied at the end of
        // each update.
        return removeMsgList;
    }

    @Override
    public void registerOnChatPageEvent(OnChatPageEvent event) {
        // Handlers added here also receive onActivityResult through exePageOnActivityEvent.
        mOnChatPageEventList.add(event);
    }

    @Override
    public void add(UIMessage uiMessage) {
    }

    @Override
    public void add(List<? extends UIMessage> uiMessageList) {

    }

    @Override
    public void retractInputOptBar() {
        if (mImInputOptBar != null) {
            mImInputOptBar.hideSoftKeyboard();
        }
    }

    @Override
    public void hideInputOptBar() {

    }

    @Override
    public void showInputOptBar() {

    }

    @Override
    public void setBottomView(View contentView) {

    }

    @Override
    public void setBottomToDefaultView() {

    }

    @Override
    public void showMoreLayout() {

    }

    @Override
    public void reEditMsg(String msg) {

    }

    @Override
    public FriendInfo getFriendInfo() {
        return mFriendInfo;
    }

    @Override
    public void reDrawPage() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTopPromptView(int type) {

    }

    @Override
    public void hideSendMessage() {

    }

    @Override
    public void moveToLastItem() {
        mContentListView.toLastItem();
    }

    @Override
    public void setHeadPortraitJobResumeListener(View.OnClickListener listener) {

    }

    @Override
    public Observable<String> getEb() {
        // A cached EB id is returned at once. Otherwise it is fetched by mapping the MB id and
        // stored back into mFriendInfo, so later calls skip the request.
        String eb = mFriendInfo.getFriendEB();
        if (!CommTools.isUidEmpty(eb)) {
            return Observable.just(eb);
        } else {
            return EbMbHelper.requestSingleMapping(mFriendInfo.getFriendMB(), EbMbHelper.TYPE_MB_2_EB)
                    .flatMap(map -> {
                        String uid = map.get(mFriendInfo.getFriendMB());
                        if (!CommTools.isUidEmpty(uid)) {
                            mFriendInfo.setFriendEB(uid);
                            return Observable.just(uid);
                        } else {
                            // A missing mapping becomes an ErrorResult with code -1, which reaches
                            // subscribers as an error.
                            throw new ErrorResult(-1, "Error for get eb");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo();
    }

    @Override
    public void exchangeWX() {
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onBackClick(View v) {
        // The head-bar back button behaves like the system back key.
        onBackPressed();
    }

    /******************************************** ChatPage 的实现 **************************************************************/


    @Override
    public void setUnfit(boolean unfit) {

    }

    @Override
    public boolean isShowOnlineNotification() {
        return false;
    }
}
