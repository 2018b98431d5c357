/*
 * Plays an editing timeline into a GLSurfaceView preview and plays its audio through one
 * AudioTrack worker per stage. Public calls check that a timeline and a preview exist, forward
 * edits to Timeline, and report failures through PlayerListener.onError. For each GL frame while a
 * timeline exists, doAdvanceRenderAction renders according to the timeline state, copies the
 * output texture into mSavedTextureBundle and moves audio frames into per-stage queues;
 * requestNextFrame then schedules the next requestRender on a HandlerThread. AudioRunnable workers
 * drain those queues into AudioTracks, and edits that change the stage set tear the workers down
 * and rebuild them. parse must run first, because mTimeline is only created there.
 */
package com.zenvelor.editor.timeline;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ITimelineListener;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.Preview;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.timeline.FrameReleaser;
import com.zenvelor.timeline.StageInfo;
import com.zenvelor.timeline.Timeline;
import com.dortefen.bangjob.permission.LogProxy;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Code on five kinds of thread touches this object: the caller of the public API, the GL thread
 * (Renderer), the TimelineRenderThread handler (frame pacing and the wait during re-parse), the
 * pooled audio workers (AudioRunnable, initTrack), and the UI thread (TimelineListener posts).
 */
public class EditorPlayerAdvance {

    public static final String TAG="EditorPlayer";
    /**
     * These keys decide which volume applies to a track. In initTrack, a stage id equal to "music"
     * gets the music volume and every other id gets the video volume. setAudioTrackVolume matches
     * ids by equality for music and by substring for video and record.
     */
    private static final String RECORD_VOLUME_TYPE = "record";
    private static final String MUSIC_VOLUME_TYPE = "music";
    private static final String VIDEO_VOLUME_TYPE = "video";
    //追帧策略的时间上限
    private static final long CATCH_FRAME_STRATEGY_DELTA_LIMIT = 250L;
    /**
     * Sentinel id that startDynamicMusicDel(String) maps to the no-argument Timeline delete
     * instead of a per-id delete.
     */
    private static final String DELETE_MUSIC_ALL = "music_all";

    private final ExecutorService mPool;

    //默认播放速度
    private float mPlaySpeed = 1f;
    /**
     * These volumes start at 0.5 and outlive a timeline: initTimeline pushes them into every new
     * Timeline, and initTrack applies them to every new AudioTrack. The same holds for mPlaySpeed.
     */
    private float mCurVideoVol = 0.5f;
    private float mCurMusicVol = 0.5f;
    /**
     * Re-applied to the timeline after parseJson and after each stage insert, divide or replace,
     * since those rebuild stage content.
     */
    private int mPlayDisplayMode = 0;
    private int mPlayDegree = 0;
    /**
     * Kept here so that a timeline created later by initTimeline receives the current value.
     */
    private boolean needEntopTextsLayer = false;

    /**
     * Assigned on the GL thread in onSurfaceChanged and used as the draw size by Preview.onRender.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    private EditorParameters mEditorParameters;

    private Timeline mTimeline;
    /**
     * Captured from the current timeline by setRevertActionMap and handed to the next timeline in
     * initTimeline, so it survives a re-parse.
     */
    private HashMap<String, List<String>> revertActionMap;

    /**
     * Wall-clock ms of the last requestNextFrame call. -1 means the pacing is reset, so the next
     * frame's gap counts as 0. play sets it to -1, and so does every frame rendered in states 20
     * or 24.
     */
    private long mAbsoluteRenderTime;
    /**
     * Frame interval reported by the last render context. requestNextFrame uses it as the base
     * delay before the next requestRender.
     */
    private long mDeltaTime;
    /**
     * Time of the last redraw triggered by a non-playing seek, used to allow at most one such
     * redraw per 30 ms.
     */
    private long mLastSeekRenderAt;
    /**
     * These flags stop re-entrant parse and reprepare calls. isDoingParse stays true through the
     * asynchronous wait in doParseReleaseAndNewTL until the handler thread has built the new
     * timeline.
     */
    private volatile boolean isDoingParse=false;
    private volatile boolean isDoingPrepared=false;

    private Renderer mRenderer;
    private CustomGLSurfaceView mSurfaceView;

    private Preview mPreview;
    /**
     * Looper of the "TimelineRenderThread" HandlerThread. It runs delayed requestRender posts and
     * the poll loop that waits for the old timeline to release. doParseToResetTimeline and
     * doParseReleaseAndNewTL wipe all its pending messages.
     */
    private final Handler mTimerHandler;
    /**
     * Lowest sample rate passed to appendsAudioTrack; 0 means no track has been appended yet.
     */
    private int minAudioSampleRate;


    /**
     * Timeline动作触发回调，在Timeline中启用
     */
    private final ITimelineListener mTimelineListener=new TimelineListener();


    /**
     * The surface view's context must be an Activity, because TimelineListener casts it to post
     * callbacks to the UI thread.
     */
    public EditorPlayerAdvance(CustomGLSurfaceView surfaceView, EditorParameters parameters,PlayerListener listener){
        LogUtils.i(TAG, "constructor");
        HandlerThread handlerThread = new HandlerThread("TimelineRenderThread");
        handlerThread.start();
        mTimerHandler = new Handler(handlerThread.getLooper());
        mSurfaceView=surfaceView;
        mRenderer=new Renderer();
        // GLSurfaceView needs the client version set before setRenderer and the render mode set
        // after it. With RENDERMODE_WHEN_DIRTY, a frame is drawn only when refreshFrameNow or a
        // paced post calls requestRender.
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(mRenderer);
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mSurfaceView.getHolder().addCallback(new SurfaceHolderCallback());
        mPreview=new Preview(false);
        // Zero core threads, an unbounded maximum and a SynchronousQueue that holds no tasks, so
        // each AudioRunnable gets its own thread at once. Threads idle for 30 s are reclaimed.
        mPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                30L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
        mListener=listener;
        this.mEditorParameters=parameters;
        this.mPlayDisplayMode = parameters.getDisplayMode();
    }


    /**
     * 设置底层回传
     * */
    private PlayerListener mListener;

    /**
     * Every audio BaseFrame taken out of a queue is handed back through this releaser, whether it
     * was played or dropped.
     */
    private final FrameReleaser mFrameReleaser = FrameReleaser.getInstance();
    /**
     * The single texture holder shared by rendering. dispatchVideoFrame overwrites its fields in
     * place, the timeline gets it back as the "default" input, and Preview draws it. A textureId
     * of -1 means no video frame has arrived yet.
     */
    private final TextureBundle mSavedTextureBundle = new TextureBundle(-1, 0, 0,0);

    /**
     * Worker per stage id. Loops over this map lock on the map itself; entries are added in
     * appendsAudioTrack and removed in removeAudioTrack or releaseAudios.
     */
    private final HashMap<String, AudioRunnable> mAudioRunableHashMap = new HashMap<>();
    /**
     * The AudioTrack is put here by initTrack on the worker thread, so right after
     * appendsAudioTrack a stage may still have no entry.
     */
    private final ConcurrentHashMap<String, AudioTrack> mAudioTrackHashMap = new ConcurrentHashMap<>();
    /**
     * Per-stage frame queues. dispatchAudioFrame fills them on the GL thread and the stage's
     * AudioRunnable drains them.
     */
    private final ConcurrentHashMap<String, ConcurrentLinkedQueue<BaseFrame>> mAudioQueueHashMap = new ConcurrentHashMap<>();
    /**
     * Snapshot of Timeline.getAudiosInfo from the last initAudios or updateAudios call.
     * updateAudios diffs against it to find stages that have gone.
     */
    private LinkedList<AudioInfo> mLastAudioTrackConfigs;


    /**
     * Once set, initTimeline also calls initSeek on every timeline created later.
     */
    private boolean seekSkillsAvailable=false;


    /**
     * 解析Json
     * @return false 解析失败
     * */
    public boolean parse(JSONObject inputJsonObject,String id){
        LogUtils.i(TAG, "parse jsonId=" + id);
        if(inputJsonObject==null){return false;}
        // checkParsing runs first and short-circuits, so during a parse only the "already parsing"
        // error is posted.
        if(!checkParsing()||!checkPreview()){return false;}
        if(mTimeline==null){return doParseToResetTimeline(inputJsonObject,id,true);}

        // Dispatch on the timeline state. States 0, 2, 18, 19 and 23 release and rebuild
        // synchronously. States 16 and 17 release on the GL thread and rebuild later on the
        // handler thread, returning true before the new timeline exists. States 1 and 22 are
        // refused. Any other state throws, and the error is reported with 8519937 unless the
        // exception carries its own code.
        int state = mTimeline.getState();
        try{
            switch (state){
                case 0:
                case 2:
                case 18:
                case 19:
                case 23:
                    return doParseToResetTimeline(inputJsonObject,id,true);
                case 16:
                case 17:
                    return doParseReleaseAndNewTL(inputJsonObject,id);
                case 1:
                case 22:
                    return false;
                default:throw new Exception("状态值异常，无法解析特效，状态值："+state);
            }
        }catch (Exception e){
            LogUtils.e(TAG, "parse exception:" + e.getMessage());
            safePostError(e, 8519937);
        }
        return false;
    }

    /**
     * 重新prepared,可以在任意有效状态下
     * */
    public void reprepare() {
        // Audio is released before the timeline re-prepares and recreated afterwards, so the
        // workers match the audio configuration that the re-prepared timeline reports.
        // reprepareTimeline reports its own failures, and the finally block clears the flag on
        // every path.
        if(!checkPreparing()){return;}

        LogUtils.i(TAG, "reprepare");
        isDoingPrepared=true;
        try{
            releaseAudios();
            reprepareTimeline();
            initAudios();
        }catch (Exception e){
            LogUtils.e(TAG, "reprepare exception:" + e.getMessage());
            postError(8519941, e.getMessage());
        }finally {
            isDoingPrepared=false;
        }
    }

    /**
     * 初始化快进快退技能
     * */
    public void initSeek(){
        if(!checkPreview()){return;}
        // initTimelineSeek catches and reports its own exceptions, so the flag is set whenever the
        // preview exists, including when no timeline exists yet. In that case initTimeline applies
        // the seek setup to the next timeline.
        try{
            initTimelineSeek();
            seekSkillsAvailable=true;
        }catch (Exception e){
            LogUtils.e(TAG, "initSeek exception:" + e.getMessage());
            postError(8519953, e.getMessage());
        }

    }

    /**
     * 播放
     * */
    public void play(){
        if(!checkTimeline()){return;}
        if(!checkPreview()){return;}

        // State 16 starts the timeline and states 18, 20 and 24 resume it; any other state is
        // reported as an error. The audio workers are marked running in both paths.
        int state=mTimeline.getState();
        LogUtils.i(TAG, "play state=" + state);
        try{
            switch (state){
                case 16:
                    // Resetting the pacing clock makes the first requestNextFrame after play
                    // report a render gap of 0, instead of the whole time spent stopped.
                    mAbsoluteRenderTime=-1;
                    startTimeline();
                    playAudioTrack();
                    break;
                case 18:
                case 20:
                case 24:
                    mAbsoluteRenderTime=-1;
                    playAudioTrack();
                    resumeTimeline();
                    break;
                default:
                    throw new Exception("播放失败，Timeline状态值异常："+state);
            }
            // Needed because the surface only draws on request. Without this kick, onDrawFrame
            // would not run, and requestNextFrame would never schedule the following frames.
            refreshFrameNow();
        }catch (Exception e){
            LogUtils.e(TAG, "play exception:" + e.getMessage());
            safePostError(e, 8519941);
        }
    }
    /**
     * 暂停
     * */
    public void pause(){
        if(!checkPreview()){return;}

        LogUtils.i(TAG, "pause");
        try{
            // Workers only stop writing here; their AudioTracks are not paused.
            pauseAudios();
            pauseTimeline();
        }catch (Exception e){
            LogUtils.e(TAG, "pause exception:" + e.getMessage());
            postError(8519942, e.getMessage());
        }
    }
    /**
     * 停止
     * */
    public void stop(){
        if(!checkPreview()){return;}

        LogUtils.i(TAG, "stop");
        try{
            // stop frees every worker and track. play does not recreate them, so after stop there
            // is no audio until initAudios runs again, through parse, reprepare, a stage edit or a
            // music add or delete.
            stopTimeline();
            releaseAudios();
        }catch (Exception e){
            LogUtils.e(TAG, "stop exception:" + e.getMessage());
            postError(8519943, e.getMessage());
        }
    }
    /**
     * 释放资源，随时可调
     * */
    public void release(){
        LogUtils.i(TAG, "release");

        // The timeline is released on the calling thread, not the GL thread, and mTimeline becomes
        // null, so later onDrawFrame calls skip rendering.
        releaseAudios();
        releaseTimeline(false);
        if(mPreview!=null){mPreview.release();}
        mRenderer=null;
    }

    /**
     * 设置Timeline播放范围
     * */
    public void setTimelineRange(long startInTimeline, long endInTimeline){
        // Returns silently without a timeline, whereas the getters below post the no-timeline
        // error.
        if (mTimeline == null)
            return;
        try {
            mTimeline.setTimelineRange(startInTimeline, endInTimeline);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "setTimelineRange error:" + e.getMessage());
            postError(8520453, e.getMessage());
        }
    }

    /**
     * seek到指定时间
     * */
    public void seekTo(long position,boolean startPlay){
        if(!checkPreview()){return;}
        try{
            seekToTimeline(position, startPlay);
        }catch (Exception e){
            LogUtils.e(TAG, "seekTo exception:" + e.getMessage());
            postError(8519953, e.getMessage());
        }
    }

    /**
     * 调整播放倍速
     * */
    public void setSpeed(float speed){
        // Non-positive speeds are ignored. The value is stored for timelines created later and
        // forwarded to the current one.
        if(speed<=0){return;}
        mPlaySpeed =speed;
        if(mTimeline !=null){mTimeline.setSpeed(speed);}
    }
    /**
     * 调整播放倍速，flag透传给Timeline
     * */
    public void setSpeed(float speed, int flag){
        if(speed<=0){return;}
        mPlaySpeed =speed;
        if(mTimeline !=null){mTimeline.setSpeed(speed,flag);}
    }


    /**
     * 设置视频音量
     * */
    public void setVideoVolume(float volume){
        // Negative volumes are ignored and there is no upper clamp here. The value goes at once to
        // the matching live AudioTracks and later to new tracks in initTrack.
        if(volume<0){return;}
        mCurVideoVol =volume;
        setAudioTrackVolume(VIDEO_VOLUME_TYPE, mCurVideoVol);
        if(mTimeline !=null){mTimeline.setVideoVolume(volume);}

    }

    /**
     * 设置音乐音量
     * */
    public void setMusicVolume(float volume){
        if(volume<0){return;}
        mCurMusicVol =volume;
        setAudioTrackVolume(MUSIC_VOLUME_TYPE, mCurMusicVol);
        if(mTimeline !=null){mTimeline.setMusicVolume(volume);}
    }

    /**
     * 设置显示模式
     * */
    public void setDisplayMode(int displayMode){
        mPlayDisplayMode =displayMode;
        if(mTimeline !=null){mTimeline.setDisplayMode(displayMode);}
    }

    /**
     * 设置打点数据
     * */
    public void setRevertActionMap(){
        // Requires a parsed timeline: mTimeline is dereferenced without a null check.
        revertActionMap = mTimeline.setRevertActionMap();
    }

    public void setDegree(int degree){
        // Adding 360 before the modulo folds one turn of negative input: -90 gives 270 and 450
        // gives 90, but -450 gives -90. The stored value is normalised, but the raw degree is what
        // goes to the timeline.
        mPlayDegree = (degree+360)%360;
        if(mTimeline !=null){mTimeline.setDegree(degree);}
    }
    public void setDegree(int degree,int type){
        mPlayDegree =(degree+360)%360;
        if(mTimeline !=null){mTimeline.setDegree(degree, type);}
    }

    /**
     * 回退type类型的操作
     * */
    public boolean abuseRecord(int type, boolean recover){
        // Returns false when there is no timeline; otherwise the timeline's own result is
        // returned.
        if(mTimeline !=null){
            return mTimeline.abuseRecord(type, recover);
        }
        return false;
    }

    /**
     * 移除转场动作
     * @param type 类型
     **/
    public boolean removeTransitAction(int type){
        // A CodeMessageException is logged and reported with 8520451, and the method returns
        // false.
        if(mTimeline !=null){
            try {
                return mTimeline.removeTransitAction(type);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "removeTransitAction err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 切换转场动作
     * @param act 转场动作的JsonObject
     * @param type 类型
     * */
    public boolean switchTransitAction(JSONObject act, long shouldStartAt,long shouldEndAt, int type){
        // A CodeMessageException is logged and reported with 8520451, and the method returns
        // false.
        if(mTimeline !=null){
            try {
                return mTimeline.switchTransitAction(act, shouldStartAt, shouldEndAt, type);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "insertTransitAction err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 清除Timeline分段打点历史记录
     * */
    public void clearMarkRecords(int type){
        if(mTimeline !=null){mTimeline.clearMarkRecords(type);}
    }

    /**
     * 释放Timeline占用的资源
     * */
    public void clearResource(){
        if(mTimeline !=null){mTimeline.clearResource();}
    }

    /***
     * 设置指定场景的播放范围
     * @param startInTimeline 场景起始的Timeline绝对位置
     * @param endInTimeline 场景结束的Timeline绝对位置
     */
    public boolean setTimelineRange(int index,long startInTimeline, long endInTimeline){
        if (mTimeline == null)
            return false;
        try {
            // Unlike the two-argument overload, this one returns the timeline's result and returns
            // false on error.
            return mTimeline.setTimelineRange(index,startInTimeline, endInTimeline);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "setTimelineRange error:" + e.getMessage());
            postError(8520453, e.getMessage());
            return false;
        }
    }

    /***
     * 重置编辑参数
     * @param editorParameters
     */
    public void resetEditorParams(EditorParameters editorParameters){
        LogUtils.i(TAG, "resetEditorParams " + editorParameters.toString());
        // The new output size is only used by the next initTimeline; the current timeline keeps
        // its size. The display mode is stored but not pushed to the current timeline.
        mEditorParameters=editorParameters;
        mPlayDisplayMode=editorParameters.getDisplayMode();
    }

    /**
     * 插入视频段
     * @param transObj 视频段 Json 配置
     * @param index 插在第几位
     * */
    public boolean insertVideoStage(JSONObject transObj,int index){
        if(mTimeline != null){
            try {
                long t = System.currentTimeMillis();
                // Inserting is refused while the timeline is in state 20. Audio is then torn down
                // and rebuilt around the insert because the stage set changes. If the insert
                // throws, initAudios is skipped and there is no audio until the next rebuild.
                if (getState() == 20) {
                    postError(8520455,"无法在Seek过程中调整视频");
                    return false;
                }
                releaseAudios();
                boolean rst = mTimeline.insertVideoStage(transObj,index);
                LogProxy.i(TAG, "insert time = " + (System.currentTimeMillis() - t));
                mTimeline.setDisplayMode(mPlayDisplayMode);
                initAudios();
                return rst;
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "insertVideoStage error:" + e.getMessage());
                postError(8520454, e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * 交换两个视频段位置
     * @param src 原位置
     * @param dest 目标位置
     * */
    public boolean switchVideoStage(int src,int dest){
        if(mTimeline != null){
            try {
                // Only the order of stages changes here, so the audio workers are left as they
                // are.
                return mTimeline.switchVideoStage(src,dest);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "switchVideoStage error:" + e.getMessage());
                postError(8520456, e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * 在指定位置前分割视频
     * @param index 指定Stage位置
     * @param curAbsoluteTime 分割位置 = timeline render time
     * */
    public boolean divideVideoStage(int index,long curAbsoluteTime){
        if(mTimeline != null){
            try {
                long t = System.currentTimeMillis();
                // Unlike insert and replace, there is no state-20 guard here, and any Exception,
                // not only CodeMessageException, is caught and reported with 8520460.
                releaseAudios();
                boolean rst = mTimeline.divideVideoStage(index,curAbsoluteTime);
                LogProxy.i(TAG, "divide time = " + (System.currentTimeMillis() - t));
                mTimeline.setDisplayMode(mPlayDisplayMode);
                initAudios();
                return rst;
            } catch (Exception e) {
                LogUtils.e(TAG, "insertVideoStage error:" + e.getMessage());
                postError(8520460, e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * 移除指定的视频
     * @param index 指定stage位置
     * */
    public boolean removeVideoStage(int index){
        if(mTimeline != null){
            try {
                long start = System.currentTimeMillis();
                boolean isPause = false;
                // In state 17, playback is paused around the removal and resumed afterwards.
                // updateAudios then drops the worker of each stage that is no longer listed. In
                // other states updateAudios is not called, so the removed stage's worker stays
                // until the next release.
                if(getState() == 17){
                    pauseTimeline();
                    pauseAudios();
                    isPause = true;
                }
                boolean rst = mTimeline.removeVideoStage(index);
                LogProxy.i(TAG, "remove time = " + (System.currentTimeMillis() - start));
                if(isPause){
                    updateAudios();
                    playAudioTrack();
                    resumeTimeline();
                    refreshFrameNow();
                }
                return rst;
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "removeVideoStage error:" + e.getMessage());
                postError(8520455, e.getMessage());
                return false;
            }
        }
        return false;
    }
    /**
     * 替换指定的视频
     * @param index 指定stage位置
     * @param replaceObj 替换的具体配置
     * */
    public boolean replaceVideoStage(JSONObject replaceObj,int index){
        if(mTimeline != null){
            try {
                long start = System.currentTimeMillis();
                // Same steps as insertVideoStage: refused in state 20, audio released before and
                // rebuilt after, display mode re-applied.
                if(getState() == 20){
                    postError(8520455, "无法在Seek过程中调整视频");
                    return false;
                }
                releaseAudios();
                boolean rst = mTimeline.replaceVideoStage(replaceObj,index);
                LogProxy.i(TAG, "replace time = " + (System.currentTimeMillis() - start));
                mTimeline.setDisplayMode(mPlayDisplayMode);
                initAudios();
                return rst;
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "replaceVideoStage error:" + e.getMessage());
                postError(8520454, e.getMessage());
                return false;
            }
        }
        return false;
    }

    public long getStartAt() {
        // -1 is the no-timeline sentinel, and checkTimeline posts error 8519940 in that case.
        if (!checkTimeline())
            return -1L;
        return mTimeline.getStartAt();
    }

    public long getLength() {
        if (!checkTimeline())
            return -1L;
        return mTimeline.getLength();
    }

    public int getState() {
        if (!checkTimeline())
            return -1;
        return mTimeline.getState();
    }

    public long startDynamicActionAdd(JSONObject act, boolean revertEdit) {
        if (mTimeline != null) {
            try {
                // Returns -1 when there is no timeline and when the timeline call throws.
                return mTimeline.startDynamicActionAdd(act, revertEdit);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "startDynamicActionAdd error:" + e.getMessage());
                postError(8520449, e.getMessage());
            }
        }
        return -1;
    }

    public boolean finishDynamicActionAdd() {
        if (mTimeline != null) {
            try {
                return mTimeline.finishDynamicActionAdd();
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "finishDynamicActionAdd error:" + e.getMessage());
                postError(8520450, e.getMessage());
            }
        }
        return false;
    }

    public void generateRecord(boolean withFeedback) {
        if (mTimeline != null) {
            try {
                mTimeline.generateRecord(withFeedback);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "generateRecord err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
    }

    public boolean revertEditActionWithCount(int count) {
        if (mTimeline != null) {
            try {
                // The second argument is fixed to true here; revertEditActionFrom forwards its
                // caller's value instead.
                return mTimeline.revertEditActionWithCount(count, true);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "revertEditActionWithCount err:"+e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    public boolean revertEditActionFrom(int pos, boolean shouldSegment) {
        if (mTimeline != null) {
            try {
                // Forwards pos and shouldSegment to the same timeline method that
                // revertEditActionWithCount uses.
                return mTimeline.revertEditActionWithCount(pos, shouldSegment);
            } catch (CodeMessageException e) {
                LogUtils.e("EditorPlayer", "revertEditActionFrom err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    public boolean restoreRevertAction(int type) {
        if (mTimeline != null) {
            return mTimeline.restoreRevertAction(type);
        }
        return false;
    }

    public boolean revertLastEditAction() {
        if (mTimeline != null) {
            try {
                // A count of 1 reverts the most recent edit action.
                return mTimeline.revertEditActionWithCount(1, true);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "revertLastEditAction err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    public JSONObject getFinalEditorResult() {
        if (mTimeline != null) {
            // Returns null when there is no timeline or when generation fails; a failure also
            // reports an error.
            return generateFinalEditorResult();
        }
        return null;
    }

    public boolean insertAction(JSONObject action, long startAt, long durationAt, boolean shouldSegment) {
        if (mTimeline != null) {
            try {
                return mTimeline.insertAction(action, startAt, durationAt, shouldSegment);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "insertAction err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    public boolean deleteActionsIn(long startAt, long durationAt) {
        if (mTimeline != null) {
            try {
                return mTimeline.deleteActionsIn(startAt, durationAt);
            } catch (CodeMessageException e) {
                LogUtils.e("EditorPlayer", "deleteActionsIn err:" + e.getMessage());
                postError(8520452, e.getMessage());
            }
        }
        return false;
    }

    public boolean updateTransitActionDuration(int type, long startAt, long durationAt) {
        if (mTimeline != null) {
            try {
                return mTimeline.updateTransitActionDuration(type, startAt, durationAt);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "updateTransitDuration err:" + e.getMessage());
                postError(8520451, e.getMessage());
            }
        }
        return false;
    }

    public boolean updateTextTexture(JSONObject json, boolean saveRecord) {
        if (mTimeline != null) {
            try {
                return mTimeline.updateTextTexture(json, saveRecord);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "updateTextTexture err:"+e.getMessage());
                postError(8520452, e.getMessage());
            }
        }
        return false;
    }

    public boolean updateGifTexture(JSONObject json, boolean saveRecord) {
        // An empty JSON object returns false without reaching the timeline. The length call needs
        // json to be non-null whenever a timeline exists.
        if (mTimeline != null && json.length()>0) {
            try {
                return mTimeline.updateGifTexture(json, saveRecord);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "updateTextTexture err:"+e.getMessage());
                postError(8520452, e.getMessage());
            }
        }
        return false;
    }

    public boolean changeGlobalFilter(JSONObject json, boolean shouldSegment) {
        if (mTimeline != null) {
            try {
                return mTimeline.changeGlobalFilter(json, shouldSegment);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "changeClobalFilter err:" + e.getMessage());
                postError(8520452, e.getMessage());
            }
        }
        return false;
    }

    public boolean changeGlobalWatermark(JSONObject json, boolean shouldSegment) {
        if (mTimeline != null) {
            try {
                return mTimeline.changeGlobalWatermark(json, shouldSegment);
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "changeGlobalWatermark err:"+e.getMessage());
                postError(8520452, e.getMessage());
            }
        }
        return false;
    }

    public void dynamicParseJson(JSONObject json) {
        if (mTimeline != null) {
            try {
                // Failures here are only printed; they never reach the listener.
                mTimeline.dynamicParseJson(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean startDynamicMusicAdd(JSONObject jsonObject) {
        if (mTimeline != null) {
            try {
                // Audio is released before the add. initAudios runs only when the timeline reports
                // success, so on false or an exception no workers remain.
                releaseAudios();
                if (mTimeline.startDynamicMusicAdd(jsonObject)) {
                    initAudios();
                    return true;
                }
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "startDynamicMusicAdd error:"+e.getMessage());
                postError(8520458, e.getMessage());
            }
        }
        return false;
    }

    public boolean startDynamicMusicDel() {
        return startDynamicMusicDel(DELETE_MUSIC_ALL);
    }
    public boolean startDynamicMusicDel(String id) {
        LogUtils.i(TAG, "startDynamicMusicDel " + id);
        if (mTimeline != null) {
            try {
                releaseAudios();
                // Only the exact "music_all" id selects the bulk delete; any other id deletes that
                // single music entry. As with the add, audio is rebuilt only on success.
                if (DELETE_MUSIC_ALL.equals(id) ? mTimeline.startDynamicMusicDel() : mTimeline.startDynamicMusicDel(id)) {
                    initAudios();
                    return true;
                }
            } catch (CodeMessageException e) {
                LogUtils.e(TAG, "startDynamicMusicDel error:"+e.getMessage());
                postError(8520459, e.getMessage());
            }
        }
        return false;
    }

    /**
     * 是否显示文本
     * @param needEntopTextsLayer 是否显示文本
     * */
    public void setNeedEntopTextsLayer(boolean needEntopTextsLayer) {
        this.needEntopTextsLayer = needEntopTextsLayer;
        // The value is stored even without a timeline, so initTimeline can apply it later.
        if(mTimeline!=null){
            mTimeline.setNeedEntopTextsLayer(needEntopTextsLayer);
        }
    }

    /**
     * 多个TL编辑时，其中显示的TL
     * */
    public boolean showCertainStage(int index){
        if(mTimeline != null){
            boolean isPause = false;
            // In state 17 the timeline is paused and all audio is released. After the switch,
            // initAudios builds workers for the newly shown stage's configuration. Those workers
            // start out running, so no playAudioTrack call is needed before resuming.
            if(getState() == 17){
                pauseTimeline();
                releaseAudios();
                isPause = true;
            }
            boolean rst =  mTimeline.showCertainStage(index);
            if(isPause){
                initAudios();
                resumeTimeline();
                refreshFrameNow();
            }
            return rst;
        }
        return false;
    }

    /**
     * 根据特定参数，更新Timeline中的特效参数
     * */
    public boolean updateFeatureParams(String params,String gifRecordId) {
        if(mTimeline!=null){
            // Returns true whenever a timeline exists, whatever the update did.
            mTimeline.updateFeatureParams(params,gifRecordId);
            return true;
        }
        return false;
    }

    public List<StageInfo> getStages() {
        if (mTimeline != null) {
            // Returns null when there is no timeline.
            return mTimeline.getStages();
        }
        return null;
    }

    private boolean checkParsing() {
        // Each failed check posts its error before returning false, so callers can simply return.
        if (isDoingParse)
            postError(8519937, "正在解析Json，请勿重复操作");
        return !isDoingParse;
    }

    private boolean checkPreparing() {
        if (isDoingPrepared)
            postError(8519938, "正在准备视频，请勿重复操作");
        return !isDoingPrepared;
    }

    private boolean checkTimeline() {
        boolean result = mTimeline != null;
        if (!result) {
            postError(8519940, "Timeline没有初始化，请先调用parse()方法");
        }
        return result;
    }

    private boolean checkPreview() {
        boolean result = mPreview != null;
        if (!result) {
            postError(8519939, "没有Preview");
        }
        return result;
    }

    private void doNormalRenderAction(RenderContext renderContext) {
        // Runs after doAdvanceRenderAction on every frame, even with a null render context. It
        // draws mSavedTextureBundle, so a paused or audio-only frame shows the last video texture
        // again.
        if (mPreview != null) {
            mPreview.onRenderPrepare(renderContext);
            mPreview.onRender(mSavedTextureBundle, mScreenWidth, mScreenHeight);
        }
    }

    private RenderResult doAdvanceRenderAction(){
        if(mTimeline==null){return null;}
        // Only state 22 releases the timeline here, on the GL thread, which is where
        // releaseTimeline(true) defers the work. Only states 17, 20, 21 and 24 render. In every
        // other state the method returns null and no next frame is scheduled.
        int state = mTimeline.getState();
        boolean shouldRelease=state==22;
        boolean shouldRender=state==17||state==21
                ||state==20||state==24;

        RenderResult result = null;
        if(shouldRelease){
            mTimeline.release();
        }else if(shouldRender){
            mTimeline.setInputTextureBundle("default", "", mSavedTextureBundle);
            long t1 = System.currentTimeMillis();
            mTimeline.beforeRender();
            result=mTimeline.render();
            // Result code 1 carries audio and video, and code 4 carries audio only, so the saved
            // texture keeps the previous image. Any other code dispatches neither.
            if(result.resultCode==1){
                dispatchAudioFrame(result);
                dispatchVideoFrame(result);
            }else if(result.resultCode==4){
                dispatchAudioFrame(result);
            }
            mTimeline.afterRender();

            // Resources the timeline asks for are loaded lazily after the frame. A failure is
            // reported but does not stop this frame's pacing below.
            if (mTimeline.needLoadResNonInStages()) {
                try {
                    mTimeline.loadResNonInStages();
                } catch (Exception e) {
                    LogUtils.e(TAG, "doAdvanceRenderAction needLoadResNonInFg err: "+e.getMessage());
                    safePostError(e, 8519944);
                }
            }

            if (mTimeline.needLoadForeRes()) {
                try {
                    mTimeline.loadForegroundResource();
                } catch (Exception e) {
                    LogUtils.e(TAG, "doAdvanceRenderAction loadFgRes err: " + e.getMessage());
                    safePostError(e, 8519944);
                }
            }
            // All three timeline clocks are refreshed with the same end-of-frame timestamp t2.
            long t2 = System.currentTimeMillis();
            mTimeline.setCircularStartRealTime(t2);
            mTimeline.refreshCircularTimestamp(t2);
            mTimeline.refreshAdaptiveTimestamp();
            mDeltaTime = result.renderContext.getDeltaTime();
            // States 20 and 24 reset the pacing clock and schedule nothing; the seek completion
            // callback triggers their redraws. State 21 renders this one frame and then pauses.
            // Only state 17 reaches requestNextFrame.
            if(state == 20 || state == 24) {
                mAbsoluteRenderTime = -1;
            } else {
                if(state == 21){
                    pauseTimeline();
                }else {
                    requestNextFrame(t1, System.currentTimeMillis());
                }
            }
        }
        return result;
    }

    /**
     * Runs on the GL thread that GLSurfaceView owns; all timeline rendering and GL-side releases
     * happen through it.
     */
    private class Renderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            LogUtils.i(TAG, "surfaceCreated " + mScreenWidth + "," + mScreenHeight);
            // GLSurfaceView calls onSurfaceCreated before onSurfaceChanged, so on the first
            // creation the size passed here is still 0 by 0.
            if(mPreview !=null){mPreview.onAdded(mScreenWidth, mScreenHeight);}
        }
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            LogUtils.i(TAG, "surfaceChanged " + width + "," + height);
            mScreenWidth=width;
            mScreenHeight=height;
        }
        @Override
        public void onDrawFrame(GL10 gl) {
            // Exceptions are only printed, so one failing frame does not end the GL thread.
            // Without a timeline nothing is drawn, not even the saved texture.
            try {
                if(mTimeline!=null){
                    RenderResult rst=doAdvanceRenderAction();
                    doNormalRenderAction(rst==null? null :rst.renderContext);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    /**
     * Registered on the surface holder in the constructor; its handlers take no action, and
     * surface lifecycle reaches the preview through Renderer instead.
     */
    private class SurfaceHolderCallback implements SurfaceHolder.Callback{
        @Override
        public void surfaceCreated(SurfaceHolder holder) {}
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {}
    }

    private void postError(int code, String msg) {
        // Without a listener the error is dropped. The callback runs on whichever thread raised
        // the error: caller, GL, handler or audio worker.
        if (mListener != null)
            mListener.onError(code, msg);
    }

    private void safePostError(Exception e, int defaultCode) {
        // A CodeMessageException keeps its own code. Any other exception uses the default: an
        // IllegalStateException passed with 8519941 is reported as 8519941.
        int code=defaultCode;
        if (e instanceof CodeMessageException) {
            code = ((CodeMessageException) e).getCode();
        }
        postError(code, e.getMessage());
    }

    private void updateAudios() {
        // Removes workers for stages in the previous snapshot that are missing now, but adds none
        // for new stages. It needs a snapshot from an earlier initAudios. Example: last [A, B],
        // now [B, C]: A is removed, C gets no worker, and the snapshot becomes [B, C].
        if (mTimeline == null)
            return;
        LinkedList<AudioInfo> mNowAudioTrackConfigs = mTimeline.getAudiosInfo();
        for(int i=0; i<mLastAudioTrackConfigs.size(); ++i) {
            AudioInfo lastConfig = mLastAudioTrackConfigs.get(i);
            String id = lastConfig.stageId;
            boolean found = false;
            for(int j=0; j<mNowAudioTrackConfigs.size(); ++j) {
                AudioInfo nowConfig = mNowAudioTrackConfigs.get(j);
                if (TextUtils.equals(nowConfig.stageId, id)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                removeAudioTrack(lastConfig);
            }
        }
        mLastAudioTrackConfigs = mNowAudioTrackConfigs;
    }

    private void initAudios() {
        if (mTimeline == null)
            return;
        LinkedList<AudioInfo> mNowAudioTrackConfigs = mTimeline.getAudiosInfo();
        // Only configs with a positive sample rate get a queue and worker. dispatchAudioFrame
        // recycles frames of any other stage because it finds no queue for them.
        for(int i=0; i<mNowAudioTrackConfigs.size(); ++i) {
            AudioInfo config = mNowAudioTrackConfigs.get(i);
            if (config.sampleRate > 0)
                appendsAudioTrack(config);
        }
        mLastAudioTrackConfigs = mNowAudioTrackConfigs;
    }

    private void clearAudios() {
            // Only raises each worker's clear flag; the flush of the track and queue happens later
            // on the worker's own thread.
            synchronized (mAudioRunableHashMap) {
                if (!mAudioRunableHashMap.isEmpty()) {
                    Set<Map.Entry<String, AudioRunnable>> entrySet = mAudioRunableHashMap.entrySet();
                    for (Map.Entry<String, AudioRunnable> entry : entrySet) {
                        AudioRunnable rb = entry.getValue();
                        rb.clear();
                    }
                }
            }
    }

    private void releaseAudios() {
        // Stop flags are raised under the map lock, and each worker leaves its loop at its next
        // check. Tracks are released and queued frames recycled here, on the caller's thread.
        synchronized (mAudioRunableHashMap) {
            if (!mAudioRunableHashMap.isEmpty()) {
                Set<Map.Entry<String, AudioRunnable>> entrySet = mAudioRunableHashMap.entrySet();
                for (Map.Entry<String, AudioRunnable> entry : entrySet) {
                    AudioRunnable rb = entry.getValue();
                    rb.stop();
                }
            }
            mAudioRunableHashMap.clear();
        }
        for(Map.Entry<String, AudioTrack> entry: mAudioTrackHashMap.entrySet()) {
            AudioTrack tk = entry.getValue();
            if (tk != null) {
                tk.release();
            }
            ConcurrentLinkedQueue<BaseFrame> mAudioQueue = mAudioQueueHashMap.get(entry.getKey());
            if (mAudioQueue != null) {
                BaseFrame frame;
                while ((frame = mAudioQueue.poll()) != null) {
                    mFrameReleaser.release(frame);
                }
            }
        }
        mAudioTrackHashMap.clear();
        mAudioQueueHashMap.clear();
    }

    private void appendsAudioTrack(AudioInfo audioInfo) {
        // A rate of 0 means unset, so the first config always wins. Example: 44100 then 22050
        // leaves 22050.
        if (minAudioSampleRate == 0 || audioInfo.sampleRate < minAudioSampleRate) {
            minAudioSampleRate = audioInfo.sampleRate;
        }
        // The queue must be in the map before the AudioRunnable is built, because its constructor
        // reads the queue from this map.
        mAudioQueueHashMap.put(audioInfo.stageId, new ConcurrentLinkedQueue<BaseFrame>());
        AudioRunnable runnable = new AudioRunnable(audioInfo);
        // Marked running before it starts, so audio plays once frames arrive, without a play call.
        runnable.setRunning(true);
        mPool.execute(runnable);
        mAudioRunableHashMap.put(audioInfo.stageId, runnable);
    }

    /**
     * Detaches the stage's queue and worker; the worker is asked to clear and then to stop, and its
     * AudioTrack stays in mAudioTrackHashMap until releaseAudios.
     */
    private void removeAudioTrack(AudioInfo audioInfo) {
        if (audioInfo == null) {
            return;
        }
        ConcurrentLinkedQueue<BaseFrame> mAudioQueue = mAudioQueueHashMap.remove(audioInfo.stageId);
        AudioRunnable aRunnable = mAudioRunableHashMap.remove(audioInfo.stageId);
        if (aRunnable != null) {
            aRunnable.clear();
            aRunnable.stop();
        }
        if (mAudioQueue != null)
            mAudioQueue.clear();
    }

    /**
     * Channel count 1 or 2 maps to mono or stereo. Format code 1, 2 or 4 maps to 8-bit, 16-bit or
     * float PCM. Any other value leaves 0 for the AudioTrack to accept or reject. The buffer is
     * twice the platform minimum. AudioRunnable always passes format 2, which matches the short[]
     * data it writes.
     */
    private void initTrack(String trackId, int sampleRate, int channel, int format) {
        int channelConfig = 0;
        if(channel == 1){channelConfig = AudioFormat.CHANNEL_OUT_MONO;}
        else if(channel == 2){channelConfig = AudioFormat.CHANNEL_OUT_STEREO;}
        int audioFormat = 0;
        if (format == 1) {
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        } else if (format == 2) {
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else if (format == 4) {
            audioFormat = AudioFormat.ENCODING_PCM_FLOAT;
        }
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                audioFormat, bufferSize * 2, AudioTrack.MODE_STREAM);
        // The music volume applies only when the id equals "music"; every other id, including
        // record tracks, starts at the video volume.
        float mStreamVolume;
        if (MUSIC_VOLUME_TYPE.equals(trackId)) {
            mStreamVolume = mCurMusicVol;
        } else {
            mStreamVolume = mCurVideoVol;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioTrack.setVolume(mStreamVolume);
        } else {
            audioTrack.setStereoVolume(mStreamVolume, mStreamVolume);
        }
        // The track is stored even when it failed to initialise, so releaseAudios still releases
        // it. Only an initialised track is started and announced, and onAudioTrackStarted then
        // fires on the worker thread.
        mAudioTrackHashMap.put(trackId, audioTrack);
        //判断audioTrack是否初始化成功
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.play();
            if (mListener != null) {
                mListener.onAudioTrackStarted();
            }
        }
    }

    private void setAudioTrackVolume(String type, float vol) {

        // Music matches only the exact key "music". Video matches keys that contain neither
        // "music" nor "record". A key such as "music_2" therefore gets neither update.
        Set<Map.Entry<String, AudioTrack>> entrySet = mAudioTrackHashMap.entrySet();
        for (Map.Entry<String, AudioTrack> entry : entrySet) {
            AudioTrack tk = entry.getValue();
            if (MUSIC_VOLUME_TYPE.equals(type) && entry.getKey().equals(MUSIC_VOLUME_TYPE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tk.setVolume(vol);
                } else {
                    tk.setStereoVolume(vol, vol);
                }
            } else if (VIDEO_VOLUME_TYPE.equals(type) && !entry.getKey().contains(MUSIC_VOLUME_TYPE) &&
                    !entry.getKey().contains(RECORD_VOLUME_TYPE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tk.setVolume(vol);
                } else {
                    tk.setStereoVolume(vol, vol);
                }
            }
        }
    }

    private void playAudioTrack() {
        // Only flips each worker's running flag; AudioTrack.play is not called here.
        synchronized (mAudioRunableHashMap) {
            if (!mAudioRunableHashMap.isEmpty()) {
                Set<Map.Entry<String, AudioRunnable>> entrySet = mAudioRunableHashMap.entrySet();
                for (Map.Entry<String, AudioRunnable> entry : entrySet) {
                    AudioRunnable rb = entry.getValue();
                    rb.setRunning(true);
                }
            }
        }
    }

    private void pauseAudios() {
        // Workers fall into 10 ms idle sleeps and leave their queues untouched. Their AudioTracks
        // stay in the playing state.
        synchronized (mAudioRunableHashMap) {
            if (!mAudioRunableHashMap.isEmpty()){
                Set<Map.Entry<String, AudioRunnable>> entrySet = mAudioRunableHashMap.entrySet();
                for (Map.Entry<String, AudioRunnable> entry : entrySet) {
                    AudioRunnable rb = entry.getValue();
                    rb.setRunning(false);
                }
            }
        }
    }

    private void dispatchVideoFrame(RenderResult result){
        // Fields are copied into the shared bundle instead of replacing it, so the object given to
        // setInputTextureBundle and drawn by Preview stays the same instance.
        TextureBundle bundle = result.renderContext.getDefaultTexture();
        mSavedTextureBundle.textureId = bundle.textureId;
        mSavedTextureBundle.width = bundle.width;
        mSavedTextureBundle.height = bundle.height;
        mSavedTextureBundle.orientation = bundle.orientation;
    }

    private void dispatchAudioFrame(RenderResult result) {
        // Each segment's queue is drained completely. Frames go to the queue with the same stage
        // id, or straight back to the releaser when there is none, so no frame stays behind in the
        // render result.
        if (result.frameSegments != null && result.frameSegments.size() > 0) {
            Set<Map.Entry<String, FrameSegment>> segmentSet = result.frameSegments.entrySet();
            for (Map.Entry<String, FrameSegment> segment : segmentSet) {
                ConcurrentLinkedQueue<BaseFrame> mAudioQueue = mAudioQueueHashMap.get(segment.getKey());
                FrameSegment segmentVal = segment.getValue();
                if (segmentVal == null || segmentVal.audioQueue.size() <= 0)
                    continue;
                //将段中的音频帧转入对应的播放队列，无队列时直接回收
                BaseFrame frame;
                do {
                    frame = segmentVal.audioQueue.poll();
                    if (frame != null) {
                        if (mAudioQueue != null) {
                            mAudioQueue.offer(frame);
                        } else {
                            mFrameReleaser.release(frame);
                        }
                    }
                } while (frame != null);
            }
        }
        //背景音乐
        if (result.musicSegments == null || result.musicSegments.size() < 1) {
            return;
        }
        Set<Map.Entry<String, FrameSegment>> musicSet = result.musicSegments.entrySet();
        for (Map.Entry<String,FrameSegment> segment : musicSet) {
            ConcurrentLinkedQueue<BaseFrame> mAudioQueue = mAudioQueueHashMap.get(segment.getKey());
            FrameSegment segmentVal = segment.getValue();
            if (segmentVal == null || segmentVal.audioQueue.size() <= 0)
                continue;
            //将段中的音频帧转入对应的播放队列，无队列时直接回收
            BaseFrame frame;
            do {
                frame = segmentVal.audioQueue.poll();
                if (frame != null) {
                    if (mAudioQueue != null) {
                        mAudioQueue.offer(frame);
                    } else {
                        mFrameReleaser.release(frame);
                    }
                }
            } while (frame != null);
        }
    }

    /**
     * One worker per stage. Its loop checks its flags in a fixed priority order: clear, stop,
     * paused, redo, then play one frame.
     */
    private class AudioRunnable implements Runnable {

        private boolean running = false;
        private boolean needStop = false;
        private boolean needClear = false;
        private boolean foundFrame = false;
        /**
         * Set after a clear, so that the next running iteration restarts the track before writing
         * frames again.
         */
        private boolean needRedoTrack = false;

        ConcurrentLinkedQueue<BaseFrame> mAudioQueue;
        AudioTrack mAudioTrack;
        AudioInfo audioInfo;
        AudioRunnable(AudioInfo audioInfo) {
            this.audioInfo = audioInfo;
            // The queue is captured once. If the map's entry is later replaced, this worker keeps
            // draining the old queue.
            this.mAudioQueue = mAudioQueueHashMap.get(audioInfo.stageId);
        }

        void setRunning(boolean forceIsRunning) {
            running = forceIsRunning;
        }

        public void clear() {
            needClear = true;
        }

        public void stop() {
            needStop = true;
        }

        @Override
        public void run() {
            try {
                // The AudioTrack is created lazily on this worker thread, then read back from the
                // shared map.
                if (mAudioTrack == null) {
                    initTrack(audioInfo.stageId,audioInfo.sampleRate,audioInfo.audioChannels, 2);
                    mAudioTrack = mAudioTrackHashMap.get(audioInfo.stageId);
                }
                while (true) {
                    // Clear is checked before stop, so removeAudioTrack's clear then stop first
                    // flushes the track and recycles queued frames, and only then exits. The loop
                    // ends only by stop or interruption. The track is left in mAudioTrackHashMap
                    // for releaseAudios to free.
                    if (needClear) {
                        releaseAudioData();
                        needRedoTrack = true;
                        needClear = false;
                        continue;
                    }

                    if (needStop) {
                        needStop = false;
                        break;
                    }

                    // While paused, the worker polls every 10 ms.
                    if (!running) {
                        //发呆10ms
                        Thread.sleep(10);
                        continue;
                    }

                    if (needRedoTrack) {
                        needRedoTrack = false;
                        playAudioTrack();
                        continue;
                    }

                    dealAudioFrame();
                }
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "AudioRunnable interruptedException:" + e.getMessage());
                e.printStackTrace();
            }
        }

        private void dealAudioFrame() throws InterruptedException {
            // Takes one frame per call. The frame's audio is written only when the timeline is in
            // state 17; otherwise the frame is recycled unplayed. An empty queue makes the worker
            // sleep 50 ms.
            foundFrame = false;
            if (mAudioQueue != null && !mAudioQueue.isEmpty()) {
                BaseFrame frame = mAudioQueue.poll();
                if (frame != null) {
                    foundFrame = true;
                    if (getState() == 17) {
                        short[] mAudioData = frame.getAudioData();
                        safeInputAudioData(mAudioData);
                    }
                }
                mFrameReleaser.release(frame);
            }
            if (!foundFrame) {
                Thread.sleep(50);
            }
        }

        private void playAudioTrack() {
            // Restarts the track after a flush unless it has been stopped.
            if (mAudioTrack != null && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED
                && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                mAudioTrack.play();
            }
        }

        private void releaseAudioData() {
            // The zero-length write followed by flush empties data the track holds. Every queued
            // frame is then returned to the releaser before the queue is cleared.
            if (mAudioTrack != null && mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED
                && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                mAudioTrack.write(new byte[0], 0,0);
                mAudioTrack.flush();
            }
            if (mAudioQueue != null) {
                while (mAudioQueue.size() > 0) {
                    BaseFrame frame = mAudioQueue.poll();
                    if (frame != null) {
                        mFrameReleaser.release(frame);
                    }
                }
                mAudioQueue.clear();
            }
        }

        private void safeInputAudioData(short[] audioChunkNew) {
            if (audioChunkNew != null) {
                short[] audioChunkHead = audioChunkNew;
                // Data is written only while the track is playing. In stream mode this write
                // blocks until the track accepts the samples.
                if (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    mAudioTrack.write(audioChunkHead, 0, audioChunkHead.length);
                }
            }
        }
    }

    private void initTimelineSeek() {
        // Like the other private timeline wrappers below, this catches and reports its own
        // exceptions, so callers never see them.
        if(mTimeline!=null){
            try{
                mTimeline.initSeek();
            }catch (Exception e){
                LogUtils.e(TAG, " initTimelineSeek err:" + e.getMessage());
                safePostError(e, 8519953);
            }
        }
    }

    private void suspendTimelineSeek(boolean suspended){
        if(mTimeline!=null){
            try{
                mTimeline.suspendSeek(suspended);
            }catch (Exception e){
                LogUtils.e(TAG, "suspendTimelineSeek err:" + e.getMessage());
                safePostError(e, 8519953);
            }
        }
    }

    public void suspendSeek(boolean suspended) {
        // suspendTimelineSeek already catches its exceptions, so this outer catch only sees
        // failures outside that call.
        if(!checkPreview()){return;}
        try{
            suspendTimelineSeek(suspended);
        }catch (Exception e){
            LogUtils.e(TAG, "suspendSeek exception:" + e.getMessage());
            postError(8519953, e.getMessage());
        }
    }

    private void reprepareTimeline() {
        // All of the lifecycle wrappers here report with default code 8519943.
        if(mTimeline !=null){
            try{
                mTimeline.reprepare();
            }catch (Exception e){
                LogUtils.e(TAG, "reprepareTimeline err:" + e.getMessage());
                safePostError(e, 8519943);
            }
        }
    }

    private void startTimeline() {
        if(mTimeline !=null){
            try{
                mTimeline.renderStart();
            }catch (Exception e){
                LogUtils.e(TAG, "startTimeline err:" + e.getMessage());
                safePostError(e, 8519943);
            }
        }
    }

    private void pauseTimeline() {
        if(mTimeline !=null){
            try{
                mTimeline.renderPause();
            }catch (Exception e){
                LogUtils.e(TAG, "pauseTimeline err:" + e.getMessage());
                safePostError(e, 8519943);
            }
        }
    }

    private void resumeTimeline() {
        if(mTimeline !=null){
            try{
                mTimeline.renderResume();
            }catch (Exception e){
                LogUtils.e(TAG, "resumeTimeline err:" + e.getMessage());
                safePostError(e, 8519943);
            }
        }
    }

    private void stopTimeline() {
        if(mTimeline !=null){
            try{
                mTimeline.renderStop();
            }catch (Exception e){
                LogUtils.e(TAG, "stopTimeline err:" + e.getMessage());
                safePostError(e, 8519943);
            }
        }
    }

    private void releaseTimeline(boolean callAsyncNotInGLThread) {
        // With true, the timeline is only marked for release and a frame is requested.
        // doAdvanceRenderAction then sees state 22 and releases it on the GL thread. mTimeline is
        // kept so that the handler can poll its state. With false, the release happens on the
        // calling thread and the field is cleared.
        if(mTimeline ==null){return;}
        if(callAsyncNotInGLThread){
            mTimeline.needReleaseInGlThread();
            refreshFrameNow();
        }else {
            mTimeline.release();
            mTimeline =null;
        }

    }

    private void renderSingleThenPause() {
        // Failures here are only logged as warnings; they never reach the listener.
        if (mTimeline != null) {
            try {
                mTimeline.renderSingleThenPause();
            } catch (Exception e) {
                LogUtils.w(e.getMessage()+" --renderSingleThenPause");
            }
        }
    }

    private boolean doParseToResetTimeline(JSONObject inputJsonObject, String id, boolean needRelease){
        try{
            isDoingParse =true;
            // Pending pacing posts and any waiting re-parse loop are wiped, so none of them runs
            // against the timeline being replaced.
            if(mTimerHandler !=null){mTimerHandler.removeCallbacksAndMessages(null);}
            if(needRelease){
                // Audio workers are paused before the timeline goes and freed after it.
                // needRelease is false only when the old timeline was already released on the GL
                // thread.
                pauseAudios();
                releaseTimeline(false);
                releaseAudios();
            }
            initTimeline(inputJsonObject,id);
            initAudios();
            isDoingParse =false;
            return true;
        }catch (Exception e){
            LogUtils.e(TAG, "doParseToResetTimeline exception:" + e.getMessage());
            safePostError(e, 8519938);
            isDoingParse =false;
            return false;
        }
    }

    private boolean doParseReleaseAndNewTL(final JSONObject inputJsonObject, final String id) {
        // Returns true at once; the new timeline appears later on the handler thread.
        isDoingParse =true;
        pauseAudios();
        releaseTimeline(true);
        releaseAudios();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Polls every 30 ms until the old timeline reports state 23 or mTimeline is null,
                // then builds the replacement without releasing it again.
                if (mTimeline != null && mTimeline.getState() != 23) {
                    //等待旧Timeline在GL线程中释放完成
                    mTimerHandler.removeCallbacksAndMessages(null);
                    mTimerHandler.postDelayed(this, 30);
                }else {
                    doParseToResetTimeline(inputJsonObject, id, false);
                    isDoingParse =false;
                }
            }
        };
        // Clearing the handler also drops queued frame-pacing posts, so only the frame requested
        // by releaseTimeline(true) drives the GL-side release.
        mTimerHandler.removeCallbacksAndMessages(null);
        mTimerHandler.postDelayed(runnable, 30);
        return true;
    }
    private void refreshFrameNow() {
        // requestRender may be called from any thread. This is how the caller, the handler and the
        // seek callback wake the GL thread.
        if(mSurfaceView !=null) mSurfaceView.requestRender();
    }



    private void seekToTimeline(final long realOffset,boolean startPlay) {
        if (mTimeline == null)
            return;

        // Playback is paused and the audio workers flush their data, so audio from before the seek
        // is not played after the jump. The timeline calls refreshFrameNow when its seek
        // completes.
        if (getState() == 17) {
            pauseTimeline();
        }
        clearAudios();

        mTimeline.seekTo(realOffset, startPlay, new Runnable() {
            @Override
            public void run() {
                refreshFrameNow();
            }
        });

        long currentRenderAt = System.currentTimeMillis();
        // Non-playing seeks redraw at most once per 30 ms: calls at t = 0, 10 and 40 ms redraw at
        // 0 and 40, and the call at 10 returns right after issuing the seek. With startPlay, audio
        // and timeline always resume and redraw, and the throttle time is not updated.
        if(!startPlay && (currentRenderAt - mLastSeekRenderAt) > 30) {
            mLastSeekRenderAt = currentRenderAt;
        }else {
            if (!startPlay) {
                return;
            }
            playAudioTrack();
            resumeTimeline();
        }
        refreshFrameNow();
    }

    private void initTimeline(JSONObject inputJsonObject, String id) throws Exception {
        LogUtils.i(TAG, "initTimeline " + id);
        try{
            // The timeline class comes from a generator registry looked up by name; a missing
            // registration raises code 8519954.
            EntityGeneratorProtocol.EntityGenerator generator= EntityGeneratorProtocol.getGenerator("Timeline");
            if(generator==null){
                throw new CodeMessageException(8519954, "无法加载Timeline，请确认TimelineGeneratorRegister.register()已配置。");
            }
            // mTimeline is assigned before any setup runs. If a later step throws, the field holds
            // the partly set-up timeline.
            mTimeline =(Timeline)generator.generateEntity(new Object[0]);
            mTimeline.setOutputSize(mEditorParameters.getWidth(), mEditorParameters.getHeight());
            mTimeline.setListener(mTimelineListener);

            // Stored speed, volumes, action map and text-layer flag are applied before parseJson;
            // display mode, prepare and seek setup follow it.
            mTimeline.setSpeed(mPlaySpeed);
            mTimeline.setVideoVolume(mCurVideoVol);
            mTimeline.setMusicVolume(mCurMusicVol);
            if (revertActionMap != null) {
                mTimeline.setActionMap(revertActionMap);
            }
            mTimeline.setNeedEntopTextsLayer(needEntopTextsLayer);
            mTimeline.parseJson(inputJsonObject, id);
            mTimeline.setDisplayMode(mPlayDisplayMode);
            mTimeline.prepare();
            if(seekSkillsAvailable){mTimeline.initSeek();}
        }catch (Exception e){
            LogUtils.e(TAG, "doParseToResetTimeline err:" + e.getMessage());
            safePostError(e, 8519937);
            // The error is reported here and then rethrown, so doParseToResetTimeline also takes
            // its failure path.
            throw e;
        }
    }

    /**
     * 生成json
     * */
    private JSONObject generateFinalEditorResult() {
        // Returns null on failure after reporting it with the default code 8519943.
        if (mTimeline != null) {
            try {
                return mTimeline.generateFinalEditorResult();
            } catch (Exception e) {
                LogUtils.e(TAG, "generateFinalEditorResult err:" + e.getMessage());
                safePostError(e, 8519943);
            }
        }
        return null;
    }

    /**
     * onError and onAudioTrackStarted may arrive on any worker thread. The other callbacks are
     * posted to the UI thread by TimelineListener.
     */
    public interface PlayerListener {
        void onJsonParsed(JSONObject jsonObject);
        void onPlayPrepared();
        void onPlayStarted();
        void onPlayResumed();
        void onPlaying(long playingDurMS);
        void onPlayStopped();
        void onPlayPaused();
        void onPlayFinished();
        void onError(int code, String message);
        void onAudioTrackStarted();
    }

    /**
     * Each callback except onReleased reposts onto the UI thread of the surface view's Activity. A
     * non-Activity context would make the cast fail.
     */
    private class TimelineListener implements ITimelineListener {
        @Override
        public void onJsonParsed(final String jsonId) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "onJsonParsed " + jsonId);
                    if (mListener != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("jsonId", jsonId);
                        } catch (JSONException e) {
                            LogUtils.e(TAG, "onJsonParsed err:" + e.getMessage());
                            e.printStackTrace();
                        }
                        mListener.onJsonParsed(jsonObject);
                    }
                }
            });
        }

        @Override
        public void onPrepared(RenderContext renderContext) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "onPrepared");
                    if (mListener != null) {
                        mListener.onPlayPrepared();
                    }
                }
            });
        }

        @Override
        public void onStarted(RenderContext renderContext) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlayStarted();
                    }
                }
            });
        }

        @Override
        public void onPaused(RenderContext renderContext) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlayPaused();
                    }
                }
            });
        }

        /**
         * Posts one UI runnable per frame the timeline reports, carrying its playback time in ms.
         */
        @Override
        public void onRendering(RenderContext renderContext, final long timelineRealTime) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlaying(timelineRealTime);
                    }
                }
            });
        }

        @Override
        public void onResumed(RenderContext renderContext) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlayResumed();
                    }
                }
            });
        }

        @Override
        public void onStopped(RenderContext renderContext) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlayStopped();
                    }
                }
            });
        }

        @Override
        public void onFinished(RenderContext renderContext) {
            ((Activity) mSurfaceView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlayFinished();
                    }

                }
            });
        }

        /**
         * Takes no action on release.
         */
        @Override
        public void onReleased(RenderContext renderContext) {
        }
    }

    private void requestNextFrame(long t0, long t1) {
        // The next frame's delay is the frame interval minus the time this frame took, floored at
        // 0. With mDeltaTime 33 and a 12 ms render the delay is 21; a 40 ms render gives 0.
        long diff = t1 - t0;
        long sleep = mDeltaTime;
        if (sleep > diff) {
            sleep -= diff;
        } else {
            sleep = 0;
        }

        long curTime = System.currentTimeMillis();
        if(mAbsoluteRenderTime == -1L) {
            mAbsoluteRenderTime = curTime;
        }
        // This is the time since the previous call. The first call after a reset sees 0.
        long renderPeriod = curTime - mAbsoluteRenderTime;
        long renderDelta;
        if(renderPeriod < CATCH_FRAME_STRATEGY_DELTA_LIMIT) {
            renderDelta = renderPeriod;
        }else {
            // -renderPeriod / 250 is long division, so the exponent moves in whole steps. A gap of
            // 400 ms gives exp(-1), deltaPer ≈ 0.731 and renderDelta 182. A gap of 600 ms gives
            // exp(-2), ≈ 0.881, and 220.
            double deltaPer = (1.0d / (1.0d + Math.exp(-renderPeriod / CATCH_FRAME_STRATEGY_DELTA_LIMIT)));
            renderDelta = (long) (deltaPer * CATCH_FRAME_STRATEGY_DELTA_LIMIT);
        }
        mTimeline.setLastRenderTime(renderDelta);
        mAbsoluteRenderTime = curTime;

        // The redraw is posted on the handler thread, which keeps the GL thread free during the
        // delay.
        mTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFrameNow();
            }
        }, sleep);
    }
}
