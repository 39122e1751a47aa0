/*
 * Plain carrier for a purchase's product id, token, package name and platform.
 */
package com.talvafen.data.models.subscriptions;

public class SubscriptionRequest {
  public String productId;
  public String purchaseToken;
  public String packageName;
  public String platform;

  public SubscriptionRequest() {
  }
}
