/*
 * Turns what Robolectric shows into text for console output. texts walks a view tree depth first
 * and collects the non-empty text of each visible TextView. print writes those texts for the given
 * view, then for each dialog still showing, then the latest toast.
 */
package launch;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Prints what a program under Robolectric shows: its views' texts, its dialogs and toasts. */
public final class Screen {
    private Screen() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Only the view's own visibility is checked, and children are visited whatever it is, so
        // text inside a hidden ViewGroup is still collected.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void print(String title, View content) {
        System.out.println("== " + title + ": " + texts(content));
        // The shadow lists dialogs that were shown even after they are dismissed, so isShowing
        // filters them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getSimpleName() + ": "
                        + texts(dialog.getWindow().getDecorView()));
            }
        }
        // The latest toast stays recorded, so every later print in the same test repeats it.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
