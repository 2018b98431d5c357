package com.dortefen.bangjob.job.activity;

import android.content.DialogInterface;

import com.dortefen.bangjob.job.component.AIInterQuestionEditDialog;

/**
 * 编辑问题回调业务
 */
class AIInterviewRoomQuestionListActivityClosure2 implements AIInterQuestionEditDialog.CallBack {
    final AIInterviewRoomQuestionListActivity activity;

    AIInterviewRoomQuestionListActivityClosure2(AIInterviewRoomQuestionListActivity activity) {
        this.activity = activity;
    }

    /**
     * Duplicates stop here before any server check, and the dialog stays open.
     */
    @Override
    public void save(CharSequence vlaue, DialogInterface dialogInterface) {
        boolean repeat = activity.checkRepeat(vlaue);
        if (repeat) {
            return;
        }

        // The original CharSequence is passed along so the result callback can copy it into both
        // new items.
        activity.checkInfo(vlaue.toString(), new CheckQuestionResultCallback(this, dialogInterface, vlaue));
    }

    @Override
    public void cancel(DialogInterface dialogInterface) {

    }
}
