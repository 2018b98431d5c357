/*
 * Shows the in-call screen for a voice call. It inflates a layout and fills it from the current
 * State held by WRTCManager. It wires the buttons so that mute, hands-free, keypad, minimize and
 * hang-up actions go to that manager, and the manager calls back updateOtherName,
 * chatTimeCounting, setConnectionStatus and updateAudioMode to refresh the views. initView runs
 * from onActivityCreated, so the callbacks can arrive before the views exist; the first three of
 * them null-check their views for that reason. The static sPreferAudioModeIp carries the chosen
 * audio mode across fragment instances, and the avatar and its blurred copy are cached on the
 * hosting WRTCRoomActivity.
 */
package com.dortefen.android.wrtckit.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.R;
import com.dortefen.android.wrtckit.WRTCRoomActivity;
import com.dortefen.android.wrtckit.adapter.DialKeyAdapter;
import com.dortefen.android.wrtckit.api.ImageLoaderProvider;
import com.dortefen.android.wrtckit.controller.WRTCManager;
import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.util.BitmapUtil;
import com.dortefen.android.wrtckit.util.NetworkUsageUtil;
import com.dortefen.android.wrtckit.util.ShowDialogUtil;
import com.dortefen.android.wrtckit.util.WRTCEnvi;

import java.util.ArrayList;
import java.util.Map;

public class IPCallFragment extends BaseFragment {
    private static final String TAG = IPCallFragment.class.getSimpleName();
    /**
     * Key of a one-shot flag kept through WRTCEnvi params. It reads as true until the user presses
     * the button of the minimize tip dialog, which stores false so the tip is not shown again.
     */
    private final String FIRST_MINIMIZE_IPCALL = "isFirstMinimize_ipcall";
    private RelativeLayout mRoot;
    private TextView mTvName;
    private TextView mTvAction;
    private RelativeLayout mRlInfo;
    private Button mBtnMute;
    private Button mBtnHandsFree;
    private LinearLayout mLlKeyControl;
    private RelativeLayout mLlInclude;
    private TextView mTvHide;
    private ImageView mIvMinimize;
    private TextView mEtNum;
    private TextView mChatTime;
    private TextView mTime;
    private LoadingDotsView mDot;
    private LoadingDotsView mDotIp;
    /**
     * Taken from DialKeyView and shared by the grid adapter and the click handler, so a grid
     * position picks the same map in both; each map's "name" entry is the text of that key.
     */
    private ArrayList<Map<String, String>> valueList;
    private RelativeLayout mRlTitleName;
    private RelativeLayout mIPCallBtn;
    private TextView mTvIPCallAction;
    /**
     * Static, so it outlives this fragment. updateAudioMode records mode 1 or 2 here, and records
     * a positive non-3 state mode when it is called with 3. initView toggles the manager when the
     * state's mode is neither 3 nor this value.
     */
    public static int sPreferAudioModeIp = 2;

    @Override
    public void updateOtherName(String dest) {
        if (mTvName != null) {
            mTvName.setText(dest);
        }
    }

    @Override
    public void chatTimeCounting(String chatTime) {
        // Only these two views are checked, and all the views below are assigned together in
        // initView. Once time counting starts, both inviting labels and both dot animations are
        // hidden, the IP-call button area and the minimize icon are shown, and any connection
        // status text is hidden.
        if (mChatTime != null && mTime != null) {
            mChatTime.setText(chatTime);
            mTime.setText(chatTime);
            mTvAction.setVisibility(View.GONE);
            mDot.setVisibility(View.GONE);
            mDotIp.setVisibility(View.GONE);
            mTvIPCallAction.setVisibility(View.GONE);
            mIPCallBtn.setVisibility(View.VISIBLE);
            mIvMinimize.setVisibility(View.VISIBLE);
            mConnectionStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setConnectionStatus(final String status) {
        Log.i(TAG, "status=" + status);
        // Kept even when the view does not exist yet, because initView reads mConnectionStatus to
        // restore the label when the view is built.
        mConnectionStatus = status;
        if (mConnectionStatusView != null) {
            if (!TextUtils.isEmpty(status)) {
                mConnectionStatusView.setVisibility(View.VISIBLE);
                mConnectionStatusView.setText(status);
            } else {
                mConnectionStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty or null status is ignored, so the previous text stays. The main action label and
     * the IP-call action label always get the same text.
     */
    public void setActionStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            mTvAction.setText(status);
            mTvIPCallAction.setText(status);
        }
    }

    /**
     * For modes 1 and 2 it records the mode as preferred and draws the selected or normal
     * hands-free icon. The exception is when the state still reports mode 3 and the preference is
     * the other mode; then it only asks the manager to toggle again. Example: state mode 3,
     * preference 2, called with 1, so onToggleMicMode runs and the preference stays 2.
     */
    @Override
    public void updateAudioMode(int mode) {
        // With no current state nothing changes, neither the preference nor the icon.
        State state = WRTCManager.getInstance().getCurrentState();
        if (state != null) {
            switch (mode) {
                case 1:
                    if (state.audioMode == 3 && sPreferAudioModeIp == 2) {
                        WRTCManager.getInstance().onToggleMicMode();
                    } else {
                        sPreferAudioModeIp = mode;
                        if (mBtnHandsFree != null) {
                            // The bounds must be set by hand because setCompoundDrawables, unlike
                            // the WithIntrinsicBounds variant, draws using the drawable's own
                            // bounds.
                            Drawable handsFree = getResources().getDrawable(
                                    R.drawable.wrtc_ic_hands_free_selected);
                            handsFree.setBounds(0, 0, handsFree.getMinimumWidth(), handsFree
                                    .getMinimumHeight());
                            mBtnHandsFree.setCompoundDrawables(null, handsFree, null, null);
                            mBtnHandsFree.setCompoundDrawablePadding(42);
                        }
                    }
                    break;
                case 2:
                    if (state.audioMode == 3 && sPreferAudioModeIp == 1) {
                        WRTCManager.getInstance().onToggleMicMode();
                    } else {
                        sPreferAudioModeIp = mode;
                        if (mBtnHandsFree != null) {
                            Drawable handsFree = getResources().getDrawable(
                                    R.drawable.wrtc_ic_hands_free_normal);
                            handsFree.setBounds(0, 0, handsFree.getMinimumWidth(), handsFree
                                    .getMinimumHeight());
                            mBtnHandsFree.setCompoundDrawables(null, handsFree, null, null);
                            mBtnHandsFree.setCompoundDrawablePadding(42);
                        }
                    }
                    break;
                case 3:
                    // A state mode of 3, of zero or of a negative value leaves the preference
                    // unchanged; the icon is reset to normal in every case.
                    if (state.audioMode != 3 && state.audioMode > 0) {
                        sPreferAudioModeIp = state.audioMode;
                    }
                    if (mBtnHandsFree != null) {
                        Drawable handsFree = getResources().getDrawable(
                                R.drawable.wrtc_ic_hands_free_normal);
                        handsFree.setBounds(0, 0, handsFree.getMinimumWidth(), handsFree
                                .getMinimumHeight());
                        mBtnHandsFree.setCompoundDrawables(null, handsFree, null, null);
                        mBtnHandsFree.setCompoundDrawablePadding(42);
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Network usage metering starts when the view is created and is stopped in onDestroy, so
        // each start has a matching stop.
        NetworkUsageUtil.start("IPCall");
        return inflater.inflate(R.layout.wrtc_fragment_ip_call, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getView() throughout, which returns the view only after onCreateView has
        // returned it, so it runs here and not earlier.
        initView();
    }

    @Override
    public void onDestroy() {
        NetworkUsageUtil.stop();
        super.onDestroy();
    }

    /**
     * Looks up every view and builds the keypad. It then fills the name, the avatar and the
     * inviting text from the current state, lays out the mute and hands-free buttons, applies the
     * stored mute and audio mode, and attaches all click handlers.
     */
    private void initView() {
        mRoot = (RelativeLayout) getView();
        ImageView mIvavatar = (ImageView) getView().findViewById(R.id.iv_freefone_avatar);
        mTvName = (TextView) getView().findViewById(R.id.tv_freefone_name);
        mConnectionStatusView = (TextView) getView().findViewById(R.id.invite_status);
        RelativeLayout.LayoutParams connectionStatusParam = (RelativeLayout.LayoutParams) mConnectionStatusView
                .getLayoutParams();
        // Places the status label at 70% of the screen height; for example a screenHeight of 1920
        // gives a top margin of 1344 px. The params object is changed in place.
        connectionStatusParam.topMargin = (int) (WRTCEnvi.screenHeight * 0.7F);
        // Restores any status that setConnectionStatus received before this view existed.
        if (TextUtils.isEmpty(mConnectionStatus)) {
            mConnectionStatusView.setVisibility(View.GONE);
        } else {
            mConnectionStatusView.setVisibility(View.VISIBLE);
            mConnectionStatusView.setText(mConnectionStatus);
        }


        mTvAction = (TextView) getView().findViewById(R.id.tv_freefone_action);
        mRlInfo = (RelativeLayout) getView().findViewById(R.id.rl_info);
        Button mBtnDial = (Button) getView().findViewById(R.id.btn_dial);
        mBtnMute = (Button) getView().findViewById(R.id.btn_mute);
        mBtnHandsFree = (Button) getView().findViewById(R.id.btn_hands_free);
        Button mBtnDisconnect = (Button) getView().findViewById(R.id.btn_disconnect);
        Button mBtnDisconnect2 = (Button) getView().findViewById(R.id.btn_dial_key_disconnect);

        mLlKeyControl = (LinearLayout) getView().findViewById(R.id.ll_key_control);
        mLlInclude = (RelativeLayout) getView().findViewById(R.id.ll_include);
        mTvHide = (TextView) getView().findViewById(R.id.tv_hide);
        mEtNum = (TextView) getView().findViewById(R.id.et_num);
        mIvMinimize = (ImageView) getView().findViewById(R.id.iv_minimize);
        mChatTime = (TextView) getView().findViewById(R.id.tv_chat_time);
        mTime = (TextView) getView().findViewById(R.id.tv_time);
        mDot = (LoadingDotsView) getView().findViewById(R.id.tv_dot);
        mDotIp = (LoadingDotsView) getView().findViewById(R.id.tv_dot_ip);
        mIPCallBtn = (RelativeLayout) getView().findViewById(R.id.rl_ip_call_button);

        DialKeyView dialKeyView = (DialKeyView) getView().findViewById(R.id.view_key);
        mRlTitleName = (RelativeLayout) getView().findViewById(R.id.rl_title_name);
        TextView mTvIpCallName = (TextView) getView().findViewById(R.id.tv_ip_call_name);
        mTvIPCallAction = (TextView) getView().findViewById(R.id.tv_ip_call_action);

        valueList = dialKeyView.getValueList();
        GridView gridView = dialKeyView.getGridView();
        DialKeyAdapter dialKeyAdapter = new DialKeyAdapter(getActivity(), valueList);

        // When there is no state, the inviting text and dots keep their layout defaults and
        // mCallCommand keeps the value it already held.
        final State state = WRTCManager.getInstance().getCurrentState();
        if (state != null) {
            mCallCommand = state.callCommand;
            // Only status 7 or 8 switches both action labels to the inviting text and starts
            // showing both dot animations.
            if (state.status == 8 || state.status == 7) {
                mTvAction.setText(R.string.ip_call_inviting);
                mTvIPCallAction.setText(R.string.ip_call_inviting);
                mDotIp.setVisibility(View.VISIBLE);
                mDot.setVisibility(View.VISIBLE);
            }
        }


        // The initiator sees the callee's name from getToName; the other side sees the sender's
        // name.
        if (mCallCommand != null) {
            mTvName.setText(mCallCommand.isInitiator ? mCallCommand.getToName() : mCallCommand
                    .getSenderName());
            mTvIpCallName.setText(mCallCommand.isInitiator ? mCallCommand.getToName() : mCallCommand
                    .getSenderName());
            final WRTCRoomActivity activity = (WRTCRoomActivity) getActivity();
            Bitmap avatar = activity.avatar;
            Bitmap blur;
            // When the activity already holds an avatar it is reused, and its blur is computed
            // once and then kept on the activity for later instances.
            if (avatar != null) {
                mIvavatar.setImageBitmap(BitmapUtil.circleBitmap(avatar));

                blur = activity.blur;
                if (blur == null) {
                    blur = BitmapUtil.fastBlur(avatar);
                    activity.blur = blur;
                }

                // View.setBackground exists only from API 16 (JELLY_BEAN); older devices use the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRoot.setBackground(new BitmapDrawable(getResources(), blur));
                } else {
                    mRoot.setBackgroundDrawable(new BitmapDrawable(getResources(), blur));
                }
            } else {
                // The same avatar dimension is passed as both width and height when the image URL
                // is built.
                int padding = getResources().getDimensionPixelOffset(R.dimen.audio_avatar_size);
                WRTCManager
                        .getInstance()
                        .loadImage(
                                WRTCEnvi.makeUpUrl(
                                        mCallCommand.isInitiator ? mCallCommand
                                                .getToAvatar() : mCallCommand
                                                .getSenderAvatar(), padding, padding),
                                new ImageLoaderProvider.ImageListener() {
                                    @Override
                                    public void onResponse(Bitmap response, boolean isImmediate) {
                                        WRTCRoomActivity activity = (WRTCRoomActivity) getActivity();
                                        // The image may arrive after the fragment has left its
                                        // activity; the result is then dropped.
                                        if (activity == null) {
                                            return;
                                        }
                                        // A null response leaves the avatar and background
                                        // untouched. A real image is cached on the activity with
                                        // its blur, so later instances take the cached branch
                                        // above.
                                        if (response != null) {
                                            activity.avatar = response;

                                            mIvavatar.setImageBitmap(BitmapUtil
                                                    .circleBitmap(response));

                                            Bitmap blur = BitmapUtil
                                                    .fastBlur(response);
                                            activity.blur = blur;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                mRoot.setBackground(new BitmapDrawable(activity.getResources(),
                                                        blur));
                                            } else {
                                                mRoot.setBackgroundDrawable(new BitmapDrawable(activity
                                                        .getResources(), blur));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        // On error a bundled default avatar is shown and blurred.
                                        // It is not stored in activity.avatar or activity.blur, so
                                        // a later initView will load the image again.
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        Bitmap avatar = BitmapFactory.decodeResource(activity
                                                        .getResources(),
                                                R.drawable.gmacs_ic_default_avatar);

                                        mIvavatar.setImageBitmap(BitmapUtil
                                                .circleBitmap(avatar));
                                        Bitmap blur = BitmapUtil.fastBlur(avatar);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            mRoot.setBackground(new BitmapDrawable(activity
                                                    .getResources(), blur));
                                        } else {
                                            mRoot.setBackgroundDrawable(new BitmapDrawable(activity
                                                    .getResources(), blur));
                                        }
                                    }
                                });
            }
        }
        gridView.setAdapter(dialKeyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first key press replaces the title name with the number field. Each press
                // sends only the new key to the manager but shows the whole string; for example
                // "12" plus key "3" sends "3" and shows "123".
                mRlTitleName.setVisibility(View.GONE);
                mEtNum.setVisibility(View.VISIBLE);
                String currentKey = mEtNum.getText().toString().trim();
                String newKey = valueList.get(position).get("name");
                String keyDial = currentKey + newKey;
                WRTCManager.getInstance().inputKeypadNumber(newKey);
                mEtNum.setText(keyDial);
            }
        });
        // 静音与免提按钮布局
        RelativeLayout.LayoutParams btnMute = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with UNSPECIFIED specs gives the button's natural width before any layout
        // pass.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mBtnMute.measure(widthSpec, heightSpec);
        int viewWidth = mBtnMute.getMeasuredWidth();
        // Centers the button within the left third of the screen. Example: a screen width of 1080
        // and a button width of 200 give (360 − 200) / 2 = 80 px.
        int leftMarginOfMute = (WRTCEnvi.screenWidth / 3 - viewWidth) / 2;
        btnMute.leftMargin = leftMarginOfMute;
        btnMute.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mBtnMute.setLayoutParams(btnMute);

        RelativeLayout.LayoutParams btnHandFree = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same margin from the right edge centers hands-free within the right third, on the
        // assumption that both buttons are about the same width.
        btnHandFree.rightMargin = leftMarginOfMute;
        btnHandFree.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mBtnHandsFree.setLayoutParams(btnHandFree);

        // 静音
        mBtnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle returns the new mute state, which picks the icon.
                boolean isMute = WRTCManager.getInstance().onToggleMicMute();
                updateMicMute(isMute);
            }
        });

        // 拨号
        Drawable dial = getResources().getDrawable(R.drawable.wrtc_ic_dial);
        dial.setBounds(0, 0, dial.getMinimumWidth(), dial.getMinimumHeight());
        mBtnDial.setCompoundDrawables(null, dial, null, null);
        mBtnDial.setCompoundDrawablePadding(25);
        mBtnDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the call info and controls for the keypad panel; the hide label reverses
                // exactly these steps.
                mRlInfo.setVisibility(View.GONE);
                mLlKeyControl.setVisibility(View.GONE);
                mConnectionStatusView.setVisibility(View.GONE);
                mLlInclude.setVisibility(View.VISIBLE);
                mTvHide.setVisibility(View.VISIBLE);
            }
        });

        // 免提
        mBtnHandsFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().onToggleMicMode();
            }
        });


        // On entry the mode is steered toward the preference. A state mode other than 3 that
        // differs from the preference makes the manager toggle once. Otherwise the icon is drawn
        // for the current mode through updateAudioMode.
        if (state != null) {
            if (state.audioMode != 3
                    && state.audioMode != sPreferAudioModeIp) {
                WRTCManager.getInstance().onToggleMicMode();
            } else {
                updateAudioMode(state.audioMode);
            }
            updateMicMute(state.isMicMute);
            mCallCommand = state.callCommand;
        }
        mIvMinimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at click time because it may have changed since
                // initView.
                State state = WRTCManager.getInstance().getCurrentState();
                if (state == null) {
                    return;
                }
                // The tip dialog appears only while the first-time flag is true and the audio mode
                // is 2. In that case the flag is cleared and switchUI is called only from the
                // dialog's button handler.
                if ((Boolean) WRTCEnvi.getParam(FIRST_MINIMIZE_IPCALL, true) && state.audioMode == 2) {
                    ShowDialogUtil.showSingleButtonDialog(getActivity(), 0, R.string.audio_minimize_tip, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WRTCEnvi.setParam(FIRST_MINIMIZE_IPCALL, false);
                            WRTCManager.getInstance().switchUI();
                        }
                    });
                } else {
                    WRTCManager.getInstance().switchUI();
                }
            }
        });
        mTvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlInfo.setVisibility(View.VISIBLE);
                mLlKeyControl.setVisibility(View.VISIBLE);
                // Returning from the keypad keeps the connection status hidden, even when
                // mConnectionStatus holds text.
                mConnectionStatusView.setVisibility(View.GONE);
                mLlInclude.setVisibility(View.GONE);
                mTvHide.setVisibility(View.GONE);
            }
        });
        // The main hang-up button and the one on the keypad panel end the call in the same way.
        mBtnDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().finishCall();
            }
        });
        mBtnDisconnect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCManager.getInstance().finishCall();
            }
        });
    }

    /**
     * Redraws the mute button icon, selected or normal, with the same bounds and padding used for
     * the hands-free icon. It is called after a mute toggle and once from initView with the stored
     * mute state.
     */
    private void updateMicMute(boolean mute) {
        Drawable mDraMic;
        if (mute) {
            mDraMic = getResources().getDrawable(R.drawable.wrtc_ic_mute_selected);
        } else {
            mDraMic = getResources().getDrawable(R.drawable.wrtc_ic_mute_normal);
        }
        mDraMic.setBounds(0, 0, mDraMic.getMinimumWidth(), mDraMic.getMinimumHeight());
        mBtnMute.setCompoundDrawables(null, mDraMic, null, null);
        mBtnMute.setCompoundDrawablePadding(42);
    }
}
