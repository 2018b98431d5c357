package com.dortefen.loginsdk.base;

public final class R {
    private R() {
    }
}
