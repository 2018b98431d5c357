/*
 * Answers a web page's location request. invoke asks for coarse and fine location permission, and
 * getLocation asks the settle-in service for a position only after that permission is granted.
 * Every path ends in one JSON callback to the page with a string "code". The code is "0" with
 * optional lon/lat on success, "2" when permission is denied or the dialog is cancelled, and "3"
 * when locating fails. The request takes no parameters, so Params is an empty holder.
 */
package com.dortefen.bangjob.common.webprotocol

import android.Manifest
import com.dortefen.api.zp.permission.IPermissionCallback
import com.dortefen.api.zp.permission.IPermissionSupport
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext
import com.dortefen.wand.spi.android.ServiceProvider
import com.dortefen.zpb.settle.`in`.userguide.editaddress.bean.location.ZPSafetyLocation
import com.dortefen.zpb.settle.`in`.userguide.editaddress.inter.ISettleInSupport
import com.dortefen.zpb.settle.`in`.userguide.editaddress.inter.IZPLocationObserver
import org.json.JSONObject

/**
 * 获取当前地址的信息（经纬度）
 */
class GetLocationFunc(context: WebContext) : AbstractWebInvokeParser<GetLocationFunc.Params>(context) {

    class Params

    override fun invoke(context: WebContext, data: Params?): Boolean {
        ServiceProvider.getService(IPermissionSupport::class.java).requestPermission(
            context.context,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            object : IPermissionCallback {
                override fun onGranted(isOpen: Boolean) {
                    getLocation()
                }

                override fun onDenied(permissionList: MutableList<String>) = deny("2")

                override fun onCancel() = deny("2")
            })
        // Returns true at once, because the answer reaches the page later through callbackWeb from
        // the permission or location callbacks.
        return true
    }

    override fun parse(json: String): Params = JsonUtils.getDataFromJson(json, Params::class.java)

    /**
     * 错误信息回调
     * 0:成功
     * 2:权限不足
     * 3:定位失败
     */
    private fun deny(code: String) {
        // Failure replies carry only the code, e.g. {"code":"3"}, with no coordinates.
        val obj = JSONObject()
        obj.put("code", code)
        callbackWeb(obj.toString())
    }

    private fun getLocation() {
        ServiceProvider.getService(ISettleInSupport::class.java)
            .getIZPLocationObserver(context.context, object : IZPLocationObserver {
                override fun onSuccess(safetyLocation: ZPSafetyLocation?) {
                    val obj = JSONObject()
                    obj.put("code", "0")
                    // A null location still yields code "0" but without lon and lat, so the page
                    // has to check for the keys; coordinates are sent as strings, e.g.
                    // "lon":"116.4".
                    safetyLocation?.let {
                        obj.put("lon", "${it.lon}")
                        obj.put("lat", "${it.lat}")
                    }
                    callbackWeb(obj.toString())
                }

                override fun onFail(safetyLocation: ZPSafetyLocation?) = deny("3")
            })
    }
}
