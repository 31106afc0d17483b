// Stand-in for XUpdate's internal installer entry (no registry serves it): opens the system install screen for an apk.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;

public class _XUpdate {
    public static boolean startInstallApk(Context context, File apkFile, DownloadEntity downloadEntity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e("XUpdate", "install failed: " + e);
            return false;
        }
    }
}
