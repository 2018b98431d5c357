/*
 * Plain holder of a remark and an integer-to-integer map, without logic.
 */
package com.common.gmacs.parse.evaluation;

import java.util.HashMap;

public class EvaluationCard2Temporary {

    public String mTemporaryRemark;
    public HashMap<Integer, Integer> mTemporaryHashMap;

}
