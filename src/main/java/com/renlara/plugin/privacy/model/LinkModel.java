package com.renlara.plugin.privacy.model;

/**
 * One link in the dialog text: the linked words and the page they open.
 */
public class LinkModel {

    private final String privacyText;
    private final String privacyTextUrl;

    public LinkModel(String privacyText, String privacyTextUrl) {
        this.privacyText = privacyText;
        this.privacyTextUrl = privacyTextUrl;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public String getPrivacyTextUrl() {
        return privacyTextUrl;
    }
}
