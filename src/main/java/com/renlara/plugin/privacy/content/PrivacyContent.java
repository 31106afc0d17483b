package com.renlara.plugin.privacy.content;

/**
 * What the privacy dialog shows. T is the content type, B the builder that makes it.
 */
public abstract class PrivacyContent<T extends PrivacyContent<T, B>, B extends PrivacyContent.Builder<T, B>> {

    private final int buttonColorRes;

    protected PrivacyContent(B builder) {
        this.buttonColorRes = builder.buttonColorRes;
    }

    /**
     * Color resource of the two buttons; 0 keeps the layout's color.
     */
    public int getButtonColorRes() {
        return buttonColorRes;
    }

    public abstract static class Builder<T extends PrivacyContent<T, B>, B extends Builder<T, B>> {

        int buttonColorRes;

        @SuppressWarnings("unchecked")
        public B setButtonColorRes(int buttonColorRes) {
            this.buttonColorRes = buttonColorRes;
            return (B) this;
        }

        public abstract T build();
    }
}
