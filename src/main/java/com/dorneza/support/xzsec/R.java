package com.dorneza.support.xzsec;

public final class R {
    private R() {}
}
