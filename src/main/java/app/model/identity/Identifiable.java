package app.model.identity;

import com.google.android.gms.tasks.Task;

/**
 * Type whose identifier is delivered wrapped in an AuthResult.
 */
public interface Identifiable {
    Task<String> getId();
}
