/*
 * Starts the messaging service with a data message and checks that exactly one job tagged with
 * MyWorker's class name ends SUCCEEDED. WorkManager runs on its own threads, so the test polls:
 * each round it idles the main looper, reads the tagged jobs' states and stops once they are a
 * single SUCCEEDED.
 */
package com.tortenia.removalfree.Notification

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun dataMessageRunsMyWorkerToSuccess() {
        val context = RuntimeEnvironment.getApplication()
        // What the platform does at process start (Robolectric creates no content provider itself).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.tortenia.removalfree.androidx-startup")
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .setClass(context, MyFirebaseMessagingService::class.java)
            .putExtra("from", "1234").putExtra("task", "refresh")
        // No flags and start id 1; the intent reaches onStartCommand.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        var states = emptyList<WorkInfo.State>()
        // At most 200 rounds with a 25 ms sleep each, about five seconds, after which the
        // assertion reports the last states seen.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            states = WorkManager.getInstance(context).getWorkInfosByTag(MyWorker::class.java.name).get().map { it.state }
            if (states == listOf(WorkInfo.State.SUCCEEDED)) break
            Thread.sleep(25)
        }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), states)
    }
}
