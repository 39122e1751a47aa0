/*
 * Adapts the remote API to the shared data-source contract. Only a getAll that names a category
 * reaches the network; the other reads emit nothing, and saves and removals finish at once with no
 * effect.
 */
package com.talvafen.data.models.questionaires;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaire;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class QuestionnaireApiDataSource extends ApiDataSource<NetworkQuestionnaire> {

    @Override
    public Observable<List<NetworkQuestionnaire>> getAll() {
        // Without a query there is no category to request, so this completes with no list.
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkQuestionnaire>> getAll(Query query) {
        if (!query.has("category")) return Observable.empty();
        // The API yields one questionnaire per category, so each one is wrapped in a one-element
        // list to fit the list-based contract.
        return ApiService.getQuestionnaire(query.get("category")).map(Collections::singletonList);
    }

    @Override
    public Observable<List<NetworkQuestionnaire>> saveAll(List<NetworkQuestionnaire> items) {
        // Nothing is sent; the input list is emitted back unchanged.
        return Observable.just(items);
    }

    @Override
    public Completable removeAll(List<NetworkQuestionnaire> list) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }
}
