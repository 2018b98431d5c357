package com.dortefen.bangjob.job.activity;

import android.content.DialogInterface;

import com.dortefen.bangjob.job.component.AIInterQuestionEditDialog;

/**
 * Edit-dialog save handler: checks locally for a duplicate first, then asks the server.
 */
class AIInterviewRoomQuestionListActivityClosure1x1 implements AIInterQuestionEditDialog.CallBack {

    final AIInterviewRoomQuestionListActivityClosure outer;

    AIInterviewRoomQuestionListActivityClosure1x1(AIInterviewRoomQuestionListActivityClosure outerField) {
        outer = outerField;
    }

    @Override
    public void save(CharSequence content, DialogInterface dialogInterface) {
        // Duplicates stop here with the dialog left open for correction.
        if (outer.activity.checkRepeat(content)) {
            return;
        }
        //检测
        outer.activity.checkInfo(content.toString(), new QuestionCheckCallBack(this, dialogInterface, content));
    }

    @Override
    public void cancel(DialogInterface dialogInterface) {
    }
}
