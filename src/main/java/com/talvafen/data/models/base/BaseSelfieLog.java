/*
 * A selfie log entry. It is either a four-image log (left, right, front, neck) or a single
 * skin-health selfie kept in the front image slot. Both constructors parse createdAt once into a
 * Joda DateTime. compareTo uses that value to sort logs newest first. classifySelfieLogsByDate
 * groups a list into per-day buckets on the io scheduler.
 */
package com.talvafen.data.models.base;

import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class BaseSelfieLog implements Comparable<BaseSelfieLog> {
    public Integer id;

    public Integer userId;

    public String createdAt;

    public SelfiePhoto leftFaceImage;

    public SelfiePhoto rightFaceImage;

    public SelfiePhoto frontFaceImage;

    public SelfiePhoto neckImage;

    public boolean isSkinHealthSelfie;
    /**
     * Parsed from createdAt in both constructors; a string Joda cannot parse throws
     * IllegalArgumentException during construction.
     */
    public DateTime createdAtDateTime;

    public BaseSelfieLog(
            Integer id,
            Integer userId,
            String createdAt,
            SelfiePhoto leftFaceImage,
            SelfiePhoto rightFaceImage,
            SelfiePhoto frontFaceImage,
            SelfiePhoto neckImage) {
        this.id = id;
        this.userId = userId;
        this.createdAt = createdAt;
        this.leftFaceImage = leftFaceImage;
        this.rightFaceImage = rightFaceImage;
        this.frontFaceImage = frontFaceImage;
        this.neckImage = neckImage;

        // The four-image constructor always marks the log as not a skin-health selfie.
        this.isSkinHealthSelfie = false;
        this.createdAtDateTime = new DateTime(createdAt);
    }

    /**
     * The single image goes into frontFaceImage, and the left, right and neck images stay null.
     */
    public BaseSelfieLog(Integer id, Integer userId, String createdAt, SelfiePhoto image, boolean isSkinHealthSelfie) {
        this.id = id;
        this.userId = userId;
        this.createdAt = createdAt;
        this.frontFaceImage = image;
        this.isSkinHealthSelfie = isSkinHealthSelfie;
        this.createdAtDateTime = new DateTime(createdAt);
    }

    /**
     * Days appear in the map in the order of their first item in the input, and each day's list
     * keeps input order. For example, items at 10:00 and 08:00 on one day followed by one at 23:00
     * the previous day give two keys, the first holding two items. An input already sorted newest
     * first therefore yields days newest first.
     */
    public static Observable<LinkedHashMap<String, List<BaseSelfieLog>>> classifySelfieLogsByDate(List<BaseSelfieLog> originalList) {
        return Observable.just(originalList)
                .map(list -> {
                    // LinkedHashMap keeps the date keys in the order the items were inserted
                    LinkedHashMap<String, List<BaseSelfieLog>> rearrangedItems = new LinkedHashMap<>();

                    for (BaseSelfieLog item : originalList) {
                        // The key is the calendar day in the default time zone, since new DateTime
                        // converts the parsed instant into that zone before formatting.
                        String key = new DateTime(item.createdAt).toString("yyyy-MM-dd");
                        List<BaseSelfieLog> mappedItems = rearrangedItems.get(key);

                        if (mappedItems == null) {
                            mappedItems = new ArrayList<>();
                            mappedItems.add(item);
                            rearrangedItems.put(key, mappedItems);
                        } else {
                            mappedItems.add(item);
                        }
                    }

                    return rearrangedItems;
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public int compareTo(BaseSelfieLog other) {
        // Compares other to this, reversing the natural order, so sorting puts the latest
        // createdAt first.
        return other.getCreatedAtDateTime().compareTo(this.getCreatedAtDateTime());
    }

    public DateTime getCreatedAtDateTime() {
        return createdAtDateTime;
    }
}
