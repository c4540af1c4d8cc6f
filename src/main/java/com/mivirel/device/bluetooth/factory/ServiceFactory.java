package com.mivirel.device.bluetooth.factory;

/**
 * Creates a helper service by its class.
 */
public class ServiceFactory {

    public static <T> T create(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // The class needs an accessible no-argument constructor; otherwise the cause is
            // rethrown wrapped in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
