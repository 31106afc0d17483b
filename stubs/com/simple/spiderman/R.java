// Stand-in for the SpiderMan library's resource ids (no registry serves it); the theme id is a placeholder that SpiderMan.setTheme ignores.
package com.simple.spiderman;

public final class R {
    public static final class style {
        public static final int SpiderManTheme_Dark = 0;
    }
}
