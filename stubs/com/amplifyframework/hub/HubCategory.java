// Stand-in for Amplify Hub: an in-process event bus per channel. Events reach the subscribers on
// the publishing thread, for running the app off-device.
package com.amplifyframework.hub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HubCategory {
    private final Map<SubscriptionToken, Subscription> subscriptions = new ConcurrentHashMap<>();

    public SubscriptionToken subscribe(HubChannel channel, HubSubscriber subscriber) {
        SubscriptionToken token = new SubscriptionToken();
        subscriptions.put(token, new Subscription(channel, subscriber));
        return token;
    }

    public void unsubscribe(SubscriptionToken token) {
        subscriptions.remove(token);
    }

    public <T> void publish(HubChannel channel, HubEvent<T> event) {
        for (Subscription subscription : subscriptions.values()) {
            if (subscription.channel == channel) {
                // Subscribers are called in line here, whereas Amplify's Hub hands events to them
                // through a background executor.
                subscription.subscriber.onEvent(event);
            }
        }
    }

    private static final class Subscription {
        final HubChannel channel;
        final HubSubscriber subscriber;

        Subscription(HubChannel channel, HubSubscriber subscriber) {
            this.channel = channel;
            this.subscriber = subscriber;
        }
    }
}
