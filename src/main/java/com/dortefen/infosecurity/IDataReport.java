/*
 * Callback that receives each collector's result on a pool thread.
 */
package com.dortefen.infosecurity;

import com.dortefen.infosecurity.data.BaseSecInfoData;

public interface IDataReport {

    void onReport(BaseSecInfoData data);
}
