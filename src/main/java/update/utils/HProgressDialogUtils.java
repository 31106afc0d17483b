/*
 * Keeps one static horizontal progress dialog. Showing creates a new dialog only when none is
 * showing; otherwise it updates the title and cancelable flag. setProgress and cancel do nothing
 * when there is no dialog.
 */
package update.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One horizontal progress dialog (0..100) for the update download.
 */
public class HProgressDialogUtils {
    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        // A dialog that exists but is not showing is replaced by a new one on the given context.
        if (sDialog == null || !sDialog.isShowing()) {
            sDialog = new ProgressDialog(context);
            sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            sDialog.setMax(100);
            sDialog.setTitle(title);
            sDialog.setCancelable(cancelable);
            sDialog.show();
        } else {
            sDialog.setTitle(title);
            sDialog.setCancelable(cancelable);
        }
    }

    public static void setProgress(int progress) {
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sDialog != null) {
            sDialog.cancel();
            // Cleared so the next show call builds a fresh dialog.
            sDialog = null;
        }
    }
}
