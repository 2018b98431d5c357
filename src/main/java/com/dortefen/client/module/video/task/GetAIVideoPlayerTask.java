/*
 * Fetches an AI interview video's details for one delivery from /aiinter/getvideo and turns the
 * reply into an AIVideoPlayerVo. Parameters are added in the constructor, so processParams is left
 * empty. The reply is decoded in map: only a zero result code with a non-empty result string gives
 * a value. Anything else becomes an ErrorResult, which RxJava passes to the subscriber's error
 * callback. Values and errors are delivered on the Android main thread.
 */
package com.dortefen.client.module.video.task;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GetAIVideoPlayerTask extends DemotionNewBaseEncryptTask<AIVideoPlayerVo> {

    public GetAIVideoPlayerTask(String deliverid) {
        super("/aiinter/getvideo");
        // mUid is read from the base task here, at construction time.
        addParams("uid",mUid);
        addParams("deliverid",deliverid);
    }

    @Override
    public Observable<AIVideoPlayerVo> exeForObservable() {
        // map runs before observeOn, so decoding happens on whatever thread emits the reply, and
        // only the value or the error moves to the main thread.
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, AIVideoPlayerVo>() {
                    @Override
                    public AIVideoPlayerVo call(Wrapper02 wrapper) {
                        // Both checks guard the string conversion: a null result or a non-zero
                        // code goes straight to the throw.
                        if(wrapper.resultcode==0 && wrapper.result != null) {
                            String result = wrapper.result.toString();
                            // An empty string is handled the same way as a missing result.
                            if(!TextUtils.isEmpty(result)) {
                                return JsonUtils.getDataFromJson(result, AIVideoPlayerVo.class);
                            }
                        }
                        // Carries the server's code and message. A reply with code 0 but an empty
                        // result also ends up here, so a subscriber can receive an error with code
                        // 0.
                        throw new ErrorResult(wrapper.resultcode,wrapper.resultmsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Left empty because the constructor already added both parameters.
     */
    @Override
    protected void processParams() {

    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }

    //测试数据
    String text = "{\n" +
            "    \"name\": \"张三\",\n" +
            "    \"position\": \"教育产品开发2\",\n" +
            "    \"icon\": \"http://cdn.example/crop/zcm/static/ti_male/04@20170213_3x.png\",\n" +
            "    \"width\": 360,\n" +
            "    \"height\": 640,\n" +
            "    \"videourl\": \"http://media.example/YOUR_APP_ID/joballnterviewvedio-7097cbaa/331550005.video_mix_audio.mp4?token=YOUR_TOKEN\",\n" +
            "    \"imageurl\": \"http://media.example/YOUR_APP_ID/joballnterviewvediocover/331550005.video_mix_audio.cover.jpg\",\n" +
            "    \"suitablestate\": 0,\n" +
            "    \"jbstate\": 0,\n" +
            "    \"jbinfo\": [\n" +
            "        {\n" +
            "            \"reasonid\": \"1\",\n" +
            "            \"reasondesc\": \"色情暴露\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"reasonid\": \"2\",\n" +
            "            \"reasondesc\": \"辱骂言论\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"reasonid\": \"3\",\n" +
            "            \"reasondesc\": \"广告\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"reasonid\": \"4\",\n" +
            "            \"reasondesc\": \"涉政\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"reasonid\": \"5\",\n" +
            "            \"reasondesc\": \"无人脸\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"reasonid\": \"6\",\n" +
            "            \"reasondesc\": \"与面试无关\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"reasonid\": \"10001\",\n" +
            "            \"reasondesc\": \"写原因\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"question\": [\n" +
            "        \"请你简单介绍一下自己，例如你的姓名、性格优势、学历情况、工作几年了等等\"\n" +
            "    ],\n" +
            "    \"infoid\": 0,\n" +
            "    \"deliverid\": 1273987527748927488,\n" +
            "    \"suitTagList\": [\n" +
            "        \"经验匹配\",\n" +
            "        \"综合素质优秀\",\n" +
            "        \"其他原因\"\n" +
            "    ],\n" +
            "    \"unsuitTagList\": [\n" +
            "        \"经验不匹配\",\n" +
            "        \"学历不合适\",\n" +
            "        \"薪资不匹配\",\n" +
            "        \"其他原因\"\n" +
            "    ],\n" +
            "    \"videoLrcs\": []\n" +
            "}";
}
