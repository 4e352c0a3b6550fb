/*
 * Launches MainActivity through its whole lifecycle under Robolectric, then prints the app label,
 * application class and slider state instead of asserting them.
 */
package com.talvolio.herejs

import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app in Robolectric as Android's launcher would, and prints what the screen shows: `mvn -q test -Dtest=AppStart`. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The !! turns a layout without this pager into an immediate NullPointerException.
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        println("${activity.applicationInfo.loadLabel(activity.packageManager)} started (${activity.application.javaClass.simpleName})")
        // currentItem is zero-based, so item 0 prints as page 1.
        println("slider: ${pager.adapter!!.count} pages, showing page ${pager.currentItem + 1}")
    }
}
