/*
 * Answers a license status query with a date range of (install date, current server date) read
 * from a Firebase Realtime Database. onStatusChanged signs in, and a successful login leads to
 * queryDates, which goes online and fetches the server time offset and this device's install-time
 * node together. fetchSignedInDates then goes offline, derives the server time, writes an install
 * time if none exists yet, and reportDates passes both dates to the listener. The connection is
 * kept offline except during these fetches and the write. A login or fetch failure reports (null,
 * null).
 */
package installdate;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.jw.base.utils.log.Logger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;

import backend.DatabaseBackend;

import remotedb.DataSnapshotWrapper;
import remotedb.DatabasePaths;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;

import app.analytics.Analytics;

import events.EventName;
import events.EventType;

import app.license2.LicenseListener;

public class InstallDateProvider extends DatabaseBackend implements LicenseListener {

    private static final String TAG = "c";

    public InstallDateProvider(Context context) {
        super(context);
        // Starts offline so the connection is opened only around the queries.
        goOffline();
    }

    @Override
    public void onStatusChanged(final DateRangeListener listener) {
        Logger.d(TAG,"queryInstallDate");
        Analytics.logItemEvent(EventType.obtain, EventName.licenseBackend_installTime_queriedFromFirebase);

        signIn().addOnCompleteListener(result -> onLoginForInstallDate(listener, result));
    }

    private void onLoginForInstallDate(final DateRangeListener listener, final Task<?> result) {
        if(result.isSuccessful()) {
            queryDates(listener);
        } else {
            Logger.e(TAG, "queryInstallDate: login failed", result.getException());
            // (null, null) is how the listener learns that the dates could not be obtained.
            listener.onRange(null, null);
        }
    }

    private void queryDates(final DateRangeListener listener) {
        Logger.d(TAG,"queryDatesOnSignedInUser");
        goOnline();

        final DataSnapshotWrapper s_offset = new DataSnapshotWrapper(DatabasePaths.serverTimeOffset(database)); // fetch server time offset
        final DataSnapshotWrapper s_install = new DataSnapshotWrapper(DatabasePaths.installTime(database, deviceId)); // fetch install time

        // whenAll completes once both fetches finish and fails if either fails, which sends
        // control to the error branch.
        Tasks.whenAll(s_offset.fetch(), s_install.fetch()).addOnCompleteListener(result -> fetchSignedInDates(s_offset, s_install, listener, result));
    }

    private void fetchSignedInDates(DataSnapshotWrapper s_offset, DataSnapshotWrapper s_install, DateRangeListener listener, Task<?> result) {
        // Goes offline before the result is checked, so the connection closes on success and on
        // failure; saveInstallTime reopens it if a write is needed.
        goOffline();
        if(result.isSuccessful()) {
            Double offset = s_offset.getValue(Double.class);
            long serverTime = toServerTime(offset);
            Long installTime = s_install.getValue(Long.class);
            // The write is not awaited, and the estimated server time stands in as the install
            // time, so the first range reported has the install date equal to the server date.
            if (installTime == null) { // already signed in but no installTime exists, this is the first time saving
                saveInstallTime();
                installTime = serverTime;
            }
            reportDates(serverTime, installTime, listener);
        } else {
            Logger.e(TAG,"queryDatesOnSignedInUser: fetching dates failed", result.getException());
            listener.onRange(null,null);
        }
    }

    private long toServerTime(Double offset) {
        if (offset == null) {
            Logger.e(TAG,"toServerTime: server time offset wasn't available, assuming: 0");
            offset = 0D;
        }
        // Server time is the local clock plus the offset, and longValue truncates toward zero. For
        // example, a local clock of 1,000,000 ms and an offset of -2500.7 give 997,500.
        return System.currentTimeMillis() + offset.longValue();
    }

    private void saveInstallTime() {
        goOnline();

        DatabaseReference newEntry = DatabasePaths.installTime(database, deviceId);

        if (Logger.i()) {
            Logger.i(TAG, "saveInstallTime: new entry will be created: " + newEntry.toString());
        }

        // ServerValue.TIMESTAMP makes the database store its own time at write. The callback runs
        // the base completion handling first and then closes the connection again.
        newEntry.setValue(ServerValue.TIMESTAMP, new DatabaseBackend.CompletionCallback() {
            @Override
            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                super.onComplete(databaseError, databaseReference);
                InstallDateProvider.this.goOffline();
            }
        });
    }

    private void reportDates(long serverTime, Long installTime, final DateRangeListener listener) {
        // installTime is never null here, because fetchSignedInDates replaces a missing value
        // before calling.
        final Date installDate = new Date(installTime);
        final Date serverDate = new Date(serverTime);

        if (Logger.i()) {
            Logger.i(TAG, "handleDates: serverTime: " + serverDate + ", installTime: " + installDate);
        }

        // The order is install date first, then server date.
        listener.onRange(installDate, serverDate);
    }

}
