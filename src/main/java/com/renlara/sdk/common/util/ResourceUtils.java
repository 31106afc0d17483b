package com.renlara.sdk.common.util;

import android.content.Context;

import com.renlara.sdk.common.Road7CommonLib;

/**
 * Looks resources up by name in the app's package. An unknown name gives id 0.
 */
public class ResourceUtils {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The text of string resource name; an unknown name throws Resources.NotFoundException.
     */
    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name, "string"));
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Uses Road7CommonLib.getContext(), so Road7CommonLib.init must have run.
     */
    public static int getLayoutId(String name) {
        return getLayoutId(Road7CommonLib.getContext(), name);
    }

    public static int getId(String name) {
        return getId(Road7CommonLib.getContext(), name);
    }
}
