/*
 * Sync payload: the reports to store, plus a separate list of deleted report ids.
 */
package com.talvafen.data.models.analysis.network;

import java.util.List;

public class NetworkSyncSkinAnalysisResponse {
    public List<NetworkSkinAnalysisReport> data;
    public List<Integer> deletedDataIds;
}
