/*
 * Immutable purchase description built by the game; YJConnector.pay sends each getter as a form
 * field, so new YJPayParams("p60", "60 gems", "60 gems", 1, 6) posts buy_num 1 and price 6.
 */
package com.selvora.game.sdk;

/**
 * 支付参数，价格单位为元
 */
public class YJPayParams {
    private final String productId, productName, productDesc;
    private final int buyNum, price;

    public YJPayParams(String productId, String productName, String productDesc, int buyNum, int price) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.buyNum = buyNum;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getPrice() {
        return price;
    }
}
