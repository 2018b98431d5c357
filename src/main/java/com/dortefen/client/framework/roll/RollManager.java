/*
 * Runs keyed queues of dialog-like holders so that each queue shows one holder at a time, in
 * priority order, against one weakly held context. enqueue attaches a dismiss listener bound to
 * the queue key and adds the holder, apply starts a queue that is not running, and executeQueue
 * polls and shows the next holder. Each plain dismissal calls executeQueue again through
 * OnDismissAdapter until the queue is empty and its running flag is cleared. A dismissal that
 * opened a new page sets the shared pause flag instead, and resume later rebinds the context and
 * continues. All state lives in one lazily created instance.
 */
package com.dortefen.client.framework.roll;

import android.content.Context;
import android.util.Log;

import com.dortefen.client.framework.roll.inter.IRollHolder;
import com.dortefen.client.framework.roll.inter.OnDismissListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class RollManager {
    public static final String TAG = "RollManager";

    public static final String DEFAULT_QUEUE_KEY = "default_queue";
    private static RollManager mManager;

    /**
     * Shared by every queue key, so a pause raised by one queue is cleared by resume on whichever
     * key is passed.
     */
    private boolean isPause = false;
    /**
     * 判断对话框队列的状态
     */
    private Map<String, Boolean> mRunningMap = new HashMap<>();
    private Map<String, LinkedList<IRollHolder>> dialogQueues = new HashMap<>();
    /**
     * Contexts are held weakly; once a reference is cleared, executeQueue drops that queue and a
     * later enqueue restarts it with the new context.
     */
    private Map<String, WeakReference<Context>> mWkContexts = new HashMap<>();

    private RollManager() {
    }

    /**
     * Creates the shared instance on first call; the static enqueueApply helpers always go through
     * it.
     */
    public static RollManager from() {
        if (mManager == null) {
            mManager = new RollManager();
        }
        return mManager;
    }

    /*******************************
     *          入  队
     ********************************/
    public static void enqueueApply(Context context, IRollHolder roll, String queueKey) {
        // If the queue is already running, apply does nothing and the new holder waits for the
        // current one's dismissal.
        from().enqueue(context, roll, queueKey);
        from().apply(queueKey);
    }

    public static void enqueueApply(Context context, IRollHolder roll) {
        from().enqueue(context, roll);
        from().apply();
    }

    public void enqueue(Context context, IRollHolder roll, String queueKey) {
        WeakReference<Context> currRef = mWkContexts.get(queueKey);
        LinkedList<IRollHolder> queue = dialogQueues.get(queueKey);
        if (currRef == null) {
            currRef = new WeakReference(context);
            mWkContexts.put(queueKey, currRef);
        }
        if (queue == null) {
            queue = new LinkedList<>();
            dialogQueues.put(queueKey, queue);
        }
        Context preContext = currRef.get();

        // A new key has just stored this same context, so it takes the same-context branch and is
        // only queued, not started.
        if (preContext != null) {
            if (preContext == context) {
                roll.setOnDismissListener(new OnDismissAdapter(queueKey));
                queue.add(roll);
                // Re-sorting after each add lets a higher-priority holder jump ahead of waiting
                // ones; the holder on screen was already polled off and is not moved.
                Collections.sort(queue, cmp);
            } else {
                // A different live context discards the old queue and clears the running flag, so
                // the apply below shows this holder at once.
                mRunningMap.put(queueKey, false);
                queue.clear();
                mWkContexts.put(queueKey, new WeakReference(context));
                roll.setOnDismissListener(new OnDismissAdapter(queueKey));
                queue.add(roll);
                apply(queueKey);
            }
        } else {
            // The previous context was collected, so its leftover holders are dropped and the
            // queue restarts under the new context.
            mWkContexts.put(queueKey, new WeakReference(context));
            queue.clear();
            roll.setOnDismissListener(new OnDismissAdapter(queueKey));
            queue.add(roll);
            Collections.sort(queue, cmp);
            apply(queueKey);
        }
    }

    public void enqueue(Context context, IRollHolder roll) {
        enqueue(context, roll, DEFAULT_QUEUE_KEY);
    }

    /*******************************
     *          应用入队
     ********************************/
    public void apply() {
        apply(DEFAULT_QUEUE_KEY);
    }

    public void apply(String queueKey) {
        LinkedList<IRollHolder> queue = dialogQueues.get(queueKey);
        if (queue == null) {
            return;
        }
        // A missing flag counts as not running; a running queue is left alone because its current
        // holder's dismissal drives the next show.
        if (mRunningMap.get(queueKey) == null || !mRunningMap.get(queueKey)) {
            if (queue.size() > 0) {
                mRunningMap.put(queueKey, true);
                executeQueue(queueKey);
            }
        }
    }

    private void executeQueue() {
        executeQueue(DEFAULT_QUEUE_KEY);
    }

    private void executeQueue(String queueKey) {
        LinkedList<IRollHolder> queue = dialogQueues.get(queueKey);
        if (queue == null) {
            return;
        }
        WeakReference<Context> contextRef = mWkContexts.get(queueKey);
        if (contextRef == null) {
            return;
        }
        if (queue.size() > 0) {
            Context context = mWkContexts.get(queueKey).get();
            if (context != null) {
                // Polling rather than peeking removes the shown holder, so later sorts cannot
                // reorder it.
                IRollHolder curr = queue.poll();
                if (curr.isShow()) {
                    curr.show(context);
                } else {
                    // A holder that declines to show is skipped by recursing to the next one.
                    executeQueue(queueKey);
                }
            } else {
                // The context was collected, so the remaining holders are dropped and the queue is
                // marked idle.
                queue.clear();
                mRunningMap.put(queueKey, false);
            }
        } else {
            Log.d(TAG, "executeQueue: over");
            // Marking the empty queue idle lets the next apply start it again.
            mRunningMap.put(queueKey, false);
        }
    }


    /*******************************
     *          恢复队列
     ********************************/
    public void resume(Context context) {
        resume(context, DEFAULT_QUEUE_KEY);
    }

    /**
     * Acts only after a new-page dismissal; the running flag stayed true during the pause, so
     * apply alone would not restart the queue, and this calls executeQueue directly.
     */
    public void resume(Context context, String queueKey) {
        if (isPause) {
            isPause = false;
            mWkContexts.put(queueKey, new WeakReference(context));
            executeQueue(queueKey);
        }
    }


    /**
     * Non-negative pairs sort ascending, e.g. 1 before 8 (1-8=-7), so 0 comes first. Two values at
     * or below zero compare equal. A mixed negative and positive pair puts the larger first: -1 vs
     * 5 gives 5-(-1)=6, so 5 precedes -1.
     */
    private Comparator cmp = new Comparator<IRollHolder>() {
        @Override
        public int compare(IRollHolder o1, IRollHolder o2) {
            if (o1.priority() >= 0 && o2.priority() >= 0) {
                return o1.priority() - o2.priority();
            } else if (o1.priority() <= 0 && o2.priority() <= 0) {
                return 0;
            } else {
                return o2.priority() - o1.priority();
            }
        }
    };



    /*******************************
     *          销毁队列
     ********************************/
    public void destory() {
        // isPause is left as it is; a holder still on screen keeps its listener, whose later
        // dismissal finds no queue and returns.
        dialogQueues.clear();
        mWkContexts.clear();
        mRunningMap.clear();
    }

    /**
     * This clears only the named queue, together with its context and running flag.
     */
    public void destory(String string) {
        if (dialogQueues.get(string) != null)
            dialogQueues.get(string).clear();
        mWkContexts.remove(string);
        // The emptied list stays in the map, so a later enqueue on this key only creates a fresh
        // context reference.
        mRunningMap.remove(string);
    }

    /**
     * Bound to one key, so a dismissal advances only the queue the holder was enqueued in.
     */
    private class OnDismissAdapter implements OnDismissListener {
        String key;

        public OnDismissAdapter(String key) {
            this.key = key;
        }

        @Override
        public void onNoActionDismiss() {
            executeQueue(key);
        }

        @Override
        public void onActionDismiss(boolean hasActionStartNewPage) {
            if (hasActionStartNewPage) {
                isPause = true;
            }
        }
    }
}
