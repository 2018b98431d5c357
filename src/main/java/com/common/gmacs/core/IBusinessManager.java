/*
 * Declares the business operations offered to callers: notifying about a message, fetching and
 * validating two captcha variants, committing two kinds of evaluation card results, and checking a
 * file. Every method returns void, so callers learn any outcome only through the BusinessManager
 * or ClientManager callback passed in.
 */
package com.common.gmacs.core;

import com.common.gmacs.parse.evaluation.EvaluationCard1Result;
import com.common.gmacs.parse.evaluation.EvaluationCard2Result;
import com.common.gmacs.parse.message.Message;

public interface IBusinessManager {
    void notifyHunter(String sid,
                      String fromUserId,
                      String toUserId,
                      String ext,
                      long msgId,
                      Message message,
                      ClientManager.CallBack callBack);

    void getCaptcha(BusinessManager.GetCaptchaCb getCaptchaCb);

    void getCaptcha2(BusinessManager.GetCaptcha2Cb getCaptcha2Cb);

    void updateCaptcha(BusinessManager.UpdateCaptchaCb updateCaptchaCb);

    /**
     * Both validate methods report through the shared ClientManager.CallBack rather than a
     * captcha-specific callback; validateCaptcha2 differs only by its leading int type.
     */
    void validateCaptcha(String code,String answer, ClientManager.CallBack callBack);
    void validateCaptcha2(int type, String code, String answer, ClientManager.CallBack callBack);
    /**
     * Both commit methods name the conversation by a long cid, sender and receiver info and
     * from/to strings, and differ only in the card result type.
     */
    void commitEvaluationCard1Result(long cid,
                                     Message.MessageUserInfo sender,
                                     Message.MessageUserInfo receiver,
                                     String from,
                                     String to,
                                     EvaluationCard1Result evaluationCard1Result,
                                     ClientManager.CallBack callBack);
    void commitEvaluationCard2Result(long cid,
                                     Message.MessageUserInfo sender,
                                     Message.MessageUserInfo receiver,
                                     String from,
                                     String to,
                                     EvaluationCard2Result evaluationCard2Result,
                                     ClientManager.CallBack callBack);
    void checkFile(String sid, String cid, String fileType, ClientManager.CallBack callBack);
}
