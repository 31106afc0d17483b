package com.renlara.sdk.data.bean;

/**
 * A click event on a page: the action and its parameter.
 */
public class ClickBean {

    private final PageBean page;
    private final String action;
    private final String actionParam;

    public ClickBean(PageBean page, String action, String actionParam) {
        this.page = page;
        this.action = action;
        this.actionParam = actionParam;
    }

    @Override
    public String toString() {
        return "ClickBean{page=" + page + ", action='" + action + "', actionParam='" + actionParam + "'}";
    }
}
