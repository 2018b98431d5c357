/*
 * A chat input bar that lets the user type and send text, hold a button to record and send voice,
 * tap quick-reply phrases, and open a grid of extra actions (job invitation, interview booking,
 * video call, gallery, camera, smart-reply settings). Construction casts the host Context to an
 * Activity that is also a ChatPage, caches its page info and friend info, inflates the layout,
 * wires listeners, and registers a chat-page event callback. Camera, gallery, post-list and
 * invitation results come back through that callback, while edited quick replies return through
 * this view's own onActivityResult. The visibility of the edit text versus the record button acts
 * as the text/audio mode flag. The reply panel and the more grid close each other. Outgoing
 * messages go to IMMessageMgr with the friend's MB and source, and pictures are compressed on an
 * IO thread first.
 */
package com.dortefen.bangjob.common.im.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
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
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.reply.ChatReplyFragment;
import com.dortefen.bangjob.common.im.reply.ExpressReplyManagerActivity;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.model.config.ConfigUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.IOnActivityResultListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * input输入框
 */
public class InputOptBarQuickHandler extends IMLinearLayout implements View.OnClickListener, View.OnTouchListener, ChatReplyFragment.IOnReplyListItemClick,AdapterView.OnItemClickListener ,IOnActivityResultListener{

    /**
     * Passed as the "SIZE" extra to SelectPictureActivity, so a single gallery pick is capped at
     * this count.
     */
    private final int MAX_PIC = 8; // 最大可选8张
    /**
     * Request code whose result is read as a chosen PostInfo in the chat-page result switch. Codes
     * 0 to 3 share that one switch, so they must stay distinct.
     */
    private final int POST_LIST = 2;
    /**
     * Request code for the camera intent. Its result sends the file remembered in tackPictureFile.
     */
    public static final int TACK_PICTURE = 0;
    /**
     * Request code for SelectPictureActivity. Its result is parsed by selectPictureResult.
     */
    public static final int SELECT_PICTURE = 1;
    /**
     * Request code whose result only scrolls the chat to its last item.
     */
    public static final int INVITATION = 3;
    /**
     * Mode constants for changeInputMode. Any value other than MODE_TEXT_INPUT takes the
     * audio-permission path.
     */
    private final int MODE_TEXT_INPUT = 1; //输入模式文字模式
    private final int MODE_AUDIO_INPUT = 2; //输入模式语音模式
    /**
     * Hidden whenever the input mode is toggled, the reply panel opens, the edit text is touched,
     * or a picture pick or interview invitation starts.
     */
    private IMGridView mMoreLayout; // 更多次级菜单
    private LinearLayout mShowReplyButton;
    /**
     * Clicking this button sends the typed text (see onClick). It is made visible again each time
     * text mode is selected.
     */
    private IMFrameLayout mShowMoreButton; // 显示/隐藏更多次级菜单按钮
    private EditText mMessageInputEditText; // 用户输入的消息内容
    private Button mRecordAudioButton; // 录音按钮
    /**
     * Kept as a field so onDetachedFromWindow can remove the same instance that initView added.
     * All of its callbacks are empty.
     */
    private TextWatcher textWatcher;
    private MoreViewAdapter moreViewAdapter;
    /**
     * Shown only while moreViewConfig.hasWarn() is true when initView runs.
     */
    private View mShowMoreWarn;
    /**
     * Set just before the camera is launched and cleared in tackPictureResult whatever the result.
     * A second launch before a result overwrites it.
     */
    private File tackPictureFile;//拍照生成照片文件
    /**
     * The host. init casts it to ChatPage, initView to BaseActivity, and the permission helpers to
     * FragmentActivity or BaseActivity.
     */
    private Activity context;               //Activity环境
    private ChatPage chatPage;
    /**
     * One recorder per bar. The same instance is handed to SoundRecordUtil for page-level touch
     * events, so both paths act on one recording.
     */
    private SoundRecord mRecord; // 语音录制封装类
    private RelativeLayout mReplyLayout;
    /**
     * Cached at init and refreshed on the page's onCreate event. The picture, voice, post and
     * invitation paths use this cache, while the text and quick-reply sends re-read
     * chatPage.getFriendInfo().
     */
    private FriendInfo fridInfo;            //对方用户身份信息
    private InputMoreViewConfig moreViewConfig;
    private PageInfo pageInfo;
    /**
     * Handled by this view's own onActivityResult rather than by the chat-page event switch.
     */
    private static final int REQUEST_CODE_MORE_REPLY = 1001; // Activity Result 跳转到编辑常用语

    /**
     * Every constructor casts the Context to Activity, and init then to ChatPage. The view can
     * only be inflated inside such an activity, or a ClassCastException is thrown.
     */
    public InputOptBarQuickHandler(Context context) {
        super(context);
        this.init((Activity) context);
    }

    public InputOptBarQuickHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init((Activity) context);
    }

    public InputOptBarQuickHandler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init((Activity) context);
    }

    /**
     * context and chatPage are set before initView because inflation and the reply-fragment lookup
     * use them. The page event callback is registered last so the views it touches already exist.
     */
    private void init(Activity context) {
        this.context = context;
        chatPage = (ChatPage) context;
        pageInfo = chatPage.getPageInfo();
        fridInfo = chatPage.getFriendInfo();
        this.mRecord = new SoundRecord();//给聊天页面设置录音对象
        this.setOrientation(LinearLayout.VERTICAL);
        this.initView();
        this.initOnActivityEvent();//初始化Activity事件监听
    }

    /**
     * Hooks the bar into the chat page's lifecycle: friend refresh on create, touch forwarding,
     * recorder release on destroy, and result dispatch.
     */
    private void initOnActivityEvent() {
        chatPage.registerOnChatPageEvent(new BaseOnChatPageEvent() {

            @Override
            public void onCreate(ChatPage chatPage) {
                // Replaces the friend info cached at init, which the later picture, voice and post
                // sends rely on.
                fridInfo = chatPage.getFriendInfo();
            }

            // Every touch on the page is forwarded together with the recorder and record button,
            // so a gesture ending away from the button can still be handled.
            @Override
            public boolean onDispatchTouchEvent(MotionEvent ev) {
                //finger up or cancel ,then stop recording voice
                SoundRecordUtil.dispatchTouchEvent(ev,mRecord,mRecordAudioButton);
                return false;
            }

            @Override
            public void onDestory(ChatPage chatPage) {
                super.onDestory(chatPage);
                // Releases the shared recording utility when the page is destroyed.
                SoundRecordUtil.destory();
            }

            @Override
            public void onActivityResult(ChatPage chatPage, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(chatPage, requestCode, resultCode, data);
                // Result codes not listed here, such as REQUEST_CODE_MORE_REPLY, fall through
                // without action.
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
        // Detaching removes the watcher so the edit text keeps no listener from a view that has
        // left the window.
        if (mMessageInputEditText != null) {
            mMessageInputEditText.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout directly into this LinearLayout (attachToRoot is true) and then wires
     * the edit text, record button, reply button, more button and more grid to this object's
     * listeners.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.im_input_opt_bar_quick_handler, this, true);
        this.mMessageInputEditText = findViewById(R.id.common_chat_message_input_edit_text);
        this.mMessageInputEditText.setOnTouchListener(this);
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };
        this.mMessageInputEditText.addTextChangedListener(this.textWatcher);
        this.mRecordAudioButton = findViewById(R.id.common_chat_record_audio_button);
        this.mRecordAudioButton.setOnTouchListener(this);
        this.mShowReplyButton = findViewById(R.id.common_chat_show_reply_button);
        this.mShowReplyButton.setOnClickListener(this);
        this.mShowMoreButton = findViewById(R.id.common_chat_show_more_button);
        this.mShowMoreButton.setOnClickListener(this);
        // The config provides the grid items and the warn flag, so it must be initialised before
        // the adapter and setShowMoreWarnVisiable read it.
        moreViewConfig = new InputMoreViewConfig();
        moreViewConfig.init();
        mMoreLayout = findViewById(R.id.common_chat_more_layout);
        mMoreLayout.setAdapter(moreViewAdapter = new MoreViewAdapter(moreViewConfig));
        mMoreLayout.setOnItemClickListener(this);
        // A transparent colour (0) as selector removes the grid's pressed highlight.
        mMoreLayout.setSelector(new ColorDrawable(0));
        mShowMoreWarn = findViewById(R.id.common_chat_show_more_button_warn);
        setShowMoreWarnVisiable();
        //快捷回复
        FragmentManager fm = ((BaseActivity) this.context).getSupportFragmentManager();
        ChatReplyFragment replyFragment = (ChatReplyFragment) fm.findFragmentById(R.id.reply_fragment);
        replyFragment.setListener(this);
        mReplyLayout = findViewById(R.id.chat_replay_layout);
    }

    private void setShowMoreWarnVisiable() {
        if(moreViewConfig.hasWarn()){
            mShowMoreWarn.setVisibility(View.VISIBLE);
        }else{
            mShowMoreWarn.setVisibility(View.GONE);
        }
    }

    public void setInputable(boolean isInputable) {
    }


    /**
     * Handles the more button, the input-mode toggle and the reply toggle by view id, then records
     * a second trace for the reply button. For example, tapping the reply button while the panel
     * is GONE opens it and logs the keyboard-button trace.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_chat_show_more_button) {
            sendTextMessage();
            ZCMTrace.trace(pageInfo, "zcm_im_fastHandle_common_message_button_click");
        } else if (id == R.id.common_chat_change_input_button) {//切换输入模式
            IMTrace.trace(pageInfo, "zcm_chat_toggle_click");
            // A visible edit text means text mode, so the toggle switches to audio; otherwise it
            // switches back to text.
            if (this.mMessageInputEditText.getVisibility() == View.VISIBLE) {//如果输入框是显示的，切换至语音输入模式
                ZCMTrace.trace(pageInfo, "bjob_lt_yuyin_click");
                // The audio switch is not immediate. changeInputMode asks for the record
                // permission, and the views swap only when it is granted, so the keyboard is
                // hidden even if the user denies.
                this.changeInputMode(MODE_AUDIO_INPUT);
                this.hideSoftKeyboard();
            } else {//切换至文本输入模式
                this.changeInputMode(MODE_TEXT_INPUT);
                this.mMessageInputEditText.requestFocus();
                this.showSoftKeyboard();
            }
            //语音按钮按时隐藏更多数
            this.mMoreLayout.setVisibility(View.GONE);

            // Leaving either mode closes the reply panel and restores its button icon.
            if (mReplyLayout.getVisibility() == View.VISIBLE) {
                mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
                mReplyLayout.setVisibility(View.GONE);
            }

        } else if (id == R.id.common_chat_show_reply_button) {
            if(mReplyLayout.getVisibility()==View.GONE){
                showQuickReplyLayout(true);
            }else{
                showQuickReplyLayout(false);
            }
        }

        switch (v.getId()){
            case R.id.common_chat_show_reply_button:
                ZCMTrace.trace(pageInfo, "zcm_im_fastHandle_keyboard_button_click");
                break;
        }
    }

    /**
     * Opens or closes the quick-reply panel. When opening, text mode is forced before the panel is
     * shown, because changeInputMode hides a visible reply panel; reversing these two steps would
     * close the panel straight away.
     */
    public void showQuickReplyLayout(boolean show) {
        if (show) {
            if (mMoreLayout.getVisibility() == View.VISIBLE) {
                mMoreLayout.setVisibility(View.GONE);
            }
            changeInputMode(MODE_TEXT_INPUT);
            mReplyLayout.setVisibility(View.VISIBLE);
            mShowReplyButton.setBackgroundResource(R.drawable.common_chat_text_input_icon);
            // The keyboard is hidden so the reply panel takes its place, and the list scrolls to
            // the latest message.
            hideSoftKeyboard();
            chatPage.moveToLastItem();
        } else {
            // Closing restores the reply icon and hands the focus and keyboard back to the edit
            // text.
            mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
            mReplyLayout.setVisibility(View.GONE);
            mMessageInputEditText.requestFocus();
            showSoftKeyboard();
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the edit text still handles focus and cursor
     * and the button keeps its default touch behaviour. performClick is still called on every
     * event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.performClick();
        if(view.getId() == R.id.common_chat_record_audio_button) {
            switch (motionEvent.getAction()) {
                // Press starts recording. Release and cancel both reset the button and then stop
                // the recorder, unless the user has already cancelled the recording.
                case MotionEvent.ACTION_DOWN:
                    this.startRecordAudio();
                    break;
                case MotionEvent.ACTION_UP:
                    this.stopRecordAudio();
                    // When the recording was cancelled by the user, stopRecord is not called here,
                    // so no voice message results from this gesture.
                    if (!mRecord.isUserCancelRecord()) {
                        mRecord.stopRecord();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.stopRecordAudio();
                    if (!mRecord.isUserCancelRecord()) {
                        mRecord.stopRecord();
                    }
                    break;
            }
        }else {
            // A press on the edit text closes both the more grid and the reply panel before the
            // keyboard appears, and scrolls the chat to the last item.
            if (view.getId() == R.id.common_chat_message_input_edit_text) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mMoreLayout.getVisibility() == View.VISIBLE) {
                        mMoreLayout.setVisibility(View.GONE);
                    }
                    if (mReplyLayout.getVisibility() == View.VISIBLE) {
                        mReplyLayout.setVisibility(View.GONE);
                    }
                    chatPage.moveToLastItem();
                    //聊天窗口快捷回复  文字输入框点击
                    ZCMTrace.trace(pageInfo, "zcm_im_fastHandle_textview_click");
                }
            }
        }

        return false;
    }

    /**
     * Sends the tapped phrase at once as a text message. An empty phrase is ignored, and nothing
     * is sent when the page has no friend info. The edit text is cleared even though its content
     * is not what is sent.
     */
    @Override
    public void onReplyItemClick(String content) {

        if (TextUtils.isEmpty(content)) {
            return;
        }

        FriendInfo friendInfo = chatPage.getFriendInfo();
        if (friendInfo != null) {
            this.mMessageInputEditText.setText("");
            IMMessageMgr.sendIMTextMsg(content, friendInfo.getFriendMB(), friendInfo.getSource());
            ZCMTrace.trace(pageInfo, "zcm_im_fastHandle_common_message_click");
        }
    }

    /**
     * Opens the phrase editor. Its result returns through this view's onActivityResult with
     * REQUEST_CODE_MORE_REPLY.
     */
    @Override
    public void onDiyButtonClick() {
        Intent intent = new Intent(context, ExpressReplyManagerActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_MORE_REPLY);
        IMTrace.trace(pageInfo,"zcm_im_chat_edit_fast_reply_click");
    }

    /**
     * 开始录制语音
     */
    private void startRecordAudio() {
        // When the user is offline, a toast is shown and recording never starts, so the button
        // keeps its normal label.
        if (!User.getInstance().isOnline()) {
            IMCustomToast.makeText(this.context, "目前网络不可用，请稍后再试！", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        if (AndroidUtil.isSdcardReady()) {
            // On success, post moves the button reset and the voice send onto the view's UI
            // thread. The failure callback does nothing, so the button is reset only by the touch
            // handler.
            this.mRecord.startRecord(this.getContext(), true, new SoundRecord.RecordListener() {
                public void onSucessRecord(final String filePath, final int duration) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            stopRecordAudio();
                            sendVoiceMessage(filePath, duration);//发送语音消息
                        }
                    });
                }

                public void onFailedRecord() {
                }
            });
            // Pressed label and background while recording. stopRecordAudio restores the normal
            // pair.
            this.mRecordAudioButton.setText(R.string.common_chat_record_audio_up);
            this.mRecordAudioButton.setBackgroundResource(R.drawable.chat_send_voice_background_pressed);
        } else {
            IMCustomToast.makeText(this.context, "没有SD卡", IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * Requests RECORD_AUDIO and switches to audio mode only on grant. When the host is not a
     * FragmentActivity it only logs, and the bar stays in text mode.
     */
    private void checkRecordAudioPermission() {
        if (this.context!=null && this.context instanceof FragmentActivity) {
            ZCMPermissions.with((FragmentActivity) this.context)
                    .permission(android.Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            changeInputModeAudio();
                        }

                        @Override
                        public void noPermission(List<PermissionState> deniedPermissions) {
                            PermissionAllowDialog.PermissionAllowDialogCallBack callBack = new PermissionAllowDialog.PermissionAllowDialogCallBack() {
                                @Override
                                public void goToSettings(View v) {
                                    // A null view from the dialog opens the system permission
                                    // settings. A non-null view shows an alert listing the denied
                                    // permissions.
                                    if (v == null) {
                                        ZCMPermissions.gotoPermissionSettings(context);
                                    }else{
                                        IMCustomToast.showAlert(context,ZCMPermissionTextUtils.getPermissionStr(deniedPermissions));

                                    }
                                }
                            };
                            PermissionAllowDialog.show(context, callBack, ZCMPermissionTextUtils.getPermissionStr(deniedPermissions));

                        }
                    });

        }else{
            Logger.te("InputOptBar","context isn't FragmentActivity");
        }
    }

    /**
     * 停止录制或者播放语音
     */
    private void stopRecordAudio() {
        this.mRecordAudioButton.setText(R.string.common_chat_record_audio_down);
        this.mRecordAudioButton.setBackgroundResource(R.drawable.chat_send_voice_background_normal);
    }

    /**
     * 打开选择照片窗口
     */
    private void openSelectPicture() {
        if (this.context!=null && this.context instanceof FragmentActivity) {
            ZCMPermissions.with((FragmentActivity) this.context)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            Intent pictureIntent = new Intent(context, SelectPictureActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("SIZE", MAX_PIC);
                            pictureIntent.putExtras(bundle);
                            ((BaseActivity) context).startActivityForResult(pictureIntent, SELECT_PICTURE);
                        }

                        @Override
                        public void noPermission(List<PermissionState> deniedPermissions) {
                            // The "inputoptbarpicture" tag separates these permission traces from
                            // the camera path, which uses "inputoptbarcamera".
                            ZCMTrace.trace(pageInfo, "dev_zcm_permission_dialog_show_storage", "inputoptbarpicture");
                            PermissionAllowDialog.PermissionAllowDialogCallBack callBack = new PermissionAllowDialog.PermissionAllowDialogCallBack() {
                                @Override
                                public void goToSettings(View v) {
                                    if (v == null) {
                                        ZCMTrace.trace(pageInfo, "dev_zcm_permission_dialog_gosetting_storage", "inputoptbarpicture");
                                        ZCMPermissions.gotoPermissionSettings(context);
                                    }else{
                                        ZCMTrace.trace(pageInfo, "dev_zcm_permission_dialog_cancel_storage","inputoptbarpicture");
                                        // no permissions
                                        IMCustomToast.makeText(context, ZCMPermissionTextUtils.getPermissionStr(deniedPermissions), IMCustomToast.TYPE_ALERT).show();
                                    }
                                }
                            };
                            PermissionAllowDialog.show(context, callBack, ZCMPermissionTextUtils.getPermissionStr(deniedPermissions));
                        }
                    });
        }
    }


    /**
     * 打开拍照窗口
     */
    private void openTackPicture() {
        // Requests camera and storage, then starts the camera writing into a fresh file. If the
        // image folder is missing and cannot be created, it returns silently without opening the
        // camera.
        ZCMPermissions.with((BaseActivity) this.context)
                .permission(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        try {
                            File cameraFolder = ConfigUtil.getDir(Config.DIR_IMAGE);
                            if (!cameraFolder.exists()) {
                                boolean isSuccess = cameraFolder.mkdirs();
                                if (!isSuccess) {
                                    return;
                                }
                            }
                            // The file is named after the current millisecond time, for example
                            // <millis>.jpg, and is stored in tackPictureFile before the launch so
                            // that tackPictureResult can find it.
                            File cameraFile = new File(cameraFolder, String.valueOf(System.currentTimeMillis()) + ".jpg");
                            tackPictureFile = cameraFile;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The FileProvider URI goes to EXTRA_OUTPUT, so the camera writes the
                            // full image into that file instead of returning it in the result
                            // intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(context, cameraFile));
                            ((BaseActivity) InputOptBarQuickHandler.this.context).startActivityForResult(intent, TACK_PICTURE);
                        } catch (ActivityNotFoundException e) {
                            ZCMTrace.trace(pageInfo, "openTackPicture-ActivityNotFoundException");
                        } catch (Exception e) {
                            ZCMTrace.trace(pageInfo, "openTackPicture-Exception");
                        }
                    }

                    @Override
                    public void noPermission(List<PermissionState> deniedPermissions) {
                        // Computed once and reused by both the dialog text and the fallback toast.
                        String permissionStr = ZCMPermissionTextUtils.getPermissionStr(deniedPermissions);
                        ZCMTrace.trace(pageInfo, "dev_zcm_permission_dialog_show_storage", "inputoptbarcamera");
                        PermissionAllowDialog.PermissionAllowDialogCallBack callBack = new PermissionAllowDialog.PermissionAllowDialogCallBack() {
                            @Override
                            public void goToSettings(View v) {
                                if (v == null) {
                                    ZCMTrace.trace(pageInfo, "dev_zcm_permission_dialog_gosetting_storage", "inputoptbarcamera");
                                    ZCMPermissions.gotoPermissionSettings(context);
                                } else {
                                    ZCMTrace.trace(pageInfo, "dev_zcm_permission_dialog_cancel_storage", "inputoptbarcamera");
                                    // no permissions
                                    IMCustomToast.makeText(context, permissionStr, IMCustomToast.TYPE_ALERT).show();
                                }
                            }
                        };
                        PermissionAllowDialog.show(context, callBack, permissionStr);
                    }
                });

    }

    /**
     * 拍照完成，发送图片
     *
     * @param resultCode
     */
    private void tackPictureResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            IMLog.log("拍照完成，准备发送图片");
            this.sendPictureMessage(this.tackPictureFile);
        }
        this.tackPictureFile = null;
    }

    /**
     * 选择照片完成，处理选中的照片
     *
     * @param data
     */
    private void selectPictureResult(int resultCode, Intent data) {
        if (resultCode == SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
            String[] pictureArray = null;
            if (data != null && data.hasExtra("dataList")) {
                @SuppressWarnings("unchecked")
                List<String> picturePathList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                IMLog.log("选中准备发送的图片：" + picturePathList);
                if (picturePathList != null) {
                    pictureArray = new String[picturePathList.size()];
                    picturePathList.toArray(pictureArray);
                }
            }
            // Each path starts its own compress-and-send chain, so picking 3 images makes 3
            // separate sendPictureMessage calls. A missing or null list sends nothing.
            if (pictureArray != null) {
                for (int i = 0; i < pictureArray.length; i++) {
                    this.sendPictureMessage(new File(pictureArray[i]));
                }
            }
        }
    }

    /**
     * 选择职位完成，处理选中的职位
     *
     * @param resultCode
     * @param data
     */
    private void selectPostlistItem(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        PostInfo pi = (PostInfo) data.getSerializableExtra("data");
        if (pi == null) {
            return;
        }
        sendPostInfo(pi);
    }


    /** -----------------------------私有方法-start------------------------------------- */

    /**
     * 切换输入模式
     *
     * @param inputMode
     */
    private void changeInputMode(int inputMode) {
        if (inputMode == MODE_TEXT_INPUT) {
            this.mShowMoreButton.setVisibility(View.VISIBLE);
            this.mMessageInputEditText.setVisibility(View.VISIBLE);
            this.mMessageInputEditText.setHint("请输入内容");
            this.mRecordAudioButton.setVisibility(View.GONE);


            if (mReplyLayout.getVisibility() == View.VISIBLE) {
                mShowReplyButton.setBackgroundResource(R.drawable.common_chat_reply_icon);
                mReplyLayout.setVisibility(View.GONE);
            }
        } else {
            checkRecordAudioPermission();
        }
    }

    /**
     * Swaps the edit text for the record button and clears the hint. The more button is left as it
     * is.
     */
    private void changeInputModeAudio() {
        this.mMessageInputEditText.setVisibility(View.GONE);
        this.mRecordAudioButton.setVisibility(View.VISIBLE);
        this.mMessageInputEditText.setHint("");

        //录音模式的时候收起点点
        this.mMoreLayout.setVisibility(View.GONE);
    }

    /**
     * 显示系统软键盘
     */
    public void showSoftKeyboard() {
        IMLog.log("[ChatActivity.showSoftKeyboard]");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.mMessageInputEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏系统软键盘
     */
    public void hideSoftKeyboard() {
        // Hides whatever keyboard is open for the window holding the edit text.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.mMessageInputEditText.getWindowToken(), 0);
    }

    /** -----------------------------私有方法-end------------------------------------- */


    /** -----------------------------发送各种消息-start------------------------------------- */

    /**
     * 发送文本消息
     */
    private void sendTextMessage() {
        String message = this.mMessageInputEditText.getText().toString();
        if (!StringUtils.isNullOrEmpty(message)) {
            FriendInfo friendInfo = this.chatPage.getFriendInfo();
            if (friendInfo != null) {
                this.mMessageInputEditText.setText("");
                IMMessageMgr.sendIMTextMsg(message, friendInfo.getFriendMB(), friendInfo.getSource());
            }
        } else {
            IMCustomToast.makeText(this.context, "请输入消息内容", IMCustomToast.TYPE_FAIL).show();
        }
    }

    /**
     * 发送图片消息
     *
     * @param picFile
     */
    public void sendPictureMessage(File picFile) {
        IMLog.log("[InputOptBar.sendPictureMessage] toUid : "+fridInfo.getFriendMB());
        if (picFile == null) {
            IMLog.log("发送图片消息，收到的图片文件为null");
            return;
        } else if (!picFile.exists()) {
            IMLog.log("发送图片消息，文件不存在");
            return;
        }
        new HashMap<>();
        //图片压缩后再发送
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer integer) {
                        return FileDisposer.INSTANCE.compressAndCopyImg(picFile);
                    }
                }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String path) {
                return !TextUtils.isEmpty(path);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        // The compressed copy's path is normalised by PathUtils.getImagePath
                        // before it is handed to IMMessageMgr with the cached friend's MB and
                        // source.
                        IMMessageMgr.sendIMImageMsg(PathUtils.getImagePath(path), fridInfo.getFriendMB(), fridInfo.getSource());
                    }
                }).subscribe(new SimpleSubscriber());
    }
    /**
     * 发送语音消息
     *
     * @param voice    语音文件
     * @param duration 语音时长
     */
    public void sendVoiceMessage(String voice, int duration) {
        IMMessageMgr.sendIMVoiceMsg(voice, duration,fridInfo.getFriendMB(), fridInfo.getSource());
    }

    /**
     * 发送职位消息
     *
     * @param pi 职位信息
     */
    public void sendPostInfo(final PostInfo pi) {
        if (pi == null) {
            return;
        }
        String postId = pi.getPostId();
        BusinessBehaviorProxy.getInstance().sendPostInfo(chatPage, fridInfo, postId, pageInfo);
    }



    /**
     * 发送邀请
     */
    private void sendInvitation() {
        ZCMTrace.trace(pageInfo, "bjob_ltck_miansyqIcon_click");
        this.chatPage.getEb().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String imuid) {
                if (CommTools.isUidEmpty(imuid)) {
                    chatPage.showErrormsg();
                    return;
                }
                BusinessBehaviorProxy.getInstance().openSendInvitationActivity(context, fridInfo);
                mMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                chatPage.showErrormsg();
            }
        });
    }

    /** -----------------------------发送各种消息-end------------------------------------- */

    public void retractInputOptBar(){
        hideSoftKeyboard();
        mMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Only shows the grid. Callers that need the reply panel closed must do that themselves.
     */
    public void showMoreLayout(){
        mMoreLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the adapter's list for the config's list without the send-message entry and refreshes
     * the grid.
     */
    public void hideInputSendMessage(){
        moreViewAdapter.setMoreViewList(moreViewConfig.removeSendMessage());
    }

    /**
     * Switches the grid to the discovery option set and hides the quick-reply button for this bar.
     */
    public void initDiscoveryOptions(){
        if(moreViewConfig==null){
            moreViewConfig = new InputMoreViewConfig();
        }
        moreViewConfig.initDiscoveryOptions();
        moreViewAdapter.setMoreViewList(moreViewConfig.getList());
        mShowReplyButton.setVisibility(GONE);
    }

    /**
     * Grid adapter over the config's item list. setMoreViewList replaces the reference and calls
     * notifyDataSetChanged, so the grid redraws from the new list.
     */
    private class MoreViewAdapter extends BaseAdapter {

        private List<InputMoreViewConfig.Item> list = null;
        public MoreViewAdapter(InputMoreViewConfig config){
            this.list = config.getList();
        }


        public void setMoreViewList(List<InputMoreViewConfig.Item> list){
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
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled view is reused and fully rebound. The warn dot is set in both branches
            // because a reused view keeps its old visibility.
            if(view==null){
                // Inflating with a null parent means the item root's layout params from XML are
                // not applied.
                view = LayoutInflater.from(context).inflate(R.layout.im_input_opt_bar_more_item,null);
            }
            TextView textView = view.findViewById(R.id.common_chat_textview);
            ImageView imageView =  view.findViewById(R.id.common_chat_imviewview);
            View warn = view.findViewById(R.id.common_chat_warn);
            InputMoreViewConfig.Item item = list.get(position);
            textView.setText(item.getText());
            imageView.setImageResource(item.getIcon());
            if(item.isWarn()){
                warn.setVisibility(VISIBLE);
            }else{
                warn.setVisibility(GONE);
            }
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Actions are chosen by the item's display label. A label not listed below leaves type at
        // -1, so the tap does nothing, and renaming a label in the config breaks its action.
        if(moreViewAdapter.getItem(position)!=null && moreViewAdapter.getItem(position) instanceof InputMoreViewConfig.Item){
            InputMoreViewConfig.Item item = (InputMoreViewConfig.Item)moreViewAdapter.getItem(position);
            int type = -1;
            // For example, "拍照" maps to type 4, which traces the tap, checks the SD card, and then
            // opens the camera.
            switch (item.getText()){
                case "职位邀请":
                    type = 0;
                    break;
                case "预约面试":
                    type = 1;
                    break;
                case "视频面试":
                    type = 2;
                    break;
                case "图片":
                    type = 3;
                    break;
                case "拍照":
                    type = 4;
                    break;
                case "智能回复":
                    type = 5;
                    break;
            }
            switch (type){
                case 0:
                    IMTrace.trace(pageInfo,"zcm_chat_sendposition_click");
                    BusinessBehaviorProxy.getInstance().doOnSendJobInfoClickListener(pageInfo,context,2,mMoreLayout);
                    break;
                case 1:
                    IMTrace.trace(pageInfo,"zcm_chat_inviteinterview_click");
                    sendInvitation();//发送预约面试
                    break;
                case 2:
                    openVideoOnChat();
                    break;
                case 3:
                    IMTrace.trace(pageInfo,"zcm_chat_image_click");
                    ZCMTrace.trace(pageInfo,"bjob_chat_tool_send_pic_btn_click");
                    if (!AndroidUtil.isSdcardReady()) {//如果没有SD卡
                        IMCustomToast.makeText(this.context, "没有SD卡", IMCustomToast.TYPE_SUCCESS).show();
                    } else {//如果有SD卡，选择图片
                        openSelectPicture();
                        // Only the picture path closes the grid here. The camera path leaves it
                        // open.
                        mMoreLayout.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    IMTrace.trace(pageInfo,"zcm_chat_carmera_click");
                    ZCMTrace.trace(pageInfo,"bjob_chat_tool_take_photo_btn_click");
                    if (!AndroidUtil.isSdcardReady()) {//如果没有SD卡
                        IMCustomToast.makeText(this.context, "没有SD卡", IMCustomToast.TYPE_SUCCESS).show();//提示一下用户
                    } else {
                        openTackPicture();//如果有SD卡，拍照
                    }
                    break;
                case 5:
                    // Opens the smart-reply settings screen by its ARouter path, using the host
                    // activity as context.
                    ARouter.getInstance().build("/bangjob/ai_hr_setting_activity").navigation(context);
                    ZCMTrace.trace(pageInfo,"job_im_aihr_funtool_btn_click");
                    break;
            }
        }
    }


    /**
     * Requests camera and microphone, then opens video chat with the cached friend. On denial it
     * shows the same settings/alert dialog as the record path.
     */
    private void openVideoOnChat() {
        ZCMPermissions.with((BaseActivity) context)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        IMTrace.trace(pageInfo,"bjob_chat_video_icon_click");
                        IMChatHelper.openVideoOnChatPage((ChatPage) context,fridInfo);
                    }

                    @Override
                    public void noPermission(List<PermissionState> deniedPermissions) {
                        PermissionAllowDialog.PermissionAllowDialogCallBack callBack = new PermissionAllowDialog.PermissionAllowDialogCallBack() {
                            @Override
                            public void goToSettings(View v) {
                                if (v == null) {
                                    ZCMPermissions.gotoPermissionSettings(context);
                                }else{
                                    IMCustomToast.showAlert(context,ZCMPermissionTextUtils.getPermissionStr(deniedPermissions));

                                }
                            }
                        };
                        PermissionAllowDialog.show(context, callBack, ZCMPermissionTextUtils.getPermissionStr(deniedPermissions));
                    }
                });
    }

    /**
     * Handles only REQUEST_CODE_MORE_REPLY. An OK result sends the phrase chosen in the editor
     * through onReplyItemClick, where empty content is ignored. It returns true for that code
     * whatever the result code, and false for any other.
     */
    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_MORE_REPLY:
                if (resultCode == Activity.RESULT_OK) {
                    String content = ExpressReplyManagerActivity.getSelectData(data);
                    onReplyItemClick(content);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
