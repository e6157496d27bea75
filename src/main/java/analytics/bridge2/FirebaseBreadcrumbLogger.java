/*
 * Turns analytics events into JSON breadcrumbs. register stores the BreadcrumbSender, and each
 * later onEvent serializes the event name and bundle entries into a JSON string and sends it.
 * Events that arrive before register is called are silently dropped.
 */
package analytics.bridge2;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import breadcrumbs.BreadcrumbReceiverRegistrar;
import breadcrumbs.BreadcrumbSender;
import logging.LogManager;

public class FirebaseBreadcrumbLogger implements AnalyticsEventListener, BreadcrumbReceiverRegistrar
{
    private BreadcrumbSender sender;

    @Override
    public void register(BreadcrumbSender sender)
    {
        this.sender = sender;
        LogManager.getInstance().logInfo("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onEvent(String eventName, Bundle data)
    {
        // Read once into a local so the null check and the send use the same reference.
        BreadcrumbSender sender = this.sender;
        if (sender != null)
        {
            try
            {
                sender.send(toJsonEvent(eventName, data));
            }
            catch (JSONException ex)
            {
                // The failure is logged and the event is dropped, not rethrown to the caller.
                LogManager.getInstance().logError("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }

    private static String toJsonEvent(String eventName, Bundle data)
            throws JSONException
    {
        JSONObject container = new JSONObject();
        JSONObject paramsObject = new JSONObject();

        // Each bundle key becomes a parameter, so an event "x" with a bundle holding level=3 gives
        // {"name":"x","parameters":{"level":3}}.
        for (String key: data.keySet())
            paramsObject.put(key, data.get(key));

        container.put("name", eventName);
        container.put("parameters", paramsObject);

        return container.toString();
    }
}
