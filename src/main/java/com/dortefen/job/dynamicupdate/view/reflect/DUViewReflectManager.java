/*
 * Routes property calls on dynamically built views either to a registered handler or to plain
 * reflection on the view. registMethod files handlers in a static map by method name and refuses
 * one whose name and argument classes match an entry already there. viewInvoke takes the first
 * handler matching both exactly; if there is none, it calls the view's own public method of that
 * name. Handlers must be registered before the invokes that rely on them, since both read the same
 * shared map.
 */
package com.dortefen.job.dynamicupdate.view.reflect;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dortefen.job.dynamicupdate.protocol.ProtocolParser;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DUViewReflectManager {

    //All Reflection View has been registed
    private static Map<String, List<DUViewReflectInterface>> viewReflectList = new ArrayMap<>();


    /**
     * regist your method to generate style
     */
    public static boolean registMethod(DUViewReflectInterface duvri) {
        boolean hasAdd = false;
        if (duvri == null || TextUtils.isEmpty(duvri.getMethodName())) {
            //param wrong
            return true;
        }
        List<DUViewReflectInterface> list = viewReflectList.get(duvri.getMethodName());
        if (list == null) {
            list = new ArrayList<>();
            list.add(duvri);
            viewReflectList.put(duvri.getMethodName(), list);
        } else if (!list.contains(duvri)) {
            for (DUViewReflectInterface iface : list) {
                if (iface.equals(duvri.getMethodName(), duvri.getArgsClass())) {
                    hasAdd = true;
                    break;
                }
            }
            if (!hasAdd) {
                list.add(duvri);
            }
        } else {
            hasAdd = true;
        }
        if (hasAdd) {
            Log.e("DUViewReflectManager", getErrorString(duvri));
        }
        // Returns true when the handler was added and false for a duplicate, which is logged
        // instead.
        return !hasAdd;
    }

    /**
     * execute invoke
     */
    public static Object viewInvoke(View targetView, String methodName, Class<?>[] argsClass, Object[] args) throws Exception {
        return viewInvoke(targetView, null, methodName, argsClass, args);
    }

    /** The same, handing the page's parser to the handler. */
    public static Object viewInvoke(View targetView, ProtocolParser protocolParser, String methodName, Class<?>[] argsClass, Object[] args) throws Exception {
        List<DUViewReflectInterface> list = viewReflectList.get(methodName);
        DUViewReflectInterface invoke = null;
        if (list != null && list.size() > 0) {
            for (DUViewReflectInterface target : list) {
                // Argument classes are compared by identity, so a handler registered for int.class
                // is not chosen for a call passing Integer.class.
                if (target.equals(methodName, argsClass)) {
                    invoke = target;
                    break;
                }
            }
        }
        if (invoke != null) {
            return invoke.viewInvoke(targetView, protocolParser, methodName, argsClass, args);
        } else {
            // With no handler, getMethod also finds inherited public methods, e.g. "setText" with
            // {CharSequence.class} on a TextView; a missing method or a failing call throws to the
            // caller.
            return targetView.getClass().getMethod(methodName, argsClass).invoke(targetView, args);
        }
    }

    /**
     * Builds the duplicate log text: the method name, then the argument class names or a note that
     * the array is empty; a null array adds no parameter line.
     */
    private static String getErrorString(DUViewReflectInterface duvri) {
        StringBuffer sb = new StringBuffer();
        sb.append("methodName:");
        sb.append(duvri.getMethodName());
        sb.append('\n');
        if (duvri.getArgsClass() != null) {
            if (duvri.getArgsClass().length == 0) {
                sb.append("param's size is zero~!");
            } else {
                sb.append("param:[");
                for (Class<?> clz : duvri.getArgsClass()) {
                    sb.append(clz.getName());
                    sb.append(',');
                }
                sb.append('}');
                sb.append('\n');
            }
        }
        sb.append("this method has been add.");
        return sb.toString();
    }
}
