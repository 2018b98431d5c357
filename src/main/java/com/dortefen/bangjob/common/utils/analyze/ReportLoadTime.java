/*
 * Measures how long URLs take to load: start stamps the current time for a URL, and the finish or
 * error call turns that stamp into an elapsed time kept in a success or failure map. report sends
 * every time held in one map to the trace service and the log, with query strings stripped, and
 * then empties that map. Times stored by calls that do not report stay in their map until a later
 * report of the same kind.
 */
package com.dortefen.bangjob.common.utils.analyze;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportLoadTime {
    public static String TAG = "Bangjob";
    private Map<String, Long> startMap;

    public Map<String, Long> successMap;
    public Map<String, Long> failMap;
    private static ReportLoadTime loadTime;
    private ReportLoadTime(){
        startMap = new ConcurrentHashMap<>();
        successMap = new ConcurrentHashMap<>();
        failMap = new ConcurrentHashMap<>();
    }
    public static ReportLoadTime instance(){
        if(loadTime==null){
            loadTime = new ReportLoadTime();
        }
        return loadTime;
    }
    public void start(String url){
        if(startMap.containsKey(url)){
            startMap.remove(url);
        }
        startMap.put(url,System.currentTimeMillis());
    }
    /**
     * Cuts at the first question mark, so a.com/p?x=1 becomes a.com/p; a URL without one comes
     * back unchanged.
     */
    public String simplifyUrl(String url){
        if(url.contains("?")){
            return url.substring(0,url.indexOf("?"));
        }
        return url;
    }
    /**
     * Acts only if start was called for this exact URL string; the start entry is consumed, so a
     * second finish without a new start does nothing, and a negative elapsed time, as when the
     * clock moved back, is dropped.
     */
    public void loadUrlfinish(String url,boolean isReport){
        if(startMap.containsKey(url)){
            long starttime = startMap.get(url);
            startMap.remove(url);
            long endtime = System.currentTimeMillis();
            long lastime = endtime - starttime;
            if(lastime>=0){
                successMap.put(url,lastime);
                if(isReport){
                    report(true);
                }
            }
        }
    }
    /**
     * Same steps as loadUrlfinish, but the time goes into failMap and a failure report is sent.
     */
    public void loadUrlError(String url,boolean isReport){
        if(startMap.containsKey(url)){
            long starttime = startMap.get(url);
            startMap.remove(url);
            long endtime = System.currentTimeMillis();
            long lastime = endtime - starttime;
            if(lastime>=0){
                failMap.put(url,lastime);
                if(isReport){
                    report(false);
                }
            }
        }
    }
    public void report(boolean isfinish){
        if(isfinish){
            Iterator<String> iterators = successMap.keySet().iterator();
            while (iterators.hasNext()){
                String url = iterators.next();
                ZCMTrace.traceDev("dev_web_url_success", simplifyUrl(url),successMap.get(url)+"");
                Logger.td(TAG, "success:"+simplifyUrl(url)+":"+String.valueOf(successMap.get(url))+"ms");
            }
            successMap.clear();
        }else{
            Iterator<String> iterators = failMap.keySet().iterator();
            while (iterators.hasNext()){
                String url = iterators.next();
                ZCMTrace.traceDev("dev_web_url_failure", simplifyUrl(url),failMap.get(url)+"");
                Logger.td(TAG, "fail:"+simplifyUrl(url)+":"+String.valueOf(failMap.get(url))+"ms");
            }
            failMap.clear();
        }
    }

}
