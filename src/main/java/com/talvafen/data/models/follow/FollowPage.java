package com.talvafen.data.models.follow;

import com.talvafen.data.models.follow.domain.Follow;

import java.util.List;

/**
 * Defines one page of follow items
 */
public class FollowPage {
    /**
     * Follows of one page; stays null when the page is empty.
     */
    public List<Follow> items;
    public String next;
}
