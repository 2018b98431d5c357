/*
 * Applies an edited custom question once the server check passes: it closes the editor, writes the
 * new text onto the custom question, rewrites matching selected entries and marks the page
 * changed. The activity and the pre-edit text are reached through outer.outer.
 */
package com.dortefen.bangjob.job.activity;

import android.content.DialogInterface;

import com.dortefen.bangjob.job.model.AIInterQuestionVo;

class QuestionCheckCallBack implements AIInterviewRoomQuestionListActivity.OnCheckQuestionCallback {

    final AIInterviewRoomQuestionListActivity.EditedQuestionSaveCallBack outer;
    final DialogInterface dialogInterface;
    final CharSequence content;

    QuestionCheckCallBack(AIInterviewRoomQuestionListActivity.EditedQuestionSaveCallBack questionEditSaveCallBack, DialogInterface dialogInterface, CharSequence charSequence) {
        this.outer = questionEditSaveCallBack;
        this.dialogInterface = dialogInterface;
        this.content = charSequence;
    }

    @Override
    public void onSuccess() {
        dialogInterface.dismiss();
        outer.outer.questionVo.content = content.toString();
        outer.outer.activity.mAdapterCustom.notifyDataSetChanged();
        // Matching uses oldContent, so selected copies that are separate objects get the new text
        // as well; the edited object itself already holds it.
        for (AIInterQuestionVo vo : outer.outer.activity.mListSelected) {
            if (vo.content.equals(outer.outer.oldContent)) {
                vo.content = content.toString();
                outer.outer.activity.mAdapterSelected.notifyDataSetChanged();
            }
        }
        outer.outer.activity.isChange = true;
    }

    @Override
    public void onFail() {

    }
}
