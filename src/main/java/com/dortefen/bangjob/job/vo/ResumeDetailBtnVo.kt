/*
 * Holds one button's id, display text and two integer settings, style and value.
 */
package com.dortefen.bangjob.job.vo

data class ResumeDetailBtnVo(var id: String? = null, var content: String? = null, var style: Int = 0, var value: Int = 0)
