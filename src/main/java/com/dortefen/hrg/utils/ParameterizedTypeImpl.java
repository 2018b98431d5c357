package com.dortefen.hrg.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type built at run time, such as ZpResponse&lt;User&gt;, for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type ownerType;
    private final Class<?> rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Class<?> rawType, Type... typeArguments) {
        this.ownerType = ownerType;
        this.rawType = rawType;
        // null arguments become an empty array, so equals and hashCode need no null check.
        this.typeArguments = typeArguments == null ? new Type[0] : typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change the stored arguments.
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType other = (ParameterizedType) o;
        // Equal to any ParameterizedType with the same raw type, arguments and owner.
        return rawType.equals(other.getRawType()) && Arrays.equals(typeArguments, other.getActualTypeArguments())
                && (ownerType == null ? other.getOwnerType() == null : ownerType.equals(other.getOwnerType()));
    }

    @Override
    public int hashCode() {
        // Leaves out ownerType; equal instances of this class still hash alike.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode();
    }
}
