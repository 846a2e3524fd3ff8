/*
 * Keeps one process-wide, thread-safe map from an interface's Class to the object that serves it.
 * ConcurrentHashMap rejects null keys and values.
 */
package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide implementations by the interface they serve.
 */
public final class ImplementationRegistry {
    public static final Map<Class<?>, Object> implementations = new ConcurrentHashMap<>();

    private ImplementationRegistry() {}
}
