package network;

import api.ApiClient;
import core.AppSingleton;

import java.util.concurrent.TimeUnit;

/**
 * Tracks consecutive request failures and the earliest time the next network request may be sent.
 */
public final class RetryPolicy {

    public static final long ONE_DAY_MILLIS   = TimeUnit.HOURS.toMillis(24L);
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);

    /**
     * Number of consecutive failures.
     */
    public int failureCount;
    /**
     * Time after which the next network request is allowed.
     */
    public long nextRetryTimeMillis;

    public final ApiClient apiClient;

    /**
     * Creates the shared AppSingleton before ApiClient, because ApiClient is constructed from it.
     * The null checks are not synchronized, so two threads racing here can each create an
     * instance.
     */
    public RetryPolicy() {
        // Lazily create the shared singletons
        if (AppSingleton.instance == null) {
            AppSingleton.instance = new AppSingleton();
        }
        AppSingleton singleton = AppSingleton.instance;
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient(singleton);
        }
        apiClient = ApiClient.instance;
    }

    /**
     * Resets the failure count for 2xx, 401 and 404 status codes.
     * Otherwise counts the failure and sets the next allowed request time: 429 and
     * 5xx codes back off exponentially (at most thirty minutes), all other codes
     * wait one day.
     */
    public synchronized void scheduleRetry(int statusCode) {
        // 401 and 404 count as settled answers, not failures, so they clear the streak just like
        // 2xx.
        boolean isSuccessOrClientError = (statusCode >= 200 &&
                statusCode < 300) ||
                statusCode == 401 ||
                statusCode == 404;

        if (isSuccessOrClientError) {
            failureCount = 0;
        } else {
            failureCount += 1;
            // This is the default for codes that are neither retriable nor reset, such as 400 or
            // 403: wait one full day.
            long nextRetryIntervalMillis = ONE_DAY_MILLIS;
            synchronized (this) {
                boolean isRetriable = statusCode == 429 ||
                        (statusCode >= 500 &&
                                statusCode < 600);
                if (isRetriable) {
                    // The backoff is 2^failureCount milliseconds, plus up to 999 ms of random
                    // jitter. For example, after 5 failures it is 32 ms plus jitter, and the
                    // thirty-minute cap is reached only at about 21 failures.
                    double exponentialBackoffMillis = Math.pow(2.0d, failureCount);
                    exponentialBackoffMillis += (long) (1000 * Math.random());

                    nextRetryIntervalMillis = (long) Math.min(exponentialBackoffMillis,
                            THIRTY_MINUTES_MILLIS);
                }
            }
            // The interval is measured from the moment the status arrives, not from the previous
            // scheduled time.
            nextRetryTimeMillis = System.currentTimeMillis() + nextRetryIntervalMillis;
        }
    }

}
