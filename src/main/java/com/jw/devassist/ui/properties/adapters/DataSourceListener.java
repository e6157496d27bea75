/*
 * Callback that delivers a data source's new object to a listener.
 */
package com.jw.devassist.ui.properties.adapters;

public interface DataSourceListener<Data> {

    void onDataSourceChanged(Data data);
}
