package com.dortefen.bangjob.module.companydetail.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The company profile answer: example introductions, labels to insert and the tip shown under the
 * text.
 */
public class CompIntroRespVo {
    /**
     * Nothing here sets the three fields, so each may be null when the reply omits it.
     */
    private ArrayList<CompExpItemVo> exampleList;
    private List<CompIntroLabelVo> labels;
    private String tips;

    public ArrayList<CompExpItemVo> getExampleList() {
        return exampleList;
    }

    public List<CompIntroLabelVo> getLabels() {
        return labels;
    }

    public String getTips() {
        return tips;
    }
}
