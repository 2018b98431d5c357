package com.fort.andJni;

/**
 * Stand-in for the native bridge of the app's security SDK (fingerprint gathering, fake-GPS
 * check): the method bodies that call into it are held in a native library that is not part of
 * this source. Each call is identified by its last argument; here none does any work: void calls
 * do nothing and the others give the empty value of the type that the calling method returns
 * ("" for text, null for other objects, 0, false).
 */
public final class JniLib1682500762 {
    private JniLib1682500762() {
    }

    public static void cV(Object... args) {
    }

    public static Object cL(Object... args) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = 0;
        while (i < stack.length - 1 && !stack[i].getMethodName().equals("cL")) {
            i++;
        }
        StackTraceElement caller = stack[i + 1];
        try {
            for (java.lang.reflect.Method m : Class.forName(caller.getClassName()).getDeclaredMethods()) {
                if (m.getName().equals(caller.getMethodName()) && m.getReturnType() == String.class) {
                    return "";
                }
            }
        } catch (ClassNotFoundException e) {
            // no caller type known: null
        }
        return null;
    }

    public static int cI(Object... args) {
        return 0;
    }

    public static long cJ(Object... args) {
        return 0L;
    }

    public static boolean cZ(Object... args) {
        return false;
    }
}
