/*
 * Declares conversion of a single value or a list into an Android Bundle.
 */
package unnamed

import android.os.Bundle

interface BundleConverter<T> {
    fun toBundle(value: T?): Bundle
    fun toBundle(serializable: List<*>?): Bundle
    fun toBundleList(serializable: List<*>?): Bundle
}
