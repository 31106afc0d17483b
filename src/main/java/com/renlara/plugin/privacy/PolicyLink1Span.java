/*
 * Link span whose click opens the privacy policy URL of the default content, using the dialog's
 * activity.
 */
package com.renlara.plugin.privacy;

import com.renlara.plugin.privacy.content.DefaultPrivacyContent;

/**
 * Opens the privacy policy page.
 */
public class PolicyLink1Span extends LinkSpan {

    public PolicyLink1Span(DefaultPrivacyContent content, PrivacyDialog dialog) {
        super(content.getPrivacyPolicyUrl(), dialog);
    }
}
