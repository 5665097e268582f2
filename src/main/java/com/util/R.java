package com.util;

/**
 * Resource ids of the webview layout and its views.
 * **/
public final class R {

    private R() {
    }

    public static final class layout {
        public static final int webview = 2131296334;
        private layout() {
        }
    }

    
    public static final class id {
        public static final int webView = 2131165428;
        public static final int weviewContenter = 2131165429;
        
        private id() {
        }
    }

}
