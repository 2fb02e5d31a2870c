/*
 * Base for path replacers: default priority 5, watches every path, subclasses implement replace.
 */
package app.route.rewrite

abstract class PathReplacer {

    open val priority: Int
        get() = 5

    open fun watch(path: String?): Boolean {
        return true
    }

    abstract fun replace(path: String?): String?

}
