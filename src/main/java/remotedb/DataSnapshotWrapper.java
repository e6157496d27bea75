/*
 * Wraps a one-time read of a Realtime Database reference in a Task and caches the snapshot for
 * later typed reads. getValue returns nothing useful until a fetch has succeeded. Each fetch
 * starts a new read, and whichever successful read completes last replaces the cached snapshot.
 */
package remotedb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads one value at a reference once and keeps the result.
 */
public class DataSnapshotWrapper {

    private final DatabaseReference reference;
    private DataSnapshot snapshot;

    public DataSnapshotWrapper(DatabaseReference reference) {
        this.reference = reference;
    }

    public Task<DataSnapshot> fetch() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot data) {
                // Stored before the task completes, so getValue already works inside the task's
                // success listeners.
                snapshot = data;
                source.setResult(data);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read fails the task and leaves any earlier snapshot in place.
                source.setException(new Exception(error.toString()));
            }
        });
        return source.getTask();
    }

    /**
     * Null before a successful fetch or when nothing is stored there.
     */
    public <T> T getValue(Class<T> type) {
        return snapshot == null ? null : snapshot.getValue(type);
    }
}
