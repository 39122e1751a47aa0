/*
 * Read-only source of HistoryImage lists, with no save or delete operation.
 */
package com.talvafen.repository.source;

import com.talvafen.models.HistoryImage;

import java.util.List;

import rx.Observable;

public interface HistoryImagesDataSource {

    Observable<List<HistoryImage>> getHistoryImages();
}
