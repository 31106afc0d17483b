// Stand-in for XUpdate's helpers (no registry serves it): version code, prompt text, apk location, activity start.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;

public class UpdateUtils {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        return "Version: " + updateEntity.getVersionName() + "\n\n" + updateEntity.getUpdateContent();
    }

    public static boolean isApkDownloaded(UpdateEntity updateEntity) {
        File apk = getApkFileByUpdateEntity(updateEntity);
        return apk.exists() && apk.length() > 0;
    }

    /** {@code <externalCacheDir or cacheDir>/xupdate/<versionName>.apk} of the application XUpdate.init kept. */
    public static File getApkFileByUpdateEntity(UpdateEntity updateEntity) {
        Context context = XUpdate.getContext();
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(new File(cache, "xupdate"), updateEntity.getVersionName() + ".apk");
    }

    public static boolean startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            XUpdate.getContext().startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e("XUpdate", "startActivity failed: " + e);
            return false;
        }
    }
}
