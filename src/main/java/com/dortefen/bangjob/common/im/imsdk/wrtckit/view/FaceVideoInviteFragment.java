/*
 * Shows the invitation screen of a face video call: the other person's name, avatar, address, an
 * age / education / experience line and a rotating list of tips, over a pulsing wave animation,
 * with a hang-up button. The data comes in through setArguments as a FaceZcmResume. onCreateView
 * then finds the views (initView), fills them (setFaceData) and wires the button. The avatar is
 * downloaded asynchronously and shown through BitmapUtil.circleBitmap in the callback, with a
 * bundled default image when the download fails. Tip scrolling is started by a message to a
 * handler rather than by a direct call.
 */
package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMWaveView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.FaceZcmResume;
import com.dortefen.bangjob.common.im.utils.IMDownloadUtils;
import com.dortefen.bangjob.job.widgets.VerticalSwitcherTextView;
import com.dortefen.client.core.utils.BitmapUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;

public class FaceVideoInviteFragment extends BaseFragment {

    private Button disconnect;
    private RelativeLayout rootView;
    private TextView nameTv;
    private TextView contentTv;
    private VerticalSwitcherTextView tipsListTv;
    private View hintView;
    private IMWaveView imWaveView;
    private TextView addressView;
    /**
     * Set only in setArguments. It stays null when the bundle has no entry under the key, and
     * setFaceData then leaves every view as inflated.
     */
    private FaceZcmResume faceZcmResume;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The value under this key must be a FaceZcmResume, or the cast throws ClassCastException.
        faceZcmResume = (FaceZcmResume) args.getSerializable("zcm_face_resume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.im_face_wrtc_fragment_video_invite,
                        container, false);
        initView(view);
        // setFaceData writes into views found by initView, so it must come after it.
        setFaceData();
        initListener();
        return view;
    }

    private void initView(View view) {
        rootView = (RelativeLayout) view.findViewById(R.id.root_container);
        imWaveView = (IMWaveView) view.findViewById(R.id.iv_face_video_invite_wave);
        nameTv = (TextView) view.findViewById(R.id.iv_face_video_invite_name);
        contentTv = (TextView) view.findViewById(R.id.iv_face_video_content_tv);
        // The wave runs a 1500 ms cycle from a 30 dp starting radius, drawn as filled circles in
        // translucent white, and start() begins animating as soon as the view is built.
        imWaveView.setDuration(1500);
        imWaveView.setInitialRadius(DensityUtil.dip2px(getContext(), 30));
        imWaveView.setStyle(Paint.Style.FILL);
        imWaveView.setColor(Color.parseColor("#29ffffff"));
        imWaveView.start();
        tipsListTv = (VerticalSwitcherTextView) view.findViewById(R.id.iv_face_video_tips_list_enter_tv);
        tipsListTv.setText(DensityUtil.dip2px(getContext(), 4), 0, getContext().getResources().getColor(R.color.white), 1, Gravity.CENTER);
        tipsListTv.setTextStillTime(3000L);
        tipsListTv.setAnimTime(300L);
        hintView = view.findViewById(R.id.face_video_invite_hint_view);
        hintView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        addressView = (TextView) view.findViewById(R.id.tv_face_video_invite_address);
        disconnect = (Button) view
                .findViewById(R.id.iv_face_video_connected_disconnect);
    }

    private void setFaceData() {
        if (faceZcmResume == null) {
            return;
        }
        // Scrolling is started only for a non-empty tip list. The what=1 message runs
        // startAutoScroll when the handler's looper reaches it, which is after this method and
        // onCreateView have returned.
        if (faceZcmResume.getTiplist() != null && !faceZcmResume.getTiplist().isEmpty()) {
            tipsListTv.setTextList(faceZcmResume.getTiplist());
            Message message = tipsListEnterHandler.obtainMessage();
            message.what = 1;
            tipsListEnterHandler.sendMessage(message);
        }
        if (!StringUtils.isEmpty(faceZcmResume.getAddress())) {
            addressView.setText(faceZcmResume.getAddress());
        }
        if (!StringUtils.isEmpty(faceZcmResume.getName())) {
            nameTv.setText(faceZcmResume.getName());
        }
        if (!StringUtils.isEmpty(faceZcmResume.getIcon())) {
            setHeadImg(faceZcmResume.getIcon());
        }
        // Each present field adds its own " | " separator. For example, age "25" and education
        // "Bachelor" with no experience give "25 | Bachelor | ", while experience alone gives just
        // that text.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(faceZcmResume.getAge())) {
            stringBuilder.append(faceZcmResume.getAge() + " | ");
        }
        if (!StringUtils.isEmpty(faceZcmResume.getEdu())) {
            stringBuilder.append(faceZcmResume.getEdu() + " | ");
        }
        if (!StringUtils.isEmpty(faceZcmResume.getExp())) {
            stringBuilder.append(faceZcmResume.getExp());
        }
        // When none of the three fields is set, the builder is empty and contentTv keeps its
        // inflated text.
        if (!StringUtils.isEmpty(stringBuilder)) {
            contentTv.setText(stringBuilder.toString());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * since this is a field initializer. Only what == 1 starts the scroll, and any other message
     * is ignored.
     */
    Handler tipsListEnterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tipsListTv.startAutoScroll();
            }
        }
    };

    private void initListener() {
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRTCHelper.getInstance().hangup();
            }
        });
    }

    @Override
    public void updateOtherName(String name) {

    }

    @Override
    public void updateAudioMode(int audioMode) {

    }

    @Override
    public void setConnectionStatus(String status) {
    }

    /**
     * The download callbacks call this method. getView() is null when the fragment's view has been
     * destroyed before the download finished, and the bitmap is then dropped. A null or recycled
     * bitmap is replaced by the default header drawable, and the second check skips display if
     * that decode also gives nothing usable.
     */
    private void setHeadAndName(Bitmap b) {
        if (getView() == null) {
            return;
        }
        ImageView avatarImageView = (ImageView) getView().findViewById(
                R.id.iv_face_video_invite_avatar);
        if (b == null || b.isRecycled()) {
            b = BitmapFactory.decodeResource(getResources(),
                    R.drawable.man_header_icon);
        }

        if (b != null && !b.isRecycled()) {
            avatarImageView.setImageBitmap(b);
        }
    }

    private void setHeadImg(String iconUrl) {
        // A one-element array lets the anonymous callbacks store the bitmap, because captured
        // locals must be effectively final.
        final Bitmap[] bitmapIcon = new Bitmap[1];

        // The image is requested square, with the avatar dimension used for both width and height.
        int size = getResources().getDimensionPixelOffset(
                R.dimen.im_wrtc_audio_avatar_size);
        IMDownloadUtils.downloadImg(iconUrl, size, size,
                new IMDownloadUtils.ImgDownloadListener() {
                    @Override
                    public void onSuccess(String downloadUrl, Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // A null or recycled download leaves the slot null, so setHeadAndName
                            // substitutes the default header image.
                            bitmapIcon[0] = BitmapUtil.circleBitmap(bitmap);
                        }
                        setHeadAndName(bitmapIcon[0]);
                    }

                    @Override
                    public void onFailure(String downloadUrl) {
                        // On failure, the default header image is decoded here before being handed
                        // to setHeadAndName.
                        bitmapIcon[0] = BitmapFactory.decodeResource(
                                getIMResources(), R.drawable.man_header_icon);
                        setHeadAndName(bitmapIcon[0]);
                    }
                });
    }
}
