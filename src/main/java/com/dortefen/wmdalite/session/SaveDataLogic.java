package com.dortefen.wmdalite.session;

import android.content.Context;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.datastruct.bean.EventParameter;
import com.dortefen.wmdalite.datastruct.bean.FullHeader;
import com.dortefen.wmdalite.datastruct.bean.UpdateAppUsedInfo;
import com.dortefen.wmdalite.manager.EventStore;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes what the tracker counts into its store: events, page views and the time pages are used.
 */
public final class SaveDataLogic {

    /** Stored events that make a report go out at once. */
    private static final int SEND_THRESHOLD = 30;

    /** One per application, as WBMdaManager and DataStructManager are. */
    private static final java.util.Map<Context, SaveDataLogic> instances = new java.util.HashMap<>();

    /**
     * Null between a pause and the next resume; pageStart keeps its last value.
     */
    private String currentPage;
    private long pageStart;

    private SaveDataLogic() {
    }

    public static SaveDataLogic getInstance(Context context) {
        synchronized (instances) {
            Context appContext = context.getApplicationContext();
            SaveDataLogic instance = instances.get(appContext);
            if (instance == null) {
                instance = new SaveDataLogic();
                instances.put(appContext, instance);
            }
            return instance;
        }
    }

    /** Stores the time the current page has been used so far, and keeps counting from now. */
    public synchronized void flushSession(EventStore store) {
        // Nothing is counted while no page is open.
        if (currentPage == null) {
            return;
        }
        long now = System.currentTimeMillis();
        store.db().insertAppUsedInfo(new UpdateAppUsedInfo(now - pageStart, false, false));
        // Restarts the count, so the stretch just stored is not stored again at pause.
        pageStart = now;
    }

    public void saveEventData(EventStore store, EventParameter event) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", event.id);
            json.put("time", event.time);
            json.put("flag", event.flag);
            JSONArray kv = new JSONArray();
            if (event.kv != null) {
                for (FullHeader.KeyValue pair : event.kv) {
                    kv.put(new JSONObject().put("k", pair.getK()).put("v", pair.getV()));
                }
            }
            json.put("kv", kv);
            // insertEvent returns a count compared against the threshold. From 30 on, every
            // further event calls send; send does nothing while a report is on its way.
            int count = store.db().insertEvent(json.toString());
            if (count >= SEND_THRESHOLD) {
                store.send();
            }
        } catch (Exception e) {
            Core.logError("SaveDataLogic", "saveEventData " + e);
        }
    }

    public synchronized void onPageResumed(EventStore store, String pageName) {
        // True only on the first resume: pageStart is nonzero after any resume and is never reset.
        boolean opening = currentPage == null && pageStart == 0L;
        currentPage = pageName;
        pageStart = System.currentTimeMillis();
        store.db().insertAppUsedInfo(new UpdateAppUsedInfo(0L, opening, true));
    }

    public synchronized void onPagePaused(EventStore store, String pageName) {
        // A pause of a page that is not the current one stores nothing.
        if (!pageName.equals(currentPage)) {
            return;
        }
        store.db().insertAppUsedInfo(new UpdateAppUsedInfo(System.currentTimeMillis() - pageStart, false, false));
        currentPage = null;
    }
}
