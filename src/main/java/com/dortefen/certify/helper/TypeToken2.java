package com.dortefen.certify.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a generic type for parsing: made as an anonymous subclass, e.g.
 * {@code new TypeToken2<ApiResponse<AuthStatus>>() {}}.
 */
public abstract class TypeToken2<T> {

    private final Type type;

    protected TypeToken2() {
        // Only the direct superclass is read. A subclass made without a concrete type argument
        // throws here.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken2 needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
