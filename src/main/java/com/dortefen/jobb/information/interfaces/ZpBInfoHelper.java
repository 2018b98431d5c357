/*
 * Sets up the module and opens its main page. A single eagerly created instance registers the
 * codec, timeline, action and audio generators and picks FFMPEG codecs for recording and editing.
 * A static entry point starts JobCompanyMainActivity from any Context.
 */
package com.dortefen.jobb.information.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvelor.action.ActionGeneratorRegister;
import com.zenvelor.audio.AudioGeneratorRegister;
import com.zenvelor.codec.FFMpegCodecGeneratorRegister;
import com.zenvelor.editor.EditorCodecManager;
import com.zenvelor.recorder.RecorderCodecManager;
import com.zenvelor.timeline.TimelineGeneratorRegister;
import com.dortefen.jobb.information.view.activity.JobCompanyMainActivity;

public class ZpBInfoHelper {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static ZpBInfoHelper mZpBInfoHelper = new ZpBInfoHelper();

    public static ZpBInfoHelper getInstance() {
        return mZpBInfoHelper;
    }

    public void initialize() {
        FFMpegCodecGeneratorRegister.register();
        // 注册当前需要使用的编解码
        RecorderCodecManager.register();
        // Each codec manager is registered before its current codec type is set; the editor
        // manager below follows the same order.
        RecorderCodecManager.setCurrentCodecType(RecorderCodecManager.CodecType.FFMPEG);
        EditorCodecManager.register();
        EditorCodecManager.setCurrentCodecType(EditorCodecManager.CodecType.FFMPEG);
        TimelineGeneratorRegister.register();
        ActionGeneratorRegister.register();
        AudioGeneratorRegister.register();
    }

    public static void enterZpBInfo(Context context) {
        Intent intent = new Intent(context, JobCompanyMainActivity.class);
        // Android expects FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as an Application or Service. An Activity context starts the page in its
        // own task.
        if (!(context instanceof Activity)) {
            //非activity，需要添加FLAG_ACTIVITY_NEW_TASK标识
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
