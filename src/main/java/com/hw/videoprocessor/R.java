package com.hw.videoprocessor;

public final class R {

    public static final class string {
        public static final int app_name=2131820603;

        private string() {}
    }

    private R() {}
}
