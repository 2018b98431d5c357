package com.dortefen.hrg;

import com.dortefen.hrg.utils.app.ApplicationInitImpl;
import com.dortefen.hrg.utils.app.IApplicationInit;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The services of the hrg libraries for ServiceProvider: their application init starts with the
 * app, so ApplicationHelper follows the activities from the first one.
 */
public class ServiceIndexer implements com.dortefen.wand.spi.ServiceIndexer {

    @Override
    public Map<Class, Class> getProviders() {
        Map<Class, Class> map = new HashMap<Class, Class>();
        // Maps the interface to the implementation ServiceProvider creates.
        map.put(IApplicationInit.class, ApplicationInitImpl.class);
        return map;
    }

    @Override
    public Set<Class> getAutomatics() {
        // Marked automatic so the init runs at startup, not on first lookup; otherwise activities
        // started earlier would go unseen.
        return Collections.<Class>singleton(IApplicationInit.class);
    }
}
