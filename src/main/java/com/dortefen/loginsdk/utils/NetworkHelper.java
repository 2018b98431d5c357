package com.dortefen.loginsdk.utils;

/** Turns the local operator type into the server's simtype (0 when unknown). */
public final class NetworkHelper {
    public static final Companion Companion = new Companion();

    private NetworkHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The three known operator codes pass through unchanged. Any other value becomes
         * OPERATOR_UNKNOWN (0).
         */
        public int operatorCodeConverter(int operatorType) {
            switch (operatorType) {
                case NetworkUtils2.OPERATOR_TELECOM:
                case NetworkUtils2.OPERATOR_MOBILE:
                case NetworkUtils2.OPERATOR_UNICOM:
                    return operatorType;
                default:
                    return NetworkUtils2.OPERATOR_UNKNOWN;
            }
        }
    }
}
