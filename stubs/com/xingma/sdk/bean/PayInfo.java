/*
 * Each setter only stores its argument in the matching public field, with no checks.
 */
package com.xingma.sdk.bean;

/**
 * Stand-in for the XingMa SDK's order.
 */
public class PayInfo {

    public int amount;
    public String productId;
    public String productName;
    public int count;
    public String productDesc;
    public String extraInfo;
    public RoleInfo roleInfo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
