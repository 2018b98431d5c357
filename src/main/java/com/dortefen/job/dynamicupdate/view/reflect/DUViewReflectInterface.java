package com.dortefen.job.dynamicupdate.view.reflect;

import android.text.TextUtils;
import android.view.View;

import com.dortefen.job.dynamicupdate.protocol.ProtocolParser;

// Register the reflection for generate dynamic view
public abstract class DUViewReflectInterface {
    abstract public String getMethodName();

    abstract public Class<?>[] getArgsClass();

    // call for executing set method; a handler overrides this form or the one with the parser
    public Object viewInvoke(View targetView, String methodName, Class<?>argsClass[], Object[] args) {
        return viewInvoke(targetView, null, methodName, argsClass, args);
    }

    // the form for handlers that need the page's parser (the activity and fragment of the call)
    public Object viewInvoke(View targetView, ProtocolParser protocolParser, String methodName, Class<?>[] argsClass, Object[] args) {
        return viewInvoke(targetView, methodName, argsClass, args);
    }

    /**
     * Matches only when the name and every parameter class are the same. A null and an empty array
     * count as different, so register the exact form callers pass.
     */
    boolean equals(String methodName, Class<?>[] argsClass) {
        if (!TextUtils.equals(methodName, getMethodName())) {
            return false;
        }
        if (argsClass == null && getArgsClass() == null) {
            return true;
        }
        if (argsClass == null || getArgsClass() == null || argsClass.length != getArgsClass().length) {
            return false;
        }
        for (int i = 0; i < argsClass.length; i++) {
            // Class objects are compared by identity, so int.class and Integer.class never match
            // each other.
            if (argsClass[i] != getArgsClass()[i]) {
                return false;
            }
        }
        return true;
    }
}
