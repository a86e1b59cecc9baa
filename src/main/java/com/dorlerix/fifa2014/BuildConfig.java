package com.dorlerix.fifa2014;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
