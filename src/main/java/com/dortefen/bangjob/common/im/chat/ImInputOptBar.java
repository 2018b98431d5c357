/*
 * A chat input bar view that lets the user type text, hold a button to record voice, or open a
 * grid of extra actions to pick gallery pictures or take a photo, and sends the result through
 * IMMessageMgr to the current friend. The host context must be an RxActivity that also implements
 * ChatPage. The bar registers a page event listener that forwards every page touch to the voice
 * recorder, receives camera and gallery results, and releases the recorder when the page is
 * destroyed. One round button does two jobs: a text watcher sets isSendMode while the field holds
 * text, and clicks then send instead of opening the grid. Pictures are compressed on an io thread
 * and sent on the main thread.
 */
package com.dortefen.bangjob.common.im.chat;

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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click, touch and grid item listener for its own children, and onClick, onTouch and
 * onItemClick tell the sources apart by view id or item text.
 */
public class ImInputOptBar extends IMLinearLayout implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
    /**
     * Held as the host activity so it can launch pickers with startActivityForResult; the results
     * come back through the ChatPage event listener, not through this view.
     */
    private RxActivity context;
    private IMFrameLayout mShowMoreButton;
    private Button mRecordAudioButton;
    private EditText mMessageInputEditText;
    private LinearLayout mChangeInputButton;
    private IMGridView mMoreLayout;
    private View mShowMoreWarn;
    /**
     * One recorder is reused for every press of the record button, and the same instance is handed
     * to SoundRecordUtil for page-level touch events.
     */
    private SoundRecord mRecord;

    /**
     * Passed to SelectPictureActivity as the "SIZE" extra, so one gallery pick allows at most 8
     * pictures.
     */
    private final int MAX_PIC = 8;
    private final int POST_LIST = 2;
    /**
     * Read at construction and refreshed in the page onCreate callback; sendTextMessage reads the
     * friend from chatPage directly instead.
     */
    private FriendInfo fridInfo;
    private ChatPage chatPage;
    private PageInfo pageInfo;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so
     * each must stay distinct from the others.
     */
    public static final int TACK_PICTURE = 0;
    public static final int SELECT_PICTURE = 1;
    public static final int INVITATION = 3;

    /**
     * Holds the file the camera writes to, from launch until tackPictureResult, which sends it and
     * clears it.
     */
    private File tackPictureFile;

    /**
     * Arguments for changeInputMode; any value other than MODE_TEXT_INPUT is handled as audio
     * mode.
     */
    private final int MODE_TEXT_INPUT = 1;
    private final int MODE_AUDIO_INPUT = 2;

    private TextWatcher textWatcher;

    /**
     * True while the text field holds at least one character; set only by the text watcher and
     * read by onClick.
     */
    private boolean isSendMode;

    private MoreViewAdapter moreViewAdapter;

    /**
     * Source of the grid items; hideInputSendMessage asks it for a shorter list later.
     */
    private NewInputMoreViewConfig moreViewConfig;


    /**
     * Casts the context to RxActivity and init casts it again to ChatPage, so a context of any
     * other type throws ClassCastException here.
     */
    public ImInputOptBar(Context context) {
        super(context);
        init((RxActivity) context);
    }


    /**
     * Page info and friend are read before the views are built, and mRecord is created before the
     * page listener is registered, because that listener passes mRecord on with every page touch.
     */
    private void init(RxActivity context) {
        this.context = context;
        this.chatPage = (ChatPage) context;
        this.pageInfo = chatPage.getPageInfo();
        this.fridInfo = chatPage.getFriendInfo();
        mRecord = new SoundRecord();
        this.setOrientation(VERTICAL);
        initView();
        initOnActivityEvent();
    }


    private void initOnActivityEvent() {
        chatPage.registerOnChatPageEvent(new BaseOnChatPageEvent() {
            @Override
            public void onCreate(ChatPage activity) {
                super.onCreate(activity);
                fridInfo = activity.getFriendInfo();
            }

            @Override
            public boolean onDispatchTouchEvent(MotionEvent ev) {
                // Every touch on the page reaches SoundRecordUtil together with the recorder and
                // the record button; the callback returns false in every case.
                SoundRecordUtil.dispatchTouchEvent(ev, mRecord, mRecordAudioButton);
                return false;
            }

            @Override
            public void onDestory(ChatPage activity) {
                super.onDestory(activity);
                // Releases the shared recorder utility when the chat page is destroyed.
                SoundRecordUtil.destory();
            }

            @Override
            public void onActivityResult(ChatPage activity, int requestCode, int resultCode, Intent data) {
                super.onActivityResult(activity, requestCode, resultCode, data);
                // Only the camera and gallery request codes are handled here; any other code is
                // ignored by this view.
                switch (requestCode) {
                    //拍照
                    case TACK_PICTURE:
                        tackPictureResult(resultCode);
                        break;
                    //相册/图库
                    case SELECT_PICTURE:
                        selectPictureResult(resultCode, data);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaches the watcher so a text change after the view leaves the window no longer updates
        // the button.
        if (mMessageInputEditText != null) {
            mMessageInputEditText.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout directly to this view, so the findViewById calls below find its
        // children.
        mInflater.inflate(R.layout.im_new_input_opt_bar, this, true);

        mMessageInputEditText = findViewById(R.id.common_chat_message_input_edit_text);
        mMessageInputEditText.setOnTouchListener(this);

        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" shows the send icon and sets isSendMode, so the next
                // click sends; deleting back to empty restores the more icon and the grid toggle.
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

        mRecordAudioButton = findViewById(R.id.common_chat_record_audio_button);
        mRecordAudioButton.setOnTouchListener(this);

        mChangeInputButton = findViewById(R.id.common_chat_change_input_button);
        mChangeInputButton.setOnClickListener(this);

        mShowMoreButton = findViewById(R.id.common_chat_show_more_button);
        mShowMoreButton.setOnClickListener(this);

        moreViewConfig = new NewInputMoreViewConfig();
        moreViewConfig.init();

        mMoreLayout = findViewById(R.id.common_chat_more_layout);
        // The adapter is kept in a field so hideInputSendMessage can replace its list later.
        mMoreLayout.setAdapter(moreViewAdapter = new MoreViewAdapter(moreViewConfig));
        mMoreLayout.setOnItemClickListener(this);
        // A transparent selector, so a pressed grid cell shows no highlight.
        mMoreLayout.setSelector(new ColorDrawable(0));

        mShowMoreWarn = findViewById(R.id.common_chat_show_more_button_warn);

        setShowMoreWarnVisiable();
    }

    /**
     * Uses a one-time flag: the first call ever shows the red dot and sets the flag, and every
     * later call, such as the one after clicking the more button, hides it.
     */
    private void setShowMoreWarnVisiable() {
        if (SpManager.getUserSp().getBoolean("chat_more_red_icon_once", false)) {
            mShowMoreWarn.setVisibility(View.GONE);
        } else {
            mShowMoreWarn.setVisibility(View.VISIBLE);
            SpManager.getUserSp().setBoolean("chat_more_red_icon_once", true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The edit field's current visibility decides the direction: if it is visible, the bar
        // switches to audio, otherwise back to text with focus and keyboard.
        if (id == R.id.common_chat_change_input_button) {
            IMTrace.trace(pageInfo, "zcm_chat_toggle_click");
            if (mMessageInputEditText.getVisibility() == View.VISIBLE) {
                ZCMTrace.trace(pageInfo, "bjob_lt_yuyin_click");
                // The switch to audio goes through a permission request, so the views may only
                // change later, once the permission is granted.
                changeInputMode(MODE_AUDIO_INPUT);
                hideSoftKeyboard();
            } else {
                changeInputMode(MODE_TEXT_INPUT);
                mMessageInputEditText.requestFocus();
                showSoftKeyboard();
            }
            // The grid is closed in both directions of the toggle.
            mMoreLayout.setVisibility(GONE);
        } else if (id == R.id.common_chat_show_more_button) {
            // With text present the button sends; otherwise it toggles the grid, and opening the
            // grid also restores text mode and scrolls the list to its last item.
            if (isSendMode) {
                sendTextMessage();
            } else {
                if (mMoreLayout.getVisibility() == View.VISIBLE) {
                    mMoreLayout.setVisibility(View.GONE);
                } else {
                    ZCMTrace.trace(pageInfo, "bjob_ltck_jiah_click");
                    mMoreLayout.setVisibility(View.VISIBLE);
                    changeInputMode(MODE_TEXT_INPUT);
                    chatPage.moveToLastItem();
                }
                IMTrace.trace(pageInfo, "bjob_lt_more_click");

                hideSoftKeyboard();
                // Stores the time of this click under a key that this class writes but never
                // reads.
                SpManager.getUserSp().setLong("CHAT_MORE_RED_ICON_EVERYDAY", System.currentTimeMillis());
                setShowMoreWarnVisiable();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch event on the edit field or record button also fires a click.
        view.performClick();
        if (view.getId() == R.id.common_chat_record_audio_button) {
            switch (event.getAction()) {
                // Pressing starts recording and switches the button to its pressed look; lifting
                // or a cancelled gesture restores the look and stops the recorder unless the user
                // cancelled the recording.
                case MotionEvent.ACTION_DOWN:
                    startRecordAudio();
                    ZCMTrace.trace(pageInfo, "bjob_lt_azsh_click");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecordAudio();
                    if (!mRecord.isUserCancelRecord()) {
                        mRecord.stopRecord();
                    }
                    break;
            }
        } else if (view.getId() == R.id.common_chat_message_input_edit_text) {
            // Tapping the field brings up the keyboard, so the grid is hidden first and the list
            // scrolls to the last item.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mMoreLayout.getVisibility() == View.VISIBLE) {//键盘出现的话，要隐藏more布局
                    mMoreLayout.setVisibility(GONE);
                }
                chatPage.moveToLastItem();
            }
        }
        // Returns false so the edit field still handles the touch itself, for focus and cursor
        // placement.
        return false;
    }

    private void startRecordAudio() {
        // Checks the network first and then the SD card; either failure shows a toast and records
        // nothing.
        if (!User.getInstance().isOnline()) {
            IMCustomToast.makeText(context, "目前网络不可用，请稍后再试！", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        if (AndroidUtil.isSdcardReady()) {
            mRecord.startRecord(getContext(), true, new SoundRecord.RecordListener() {

                @Override
                public void onSucessRecord(final String filePath, final int audioLen) {

                    // post moves the finished recording onto the view's UI thread, where the
                    // button is reset and the voice message is sent.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            stopRecordAudio();
                            //发送语音
                            sendVoiceMessage(filePath, audioLen);
                        }
                    });
                }

                @Override
                public void onFailedRecord() {
                    //录音失败
                }
            });
            // Shows the release-to-send label and pressed background; stopRecordAudio puts back
            // the normal label and background.
            mRecordAudioButton.setText(R.string.common_chat_record_audio_up);
            mRecordAudioButton.setBackgroundResource(R.drawable.chat_send_voice_background_pressed);
        } else {
            IMCustomToast.makeText(context, "没有SD卡", IMCustomToast.TYPE_FAIL).show();
        }

    }

    /**
     * 权限检测
     */
    private void checkRecordAudioPermission() {
        // Asks for the record permission only when the host is a FragmentActivity; otherwise it
        // logs and the input mode stays as it is.
        if (context != null && context instanceof FragmentActivity) {
            ZCMPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermission() {
                @Override
                public void hasPermission() {
                    //有权限
                    changeInputModeAudio();
                }

                @Override
                public void noPermission(List<PermissionState> list) {
                    String permissionShort = ZCMPermissionTextUtils.getPermissionStr(list);
                    // The dialog callback receives a null view for the go-to-settings choice, and
                    // any other view shows the permission text as an alert.
                    PermissionAllowDialog.show(ImInputOptBar.this.context, view -> {
                        if (view == null) {//去设置
                            ZCMPermissions.gotoPermissionSettings(context);
                        } else {
                            IMCustomToast.showAlert(context, permissionShort);
                        }
                    }, permissionShort);
                }
            });
        } else {
            Logger.te("InputOptBar", "context isn't FragmentActivity");
        }
    }

    /**
     * Restores the button's idle label and background; called on release and again after a
     * successful recording.
     */
    private void stopRecordAudio() {
        mRecordAudioButton.setText(R.string.common_chat_record_audio_down);
        mRecordAudioButton.setBackgroundResource(R.drawable.chat_send_voice_background_normal);
    }

    private void openSelectPicture() {
        if (context != null && context instanceof FragmentActivity) {
            ZCMPermissions.with(context).permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission() {
                    // Opens the picture selector with the MAX_PIC limit; the chosen paths come
                    // back under SELECT_PICTURE and are handled by selectPictureResult.
                    Intent gridintent = new Intent(context,
                            SelectPictureActivity.class);
                    Bundle data = new Bundle();
                    data.putInt("SIZE", MAX_PIC);
                    gridintent.putExtras(data);
                    context.startActivityForResult(gridintent, SELECT_PICTURE);
                }

                @Override
                public void noPermission(List<PermissionState> list) {
                    String permissionShort = ZCMPermissionTextUtils.getPermissionStr(list);
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "inputoptbarpicture");
                    PermissionAllowDialog.show(ImInputOptBar.this.context, view -> {
                        if (view == null) {//去设置
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "inputoptbarpicture");
                            ZCMPermissions.gotoPermissionSettings(context);
                        } else {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "inputoptbarpicture");
                            IMCustomToast.makeText(context, permissionShort, IMCustomToast.TYPE_ALERT).show();
                        }
                    }, permissionShort);
                }
            });
        }
    }

    private void openTackPicture() {
        ZCMPermissions.with(context).permission(Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                try {
                    // If the image directory is missing and cannot be created, the method returns
                    // and the camera is never launched.
                    File dir = ConfigUtil.getDir(Config.DIR_IMAGE);
                    if (dir.exists()) {
                    } else {
                        if (!dir.mkdirs()) {
                            return;
                        }
                    }

                    // Names the photo after the current time in milliseconds, such as
                    // 1234567890123.jpg, and keeps it in tackPictureFile for the result handler.
                    File tempFile = new File(dir,
                            String.valueOf(System.currentTimeMillis())
                                    + ".jpg");
                    tackPictureFile = tempFile;
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full-size photo to this file through a URI from
                    // FileProviderUtils, so the result intent itself carries no image.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProviderUtils.uriFromFile(context, tempFile));
                    context.startActivityForResult(intent, TACK_PICTURE);
                } catch (ActivityNotFoundException e) {
                    ZCMTrace.trace(pageInfo,"openTackPicture-ActivityNotFoundException");
                } catch (Exception e) {
                    ZCMTrace.trace(pageInfo,"openTackPicture-Exception");
                }
            }

            @Override
            public void noPermission(List<PermissionState> list) {
                String permissionShort = ZCMPermissionTextUtils.getPermissionStr(list);
                ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "inputoptbarcamera");
                PermissionAllowDialog.show(ImInputOptBar.this.context, view -> {
                    if (view == null) {//去设置
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "inputoptbarcamera");
                        ZCMPermissions.gotoPermissionSettings(context);
                    } else {
                        ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "inputoptbarcamera");
                        IMCustomToast.makeText(context, permissionShort, IMCustomToast.TYPE_ALERT).show();
                    }
                }, permissionShort);
            }
        });
    }

    /**
     * Sends the photo only on RESULT_OK, but clears the file in every case, so a later result
     * cannot resend an old photo.
     */
    private void tackPictureResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            IMLog.log("拍照完成，准备发送图片");
            sendPictureMessage(tackPictureFile);
        }
        tackPictureFile = null;
    }

    private void selectPictureResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                //do nothing.
                break;
            // The selector answers with its own result code, and the chosen paths arrive as a
            // serialized string list under "dataList"; each path is sent as a separate picture in
            // list order, and a missing extra sends nothing.
            case SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE: {
                List<String> filePaths = null;
                if (data != null && data.hasExtra("dataList")) {
                    filePaths = (ArrayList<String>) data.getExtras()
                            .getSerializable("dataList");
                    IMLog.log("选中准备发送的图片：" + filePaths);
                }
                if (filePaths != null) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        sendPictureMessage(new File(filePaths.get(i)));
                    }
                }
            }
            break;
        }

    }

    /**
     * On RESULT_OK reads a PostInfo from the "data" extra and sends it; a null PostInfo or any
     * other result code sends nothing.
     */
    private void selectPostlistItem(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                //do nothing.
                break;
            case Activity.RESULT_OK: {
                PostInfo postInfo = (PostInfo) data.getSerializableExtra("data");
                if (postInfo == null) {
                    break;
                }
                sendPostInfo(postInfo);
                break;
            }
        }

    }

    //聊天模式切换
    private void changeInputMode(int type) {
        // Text mode sets every view directly; the audio branch only starts the permission check,
        // and changeInputModeAudio makes the switch once it is granted.
        if (type == MODE_TEXT_INPUT) {//普通输入模式
            mChangeInputButton.setVisibility(VISIBLE);
            mShowMoreButton.setVisibility(VISIBLE);
            mMessageInputEditText.setVisibility(VISIBLE);
            mMessageInputEditText.setHint("输入内容...");
            mRecordAudioButton.setVisibility(GONE);

            mChangeInputButton.setBackgroundResource(R.drawable.common_chat_audio_icon);
        } else {//语音模式

            checkRecordAudioPermission();

        }

    }

    //聊天模式切换(录音模式)
    private void changeInputModeAudio() {
        // Hides the field and the grid, shows the record button, and swaps the toggle icon back to
        // the keyboard icon.
        mMessageInputEditText.setVisibility(GONE);
        mRecordAudioButton.setVisibility(VISIBLE);
        mMessageInputEditText.setHint("");
        mMoreLayout.setVisibility(GONE);
        mChangeInputButton.setBackgroundResource(R.drawable.common_chat_text_input_icon);
    }

    public void showSoftKeyboard() {
        IMLog.log("[ChatActivity.showSoftKeyboard]");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard for the message field even when the system would not open
        // it on its own.
        imm.showSoftInput(mMessageInputEditText, InputMethodManager.SHOW_FORCED);
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                mMessageInputEditText.getWindowToken(), 0);
    }

    private void sendTextMessage() {
        // An empty field only shows a toast. Clearing the field before sending also runs the text
        // watcher, which puts back the more icon and clears isSendMode.
        String msgContent = mMessageInputEditText.getText().toString();

        if (!StringUtils.isNullOrEmpty(msgContent)) {
            // Reads the friend from chatPage at send time; this local variable shadows the field.
            FriendInfo fridInfo = chatPage.getFriendInfo();
            mMessageInputEditText.setText("");
            IMMessageMgr.sendIMTextMsg(msgContent, fridInfo.getFriendMB(), fridInfo.getSource());

        } else {
            IMCustomToast.makeText(context, "请输入消息内容", IMCustomToast.TYPE_FAIL).show();
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void sendPictureMessage(final File pictureFile) {

        IMLog.log("[InputOptBar.sendPictureMessage] toUid : " + fridInfo.getFriendMB());
        // A null or missing file is logged and dropped, and no message is sent.
        if (pictureFile == null) {
            IMLog.log("发送图片消息，收到的图片文件为null");
            return;
        }

        if (!pictureFile.exists()) {
            IMLog.log("发送图片消息，文件不存在");
            return;
        }

        final HashMap<String, String> temp = new HashMap<String, String>();
        // Observable.just(1) only starts the chain. Compression runs on an io thread, an empty
        // result path is filtered out so nothing is sent, and the send runs on the main thread.
        // Example: if compressAndCopyImg returns "", the filter stops the chain and no message
        // goes out.
        Observable.just(1).observeOn(Schedulers.io()).map(new Func1<Integer, String>() {
            @Override
            public String call(Integer s) {
                return FileDisposer.INSTANCE.compressAndCopyImg(pictureFile);
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String path) {
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                return true;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        IMMessageMgr.sendIMImageMsg(PathUtils.getImagePath(s), fridInfo.getFriendMB(), fridInfo.getSource());
                    }
                })
                .subscribe(new SimpleSubscriber());
    }

    public void sendVoiceMessage(String audioPath, int audioLen) {
        // Sends the recorded file path and its length as reported by the recorder, addressed with
        // the cached friend info.
        IMMessageMgr.sendIMVoiceMsg(audioPath, audioLen, fridInfo.getFriendMB(), fridInfo.getSource());
    }

    public void sendPostInfo(PostInfo postInfo) {

        if (postInfo == null) {
            return;
        }

        // Only the post id is passed on; BusinessBehaviorProxy does the sending with the page,
        // friend and page info.
        String postID = postInfo.getPostId();

        BusinessBehaviorProxy.getInstance().sendPostInfo(chatPage, fridInfo, postID, pageInfo);

    }

    /**
     * Closes both the keyboard and the grid, so nothing below the input field stays open.
     */
    public void retractInputOptBar() {
        hideSoftKeyboard();
        mMoreLayout.setVisibility(GONE);
    }

    /**
     * Opens the grid directly, stamps the same click time as the more button, and runs the red-dot
     * check.
     */
    public void showMoreLayout() {
        SpManager.getUserSp().setLong("CHAT_MORE_RED_ICON_EVERYDAY", System.currentTimeMillis());
        mMoreLayout.setVisibility(VISIBLE);
        setShowMoreWarnVisiable();
    }

    /**
     * 隐藏发送内容按钮
     */
    public void hideInputSendMessage() {
        // Replaces the adapter's list with the one removeSendMessage returns and refreshes the
        // grid.
        moreViewAdapter.setMoreViewList(moreViewConfig.removeSendMessage());
    }

    /**
     * 自带ChatMoreView适配器
     */
    private class MoreViewAdapter extends BaseAdapter {

        /**
         * Set from the config in the constructor and replaced by setMoreViewList; getCount and
         * getView read it, so it must not be null.
         */
        private List<NewInputMoreViewConfig.Item> list = null;

        /**
         * Maps an item's text to the remote icon URL shown over that item.
         */
        private Map<String, String> iconMap = new HashMap<>();

        public MoreViewAdapter(NewInputMoreViewConfig moreViewConfig) {
            list = moreViewConfig.getList();
            initIconUrl();
        }

        /**
         * For each item, looks for user marks whose title equals the item's text and that have
         * showmark 1 and a non-empty URL. Example: item text "图片" and a mark titled "图片" with
         * showmark 1 and URL u give iconMap["图片"] = u; a later matching mark overwrites it. The
         * map is built once, from the list held at construction.
         */
        private void initIconUrl() {
            JobUserInfo userInfo = JobUserInfo.getInstance();

            if (userInfo != null && userInfo.getMarklist() != null && userInfo.getMarklist().size() > 0) {

                if (list != null && list.size() > 0) {
                    for (NewInputMoreViewConfig.Item item : list) {
                        for (UserConfig.ChatFunctionMark mark : userInfo.getMarklist()) {
                            if (!TextUtils.isEmpty(item.getText()) && item.getText().equals(mark.getTitle())) {
                                if (mark.getShowmark() == 1 && !TextUtils.isEmpty(mark.getMarkurl())) {
                                    iconMap.put(item.getText(), mark.getMarkurl());
                                }
                            }
                        }
                    }
                }
            }
        }

        public void setMoreViewList(List<NewInputMoreViewConfig.Item> list) {
            this.list = list;
            // Tells the grid to rebuild its cells from the new list.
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

        @SuppressWarnings("unused")
        public View getView(int position, View convertView, ViewGroup parent) {
            View relativly = null;
            // A recycled cell is reused as is, and every child is reset below so nothing from its
            // previous item remains.
            if (convertView == null) {
                relativly = LayoutInflater.from(context).inflate(R.layout.im_input_opt_bar_more_item, null);
            } else {
                relativly = convertView;
            }
            TextView textView = relativly.findViewById(R.id.common_chat_textview);
            ImageView icon = relativly.findViewById(R.id.common_chat_imviewview);
            View warn = relativly.findViewById(R.id.common_chat_warn);


            SimpleDraweeView sdvIcon = relativly.findViewById(R.id.common_chat_icon);
            NewInputMoreViewConfig.Item item = list.get(position);
            textView.setText(item.getText());

            icon.setImageResource(item.getIcon());

            // A remote icon takes priority and hides the warn dot; without one, the item's own
            // warn flag decides the dot. The local icon is set in both cases.
            if (iconMap.containsKey(item.getText())) {
                sdvIcon.setVisibility(View.VISIBLE);
                sdvIcon.setImageURI(Uri.parse(iconMap.get(item.getText())));
                warn.setVisibility(View.GONE);
            } else {
                sdvIcon.setVisibility(View.GONE);
                if (item.isWarn()) {
                    warn.setVisibility(View.VISIBLE);
                } else {
                    warn.setVisibility(View.GONE);
                }
            }
            return relativly;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (moreViewAdapter.getItem(position) != null
                && moreViewAdapter.getItem(position) instanceof NewInputMoreViewConfig.Item) {
            String text = ((NewInputMoreViewConfig.Item) moreViewAdapter.getItem(position)).getText();
            switch (text) {
                case "图片":
                    IMTrace.trace(pageInfo, "zcm_chat_image_click");
                    ZCMTrace.trace(pageInfo, "bjob_chat_tool_send_pic_btn_click");
                    if (!AndroidUtil.isSdcardReady()) {
                        IMCustomToast.makeText(context, "没有SD卡", IMCustomToast.TYPE_SUCCESS).show();
                        return;
                    }
                    openSelectPicture();
                    mMoreLayout.setVisibility(GONE);
                    break;
                case "拍照":
                    IMTrace.trace(pageInfo, "zcm_chat_carmera_click");
                    ZCMTrace.trace(pageInfo, "bjob_chat_tool_take_photo_btn_click");
                    if (!AndroidUtil.isSdcardReady()) {
                        IMCustomToast.makeText(context, "没有SD卡", IMCustomToast.TYPE_SUCCESS).show();
                        return;
                    }
                    openTackPicture();
                    mMoreLayout.setVisibility(GONE);
                    break;
                default:
                    break;

            }

        }

    }
}
