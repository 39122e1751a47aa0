/*
 * One page of stash products together with a next value.
 */
package com.talvafen.data.models.products.domain;

import java.util.List;

public class UserStashProductPage {

    public List<UserStashProduct> items;
    public String next;
}
