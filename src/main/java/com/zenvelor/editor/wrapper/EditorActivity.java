/*
 * Runs a fullscreen video editing screen. It reads a width, a height, an edit configuration JSON
 * string and a save folder from the launching Intent and checks them. It then hands the parsed
 * JSON to an EditorPresenter, which drives a CustomGLSurfaceView preview. The presenter sends
 * playback and export events back through the IEditorView callbacks, which swap the play button
 * icon, move a horizontal progress dialog and show toasts. onCreate must parse, check, bind views,
 * attach this view and only then start the presenter, because the presenter reads the preview and
 * parameters from this activity while it starts.
 */
package com.zenvelor.editor.wrapper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.editor.ExportConfig;
import com.dortefen.editorwrapper.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorActivity extends Activity implements IEditorView{

    /** 输入参数：目标宽度 */
    public static final String WIDTH = "width";
    /** 输入参数：目标高度 */
    public static final String HEIGHT = "height";
    /** 输入参数：编辑配置 */
    public static final String INPUT_JSON = "input_json";
    /** 输入参数：保存路径 */
    public static final String SAVE_PATH = "save_path";

    /** 编辑Presenter */
    protected EditorPresenter<IEditorView> mPresenter;
    /** 当前的特效ID */
    protected String mCurEffectId;
    /** 进度展示Dialog */
    protected ProgressDialog mProgressDialog;
    /** 编辑的配置 */
    protected JSONObject mJsonObject = null;

    /** 输入参数 */
    protected int mWidth, mHeight;
    /**
     * mJson keeps the raw text; mJsonObject is filled from it only when checkInputParameters
     * succeeds.
     */
    protected String mJson, mSavePath;

    /** 预览相关View */
    protected SquareLayout mBorderSl;
    protected CustomGLSurfaceView mPreview;
    protected ImageView mPlayBtn, mCloseBtn, mProcessBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content, so
        // this order cannot be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zenvelor_activity_editor);

        parseInputParameters();
        // On failure the activity finishes before views are bound or a presenter is made, so
        // mPresenter stays null; that is why the lifecycle methods and callbacks below check it.
        if(!checkInputParameters()){
            // 入参校验失败，结束
            finish();
            return;
        }
        findView();

        mPresenter = new EditorPresenter<IEditorView>(mJsonObject);
        mPresenter.attachView(this);
        mPresenter.onCreate(savedInstanceState);
        initView();
    }

    protected void parseInputParameters(){
        // Missing extras fall back to a 540x960 portrait size.
        mWidth = getIntent().getIntExtra(WIDTH, 540);
        mHeight = getIntent().getIntExtra(HEIGHT, 960);
        mJson = getIntent().getStringExtra(INPUT_JSON);
        mSavePath = getIntent().getStringExtra(SAVE_PATH);
    }

    protected boolean checkInputParameters(){
        // The checks run in a fixed order: empty save path, a path that does not exist, a path
        // that is not a folder, then empty or unparsable JSON. The first failure shows a toast and
        // returns false, so mJsonObject is assigned only after every path check has passed.
        if(TextUtils.isEmpty(mSavePath)){
            ShadowToast.show(Toast.makeText(this,
                    "存储路径为空", Toast.LENGTH_SHORT));
            return false;
        }else{
            File saveFile = new File(mSavePath);
            if(!saveFile.exists()){
                ShadowToast.show(Toast.makeText(this,
                        "存储路径不存在："+saveFile.getAbsolutePath(), Toast.LENGTH_SHORT));
                return false;
            }else if(!saveFile.isDirectory()){
                ShadowToast.show(Toast.makeText(this,
                        "存储路径不是文件夹："+saveFile.getAbsolutePath(), Toast.LENGTH_SHORT));
                return false;
            }
        }
        if(TextUtils.isEmpty(mJson)){
            ShadowToast.show(Toast.makeText(this,
                    "入参json为空", Toast.LENGTH_SHORT));
            return false;
        }else{
            try {
                // Any parse error, including text that is not a JSON object, lands in the catch
                // below and fails the check.
                mJsonObject = new JSONObject(mJson);
            } catch (Exception e) {
                e.printStackTrace();
                ShadowToast.show(Toast.makeText(this,
                        "json异常", Toast.LENGTH_SHORT));
                return false;
            }
        }
        return true;
    }

    protected void findView(){
        mBorderSl = (SquareLayout) findViewById(R.id.zenvelor_editor_preview_sl);
        mPreview = (CustomGLSurfaceView) findViewById(R.id.zenvelor_editor_preview);
        mPlayBtn = (ImageView) findViewById(R.id.zenvelor_editor_play_btn);
        mCloseBtn = (ImageView) findViewById(R.id.zenvelor_editor_close_btn);
        mProcessBtn = (ImageView) findViewById(R.id.zenvelor_editor_done_btn);

        // The dialog is set up once here. setCancelable(false) keeps the back key from closing it
        // during export, so it stays open until onExportEnded cancels it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在处理视频...");
        mProgressDialog.setProgress(100);
        mProgressDialog.setCancelable(false);
    }

    protected void initView(){
        // The ratio is height over width. With the defaults, 960/540 ≈ 1.78, which gives a
        // portrait preview frame.
        mBorderSl.setRatio(1.0f*mHeight/(mWidth*1.0f));

        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPresenter!=null){
                    if(mPresenter.isPlaying()){
                        mPresenter.pause();
                    }else{
                        mPresenter.play();
                    }
                }
            }
        });

        mProcessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export reuses the width, height and save folder that were checked on entry; the
                // presenter stops playback itself before exporting.
                ExportConfig config = new ExportConfig.Builder()
                        .setWidth(mWidth)
                        .setHeight(mHeight)
                        .setVideoSavePath(mSavePath)
                        .build();
                mPresenter.export(config);
            }
        });

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused on leaving the foreground, and onResume does not restart it, so the
        // user must tap play again.
        if(mPresenter!=null&&mPresenter.isPlaying()){
            mPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the editor directly instead of calling the presenter's onDestroy, so the
        // view is never detached from the presenter.
        if(mPresenter!=null){
            mPresenter.release();
        }
    }

    @Override
    public CustomGLSurfaceView getPreview() {
        return mPreview;
    }

    @Override
    public EditorParameters getEditorParameters() {
        // Built fresh on each call from the Intent size; the presenter reads it when it constructs
        // its Editor.
        return new EditorParameters.Builder()
                .setWidth(mWidth)
                .setHeight(mHeight)
                .build();
    }

    @Override
    public void onJsonParsed(JSONObject jsonObject) {
        if(mPresenter!=null){
            // effectId stays the empty string when the JSON is null, has no "jsonId", or the value
            // cannot be read as a string.
            String effectId = "";
            if(jsonObject!=null&&jsonObject.has("jsonId")){
                try {
                    effectId = jsonObject.getString("jsonId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mCurEffectId = effectId;
        }
    }

    @Override
    public void onPlayPrepared() {
        if(mPresenter!=null){
            // Playback starts as soon as the editor reports it is prepared, without waiting for a
            // tap.
            mPresenter.play();
        }
    }

    @Override
    public void onPlayStarted() {
        // Started and resumed show the pause icon; paused, stopped and finished show the play
        // icon.
        mPlayBtn.setImageResource(R.mipmap.zenvelor_editor_pause);
    }

    @Override
    public void onPlayPaused() {
        mPlayBtn.setImageResource(R.mipmap.zenvelor_editor_play);
    }

    @Override
    public void onPlaying(long currentTime) {
    }

    @Override
    public void onPlayResumed() {
        mPlayBtn.setImageResource(R.mipmap.zenvelor_editor_pause);
    }

    @Override
    public void onPlayStopped() {
        mPlayBtn.setImageResource(R.mipmap.zenvelor_editor_play);
    }

    @Override
    public void onPlayFinished() {
        mPlayBtn.setImageResource(R.mipmap.zenvelor_editor_play);
    }

    @Override
    public void onExportStarted() {
        // The progress is reset to 0 after showing, because findView left it at 100.
        mProgressDialog.show();
        mProgressDialog.setProgress(0);
    }

    @Override
    public void onExporting(int progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onExportCanceled() {
    }

    @Override
    public void onExportEnded(JSONObject result) {
        // cancel closes the dialog that cannot be dismissed by the user; the toast prints the
        // whole result JSON.
        mProgressDialog.cancel();
        ShadowToast.show(Toast.makeText(this,
                "视频合成完成，结果：" + result.toString(), Toast.LENGTH_SHORT));
    }

    @Override
    public void onAudioTrackStarted() {
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The code is shown in hex, so 255 appears as "ff".
        ShadowToast.show(Toast.makeText(this,
                "出现异常，错误码：" + Integer.toHexString(errorCode)
                +"，错误信息："+ msg, Toast.LENGTH_SHORT));
    }

    @Override
    public Activity getActivity() {
        // The presenter uses this activity to check permissions and to construct the Editor.
        return this;
    }
}
