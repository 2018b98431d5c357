/*
 * Handles a web page's request to run a certification flow. The JSON is parsed into Params, and
 * when a type is given, JobAuthenticationHelper.startCertify starts with that type and URL. The
 * certify result code is mapped to a small number and sent back to the page with the message
 * through callbackWeb. invoke returns true whether or not a flow started.
 */
package com.dortefen.bangjob.common.webprotocol

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.dortefen.bangjob.job.authentication.AuthCallback
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper
import com.dortefen.certify.ErrorCode
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.hybrid.core.AbstractWebInvokeParser
import com.dortefen.client.framework.hybrid.core.WebContext

class AuthSdkFunc(context: WebContext) : AbstractWebInvokeParser<AuthSdkFunc.Params>(context) {
    override fun parse(json: String): Params {
        return JsonUtils.getDataFromJson(json, Params::class.java)
    }
    override fun invoke(context: WebContext, data: Params?): Boolean {
        // An empty or missing type ends the call with no flow and no reply to the page.
        if (!TextUtils.isEmpty(data?.type)) {
            data?.type?.run {
                // Inside run, this is the non-empty type string; the web context's activity is
                // cast to FragmentActivity.
                JobAuthenticationHelper.startCertify(context.activity as androidx.fragment.app.FragmentActivity,this,data.url,null,object :
                    AuthCallback {
                    override fun onResult(code: Int, msg: String) {
                       // Page result codes are 0 for success, 2 for cancelled and 3 for
                       // certification in progress; any other code, such as an unlisted error,
                       // gives 1.
                       var result=if (code==ErrorCode.SUCCESS.code){
                            0
                        }else if (code==ErrorCode.CANCEL.code){
                            2
                        }else if (code==ErrorCode.CERTIFING.code){
                            3
                        }else{
                            1
                        }
                        // The reply is HashMap.toString, which gives brace-wrapped key=value text
                        // such as {result=0, msg=ok} in hash-map order, not quoted JSON.
                        var map= hashMapOf<String,String>("result" to result.toString(),"msg" to msg)
                        callbackWeb(map.toString())
                    }
                })
            }
        }
        return true;
    }
    /**
     * SerializedName maps the page's appid, type and url keys, and each field stays null when its
     * key is absent.
     */
    class Params {
        @SerializedName("appid")
        var appid: String ?= null
            get() = field
            set(value) {field=value}

        @SerializedName("type")
        var type: String ?= null
            get() = field
            set(value) {field=value}

        @SerializedName("url")
        var url: String ?= null
            get() = field
            set(value) {
                field = value
            }
    }
}
