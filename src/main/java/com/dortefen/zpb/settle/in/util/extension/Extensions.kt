package com.dortefen.zpb.settle.`in`.util.extension

import android.text.Html
import android.text.Spanned
import com.dortefen.zpb.settle.`in`.util.SafeOperateUtil

/**
 * The item at index, or null when the index is outside the list.
 */
fun <T> List<T>.getSafely(index: Int): T? = getOrNull(index)

/**
 * The colour that a text such as "#FFEFEB" names; transparent when it does not parse.
 */
fun String.parseAsColor(): Int = SafeOperateUtil.parseColor(this)

/**
 * The text read as HTML, so the server's markup (e.g. a highlighted match) shows as formatting.
 */
fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
