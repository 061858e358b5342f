package app.range

/**
 * Both ends are inclusive and the step is always 1.
 */
public class IntRange
/**
 * Creates a range from the specified [start] and [end] values.
 */
public constructor(start: Int, end: Int) :
    IntProgression(start, end, 1)
{
    public val start: Int
        get() = first

    public override fun isEmpty(): Boolean = first > last

    public val endInclusive: Int get() = last

    public fun contains(value: Int): Boolean = first <= value && value <= last

    // All empty ranges are equal whatever their bounds, so hashCode returns -1 for each of them.
    public override fun equals(other: Any?): Boolean =
        other is IntRange && ((isEmpty() && other.isEmpty()) ||
                (first == other.first && last == other.last))

    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)


	public override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
