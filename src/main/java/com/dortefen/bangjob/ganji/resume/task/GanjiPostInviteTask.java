/*
 * Sends an interview invitation for one resume list item. When the response allows it, the invite
 * message is also sent through the card helper. The constructor copies the recipient id, sid and
 * source from the item and keeps the item itself. exeForObservable posts the current uid,
 * recipient id, sid, app version code and source on the io scheduler. getInviteResultParser then
 * turns the wrapper into a result object that is delivered on the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 邀请面试
 */
public class GanjiPostInviteTask extends RetrofitTask<GanjiRequestInviteResultVo> {

    private String mRuid;
    private String runame;
    private String sid;
    private int source;
    private GanjiResumeListItemVo mGanjiResumeListItemVo;

    /**
     * itemdata is dereferenced at once, so it must not be null. Later parsing also writes
     * isBangPushed back onto this same item object.
     */
    public GanjiPostInviteTask(GanjiResumeListItemVo itemdata, PageInfo pageInfo) {
        this.mGanjiResumeListItemVo = itemdata;

        this.mRuid = itemdata.ruserId;
        this.runame = itemdata.name;
        this.sid = itemdata.sid;
        this.source = itemdata.source;
    }

    private Func1<Wrapper02, GanjiRequestInviteResultVo> getInviteResultParser = new Func1<Wrapper02, GanjiRequestInviteResultVo>() {
        @Override
        public GanjiRequestInviteResultVo call(Wrapper02 wrapper02) {

            // Nonzero codes become an ErrorResult and no result object is built.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JSONObject result = (JSONObject) wrapper02.result;
            GanjiRequestInviteResultVo ganjiRequestInviteResultVo;
            // When the result is null, an empty result object carrying only the code (always 0
            // here) and the message is returned, and no message is sent.
            if (result != null) {
                ganjiRequestInviteResultVo = GanjiRequestInviteResultVo.parse(result);
                ganjiRequestInviteResultVo.setInvitecode(wrapper02.resultcode);
                ganjiRequestInviteResultVo.setInvitemsg(wrapper02.resultmsg);
                // Coin codes -1 and -2 skip the send. Any other coin code marks the item and sends
                // the invite.
                if (ganjiRequestInviteResultVo.getCoincode() != -1 && ganjiRequestInviteResultVo.getCoincode() != -2) {

                    // Missing keys fall back to inviteway -1 and isSendCard 1, and the texts to
                    // whatever optString gives.
                    int inviteway = result.optInt("inviteway", -1);
                    String textmsg = result.optString("textmsg");
                    String cardmsg = result.optString("cardmsg");
                    int isSendCard = result.optInt("isSendCard", 1);
                    // This runs inside map, after subscribeOn and before observeOn, so the flag is
                    // set and the send starts on the io thread before the subscriber sees the
                    // result.
                    mGanjiResumeListItemVo.isBangPushed = true;
                    WubaCardHelper.sendInviteWithEb(mRuid, source, inviteway, textmsg,
                            cardmsg, mGanjiResumeListItemVo, false, isSendCard, IMUtils.SENCEID_DO_SEND_LIST_INVITE);

                }
            } else {
                ganjiRequestInviteResultVo = new GanjiRequestInviteResultVo();
                ganjiRequestInviteResultVo.setInvitecode(wrapper02.resultcode);
                ganjiRequestInviteResultVo.setInvitemsg(wrapper02.resultmsg);
            }
            return ganjiRequestInviteResultVo;
        }
    };

    @Override
    public Observable<GanjiRequestInviteResultVo> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getInvitePersonForSend(User.getInstance().getUid(), mRuid, sid,
                AndroidUtil.getVersionCode(App.getApp()), source)
                .subscribeOn(Schedulers.io())
                .map(getInviteResultParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
