/*
 * Web page activity for the launch and login flow. Pressing back traces a login-guide event,
 * starts login through the user component, then runs the base back handling. The static starter
 * puts the URL and title into a request bean and turns the close button off.
 */
package com.dortefen.bangjob.common.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;
import com.dortefen.client.framework.user.UserComponent;

public class LaunchWebViewActivity extends CommonWebViewActivity {

    @Override
    public void onBackClick(View v) {
        PushSchemeManager.getInstance().traceLaunchAndLoginGuide(pageInfo(),"zcm_app_login_page");
        UserComponent userComponent = Docker.getComponent(UserComponent.class);
        // Login is started before super.onBackClick, so it starts regardless of what the base
        // class then does.
        userComponent.startLogin(this);
        super.onBackClick(v);
    }

    public static void startLaunchWebActivity(Context context,String title,String url){
        Intent intent = new Intent(context,LaunchWebViewActivity.class);
        AbsBaseWebViewActivity.WebReqBean webReqBean = new AbsBaseWebViewActivity.WebReqBean();
        webReqBean.url = url;
        webReqBean.barTitleText = title;
        intent.putExtra("KEY_ABS_BASE_WEBVIEW_ACTIVITY_WEB_REQ_BEAN",webReqBean);
        intent.putExtra("KEY_SHOW_CLOSE_BTN",false);
        context.startActivity(intent);
    }
}
