/*
 * Checks MainActivity's slider: the adapter holds three pages, the first page shows slide_1, and
 * jumping to the last page detaches the first page's view, so far pages are destroyed.
 */
package com.talvolio.herejs

import android.os.Looper
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun sliderShowsTheSlidesAndDestroysFarPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        assertEquals(3, pager.adapter!!.count)

        // Several pages are attached at once; the one laid out at left 0 is page one.
        val firstPage = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == 0 }
        val image = firstPage.findViewById<ImageView>(R.id.image)!!
        // createdFromResId reveals which resource the ImageView's drawable came from.
        assertEquals(R.drawable.slide_1, shadowOf(image.drawable).createdFromResId)

        pager.setCurrentItem(2, false)
        // Draining the main looper lets the pager finish repopulating, removing pages outside its
        // kept range.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(firstPage.parent)
    }
}
