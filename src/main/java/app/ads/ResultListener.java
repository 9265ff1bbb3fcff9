/*
 * Single-method callback contract that is handed one Result each time it fires.
 */
package app.ads;

import results.Result;

public interface ResultListener {
    void onResult(Result result);
}
