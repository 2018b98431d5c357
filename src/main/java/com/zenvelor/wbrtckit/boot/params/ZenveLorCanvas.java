/*
 * Describes where and how one video stream is drawn: a SurfaceView or TextureView target, the uid
 * whose video it is, an optional channel id, and render and mirror modes. Constructors that take a
 * TextureView set useTextureView to true, and those taking a SurfaceView leave it false. That flag
 * tells the reader of this object which of getView or getTextureView holds the target. rendermode
 * and mirrormode are public fields as well as having accessors, so they can change without going
 * through the setters.
 */
package com.zenvelor.wbrtckit.boot.params;

import android.view.SurfaceView;
import android.view.TextureView;

public class ZenveLorCanvas {

    private String uid;
    private SurfaceView view;
    private TextureView textureView;
    /**
     * Stays null unless a constructor that takes a channel id or setChannelId supplies one.
     */
    private String channelId = null;
    /**
     * Constructors without render or mirror arguments keep RENDER_MODE_HIDDEN and
     * VIDEO_MIRROR_AUTO.
     */
    public RENDERMODE rendermode = RENDERMODE.RENDER_MODE_HIDDEN;
    public MIRRORMODE mirrormode = MIRRORMODE.VIDEO_MIRROR_AUTO;
    /**
     * False by default; only TextureView constructors and setUseTextureView set it.
     */
    private boolean useTextureView;

    public enum RENDERMODE{
        RENDER_MODE_HIDDEN,
        RENDER_MODE_FIT,
        RENDER_MODE_FILL
    }

    /**
     * A separate enum from the encode param's MIRRORMODE; its auto constant is VIDEO_MIRROR_AUTO,
     * not VIDEO_MIRROR_MODE_AUTO, so converting between the two by constant name fails for that
     * value.
     */
    public enum MIRRORMODE{
        VIDEO_MIRROR_AUTO,
        VIDEO_MIRROR_MODE_ENABLED,
        VIDEO_MIRROR_MODE_DISABLED
    }

    /**
     * Both view fields stay null and useTextureView stays false.
     */
    public ZenveLorCanvas(){

    }

    public ZenveLorCanvas(SurfaceView view){
        this.view = view;
    }

    /**
     * Sets the flag so readers pick textureView over the null SurfaceView.
     */
    public ZenveLorCanvas(TextureView textureView){
        this.textureView = textureView;
        useTextureView = true;
    }

    public ZenveLorCanvas(String uid, SurfaceView view, RENDERMODE rendermode){
        this.uid = uid;
        this.view = view;
        this.rendermode = rendermode;
    }

    public ZenveLorCanvas(String uid, SurfaceView view, RENDERMODE rendermode, MIRRORMODE mirrormode){
        this.uid = uid;
        this.view = view;
        this.rendermode = rendermode;
        this.mirrormode = mirrormode;
    }

    public ZenveLorCanvas(String uid, SurfaceView view, String channelId, RENDERMODE rendermode){
        this.uid = uid;
        this.view = view;
        this.channelId = channelId;
        this.rendermode = rendermode;
    }

    public ZenveLorCanvas(String uid, SurfaceView view, String channelId, RENDERMODE rendermode, MIRRORMODE mirrormode){
        this.uid = uid;
        this.view = view;
        this.channelId = channelId;
        this.rendermode = rendermode;
        this.mirrormode = mirrormode;
    }

    public ZenveLorCanvas(String uid, TextureView textureView, RENDERMODE rendermode){
        this.uid = uid;
        this.textureView = textureView;
        this.rendermode = rendermode;
        useTextureView = true;
    }

    public ZenveLorCanvas(String uid, TextureView textureView, RENDERMODE rendermode, MIRRORMODE mirrormode){
        this.uid = uid;
        this.textureView = textureView;
        this.rendermode = rendermode;
        this.mirrormode = mirrormode;
        useTextureView = true;
    }

    public ZenveLorCanvas(String uid, TextureView textureView, String channelId, RENDERMODE rendermode){
        this.uid = uid;
        this.textureView = textureView;
        this.channelId = channelId;
        this.rendermode = rendermode;
        useTextureView = true;
    }

    public ZenveLorCanvas(String uid, TextureView textureView, String channelId, RENDERMODE rendermode, MIRRORMODE mirrormode){
        this.uid = uid;
        this.textureView = textureView;
        this.channelId = channelId;
        this.rendermode = rendermode;
        this.mirrormode = mirrormode;
        useTextureView = true;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public SurfaceView getView() {
        return view;
    }

    /**
     * Does not touch useTextureView; after new ZenveLorCanvas(tv) then setView(sv), the flag is
     * still true and points readers at the TextureView.
     */
    public void setView(SurfaceView view) {
        this.view = view;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * Also leaves the flag alone: new ZenveLorCanvas() followed by setTextureView(tv) keeps
     * useTextureView false until setUseTextureView(true) is called.
     */
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public RENDERMODE getRendermode() {
        return rendermode;
    }

    public void setRendermode(RENDERMODE rendermode) {
        this.rendermode = rendermode;
    }

    public MIRRORMODE getMirrormode() {
        return mirrormode;
    }

    public void setMirrormode(MIRRORMODE mirrormode) {
        this.mirrormode = mirrormode;
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    public void setUseTextureView(boolean textureMode) {
        this.useTextureView = textureMode;
    }

    /**
     * The views print through their own toString.
     */
    @Override
    public String toString() {
        return "ZenveLorCanvas{" +
                "uid=" + uid +
                ", view=" + view +
                ", textureView=" + textureView +
                ", channelId='" + channelId + '\'' +
                ", rendermode=" + rendermode +
                ", mirrormode=" + mirrormode +
                ", useTextureView=" + useTextureView +
                '}';
    }
}
