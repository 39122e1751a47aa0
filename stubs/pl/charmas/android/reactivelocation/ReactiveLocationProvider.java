// Stand-in for reactive-location's ReactiveLocationProvider: location updates from the framework's
// LocationManager as an RxJava 1 Observable, for running the app off-device.
package pl.charmas.android.reactivelocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Emits each location the best provider for the request's priority reports, at the request's
     * interval and displacement, until unsubscribed or the request's number of updates is reached.
     * Needs the location permission; without a provider it fails with IllegalStateException.
     */
    @SuppressLint("MissingPermission")
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        // Updates come from the framework LocationManager's best enabled provider rather than from
        // Google Play services' fused location provider, which reactive-location uses, so every
        // priority other than high accuracy is treated as coarse accuracy.
        return Observable.create(subscriber -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
            String provider = manager != null ? manager.getBestProvider(criteria, true) : null;
            if (provider == null) {
                subscriber.onError(new IllegalStateException("No location provider is enabled"));
                return;
            }
            LocationListener listener = new LocationListener() {
                private int updates;

                @Override
                public void onLocationChanged(Location location) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    subscriber.onNext(location);
                    if (++updates >= request.getNumUpdates()) {
                        manager.removeUpdates(this);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                manager.requestLocationUpdates(provider, request.getInterval(),
                        request.getSmallestDisplacement(), listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                subscriber.onError(e);
                return;
            }
            subscriber.add(Subscriptions.create(() -> manager.removeUpdates(listener)));
        });
    }
}
