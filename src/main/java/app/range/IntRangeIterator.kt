/*
 * Steps from start toward last by step and stops after yielding last.
 */
package app.range

import java.util.NoSuchElementException

class IntRangeIterator(start: Int, val last: Int, val step: Int,) : IntIterator() {
    private var hasNext: Boolean = if (step > 0) start <= last else start >= last
    var next: Int = if (hasNext) start else last;

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // At last, the iterator clears hasNext instead of adding step, so the value never runs
        // past the Int range.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next = value + step
        }
        return value
    }
}
