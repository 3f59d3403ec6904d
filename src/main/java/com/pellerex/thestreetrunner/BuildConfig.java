package com.pellerex.thestreetrunner;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
