package com.mivirel.device.base.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates an instance of a class's i-th generic type argument (its presenter or its model).
 */
public class GenericTypes {

    /** Null when the class gives no type arguments or the argument cannot be created. */
    public static <T> T getInstance(Object o, int i) {
        Class<?> cls = o.getClass();
        // Climbs to the first parameterized superclass, so subclasses of a page that fixed its
        // type arguments still find them.
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // An index past the argument count throws ArrayIndexOutOfBoundsException; it is
                // not caught.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
                try {
                    // Only a plain class with an accessible no-argument constructor yields an
                    // instance; type variables, interfaces and parameterized types give null.
                    return arg instanceof Class ? (T) ((Class<?>) arg).newInstance() : null;
                } catch (InstantiationException | IllegalAccessException e) {
                    return null;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
