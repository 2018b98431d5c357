package com.dortefen.wand.spi;

public final class R {
    private R() {
    }
}
