/*
 * Replaces the XUpdate library's own prompt with an AlertDialog and carries out what happens when
 * the user accepts. The update button acts by UpdateConfig.getType(): 0 downloads the APK through
 * the update proxy with a progress dialog and then offers installation via showTips, 1 opens the
 * download URL with a view intent, and 2 opens an app-store page via launchAppDetail. Button
 * handlers set the dialog's private mShowing field by reflection to decide whether a click leaves
 * the dialog on screen. mContext supplies strings, the package name and the window for every
 * dialog.
 */
package update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.renlara.sqh5.R;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.lang.reflect.Field;

import update.utils.HProgressDialogUtils;

public class CustomUpdatePrompter implements IUpdatePrompter {
    /**
     * Set once in the constructor and used by every dialog and resource lookup here.
     */
    private Context mContext;

    public CustomUpdatePrompter(Context context) {
        mContext = context;
    }

    /**
     * The PromptEntity is not used; only the update data and the proxy reach the dialog.
     */
    @Override
    public void showPrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy, PromptEntity promptEntity) {
        showUpdatePrompt(updateEntity, updateProxy);
    }

    private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // Text the library composes from the update entity, shown as the dialog body.
        final String display_update_info = UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String btnUpdate = mContext.getString(R.string.update);
        // update_to_version is used as a format string whose placeholder takes the new version
        // name.
        String titleStr = String.format(mContext.getString(R.string.update_to_version), updateEntity.getVersionName());
        builder.setTitle(titleStr)
                .setMessage(display_update_info)
                .setPositiveButton(btnUpdate, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        try {
                            // mShowing is looked up on the superclass of the dialog's runtime
                            // class; a reflection failure is only printed and the click goes on.
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            //影响对话框点击事件，决定对话框点击后是否消失
                            if (UpdateConfig.getType() == 0) {
                                field.set(dialog, true); //true:可正常关闭
                            } else {
                                field.set(dialog, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Type values other than 0, 1 and 2 match no case, so the click does
                        // nothing further.
                        switch (UpdateConfig.getType()) {
                            case 0:
                                // With no downloaded APK, the download starts behind a
                                // non-cancelable horizontal progress dialog; progress arrives as a
                                // fraction, so 0.42 becomes 42.
                                if (!UpdateUtils.isApkDownloaded(updateEntity)) {
                                    updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                                        @Override
                                        public void onStart() {
                                            HProgressDialogUtils.showHorizontalProgressDialog(mContext, mContext.getString(R.string.download_progress), false);
                                        }

                                        @Override
                                        public void onProgress(float progress, long total) {
                                            HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                        }

                                        @Override
                                        public boolean onCompleted(File file) {
                                            // The install prompt is shown before the progress
                                            // dialog is closed.
                                            showTips(updateEntity, updateProxy);
                                            HProgressDialogUtils.cancel();
                                            return true;
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            // On a download error only the progress dialog is
                                            // closed and nothing else is shown.
                                            HProgressDialogUtils.cancel();
                                        }
                                    });
                                } else {
                                    // With the APK already present, the install prompt appears and
                                    // installation starts at once.
                                    showTips(updateEntity, updateProxy);
                                    _XUpdate.startInstallApk(mContext, UpdateUtils.getApkFileByUpdateEntity(updateEntity), updateEntity.getDownLoadEntity());
                                }
                                break;
                            case 1:
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // The download URL itself is opened with ACTION_VIEW, so whichever
                                // app handles that URL takes over.
                                Uri content_url = Uri.parse(updateEntity.getDownloadUrl());
                                Log.i("TAG_Wartune", "跳转网页：" + content_url);
                                intent.setData(content_url);
                                UpdateUtils.startActivity(intent);
                                break;
                            case 2:
                                // Stays empty if getPackageName throws, which makes
                                // launchAppDetail return without doing anything.
                                String apkPackageName = "";
                                try {
                                    apkPackageName = mContext.getPackageName();
                                } catch (Exception e) {
                                }
                                CustomUpdatePrompter.launchAppDetail(apkPackageName, UpdateConfig.getMarketPackageName());
                                break;
                        }
                    }
                }).setCancelable(false);

        // Only optional updates get a second button; with setCancelable(false), a forced update
        // can be left only through the update button.
        if (!updateEntity.isForce()) {
            String btnIgnoreFlag = mContext.getString(R.string.no_upgrade_for_now);
            builder.setNegativeButton(btnIgnoreFlag, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // mShowing is forced true so the cancel below really closes a dialog that
                        // an earlier update click may have marked as hidden.
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        //影响对话框点击事件，让对话框可以正常消失
                        field.set(dialog, true); //true:可正常关闭
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.cancel();
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 跳转到第三方应用商店
     * */
    public static void launchAppDetail(String appPackageName, String marketPackageName) {
        try {
            // An empty app package name ends the method before any intent is built; any later
            // exception is only printed.
            if (TextUtils.isEmpty(appPackageName)) return;
            Uri uri = Uri.parse("market://details?id=" + appPackageName);// scheme://[host/path]
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);// Action+Category+Data满足条件，则查找匹配的APP
            if (!TextUtils.isEmpty(marketPackageName))
                intent.setPackage(marketPackageName);//intent带的包名如果已安装，直接查找并打开该应用，不指定该包名则弹框供用户选择
            // NEW_TASK is added so the store activity can be started from a context outside an
            // activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UpdateUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Install prompt that back presses and outside touches cannot dismiss; its two buttons either
     * install or end the process.
     */
    public void showTips(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String title_str = mContext.getString(R.string.alert_dialog_title);
        builder.setTitle(title_str)
                .setMessage(mContext.getString(R.string.continue_install))
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.install), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            // The install button always marks the dialog as hidden, so it stays on
                            // screen after every press and the user can tap install again.
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            //影响对话框点击事件，让对话框点击后不消失
                            field.set(dialog, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Same branch as the update button's type 0, except that a finished
                        // download here only closes the progress dialog and does not open another
                        // install prompt.
                        if (!UpdateUtils.isApkDownloaded(updateEntity)) {
                            updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(mContext, mContext.getString(R.string.download_progress), false);
                                }

                                @Override
                                public void onProgress(float progress, long total) {
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                }

                                @Override
                                public boolean onCompleted(File file) {
                                    // The progress dialog closes so that this prompt's buttons stay
                                    // usable when the user comes back from the installer.
                                    HProgressDialogUtils.cancel();
                                    return true;
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    HProgressDialogUtils.cancel();
                                }
                            });
                        } else {
                            _XUpdate.startInstallApk(mContext, UpdateUtils.getApkFileByUpdateEntity(updateEntity), updateEntity.getDownLoadEntity());
                        }
                    }
                })
                .setNegativeButton(mContext.getString(R.string.exit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Exit ends the whole process with status 0 rather than just closing the
                        // dialog.
                        System.exit(0);
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
