/*
 * Sync reply carrying changed selfie logs plus a list of deleted log ids.
 */
package com.talvafen.data.models.selfie.network;

import java.util.List;

public class NetworkSyncSelfieLogResponse {
  public List<NetworkSelfieLog> data;
  public List<Integer> deletedDataIds;

  public NetworkSyncSelfieLogResponse() {
  }
}
