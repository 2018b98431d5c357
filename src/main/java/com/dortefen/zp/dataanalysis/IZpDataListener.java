/*
 * Callback through which ZpDataAnalysisMgr.sendData delivers each computed duration record.
 */
package com.dortefen.zp.dataanalysis;

import com.dortefen.zp.dataanalysis.data.IData;

public interface IZpDataListener {

    void onZpData(IData data);
}
