// Stand-in for BlurView's BlurTarget (eightbitlab), which no registry here serves: the frame whose
// content a BlurView would blur; it draws its children.
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
