/*
 * Immutable action entry with a required type and an optional title and details. Lombok generates
 * equals and hashCode from all three fields, and the constructor rejects a null type with a
 * NullPointerException.
 */
package com.jw.devassist.ui.properties.actions;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

@EqualsAndHashCode
public final class ActionItem{

    public enum ActionType {
        Selectable,
        Header,
    }

    @Getter
    @NonNull
    private final ActionType type;
    @Getter
    private final CharSequence title;
    @Getter
    private final CharSequence details;

    public ActionItem(@NonNull ActionType type, CharSequence title, CharSequence details) {
        if (type == null) throw new NullPointerException("type is marked non-null but is null");
        this.type = type;
        this.title = title;
        this.details = details;
    }

    @Override
    public String toString() {
        return "Action(type=" + getType() + ", title=" + getTitle() + ", details=" + getDetails() + ")";
    }
}
