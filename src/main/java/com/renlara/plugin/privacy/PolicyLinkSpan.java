/*
 * Link span whose click opens the user protocol URL of the default content, using the dialog's
 * activity.
 */
package com.renlara.plugin.privacy;

import com.renlara.plugin.privacy.content.DefaultPrivacyContent;

/**
 * Opens the user protocol page.
 */
public class PolicyLinkSpan extends LinkSpan {

    public PolicyLinkSpan(DefaultPrivacyContent content, PrivacyDialog dialog) {
        super(content.getUserProtocolUrl(), dialog);
    }
}
