/*
 * Turns Android view and list events into calls to ProtocolManager.onNativeExecute, carrying the
 * type, activity name, fragment name and session id given at construction plus an event payload.
 * The payload is empty for clicks, long clicks and touches, the focus flag for focus changes and
 * the position for item events. Clicks and item long clicks are filtered through
 * CalcUtils.isFastDoubleClick. setListener builds such a listener by reflection and attaches it to
 * a view found through ProtocolManager.
 */
package com.dortefen.job.dynamicupdate.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.CalcUtils;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.lang.reflect.Method;

public class DUListenerInterface implements View.OnClickListener,
        View.OnLongClickListener, View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        View.OnTouchListener {
    private static final String TAG = "DUListenerInterface";
    protected String type;
    protected String activityName;
    protected String fragmentName;
    protected String sessionId;
    /**
     * Position of the last forwarded item click; -1 at start, so the first item click is never
     * taken as a repeat.
     */
    int lastPosition = -1;

    public DUListenerInterface(String type, String canvas, String pageName, String sessionId) {
        this.type = type;
        this.activityName = canvas;
        this.fragmentName = pageName;
        this.sessionId = sessionId;

    }

    /**
     * The listener class needs a public constructor taking four strings (type, activity name,
     * fragment name, session id), and the view needs a public method named by method with one
     * parameter of paramClass. Any failure, such as an unknown class, is only logged.
     */
    public static void setListener(String type, String activityName, String fragmentName, String id, String method, String
            paramClass, String listenerClass, String sessionId) {
        try {
            View view = ProtocolManager.findView(activityName, fragmentName, id);
            if (view == null) {
                return;
            }
            Class[] types = new Class[1];
            types[0] = ClassUtils.getClass(paramClass);
            Object arg[] = new Object[1];
            Class<?> clz = ClassUtils.getClass(listenerClass);
            arg[0] = clz.getConstructor(String.class, String.class, String.class, String.class).newInstance(type, activityName, fragmentName, sessionId);
            Method setter = view.getClass().getMethod(method, types);
            setter.invoke(view, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick");
        if (!CalcUtils.isFastDoubleClick()) {
            notifyJsListener("");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.d(TAG, "onLongClick");
        notifyJsListener("");
        // Returning true consumes the long click, so no click is delivered after it.
        return true;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.d(TAG, "onFocusChange");
        notifyJsListener(String.valueOf(hasFocus));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemClick");
        // An item click is dropped only when it repeats the last forwarded position and is a fast
        // double click; because of short-circuiting, isFastDoubleClick is only checked for a
        // repeated position.
        if (lastPosition == position && CalcUtils.isFastDoubleClick()) {

        } else {
            notifyJsListener(String.valueOf(position));
            lastPosition = position;
        }
    }


    protected void notifyJsListener(String content) {
        // A null payload is sent as an empty string.
        ProtocolManager.onNativeExecute(type, activityName, fragmentName, sessionId, content == null ? "" : content);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemLongClick");
        if (!CalcUtils.isFastDoubleClick()) {
            notifyJsListener(String.valueOf(position));
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        notifyJsListener("");
        // Returning false leaves the event to the view; every MotionEvent, moves included, is
        // forwarded.
        return false;
    }


}
