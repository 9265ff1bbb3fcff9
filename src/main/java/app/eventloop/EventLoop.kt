/*
 * Keeps a use count and a growable circular task queue for an event loop, and runs queued tasks
 * one at a time. enqueue appends at the tail and doubles the array when the tail meets the head,
 * and processUnconfinedEvent takes the task at the head and runs it. The count packs unconfined
 * uses into the bits from 2^32 up and other uses into the low bits. decrementUseCount calls the
 * subclass's shutdown once the count drops to zero or below, provided a non-unconfined use has set
 * closing.
 */
package app.eventloop

import app.queue.ArrayQueue

abstract class EventLoop : EventLoopBase() {

    var count: Long = 0
    var closing: Boolean = false
    var queue: ArrayQueue? = null

    abstract fun shutdown()

    /**
     * Index arithmetic masks with size - 1, so indices wrap correctly only while the array length
     * is a power of two, and doubling keeps it one. With length 8 and tail 7, the new tail is 8
     * and 7 = 0.
     */
    fun enqueue(task: Task) {
        var q = queue
        if (q == null) {
            q = ArrayQueue()
            queue = q
        }
        @Suppress("UNCHECKED_CAST")
        val elements = q.elements as Array<Any?>
        val tail = q.tail
        elements[tail] = task
        val newTail = (elements.size - 1) and (tail + 1)
        q.tail = newTail
        val head = q.head
        // Queue is full: double the capacity and move the elements to the front
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // With length 8 and head 3, slots 3..7 move to 0..4 and slots 0..2 move to 5..7,
            // leaving head 0 and tail 8 in a length-16 array.
            elements.copyInto(newElements, startIndex = head)
            @Suppress("UNCHECKED_CAST")
            val current = q.elements as Array<Any?>
            val currentHead = q.head
            current.copyInto(newElements, destinationOffset = current.size - currentHead, endIndex = currentHead)
            q.elements = newElements
            q.head = 0
            q.tail = size
        }
    }

    abstract fun getThread(): Thread

    fun incrementUseCount(unconfined: Boolean) {
        // An unconfined use adds 2^32, and any other use adds 1 and sets closing.
        count += if (unconfined) 0x100000000L else 1L
        if (!unconfined) closing = true
    }

    fun decrementUseCount() {
        // Only the unconfined part is removed here, so while one other use is still counted (low
        // bits 1) the count stays positive and shutdown does not run.
        count -= 0x100000000L
        if (count <= 0L && closing) {
            shutdown()
        }
    }

    fun processUnconfinedEvent(): Boolean {
        val q = queue ?: return false
        val head = q.head
        var first: Any? = null
        if (head != q.tail) {
            @Suppress("UNCHECKED_CAST")
            val elements = q.elements as Array<Any?>
            first = elements[head]
            elements[head] = null
            q.head = (head + 1) and (elements.size - 1)
        }
        // Returns false for a null queue, an empty queue or a null slot at the head.
        val task = first as Task? ?: return false
        task.run()
        return true
    }

    companion object {

        @JvmStatic
        fun dispatchDelayed(timeMillis: Long, task: DelayedTask) {
            DelayedTaskExecutor.schedule(timeMillis, task)
        }
    }
}
