/*
 * Follow counts as received from the network, converted into a FollowStats by copying the three
 * counts one to one. toDatabaseModel returns null, so these counts are not stored locally through
 * this class.
 */
package com.talvafen.data.models.users.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.models.users.domain.FollowStats;

public class NetworkFollowStats implements NetworkModel {
    public int totalFollowers;
    public int totalFollowing;
    public int totalPendingFollowReqs;

    public NetworkFollowStats() {

    }

    public FollowStats toDomainModel() {
        FollowStats followStats = new FollowStats();
        followStats.totalFollowers = totalFollowers;
        followStats.totalFollowing = totalFollowing;
        followStats.totalPendingFollowReqs = totalPendingFollowReqs;

        return followStats;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        return null;
    }
}
