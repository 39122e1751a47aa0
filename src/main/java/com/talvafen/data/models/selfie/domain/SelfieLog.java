/*
 * In-app form of a selfie log, holding the four photos as SelfiePhoto objects. It converts itself
 * two ways: into a NetworkSelfieLog by plain field copies, and into a DBSelfieLog where the shared
 * Parser serializes each photo to a JSON string. Identity, for equals and hashCode, rests on id
 * and userId alone.
 */
package com.talvafen.data.models.selfie.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.data.models.selfie.network.NetworkSelfieLog;

import java.util.Objects;

public class SelfieLog implements DomainModel {
  public Integer id;
  public Integer userId;
  public SelfiePhoto leftFaceImage;
  public SelfiePhoto rightFaceImage;
  public SelfiePhoto frontFaceImage;
  public SelfiePhoto neckImage;
  public String notes;
  public String createdAt;
  public String updatedAt;
  public String valueDate;

  public SelfieLog() {
  }

  @Override
  public NetworkModel toNetworkModel() {
    // Only identity, photos, notes and valueDate are copied, and the photo objects are shared by
    // reference, so createdAt and updatedAt stay unset on the network object.
    NetworkSelfieLog selfieLog = new NetworkSelfieLog();
    selfieLog.id = this.id;
    selfieLog.userId = this.userId;
    selfieLog.leftFaceImage = this.leftFaceImage;
    selfieLog.rightFaceImage = this.rightFaceImage;
    selfieLog.frontFaceImage = this.frontFaceImage;
    selfieLog.neckImage = this.neckImage;
    selfieLog.notes = this.notes;
    selfieLog.valueDate = this.valueDate;

    return selfieLog;
  }

  @Override
  public DatabaseModel toDatabaseModel() {
    DBSelfieLog selfieLog = new DBSelfieLog();
    // The DB fields are primitive int, so a null id or userId is skipped rather than unboxed,
    // leaving the row value at 0.
    if (this.id != null) {
      selfieLog.id = this.id;
    }
    if (this.userId != null) {
      selfieLog.userId = this.userId;
    }
    selfieLog.createdAt = this.createdAt;
    selfieLog.updatedAt = this.updatedAt;
    selfieLog.valueDate = this.valueDate;
    selfieLog.leftFaceImage = Parser.getInstance().toJson(this.leftFaceImage);
    selfieLog.rightFaceImage = Parser.getInstance().toJson(this.rightFaceImage);
    selfieLog.frontFaceImage = Parser.getInstance().toJson(this.frontFaceImage);
    selfieLog.neckImage = Parser.getInstance().toJson(this.neckImage);
    selfieLog.notes = this.notes;

    return selfieLog;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SelfieLog selfieLog = (SelfieLog) o;
    // Two logs with the same id and userId are equal even if their photos, notes or dates differ,
    // and hashCode uses the same two fields to stay consistent.
    return Objects.equals(id, selfieLog.id) &&
        Objects.equals(userId, selfieLog.userId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, userId);
  }
}
