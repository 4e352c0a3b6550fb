/*
 * Checks that starting MainActivity runs under the custom GameApp application and that startup
 * hands the AF_DEV_KEY string resource to the AppsFlyer SDK.
 */
package com.talvolio.herejs

import com.appsflyer.AppsFlyerProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameAppTest {
    @Test
    fun startInitialisesAppsFlyerWithTheDevKey() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(activity.application is GameApp)
        // AppsFlyerProperties.getInstance() is global, so this reads back whatever key app startup
        // stored there.
        assertEquals(
            activity.getString(R.string.AF_DEV_KEY),
            AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY)
        )
    }
}
