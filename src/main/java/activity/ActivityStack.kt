package activity

import android.app.Activity

/**
 * The app's open activities, oldest first.
 */
object ActivityStack {

    private val activities = ArrayList<Activity>()

    @JvmStatic
    @Synchronized
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /** Takes [activity] off the stack and finishes it if it is not finishing yet. */
    @JvmStatic
    @Synchronized
    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
