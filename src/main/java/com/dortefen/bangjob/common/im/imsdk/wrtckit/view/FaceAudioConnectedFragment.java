package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.android.wrtckit.util.WRTCEnvi;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.FaceZcmResume;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.utils.IMDownloadUtils;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.BitmapUtil;
import com.dortefen.client.core.utils.StringUtils;

/**
 * Screen for a connected face-interview voice call, with hang-up, hands-free toggle and resume
 * buttons.
 */
public class FaceAudioConnectedFragment extends BaseFragment {
    private Button disconnect;
    private Button handsFree;
    private Button lookResume;
    private TextView nameTv;
    private ImageView avatar;
    private TextView mChatTime;

    private FaceZcmResume faceZcmResume;

    /**
     * The mode the user last chose, 1 or 2, kept across instances because it is static. Mode 3
     * never overwrites it.
     */
    public static int sPreferAudioMode = 2;

    private boolean isHfClick;

    @Override
    public void setArguments (Bundle bundle) {
        super.setArguments(bundle);
        // Takes the resume here, so setArguments must be called with a non-null bundle before
        // onCreateView.
        faceZcmResume = (FaceZcmResume) bundle.getSerializable("zcm_face_resume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_face_wrtc_fragment_audio_connected, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initView(View view) {
        disconnect = (Button) view.findViewById(R.id.face_audio_connected_disconnect);
        handsFree = (Button) view.findViewById(R.id.face_audio_connected_hands_free);
        lookResume = (Button) view.findViewById(R.id.face_audio_connected_lookResume);
        nameTv = (TextView) view.findViewById(R.id.face_audio_connected_name);
        avatar = (ImageView) view.findViewById(R.id.face_audio_connected_avatar);
        mChatTime = (TextView) view.findViewById(R.id.face_audio_connected_time);
        // showUI measures handsFree, so it must run after the views are bound.
        showUI();
    }

    private void initListener() {
        disconnect.setOnClickListener(v -> WRTCHelper.getInstance().hangup());

        handsFree.setOnClickListener(v -> {
            isHfClick = true;
            WRTCHelper.getInstance().onToggleMicMode();
        });

        lookResume.setOnClickListener(v -> {
            IMTrace.trace(pageInfo(),"bjob_chat_face_look_resume_click");
            RxBus.getInstance().postEmptyEvent("im_face_show_resume_show");
        });
    }

    private void initData () {
        if (faceZcmResume != null && !StringUtils.isEmpty(faceZcmResume.getName())) {
            nameTv.setVisibility(View.VISIBLE);
            nameTv.setText(faceZcmResume.getName());
        } else {
            nameTv.setVisibility(View.GONE);
        }

        if (faceZcmResume != null && !StringUtils.isEmpty(faceZcmResume.getIcon())) {
            setHeadImg(faceZcmResume.getIcon());
        } else {
            avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.man_header_icon));
        }

        State state = WRTCHelper.getInstance().getCurrentState();
        if (state != null) {
            // If the current mode is neither 3 nor the preferred one, it is toggled once. The
            // toggle's result is expected to arrive later through updateAudioMode.
            if (state.audioMode == 3 || state.audioMode == sPreferAudioMode) {
                updateAudioMode(state.audioMode);
            } else {
                WRTCHelper.getInstance().onToggleMicMode();
            }
            mCallCommand = state.callCommand;
        }
    }

    /**
     * Same fallback rules as the invite screen. Without a blur bitmap nothing is applied.
     */
    private void setHeadAndName(Bitmap bitmapIcon, Bitmap blurBitmap) {
        if (getView() == null || blurBitmap == null) {
            return;
        }

        RelativeLayout root = (RelativeLayout) getView();

        if (bitmapIcon == null || bitmapIcon.isRecycled()) {
            bitmapIcon = BitmapFactory.decodeResource(getResources(), R.drawable.man_header_icon);
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                blurBitmap = BitmapUtil.fastBlur(bitmapIcon, WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
            }
        }

        if (bitmapIcon != null && !bitmapIcon.isRecycled()) {
            avatar.setImageBitmap(bitmapIcon);
        }

        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                root.setBackground(new BitmapDrawable(getResources(), blurBitmap));
            } else {
                root.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));
            }
        }
    }

    private void setHeadImg(String url) {
        final Bitmap[] bitmapIcon = new Bitmap[1];
        final Bitmap[] blurBitmap = new Bitmap[1];

        final int avatarSize = getResources().getDimensionPixelOffset(R.dimen.im_wrtc_audio_avatar_size);
        IMDownloadUtils.downloadImg(url, avatarSize, avatarSize, new IMDownloadUtils.ImgDownloadListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmapIcon[0] = BitmapUtil.circleBitmap(bitmap);
                    blurBitmap[0] = BitmapUtil.fastBlur(bitmap, WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
                }
                setHeadAndName(bitmapIcon[0], blurBitmap[0]);
            }

            @Override
            public void onFailure(String url) {
                // May run after the fragment is detached, so the icon comes from getIMResources.
                bitmapIcon[0] = BitmapFactory.decodeResource(getIMResources(), R.drawable.man_header_icon);
                if (bitmapIcon[0] != null && !bitmapIcon[0].isRecycled()) {
                    blurBitmap[0] = BitmapUtil.fastBlur(bitmapIcon[0],WRTCEnvi.screenWidth, WRTCEnvi.screenHeight);
                }
                setHeadAndName(bitmapIcon[0], blurBitmap[0]);
            }
        });

    }

    @Override
    public void setConnectionStatus(String status) {

    }

    @Override
    public void updateOtherName(String otherName) {

    }

    @Override
    public void chatTimeCounting(String time) {
        if (mChatTime != null) {
            mChatTime.setText(time);
        }
    }

    /**
     * 2 means hands-free off and 1 means on. In mode 3 the stored preference decides, and a
     * mismatch toggles again instead of updating the icon.
     */
    @Override
    public void updateAudioMode(int audioMode) {

        State state = WRTCHelper.getInstance().getCurrentState();

        if (state == null) {
            return;
        }
        switch (audioMode) {
            // hands-free off
            case 2:
                if (state.audioMode == 3 && sPreferAudioMode == 1) {
                    WRTCHelper.getInstance().onToggleMicMode();
                    return;
                }
                sPreferAudioMode = 2;
                if (handsFree != null) {
                    // Only a user click is traced; modes changed by the system leave isHfClick
                    // false.
                    if(isHfClick) {
                        IMTrace.trace(pageInfo(),"bjob_chat_face_voice_handsfree_off_click");
                        isHfClick = false;
                    }
                    Drawable drawableTop = getResources().getDrawable(R.drawable.im_face_wrtc_ic_hands_free_normal);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    handsFree.setCompoundDrawables(null, drawableTop, null, null);
                    handsFree.setCompoundDrawablePadding(42);
                }
                break;
            // hands-free on
            case 1:
                if (state.audioMode == 3 && sPreferAudioMode == 2) {
                    WRTCHelper.getInstance().onToggleMicMode();
                    return;
                }
                sPreferAudioMode = 1;
                if (handsFree != null) {
                    if(isHfClick) {
                        IMTrace.trace(pageInfo(),"bjob_chat_face_voice_handsfree_on_click");
                        isHfClick = false;
                    }
                    Drawable drawableTop = getResources().getDrawable(R.drawable.im_face_wrtc_ic_hands_free_selected);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    handsFree.setCompoundDrawables(null, drawableTop, null, null);
                    handsFree.setCompoundDrawablePadding(42);
                }
                break;
            case 3:
                // Keeps the last real mode as the preference when entering 3. Mode 0 or negative
                // is ignored.
                if (state.audioMode != 3 && state.audioMode > 0) {
                    sPreferAudioMode = state.audioMode;
                }
                if (handsFree != null) {
                    Drawable drawableTop = getResources().getDrawable(R.drawable.im_face_wrtc_ic_hands_free_pressed);
                    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                    handsFree.setCompoundDrawables(null, drawableTop, null, null);
                    handsFree.setCompoundDrawablePadding(42);
                }
            // Mode 3 falls through into default, which only breaks.
            default:
                break;
        }
    }

    private void showUI() {
        RelativeLayout.LayoutParams leftPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        handsFree.measure(spec, spec);
        int width = handsFree.getMeasuredWidth();
        // Centers each side button in its third of the screen: width 1080, button 150 gives (360 -
        // 150) / 2 = 105 px.
        int margin = (WRTCEnvi.screenWidth/3 - width) / 2;

        leftPs.leftMargin = margin;
        leftPs.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        handsFree.setLayoutParams(leftPs);

        RelativeLayout.LayoutParams rightPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightPs.rightMargin = margin;
        rightPs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lookResume.setLayoutParams(rightPs);
    }
}
