package outcome;

/**
 * The outcome of one network time query: TimeSuccess with the server's time, or TimeFailure.
 */
public abstract class TimeResult {
}
