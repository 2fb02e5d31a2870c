/*
 * Forwards insert, update and query calls to its RunnerProvider, and keeps a static registry of
 * BundleConverter objects by class that RunnerProvider reads when turning models into Bundles.
 */
package unnamed

import android.content.Context
import android.os.Bundle

class DatabaseBridge {
    val runner = RunnerProvider()

    fun insert(
        context: Context,
        any: Any,
        data: List<Any>?,
        callback: ((Bundle) -> Unit)?
    ) {
        runner.insert(context, any, data, callback)
    }

    fun update(context: Context, any: Any, data: List<Any>?, callback: ((Bundle) -> Unit)?) {
        runner.update(context, any, data, callback)
    }

    fun query(context: Context, any: Any?, callback: ((Bundle) -> Unit)?) {
        runner.query(context, any, callback)
    }

    companion object {
        /**
         * Keyed by exact Class; register replaces any earlier entry for the same class.
         */
        private val handlers: MutableMap<Class<*>, BundleConverter<*>> = mutableMapOf()

        fun register(clazz: Class<*>, handler: BundleConverter<*>) {
            handlers[clazz] = handler
        }

        fun clear() {
            handlers.clear()
        }

        @Suppress("UNCHECKED_CAST")
        fun getHandler(clazz: Class<*>): BundleConverter<Any> {
            // An unregistered class gets a new AppConfig instead.
            return handlers[clazz] as BundleConverter<Any>? ?: AppConfig()
        }
    }
}
