/*
 * Opens the right company picture editor depending on whether the current user has claimed the
 * company. Both jump overloads first run GetIsClaimCompanyTask, read the integer "code" from the
 * reply's result JSON, and start either JobCompImgUploadV2Activity for a claimed company, with a
 * 60-picture limit, or JobCompImgUploadActivity, each for a result with the given request code.
 * jumpV3 and jumpStoreImage skip that query and start their editor directly, without a result.
 * Extras travel under the public KEY_ constants or fixed string keys.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.bangjob.job.proxy.GetIsClaimCompanyTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public final class JobCompImgUploadJumpHelper {
    public static final String KEY_COMP_IMG = "key_imglist";
    public static final String KEY_COMP_IMG_INDEX = "key_img_index";
    public static final String KEY_COMP_IMG_COUNT_LIMIT = "key_comp_img_count_limit";

    public static final String KEY_IMG_RESULT_DATA = "picLabels";
    /**
     * Values of the "code" field in the claim-status reply; CODE_NO_COMPANY is also the fallback
     * when the field is missing.
     */
    private static final int CODE_NO_CLAIM_COMPANY = 0;
    private static final int CODE_CLAIM_COMPANY = 1;
    private static final int CODE_NO_COMPANY = 2;
    /**
     * Picture limit given to the V2 editor for claimed companies, replacing any limit from the
     * caller.
     */
    private static final int maxPicCount = 60;

    /**
     * 按是否已认领公司打开对应的公司图片上传页面
     */
    public static void jump(final Activity act, final CompanyImgVo imgVo, final int imgIndex, final int imgCountLimit, final int requestCode) {
        // The claim check is asynchronous, so the page opens only after the reply arrives on the
        // main thread; a null reply or null result opens nothing.
        new GetIsClaimCompanyTask().exeForObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Wrapper02>(){
                    @Override
                    public void onNext(Wrapper02 s) {
                        super.onNext(s);
                        if(s == null || s.result == null){
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject(s.result.toString());
                            // For example, a result of {"code":1} opens the V2 page, while
                            // {"code":0}, {"code":2} or {} (which falls back to 2) open the older
                            // page.
                            int code = result.optInt("code", CODE_NO_COMPANY);
                            Intent intent = null;
                            int countLimit = 9;
                            if(CODE_CLAIM_COMPANY == code){
                                // 这里使用新的页面
                                intent = new Intent(act, JobCompImgUploadV2Activity.class);
                                countLimit = maxPicCount;
                            }  else {
                                intent = new Intent(act, JobCompImgUploadActivity.class);
                                countLimit = imgCountLimit;
                            }
                            if (imgVo != null) {
                                intent.putExtra(KEY_COMP_IMG, imgVo);
                            }
                            // Negative indexes are clamped, so -3 is sent as 0.
                            intent.putExtra(KEY_COMP_IMG_INDEX, imgIndex > 0 ? imgIndex : 0);
                            // A non-positive caller limit, such as 0, leaves the limit extra out
                            // entirely for the older page.
                            if(countLimit > 0){
                                intent.putExtra(KEY_COMP_IMG_COUNT_LIMIT, countLimit);
                            }
                            act.startActivityForResult(intent, requestCode);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request failures are shown to the user through ErrorResultHelper, after
                        // the base subscriber's own handling.
                        ErrorResultHelper.showErrorMsg(e);
                    }
                });
    }

    /**
     * Same claim check as the first overload, but the picture data travels as a JSON string under
     * "key_company_pic_data" and no start index is sent.
     */
    public static void jump(final Activity act, final CompanyImgUrlVo imgVo, final int requestCode){
        new GetIsClaimCompanyTask().exeForObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Wrapper02>(){
                    @Override
                    public void onNext(Wrapper02 s) {
                        super.onNext(s);
                        if(s == null || s.result == null){
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject(s.result.toString());
                            int code = result.optInt("code", CODE_NO_COMPANY);
                            Intent intent = null;
                            // Starts at -1 so the older page receives no limit extra; only the
                            // claimed branch sets 60.
                            int countLimit = -1;
                            if(CODE_CLAIM_COMPANY == code){
                                // 这里使用新的页面
                                intent = new Intent(act, JobCompImgUploadV2Activity.class);
                                countLimit = maxPicCount;
                            }  else {
                                intent = new Intent(act, JobCompImgUploadActivity.class);
                            }
                            // A null imgVo is sent as an empty string rather than left out, so
                            // this extra is always present.
                            intent.putExtra("key_company_pic_data", imgVo != null ? JsonUtils.toJson(imgVo) : "");
                            if(countLimit > 0){
                                intent.putExtra(KEY_COMP_IMG_COUNT_LIMIT, countLimit);
                            }
                            act.startActivityForResult(intent, requestCode);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ErrorResultHelper.showErrorMsg(e);
                    }
                });
    }

    /**
     * Opens the V3 editor at once with a fixed limit of 9 and no claim check; it uses
     * startActivity, so no result comes back to the caller.
     */
    public static void jumpV3(Activity act, CompanyImageVo vo) {
        Intent intent = new Intent(act, JobCompImgUploadV3Activity.class);
        intent.putExtra("key_company_pic_data", vo != null ? JsonUtils.toJson(vo) : "");
        intent.putExtra(KEY_COMP_IMG_COUNT_LIMIT, 9);
        act.startActivity(intent);
    }

    /**
     * Opens the store album editor on one kind of store picture (door, ambience or dorm) of the
     * given store.
     */
    public static void jumpStoreImage(Context context, StoreMainInfoVo.StoreImage image, long storeId) {
        // Takes a Context rather than an Activity, and passes the store id as a long under
        // "key_store_id" next to the image JSON.
        Intent intent = new Intent(context, JobStoreImgUploadActivity.class);
        intent.putExtra("key_company_pic_data", JsonUtils.toJson(image));
        intent.putExtra("key_store_id", storeId);
        context.startActivity(intent);
    }
}
