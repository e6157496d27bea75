package app.model.identity;

import com.google.android.gms.tasks.Task;

/**
 * Type whose identifier is delivered wrapped in a Task.
 */
public interface Identifiable {
    Task<String> getId();
}
