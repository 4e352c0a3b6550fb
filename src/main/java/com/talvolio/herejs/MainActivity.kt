/*
 * Declares top-level string constants visible across the project, and an activity that shows a
 * three-slide image pager. Every creation of the activity, including recreation after a
 * configuration change, registers the daily notification alarm again.
 */
package com.talvolio.herejs

import android.app.Activity
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.talvolio.herejs.push.schedulePushNotification

const val TARGET = "https://redirect.example/campaign"
const val FACEBOOK_DATA_KEY = "FACEBOOK_DATA_KEY"
const val APPSFLYER_DATA_KEY = "APPSFLYER_DATA_KEY"
const val EVENT_NAME_ANALYTIC_KEY = "open_app"
const val FACEBOOK_SUBS_ANALYTIC_KEY = "facebook_subs"
const val FINAL_URL_ANALYTIC_KEY = "final_url"
const val APPSFLYER_SUBS_ANALYTIC_KEY = "appsflyer_subs"
const val FIRST_OPEN_KEY = "FIRST_OPEN_KEY "
const val PREF = "pref"
const val URLKEY = "url"
const val FIRST_OPEN_ANALYTIC_KEY = "first_open"

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<ViewPager>(R.id.pager)?.adapter =
            ImagePager(this, arrayListOf(R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3))

        // Scheduling again with the same broadcast PendingIntent replaces the earlier alarm rather
        // than adding another, so repeated creation still leaves one daily alarm.
        schedulePushNotification(this)
    }
}
