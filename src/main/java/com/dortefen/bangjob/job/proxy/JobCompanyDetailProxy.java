/*
 * Backs a company-detail editing screen in three ways. It relays image-upload outcomes from the
 * upload listener to the screen through callback. It tracks which industry tags are selected, up
 * to mLimitNum. It loads the current user's company info over the network and caches it in
 * mCompanyInfoVo. Upload results and network results both reach the receiver as ProxyEntity
 * objects, and the action string tells it which operation finished. The list helpers read and
 * change the selected flag on the JobCompanyItemDataVo items the caller passes in, so the caller's
 * list is the shared state.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.common.image.OnUploadListener;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class JobCompanyDetailProxy extends RetrofitProxy implements
        OnUploadListener {

    /**
     * Current user, fetched once at construction; its uid keys the company-info request.
     */
    private User user;
    /**
     * Created lazily by getCompanyInfoVo, and replaced by setCompanyInfoVo or by a successful
     * getCompanyInfo.
     */
    private JobCompanyInfoVo mCompanyInfoVo;
    /**
     * Maximum number of industry tags setHyArrayValue allows to be selected at once; defaults to
     * 1.
     */
    private int mLimitNum = 1;
    public ArrayList<SettingEntity> mArrayList = new ArrayList<SettingEntity>();

    public JobCompanyDetailProxy(Handler handler) {
        super(handler);
        user = User.getInstance();
    }

    public JobCompanyDetailProxy(Handler handler, Context mContext) {
        super(handler, mContext);
        user = User.getInstance();
    }

    public int getmLimitNum() {
        return mLimitNum;
    }

    public void setmLimitNum(int mLimitNum) {
        this.mLimitNum = mLimitNum;
    }

    @Override
    public void onCanceled(final String path) {
        // Stops the upload task keyed by path first, then posts the report to mHandler so callback
        // runs on the handler's thread rather than the upload thread.
        Docker.getService(CFUploadService.class).stopTask(path);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ProxyEntity entity = new ProxyEntity();
                entity.setAction("ir.com.wuba.bangbang.job.proxy.JobCompanyDetailProxy.action_upload_pic");
                ArrayList<String> array = new ArrayList<String>();
                array.add(path);
                // Both entries are the path, which keeps the same two-entry data layout that
                // onFinished sends.
                array.add(path);
                entity.setData(array);
                // Cancel and success share one action string, so receivers tell them apart only by
                // this non-zero error code.
                entity.setErrorCode(500000);
                callback(entity);
            }
        });
    }

    @Override
    public void onFinished(final String oldFid, final String newFid) {
        // The task is stopped by oldFid because that is the key it was registered under.
        Docker.getService(CFUploadService.class).stopTask(oldFid);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ProxyEntity entity = new ProxyEntity();
                ArrayList<String> array = new ArrayList<String>();
                // Data is [oldFid, newFid], so the receiver can replace its local entry with the
                // uploaded id.
                array.add(oldFid);
                array.add(newFid);
                entity.setData(array);
                entity.setErrorCode(0);
                entity.setAction("ir.com.wuba.bangbang.job.proxy.JobCompanyDetailProxy.action_upload_pic");
                callback(entity);
            }
        });
    }

    /**
     * Start and progress events are ignored; only cancel and finish are reported.
     */
    @Override
    public void onStart(final String path) {
    }

    @Override
    public void onProgressChanged(final String path, final int progress) {
    }

    /**
     * 获取公司名称
     */
    public String getCompanyName() {
        JobUserInfo jobUserInfo = JobUserInfo.getInstance();
        // Falls back to an empty string when no user info instance exists.
        return jobUserInfo != null ? jobUserInfo.getCompanyname() : "";
    }

    /**
     * 设置行业标签的选择与否，个数限制
     */
    public boolean setHyArrayValue(JobCompanyItemDataVo entity,
                                   boolean selected,
                                   ArrayList<JobCompanyItemDataVo> list) {
        // Only a new selection is checked against the limit. The count covers every selected item
        // in list, including entity itself if it is in the list and already selected. Example with
        // mLimitNum 1: if nothing is selected, count is 0 < 1, so entity is selected and true is
        // returned. If another item is selected, count is 1 and entity is left unchanged with
        // false.
        if (selected) {
            int size = list.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                JobCompanyItemDataVo temp = list.get(i);
                if (temp.getSelected()) {
                    count++;
                }
            }
            if (count < mLimitNum) {
                entity.setSelected(selected);
                return true;
            } else {
                return false;
            }
        }
        // Deselecting is never refused but still returns false, so true means only that a new
        // selection was accepted.
        entity.setSelected(selected);
        return false;
    }

    public void clearSelected(ArrayList<JobCompanyItemDataVo> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            JobCompanyItemDataVo temp = list.get(i);
            temp.setSelected(false);
        }
    }

    /**
     * 获取行业选中值
     */
    public HashMap<String, ArrayList<String>> getHyArrayValue(
            ArrayList<JobCompanyItemDataVo> list) {
        int size = list.size();
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        ArrayList<String> idsArray = new ArrayList<String>();
        ArrayList<String> namesArray = new ArrayList<String>();
        // Both keys are always present, mapping to empty lists when nothing is selected. ids and
        // names stay aligned by index, with each pair taken from the same item in list order.
        map.put("ids", idsArray);
        map.put("names", namesArray);
        for (int i = 0; i < size; i++) {
            JobCompanyItemDataVo temp = list.get(i);
            if (temp.getSelected()) {
                idsArray.add(temp.getId());
                namesArray.add(temp.getData());
            }
        }
        return map;
    }

    /**
     * 获取行业选中索引数组
     */
    public ArrayList<Integer> getSelectedHyList(
            ArrayList<JobCompanyItemDataVo> list) {
        ArrayList<Integer> selectedList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            JobCompanyItemDataVo temp = list.get(i);
            if (temp.getSelected()) {
                // Records positions within list, not ids, in ascending order.
                selectedList.add(i);
            }
        }
        return selectedList;
    }

    /**
     * 获取Vo的set与get
     */
    public JobCompanyInfoVo getCompanyInfoVo() {
        // Never returns null; the first call creates an empty vo and keeps it.
        if (mCompanyInfoVo == null) {
            mCompanyInfoVo = new JobCompanyInfoVo();
        }
        return mCompanyInfoVo;
    }

    public void setCompanyInfoVo(JobCompanyInfoVo vo) {
        mCompanyInfoVo = vo;
    }

    public void getCompanyInfo() {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction("JobCompanyDetailProxy.action_get_company_info");
        // The request runs asynchronously, and the handler below fires later. entity is captured
        // so that both the success and failure paths report under the same action.
        Call<ResponseBody> call = mZpbbApi.getCompanyInfo(user.getUid());
        call.enqueue(new OkHttpResponse("getCompanyInfo") {
            public void onResponseSuccess(String result, JSONObject jsonObject) throws Exception {
                // The entity is filled only when resultcode is 0 and a CompDetailService is
                // available. Otherwise it is still sent, under the same action, with its default
                // error code and no data set.
                if (jsonObject.getInt("resultcode") == 0) {
                    JSONObject listArray = jsonObject.getJSONObject("result");
                    CompDetailService comDetailService = Docker.getModuleGlobalManager().getModuleApi(CompDetailService.class);
                    if (null != comDetailService) {
                        // Overwrites the cached vo, so a later getCompanyInfoVo returns the parsed
                        // server data.
                        mCompanyInfoVo = comDetailService.parseCompanyInfoVo(listArray);
                        entity.setErrorCode(0);
                        entity.setData(mCompanyInfoVo);
                    }
                }
                callback(entity);
            }

            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                entity.setData(null);
                // A network failure reports the network error code with null data.
                entity.setErrorCode(800001);
                callback(entity);
            }
        });
    }
}
