/*
 * Network form of a selfie log, holding full SelfiePhoto objects. toDatabaseModel turns it into a
 * DBSelfieLog, parsing valueDate once with Joda-Time and passing that instant to a helper. The
 * helper fills in a zero photo creation time and serializes each photo to JSON.
 */
package com.talvafen.data.models.selfie.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import org.joda.time.DateTime;

public class NetworkSelfieLog implements NetworkModel {
  public Integer id;
  public Integer userId;
  public SelfiePhoto leftFaceImage;
  public SelfiePhoto rightFaceImage;
  public SelfiePhoto frontFaceImage;
  public SelfiePhoto neckImage;
  public String notes;
  public String valueDate;
  public String createdAt;
  public String updatedAt;

  public NetworkSelfieLog() {
  }

  @Override
  public DatabaseModel toDatabaseModel() {
    DBSelfieLog selfieLog = new DBSelfieLog();
    // id and userId unbox into int fields here, so both must be non-null or this assignment
    // throws.
    selfieLog.id = this.id;
    selfieLog.userId = this.userId;
    selfieLog.createdAt = this.createdAt;
    selfieLog.updatedAt = this.updatedAt;
    selfieLog.valueDate = this.valueDate;

    // Parsed once so that all four photos share the same fallback time. Joda-Time treats a null
    // valueDate as the current instant.
    long selfieLogCreatedAtInMillis = new DateTime(valueDate).getMillis();

    selfieLog.leftFaceImage =
        correctPhotoIfNeededAndConvertToJson(this.leftFaceImage, selfieLogCreatedAtInMillis);
    selfieLog.rightFaceImage =
        correctPhotoIfNeededAndConvertToJson(this.rightFaceImage, selfieLogCreatedAtInMillis);
    selfieLog.frontFaceImage =
        correctPhotoIfNeededAndConvertToJson(this.frontFaceImage, selfieLogCreatedAtInMillis);
    selfieLog.neckImage =
        correctPhotoIfNeededAndConvertToJson(this.neckImage, selfieLogCreatedAtInMillis);
    selfieLog.notes = this.notes;

    return selfieLog;
  }

  /**
   * Changes the given photo in place, so the corrected creation time is also visible on this
   * network object afterwards.
   */
  private String correctPhotoIfNeededAndConvertToJson(
      SelfiePhoto selfiePhoto, long selfieLogCreatedAtInMillis) {
    if (selfiePhoto == null) return null;
    // creationTimeMillis is a Long, so this comparison unboxes it and needs it non-null. Only an
    // exact 0 is replaced by the log's millis.
    if (selfiePhoto.creationTimeMillis == 0) {
      selfiePhoto.creationTimeMillis = selfieLogCreatedAtInMillis;
    }
    return Parser.getInstance().toJson(selfiePhoto);
  }
}
