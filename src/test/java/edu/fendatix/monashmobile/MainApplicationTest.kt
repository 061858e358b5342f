/*
 * Checks that Robolectric boots MainApplication and that its startup leaves Koin's global context
 * able to resolve a PackageManager.
 */
package edu.fendatix.monashmobile

import android.content.pm.PackageManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsWithKoinHoldingTheAppModules() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        // Koin's get throws when no module provides the type, so this call is itself the
        // assertion.
        GlobalContext.get().get<PackageManager>()
    }
}
