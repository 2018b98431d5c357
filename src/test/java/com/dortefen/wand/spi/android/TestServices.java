package com.dortefen.wand.spi.android;

/** Hands a test's own implementation of a service interface to ServiceProvider.getService. */
public final class TestServices {
    private TestServices() {
    }

    /**
     * Takes effect only through ServiceProvider's instance cache. Pair it with remove so later
     * tests don't get this implementation.
     */
    public static <T> void put(Class<T> api, T implementation) {
        ServiceProvider.instanceCache.put(api, implementation);
    }

    public static void remove(Class<?> api) {
        ServiceProvider.instanceCache.remove(api);
    }
}
