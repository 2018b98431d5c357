/*
 * When a custom question passes its check, this callback closes the dialog and records the typed
 * text as a new custom question. It also adds the question to the selected list while the
 * selection limit still has room. All updates go straight into the host activity's lists, adapters
 * and change flag, reached through the save callback's activity. A failed check does nothing.
 */
package com.dortefen.bangjob.job.activity;

import android.content.DialogInterface;

import com.dortefen.bangjob.job.model.AIInterQuestionVo;

class CheckQuestionResultCallback implements AIInterviewRoomQuestionListActivity.OnCheckQuestionCallback {
    final AIInterviewRoomQuestionListActivity.NewQuestionSaveCallBack callBack;
    final DialogInterface dialogInterface;
    final CharSequence content;

    CheckQuestionResultCallback(AIInterviewRoomQuestionListActivity.NewQuestionSaveCallBack callBack, DialogInterface dialogInterface, CharSequence content) {
        this.callBack = callBack;
        this.dialogInterface = dialogInterface;
        this.content = content;
    }

    @Override
    public void onSuccess() {
        dialogInterface.dismiss();
        AIInterQuestionVo selectedQuestion = new AIInterQuestionVo();
        selectedQuestion.content = content.toString();

        // A second object is built so the selected list and the custom list never share one
        // instance.
        AIInterQuestionVo customQuestion = new AIInterQuestionVo();
        customQuestion.content = content.toString();

        // With a limit of 5 and 4 already selected, the question is marked selected in both lists
        // and appended. At 5 it is only added to the custom list, unselected.
        if (callBack.activity.mListSelected.size() < callBack.activity.mCountLimitSelected) {
            selectedQuestion.isSelected = 1;
            customQuestion.isSelected = 1;
            callBack.activity.mListSelected.add(selectedQuestion);
            callBack.activity.mAdapterSelected.notifyDataSetChanged();
            callBack.activity.updateSelectedDes(callBack.activity.mListSelected.size(), callBack.activity.mCountLimitSelected);
        } else {
            selectedQuestion.isSelected = 0;
            customQuestion.isSelected = 0;
        }
        // The question is inserted at the top of the custom list whether or not it was selected,
        // and isChange marks the edit for the activity.
        callBack.activity.mListCustom.add(0, customQuestion);
        callBack.activity.mAdapterCustom.notifyDataSetChanged();
        callBack.activity.isChange = true;
    }

    @Override
    public void onFail() {

    }
}
