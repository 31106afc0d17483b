/*
 * Constants for the two privacy agreement funnel events. Each event is a ProcessBean made from a
 * name, a readable description and a node number, and each bean is built once when the class
 * loads.
 */
package com.renlara.plugin.privacy.constant;

import com.renlara.sdk.data.bean.ProcessBean;

/**
 * 隐私协议流程
 */
public class EventProcess {

    // 隐私协议开始
    public static final String NAME_AGREE_PRIVACY_START = "name_agree_privacy_start";
    public static final String DESCRIBE_AGREE_PRIVACY_START = "隐私协议_开始";
    /**
     * The start node is 10200 and the end node is 10400, so the start node has the lower number.
     */
    public static final int NODE_AGREE_PRIVACY_START = 10200;
    /**
     * Built from the three constants above, so a change to any of them changes what this bean
     * carries.
     */
    public final static ProcessBean EVENT_PROCESS_AGREE_PRIVACY_START =
            new ProcessBean(NAME_AGREE_PRIVACY_START, DESCRIBE_AGREE_PRIVACY_START, NODE_AGREE_PRIVACY_START);
    // 隐私协议结束
    public static final String NAME_AGREE_PRIVACY_END = "name_agree_privacy_end";
    public static final String DESCRIBE_AGREE_PRIVACY_END = "隐私协议_结束";
    public static final int NODE_AGREE_PRIVACY_END = 10400;
    public final static ProcessBean EVENT_PROCESS_AGREE_PRIVACY_END =
            new ProcessBean(NAME_AGREE_PRIVACY_END, DESCRIBE_AGREE_PRIVACY_END, NODE_AGREE_PRIVACY_END);
}
