package com.talvafen.data.models.users.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;

/**
 * Follow counts in domain form. There is no network or database form, so both conversions return
 * null.
 */
public class FollowStats implements DomainModel {
    public int totalFollowers;
    public int totalFollowing;
    public int totalPendingFollowReqs;

    @Override
    public NetworkModel toNetworkModel() {
        return null;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
