/*
 * Holds one singleton session id, created on first use and replaced by onResume when the gap since
 * recordPause exceeds sessionTtl seconds.
 */
package com.dortefen.wmda.strategy;

import com.dortefen.wmda.utils.WmdaUtils;

public class SessionManager {
    private static SessionManager sInstance;

    private String sessionId;
    private volatile long pauseTime;
    private volatile long resumeTime;

    private SessionManager(){
        generateSessionId();
    }

    public static synchronized SessionManager getInstance() {
        if(sInstance == null) {
            sInstance = new SessionManager();
        }
        return sInstance;
    }

    public void recordPause() {
        pauseTime = System.currentTimeMillis();
    }

    public void onResume() {
        resumeTime = System.currentTimeMillis();
        // A pauseTime of 0 means no pause was recorded, so the id is kept; with sessionTtl 30 the
        // limit is 30000 ms, and a 45000 ms gap makes a new id.
        if (pauseTime != 0 && resumeTime - pauseTime > StrategyManager.getInstance().getStrategyInfo().sessionTtl * 1000) {
            generateSessionId();
        }
    }

    public String getSessionId() {
        if(sessionId == null) {
            sessionId = "";
        }
        return sessionId;
    }

    /**
     * 生成新的session id
     */
    private void generateSessionId() {
        sessionId = WmdaUtils.newSessionId();
    }
}
