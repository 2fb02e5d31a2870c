package anim

import androidx.dynamicanimation.animation.SpringAnimation

/** Holds the spring animation of a view once it has been created. */
class SpringMotion {
    var springAnimation: SpringAnimation? = null
}
