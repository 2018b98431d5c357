/*
 * Registers the web invoke parsers at start-up. Each HybridMgr.registerWebInvokeParser call pairs
 * an action string with a parser class. The classes come either from this app's webprotocol and
 * pay packages or from the framework's hybrid protocol package. The 29 action names are all
 * distinct, and they are registered only when create runs.
 */
package com.dortefen.bangjob.common.start

import android.content.Context
import com.dortefen.bangjob.common.pay.NoPagePureFunc
import com.dortefen.bangjob.common.webprotocol.AuthSdkFunc
import com.dortefen.bangjob.common.webprotocol.BindAccountFunc
import com.dortefen.bangjob.common.webprotocol.EnterPublishFunc
import com.dortefen.bangjob.common.webprotocol.GetLocationFunc
import com.dortefen.bangjob.common.webprotocol.LogoutFunc
import com.dortefen.bangjob.common.webprotocol.NotificationFunc
import com.dortefen.bangjob.common.webprotocol.PagetransFunc
import com.dortefen.bangjob.common.webprotocol.RefreshMainAuthFunc
import com.dortefen.bangjob.common.webprotocol.RemoteAuthFunc
import com.dortefen.bangjob.common.webprotocol.SelectIndustryFunc
import com.dortefen.bangjob.common.webprotocol.SelectJobCategoryFunc
import com.dortefen.bangjob.common.webprotocol.SelectMapFunc
import com.dortefen.bangjob.common.webprotocol.SelectPositionFunc
import com.dortefen.bangjob.common.webprotocol.SelectStaffScaleFunc
import com.dortefen.bangjob.common.webprotocol.ShowMapViewFunc
import com.dortefen.client.framework.hybrid.HybridMgr
import com.dortefen.client.framework.hybrid.protocol.AliveActionFunc
import com.dortefen.client.framework.hybrid.protocol.AsyncStorageFunc
import com.dortefen.client.framework.hybrid.protocol.BFuseNotificationFunc
import com.dortefen.client.framework.hybrid.protocol.DialogFunc
import com.dortefen.client.framework.hybrid.protocol.LifeCycleFunc
import com.dortefen.client.framework.hybrid.protocol.ObserverActionFunc
import com.dortefen.client.framework.hybrid.protocol.OpenBrowserFunc
import com.dortefen.client.framework.hybrid.protocol.SetWebHeaderVisibleFunc
import com.dortefen.client.framework.hybrid.protocol.SetWebTitleFunc
import com.dortefen.client.framework.hybrid.protocol.StatusBarFunc
import com.dortefen.client.framework.hybrid.protocol.ToastFunc
import com.dortefen.client.framework.hybrid.protocol.WebBackFunc
import com.dortefen.client.framework.hybrid.protocol.WeblogFunc
import com.dortefen.hrg.zstartup.BaseInitTask

class HybridMgrTask : BaseInitTask() {
    override fun create(context: Context): Boolean {
        initHybridAction()
        return true
    }

    private fun initHybridAction() {
        // dialog maps to the framework's DialogFunc. The classes for open_auth_sdk, bind_account,
        // zcm_show_map_view and zcm_get_location come from the app's webprotocol package. The
        // other names from here through job_weblog map to framework protocol classes.
        HybridMgr.registerWebInvokeParser("dialog", DialogFunc::class.java)
        // zcm_send_notification goes to the app's NotificationFunc, while post_notification
        // further down goes to the framework's BFuseNotificationFunc. The two names are handled by
        // different classes.
        HybridMgr.registerWebInvokeParser("zcm_send_notification", NotificationFunc::class.java)
        HybridMgr.registerWebInvokeParser("open_auth_sdk", AuthSdkFunc::class.java)
        HybridMgr.registerWebInvokeParser("zcm_alive_action_list", AliveActionFunc::class.java)
        HybridMgr.registerWebInvokeParser("get_status_bar", StatusBarFunc::class.java)
        HybridMgr.registerWebInvokeParser("bind_account", BindAccountFunc::class.java)
        HybridMgr.registerWebInvokeParser("zcm_show_map_view", ShowMapViewFunc::class.java)
        HybridMgr.registerWebInvokeParser("zcm_get_location", GetLocationFunc::class.java)
        HybridMgr.registerWebInvokeParser("zcm_open_browser", OpenBrowserFunc::class.java)
        HybridMgr.registerWebInvokeParser("set_title", SetWebTitleFunc::class.java)
        // Here the action string and class name differ: toggle_title_panel maps to
        // SetWebHeaderVisibleFunc, and device_event below maps to LifeCycleFunc.
        HybridMgr.registerWebInvokeParser("toggle_title_panel", SetWebHeaderVisibleFunc::class.java)
        HybridMgr.registerWebInvokeParser("goback", WebBackFunc::class.java)
        HybridMgr.registerWebInvokeParser("device_event", LifeCycleFunc::class.java)
        HybridMgr.registerWebInvokeParser("toast", ToastFunc::class.java)
        HybridMgr.registerWebInvokeParser("job_weblog", WeblogFunc::class.java)
        // pagetrans is served by the app's PagetransFunc, not a framework class.
        HybridMgr.registerWebInvokeParser("pagetrans", PagetransFunc::class.java)
        // The zp_ names from here through zp_select_staff_scale, plus zp_remote_auth below, all
        // map to parser classes in the app's webprotocol package.
        HybridMgr.registerWebInvokeParser("zp_enter_digitizing_publish", EnterPublishFunc::class.java)
        HybridMgr.registerWebInvokeParser("zp_map_search_list", SelectMapFunc::class.java)
        HybridMgr.registerWebInvokeParser("zp_select_position", SelectPositionFunc::class.java)
        HybridMgr.registerWebInvokeParser("zp_select_job_category", SelectJobCategoryFunc::class.java)
        HybridMgr.registerWebInvokeParser("zp_select_industry_v2", SelectIndustryFunc::class.java)
        HybridMgr.registerWebInvokeParser("zp_select_staff_scale", SelectStaffScaleFunc::class.java)
        // async_storage, observer_action and post_notification map to framework protocol classes.
        HybridMgr.registerWebInvokeParser("async_storage", AsyncStorageFunc::class.java)
        HybridMgr.registerWebInvokeParser("observer_action", ObserverActionFunc::class.java)
        HybridMgr.registerWebInvokeParser("post_notification", BFuseNotificationFunc::class.java)
        // get_pure_recharge is served by NoPagePureFunc. Its parse builds an Order from the page's
        // JSON, and its invoke starts pay58PureRecharge.
        HybridMgr.registerWebInvokeParser("get_pure_recharge", NoPagePureFunc::class.java)
        HybridMgr.registerWebInvokeParser("zp_remote_auth", RemoteAuthFunc::class.java)
        // logout and refresh_main_auth map to app-side classes from the webprotocol package.
        HybridMgr.registerWebInvokeParser("logout", LogoutFunc::class.java)
        HybridMgr.registerWebInvokeParser("refresh_main_auth", RefreshMainAuthFunc::class.java)
    }
}
