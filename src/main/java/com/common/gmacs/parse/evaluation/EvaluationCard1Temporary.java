/*
 * Plain holder of a chosen option, remark text and labels, without logic.
 */
package com.common.gmacs.parse.evaluation;

import java.util.ArrayList;

public class EvaluationCard1Temporary {

    public int mTemporaryOption;
    public String mTemporaryRemark;
    public ArrayList<String> mTemporaryLabels;
}
