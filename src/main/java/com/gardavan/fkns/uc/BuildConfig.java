package com.gardavan.fkns.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
