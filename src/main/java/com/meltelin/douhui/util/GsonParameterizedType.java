package com.meltelin.douhui.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("rawtypes")
class GsonParameterizedType implements ParameterizedType {
    private final Type[] typeArguments;
    private final Class rawType;

    /**
     * Creates a ParameterizedType used to build a new TypeToken instance.
     *
     * @param rawType       the primary generic type
     * @param typeArguments the secondary generic types
     */
    GsonParameterizedType(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        // The array is stored and returned as given, so changing it after construction changes the
        // type this object reports.
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getOwnerType() {
        // Null means the raw type is treated as top-level, with no enclosing class.
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }
}
