package unnamed

import android.os.Bundle

/**
 * Converter for model classes that registered none: it names no table, so the runner answers
 * without executing anything.
 */
class AppConfig : BundleConverter<Any> {
    override fun toBundle(value: Any?): Bundle = Bundle()

    override fun toBundle(serializable: List<*>?): Bundle = Bundle()

    override fun toBundleList(serializable: List<*>?): Bundle = Bundle()
}
