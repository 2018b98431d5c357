/*
 * Mutable data holder for resume-related parameters where every constructor parameter has a
 * default, so an instance can be built with no arguments and filled in later; equals, hashCode and
 * copy still cover all twenty-one fields.
 */
package com.dortefen.bangjob.job.vo

/**
 * feedbackType, resumeBrand, phoneProtected and source start as 0, 1, 0 and 2 rather than null;
 * every other field starts as null.
 */
data class ResumeDetailBtnParamVo(
        var resumeId: String? = null,
        var relateType: String? = null,
        var seriesId: String? = null,
        var infoId: String? = null,
        var bizId: String? = null,
        var feedbackType: Int? = 0,
        var resumeBrand: Int? = 1,
        var rUserId: String? = null,
        var phone: String? = null,
        var phoneProtected: Int? = 0,
        var addtime: String? = null,
        var isShowUserGuide: String? = null,
        var desc: List<String>? = null,
        var applyjobid :String? = null,
        var business:String? = null,
        var idsal:String? = null,
        var source:Int? = 2,
        var operationId:String? = null,
        var resumeCateId:String? = null,
        var letter:String? = null,
        var isShow: String? = null
) {
    // resumeCateId, letter and isShow are left out of the text form
    override fun toString(): String {
        // Overriding toString replaces the generated text form only; equality and hashing still
        // include the three omitted fields.
        return "ResumeDetailBtnParamVo(resumeId=$resumeId, relateType=$relateType, seriesId=$seriesId" +
                ", infoId=$infoId, bizId=$bizId, feedbackType=$feedbackType, resumeBrand=" +
                "$resumeBrand, rUserId=$rUserId, phone=$phone, phoneProtected=$phoneProtected" +
                ", addtime=$addtime, isShowUserGuide=$isShowUserGuide, desc=$desc, applyjobid=" +
                "$applyjobid, business=$business, idsal=$idsal, source=$source, operationId=" +
                "$operationId)"
    }
}
