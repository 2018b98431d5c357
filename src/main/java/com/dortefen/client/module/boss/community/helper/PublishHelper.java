/*
 * Prompts the user to complete their identity info when the Feed's hasname is "0". The positive
 * button traces its click and opens CommunityMyBusinessCardEditActivity. The negative button only
 * traces its click.
 */
package com.dortefen.client.module.boss.community.helper;

import android.app.Activity;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.view.activity.CommunityMyBusinessCardEditActivity;
import com.dortefen.client.module.boss.community.vo.Feed;

public class PublishHelper {
    public static void checkCompleteNameAlert(Activity activity, Feed feed, PageInfo pageInfo) {
        // A null activity or feed does nothing. Any hasname other than "0", null included, shows
        // nothing either.
        if (activity == null || feed == null) return;
        if ("0".equals(feed.hasname)) {
            IMAlert.Builder builder = new IMAlert.Builder(activity)
                    .setEditable(false)
                    .setTitle("完善信息")
                    .setMessage("还没有完善您的行业身份信息，完善后就可以找到同行业老板")
                    .setPositiveButton("去完善", new IMAlert.IOnClickListener() {
                        @Override
                        public void onClick(View v, int button) {
                            ZCMTrace.trace(pageInfo, "bjob_discovery_infofill_alert_fill_click");
                            CommunityMyBusinessCardEditActivity.launcher(activity);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {
                        @Override
                        public void onClick(View v, int button) {
                            ZCMTrace.trace(pageInfo, "bjob_discovery_infofill_alert_cancel_click");
                        }
                    });
            // The alert is skipped on a finishing Activity. The show trace is sent only when the
            // alert actually appears.
            if (!activity.isFinishing()) {
                builder.create().show();
                ZCMTrace.trace(pageInfo, "bjob_discovery_infofill_alert_show");
            }
        }
    }
}
