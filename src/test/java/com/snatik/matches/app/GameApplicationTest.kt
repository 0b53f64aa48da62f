/*
 * Checks that GameApplication.get returns the Robolectric application, and that the top-level
 * prefs and eventBus are the same objects as GameApplication.prefs and the EventBus instance.
 */
package com.snatik.matches.app

import com.snatik.matches.events.EventBus
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameApplicationTest {

    @Test
    fun startBuildsPrefsAndTakesTheEventBus() {
        assertSame(RuntimeEnvironment.getApplication(), GameApplication.get())
        assertSame(GameApplication.prefs, prefs)
        assertSame(EventBus.getInstance(), eventBus)
    }
}
