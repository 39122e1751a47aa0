/*
 * Subscription record for a user, with product, transaction and start and end dates held as
 * strings.
 */
package com.talvafen.data.models.users.domain;

public class UserSubscription {

    public int id ;

    public int userId ;

    public String productId ;

    public String startDate ;

    public String endDate ;

    public String transactionId ;

    public String createdAt ;

    public String updatedAt ;

}
