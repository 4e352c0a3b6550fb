/*
 * Initializes the AppsFlyer SDK once per process, before any activity starts, using a developer
 * key read from string resources. The conversion listener's callbacks are all empty, so
 * attribution and install-conversion results arrive but are discarded.
 */
package com.talvolio.herejs

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class GameApp : Application() {
    override fun onCreate() {
        super.onCreate()

        val conversionDataListener = object : AppsFlyerConversionListener {
            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

            override fun onAttributionFailure(error: String?) {}

            override fun onInstallConversionDataLoaded(data: MutableMap<String, String>?) {}

            override fun onInstallConversionFailure(error: String?) {}

        }

        AppsFlyerLib.getInstance()
            .init(getString(R.string.AF_DEV_KEY), conversionDataListener, applicationContext)
    }
}
