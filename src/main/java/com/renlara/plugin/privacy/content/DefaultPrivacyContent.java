/*
 * Content for the built-in dialog text. It carries the user protocol URL and the privacy policy
 * URL, which PolicyLinkSpan and PolicyLink1Span open. Both URLs are fixed by the Builder's
 * constructor, and only the button color is left to set later.
 */
package com.renlara.plugin.privacy.content;

/**
 * The built-in text with two links: the user protocol and the privacy policy.
 */
public class DefaultPrivacyContent extends PrivacyContent<DefaultPrivacyContent, DefaultPrivacyContent.Builder> {

    private final String userProtocolUrl;
    private final String privacyPolicyUrl;

    private DefaultPrivacyContent(Builder builder) {
        super(builder);
        this.userProtocolUrl = builder.userProtocolUrl;
        this.privacyPolicyUrl = builder.privacyPolicyUrl;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static class Builder extends PrivacyContent.Builder<DefaultPrivacyContent, Builder> {

        private final String userProtocolUrl;
        private final String privacyPolicyUrl;

        /**
         * Both URLs must be given up front. They are stored as given, with no null or format
         * check.
         */
        public Builder(String userProtocolUrl, String privacyPolicyUrl) {
            this.userProtocolUrl = userProtocolUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        @Override
        public DefaultPrivacyContent build() {
            return new DefaultPrivacyContent(this);
        }
    }
}
