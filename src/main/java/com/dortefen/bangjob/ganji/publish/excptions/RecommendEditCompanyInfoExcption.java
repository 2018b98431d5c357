/*
 * Unchecked exception that carries a company check result out of an Rx map step, so a subscriber's
 * error handler can read it through getmResultVO. The setter lets the result be replaced after
 * construction.
 */
package com.dortefen.bangjob.ganji.publish.excptions;

import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyCheckResultVO;

/**
 * 推荐发布 编辑企业信息
 */

public class RecommendEditCompanyInfoExcption extends RuntimeException {

    private GanjiCompanyCheckResultVO mResultVO;

    public RecommendEditCompanyInfoExcption(GanjiCompanyCheckResultVO resultVO) {
        this.mResultVO = resultVO;
    }

    public GanjiCompanyCheckResultVO getmResultVO() {
        return mResultVO;
    }

    public void setmResultVO(GanjiCompanyCheckResultVO mResultVO) {
        this.mResultVO = mResultVO;
    }
}
