/*
 * Response body carrying routine logs in data, alongside the ids listed in deletedDataIds.
 */
package com.talvafen.data.models.routines.network;

import java.util.List;

public class NetworkUserRoutineLogsResponse {
    public List<NetworkUserRoutineLog> data;
    public List<Integer> deletedDataIds;
}
