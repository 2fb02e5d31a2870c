/*
 * Converts caller data into a Bundle through the converter DatabaseBridge has registered for the
 * model's runtime class. It then hands that Bundle to a lazily created SqliteRunner, with a fresh
 * EventTrackDbHelper for each call.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class RunnerProvider {
    private val lazyRunner = lazy { SqliteRunner() }

    private val runner
        get() = lazyRunner.value

    fun insert(
        context: Context,
        any: Any,
        data: List<Any>?,
        callback: ((Bundle) -> Unit)?
    ) {
        // Null data returns without calling callback at all.
        val list = data ?: return
        runner.insert(
            EventTrackDbHelper(context),
            DatabaseBridge.getHandler(any::class.java).toBundle(list),
            callback
        )
    }

    fun update(
        context: Context,
        any: Any,
        data: List<Any>?,
        callback: ((Bundle) -> Unit)?
    ) {
        val list = data ?: return
        // Update converts with toBundleList, where insert uses toBundle.
        runner.update(
            EventTrackDbHelper(context),
            DatabaseBridge.getHandler(any::class.java).toBundleList(list),
            callback
        )
    }

    fun query(context: Context, any: Any?, callback: ((Bundle) -> Unit)?) {
        // Query converts the model itself rather than a list; a null model returns with no
        // callback.
        any ?: return
        runner.query(
            EventTrackDbHelper(context),
            DatabaseBridge.getHandler(any::class.java).toBundle(any),
            callback
        )
    }
}
