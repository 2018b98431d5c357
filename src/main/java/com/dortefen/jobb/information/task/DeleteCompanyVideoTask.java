/*
 * Deletes one company video through entvideo.delvideo, sending its id under video_id and reading
 * the reply as a DeleteVo.
 */
package com.dortefen.jobb.information.task;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.jobb.information.vo.DeleteVo;

import java.util.HashMap;

/**
 * 说明：删除企业视频
 */
public class DeleteCompanyVideoTask extends ZpBaseTask<DeleteVo> {
    private HashMap<String, Object> mParam = new HashMap<>();

    /**
     * The video object must be non-null, since its id is read here, and only the id is kept.
     */
    public DeleteCompanyVideoTask(CompanyVideoListItemVo videoVo) {
        mParam.put("video_id", videoVo.getVideoId());
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
    }

    @Override
    public String getBusinessTag() {
        return "ZP_B_INFO";
    }

    @Override
    public String getCmd() {
        return "entvideo.delvideo";
    }



    @Override
    protected RuntimeException getResponseException(IBaseResponse<DeleteVo> responseData) {
        return null;
    }

    /**
     * Router地址
     *
     * @return
     */
    @Override
    public String getUrl() {
        return "https://api.example/zcm/user/api/security";
    }

}
