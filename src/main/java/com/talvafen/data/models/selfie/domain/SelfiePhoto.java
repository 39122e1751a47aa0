/*
 * Description of one stored selfie image: storage location, file names and timestamps. Two
 * factories build it from Firebase Storage metadata or from a bare storage path, and equality
 * depends only on id.
 */
package com.talvafen.data.models.selfie.domain;

import com.google.firebase.storage.StorageMetadata;

import java.util.Objects;

public class SelfiePhoto {
  public int id;
  public String basePath;
  public String bucketName;
  public String fullPath;
  public String gravatarUrl;
  public String fileName;
  public String thumbFileName;
  public Long creationTimeMillis;
  public Long updatedTimeMillis;
  public String contentType;

  public SelfiePhoto() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SelfiePhoto that = (SelfiePhoto) o;
    // Photos compare equal by id alone, so every photo built by the factories below, whose id
    // stays 0, equals every other such photo.
    return id == that.id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  public String getFullPath() {
    // Built from basePath and fileName, not from the fullPath field. For example basePath "a" and
    // fileName "b.jpg" give "a/b.jpg", and a null part appears as the text "null".
    return basePath + "/" + fileName;
  }

  public static SelfiePhoto fromStorageMetadata(StorageMetadata storageMetadata) {
    var photo = new SelfiePhoto();
    photo.fullPath = storageMetadata.getPath();
    // Both timestamps come from the storage metadata, while bucketName, basePath and fileName are
    // left null.
    photo.creationTimeMillis = storageMetadata.getCreationTimeMillis();
    photo.updatedTimeMillis = storageMetadata.getUpdatedTimeMillis();
    photo.contentType = "image/jpg";
    return photo;
  }

  public static SelfiePhoto fromStoragePath(String fullPath) {
    var photo = new SelfiePhoto();
    photo.bucketName = "photo-bucket.example";
    photo.fullPath = fullPath;
    // The two timestamps come from separate clock reads, so they can differ by a millisecond.
    photo.creationTimeMillis = System.currentTimeMillis();
    photo.updatedTimeMillis = System.currentTimeMillis();
    photo.contentType = "image/jpg";
    return photo;
  }
}
