/*
 * Response body listing routines in data, plus the ids given in deletedDataIds.
 */
package com.talvafen.data.models.routines.network;

import java.util.List;

public class NetworkUserRoutinesResponse {
    public List<NetworkUserRoutine> data;
    public List<Integer> deletedDataIds;
}
