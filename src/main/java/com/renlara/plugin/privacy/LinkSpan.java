package com.renlara.plugin.privacy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A dialog link: a click opens url from the dialog's activity.
 */
abstract class LinkSpan extends ClickableSpan {

    private final String url;
    private final PrivacyDialog dialog;

    LinkSpan(String url, PrivacyDialog dialog) {
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        dialog.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * No super call, so the ForegroundColorSpan's color is kept; only the underline is removed.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
