package com.talvafen.data.models.selfie.domain;

import java.util.List;

/** An object used to represent the data needed to compare photos. */
public class ComparisonPhotosData {
  /** The first set of photos. */
  public List<SelfiePhoto> leftPhotos;
  /** The second set of photos. */
  public List<SelfiePhoto> rightPhotos;
}
