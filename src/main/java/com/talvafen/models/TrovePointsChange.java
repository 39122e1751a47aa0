/*
 * Realm model of a points entry holding an id, a name, a point amount, type text and a creation
 * time, also marked for Parceler with the companion wrapper class. Public getters read through the
 * realmGet$ accessors of the Realm proxy interface. getType turns the stored text into the nested
 * Type enum. Equality rests on id alone.
 */
package com.talvafen.models;

import io.realm.RealmObject;
import io.realm.TrovePointsChangeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel(analyze = {TrovePointsChange.class})
public class TrovePointsChange extends RealmObject implements TrovePointsChangeRealmProxyInterface {

    @PrimaryKey
    private int id;

    private String name;

    private int points;

    private String type;

    private String createdAt;

    // When the instance is a Realm proxy, it injects the proxy's object context; a plain instance
    // skips this step.
    public TrovePointsChange() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getPoints() {
        return realmGet$points();
    }

    // Returns null, not a default, when the stored text is neither "earned" nor "spent" in any
    // case, so callers must handle null.
    public Type getType() {
        return Type.ofName(realmGet$type());
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class, so an instance of any subclass is never equal to one of this
        // class even with the same id.
        return (obj != null) && (obj.getClass() == TrovePointsChange.class)
                && (realmGet$id() == ((TrovePointsChange) obj).realmGet$id());
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$points(int points) {
        this.points = points;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    public enum Type {
        EARNED("earned"),
        SPENT("spent");

        private String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Compares against each constant's private name case-insensitively; null or unknown input
         * returns null.
         */
        public static Type ofName(String name) {
            if (EARNED.name.equalsIgnoreCase(name)) {
                return EARNED;
            } else if (SPENT.name.equalsIgnoreCase(name)) {
                return SPENT;
            } else {
                return null;
            }
        }
    }
}
