package app.io

/**
 * A piece of a buffer as [SegmentPool] keeps it: its bytes, the read ([pos]) and write ([limit])
 * positions, whether the bytes are shared with another segment or owned, and its neighbours.
 */
class Segment(
    @JvmField val data: ByteArray,
    @JvmField var pos: Int,
    @JvmField var limit: Int,
    @JvmField var shared: Boolean,
    @JvmField var owner: Boolean,
) {
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    constructor() : this(ByteArray(SIZE), 0, 0, shared = false, owner = true)

    companion object {
        const val SIZE = 8192
    }
}
