/*
 * Supplies a map from API class to implementation class, and the APIs to start eagerly.
 */
package com.dortefen.wand.spi;

import java.util.Map;
import java.util.Set;

public interface ServiceIndexer {

    Map<Class, Class> getProviders();

    Set<Class> getAutomatics();
}
