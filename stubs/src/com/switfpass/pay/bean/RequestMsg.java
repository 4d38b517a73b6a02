// Stand-in for the SwiftPass payment SDK (com.switfpass.pay.bean.RequestMsg): the payment request handed to
// PayPlugin.unifiedAppPay.
package com.switfpass.pay.bean;

public class RequestMsg {
    private String tokenId;
    private String tradeType;
    private String appId;

    /** The token_id the merchant server got for this order. */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeType() {
        return tradeType;
    }

    /** The WeChat app id the payment runs under. */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
