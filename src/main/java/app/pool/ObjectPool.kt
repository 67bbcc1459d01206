package app.pool

import app.items.PoolItem

/**
 * Fixed-capacity LIFO stack: slots below size hold pooled items and slots at or above size are
 * null.
 */
class ObjectPool<T>(maxSize: Int) : Pool<T> {

    @JvmField
    val items: Array<Any?>

    @JvmField
    var size = 0

    /**
     * @param maxSize The maximum number of items the pool can hold.
     */
    init {
        require(maxSize > 0) { "The max pool size must be > 0" } // khi khởi tạo pool thì cần size lớn hơn 0
        items = arrayOfNulls(maxSize)
    }

    constructor() : this(256) {
    }

    override fun acquire(): T? {
        if (size > 0) { // nếu size lớn hơn 0
            --size // theo dõi trên chính biến size của class
            val item = items[size] // lấy phần tử ở đỉnh pool
            // Clears the slot so the pool keeps no reference to an item it has handed out.
            items[size] = null // khi lấy được instance rồi thì làm sạch vị trí đó
            return item as T
        }
        return null // pool rỗng thì trả về null
    }

    /**
     * Unlike release, this skips the duplicate check and drops the instance silently when the pool
     * is full.
     */
    fun recycle(instance: T) {
        if (size < items.size) {
            items[size] = instance
            ++size
        }
    }

    /**
     * Returns true if the instance was added to the pool. If the pool already contains the max size
     * items then the instance is not added.
     *
     * Throws IllegalStateException if the instance is already in the pool.
     */
    override fun release(instance: T): Boolean {
        var contains = false
        // Identity scan over the filled slots, so each release costs O(size).
        for (i in 0 until size) {
            if (items[i] === instance) {
                contains = true
                break
            }
        }
        check(contains.not()) { "Already in the pool!" } // check xem đối tượng cần đưa vào pool
                                                         // đã có chưa nếu ok rồi thì thêm
        if (size < items.size) {
            items[size] = instance
            ++size

            return true
        }
        return false
    }
}
