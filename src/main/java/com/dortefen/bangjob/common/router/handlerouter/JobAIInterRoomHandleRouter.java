/*
 * Fetches AI interview info asynchronously, then opens the AI interview main screen or the AI
 * interview job list, or shows a server message. It runs only when the context is an RxActivity.
 * The activity is marked busy while the request runs, and the subscription is added to the
 * activity's subscriptions. The packet's router type picks a numeric source code, which is traced
 * as a click event and passed to the main screen. A true "enterInterMain" flag in the packet data
 * opens the main screen whatever state the server returns.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.model.AIInterInfoVo;
import com.dortefen.bangjob.job.task.AIInterGetAIInterInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class JobAIInterRoomHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, final RouterPacket packet) {
        // Any other kind of context is ignored, so nothing is fetched, traced or opened.
        if (context instanceof RxActivity) {
            final RxActivity activity = (RxActivity) context;
            // Both onNext and onError clear the busy flag, so either outcome of the request ends
            // the busy state.
            activity.setOnBusy(true);
            activity.addSubscription(new AIInterGetAIInterInfoTask().exeForObservable()
                    .subscribe(new SimpleSubscriber<AIInterInfoVo>() {
                        @Override
                        public void onNext(AIInterInfoVo aiInterInfoVo) {
                            activity.setOnBusy(false);
                            if (aiInterInfoVo != null) {
                                PageInfo pageInfo = PageInfo.get(activity);
                                // The default "0" matches the CHAT branch. A router type not
                                // listed below also keeps "0" but records no trace event; for
                                // example, WEB gives from "2" and a trace with "2".
                                String from = "0";
                                if (packet.getRouterType() == RouterType.CHAT) {
                                    ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_entry_click", "0");
                                } else if (packet.getRouterType() == RouterType.WEB) {
                                    from = "2";
                                    ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_entry_click", "2");
                                } else if (packet.getRouterType() == RouterType.AI_VIDEO_RESUME) {
                                    from = "3";
                                    ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_entry_click", "3");
                                } else if (packet.getRouterType() == RouterType.AI_VIDEO_RESUME_NO_DATA) {
                                    from = "4";
                                    ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_entry_click", "4");
                                } else if (packet.getRouterType() == RouterType.JOB_MANAGMENT) {
                                    from = "1";
                                    ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_entry_click", "1");
                                } else if (packet.getRouterType() == RouterType.AI_VIDEO_RESUME_JOB_LIST) {
                                    from = "5";
                                    ZCMTrace.trace(pageInfo, "bjob_ai_inter_room_entry_click", "5");
                                }
                                // The flag stays false when the data is empty, is not valid JSON,
                                // or lacks the key.
                                boolean enterInterMain = false;
                                if (!TextUtils.isEmpty(packet.getData())) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(packet.getData());
                                        enterInterMain = jsonObject.optBoolean("enterInterMain", false);
                                    } catch (JSONException e) {
                                        // Malformed data is only logged, and routing falls through
                                        // to the state-based branch below.
                                        e.printStackTrace();
                                    }
                                }
                                // The forced path always opens the main screen with
                                // extra_isshowbottom set to false; the state-0 path below leaves
                                // that extra unset.
                                if (enterInterMain) {
                                    String[] imgUrlArray = aiInterInfoVo.imgurllist;
                                    // An empty list is passed rather than null when the server
                                    // sends no image URLs, so the target always receives a list.
                                    ArrayList<String> imgUrlList = new ArrayList<>();
                                    if (imgUrlArray != null && imgUrlArray.length > 0) {
                                        imgUrlList = new ArrayList<String>(Arrays.asList(imgUrlArray));
                                    }
                                    ARouter.getInstance().build("/bangjob/ai_inter_main_activity")
                                            .withStringArrayList("extra_imgurllist", imgUrlList)
                                            .withString("extra_from", from)
                                            .withBoolean("extra_isshowbottom", false)
                                            .navigation(context);
                                } else {
                                    // State 1 opens the job list, state 0 opens the main screen,
                                    // and any other value shows the server's msg as an alert. If
                                    // msg is empty in that case, nothing is shown.
                                    int status = aiInterInfoVo.state;
                                    if (status == 1) {
                                        //直接走到AI面试岗位列表页
                                        ARouter.getInstance().build("/bangjob/ai_inter_job_list_activity")
                                                .navigation(context);
                                    } else if (status == 0) {
                                        String[] imgUrlArray = aiInterInfoVo.imgurllist;
                                        ArrayList<String> imgUrlList = new ArrayList<>();
                                        if (imgUrlArray != null && imgUrlArray.length > 0) {
                                            imgUrlList = new ArrayList<String>(Arrays.asList(imgUrlArray));
                                        }
                                        ARouter.getInstance().build("/bangjob/ai_inter_main_activity")
                                                .withStringArrayList("extra_imgurllist", imgUrlList)
                                                .withString("extra_from", from)
                                                .navigation(context);
                                    } else {
                                        if (!StringUtils.isEmpty(aiInterInfoVo.msg)) {
                                            IMCustomToast.showAlert(context, aiInterInfoVo.msg);
                                        }
                                    }
                                }
                            }
                            // This runs after routing, and also when the info is null; in that
                            // case clearing the busy flag is the only effect.
                            super.onNext(aiInterInfoVo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error text is shown first, then the busy flag is cleared, and
                            // the base class handles the error last.
                            ErrorResultHelper.showErrorMsg(e);
                            activity.setOnBusy(false);
                            super.onError(e);
                        }
                    }));
        }
    }
}
