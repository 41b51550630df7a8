package com.lordevia.game.hlfjdz;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
