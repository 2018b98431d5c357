/*
 * Fetches a prompt from GetSuperJobPromptDialogTask, sets the static TALENT_GANJI_HOME flag from
 * it, and then calls getTalentGrey in every outcome. getTalentGrey requests the grey setting for
 * one key and posts true to talentGreyLv when the response parses as JSON or when the request
 * fails. Observers of getTalentGreyLv therefore get true unless the response body is not valid
 * JSON, in which case nothing is posted.
 */
package com.dortefen.bangjob.job.vm;

import androidx.lifecycle.MutableLiveData;

import com.dortefen.bangjob.job.model.SelectSuperJobPromptVo;
import com.dortefen.bangjob.job.task.CommonGreyTask;
import com.dortefen.bangjob.job.task.GetSuperJobPromptDialogTask;
import com.dortefen.bangjob.job.vo.CommonGreyKey;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentViewModel extends BaseViewModel {
    /**
     * Static, so these flags are shared by every instance and keep their values for the life of
     * the process.
     */
    public static boolean TALENT_UI_GREY = false;
    public static boolean HAVE_INVITE_RIGHTS = false;
    //根据 超级人才首页 接口看是否展示赶集区域
    public static boolean TALENT_GANJI_HOME = false;
    private MutableLiveData<Boolean> talentGreyLv = new MutableLiveData<>();

    public MutableLiveData<Boolean> getTalentGreyLv() {
        return talentGreyLv;
    }

    public void getTalentGrey() {
        List<String> greyKeyList = new ArrayList<>();
        greyKeyList.add(CommonGreyKey.ZCM_NEARLIST);
        addSubscription(new CommonGreyTask(greyKeyList).exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    // Only the parse matters here: a parsable body posts true, and a non-JSON body
                    // lands in the catch and posts nothing.
                    JSONObject response = new JSONObject(s);
                    talentGreyLv.postValue(true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request still posts true, so observers are not left without a value.
                talentGreyLv.postValue(true);
            }
        }));
    }

    public void getSuperTalentGrey() {
        addSubscription(new GetSuperJobPromptDialogTask().exeForObservable().subscribe(new SimpleSubscriber<SelectSuperJobPromptVo>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Error, null and normal results all end in getTalentGrey; on error or null the
                // static flag keeps its previous value.
                getTalentGrey();
            }

            @Override
            public void onNext(SelectSuperJobPromptVo selectSuperJobPromptVo) {
                if (selectSuperJobPromptVo == null) {
                    getTalentGrey();
                    return;
                }
                // Only the value 1 turns the flag on; any other value turns it off.
                TALENT_GANJI_HOME = selectSuperJobPromptVo.isShowGanJiArea == 1;
                getTalentGrey();
            }
        }));
    }
}
