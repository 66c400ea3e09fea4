package com.melvenia.kingscup;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
