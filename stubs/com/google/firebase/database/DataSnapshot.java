// Stand-in for the Firebase Realtime Database snapshot (see FirebaseDatabase).
package com.google.firebase.database;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Numbers convert between Long and Double as the real client does. */
    public <T> T getValue(Class<T> type) {
        if (value instanceof Number && type == Double.class)
            return type.cast(((Number) value).doubleValue());
        if (value instanceof Number && type == Long.class)
            return type.cast(((Number) value).longValue());
        // Mismatches throw ClassCastException here, whereas Firebase throws DatabaseException.
        return type.cast(value);
    }
}
