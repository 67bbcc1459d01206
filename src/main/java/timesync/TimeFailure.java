package timesync;

import outcome.TimeResult;

/**
 * The network time server could not be asked or did not answer in time.
 */
public final class TimeFailure extends TimeResult {
}
