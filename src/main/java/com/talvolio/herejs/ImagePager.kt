/*
 * Feeds a ViewPager one image page per drawable id. Each page's root view also serves as the
 * pager's item key: instantiateItem adds and returns it, isViewFromObject matches it, and
 * destroyItem casts it back and removes it.
 */
package com.talvolio.herejs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

class ImagePager(private val context: Context, private val images: ArrayList<Int>) :
    PagerAdapter() {
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * The layout is inflated without attaching to the container, so the page is added only once,
     * explicitly, at child index 0.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout = inflater?.inflate(R.layout.sliding_image_layout, container, false)
        imageLayout?.findViewById<ImageView>(R.id.image)?.setImageResource(images[position])
        container.addView(imageLayout, 0)

        return imageLayout!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
