/*
 * Opens a resume detail screen from router data in one of two formats. Push and scheme routes
 * parse the data into JobSkipResumeDetailVO, check its validity and owner, and map its type to a
 * page type string. Other routes read a JSON wrapper that holds "from" and a nested "data" string.
 * In both formats "from" 1 opens the resume view and "from" 2 opens the invitation view, the
 * latter only when the context is an Activity.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.model.vo.JobSkipResumeDetailVO;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONObject;

public class JobResumeDetailHandleRouter extends AbstractHandleRouter {

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        String data = routerPacket.getData();
        // Empty or null data ends handling without opening anything.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (routerPacket.getRouterType() == RouterType.PUSH || routerPacket.getRouterType() == RouterType.SCHEME) {
            JobSkipResumeDetailVO vo = JobSkipResumeDetailVO.parse(data);
            // An invalid payload falls back to the main interface with the "tanlent" argument and
            // traces the payload's type.
            if (vo.invalid) {
                JobMainInterfaceActivity.startActivity(context, "tanlent");
                ZCMTrace.trace(PageInfo.get(context), "bjob_skip_resume_detail_invalid", String.valueOf(vo.getType()));
            } else if (vo.sourceuid == 0 || User.getInstance().getUid() == vo.sourceuid) {
                String pageType;
                // Type 11 maps to "137" and type 12 to "138", while any other type, such as 5,
                // maps to "134".
                if (vo.getType() == 11) {
                    pageType = "137";
                } else if (vo.getType() == 12) {
                    pageType = "138";
                } else {
                    pageType = "134";
                }
                if (vo.from == 1) {
                    JobResumeDetailActivity.startActivity(context, pageType, 9, vo.changeResumeVO());
                } else if ((vo.from == 2) && (context instanceof Activity)) {
                    JobResumeDetailActivity.startActivityFromInvite((Activity) context, pageType, 10, vo.changeInviteVo(), true);
                }
            }
        } else {
            try {
                JSONObject dataJsonObject = new JSONObject(data);
                // getInt and getString throw when a key is missing, and the nested "data" string
                // must itself be JSON. Every such failure lands in the catch and is only logged.
                int from = dataJsonObject.getInt("from");
                String json = dataJsonObject.getString("data");
                if (from == 1) {
                    // This branch uses the fixed page types "110" and "133" with the numbers 2 and
                    // 3, which differ from the push path's 9 and 10.
                    JobResumeDetailActivity.startActivity(context, "110", 2,
                            JobResumeListItemHelper.parse(new JSONObject(json)));
                } else if (from == 2 && (context instanceof Activity)) {
                    final JobInviteOrderVo jobInviteOrderVo = JobInviteOrderVo.parse(new JSONObject(json));
                    JobResumeDetailActivity.startActivityFromInvite((Activity) context, "133",
                            3, jobInviteOrderVo, true);
                }
            } catch (Exception e) {
                Logger.td("JobResumeDetailHandleRouter", "skipResumeDetailView  error~!");
            }
        }
    }
}
