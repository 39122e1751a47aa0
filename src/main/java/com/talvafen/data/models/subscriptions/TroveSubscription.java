/*
 * Plain holder pairing a numeric id with a product id string.
 */
package com.talvafen.data.models.subscriptions;

public class TroveSubscription {
  public Integer id;
  public String productId;

  public TroveSubscription() {
  }
}
