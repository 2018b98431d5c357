/*
 * Router settings: a debug flag, a flag that forbids automatic parsing of a master key value, and
 * that key's name. DefaultConfig answers false, false and "data".
 */
package com.dortefen.hrg.platform.api.router;

public interface IZRouterConfig {

    public static class DefaultConfig implements IZRouterConfig {

        /**
         * Creates a new DefaultConfig on each call rather than sharing one instance.
         */
        public static IZRouterConfig getInstance(){
            return new IZRouterConfig.DefaultConfig();
        }
        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public boolean forbidAutoParseMasterKeyValue() {
            return false;
        }

        @Override
        public String getMasterKeyName() {
            return "data";
        }
    }

    boolean isDebug();

    boolean forbidAutoParseMasterKeyValue();

    String getMasterKeyName();

}
