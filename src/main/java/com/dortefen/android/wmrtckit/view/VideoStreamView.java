/*
 * A tile for one call member that shows either a video renderer placed in the root container or a
 * waiting layer, along with the member's avatar, name, owner label and talking indicator. The
 * renderer comes either directly through setSurfaceViewRenderer or, in setWMRTCStatus, from
 * WMRTCManager by client id. isBindWithWMRTC records whether the renderer was added to root and is
 * cleared on detach or by setBindWithWMRTC. The owner label is shown only when ownerClientId
 * matches the member's client id, and it stays hidden while it is GONE.
 */
package com.dortefen.android.wmrtckit.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.android.wmrtckit.common.WMRTCManager;

import org.wrtc.SurfaceViewRenderer;

public class VideoStreamView extends LinearLayout {
    private WMRTCMember member;
    private SimpleDraweeView avatarImageView;
    private TextView txtName;
    private TextView txtOwner;
    private RelativeLayout waitingLayer;
    private SurfaceViewRenderer surfaceViewRenderer;
    private ImageView ivIsTalking;
    private VoisePlayingIcon voisePlayingIcon;
    /**
     * Remembered camera state, applied as the renderer's visibility on every later bind.
     */
    private boolean mIsCameraOn = false;
    private LinearLayout mNameContainer;
    private ViewGroup root;
    /**
     * Set once a renderer is added to root; it stops setWMRTCStatus and setSelfStatus from adding
     * it a second time.
     */
    private boolean isBindWithWMRTC = false;
    private String ownerClientId;

    public VideoStreamView(Context context) {
        this(context, true);
    }

    public void setMember(WMRTCMember member) {
        this.member = member;
        updateOwner();
    }

    public WMRTCMember getMember() {
        return member;
    }

    public void updateOwner() {
        if (member != null) {
            txtName.setText(member.getName());
            if (!TextUtils.isEmpty(member.getAvatar())) {
                avatarImageView.setImageURI(member.getAvatar());
            }
        }
        updateOwnerVisibility();
    }

    public void setOwnerClientId(String ownerClientId) {
        this.ownerClientId = ownerClientId;
    }

    public VideoStreamView(Context context, boolean isOn) {
        super(context);
        this.mIsCameraOn = isOn;
        initView(context);
    }

    public VideoStreamView(Context context, WMRTCMember member, String ownerClientId, boolean isOn) {
        super(context);
        this.member = member;
        this.ownerClientId = ownerClientId;
        this.mIsCameraOn = isOn;
        initView(context);
    }

    /**
     * Inflates the layout into this view, then setSmall(false) makes the name and owner views
     * visible so that updateOwner can choose the owner label's final visibility.
     */
    private void initView(Context context) {
        setClickable(true);
        setFocusable(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.wmrtc_view_video_stream, this);
        root = (ViewGroup) findViewById(R.id.root_video);
        avatarImageView = (SimpleDraweeView) findViewById(R.id.wmrtc_stream_avatar);
        waitingLayer = (RelativeLayout) findViewById(R.id.wmrtc_stream_waiting);
        ivIsTalking = (ImageView) findViewById(R.id.iv_is_talking);
        voisePlayingIcon = (VoisePlayingIcon) findViewById(R.id.iv_is_talking2);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtOwner = (TextView) findViewById(R.id.txt_owner);
        mNameContainer = (LinearLayout) findViewById(R.id.layout_name_container);
        updateOwner();
        setSmall(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (member != null) {
            txtName.setText(member.getName());
            if (!TextUtils.isEmpty(member.getAvatar())) {
                avatarImageView.setImageURI(member.getAvatar());
            }
        }
        updateOwner();
    }

    public void setSurfaceViewRenderer(SurfaceViewRenderer surfaceViewRenderer) {
        this.surfaceViewRenderer = surfaceViewRenderer;
        // A View can have only one parent, so the renderer is detached from any previous container
        // before root.addView, which would otherwise throw IllegalStateException.
        ViewParent viewParent = surfaceViewRenderer.getParent();
        if(viewParent!= null && viewParent instanceof ViewGroup){
            ((ViewGroup) viewParent).removeView(surfaceViewRenderer);
        }
        root.addView(surfaceViewRenderer);
        setSurfaceViewRendererVisible(mIsCameraOn);
    }

    /**
     * Does nothing until a renderer is set, so a value passed earlier is not stored; otherwise
     * records it in mIsCameraOn and switches the renderer between VISIBLE and GONE.
     */
    public void setSurfaceViewRendererVisible(boolean visible) {
        if (surfaceViewRenderer == null) return;
        mIsCameraOn = visible;
        surfaceViewRenderer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsTalking(boolean isTalking) {
        if (isTalking) {
            ivIsTalking.setVisibility(GONE);
            voisePlayingIcon.setVisibility(VISIBLE);
            voisePlayingIcon.start();
        } else {
            ivIsTalking.setVisibility(VISIBLE);
            voisePlayingIcon.pause();
            voisePlayingIcon.setVisibility(INVISIBLE);
        }
    }

    public void triggerVoice() {
        voisePlayingIcon.trigger();
    }

    public void setWaitingLayerVisible(boolean visible) {
        if (visible) {
            waitingLayer.setVisibility(VISIBLE);
        } else {
            waitingLayer.setVisibility(GONE);
        }
    }

    /**
     * Needs a non-null member. Negative statuses are ignored. Status 0, or no renderer found for
     * the member's client id, shows the waiting layer. Status 1 hides it and binds the renderer
     * once. Any other positive status with a renderer only updates the member's status.
     */
    public void setWMRTCStatus(int status) {
        if (status < 0) {
            return;
        }
        member.setStatus(status);
        SurfaceViewRenderer surfaceViewRenderer = null;
        if (!TextUtils.isEmpty(member.getClientId())) {
            surfaceViewRenderer = WMRTCManager.getInstance().findSurfaceViewRender(member.getClientId());
        }
        if (surfaceViewRenderer != null && status != 0) {
            if (status == 1) {
                setWaitingLayerVisible(false);
                if (!isBindWithWMRTC) {
                    this.surfaceViewRenderer = surfaceViewRenderer;
                    setSurfaceViewRendererVisible(mIsCameraOn);
                    ViewParent viewParent = this.surfaceViewRenderer.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(this.surfaceViewRenderer);
                    }
                    root.addView(this.surfaceViewRenderer);
                    isBindWithWMRTC = true;
                }
            }
        } else {
            setWaitingLayerVisible(true);
        }
    }

    /**
     * For the local user. Ignores negative statuses and returns as soon as root has any child. On
     * status 1 it adds the renderer already stored in this view, so one must have been supplied by
     * setSurfaceViewRenderer and since removed from root.
     */
    public void setSelfStatus(int status) {
        if (status < 0) {
            return;
        }
        if (root.getChildCount() > 0) {
            return;
        }
        member.setStatus(status);
        if (status == 1) {
            setWaitingLayerVisible(false);
            if (!isBindWithWMRTC) {
                setSurfaceViewRendererVisible(mIsCameraOn);
                root.addView(surfaceViewRenderer);
                isBindWithWMRTC = true;
            }
        }

    }

    /**
     * Re-adds the stored renderer whenever root is empty, as after detach or setBindWithWMRTC,
     * without checking isBindWithWMRTC or the member's status.
     */
    public void updateRender() {
        if (root.getChildCount() > 0) {
            return;
        }
        setWaitingLayerVisible(false);
        setSurfaceViewRendererVisible(mIsCameraOn);
        root.addView(surfaceViewRenderer);
        isBindWithWMRTC = true;
    }

    /**
     * Removes the renderer from root whatever value is passed; passing true keeps the flag set
     * while nothing is shown, so setWMRTCStatus and setSelfStatus skip their bind.
     */
    public void setBindWithWMRTC(boolean bindWithWMRTC) {
        isBindWithWMRTC = bindWithWMRTC;
        root.removeView(surfaceViewRenderer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the renderer from root and clears isBindWithWMRTC so a later bind re-adds it.
        root.removeAllViews();
        isBindWithWMRTC = false;
    }

    /**
     * Setting the owner label to GONE makes updateOwnerVisibility return early until showWidget
     * restores it and recomputes.
     */
    public void hideWidget() {
        txtOwner.setVisibility(GONE);
        mNameContainer.setVisibility(GONE);
    }

    public void showWidget() {
        txtOwner.setVisibility(VISIBLE);
        mNameContainer.setVisibility(VISIBLE);
        updateOwnerVisibility();
    }

    /**
     * A GONE label means the owner was hidden by hideWidget or setSmall(true). Otherwise the label
     * is VISIBLE only for a match, and INVISIBLE, keeping its space, when the member or
     * ownerClientId is missing or the ids differ.
     */
    private void updateOwnerVisibility() {
        if (txtOwner.getVisibility() == GONE) {
            //not show owner
            return;
        }
        if (member != null && !TextUtils.isEmpty(ownerClientId)) {
            if (ownerClientId.equals(member.getClientId())) {
                txtOwner.setVisibility(VISIBLE);
            } else {
                txtOwner.setVisibility(INVISIBLE);
            }
        } else {
            txtOwner.setVisibility(INVISIBLE);
        }
    }

    public void setSmall(boolean small) {
        mNameContainer.setVisibility(small ? GONE : VISIBLE);
        txtName.setVisibility(small ? GONE : VISIBLE);
        txtOwner.setVisibility(small ? GONE : VISIBLE);
        updateOwner();

    }

    /**
     * Needs a renderer already set; places its surface above other media surfaces in the window,
     * which one video tile needs when it overlaps another.
     */
    public void setZOrderMediaOverlay(boolean onTop){
        surfaceViewRenderer.setZOrderMediaOverlay(onTop);
    }
}
