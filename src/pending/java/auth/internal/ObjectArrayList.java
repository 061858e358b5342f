/*
 * Keeps list elements in an Object array whose length can exceed size, growing it on insert,
 * guarding each mutator with ensureMutable from GuardedList and bumping modCount on each change.
 */
package auth.internal;

import text.Concat;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends GuardedList implements RandomAccess {

    /**
     * Shared empty instance whose mutable flag is cleared in the static block.
     */
    public static final ObjectArrayList EMPTY;

    static {
        EMPTY = new ObjectArrayList(new Object[0], 0);
        EMPTY.mutable = false;
    }

    public Object[] array;
    /**
     * Only slots below size are list elements; slots from size up to array.length are spare
     * capacity.
     */
    public int size;

    public ObjectArrayList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int i, Object obj) {
        Object[] objects;
        ensureMutable();
        if(i >= 0) {
            int length = this.size;
            if(i <= length) {
                Object[] toCopyFrom = this.array;
                if(length < toCopyFrom.length) {
                    System.arraycopy(toCopyFrom, i, toCopyFrom, i + 1, length - i);
                }
                else {
                    objects = new Object[Capacity.grow(length, 3, 2, 1)];
                    System.arraycopy(toCopyFrom, 0, objects, 0, i);
                    System.arraycopy(this.array, i, objects, i + 1, this.size - i);
                    this.array = objects;
                }
                this.array[i] = obj;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    public final String outOfBoundsMessage(int index) {
        return Concat.of("Index:", index, ", Size:", this.size);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final ResizableList withCapacity(int newCapacity) {
        // Returns a new list over a copy of length newCapacity, leaving this one untouched; a
        // capacity below size would drop elements, so it throws.
        if(newCapacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new ObjectArrayList(Arrays.copyOf(this.array, newCapacity), this.size);
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] oarray = this.array;
        Object object = oarray[i];
        if(i < this.size - 1) {
            System.arraycopy(oarray, i + 1, oarray, i, this.size - i - 1);
        }
        --this.size;
        ++this.modCount;
        return object;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] oarray = this.array;
        Object object = oarray[i];
        oarray[i] = obj;
        ++this.modCount;
        return object;
    }

    /**
     * Valid indexes run 0 to size-1, unlike add(int, Object), which also accepts size.
     */
    public final void checkIndex(int i) {
        if(i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public final boolean add(Object e) {
        ensureMutable();
        int length = this.size;
        Object[] objects = this.array;
        // A full array grows to length*3/2+1, so length 0 becomes 1 and length 4 becomes 7; the +1
        // lets an empty array grow at all.
        if(length == objects.length) {
            this.array = Arrays.copyOf(objects, length*3 / 2 + 1);
        }
        this.array[this.size++] = e;
        ++this.modCount;
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
