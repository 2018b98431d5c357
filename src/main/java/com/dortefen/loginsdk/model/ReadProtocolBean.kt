/*
 * Plain holder for the protocol header text, footer text and list of ProtocolBean.
 */
package com.dortefen.loginsdk.model

import java.util.ArrayList

class ReadProtocolBean {
    var protocolHeader: String? = null
    var protocolFooter: String? = null
    var readProtocolList: ArrayList<ProtocolBean>? = null
}
