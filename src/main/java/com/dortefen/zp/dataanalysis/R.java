package com.dortefen.zp.dataanalysis;

public final class R {

    private R() {
    }
}
