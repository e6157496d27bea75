/*
 * Caches the resource ids held in array resources, keyed by each array's resource id, and reads
 * them on demand. A single process-wide instance is built lazily from the application context.
 * getResourceIds loads an array through the stored context on its first request and serves the
 * cached copy after that. getResourceId and getResourceIdAt read one entry from that copy. A
 * static helper reads one id from styled attributes, and two notify methods pass element events to
 * an optional listener.
 */
package app.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import app.res.ResourceIds2;

public class ResourceIdCache {
    /**
     * Starts empty and grows one entry per distinct array id requested; entries are never removed.
     */
    private SparseArray<int[]> resourceCache;
    private Context context;
    private int index;
    private Listener listener;
    private static volatile ResourceIdCache instance;

    public static class Placeholder {
    }

    public interface Element {
    }

    public interface Listener {
        void onAdded(Element element);
        void onRemoved(Element element);
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance.
     * Storing the application context avoids keeping an activity alive. After the first call, the
     * context argument is ignored.
     */
    public static ResourceIdCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ResourceIdCache.class) {
                if (instance == null) {
                    instance = new ResourceIdCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ResourceIdCache(Context context) {
        this.resourceCache = new SparseArray<>();
        this.context = context;
    }

    /**
     * Resolves the styled attribute through the explicit attrs, then defStyleAttr, then
     * defStyleRes, and returns 0 when none sets it. The TypedArray is recycled before returning.
     */
    public static int getStyledResourceId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds2.styledAttrs, defStyleAttr, defStyleRes);
        int resourceId = typedArray.getResourceId(ResourceIds2.styledAttrsResource, 0);
        typedArray.recycle();
        return resourceId;
    }

    // Returns the resource ids of a typed array, loading them on first use.
    private int[] getResourceIds(int resId) {
        if (this.resourceCache == null) {
            return null;
        }
        int[] ids = this.resourceCache.get(resId);

        // A stored null, from a null context, also reads back as null, so loading is retried on
        // every later call.
        if (ids == null) {
            ids = loadResourceIds(this.context, resId);
            this.resourceCache.put(resId, ids);
        }
        return ids;
    }

    private int[] loadResourceIds(Context context, int resId) {
        if (context == null) {
            return null;
        }

        TypedArray typedArray = context.getResources().obtainTypedArray(resId);
        int[] ids = new int[typedArray.length()];

        for (int i = 0; i < ids.length; ++i) {
            // Entries that are not resource references come back as 0.
            ids[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
        return ids;
    }

    public int getResourceId(int arrayId) {
        return getResourceIdAt(arrayId, this.index);
    }

    /**
     * The position must lie within the loaded array, or an ArrayIndexOutOfBoundsException is
     * thrown. The method returns 0 only when no array could be loaded.
     */
    public int getResourceIdAt(int arrayId, int position) {
        int[] ids = getResourceIds(arrayId);

        if (ids == null) {
            return 0;
        }
        return ids[position];
    }

    public void notifyRemoved(Element element) {
        // Reading the field once means the null check and the call act on the same listener.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onRemoved(element);
        }

    }

    public void notifyAdded(Element element) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onAdded(element);
        }
    }
}
