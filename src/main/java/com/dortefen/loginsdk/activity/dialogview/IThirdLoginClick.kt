/*
 * Callback for a login click, carrying the requested operator as an Int.
 */
package com.dortefen.loginsdk.activity.dialogview

interface IThirdLoginClick {
    fun onThirdLogin(requestOperator: Int)
}
