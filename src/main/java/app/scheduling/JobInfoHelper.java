package app.scheduling;

import android.app.job.JobInfo;

/** Marks a job as important while the app is in the foreground. */
public final class JobInfoHelper {

  public static void markImportantWhileForeground(JobInfo.Builder builder) {
    // Changes the caller's builder in place; call build() afterwards.
    builder.setImportantWhileForeground(true);
  }
}
