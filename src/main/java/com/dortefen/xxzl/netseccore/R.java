package com.dortefen.xxzl.netseccore;

public final class R {
    private R() {}
}
