package directive

/**
 * A list whose adds and removes are also written down, in order, as [collectionOperation], so
 * that a view built from it can replay the changes instead of rebuilding.
 */
class DirectiveCollection<T> : ArrayList<T>() {
    val collectionOperation = mutableListOf<ChildOperation>()
    private var seq = 0

    override fun add(element: T): Boolean {
        collectionOperation.add(ChildOperation(ChildOperation.TYPE_ADD, size, 1, ++seq))
        return super.add(element)
    }

    override fun add(index: Int, element: T) {
        collectionOperation.add(ChildOperation(ChildOperation.TYPE_ADD, index, 1, ++seq))
        super.add(index, element)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        if (elements.isNotEmpty()) {
            collectionOperation.add(ChildOperation(ChildOperation.TYPE_ADD, size, elements.size, ++seq))
        }
        return super.addAll(elements)
    }

    override fun removeAt(index: Int): T {
        collectionOperation.add(ChildOperation(ChildOperation.TYPE_REMOVE, index, 1, ++seq))
        return super.removeAt(index)
    }

    override fun clear() {
        if (isNotEmpty()) {
            collectionOperation.add(ChildOperation(ChildOperation.TYPE_REMOVE, 0, size, ++seq))
        }
        super.clear()
    }
}
