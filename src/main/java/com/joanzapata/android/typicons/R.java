package com.joanzapata.android.typicons;

public final class R {

    public static final class styleable {
    }

    public static final class attr {
    }
}
