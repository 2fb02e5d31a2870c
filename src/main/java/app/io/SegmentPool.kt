package app.io

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    // 标记桶正在被取用的 Segment
    private val EMPTY: Segment = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    /**
     * The maximum number of bytes to pool.
     * 在回收时进行判断，每个桶的容量越不能超过 MAX_SIZE
     * */
    val MAX_SIZE: Int = 64 * 1024 // 64 KiB.

    /**
     * 桶的数量：不大于 处理器数目*2-1 的最大的2的次幂
     * */
    val bucketCount: Int =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /**
     * 存放 Segment 的桶，
     * 本质上是个[Segment]类型的单向链表，单向绑定 [Segment.next]
     *
     * 一个桶中的数量有上限[MAX_SIZE]
     * */
    private val buckets: Array<AtomicReference<Segment?>> =
        Array(bucketCount) { AtomicReference<Segment?>() }

    // 当前线程的桶中已缓存的字节数
    val byteCount: Int
        get() = bucketForCurrentThread().get()?.limit ?: 0

    /**
     * 将一个Segment放回池
     * */
    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val bucket: AtomicReference<Segment?> = bucketForCurrentThread()
        // 旧的头部节点segment
        val oldSegment: Segment? = bucket.get()
        // EMPTY means a take() holds this bucket, so drop the segment rather than overwrite its
        // head.
        if (oldSegment === EMPTY) return // A take() is in progress.
        val oldLimit: Int = oldSegment?.limit ?: 0
        if (oldLimit >= MAX_SIZE) return // Pool is full.

        // 将新的segment的单项链表绑定设置为老的segment
        segment.next = oldSegment
        segment.pos = 0
        // The head's limit holds the bucket's byte total at 8192 per segment, so 57344 becomes
        // 65536 and later recycles are refused, capping a bucket at eight segments.
        segment.limit = oldLimit + 8192
        // 将新的segment设置为头节点
        while (!bucket.compareAndSet(oldSegment, segment)) if (bucket.get() !== oldSegment) {
            // 头部已被其他线程修改，放弃回收
            segment.next = null
            // Only a spurious CAS failure retries; if the head changed, the segment is unlinked
            // and dropped.
            break
        }
    }

    /**
     * 从当前线程的桶中取出一个Segment返回；
     * 桶为空或正在被取用时，直接新建一个[Segment]返回
     * */
    @JvmStatic
    fun take(): Segment {
        val bucket: AtomicReference<Segment?> = bucketForCurrentThread()
        // Swapping in EMPTY locks the bucket so concurrent take() and recycle() calls back off.
        val first: Segment? = bucket.getAndSet(EMPTY)
        return when (first) {
            // Another take() owns the bucket and will restore its head, so leave EMPTY alone.
            EMPTY -> {
                // A get is in progress. Allocate a new segment.
                Segment()
            }

            null -> {
                // Pool is empty. Don't zero-fill while holding a lock.
                bucket.set(null)
                Segment()
            }

            else -> {
                bucket.set(first.next)
                first.next = null
                // Clear the byte total stored in limit before handing the segment out.
                first.limit = 0
                first
            }
        }
    }

    /**
     * With 4 processors, 7 gives a bucketCount of 4 and a mask of 3, so thread id 10 uses bucket
     * 2.
     */
    private fun bucketForCurrentThread(): AtomicReference<Segment?> {
        val thread: Thread = Thread.currentThread()

        // Pick a bucket based on the thread's ID. This isn't a perfect spread (by ID alone) but it's fast
        // and cheap, and still much better than having all threads share the same bucket.
        /** [bucketCount] 是2的次幂，与 bucketCount - 1 按位与即进行取余*/
        return buckets[(thread.id and (bucketCount - 1L)).toInt()]
    }
}
