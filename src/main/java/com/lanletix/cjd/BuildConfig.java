package com.lanletix.cjd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
