/*
 * Immutable carrier of the Date the time query reported; both the class and the field are final.
 */
package timesync;

import java.util.Date;

import outcome.TimeResult;

/**
 * The network time server answered; date is its time when the answer arrived.
 */
public final class TimeSuccess extends TimeResult {
    public final Date date;

    public TimeSuccess(Date date) {
        this.date = date;
    }
}
