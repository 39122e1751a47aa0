package com.talvafen.data.models.selfie.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.domain.SelfieLog;

public class DBSelfieLog implements DatabaseModel {
  public int id;
  public int userId;
  public String createdAt;
  public String updatedAt;
  public String valueDate;
  public String leftFaceImage;
  public String rightFaceImage;
  public String frontFaceImage;
  public String neckImage;
  public String notes;

  public DBSelfieLog() {
  }

  @Override
  public DomainModel toDomainModel() {
    SelfieLog selfieLog = new SelfieLog();
    selfieLog.id = id;
    selfieLog.userId = userId;
    selfieLog.createdAt = createdAt;
    selfieLog.updatedAt = updatedAt;
    selfieLog.valueDate = valueDate;
    // Each photo column is parsed on its own, so one empty or malformed column affects only that
    // image field of the resulting SelfieLog.
    selfieLog.leftFaceImage = Parser.getInstance().parseSelfiePhoto(leftFaceImage);
    selfieLog.rightFaceImage = Parser.getInstance().parseSelfiePhoto(rightFaceImage);
    selfieLog.frontFaceImage = Parser.getInstance().parseSelfiePhoto(frontFaceImage);
    selfieLog.neckImage = Parser.getInstance().parseSelfiePhoto(neckImage);
    selfieLog.notes = notes;

    return selfieLog;
  }
}
