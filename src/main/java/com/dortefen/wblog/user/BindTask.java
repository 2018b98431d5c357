/*
 * Turns a list of user ids into a JSON array and sends it with recordUserInfo to the record-info
 * URL. It passes a BindCallback holding the same array, so exactly these ids are cached on
 * success. A null list sends nothing.
 */
package com.dortefen.wblog.user;

import com.dortefen.wblog.log.DebugLog;
import com.dortefen.wblog.net.LogServerUrls;

import java.util.ArrayList;

import org.json.JSONArray;

class BindTask implements Runnable {
    final UserBindCache userBindCache;
    final ArrayList ids;

    BindTask(UserBindCache userBindCache, ArrayList binds) {
        this.userBindCache = userBindCache;
        this.ids = binds;
    }

    @Override
    public void run() {
        if (ids != null) {
            JSONArray array = new JSONArray();
            for (String userId : (ArrayList<String>) ids) {
                array.put(userId);
            }
            String content = array.toString();
            DebugLog.logDebugMessage("WLogUserCenter", "bind user " + content);
            String url = LogServerUrls.recordInfoUrl(LogServerUrls.useDnsHost);
            userBindCache.apiClient.recordUserInfo(url, content, new BindCallback(this, array));
        }
    }
}
