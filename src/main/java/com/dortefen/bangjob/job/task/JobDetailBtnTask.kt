/*
 * Builds the request for the resume-detail bottom-button endpoint and turns the reply into a
 * ResumeDetailDataVo. AbsEncryptTask handles the transport: it calls processParams to collect
 * parameters and deserializeByGenericType to map the response. mock returns the same type from a
 * fixed JSON string and sends no request.
 */
package com.dortefen.bangjob.job.task

import android.text.TextUtils
import com.dortefen.bangjob.job.vo.ResumeDetailDataVo
import com.dortefen.client.core.utils.JsonUtils
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02
import com.dortefen.client.framework.rx.task.AbsEncryptTask
import rx.Observable

class JobDetailBtnTask(
        var seriesId: String?,//Series ID（选传）
        var resumeId: String?,//简历ID（必填）
        var from: Int,//渠道（必填）
        var extend: String?,//拓展字段（选传）
) : AbsEncryptTask<ResumeDetailDataVo>("https://jlzcm.58.com", "/resume/detail/bottomBtn") {

    override fun processParams() {
        // seriesId and extend are sent only when they are non-null and non-empty. resumeId and
        // from are always added, even when resumeId is null, and the three font parameters go out
        // on every request.
        if (!TextUtils.isEmpty(seriesId)) {
            addParams("seriesId", seriesId)
        }
        addParams("resumeId", resumeId)
        addParams("from", from)
        if (!TextUtils.isEmpty(extend)) {
            addParams("extend", extend)
        }
        addParams("fontKey", TemporaryFontKey.instance().temporaryFontKey)
        addParams("format", "1") //字体加密使用
        addParams("fontType", "ttf") //需要的字体文件类型
    }

    override fun deserializeByGenericType(wrapper: Wrapper02?, string: String?): ResumeDetailDataVo {
        // The unchecked cast throws if the parent returns a different type or null, because the
        // declared return type is non-null.
        return super.deserializeByGenericType(wrapper, string) as ResumeDetailDataVo
    }

    fun mock(): Observable<ResumeDetailDataVo> {
        val json = "{\"btnList\":[{\"id\":\"feedback\",\"content\":\"未反馈\",\"style\":2,\"action\":\"\",\"value\":0},{\"id\":\"chat\",\"content\":\"继续聊\",\"style\":1,\"action\":\"\"},{\"id\":\"delivery\",\"content\":\"13900000000\",\"style\":0,\"action\":\"\"}],\"extend\":\" // 拓展字段，格式json字符串 ，用于透传客户端所需字段等\"}"
        return Observable.create { subscriber ->
            val result = JsonUtils.getDataFromJson(
                    json,
                    ResumeDetailDataVo::class.java
            )
            subscriber.onNext(result)
        }
    }
}
