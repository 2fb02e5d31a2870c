// Stand-in for BlurView (eightbitlab), which no registry here serves: a frame that draws its
// children and keeps the blur radius it is given; it blurs nothing.
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var target: BlurTarget? = null
    private var blurRadius = 0f

    fun setupWith(target: BlurTarget): BlurView {
        this.target = target
        return this
    }

    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        return this
    }
}
