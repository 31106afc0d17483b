package com.renlara.sdk.data.bean;

/**
 * A process (funnel) event: its name, a readable description and its node number.
 */
public class ProcessBean {

    private final String name;
    private final String describe;
    private final int node;

    public ProcessBean(String name, String describe, int node) {
        this.name = name;
        this.describe = describe;
        this.node = node;
    }

    @Override
    public String toString() {
        return "ProcessBean{name='" + name + "', describe='" + describe + "', node=" + node + "}";
    }
}
