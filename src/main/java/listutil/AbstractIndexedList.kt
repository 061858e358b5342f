/*
 * Adapts AbstractList so subclasses supply count() and removeItem(), which back size and
 * removeAt().
 */
package listutil

abstract class AbstractIndexedList<E> : java.util.AbstractList<E>() {
    final override val size: Int
        get() = count()

    abstract fun count(): Int

    abstract fun removeItem(index: Int): E

    /**
     * Final, so subclasses change removal only through removeItem().
     */
    final override fun removeAt(from: Int): E {
        val item = removeItem(from)
        return item;
    }


}
