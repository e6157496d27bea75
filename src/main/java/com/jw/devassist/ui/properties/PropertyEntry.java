/*
 * Mutable name and value pair used to set one property on a view.
 */
package com.jw.devassist.ui.properties;

public class PropertyEntry<Value> {

    public String name;
    public Value value;
}
