/*
 * Mutable data holder tying a job id to text fields, an optional tip, a jump URL and two ints.
 */
package com.dortefen.bangjob.job.vo

data class JobBusinessRemindVo(
        var jobId: String,
        var title: String,
        var content: String,
        var tip: String? = null,
        var confirmStr: String,
        var jumpUrl: String,
        var type:Int,
        var ganJiNewBusinessRight: Int
    )
