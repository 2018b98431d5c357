/*
 * Queries the enterprise auth status endpoint with no extra parameters and maps the reply into
 * Result, which holds only a redirect URL.
 */
package com.dortefen.bangjob.job.task

import com.dortefen.client.framework.rx.task.AbsEncryptTask

class SettleAuthTask : AbsEncryptTask<SettleAuthTask.Result>("https://kh.m.58.com", "/auth/app/enterpriseAuthStatus") {
    override fun processParams() {
    }

    class Result {
        var redirectUrl: String? = null
        override fun toString(): String {
            return "Result(redirectUrl=$redirectUrl)"
        }
    }

}
