/*
 * Holds the settings for opening a database, keeping most values as passed and fixing the rest:
 * multi-instance use is off and the converter and auto-migration lists are empty. isRangeAllowed
 * uses the two flags to decide whether a move between two versions is allowed.
 */
package app.runtime;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** Normalized connection configuration and migration range policy. */
@SuppressLint("LambdaLast")
public final class ConnectionConfig {
  public final j1.d_2.c_2 callback;
  public final Context context;
  public final List<Object> typeConverters;
  public final List<h1.a_2> autoMigrationSpecs;
  public final String name;
  public final v_2.c_2 factory;
  public final List<v_2.b_2> migrations;
  public final boolean allowMainThread;
  public final int journalMode;
  public final Executor queryExecutor;
  public final Executor transactionExecutor;
  public final boolean multiInstanceEnabled;
  public final boolean allowMigrationFallback;
  public final boolean allowDowngrade;

  public ConnectionConfig(
      Context context,
      String name,
      j1.d_2.c_2 callback,
      v_2.c_2 factory,
      ArrayList migrations,
      boolean allowMainThread,
      int journalMode,
      Executor queryExecutor,
      Executor transactionExecutor,
      boolean allowMigrationFallback,
      boolean allowDowngrade) {
    this.callback = callback;
    this.context = context;
    this.name = name;
    this.factory = factory;
    // The caller's list is stored itself, so later changes the caller makes to it show through
    // this field.
    this.migrations = migrations;
    this.allowMainThread = allowMainThread;
    this.journalMode = journalMode;
    this.queryExecutor = queryExecutor;
    this.transactionExecutor = transactionExecutor;
    this.multiInstanceEnabled = false;
    this.allowMigrationFallback = allowMigrationFallback;
    this.allowDowngrade = allowDowngrade;
    // Collections.emptyList is immutable, so adding through either of these fields throws
    // UnsupportedOperationException.
    this.typeConverters = Collections.emptyList();
    this.autoMigrationSpecs = Collections.emptyList();
  }

  public boolean isRangeAllowed(int oldVersion, int newVersion) {
    // A downgrade with allowDowngrade set always yields false. For example, 3 to 2 with
    // allowDowngrade true gives false, while 3 to 2 with it false, or 1 to 2, returns
    // allowMigrationFallback.
    if (oldVersion > newVersion && allowDowngrade) {
      return false;
    }
    return allowMigrationFallback;
  }
}
