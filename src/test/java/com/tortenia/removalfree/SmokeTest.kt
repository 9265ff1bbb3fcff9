package com.tortenia.removalfree

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        assert(RuntimeEnvironment.getApplication().getString(R.string.app_name) == "Removal")
    }
}
