/*
 * Declares services for the wand SPI: getProviders maps TestSpi to itself as its own provider, and
 * getAutomatics returns a new empty set on each call.
 */
package com.dortefen.jobone;

import com.dortefen.bangjob.common.qa.TestSpi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ServiceIndexer implements com.dortefen.wand.spi.ServiceIndexer {

    @Override
    public Map<Class, Class> getProviders() {
        Map<Class, Class> map = new HashMap<Class, Class>();
        map.put(TestSpi.class, TestSpi.class);
        return map;
    }

    @Override
    public Set<Class> getAutomatics() {
        return new HashSet<>();
    }

}
