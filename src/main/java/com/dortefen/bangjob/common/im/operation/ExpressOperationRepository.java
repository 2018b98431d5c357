/*
 * Static in-memory store of quick-reply entries keyed by contact id, plus fixed special entries
 * and canned unfit replies. setOperations stores a list and recycle drops it. getQuestions returns
 * a new list that is empty when nothing non-empty is stored or when the contact's refer marks a
 * boss community; otherwise it copies the stored entries and appends ADD_UNFIT if the contact is
 * not unfit and its id is not all digits.
 */
package com.dortefen.bangjob.common.im.operation;

import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.refer.IMReferMgr;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.vo.QuestionVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressOperationRepository {

    public static final QuestionVo ADD_UNFIT = new QuestionVo(-1, "标记为不合适", "");
    public static final QuestionVo REMOVE_UNFIT = new QuestionVo(-2, "取消不合适", "");
    public static final QuestionVo VIDEO_INTERVIEW = new QuestionVo(4, "视频面试", "");
    public static final QuestionVo EXCHANGE_WX = new QuestionVo(5, "交换微信", "");
    private final static String[] UNFIT_MSGS = {
            "您的情况可能和我们公司的要求不是特别符合，建议您看下其他机会哈",
            "非常荣幸与您沟通，经过我们评估，认为您与该职位不太合适，相信更好的机会还在等着您",
    };


    private static Map<String, List<QuestionVo>> questionsMap = new HashMap<>();


    public static List<QuestionVo> getQuestions(String friendMB, int source, boolean unfit) {
        List<QuestionVo> questions = questionsMap.get(friendMB);
        List<QuestionVo> results = new ArrayList<>();
        if (questions != null && !questions.isEmpty()) {
            boolean isBossf = IMReferHelper.isBossCommunity(IMReferMgr.getInstance().getRefer(friendMB));
            if (isBossf) {
                return results;
            } else {
                results.addAll(questions);
            }
            if (!unfit && !CommTools.isNumbers(friendMB)) {
            	//纯数字ID的联系人不显示[不合适]
                results.add(ADD_UNFIT);
            }
        }
        return results;
    }

    public static void setOperations(String friendMB, List<QuestionVo> questions) {
        questionsMap.put(friendMB, questions);
    }


    public static void recycle(String friendMB) {
        questionsMap.remove(friendMB);
    }


    public static String getUnfitMsg() {
        // The clock's millisecond parity picks the reply: an even time gives index 0 and an odd
        // time gives index 1, so the index always stays within the two-element array.
        int index = (int) (System.currentTimeMillis() % 2);
        return UNFIT_MSGS[index];
    }


}
