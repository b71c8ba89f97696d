/*
 * Mutable order details. The game sets amount, as a string, and productId; AimiOrder fills orderId
 * from the gate's answer before handing the params to the plugin.
 */
package com.dralelin.sdk.base;

public class AimiPayParams {
    private String amount;
    private String productId;
    private String orderId;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
