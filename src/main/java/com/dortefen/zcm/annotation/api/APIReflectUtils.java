package com.dortefen.zcm.annotation.api;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * desc 反射工具: Api接口的校验与参数类型的解析
 */
public final class APIReflectUtils {

    private APIReflectUtils() {
    }

    /** An Api must be an interface that extends no other interface. */
    public static <T> void validateServiceInterface(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Only methods declared on the interface itself are considered, so a parent interface is
        // refused.
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
    }

    /** The class a type stands for: List for List&lt;String&gt;, String[] for String[]. */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // An empty array of the component's class gives its array class: List<String>[]
            // becomes List[], and T[] becomes Object[].
            return java.lang.reflect.Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable || type instanceof WildcardType) {
            // A type variable or wildcard stands for no single class, so it maps to Object;
            // hasUnresolvableType flags these cases.
            return Object.class;
        }
        throw new IllegalArgumentException("Unexpected type: " + type);
    }

    /** True when the type holds a type variable or a wildcard, which a call cannot resolve. */
    public static boolean hasUnresolvableType(Type type) {
        if (type instanceof Class<?>) {
            // A plain class is always resolvable, and that includes an array class such as
            // String[].
            return false;
        }
        if (type instanceof ParameterizedType) {
            // One bad argument at any depth makes the whole type unresolvable, e.g. Map<String,
            // List<T>> because of the T.
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (hasUnresolvableType(argument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        // TypeVariable, WildcardType and any other kind of Type end here.
        return true;
    }
}
