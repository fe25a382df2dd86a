/*
 * Lazy registry keyed by class that creates each service through its no-argument constructor on
 * first request. Both methods lock on the class, so two threads asking at once get the same
 * instance.
 */
package com.valrera.android.xsbusi;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per service class, made on first use.
 */
public class ServiceManager {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            try {
                service = cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // A class without a usable no-argument constructor, or one whose constructor
                // throws, surfaces as an unchecked IllegalStateException.
                throw new IllegalStateException(e);
            }
            services.put(cls, service);
        }
        return cls.cast(service);
    }

    /**
     * Drops every service, so the next use starts afresh.
     */
    static synchronized void clear() {
        services.clear();
    }
}
