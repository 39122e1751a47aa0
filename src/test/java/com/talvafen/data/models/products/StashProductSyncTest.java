/*
 * Checks how a synced stash list is stored: items from a sync answer are tagged with their list
 * type, saved through the stash data source, and found again only by that type and their id, with
 * their rating and the nested product they came with.
 */
package com.talvafen.data.models.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talvafen.data.AppDatabase;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.network.NetworkSyncUserStashProductsResponse;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StashProductSyncTest {

    @Test
    public void syncedStashItemsAreStoredUnderTheirListWithTheirProduct() {
        PrefHelpers.updateCurrentUserId(3);
        NetworkSyncUserStashProductsResponse answer = new Gson().fromJson("{\"deletedDataIds\":[],\"data\":[{\"id\":5,"
                + "\"userId\":3,\"skinCareProductId\":40,\"rating\":4,\"skinCareProduct\":{\"id\":40,\"name\":\"Cleanser\"}}]}",
                NetworkSyncUserStashProductsResponse.class);
        // The sync answer carries no type, so each item is tagged before saving; the lookups below
        // filter by this type.
        for (NetworkUserStashProduct item : answer.data) item.type = StashProductType.SKIN_CARE_PRODUCT;
        UserStashProductDBDataSource db = new UserStashProductDBDataSource(AppDatabase.getInstance().productDao());
        // saveAll and its blocking wait run inside a callable on an io thread, which keeps the
        // database write off the main thread.
        Observable.fromCallable(() -> db.saveAll(NetworkModel.toDatabaseModels(answer.data)).blockingFirst())
                .subscribeOn(Schedulers.io()).blockingFirst();

        // Looks the item up by type and id 5; its nested skinCareProduct must come back with the
        // name from the answer, not only the product id 40.
        List<DBUserStashProduct> stored = db.getStashProductsByTypeAndIds(StashProductType.SKIN_CARE_PRODUCT,
                Collections.singletonList(5)).blockingFirst();
        assertEquals(1, stored.size());
        assertEquals(Integer.valueOf(4), stored.get(0).rating);
        assertEquals("Cleanser", stored.get(0).skinCareProduct.name);
        // The same id under MANUAL finds nothing, so the type is part of the match, not only the
        // id.
        assertTrue(db.getStashProductsByTypeAndIds(StashProductType.MANUAL, Collections.singletonList(5)).blockingFirst().isEmpty());
    }
}
