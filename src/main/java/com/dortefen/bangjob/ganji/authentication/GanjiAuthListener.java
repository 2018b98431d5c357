/*
 * Callback that receives either the converted status list or an error code with its message.
 */
package com.dortefen.bangjob.ganji.authentication;

import java.util.ArrayList;

public interface GanjiAuthListener {

    void onGetList(ArrayList<GanjiAuthItem> list);

    void onError(int code, String msg);

}
