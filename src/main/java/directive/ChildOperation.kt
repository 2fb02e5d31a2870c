package directive

/**
 * One change to a list of children: type 1 adds [count] children at [index], type 2 removes
 * them. [seq] orders the changes of a collection.
 */
data class ChildOperation(val type: Int, val index: Int, val count: Int, val seq: Int = 0) {
    val isAddOperation: Boolean
        get() = type == TYPE_ADD

    val isRemoveOperation: Boolean
        get() = type == TYPE_REMOVE

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_REMOVE = 2
    }
}
