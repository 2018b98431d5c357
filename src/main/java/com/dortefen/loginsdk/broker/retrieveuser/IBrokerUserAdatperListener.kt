/*
 * Callback the user adapter uses to report which row's check icon was tapped.
 */
package com.dortefen.loginsdk.broker.retrieveuser

interface IBrokerUserAdatperListener {
    fun onItemSelect(position: Int)
}
