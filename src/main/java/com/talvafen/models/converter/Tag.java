package com.talvafen.models.converter;

import io.realm.RealmObject;

/**
 * A stored tag, the element type of the tag lists that TagRealmListConverter reads and writes.
 */
public class Tag extends RealmObject {
}
