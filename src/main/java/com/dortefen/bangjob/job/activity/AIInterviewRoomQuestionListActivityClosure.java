package com.dortefen.bangjob.job.activity;

import android.content.DialogInterface;

import com.dortefen.bangjob.job.component.AIInterQuestionEditDialog;
import com.dortefen.bangjob.job.model.AIInterQuestionVo;

/**
 * 编辑问题监听
 */
class AIInterviewRoomQuestionListActivityClosure implements DialogInterface.OnClickListener {
    /**
     * Kept so the nested edit-dialog callback can reach the list activity; only the activity field
     * is read in the code shown.
     */
    final AIInterviewRoomQuestionListActivity activity;
    final AIInterQuestionVo questionVo;
    final String oldContent;

    AIInterviewRoomQuestionListActivityClosure(AIInterviewRoomQuestionListActivity activity, AIInterQuestionVo questionVo, String oldContent) {
        this.activity = activity;
        this.questionVo = questionVo;
        this.oldContent = oldContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog opens prefilled with the question's current text, and the nested callback
        // receives this closure, not the activity.
        AIInterQuestionEditDialog.show(activity,
                "问题编辑",
                questionVo.content,
                "请您输入设定问题，最多35个字哦~",
                "保存",
                "取消",
                new AIInterviewRoomQuestionListActivityClosure1x1(this));
    }
}
