package com.dortefen.bangjob.module.companydetail.vo;

import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoTagVo;

/**
 * A label that a company picture can carry (id, name, example text and whether it is being
 * edited): the video tag under the picture screens' name.
 */
public class CompanyPicTagVo extends CompanyVideoTagVo {

    public CompanyPicTagVo() {
    }

    public CompanyPicTagVo(String labelId, String labelName, String tagContent, boolean isEdit) {
        super(labelId, labelName, tagContent, isEdit);
    }

    @Override
    public CompanyPicTagVo copy() {
        return new CompanyPicTagVo(getLabelId(), getLabelName(), getTagContent(), isEdit());
    }
}
