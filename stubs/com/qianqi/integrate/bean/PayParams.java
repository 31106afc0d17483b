// Stand-in for the QianQi integration SDK (no registry serves it): one order; the host sets its transaction id.
package com.qianqi.integrate.bean;

public class PayParams {
    private String transactionId;
    private int payWay;
    private String orderId;
    private String productId;
    private String channelProductId;
    private String productName;
    private String productDesc;
    private String money;
    private int showCoin;
    private String gameExInfo;
    private int count;
    private String coinType;
    private String virtualCoinType;
    private String oExInfo;
    private RoleParams roleParams;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShowCoin(int showCoin) {
        this.showCoin = showCoin;
    }

    public void setGameExInfo(String gameExInfo) {
        this.gameExInfo = gameExInfo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setVirtualCoinType(String virtualCoinType) {
        this.virtualCoinType = virtualCoinType;
    }

    public void setoExInfo(String oExInfo) {
        this.oExInfo = oExInfo;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    @Override
    public String toString() {
        return "PayParams{transactionId=" + transactionId + ", payWay=" + payWay + ", orderId=" + orderId
                + ", productId=" + productId + ", channelProductId=" + channelProductId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", money=" + money + ", showCoin=" + showCoin + ", gameExInfo=" + gameExInfo
                + ", count=" + count + ", coinType=" + coinType + ", virtualCoinType=" + virtualCoinType
                + ", oExInfo=" + oExInfo + ", roleParams=" + roleParams + "}";
    }
}
