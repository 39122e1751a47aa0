// Stand-in for an Amplify Hub event: a name and optional data, for running the app off-device.
package com.amplifyframework.hub;

public final class HubEvent<T> {
    private final String name;
    private final T data;

    private HubEvent(String name, T data) {
        this.name = name;
        this.data = data;
    }

    public static HubEvent<?> create(Enum<?> eventName) {
        return new HubEvent<>(eventName.toString(), null);
    }

    public static <T> HubEvent<T> create(Enum<?> eventName, T data) {
        return new HubEvent<>(eventName.toString(), data);
    }

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HubEvent{name=" + name + ", data=" + data + "}";
    }
}
