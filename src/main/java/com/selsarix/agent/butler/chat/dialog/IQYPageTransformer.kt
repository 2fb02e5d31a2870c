/*
 * Turns a page change into a one-direction slide. It records the selected page, and once scrolling
 * settles or stops it also records the previous one. transformPage compares the two to tell a
 * forward change from a backward one. During a forward change the page leaving to the left is
 * hidden and the page from the right moves at a quarter of the scroll speed, and a backward change
 * mirrors this.
 */
package com.selsarix.agent.butler.chat.dialog

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IQYPageTransformer(private val viewPager: ViewPager2) : ViewPager2.PageTransformer {

    /**
     * Creating the transformer registers a callback on this pager, so both fields start at the
     * current item and then follow it.
     */
    private var lastPosition = viewPager.currentItem
    private var position = lastPosition

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // lastPosition catches up with position only on these states, and while the two
                // differ transformPage treats the change as forward or backward.
                if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_SETTLING) {
                    lastPosition = position
                }
            }

            override fun onPageSelected(positionNew: Int) {
                super.onPageSelected(positionNew)
                position = positionNew
            }
        })
    }

    override fun transformPage(page: View, pagePosition: Float) {
        // Visibility and alpha are restored, but translationX keeps whatever value it last had.
        if (lastPosition == position) {
            page.visibility = View.VISIBLE
            page.alpha = 1f
        } else if (lastPosition < position) {
            if (pagePosition >= -1.0f && pagePosition < 0.0f) { //[-1,0)
                page.alpha = 0f
                page.visibility = View.GONE
                page.translationX = 0f
            }
            if (pagePosition >= 0.0f && pagePosition < 1.0f) { //[0,1)
                page.alpha = 1.0f
                page.visibility = View.VISIBLE
                // Adds back three quarters of the pager's shift: width 1000 at position 0.4 gives
                // -300, so the page sits 100 px from the left instead of 400.
                page.translationX = -page.width * pagePosition / 4 * 3
            }
            if (pagePosition == 1.0f) { //=1
                page.alpha = 0f
                page.visibility = View.GONE
            }
        } else {
            if (pagePosition > -1.0f && pagePosition <= 0.0f) { //(-1,0]
                page.alpha = 1.0f
                page.visibility = View.VISIBLE
                page.translationX = -page.width * pagePosition / 4 * 3
            }
            if (pagePosition > 0.0f && pagePosition <= 1.0f) { //(0,1]
                page.alpha = 0f
                page.visibility = View.GONE
                page.translationX = 0f
            }
            if (pagePosition == -1.0f) { //=-1
                page.alpha = 0f
                page.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "IQYPageTransformer"
    }
}
