/*
 * Content for a caller-made privacy dialog: a title, a text, the list of link models and a link
 * color. Values are set on the nested Builder and copied into the content by build(). The builder
 * is also passed up to PrivacyContent, so the button color set on the same builder is read there.
 */
package com.renlara.plugin.privacy.content;

import com.renlara.plugin.privacy.model.LinkModel;

import java.util.List;

/**
 * Caller-supplied title and text; each LinkModel's text in the content becomes a link.
 */
public class CustomPrivacyContent extends PrivacyContent<CustomPrivacyContent, CustomPrivacyContent.Builder> {

    private final String title;
    private final String content;
    private final List<LinkModel> linkModelList;
    private final int linkColorRes;

    private CustomPrivacyContent(Builder builder) {
        super(builder);
        this.title = builder.title;
        this.content = builder.content;
        // Keeps the builder's list reference as it is; no copy is made, so later changes to that
        // list show through here.
        this.linkModelList = builder.linkModelList;
        // Stays 0 when setLinkColorRes was never called, which getLinkColorRes treats as the
        // dialog's default color. Unset text fields stay null.
        this.linkColorRes = builder.linkColorRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<LinkModel> getLinkModelList() {
        return linkModelList;
    }

    /**
     * Color resource of the links; 0 means the dialog's default link color.
     */
    public int getLinkColorRes() {
        return linkColorRes;
    }

    /**
     * Every setter returns this, so calls can be chained. Because of the B type parameter,
     * setButtonColorRes from the base builder also returns this Builder type.
     */
    public static class Builder extends PrivacyContent.Builder<CustomPrivacyContent, Builder> {

        private String title;
        private String content;
        private List<LinkModel> linkModelList;
        private int linkColorRes;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLinkModelList(List<LinkModel> linkModelList) {
            this.linkModelList = linkModelList;
            return this;
        }

        public Builder setLinkColorRes(int linkColorRes) {
            this.linkColorRes = linkColorRes;
            return this;
        }

        @Override
        public CustomPrivacyContent build() {
            // Each call makes a new content object from the builder's current values, so one
            // builder can produce several contents.
            return new CustomPrivacyContent(this);
        }
    }
}
