package com.ellaria.call.common.environment;

/**
 * Which servers the meeting uses: the formal (online) ones unless set otherwise.
 */
public class Environment {
    public static final int FORMAL = 0;
    public static final int TEST = 1;
    public static final int INTEGRATION = 2;

    private static final Environment INSTANCE = new Environment();
    /**
     * Starts as FORMAL, so without a setEnvironment call the formal servers are used.
     */
    private int environment = FORMAL;

    public static Environment getInstance() {
        return INSTANCE;
    }

    /**
     * Any int is accepted; INTEGRATION, or any value besides FORMAL and TEST, makes both checks
     * below false.
     */
    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public boolean isFormalEnvironment() {
        return environment == FORMAL;
    }

    public boolean isTestEnvironment() {
        return environment == TEST;
    }
}
