package com.dortefen.wmda.analysis.core;

/**
 * Where the collection server is: registration and report addresses under one base URL.
 */
public final class ServerConfig {

    static volatile String registerUrl;
    static volatile String reportUrl;

    static {
        // Default base set when the class loads; setBaseUrl replaces both addresses.
        setBaseUrl("https://analytics.example");
    }

    private ServerConfig() {
    }

    public static void setBaseUrl(String baseUrl) {
        registerUrl = baseUrl + "/api/regist";
        reportUrl = baseUrl + "/api/report";
    }
}
