/*
 * Turns each method of an API interface into an ARouter navigation. build reads the method's
 * @JumpPath and creates one handler per parameter from @JumpParam or @JumpFlag, and it rejects a
 * bad declaration with IllegalArgumentException right away. On each call the argument values run
 * through those handlers in parameter order. The handlers fill an ARouterArgsBean with Bundle
 * extras and at most one flag. call then builds a Postcard for the path, attaches the extras and
 * any accepted flag, and returns the result of navigation().
 */
package com.dortefen.client.framework.protoconfig.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.zcm.annotation.api.APIReflectUtils;
import com.dortefen.zcm.annotation.api.IMethodCall;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class ARouterMethodCall implements IMethodCall {

    private Method method;
    private Annotation[] annotations;
    private Annotation[][] parameterAnnotationsArray;
    private Type[] parameterTypes;
    /**
     * One handler per parameter, at the same index as its argument; it stays null for a method
     * with no parameters.
     */
    private IArgHandler[] argHandlers;
    private String path;
    private boolean hasFlag = false;

    private ARouterMethodCall() {
        super();
    }

    public static ARouterMethodCall build(Method method) {
        ARouterMethodCall methodCall = new ARouterMethodCall();
        methodCall.method = method;
        methodCall.annotations = method.getAnnotations();
        methodCall.parameterAnnotationsArray = method.getParameterAnnotations();
        methodCall.parameterTypes = method.getGenericParameterTypes();
        methodCall.parserMethodAnnotation();
        methodCall.initArgumentsHandler();
        return methodCall;
    }

    private void initArgumentsHandler() {
        // With zero parameters argHandlers stays null; parserArgs never indexes it then, because
        // args is null or empty.
        int parameterCount = parameterAnnotationsArray.length;
        if (parameterCount <= 0) {
            return;
        }
        argHandlers = new IArgHandler[parameterCount];
        for (int i = 0; i < parameterCount; i++) {
            // 解析参数类型
            Type parameterType = parameterTypes[i];
            // Types with a type variable or a wildcard, such as List<T> or List<?>, cannot be
            // mapped to a Bundle type, so they fail here.
            if (APIReflectUtils.hasUnresolvableType(parameterType)) {
                throw parameterError(method, i,
                        "Parameter type must not include a type variable or wildcard: %s", parameterType);
            }
            // An unannotated parameter has an empty array here, not null, and parseParameter
            // rejects it instead.
            Annotation[] parameterAnnotations = parameterAnnotationsArray[i];
            if (parameterAnnotations == null) {
                throw parameterError(method, i, "No API annotation found.");
            }
            argHandlers[i] = parseParameter(i, parameterType, parameterAnnotations);
        }
    }

    private IArgHandler<?> parseParameter(
            int p, Type parameterType, Annotation[] annotations) {
        IArgHandler result = null;
        // Annotations this API does not know yield null and are skipped, so they may sit beside
        // @JumpParam; two recognised ones on the same parameter throw.
        for (Annotation annotation : annotations) {
            IArgHandler<?> annotationAction = parseParameterAnnotation(p, parameterType, annotations, annotation);
            if (annotationAction == null) {
                continue;
            }

            if (result != null) {
                throw parameterError(method, p, "Multiple API annotations found, only one allowed.");
            }

            result = annotationAction;
        }

        if (result == null) {
            throw parameterError(method, p, "No API annotation found.");
        }

        return result;
    }

    private IArgHandler<?> parseParameterAnnotation(
            int p, Type parameterType, Annotation[] annotations, Annotation annotation) {
        // The type checks run in order and the first match wins. String and the boxed numbers are
        // Serializable too, so Serializable must stay last, and a class that is both Parcelable
        // and Serializable goes in as Parcelable. A type that matches none, such as boolean, falls
        // through to null, and the parameter then fails as having no API annotation.
        if (annotation instanceof JumpParam) {
            String params = ((JumpParam) annotation).value();
            Class rawType = APIReflectUtils.getRawType(parameterType);
            if (String.class.isAssignableFrom(rawType)) {
                return AHFactory.buildStringAH(params);
            } else if (int.class.isAssignableFrom(rawType) || Integer.class.isAssignableFrom(rawType)) {
                return AHFactory.buildIntegerAH(params);
            } else if (long.class.isAssignableFrom(rawType) || Long.class.isAssignableFrom(rawType)) {
                return AHFactory.buildLongAH(params);
            } else if (float.class.isAssignableFrom(rawType) || Float.class.isAssignableFrom(rawType)) {
                return AHFactory.buildFloatAH(params);
            } else if (double.class.isAssignableFrom(rawType) || Double.class.isAssignableFrom(rawType)) {
                return AHFactory.buildDoubleAH(params);
            } else if (Parcelable.class.isAssignableFrom(rawType)) {
                return AHFactory.buildParcelableAH(params);
            } else if (Serializable.class.isAssignableFrom(rawType)) {
                return AHFactory.buildSerializableAH(params);
            }
        } else if (annotation instanceof JumpFlag) {

            Class rawType = APIReflectUtils.getRawType(parameterType);
            // Only primitive int passes; an Integer parameter is rejected. call receives its
            // arguments as Object[], so the int arrives boxed, hence IArgHandler<Integer>.
            if (int.class.isAssignableFrom(rawType)) {
                if (!hasFlag) {
                    hasFlag = true;
                    return AHFactory.buildFlagAH();
                } else {
                    throw parameterError(method, p, "Only one @JumpFlag annotation is allowed!!!");
                }
            } else {
                throw parameterError(method, p, "the @JumpFlag parameter must be of type int!!!");
            }
        }
        return null;
    }

    private void parserMethodAnnotation() {
        if (annotations != null && annotations.length > 0) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof JumpPath) {
                    this.path = ((JumpPath) annotation).value();
                }
            }
        }
        // isEmpty covers both cases: path is still null when the annotation is absent, and it is
        // empty when @JumpPath keeps its default value.
        if (TextUtils.isEmpty(path)) {
            throw methodError(method,
                    "@JumpPath annotation must be set and the path must be not empty!!!");
        }
    }

    @Override
    public Object call(Object[] args) {
        // null when the method was called without arguments; the navigation then goes to the path
        // alone.
        ARouterArgsBean args2 = parserArgs(args);
        Postcard postcard = ARouter.getInstance().build(path);
        if (args2 != null) {
            // args stays null when every handler skipped its value, for example when all arguments
            // are null, so no empty Bundle is attached.
            if (args2.args != null) {
                postcard.with(args2.args);
            }
            // -1 is the bean's default for "no flag", so a caller who passes -1 is treated as
            // passing no flag.
            if (args2.flags != -1) {
                // A combined value such as FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                // matches no single case in getIntentFlag and comes back as -1, so no flags are
                // set at all.
                int intentFlag = getIntentFlag(args2.flags);
                // -1 marks an unsupported flag; do not pass it on as "all flags set"
                if (intentFlag != -1) {
                    postcard.withFlags(intentFlag);
                }
            }
        }
        return postcard.navigation();
    }

    private ARouterArgsBean parserArgs(Object[] args) {
        if (args != null && args.length > 0) {
            ARouterArgsBean argsBean = new ARouterArgsBean();
            // Assumes args.length equals the parameter count. Each value goes to the handler at
            // the same position, and if two parameters share a @JumpParam key, the later one
            // overwrites the earlier one in the Bundle.
            for (int i = 0; i < args.length; i++) {
                IArgHandler argHandler = argHandlers[i];
                argHandler.apply(argsBean, args[i]);
            }
            return argsBean;
        }
        return null;
    }

    private static RuntimeException parameterError(Method method, int p,
                                                   String message, Object... args) {
        // p is zero-based and the message shows it one-based; for example, p = 1 gives "(parameter
        // #2)".
        return methodError(method, message + " (parameter #" + (p + 1) + ")",
                args);
    }

    private static RuntimeException methodError(Method method,
                                                String message, Object... args) {
        return methodError(method, null, message, args);
    }

    private static RuntimeException methodError(Method method, Throwable cause,
                                                String message, Object... args) {
        // message is a String.format pattern whose %s placeholders are filled from args. The
        // declaring class's simple name and the method name are then appended, giving for example
        // "... (parameter #2)\n    for method Api.open".
        message = String.format(message, args);
        return new IllegalArgumentException(message
                + "\n    for method "
                + method.getDeclaringClass().getSimpleName()
                + "."
                + method.getName(), cause);
    }

    /**
     * Applies one argument value to the bean shared for the call; T is the type that
     * parseParameterAnnotation chose for that parameter.
     */
    private interface IArgHandler<T> {
        void apply(ARouterArgsBean argsBean, T value);
    }

    private abstract static class ArgumentHandler<T> implements IArgHandler<T> {

        private String key;

        ArgumentHandler(String key) {
            this.key = key;
        }

    }

    /**
     * Built fresh by parserArgs on each call, so nothing carries over between navigations.
     */
    private static class ARouterArgsBean {

        /**
         * Created by checkArgs on the first put, so it stays null while nothing has been stored.
         */
        private Bundle args;
        private int flags = -1;

        private void checkArgs() {
            if (args == null) {
                args = new Bundle();
            }
        }

        public void put(String key, int value) {
            checkArgs();
            args.putInt(key, value);
        }

        public void put(String key, String value) {
            checkArgs();
            args.putString(key, value);
        }

        public void put(String key, long value) {
            checkArgs();
            args.putLong(key, value);
        }

        public void put(String key, float value) {
            checkArgs();
            args.putFloat(key, value);
        }

        public void put(String key, double value) {
            checkArgs();
            args.putDouble(key, value);
        }

        public void put(String key, Parcelable parcelable) {
            checkArgs();
            args.putParcelable(key, parcelable);
        }

        public void put(String key, Serializable serializable) {
            checkArgs();
            args.putSerializable(key, serializable);
        }

        @Override
        public String toString() {
            return "ARouterArgsBean{" +
                    "args=" + (args != null ? args.toString() : "null") +
                    ", flags=" + flags +
                    '}';
        }
    }

    private static class AHFactory {

        static IArgHandler<Integer> buildFlagAH() {
            return new IArgHandler<Integer>() {
                @Override
                public void apply(ARouterArgsBean argsBean, Integer value) {
                    if (value != null && argsBean != null) {
                        argsBean.flags = value;
                    }
                }
            };
        }


        static ArgumentHandler<Integer> buildIntegerAH(String key) {
            return new ArgumentHandler<Integer>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, Integer value) {
                    if (value != null && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value.intValue());
                    }
                }
            };
        }

        static ArgumentHandler<String> buildStringAH(String key) {
            return new ArgumentHandler<String>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, String value) {
                    // Unlike the other handlers, this one skips an empty string as well as null,
                    // so "" never reaches the Bundle.
                    if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value);
                    }
                }
            };
        }

        static ArgumentHandler<Long> buildLongAH(String key) {
            return new ArgumentHandler<Long>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, Long value) {
                    if (value != null && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value.longValue());
                    }
                }
            };
        }

        static ArgumentHandler<Double> buildDoubleAH(String key) {
            return new ArgumentHandler<Double>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, Double value) {
                    if (value != null && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value.doubleValue());
                    }
                }
            };
        }

        static ArgumentHandler<Float> buildFloatAH(String key) {
            return new ArgumentHandler<Float>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, Float value) {
                    if (value != null && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value.floatValue());
                    }
                }
            };
        }

        static ArgumentHandler<Parcelable> buildParcelableAH(String key) {
            return new ArgumentHandler<Parcelable>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, Parcelable value) {
                    if (value != null && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value);
                    }
                }
            };
        }

        static ArgumentHandler<Serializable> buildSerializableAH(String key) {
            return new ArgumentHandler<Serializable>(key) {
                @Override
                public void apply(ARouterArgsBean argsBean, Serializable value) {
                    if (value != null && !TextUtils.isEmpty(key) && argsBean != null) {
                        argsBean.put(key, value);
                    }
                }
            };
        }
    }


    // Only single, known intent flag values pass; anything else maps to -1.
    private int getIntentFlag(int intentFlag) {
        // The stacked case labels share one return, which gives the value back unchanged, so the
        // method checks the flag rather than converting it. FLAG_ACTIVITY_NEW_TASK alone is
        // returned as is, while 0 returns -1.
        switch (intentFlag) {
            case Intent.FLAG_GRANT_WRITE_URI_PERMISSION:
            case Intent.FLAG_FROM_BACKGROUND:
            case Intent.FLAG_DEBUG_LOG_RESOLUTION:
            case Intent.FLAG_ACTIVITY_TASK_ON_HOME:
            case Intent.FLAG_ACTIVITY_CLEAR_TASK:
            case Intent.FLAG_ACTIVITY_NO_ANIMATION:
            case Intent.FLAG_ACTIVITY_REORDER_TO_FRONT:
            case Intent.FLAG_ACTIVITY_NO_USER_ACTION:
            case Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY:
            case Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED:
            case Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT:
            case Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS:
            case Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP:
            case Intent.FLAG_ACTIVITY_FORWARD_RESULT:
            case Intent.FLAG_ACTIVITY_CLEAR_TOP:
            case Intent.FLAG_ACTIVITY_MULTIPLE_TASK:
            case Intent.FLAG_ACTIVITY_NEW_TASK:
            case Intent.FLAG_ACTIVITY_SINGLE_TOP:
            case Intent.FLAG_ACTIVITY_NO_HISTORY:
                return intentFlag;
        }
        return -1;
    }
}
