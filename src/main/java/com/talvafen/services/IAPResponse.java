/*
 * Plain holder that Gson fills from a purchase's JSON receipt, matching JSON keys to field names.
 */
package com.talvafen.services;

public class IAPResponse {

    public String orderId;
    public String packageName;
    public String productId;
    public long purchaseTime;
    public int purchaseState;
    public String purchaseToken;
    public boolean acknowledged;
    public boolean autoRenewing;
}
