/*
 * Contract for an adapter that supplies a single name and value pair to a PropertyView.
 */
package com.jw.devassist.ui.properties.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.PropertyView;

@KeepNotObfuscated
public abstract class PropertyAdapter<Value, View extends PropertyView<Value>>
        extends ViewBoundAdapter<View> {

    public abstract CharSequence getPropertyName();

    public abstract Value getValue();
}
