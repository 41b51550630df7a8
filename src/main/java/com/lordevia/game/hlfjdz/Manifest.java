/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.lordevia.game.hlfjdz;

public final class Manifest {
    public static final class permission {
        public static final String hlfjdz="getui.permission.GetuiService.com.mgame14.game.hlfjdz";
    }
}
