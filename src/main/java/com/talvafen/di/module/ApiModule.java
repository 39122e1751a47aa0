/*
 * Builds the network stack as a chain of singletons. An OkHttpClient with timeouts and
 * interceptors, and a Gson set up for Realm list types, both feed one Retrofit instance, and the
 * TroveApi interface is created from that Retrofit. Dagger derives the order from the method
 * parameters, so the client and Gson exist before Retrofit, and Retrofit before the API. The
 * Context for the connection interceptor comes from the included ApplicationModule.
 */
package com.talvafen.di.module;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.talvafen.models.VideoTagRealm;
import com.talvafen.models.converter.Tag;
import com.talvafen.models.converter.TagRealmListConverter;
import com.talvafen.models.products.ProductCategoryRealm;
import com.talvafen.models.products.ProductTypeRealm;
import com.talvafen.models.products.SkinCareCategoryRealm;
import com.talvafen.network.ConnectionInterceptor;
import com.talvafen.network.InterceptorHeader;
import com.talvafen.network.RxErrorHandlingCallAdapterFactory;
import com.talvafen.network.TroveApi;
import com.talvafen.network.gson.adapter.ProductCategoryRealmListTypeAdapter;
import com.talvafen.network.gson.adapter.ProductTypeRealmListTypeAdapter;
import com.talvafen.network.gson.adapter.SkinCareCategoryRealmListDeserializer;
import com.talvafen.network.gson.adapter.VideoTagRealmListDeserializer;
import com.talvafen.network.gson.converter.EnumConverterFactory;
import com.talvafen.network.gson.strategy.RealmObjectExclusionStrategy;

import dagger.Module;
import dagger.Provides;

import io.realm.RealmList;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = ApplicationModule.class)
public class ApiModule {

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Context context) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logging interceptor is attached but set to NONE, so it records nothing; raising the
        // level here is enough to start logging requests.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        InterceptorHeader interceptorHeader = new InterceptorHeader();
        ConnectionInterceptor connectionInterceptor = new ConnectionInterceptor(context);
        // Read, connect and write each wait up to 60 seconds. Application interceptors run in the
        // order added: logging first, then the header interceptor, then the connection
        // interceptor.
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(interceptorHeader)
                .addInterceptor(connectionInterceptor)
                .build();
    }

    @Provides
    @Singleton
    public Gson providesGson() {
        // Snake-case naming maps a JSON key such as product_type to a field named productType.
        // Each adapter is bound to the exact generic type from its TypeToken. A
        // RealmList<ProductCategoryRealm> field therefore uses its own adapter, while RealmList
        // element types not listed here get no custom handling from these registrations.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setExclusionStrategies(new RealmObjectExclusionStrategy())
                .registerTypeAdapter(
                        new TypeToken<RealmList<ProductCategoryRealm>>(){}.getType(),
                        new ProductCategoryRealmListTypeAdapter())
                .registerTypeAdapter(
                        new TypeToken<RealmList<ProductTypeRealm>>(){}.getType(),
                        new ProductTypeRealmListTypeAdapter())
                .registerTypeAdapter(
                        new TypeToken<RealmList<SkinCareCategoryRealm>>(){}.getType(),
                        new SkinCareCategoryRealmListDeserializer())
                .registerTypeAdapter(
                        new TypeToken<RealmList<VideoTagRealm>>(){}.getType(),
                        new VideoTagRealmListDeserializer())
                .registerTypeAdapter(
                        new TypeToken<RealmList<Tag>>(){}.getType(),
                        new TagRealmListConverter())
                .create();
    }

    @Provides
    @Singleton
    public Retrofit provideTroveRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Retrofit asks converter factories in the order added. Gson's factory accepts any body
        // type, so the enum factory only takes part where Gson offers no converter, such as
        // converting parameters to strings.
        return new Retrofit.Builder()
                .baseUrl("https://api.app-backend.example/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(EnumConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public TroveApi provideTroveApi(Retrofit retrofit) {
        // Retrofit builds a proxy implementation of the interface from its annotations; as a
        // singleton, that proxy is shared by every injection point.
        return retrofit.create(TroveApi.class);
    }

}
