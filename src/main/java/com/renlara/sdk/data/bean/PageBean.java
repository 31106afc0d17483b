package com.renlara.sdk.data.bean;

/**
 * A page view event: the page's topic and title.
 */
public class PageBean {

    private final String topic;
    private final String title;

    public PageBean(String topic, String title) {
        this.topic = topic;
        this.title = title;
    }

    @Override
    public String toString() {
        return "PageBean{topic='" + topic + "', title='" + title + "'}";
    }
}
