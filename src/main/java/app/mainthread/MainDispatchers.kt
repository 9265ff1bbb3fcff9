/*
 * When the companion object is first loaded, it tries to wrap a main-looper Handler obtained
 * through Handler.createAsync. The wrapper is built and then discarded, and runCatching swallows
 * any failure, such as a missing method.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainDispatchers {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            runCatching {
                HandlerWrapper(createAsyncHandler(Looper.getMainLooper()))
            }.getOrNull()
        }

        // Handler.createAsync is looked up reflectively
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler =
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
    }
}
