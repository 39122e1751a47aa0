/*
 * Holds the routine name that DBFeed parses from its stored text for a Feed.
 */
package com.talvafen.data.models.feed.domain;

public class FeedSkinCareRoutine {

    public String name;

    public FeedSkinCareRoutine() {
    }
}
