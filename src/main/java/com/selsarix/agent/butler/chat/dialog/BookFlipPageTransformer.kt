/*
 * Lays out each ViewPager2 page as a book leaf: a counter translation cancels the page's scroll
 * offset so pages stack in place, and the page turns about its left edge. transformPage sends
 * pages in (0, 1] straight to setTranslation and every other position through flipPage. flipPage
 * sets visibility, translation, pivot and then rotation in that order, so the rotation from
 * setRotation replaces the rotationY that setTranslation wrote. Pages must sit in the RecyclerView
 * that ViewPager2 holds, or setRotation throws.
 */
package com.selsarix.agent.butler.chat.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selsarix.agent.butler.R

class BookFlipPageTransformer(private val pageWidth: Float, private val nextIntFunc: () -> Int) : ViewPager2.PageTransformer {

    companion object {
        private const val LEFT = -1
        private const val CENTER = 0
        private const val RIGHT = 1
    }

    var scaleAmountPercent = 5f

    override fun transformPage(page: View, position: Float) {
        // nextIntFunc is called on every transform call, and its value only picks a branch in
        // setTranslation.
        var offSetPlus = nextIntFunc()
        var offSetNormal = getIndex(page)
        // Equals 1 minus the distance from the centre: 1 at position 0, 0.75 at -0.25, and
        // negative beyond one page away.
        val absolutePositionPage = (1 - Math.abs(position.toDouble())).toFloat()
        if (position > 0f && position <= 1f) {
            page.visibility = View.VISIBLE
            page.rotation = 0f

            setTranslation(page, position, offSetPlus, offSetNormal)

            // Keeps the page on the right below the pages in [-1, 0], which setTranslation raises
            // to 1.
            page.translationZ = LEFT.toFloat()
        } else {
            page.visibility = View.VISIBLE
            flipPage(page, position, absolutePositionPage, offSetPlus, offSetNormal)
        }
    }

    // Flip page.
    private fun flipPage(
        page: View,
        position: Float,
        absolutePositionPage: Float,
        offSetPlus: Int,
        offSetNormal: Int
    ) {
        page.cameraDistance = -30000f

        setVisibility(page, position)
        setTranslation(page, position, offSetPlus, offSetNormal)
        // The pivot sits at the left edge, halfway down, so the page turns about that edge.
        setPivot(page, 0f, page.height * 0.5f)
        setRotation(page, position, absolutePositionPage)
    }

    private fun getIndex(v: View): Int {
        // Reads the position stored under tag_item_postion, and gives -1 when the tag is missing
        // or is not an Int.
        var pos = v.getTag(R.id.tag_item_postion)
        return (pos as? Int) ?: -1
    }

    /**
     * ViewPager2 hosts its pages in an inner RecyclerView, so the pager is the page's grandparent;
     * any other layout throws IllegalStateException.
     */
    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent
        if (parent !is RecyclerView || parentParent !is ViewPager2) {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }
        return parentParent
    }

    private fun setRotation(page: View, position: Float, absolutePositionPage: Float) {
        val viewPager = requireViewPager(page)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            when {
                // Example: position -0.25 gives absolutePositionPage 0.75 and rotationY 315, which
                // looks the same as -45; position 1.5 gives -0.5 and rotationY -90.
                position > 0 -> page.rotationY = -180 * (absolutePositionPage + 1)
                else -> page.rotationY = 180 * (absolutePositionPage + 1)
            }
        } else if (viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            when {
                position > 0 -> page.rotationX = 180 * (absolutePositionPage + 1)
                else -> page.rotationX = -180 * (absolutePositionPage + 1)
            }
        }
    }

    private fun setPivot(page: View, x: Float, y: Float) {
        page.pivotX = x
        page.pivotY = y
    }

    private fun setTranslation(page: View, position: Float, offSetPlus: Int, offSetNormal: Int) {
        when {
            // Page is off screen to the left
            position < LEFT -> {
                // Pages past the left edge are pushed a further two page widths to the left.
                page.translationX = -pageWidth - pageWidth
                page.rotationY = 0f
                page.translationZ = 1.0f
            }
            // Page between the left and the center
            position <= CENTER -> {
                if (offSetPlus == offSetNormal) {
                    // Counters the pager's own shift: with pageWidth 1000 and position -0.5 this
                    // gives 500, holding the page in place.
                    page.translationX = pageWidth - pageWidth * (1 + position)
                    page.rotationY = 180f * position
                } else {
                    page.translationX = -pageWidth * position
                    page.rotationY = 180f * position
                }
                page.translationZ = 1.0f
            }
            // Page between the center and the right
            position <= RIGHT -> {
                if (offSetPlus == offSetNormal) {
                    page.translationX = pageWidth - pageWidth * (1 + position)
                    page.rotationY = 0f
                } else {
                    page.translationX = -pageWidth * position
                    page.rotationY = 0f
                }
                page.translationZ = -1.0f
            }
            // Page is off screen to the right
            else -> {
                // Pages past the right edge get no counter shift.
                page.translationX = pageWidth - pageWidth
                page.rotationY = 0f
                page.translationZ = 1.0f
            }
        }
    }

    private fun setVisibility(page: View, position: Float) {
        (position < LEFT || position > RIGHT).let {
            page.visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
        // This second check sets the final visibility, so only pages strictly within half a page
        // of the centre stay visible.
        if (position < 0.5 && position > -.5) {
            page.visibility = View.VISIBLE
        } else {
            page.visibility = View.INVISIBLE
        }
    }

}
