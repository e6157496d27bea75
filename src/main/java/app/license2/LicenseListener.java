package app.license2;

import java.util.Date;

/**
 * Supplies the pair of dates used to evaluate the trial period.
 */
public interface LicenseListener {

    /**
     * @param listener Listener that should receive the date range as callback parameters.
     *                 Either date can be null.
     */
    void onStatusChanged(DateRangeListener listener);

    /**
     * Receives the trial start and end dates; either may be null.
     */
    interface DateRangeListener {
        void onRange(Date from, Date to);
    }
}
