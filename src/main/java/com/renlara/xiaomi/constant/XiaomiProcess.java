/*
 * Declares two process markers for the Xiaomi privacy-agreement step, start and end, each bundling
 * a name key, a description and a node number into a shared ProcessBean.
 */
package com.renlara.xiaomi.constant;

import com.renlara.sdk.data.bean.ProcessBean;

/**
 * 小米流程
 */
public class XiaomiProcess {

    // 隐私协议开始
    public static final String XIAOMI_NAME_AGREE_PRIVACY_START = "xiaomi_name_agree_privacy_start";
    public static final String XIAOMI_DESCRIBE_AGREE_PRIVACY_START = "xiaomi_隐私协议_开始";
    /**
     * The start node, 12200, sits below the end node, 12400.
     */
    public static final int XIAOMI_NODE_AGREE_PRIVACY_START = 12200;
    /**
     * Created once when the class initializes, passing name, description and node in that order.
     */
    public final static ProcessBean XIAOMI_PROCESS_AGREE_PRIVACY_START =
            new ProcessBean(XIAOMI_NAME_AGREE_PRIVACY_START, XIAOMI_DESCRIBE_AGREE_PRIVACY_START, XIAOMI_NODE_AGREE_PRIVACY_START);
    // 隐私协议结束
    public static final String XIAOMI_NAME_AGREE_PRIVACY_END = "xiaomi_name_agree_privacy_end";
    public static final String XIAOMI_DESCRIBE_AGREE_PRIVACY_END = "xiaomi_隐私协议_结束";
    public static final int XIAOMI_NODE_AGREE_PRIVACY_END = 12400;
    /**
     * Built the same way as the start marker, from the three end constants above.
     */
    public final static ProcessBean XIAOMI_PROCESS_AGREE_PRIVACY_END =
            new ProcessBean(XIAOMI_NAME_AGREE_PRIVACY_END, XIAOMI_DESCRIBE_AGREE_PRIVACY_END, XIAOMI_NODE_AGREE_PRIVACY_END);
}
