// Stand-in for the QianQi integration SDK (no registry serves it): what to share.
package com.qianqi.integrate.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialParams {
    private int code;
    private String title;
    private String desc;
    private String photoPath;
    private String url;

    /** Fields of the same names; bad JSON gives empty params. */
    public static SocialParams parse(String json) {
        SocialParams p = new SocialParams();
        try {
            JSONObject o = new JSONObject(json);
            p.code = o.optInt("code");
            p.title = o.optString("title", null);
            p.desc = o.optString("desc", null);
            p.photoPath = o.optString("photoPath", null);
            p.url = o.optString("url", null);
        } catch (JSONException e) {
            return new SocialParams();
        }
        return p;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SocialParams{code=" + code + ", title=" + title + ", desc=" + desc + ", photoPath=" + photoPath + ", url=" + url + "}";
    }
}
