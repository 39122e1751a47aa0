/*
 * Sends well-being requests to the remote API, attaching the stored user token to every call and
 * the language code to saves and fetches. Saves also send the device's current UTC offset, and
 * deletes reduce the generic response to its success flag.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.RequestSubmitWellBeing;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.repository.source.WellBeingDataSource;
import com.talvafen.utils.Utils;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class WellBeingApiDataSource implements WellBeingDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public WellBeingApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<WellBeing> saveWellBeing(WellBeing wellBeing, boolean syncFromRewards) {
        long currentTimeInMs = System.currentTimeMillis();
        // The device zone's offset from UTC at this instant, daylight saving included.
        long utcTimeOffset = TimeZone.getDefault().getOffset(currentTimeInMs);
        // The offset is in milliseconds, so a device at UTC+05:30 sends 19800000.
        return api.submitWellBeing(settingsManager.getUserToken(),
                new RequestSubmitWellBeing(wellBeing, syncFromRewards), utcTimeOffset, Utils.getLanguageCode());
    }

    @Override
    public Observable<List<WellBeing>> getWellBeingList() {
        return api.getWellBeing(settingsManager.getUserToken(), Utils.getLanguageCode());
    }

    /**
     * The returned Observable emits no list and only signals completion, so subscribers receive
     * onCompleted without any onNext.
     */
    @Override
    public Observable<List<WellBeing>> saveWellBeingList(List<WellBeing> wellBeingList) {
        // There is no action for this.
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> deleteWellBeing(int wellBeingId) {
        // Only the boolean success flag is emitted, not the response body.
        return api.deleteWellBeing(settingsManager.getUserToken(), wellBeingId)
                .map(ResponseGeneric::isSuccessful);
    }
}
