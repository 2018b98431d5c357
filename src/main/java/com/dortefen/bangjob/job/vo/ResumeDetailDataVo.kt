/*
 * Groups an optional list of ResumeDetailBtnVo with a param object, an extend string and FontBean
 * font data.
 */
package com.dortefen.bangjob.job.vo

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean

data class ResumeDetailDataVo(var btnList: List<ResumeDetailBtnVo>? = null, var param: ResumeDetailBtnParamVo? = null, var extend: String? = null,var fontData:FontBean?=null)
