/*
 * Holds three base HTTPS domain constants for the settle-in feature, exposed as compile-time
 * constants.
 */
package com.dortefen.zpb.settle.`in`.common.constant

/**
 *  入驻域名
 *  */
class SettleInDomain {
    companion object {
        const val ZPPOST_DOMAIN = "https://zppost.settle.example"
        const val ZCMUSER_DOMAIN = "https://zcmuser.settle.example"
        const val KH_DOMAIN = "https://kh.m.settle.example"
    }
}
