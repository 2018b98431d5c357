/*
 * Asks the server whether the current user may publish a job, and turns the wrapped reply into a
 * GanjiPublishAuthorityVO. exeForObservable calls checkPublish with the user's uid and three empty
 * strings, then runs the parse function on each reply. Non-zero result codes become typed
 * exceptions. A company check error inside a successful reply is also thrown as an exception
 * rather than returned. While parsing, the code may also change the create-company flag on the
 * shared GanjiUserInfo singleton.
 */
package com.dortefen.bangjob.ganji.publish.task;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;
import com.dortefen.bangjob.ganji.publish.excptions.RecommendEditCompanyInfoExcption;
import com.dortefen.bangjob.ganji.publish.excptions.RecommendVerifyExcption;
import com.dortefen.bangjob.ganji.publish.vo.GanjiPublishAuthorityVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.CommErrorResult;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCheckPublishTask extends RetrofitTask<GanjiPublishAuthorityVO> {

    private static final int PUBLISH_VERIFY_CODE = -100;
    private static final int PUBLISH_COMPANY_DENIED_CODE = -105;

    /**
     * A successful reply must carry a JSONObject result. A failed cast, or any other unexpected
     * exception while building the VO, is reported as CommErrorResult.
     */
    private Func1<Wrapper02 , GanjiPublishAuthorityVO> parse = new Func1<Wrapper02, GanjiPublishAuthorityVO>() {
        @Override
        public GanjiPublishAuthorityVO call(Wrapper02 map) {
            if (map.resultcode == 0) {
                try {
                    JSONObject result = (JSONObject) map.result;
                    int errorcode = result.optInt("errorcode");

                    String canPublish = result.optString("canpublish");

                    GanjiPublishAuthorityVO authorityVo = new GanjiPublishAuthorityVO();
                    authorityVo.errorMsg = map.resultmsg;
                    authorityVo.canPublishJob = canPublish;
                    authorityVo.ptcode = result.optInt("ptcode", 0);
                    authorityVo.ptresultmsg = result.optString("ptresultmsg");
                    authorityVo.skipState = result.optInt("skipState", 0);
                    authorityVo.prompt = result.optString("prompt", "");

                    //用更改创建企业权限来兼容个人端登陆代码 为1时则说明不能创建企业 为0则能创建
                    GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
                    // The flag is rewritten only while it is "0". A missing createfirm defaults to
                    // true and keeps "0", while createfirm false flips it to "1". Once it is "1",
                    // later replies no longer change it.
                    if (userInfo != null && "0".equals(userInfo.getCreateqy())){
                        if (result.optBoolean("createfirm", true)){
                            userInfo.setCreateqy("0");
                        }else {
                            userInfo.setCreateqy("1");
                        }
                    }
                    // When the company check error is present, the authority VO built above is not
                    // returned; the parsed check result travels only inside the thrown exception.
                    if(errorcode == GanjiCompanyCheckResultVO.RESULT_CODE && result.has("comerrors"))
                    {
                        GanjiCompanyCheckResultVO resultVO = GanjiCompanyCheckResultVO.parse(result.optJSONObject("comerrors"));
                        authorityVo.gjCompanyInfoCheckResultVo = resultVO;
                        throw new RecommendEditCompanyInfoExcption(resultVO);
                    }

                    return authorityVo;
                } catch (RecommendEditCompanyInfoExcption e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw CommErrorResult.INSTANCE;
                }
            } else {
                // Codes -100 and -105 both raise RecommendVerifyExcption and differ only in its
                // boolean flag, which is true for -100. Every other code keeps its own code and
                // message in an ErrorResult.
                if (map.resultcode == PUBLISH_VERIFY_CODE) {
                    throw new RecommendVerifyExcption(map.resultmsg, true);
                } else if (map.resultcode == PUBLISH_COMPANY_DENIED_CODE) {
                    throw new RecommendVerifyExcption(map.resultmsg, false);
                } else {
                    throw new ErrorResult(map.resultcode, map.resultmsg);
                }
            }
        }
    };

    public GanjiCheckPublishTask() {
    }

    @Override
    public Observable<GanjiPublishAuthorityVO> exeForObservable() {
        GanjiZhaocaimaoApi zhaocaimaoApi = api(GanjiZhaocaimaoApi.class);
        // No observeOn is applied here, so subscribers get results off the main thread unless the
        // caller switches threads.
        return zhaocaimaoApi
                .checkPublish(mUser.getUid(),"","","")
                .subscribeOn(Schedulers.io())
                .map(parse);
    }
}
