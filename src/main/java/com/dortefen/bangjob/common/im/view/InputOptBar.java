/*
 * Chat input bar that switches between typing and hold-to-talk voice input, opens a grid of extra
 * functions and a quick-reply panel, and sends text, voice, image and job-post messages to the
 * current chat partner. init casts the hosting context to both RxActivity and ChatPage, inflates
 * the layout and registers a page-event listener. That listener sends page-wide touches to the
 * voice recorder and routes activity results by request code to the photo, picture and post
 * handlers. The text watcher's isSendMode flag decides whether the right-hand button sends the
 * typed text or toggles the grid. Grid items are dispatched by their label text to actions behind
 * permission checks. The interview invitation and the AI interview check run asynchronous tasks
 * and show a sheet or dialog depending on the server reply.
 */
package com.dortefen.bangjob.common.im.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.conf.event.BaseOnChatPageEvent;
import com.dortefen.bangjob.common.im.conf.media.PathUtils;
import com.dortefen.bangjob.common.im.conf.media.SoundRecord;
import com.dortefen.bangjob.common.im.conf.media.SoundRecordUtil;
import com.dortefen.bangjob.common.im.conf.socket.FileDisposer;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.InputMoreViewConfig;
import com.dortefen.bangjob.common.im.helper.InputMoreViewConfig.Item;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.reply.ChatReplyFragment;
import com.dortefen.bangjob.common.im.reply.ExpressReplyManagerActivity;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.im.view.task.IMAIInterQuesCheckTask;
import com.dortefen.bangjob.common.im.vo.AIInterviewQuestionCheckVo;
import com.dortefen.bangjob.common.model.config.ConfigUtil;
import com.dortefen.bangjob.job.activity.JobInterDetailActivity;
import com.dortefen.bangjob.job.model.vo.JobInterTipsVo;
import com.dortefen.bangjob.job.proxy.JobInterClickTask;
import com.dortefen.bangjob.job.videointerview.activity.JobCreateMultiInterActivity;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.IOnActivityResultListener;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserConfig;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One instance acts as the click, touch, quick-reply, grid-item and activity-result listener for
 * its own child views, so each callback below first tells apart which view or request code fired
 * it.
 */
public class InputOptBar extends IMLinearLayout implements View.OnClickListener, View.OnTouchListener, ChatReplyFragment.IOnReplyListItemClick, AdapterView.OnItemClickListener, IOnActivityResultListener {

    //拍照
    public static final int TACK_PICTURE = 0;
    //选择图片
    public static final int SELECT_PICTURE = 1;
    /**
     * Request code for an invitation screen; its result only scrolls the chat to the last item. It
     * has to stay distinct from 0, 1, POST_LIST (2) and 1001, because all of them share the switch
     * in the page-event onActivityResult.
     */
    public static final int INVITATION = 3;


    /**
     * This result is not routed through the page-event switch; it comes back through this class's
     * own IOnActivityResultListener.onActivityResult.
     */
    private static final int REQUEST_CODE_MORE_REPLY = 1001;


    /**
     * Passed to the picture picker as the "SIZE" extra. Each returned path is later sent as its
     * own image message.
     */
    private final int MAX_PIC = 8;

    /**
     * The host activity. The constructors cast it to RxActivity, and init casts it to ChatPage, so
     * a host that is not both fails with ClassCastException.
     */
    private RxActivity context;

    /**
     * Target file of the pending camera capture. It is set just before the camera is launched and
     * read and cleared in tackPictureResult, because the result handler gets only the request and
     * result codes, not a path.
     */
    private File tackPictureFile;

    /**
     * Shared by the record button's touch handling and the page-wide touch forwarding in the page
     * event, so both act on the same recording.
     */
    private SoundRecord mRecord;

    private EditText mMessageInputEditText;
    private Button mRecordAudioButton;

    private final int MODE_TEXT_INPUT = 1;
    private final int MODE_AUDIO_INPUT = 2;
    /**
     * True while the edit text holds at least one character. It is flipped only by the text
     * watcher and decides what a click on mShowMoreButton does.
     */
    private boolean isSendMode;
    private TextWatcher textWatcher;
    private LinearLayout mChangeInputButton;
    private LinearLayout mShowReplyButton;
    private IMFrameLayout mShowMoreButton;
    private View mShowMoreWarn;
    private IMGridView mMoreLayout;
    private RelativeLayout mReplyLayout;
    private ChatPage chatPage;

    private MoreViewAdapter moreViewAdapter;

    private InputMoreViewConfig moreViewConfig;
    /**
     * Captured at init and refreshed on the page's onCreate event. The picture, voice, post,
     * invitation and AI-interview paths read it, while text and quick-reply sends fetch
     * chatPage.getFriendInfo() afresh.
     */
    private FriendInfo fridInfo;

    private VideoInviteQuestionDialog questionDialog;


    private PageInfo pageInfo;
    /**
     * Set only by initDiscoveryOptions. It keeps the red dot on the more button hidden and stops
     * the adapter from showing remote mark icons.
     */
    private boolean isBossCommunity = false;

    public InputOptBar(Context context) {
        super(context);

        init((RxActivity) context);
    }

    public InputOptBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init((RxActivity) context);
    }

    public InputOptBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init((RxActivity) context);
    }


    /**
     * chatPage must be assigned before getFriendInfo is called on it. initView wires up listeners
     * that later use mRecord, so the recorder is created first.
     */
    private void init(RxActivity context) {
        this.context = context;
        this.chatPage = (ChatPage) context;
        pageInfo = PageInfo.get(this);
        fridInfo = chatPage.getFriendInfo();
        mRecord = new SoundRecord();
        setOrientation(VERTICAL);
        initView();

        initOnActivityEvent();
    }

    /**
     * The chat page owns these callbacks and calls them during its own lifecycle, touch dispatch
     * and activity results.
     */
    private void initOnActivityEvent() {
        ((ChatPage) context).registerOnChatPageEvent(new BaseOnChatPageEvent() {

            @Override
            public void onCreate(ChatPage chatPage) {
                super.onCreate(chatPage);
                fridInfo = chatPage.getFriendInfo();
            }

            @Override
            public boolean onDispatchTouchEvent(MotionEvent ev) {
                // Every touch on the whole page reaches the recorder here, not only the touches
                // the record button receives, so the recorder can follow a finger that leaves the
                // button.
                SoundRecordUtil.dispatchTouchEvent(ev, mRecord, mRecordAudioButton);
                return false;
            }

            @Override
            public void onDestory(ChatPage chatPage) {
                super.onDestory(chatPage);
                SoundRecordUtil.destory();
            }

            @Override
            public void onActivityResult(ChatPage chatPage, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(chatPage, requestCode, resultCode, data);
                // Request codes that no case matches are ignored here, including
                // REQUEST_CODE_MORE_REPLY, which the other onActivityResult handles.
                switch (requestCode) {
                    case TACK_PICTURE:
                        tackPictureResult(resultCode);
                        break;
                    case SELECT_PICTURE:
                        selectPictureResult(resultCode, data);
                        break;
                    case POST_LIST:
                        selectPostlistItem(resultCode, data);
                        break;
                    case INVITATION:
                        chatPage.moveToLastItem();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Takes off the watcher that initView added; the null check covers a view that was never
        // fully set up.
        if (mMessageInputEditText != null) {
            mMessageInputEditText.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.im_input_opt_bar, this, true);

        // 文本
        mMessageInputEditText = (EditText) findViewById(R.id.common_chat_message_input_edit_text);
        mMessageInputEditText.setOnTouchListener(this);
        // Only afterTextChanged does any work.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" makes the length 1, so the button shows the send icon and isSendMode
                // is true. Deleting back to empty, or setText("") after a send, restores the more
                // icon and sets isSendMode to false.
                if (mMessageInputEditText.getText().length() > 0) {
                    mShowMoreButton.setBackgroundResource(R.drawable.common_chat_send_icon);
                    isSendMode = true;
                } else {
                    mShowMoreButton.setBackgroundResource(R.drawable.common_chat_more_icon);
                    isSendMode = false;
                }
            }
        };
        mMessageInputEditText.addTextChangedListener(textWatcher);
        // 语音录制
        mRecordAudioButton = (Button) findViewById(R.id.common_chat_record_audio_button);
        mRecordAudioButton.setOnTouchListener(this);
        // 切换按钮
        mChangeInputButton = (LinearLayout) findViewById(R.id.common_chat_change_input_button);
        mChangeInputButton.setOnClickListener(this);
        // 显示快速回复
        mShowReplyButton = (LinearLayout) findViewById(R.id.common_chat_show_reply_button);
        mShowReplyButton.setOnClickListener(this);
        // 显示更多功能按钮
        mShowMoreButton = (IMFrameLayout) findViewById(R.id.common_chat_show_more_button);
        mShowMoreButton.setOnClickListener(this);


        moreViewConfig = new InputMoreViewConfig();
        moreViewConfig.init();


        mMoreLayout = (IMGridView) findViewById(R.id.common_chat_more_layout);
        moreViewAdapter = new MoreViewAdapter(moreViewConfig);
        mMoreLayout.setAdapter(moreViewAdapter);
        mMoreLayout.setOnItemClickListener(this);
        // A fully transparent selector, so grid cells show no pressed highlight.
        mMoreLayout.setSelector(new ColorDrawable(0));

        mShowMoreWarn = findViewById(R.id.common_chat_show_more_button_warn);
        setShowMoreWarnVisiable();

        //快速回复
        ChatReplyFragment chatReplyFragment = (ChatReplyFragment) context.getSupportFragmentManager().findFragmentById(R.id.reply_fragment);
        chatReplyFragment.setListener(this);

        mReplyLayout = (RelativeLayout) findViewById(R.id.chat_replay_layout);
    }

    /**
     * Shows the red dot only once per user. The first call with the stored flag false (and not in
     * boss community) shows it and saves true, and every later call hides it. Construction runs
     * the first call, so the next click on the more button hides the dot.
     */
    private void setShowMoreWarnVisiable() {
        boolean once = SpManager.getUserSp().getBoolean("chat_more_red_icon_once", false);
        if (!once && !isBossCommunity) {
            mShowMoreWarn.setVisibility(VISIBLE);
            SpManager.getUserSp().setBoolean("chat_more_red_icon_once", true);
        } else {
            mShowMoreWarn.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_chat_change_input_button:
                IMTrace.trace(pageInfo, "zcm_chat_toggle_click");
                // The current mode is read from the edit text's visibility: visible means text
                // mode, so the click switches to voice.
                if (mMessageInputEditText.getVisibility() == View.VISIBLE) {
                    // 语音类型
                    ZCMTrace.trace(pageInfo, "bjob_lt_yuyin_click");
                    // Audio mode only asks for the microphone permission here, and the views
                    // change later in changeInputModeAudio. The keyboard is hidden whether or not
                    // the permission is granted.
                    changeInputMode(MODE_AUDIO_INPUT);
                    hideSoftKeyboard();
                } else {
                    changeInputMode(MODE_TEXT_INPUT);
                    mMessageInputEditText.requestFocus();
                    showSoftKeyboard();
                }
                // Whichever way the mode changes, the grid and the quick-reply panel are closed
                // and the reply button gets its normal icon back.
                mMoreLayout.setVisibility(GONE);
                if (mReplyLayout.getVisibility() == VISIBLE) {
                    mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
                    mReplyLayout.setVisibility(GONE);
                }
                break;
            case R.id.common_chat_show_more_button:
                // The same button sends while text is present and toggles the function grid
                // otherwise.
                if (isSendMode) {
                    sendTextMessage();
                } else {
                    if (mMoreLayout.getVisibility() == View.VISIBLE) {
                        mMoreLayout.setVisibility(View.GONE);
                    } else {
                        // Opening the grid closes the reply panel and forces text mode, so the
                        // grid is never shown together with the panel or the voice button.
                        if (mReplyLayout.getVisibility() == VISIBLE) {
                            mReplyLayout.setVisibility(GONE);
                            mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
                        }
                        ZCMTrace.trace(pageInfo, "bjob_ltck_jiah_click");
                        mMoreLayout.setVisibility(View.VISIBLE);
                        changeInputMode(MODE_TEXT_INPUT);
                        chatPage.moveToLastItem();
                    }
                    IMTrace.trace(pageInfo, "bjob_lt_more_click");
                    hideSoftKeyboard();
                    // Stores the current time under this key, then recomputes the red dot, which
                    // hides it after its first showing.
                    SpManager.getUserSp().setLong("CHAT_MORE_RED_ICON_EVERYDAY", System.currentTimeMillis());
                    setShowMoreWarnVisiable();
                }
                break;
            case R.id.common_chat_show_reply_button:
                if (mReplyLayout.getVisibility() == GONE) {
                    showQuickReplyLayout(true);
                } else {
                    showQuickReplyLayout(false);
                }
                ZCMTrace.trace(pageInfo, "bjob_lt_kzhf_click");
                break;
            default:
                break;
        }
    }

    /**
     * Opens or closes the quick-reply panel. Opening closes the grid, switches to text mode, swaps
     * the reply icon to a keyboard icon and hides the keyboard. Closing restores the icon and
     * focuses the edit text with the keyboard.
     */
    public void showQuickReplyLayout(boolean show) {
        if (show) {
            if (mMoreLayout.getVisibility() == VISIBLE) {
                mMoreLayout.setVisibility(GONE);
            }
            // This has to come before the panel is made visible: changeInputMode(MODE_TEXT_INPUT)
            // hides a visible reply panel, so calling it afterwards would close the panel again at
            // once.
            changeInputMode(MODE_TEXT_INPUT);
            mReplyLayout.setVisibility(VISIBLE);
            mShowReplyButton.setBackgroundResource(R.drawable.common_chat_text_input_icon);
            hideSoftKeyboard();
            chatPage.moveToLastItem();
        } else {
            mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
            mReplyLayout.setVisibility(GONE);
            mMessageInputEditText.requestFocus();
            showSoftKeyboard();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Called for every touch action, not only the final up.
        v.performClick();
        if (v.getId() == R.id.common_chat_record_audio_button) {
            switch (event.getAction()) {
                // Down starts a recording. Up and cancel both restore the button's look and stop
                // the recorder, unless the recorder reports that the user cancelled.
                case MotionEvent.ACTION_DOWN:
                    startRecordAudio();
                    ZCMTrace.trace(pageInfo, "bjob_lt_azsh_click");
                    break;
                case MotionEvent.ACTION_UP:
                    stopRecordAudio();
                    if (!mRecord.isUserCancelRecord()) {
                        mRecord.stopRecord();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    stopRecordAudio();
                    if (!mRecord.isUserCancelRecord()) {
                        mRecord.stopRecord();
                    }
                    break;
                default:
                    break;

            }
        } else if (v.getId() == R.id.common_chat_message_input_edit_text) {
            // A tap on the edit text closes the grid and the reply panel and scrolls the chat.
            // Returning false below leaves the touch unconsumed, so the edit text still takes
            // focus and opens the keyboard.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mMoreLayout.getVisibility() == View.VISIBLE) {
                    mMoreLayout.setVisibility(View.GONE);
                }
                if (mReplyLayout.getVisibility() == VISIBLE) {//快速回复
                    mReplyLayout.setVisibility(GONE);
                }
                chatPage.moveToLastItem();
            }
        }
        return false;
    }

    @Override
    public void onReplyItemClick(String content) {
        // Empty replies, including an empty selection returned from the reply editor, are dropped
        // without sending.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FriendInfo info = chatPage.getFriendInfo();
        // The chosen reply is sent as it is, and the typed draft is cleared; through the watcher
        // this also puts the button back into more mode.
        mMessageInputEditText.setText("");
        IMMessageMgr.sendIMTextMsg(content, info.getFriendMB(), info.getSource());
        ZCMTrace.trace(pageInfo, "zcm_im_chat_fast_reply_click");
    }

    @Override
    public void onDiyButtonClick() {
        // The editor's pick comes back through onActivityResult with request code 1001 and is sent
        // as a quick reply.
        Intent intent = new Intent(context, ExpressReplyManagerActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_MORE_REPLY);
        IMTrace.trace(pageInfo, "zcm_im_chat_edit_fast_reply_click");
    }

    private void startRecordAudio() {
        // The network check comes before the SD card check, so an offline user sees only the
        // network toast.
        if (!User.getInstance().isOnline()) {
            IMCustomToast.makeText(context, "目前网络不可用，请稍后再试！",
                    IMCustomToast.TYPE_FAIL).show();
            return;
        }

        if (AndroidUtil.isSdcardReady()) {
            // On success the path and the int are handed to sendVoiceMessage as file and duration.
            // Failures do nothing here, because the touch handlers already reset the button.
            mRecord.startRecord(getContext(), true,
                    new SoundRecord.RecordListener() {
                        @Override
                        public void onSucessRecord(final String filePath,
                                                   final int defaultInt) {
                            //回复到主线程中
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    stopRecordAudio();
                                    sendVoiceMessage(filePath, defaultInt);
                                }
                            });
                        }

                        @Override
                        public void onFailedRecord() {
                        }
                    });
            // The button switches to its pressed text and background only when recording actually
            // started.
            mRecordAudioButton.setText(R.string.common_chat_record_audio_up);
            mRecordAudioButton
                    .setBackgroundResource(R.drawable.chat_send_voice_background_pressed);
        } else {
            IMCustomToast.makeText(context, "没有SD卡", IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * 校验录制语音权限
     */
    private void checkRecordAudioPermission() {
        // The switch to audio mode happens asynchronously, only after the permission is granted.
        // If it is denied, the bar stays in text mode and a dialog either opens the system
        // settings (a null view) or shows the missing permission text.
        if (context != null && context instanceof FragmentActivity) {
            ZCMPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermission() {
                @Override
                public void hasPermission() {
                    changeInputModeAudio();
                }

                @Override
                public void noPermission(List<PermissionState> permissions) {
                    PermissionAllowDialog.show(context, v -> {
                        if (v == null) {
                            ZCMPermissions.gotoPermissionSettings(context);
                        } else {
                            IMCustomToast.showAlert(context,ZCMPermissionTextUtils.getPermissionStr(permissions));
                        }
                    },ZCMPermissionTextUtils.getPermissionStr(permissions));
                }
            });
        } else {
            Logger.te("InputOptBar", "context isn't FragmentActivity");
        }
    }

    /**
     * Only restores the button's idle text and background; stopping the recorder is left to the
     * callers.
     */
    private void stopRecordAudio() {
        mRecordAudioButton.setText(R.string.common_chat_record_audio_down);
        mRecordAudioButton
                .setBackgroundResource(R.drawable.chat_send_voice_background_normal);
    }

    /**
     * Needs both storage permissions. The picker is asked for at most MAX_PIC images, and its
     * result returns through the SELECT_PICTURE case to selectPictureResult.
     */
    private void openSelectPicture() {
        if (context != null && context instanceof FragmentActivity) {
            ZCMPermissions.with(context).permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission() {
                    Intent intent = new Intent(context, SelectPictureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("SIZE", MAX_PIC);
                    intent.putExtras(bundle);
                    context.startActivityForResult(intent, SELECT_PICTURE);
                }

                @Override
                public void noPermission(List<PermissionState> permissions) {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "inputoptbarpicture");
                    PermissionAllowDialog.show(context, v -> {
                        if (v == null) {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "inputoptbarpicture");
                            ZCMPermissions.gotoPermissionSettings(context);
                        } else {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "inputoptbarpicture");
                            IMCustomToast.makeText(context,ZCMPermissionTextUtils.getPermissionStr(permissions),IMCustomToast.TYPE_ALERT).show();
                        }
                    },ZCMPermissionTextUtils.getPermissionStr(permissions));
                }
            });
        }
    }

    private void openTackPicture() {
        // Asks for the camera and storage permissions, then creates the image directory and a file
        // named with the current millisecond time plus ".jpg". It launches the camera with a
        // FileProvider URI for that file. If the directory cannot be created, nothing is launched
        // and nothing is shown. Launch exceptions are only traced.
        ZCMPermissions.with(context).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                try {
                    File dir = ConfigUtil.getDir(Config.DIR_IMAGE);
                    if (!dir.exists()) { // 目录不存在，要创建
                        if (!dir.mkdirs()){
                            return;
                        }
                    }
                    File newFile = new File(dir, System.currentTimeMillis() + ".jpg");
                    tackPictureFile = newFile;
                    Intent mIntent;
                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(context, newFile));
                    context.startActivityForResult(mIntent, TACK_PICTURE);
                } catch (ActivityNotFoundException e) {
                    ZCMTrace.trace(pageInfo, "openTackPicture-ActivityNotFoundException");
                } catch (Exception e) {
                    ZCMTrace.trace(pageInfo, "openTackPicture-Exception");
                }
            }

            @Override
            public void noPermission(List<PermissionState> permissions) {
                String permissionStr = ZCMPermissionTextUtils.getPermissionStr(permissions);
                ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "inputoptbarcamera");
                PermissionAllowDialog.show(context, v -> {
                    if (v == null) {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "inputoptbarcamera");
                        ZCMPermissions.gotoPermissionSettings(context);
                    } else {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "inputoptbarcamera");
                        IMCustomToast.makeText(context,permissionStr,IMCustomToast.TYPE_ALERT).show();
                    }
                },permissionStr);
            }
        });
    }


    /**
     * Sends only on RESULT_OK but clears the file in both cases, so a later result without a new
     * capture passes null and sendPictureMessage returns early.
     */
    private void tackPictureResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            IMLog.log("拍照完成，准备发送图片");
            sendPictureMessage(tackPictureFile);
        }
        tackPictureFile = null;
    }

    @SuppressWarnings("unchecked")
    private void selectPictureResult(int resultCode, Intent data) {
        // The picker signals success with its own result code, not RESULT_OK. Three returned
        // paths, for example, produce three separate image messages, each compressed on its own.
        if (resultCode == SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
            List<String> dataList = null;
            if (data != null && data.hasExtra("dataList")) {
                dataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                IMLog.log("选中准备发送的图片：" + dataList);
            }

            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    sendPictureMessage(new File(dataList.get(i)));
                }
            }
        }
    }

    private void selectPostlistItem(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The picked post arrives as the "data" serializable extra; a missing one sends nothing.
        PostInfo postInfo = (PostInfo) data.getSerializableExtra("data");
        if (postInfo == null) {
            return;
        }
        sendPostInfo(postInfo);
    }

    /**
     * Text mode is applied right away. Any other mode only starts the permission request, and the
     * views are changed later in changeInputModeAudio if it is granted.
     */
    private void changeInputMode(int mode) {
        if (mode == MODE_TEXT_INPUT) {
            mChangeInputButton.setVisibility(View.VISIBLE);
            mShowMoreButton.setVisibility(View.VISIBLE);
            mMessageInputEditText.setVisibility(View.VISIBLE);
            mMessageInputEditText.setHint("输入内容...");
            mRecordAudioButton.setVisibility(View.GONE);
            mChangeInputButton.setBackgroundResource(R.drawable.common_chat_audio_icon);
            if (mReplyLayout.getVisibility() == VISIBLE) {//快速回复
                mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
                mReplyLayout.setVisibility(GONE);
            }
        } else {
            checkRecordAudioPermission();
        }
    }

    /**
     * 更改语音输入模式
     */
    private void changeInputModeAudio() {
        // The hint is cleared and the grid closed. isSendMode is not changed, because the edit
        // text keeps its content while hidden.
        mMessageInputEditText.setVisibility(GONE);
        mRecordAudioButton.setVisibility(View.VISIBLE);
        mMessageInputEditText.setHint("");
        mMoreLayout.setVisibility(GONE);
        mChangeInputButton.setBackgroundResource(R.drawable.common_chat_text_input_icon);
    }

    public void showSoftKeyboard() {

        IMLog.log("[ChatActivity.showSoftKeyboard]");
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even when the edit text has not just been tapped.
        inputManager.showSoftInput(mMessageInputEditText, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMessageInputEditText.getWindowToken(), 0);
    }

    /**
     * Clears the field before sending, which through the watcher returns the button to more mode.
     * Empty text shows a failure toast and sends nothing.
     */
    private void sendTextMessage() {
        String textString = mMessageInputEditText.getText().toString();
        if (!StringUtils.isNullOrEmpty(textString)) {
            FriendInfo info = chatPage.getFriendInfo();
            mMessageInputEditText.setText("");
            IMMessageMgr.sendIMTextMsg(textString, info.getFriendMB(), info.getSource());
        } else {
            IMCustomToast.makeText(context, "请输入消息内容", IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * Appends to the current draft and moves the cursor to the end: "hi" plus " there" becomes "hi
     * there" with the selection at 8. Empty input leaves the field and the keyboard untouched.
     */
    public void setInputText(String text) {
        if (!TextUtils.isEmpty(text)) {
            showSoftKeyboard();
            String content = mMessageInputEditText.getText() + text;
            mMessageInputEditText.setText(content);
            mMessageInputEditText.setSelection(content.length());
        }
    }

    public void setChangeInputButtonVisibility(int visibility) {
        mChangeInputButton.setVisibility(visibility);
    }

    public void setInputable(boolean inputable) {
    }

    /**
     * Missing or null files are logged and skipped. Otherwise the image is compressed and copied
     * on the IO scheduler, empty result paths are dropped, and the message is sent on the main
     * thread. Errors end at the SimpleSubscriber.
     */
    public void sendPictureMessage(final File file) {
        IMLog.log("[InputOptBar.sendPictureMessage] toUid : " + fridInfo.getFriendMB());

        if (file == null) {
            IMLog.log("发送图片消息，收到的图片文件为null");
            return;
        }
        if (!file.exists()) {
            IMLog.log("发送图片消息，文件不存在");
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();

        // observeOn moves the compress-and-copy map off the caller's thread, because just(1) emits
        // at once on subscribe.
        Observable.just(1).observeOn(Schedulers.io()).map(new Func1<Integer, String>() {
            @Override
            public String call(Integer integer) {
                return FileDisposer.INSTANCE.compressAndCopyImg(file);
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // An empty path from the compressor ends the chain without a send or a toast.
                return !TextUtils.isEmpty(s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<String>() {
            @Override
            public void call(String s) {
                IMMessageMgr.sendIMImageMsg(PathUtils.getImagePath(s), fridInfo.getFriendMB(), fridInfo.getSource());
            }
        }).subscribe(new SimpleSubscriber());
    }

    public void sendVoiceMessage(String filePath, int duration) {
        IMMessageMgr.sendIMVoiceMsg(filePath, duration, fridInfo.getFriendMB(), fridInfo.getSource());
    }

    /**
     * Only the post id goes on; the proxy builds and sends the message itself.
     */
    public void sendPostInfo(final PostInfo info) {
        if (info == null) {
            return;
        }

        final String metaId = info.getPostId();

        BusinessBehaviorProxy.getInstance().sendPostInfo(chatPage, fridInfo, metaId, pageInfo);
    }

    /**
     * Request code for picking a job post. It is passed to the proxy from the grid's post-invite
     * item and matched in the page-event result switch.
     */
    private final int POST_LIST = 2;

    /**
     * 发送面试邀请
     */
    private void sendInvitation() {
        if (this.context == null) {
            return;
        }
        // The busy state is cleared in onNext, whatever the result, and in onError.
        this.context.setOnBusy(true);
        ZCMTrace.trace(pageInfo, "bjob_ltck_miansyqIcon_click");
        // The friend's eb comes from the chat page's observable and is combined with the friend's
        // referral id for JobInterClickTask. interviewCode "1" opens the invitation sheet, "2"
        // shows the server message and "3" opens the existing interview's detail page; any other
        // code does nothing.
        this.chatPage.getEb().flatMap(new Func1<String, Observable<JobInterTipsVo>>() {
            @Override
            public Observable<JobInterTipsVo> call(String eb) {
                return new JobInterClickTask(eb, IMReferHelper.getReferInfoId(fridInfo.getFriendMB())).exeForObservable();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobInterTipsVo>() {
                    @Override
                    public void onNext(JobInterTipsVo jobInterTipsVo) {
                        if (context == null) {
                            return;
                        }
                        context.setOnBusy(false);
                        if (jobInterTipsVo == null || chatPage == null) {
                            return;
                        }
                        if ("2".equals(jobInterTipsVo.interviewCode)) {
                            ZCMTrace.trace(pageInfo, "zcm_chat_order_inter_error_click");
                            if (!TextUtils.isEmpty(jobInterTipsVo.interviewMsg)) {
                                chatPage.showMsg(jobInterTipsVo.interviewMsg, 3);
                            }
                        } else if ("3".equals(jobInterTipsVo.interviewCode)) {
                            ZCMTrace.trace(pageInfo, "zcm_chat_order_inter_detail_click");


                            JobInterDetailActivity.startJobInterDetailActivity(jobInterTipsVo.interviewId);
                        } else if ("1".equals(jobInterTipsVo.interviewCode)) {//弹出选择框
                            showInterDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (context == null) {
                            return;
                        }
                        context.setOnBusy(false);
                        chatPage.showErrormsg();
                    }
                });
    }

    /**
     * Requires the chat page itself to be an RxActivity, because the sheet needs its fragment
     * manager. Index 0 starts a multi-person video interview with the friend as the only member,
     * and any other index opens the offline invitation. Either choice closes the grid.
     */
    private void showInterDialog() {
        ZCMTrace.trace(pageInfo, "zcm_chat_order_inter_picker_show");
        if (chatPage != null && context != null && chatPage instanceof RxActivity) {
            ActionSheet.createBuilder(chatPage.context(), ((RxActivity) chatPage).getSupportFragmentManager())
                    .setOtherButtonTitles("预约多人视频面试", "邀请线下面试")
                    .setCancelButtonTitle("取消")
                    .setCancelButtonColor("#ff704f")
                    .setCancelableOnTouchOutside(true)
                    .setListener(new IActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(Fragment fragment, int index) {
                            ZCMTrace.trace(pageInfo, "zcm_chat_order_inter_picker_multi_click");
                            if (chatPage == null) {
                                return;
                            }
                            if (index == 0) {
                                ArrayList<JobMemberVo> memberVos = new ArrayList<>();
                                // A single member built from the current friend; noShowClose is
                                // set so that this member is presented without a close control in
                                // the multi-interview screen.
                                JobMemberVo vo = new JobMemberVo();
                                vo.id = fridInfo.getFriendMB();
                                vo.source = "gt";
                                vo.name = fridInfo.getFriendName();
                                vo.userId = fridInfo.getFriendEB();
                                vo.avatar = fridInfo.getFriendIcon();
                                vo.noShowClose = true;
                                vo.obj = fridInfo;
                                memberVos.add(vo);
                                JobCreateMultiInterActivity.startCreateMultiInterActivity(chatPage.context(), memberVos);
                            } else {
                                ZCMTrace.trace(pageInfo, "zcm_chat_order_inter_picker_offline_click");
                                BusinessBehaviorProxy.getInstance().openSendInvitationActivity(context, fridInfo);
                            }
                            mMoreLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onDismiss(Fragment fragment, boolean actively) {

                        }
                    }).show();
        }
    }

    /**
     * 收起更多列表
     */
    public void retractInputOptBar() {
        // Closes the keyboard and the grid but leaves the reply panel and the input mode as they
        // are.
        hideSoftKeyboard();
        mMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Unlike the more button click, this opens the grid without closing the reply panel or
     * changing the input mode.
     */
    public void showMoreLayout() {
        SpManager.getUserSp().setLong("CHAT_MORE_RED_ICON_EVERYDAY", System.currentTimeMillis());
        mMoreLayout.setVisibility(View.VISIBLE);
        setShowMoreWarnVisiable();
    }

    public void hideInputSendMessage() {
        // Replaces the adapter's list with whatever removeSendMessage returns.
        moreViewAdapter.setMoreViewList(moreViewConfig.removeSendMessage());
    }

    /**
     * 初始化IM发现入口的更多选项，调用该方法后更多列表发生改变
     */
    public void initDiscoveryOptions() {
        // Switches the grid to the discovery item set, hides the quick-reply button and marks boss
        // community. The final call then hides the red dot.
        if (moreViewConfig == null) {
            moreViewConfig = new InputMoreViewConfig();
        }
        moreViewConfig.initDiscoveryOptions();
        moreViewAdapter.setMoreViewList(moreViewConfig.getList());
        mShowReplyButton.setVisibility(View.GONE);
        isBossCommunity = true;
        setShowMoreWarnVisiable();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are picked by label text, so a label in InputMoreViewConfig has to match one of
        // the case strings exactly; a label with no match does nothing.
        if (moreViewAdapter.getItem(position) == null) {
            return;
        }
        if (!(moreViewAdapter.getItem(position) instanceof Item)) {
            return;
        }

        String itemText = ((Item) moreViewAdapter.getItem(position)).getText();

        switch (itemText) {


            case "神奇面试间":
                getAIInterviewCheckData();
                break;
            case "职位邀请":
                IMTrace.trace(pageInfo, "zcm_chat_sendposition_click");
                BusinessBehaviorProxy.getInstance().doOnSendJobInfoClickListener(pageInfo, context, POST_LIST, mMoreLayout);
                break;
            case "图片":

                IMTrace.trace(pageInfo, "zcm_chat_image_click");
                ZCMTrace.trace(pageInfo, "bjob_chat_tool_send_pic_btn_click");
                // The picture and camera items both need the SD card; without it they show a toast
                // and leave the grid open.
                if (!AndroidUtil.isSdcardReady()) {
                    IMCustomToast.makeText(context, "没有SD卡", IMCustomToast.TYPE_SUCCESS)
                            .show();
                    return;
                }
                // The grid closes right after the permission request starts, before the picker
                // opens.
                openSelectPicture();
                mMoreLayout.setVisibility(View.GONE);
                break;
            case "拍照":
                IMTrace.trace(pageInfo, "zcm_chat_carmera_click");
                ZCMTrace.trace(pageInfo, "bjob_chat_tool_take_photo_btn_click");
                if (!AndroidUtil.isSdcardReady()) {
                    IMCustomToast.makeText(context, "没有SD卡", IMCustomToast.TYPE_SUCCESS)
                            .show();
                    return;
                }
                openTackPicture();
                break;
            // Opens the AI reply settings through an ARouter path; this trace uses the chat page's
            // page info instead of the bar's own.
            case "智能回复": {//智能回复工具栏点击
                //进入智能回复
                ARouter.getInstance().build("/bangjob/ai_hr_setting_activity")
                        .navigation(context);
                ZCMTrace.trace(chatPage.getPageInfo(), "job_im_aihr_funtool_btn_click");
                break;
            }
            case "视频面试":
                openVideoOnChat();
                break;
            case "预约面试":
                IMTrace.trace(pageInfo, "zcm_chat_inviteinterview_click");
                // Only the interview-booking item is guarded against quick repeated taps, which
                // would otherwise start several invitation requests.
                if (AndroidUtil.isFastClick()) {//添加防重点逻辑
                    return;
                }
                sendInvitation();
                break;
        }
    }

    /**
     * 打开视频面试
     */
    private void openVideoOnChat() {
        // The video interview needs both the camera and the microphone; if either is denied, the
        // same settings-or-toast dialog is shown.
        ZCMPermissions.with(context).permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).request(new OnPermission() {
            @Override
            public void hasPermission() {
                IMTrace.trace(pageInfo, "bjob_chat_video_icon_click");
                IMChatHelper.openVideoOnChatPage(InputOptBar.this.chatPage, fridInfo);
            }

            @Override
            public void noPermission(List<PermissionState> permissions) {
                String permissionStr = ZCMPermissionTextUtils.getPermissionStr(permissions);
                PermissionAllowDialog.show(context, v -> {
                    if (v == null) {
                        ZCMPermissions.gotoPermissionSettings(context);
                    } else {
                        IMCustomToast.showAlert(context,permissionStr);
                    }
                },permissionStr);
            }
        });
    }

    /**
     * 处理快速回复编辑页返回的结果
     */
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Claims request 1001 whatever the result code by returning true. Only RESULT_OK sends the
        // selected reply, through onReplyItemClick, which ignores an empty selection. All other
        // codes return false, leaving them to other listeners.
        if (requestCode == REQUEST_CODE_MORE_REPLY) {
            if (resultCode == Activity.RESULT_OK) {
                onReplyItemClick(ExpressReplyManagerActivity.getSelectData(data));
            }
            return true;
        }
        return false;
    }


    /**
     * Grid adapter over the config's items. iconMap maps an item label to a remote mark image URL
     * that replaces the local warn dot.
     */
    private class MoreViewAdapter extends BaseAdapter {

        private List<Item> list = null;
        private Map<String, String> iconMap = new HashMap<>();

        public MoreViewAdapter(InputMoreViewConfig config) {
            list = config.getList();
            initIconUrl();
        }

        /**
         * Builds iconMap once, at construction. An item labelled X gets an entry when a user mark
         * has title X, showmark 1 and a non-empty URL; a mark with showmark 0 is skipped. Lists
         * set later reuse this map by label and do not rebuild it.
         */
        private void initIconUrl() {
            JobUserInfo info = JobUserInfo.getInstance();
            if (info == null) {
                return;
            }
            if (info.getMarklist() == null || info.getMarklist().size() <= 0) {
                return;
            }
            List<Item> list = this.list;
            if (list == null || list.size() <= 0) {
                return;
            }
            for (InputMoreViewConfig.Item item : this.list) {
                for (UserConfig.ChatFunctionMark mark : info.getMarklist()) {
                    if (!TextUtils.isEmpty(item.getText()) && item.getText().equals(mark.getTitle())) {
                        if (mark.getShowmark() == 1 && !TextUtils.isEmpty(mark.getMarkurl())) {
                            iconMap.put(item.getText(), mark.getMarkurl());
                        }
                    }
                }
            }
        }

        public void setMoreViewList(List<Item> list) {
            // Swapping the list and notifying makes the grid rebuild its cells from the new items.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, and every visible field is set again below so no state
            // carries over from the cell's previous item.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.im_input_opt_bar_more_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.common_chat_textview);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.common_chat_imviewview);
            View warn = convertView.findViewById(R.id.common_chat_warn);
            SimpleDraweeView iconView = convertView.findViewById(R.id.common_chat_icon);

            Item item = list.get(position);
            textView.setText(item.getText());
            imageView.setImageResource(item.getIcon());

            // A remote mark icon wins over the local warn dot. In boss community remote icons are
            // ignored, and only the item's own warn flag controls the dot.
            if (!isBossCommunity && iconMap.containsKey(item.getText())) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageURI(Uri.parse(iconMap.get(item.getText())));
                warn.setVisibility(GONE);
            } else {
                iconView.setVisibility(GONE);
                if (item.isWarn()) {
                    warn.setVisibility(VISIBLE);
                } else {
                    warn.setVisibility(GONE);
                }
            }
            return convertView;
        }
    }

    /**
     * The AI interview room invitation, asked for from outside the bar's more panel.
     */
    public void sendAiVideoInvite() {
        getAIInterviewCheckData();
    }

    /**
     * 神奇面试间检查，通过后弹出面试问题弹窗
     */
    private void getAIInterviewCheckData() {

        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }

        if (fridInfo == null || TextUtils.isEmpty(fridInfo.getFriendMB())) {
            return;
        }

        String referInfoId = IMReferHelper.getReferInfoId(fridInfo.getFriendMB());
        if (TextUtils.isEmpty(referInfoId)) {
            referInfoId = "-1";
        }
        Subscription subscription = new IMAIInterQuesCheckTask(referInfoId)
                .exeForObservable()
                .subscribe(
                        new SimpleSubscriber<AIInterviewQuestionCheckVo>() {
                            @Override
                            public void onNext(AIInterviewQuestionCheckVo data) {
                                super.onNext(data);

                                if (context != null && data != null) {
                                    questionDialog = new VideoInviteQuestionDialog(context, data, fridInfo.getFriendEB());
                                    questionDialog.show();
                                }
                            }


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (context != null && e != null) {
                                    // Only an ErrorResult's message is shown; any other error, or
                                    // an empty message, falls back to the fixed
                                    // service-unavailable text.
                                    String text = e instanceof ErrorResult ? e.getMessage() : "";
                                    if (TextUtils.isEmpty(text)) {
                                        text = "当前职位暂不支持使用该服务";
                                    }
                                    IMCustomToast.showFail(context, text);
                                }
                            }
                        });

        context.addSubscription(subscription);

    }

}
