package com.renlara.plugin.privacy;

import com.renlara.plugin.privacy.content.CustomPrivacyContent;

/**
 * Opens one LinkModel's url of a custom content.
 */
public class PrivacyLinkSpan extends LinkSpan {

    public PrivacyLinkSpan(String url, PrivacyDialog dialog, CustomPrivacyContent content) {
        super(url, dialog);
    }
}
