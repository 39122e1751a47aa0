/*
 * Friend list contract: saveFriends stores a list and emits a list, and getFriendsList reads one
 * back.
 */
package com.talvafen.repository.source;

import com.talvafen.models.Friend;

import java.util.List;

import rx.Observable;

public interface FriendsDataSource {

    Observable<List<Friend>> saveFriends(List<Friend> friends);

    Observable<List<Friend>> getFriendsList();
}
