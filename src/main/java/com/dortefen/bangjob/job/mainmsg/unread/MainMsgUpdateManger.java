package com.dortefen.bangjob.job.mainmsg.unread;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the new-item counts of the message tab's pages, keyed by page code (210 delivered, 220
 * interested in me, 230 recommended, 310 agreed interviews, 330 AI video). A page that becomes
 * visible with a count clears it and refreshes once.
 */
public class MainMsgUpdateManger {

    private static final MainMsgUpdateManger INSTANCE = new MainMsgUpdateManger();

    private final Map<Integer, Integer> mRedCounts = new HashMap<>();

    private MainMsgUpdateManger() {
    }

    public static MainMsgUpdateManger getInstance() {
        return INSTANCE;
    }

    public synchronized void updateRedCount(int pageCode, int count) {
        if (count > 0) {
            mRedCounts.put(pageCode, count);
        } else {
            mRedCounts.remove(pageCode);
        }
    }

    public synchronized boolean hasRecdCount(int pageCode) {
        Integer count = mRedCounts.get(pageCode);
        return count != null && count > 0;
    }

    /**
     * @return the count the page had, 0 when it had none; the count is cleared
     */
    public synchronized int cleanRecdCountIfExist(int pageCode) {
        Integer count = mRedCounts.remove(pageCode);
        return count == null ? 0 : count;
    }
}
