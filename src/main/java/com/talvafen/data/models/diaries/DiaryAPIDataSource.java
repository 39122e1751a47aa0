/*
 * Network source for diaries. getUserDiaryByDate passes the date string straight to the static
 * ApiService call, and DiaryRepository subscribes to the result on the io scheduler.
 */
package com.talvafen.data.models.diaries;

import com.talvafen.data.models.diaries.network.NetworkUserDiary;
import com.talvafen.services.ApiService;

import io.reactivex.Observable;

public class DiaryAPIDataSource {
    public Observable<NetworkUserDiary> getUserDiaryByDate(String date) {
        return ApiService.getUserDiaryByDate(date);
    }
}
