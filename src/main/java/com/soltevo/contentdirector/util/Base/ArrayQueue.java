package com.soltevo.contentdirector.util.Base;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ArrayQueue is somewhat similar to {@link java.util.ArrayList ArrayList}.
 * The main difference is that it is a deque, that is it can act as
 * list or queue, it allows very fast access to the start and end
 * of the queue, as well as to each of the elements.
 *
 * Provides very fast access (<B>O(1)</B>) to both ends of the array,
 * as well as to any other element, but adding and removing to elements
 * other then first and last requires moving elements ((<B>O(n)</B>) -
 * similarly to {@link java.util.ArrayList ArrayList}. When the array size grows,
 * it is reallocated and copied to the new location.
 * The capacity can be reduced to the current size via
 * {@link #trimToSize() trimToSize()}.
 *
 * @see java.util.List
 * @see java.util.LinkedList
 *
 *
 * added methods
 * <UL>
 *    <li>{@link #addFirst(Object)                    addFirst(o)}
 *    <li>{@link #addLast(Object)                     addLast(o)}
 *    <li>{@link #addArray(Object[],int,int)          addArray(a[],f,t)}
 *    <li>{@link #addArray(int,Object[],int,int)      addArray(i,a[],f,t)}
 *    <li>{@link #getFirst()                          getFirst()}
 *    <li>{@link #getLast()                           getLast()}
 *    <li>{@link #removeFirst()                       removeFirst()}
 *    <li>{@link #removeLast()                        removeLast()}
 *    <li>{@link #removeRange(int,int)                removeRange(f,t)}
 * </UL>
 *
 *<UL>
 *     <li>The ArrayQueue iterators are AbstractList iterators,
 *     they work only as long as modification count is the same.
 *     Same as ArrayList iterators, when the queue is used as a
 *     log/journal, with first and last element changing all the time,
 *     iterator can be used for a single scan only.
 *     <li>Serialization is implemented explicitly - it writes the
 *     elements in list order, so the order of elements will be kept.
 *</UL>
 *
 */
public class ArrayQueue
  extends AbstractList
  implements List, Cloneable, java.io.Serializable
{
    static final long serialVersionUID = 1006;

    /**
     * The array buffer into which the elements of the ArrayQueue are stored.
     * The capacity of the ArrayQueue is the length of this array buffer.
     * @serial
     */
    private transient Object elementData[];

    /**
     * The number of valid elements in this ArrayQueue.
     * @serial
     */
    private int size = 0;

    /**
     * Used to find first element of the list.
     */
    private transient int m_First = 0;

    /**
     * Constructs an empty list with the specified initial capacity.
     *
     * @param   initialCapacity   the initial capacity of the list.
     * @exception NegativeArraySizeException if the specified initial capacity
     *            is negative
     */
    public ArrayQueue(int initialCapacity)
    {
        super();
        this.elementData = new Object[initialCapacity];
    }


    /**
     * Constructs an empty list with an initial capacity of ten.
     */
    public ArrayQueue()
    {
        this(10);
    }


    /**
     * Constructs a list containing the elements of the specified
     * Collection, in the order they are returned by the Collection's
     * iterator. The ArrayQueue instance has a capacity of the size of the
     * specified collection plus 10%.
     *
     * @param   c the collection whose elements are to be placed into this list.
     * @throws NullPointerException if the specified collection is null.
     */
    public ArrayQueue(Collection c)
    {
        // The capacity is 110% of the source size, rounded down. Example: 25 elements gives 27.
        // Elements are stored from slot 0, so m_First stays 0. If the collection yields more
        // elements than its size() reported, the store will overrun the buffer.
        this(c.size() * 110 / 100);
        Iterator ci = c.iterator();
        while (ci.hasNext())
        {
            elementData[size++] = ci.next();
        }
    }


    /**
     * Trims the capacity of this <tt>ArrayQueue</tt> instance to be the
     * list's current size.  An application can use this operation to minimize
     * the storage of an <tt>ArrayQueue</tt> instance.
     */
    public void trimToSize()
    {
        // modCount is bumped even when the capacity does not change. Any iterator that is open
        // will then fail on its next access.
        modCount++;
        if (size < elementData.length)
        {
            resize(size);
        }
    }


    /**
     * Increases the capacity of this <tt>ArrayQueue</tt> instance, if
     * necessary, to ensure that it can hold at least the number of elements
     * specified by the minimum capacity argument.
     *
     * @param   minCapacity   the desired minimum capacity.
     */
    public void ensureCapacity(int minCapacity)
    {
        modCount++;
        int oldCapacity = elementData.length;
        if (minCapacity > oldCapacity)
        {
            // Growth is by half plus one, so a zero capacity also grows. Example: 10 becomes 16.
            // The result is raised to minCapacity when that is larger. Growing always goes through
            // resize, which also unwraps the data to start at slot 0.
            int newCapacity = (oldCapacity * 3) / 2 + 1;
            if (newCapacity < minCapacity)
            {
                newCapacity = minCapacity;
            }
            resize(newCapacity);
        }
    }


    /**
     * Returns the number of elements in this list.
     *
     * @return  the number of elements in this list.
     */
    public int size()
    {
        return size;
    }


    /**
     * Tests if this list has no elements.
     *
     * @return  <tt>true</tt> if this list has no elements;
     *          <tt>false</tt> otherwise.
     */
    public boolean isEmpty()
    {
        return size == 0;
    }


    /**
     * Returns <tt>true</tt> if this list contains the specified element.
     *
     * @param elem element whose presence in this List is to be tested.
     */
    public boolean contains(Object elem)
    {
        return indexOf(elem) >= 0;
    }


    /**
     * Searches for the first occurence of the given argument, testing
     * for equality using the <tt>equals</tt> method.
     *
     * @param   elem   an object.
     * @return  the index of the first occurrence of the argument in this
     *          list; returns <tt>-1</tt> if the object is not found.
     * @see     java.lang.Object#equals(java.lang.Object)
     */
    public int indexOf(Object elem)
    {
        return indexOf(elem, 0, size);
    }


    /**
     * Searches for the first occurence of the given argument, while
     * starting from given index, and testing
     * for equality using the <tt>equals</tt> method.
     *
     * @param   elem   an object.
     * @param   index  the index where to start the search.
     * @return  the index of the first occurrence of the argument in this
     *          list using the argument as start point;
     *          returns <tt>-1</tt> if the object is not found.
     * @see     java.lang.Object#equals(java.lang.Object)
     */
    public int indexOf(Object elem, int index)
    {
        return indexOf(elem, index, size);
    }


    /**
     * Searches for the first occurence of the given argument, between
     * given start and end, testing for equality using the
     * <tt>equals</tt> method.
     *
     * @param   elem   an object.
     * @param   start  the index where to start the search.
     * @param   end    the index where to end the search.
     * @return  the index of the first occurrence of the argument
     *          between start and end (including start);
     *          returns <tt>-1</tt> if the object is not found.
     * @see     java.lang.Object#equals(java.lang.Object)
     */
    public int indexOf(Object elem, int start, int end)
    {
        final int length = elementData.length;
        if (end > size)
            end = size;
        if (start < 0)
            start = 0;
        if (elem == null)
        {
            // j steps through the buffer slots in parallel with the logical index i and wraps at
            // the capacity. The end is clamped to size and the start to 0, so out-of-range bounds
            // cannot read beyond the stored elements.
            for (int i = start, j = absIndex(start); i < end; i++, j = (j + 1) % length)
            {
                if (elementData[j] == null)
                {
                    return i;
                }
            }
        }
        else
        {
            for (int i = start, j = absIndex(start); i < end; i++, j = (j + 1) % length)
            {
                if (elem.equals(elementData[j]))
                {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Returns the index of the last occurrence of the specified object in
     * this list.
     *
     * @param   elem   the desired element.
     * @return  the index of the last occurrence of the specified object in
     *          this list; returns -1 if the object is not found.
     */
    public int lastIndexOf(Object elem)
    {
        return lastIndexOf(elem, size, 0);
    }


    /**
     * Returns the index of the last occurrence of the specified object in
     * this list, starting from given index.
     * The elements are scanned in the reverse direction (towards first element).
     *
     * @param   elem   the desired element.
     * @param   start  the index where to begin search.
     * @return  the index of the last occurrence of the specified object in
     *          this list (starting from start); returns -1 if the object is not found.
     */
    public int lastIndexOf(Object elem, int start)
    {
        return lastIndexOf(elem, start, 0);
    }


    /**
     * Returns the index of the last occurrence of the specified object in
     * this list, starting from given index and going down to the second index.
     * The elements are scanned in the reverse direction (towards beginning of the list).
     *
     * @param   elem   the desired element.
     * @param   start  the index where to begin search.
     * @param   end    the index where to end search.
     * @return  the index of the last occurrence of the specified object in
     *          this list (starting from start), not going below end;
     *          returns -1 if the object is not found.
     */
    public int lastIndexOf(Object elem, int start, int end)
    {
        final int length = elementData.length;
        if (end < 0)
            end = 0;
        if (start > size)
            start = size;
        if (elem == null)
        {
            // The scan runs backward from start - 1 down to end inclusive. When j drops below slot
            // 0 it wraps to the last slot.
            for (int i = start - 1, j = absIndex(i); i >= end; i--, j--)
            {
                if (j < 0)
                    j = length - 1;
                if (elementData[j] == null)
                {
                    return i;
                }
            }
        }
        else
        {
            for (int i = start - 1, j = absIndex(i); i >= end; i--, j--)
            {
                if (j < 0)
                    j = length - 1;
                if (elem.equals(elementData[j]))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns a shallow copy of this <tt>ArrayQueue</tt> instance.  (The
     * elements themselves are not copied.)
     *
     * @return  a clone of this ArrayQueue instance.
     */
    public Object clone()
    {
        try
        {
            ArrayQueue v = (ArrayQueue) super.clone();
            // The clone gets its own buffer, sized exactly to the list and unwrapped, so its start
            // is 0. The elements themselves are shared with this list.
            v.elementData = new Object[size];
            copyData(v.elementData, elementData);
            v.m_First = 0;
            // The clone starts with no recorded modifications. It does not share iterator state
            // with this list.
            v.modCount = 0;
            return v;
        }
        catch (CloneNotSupportedException e)
        {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError();
        }
    }


    /**
     * Returns an array containing all of the elements in this list
     * in the correct order.
     *
     * @return the array containing all of the elements in this list
     *         in the correct order.
     */
    public Object[] toArray()
    {
        Object result[] = new Object[size];
        copyData(result, elementData);
        return result;
    }


    /**
     * Returns an array containing all of the elements in this list in the
     * correct order; the runtime type of the returned array is that of the
     * specified array (similarly to {@link java.util.ArrayList ArrayList}).If the list fits in the specified array, it is
     * returned therein.  Otherwise, a new array is allocated with the runtime
     * type of the specified array and the size of this list.
     *
     * <p>If the list fits in the specified array with room to spare
     * (i.e., the array has more elements than the list), the element in
     * the array immediately following the end of the collection is set to
     * null. This is useful in determining the length of the list <i>only</i>
     * if the caller knows that the list does not contain any null elements.
     *
     * @param a the array into which the elements of the list are to
     *          be stored, if it is big enough; otherwise, a new array of the
     *          same runtime type is allocated for this purpose.
     * @return  an array containing the elements of the list.
     * @throws  ArrayStoreException the runtime type of a is not a
     *          supertype of the runtime type of every element in this list.
     */
    public Object[] toArray(Object a[])
    {
        // A new array is made only when a is too short. It keeps a's component type so the
        // returned array has the caller's runtime type.
        if (a.length < size)
            a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
        copyData(a, elementData);
        if (a.length > size)
        {
            // A single null marks the end of the copied elements when a has spare room.
            a[size] = null;
        }
        return a;
    }

    // Positional Access Operations

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index index of element to return.
     * @return the element at the specified position in this list.
     * @throws    IndexOutOfBoundsException if index is out of range <tt>(index
     *                  &lt; 0 || index &gt;= size())</tt>.
     */
    public Object get(int index)
    {
        RangeCheck(index);
        return elementData[absIndex(index)];
    }


    /**
     * Returns the element at the top of this list
     * in the correct order.
     *
     * @return the element at the top of this list
     *         in the correct order.
     * @throws    IndexOutOfBoundsException if the list is empty.
     */
    public Object getFirst()
    {
        if (size == 0)
            throw new IndexOutOfBoundsException("Empty ArrayQueue");
        return elementData[m_First];
    }

    /**
     * Returns the element at the bottom of this list
     * in the correct order.
     *
     * @return the element at the bottom of this list
     *         in the correct order.
     * @throws    IndexOutOfBoundsException if the list is empty.
     */
    public Object getLast()
    {
        if (size == 0)
            throw new IndexOutOfBoundsException("Empty ArrayQueue");
        return elementData[absIndex(size - 1)];
    }


    /**
     * Replaces the element at the specified position in this list with
     * the specified element.
     *
     * @param index index of element to replace.
     * @param element element to be stored at the specified position.
     * @return the element previously at the specified position.
     * @throws    IndexOutOfBoundsException if index out of range
     *        <tt>(index &lt; 0 || index &gt;= size())</tt>.
     */
    public Object set(int index, Object element)
    {
        RangeCheck(index);
        final int i = absIndex(index);
        Object oldValue = elementData[i];
        elementData[i] = element;
        return oldValue;
    }

    /**
     * Appends the specified element to the end of this list
     * (similar to {@link java.util.ArrayList ArrayList}).
     *
     * @param o element to be appended to this list.
     * @return <tt>true</tt> (as per the general contract of Collection.add).
     */
    public boolean add(Object o)
    {
        ensureCapacity(size + 1);
        elementData[absIndex(size++)] = o;
        return true;
    }


    /**
     * Inserts the specified element at the specified position in this list.
     * Shifts the element currently at that position (if any) and any
     * subsequent elements to the right (adds one to their indices).
     *
     * @param index index at which the specified element is to be inserted.
     * @param element element to be inserted.
     * @throws    IndexOutOfBoundsException if index is out of range
     *        <tt>(index &lt; 0 || index &gt; size())</tt>.
     */
    public void add(int index, Object element)
    {
        if (index > size || index < 0)
            throw new IndexOutOfBoundsException(
                    "Index: " + index + ", Size: " + size);

        // ensureCapacity is called before computing slots, because growing resets m_First and
        // changes the capacity.
        ensureCapacity(size + 1);

        final int tail = size - index;
        // To open the gap, the side with fewer elements is moved. When the tail is not longer than
        // the head, the tail moves up by one. Otherwise the head moves down by one and the start
        // moves back, wrapping from 0 to the last slot.
        if (tail <= index)
        {
            // offset shift - the tail part will be shorter
            cyclicCopy(index, 1, tail);
        }
        else
        {
            cyclicCopy(0, -1, index);
            if (m_First == 0)
                m_First = elementData.length;
            m_First--;
        }
        // absIndex is evaluated only after m_First has been adjusted, so the element lands at its
        // logical position whichever side was moved.
        elementData[absIndex(index)] = element;
        size++;
    }


    /**
     * Inserts the specified element at the beginning of this list
     * by moving the start of the buffer back by one.
     * It is for use as queue or stack.
     *
     * @param element element to be inserted.
     */
    public void addFirst(Object element)
    {
        ensureCapacity(size + 1);
        // m_First wraps from 0 to the last slot. capacity was just ensured to exceed size, so this
        // slot is free.
        if (m_First == 0)
            m_First = elementData.length;
        elementData[--m_First] = element;
        size++;
    }

    /**
     * Inserts the specified element at the end of this list.
     * It is the same as add, for use as queue.
     *
     * @param element element to be inserted.
     */
    public void addLast(Object element)
    {
        add(element);
    }


    /**
     * Removes the element at the specified position in this list.
     * Shifts any subsequent elements to the left (subtracts one from their
     * indices).
     *
     * @param index the index of the element to removed.
     * @return the element that was removed from the list.
     * @throws    IndexOutOfBoundsException if index out of range <tt>(index
     * 		  &lt; 0 || index &gt;= size())</tt>.
     */
    public Object remove(int index)
    {
        RangeCheck(index);

        modCount++;
        final int length = elementData.length;
        final int i = absIndex(index);
        Object oldValue = elementData[i];
        // tail counts the elements after the removed one. The shorter side is moved to close the
        // gap, and the slot it leaves behind is nulled so the buffer holds no stale reference.
        final int tail = size - index - 1;
        if (tail < index)
        {
            // offset shift - the tail part will be shorter
            cyclicCopy(index + 1, -1, tail);
            // The last element's old slot is at i + tail, wrapped by the capacity.
            elementData[(i + tail) % length] = null;
        }
        else
        {
            // The elements before index move up by one. The vacated first slot is cleared, and the
            // start advances with wrap-around.
            cyclicCopy(0, 1, index);
            elementData[m_First++] = null;
            m_First %= length;
        }
        size--;

        return oldValue;
    }


    /**
     * Removes the first occurrence of the specified element in this list.
     *
     * @param elem element to be removed from the list.
     * @return <code>true</code> if the given object has been found
     *         and removed.
     */
    public boolean remove(Object elem)
    {
        int i = indexOf(elem);
        if (i != -1)
        {
            remove(i);
            return true;
        }
        return false;
    }


    /**
     * Removes the element at the beginning of this list.
     *
     * @return Object contained in removed element.
     * @throws IndexOutOfBoundsException if the list is empty.
     */
    public Object removeFirst()
    {
        if (size == 0)
            throw new IndexOutOfBoundsException("Empty ArrayQueue");
        modCount++;
        final int index = m_First;
        Object o = elementData[index];
        // removal
        elementData[m_First++] = null;
        m_First %= elementData.length;
        size--;
        return o;
    }

    /**
     * Removes the element at the end of this list.
     *
     * @return Object contained in removed element.
     * @throws IndexOutOfBoundsException if the list is empty.
     */
    public Object removeLast()
    {
        if (size == 0)
            throw new IndexOutOfBoundsException("Empty ArrayQueue");
        modCount++;
        // size is decremented first, so absIndex yields the slot of the old last element.
        final int i = absIndex(--size);
        Object o = elementData[i];
        // removal
        elementData[i] = null;
        return o;
    }


    /**
     * Removes all of the elements from this list.
     */
    public void clear()
    {
        modCount++;
        // Only the occupied slots are nulled. The capacity and m_First are kept.
        clear(0, size);
        size = 0;
    }


    /**
     * Appends all of the elements in the specified Collection to the end of
     * this list, in the order that they are returned by the
     * specified Collection's Iterator.
     *
     * @param c elements to be inserted into this list.
     * @return <tt>true</tt> if this list changed as a result of the call.
     * @throws    NullPointerException if the specified collection is null.
     * @see #add(Object)
     */
    public boolean addAll(Collection c)
    {
        return addAll(size, c);
    }


    /**
     * Inserts all of the elements in the specified Collection into this
     * list, starting at the specified position.  Shifts the element
     * currently at that position (if any) and any subsequent elements to
     * the right (increases their indices).  The new elements will appear
     * in the list in the order that they are returned by the
     * specified Collection's iterator.
     *
     * @param index index at which to insert first element
     *		  from the specified collection.
     * @param c elements to be inserted into this list.
     * @return <tt>true</tt> if this list changed as a result of the call.
     * @throws    IndexOutOfBoundsException if index out of range <tt>(index
     * 		  &lt; 0 || index &gt; size())</tt>.
     * @throws    NullPointerException if the specified Collection is null.
     * @see #add(int,Object)
     */
    public boolean addAll(int index, Collection c)
    {
        if (index > size || index < 0)
            throw new IndexOutOfBoundsException(
                    "Index: " + index + ", Size: " + size);
        // cSize is read once, and exactly cSize elements are taken from the iterator. A collection
        // whose iterator yields fewer than size() elements fails with an iterator exception after
        // the gap has been opened.
        final int cSize = c.size();
        ensureCapacity(size + cSize);
        final int length = elementData.length;

        // move opens the gap before any copying. absIndex(index) is computed afterwards, because
        // move may change m_First.
        move(cSize, index);

        // When the source is an ArrayQueue, elements are read by position through get instead of
        // an iterator. c must not be this same list, since the gap has already shifted its
        // contents.
        if (c instanceof ArrayQueue)
        {
            for (int i = 0, j = absIndex(index); i < cSize; i++, j = (j + 1) % length)
            {
                elementData[j] = ((ArrayQueue) c).get(i);
            }
        }
        else
        {
            Iterator it = c.iterator();
            int i = 0;
            for (int j = absIndex(index); i < cSize; i++, j = (j + 1) % length)
            {
                elementData[j] = it.next();
            }
        }

        size += cSize;
        // Adding an empty collection reports no change. modCount is still bumped by
        // ensureCapacity.
        return cSize != 0;
    }


    /**
     * Inserts all of the elements in the specified
     * Array into this ArrayQueue list.
     *
     * @param a elements to be inserted into this list.
     * @param from the index of the first element to be inserted
     * @param to the index behind the last element to be inserted
     * @return <tt>true</tt> if this list changed as a result of the call.
     * @throws    IndexOutOfBoundsException if from or to are out of range.
     * @throws    NullPointerException if the specified Array is null.
     */
    public boolean addArray(Object[] a, int from, int to)
    {
        return addArray(size, a, from, to);
    }


    /**
     * Inserts all of the elements in the specified
     * Array into this ArrayQueue list, starting
     * at the specified position.  Shifts the element
     * currently at that position (if any) and any subsequent elements to
     * the right (increases their indices).
     *
     * @param index index at which to insert first element
     *		  from the specified collection.
     * @param a elements to be inserted into this list.
     * @param from the index of the first element to be inserted
     * @param to the index behind the last element to be inserted
     * @return <tt>true</tt> if this list changed as a result of the call.
     * @throws    IndexOutOfBoundsException if index out of range <tt>(index
     * 		  &lt; 0 || index &gt; size())</tt>.
     * @throws    NullPointerException if the specified Array is null.
     */
    public boolean addArray(int index, Object[] a, int from, int to)
    {
        if (index > size || index < 0)
            throw new IndexOutOfBoundsException(
                    "Index: " + index + ", Size: " + size);
        // from must be a valid index of a. A to past the end is clamped to a.length, so to == from
        // inserts nothing but still needs from < a.length.
        if (from < 0 || to < from || from >= a.length)
            throw new IndexOutOfBoundsException(
                    "From: " + from + ", To: " + to);
        if (to > a.length)
            to = a.length;
        final int cSize = to - from;
        ensureCapacity(size + cSize);
        final int length = elementData.length;

        move(cSize, index);

        for (int i = from, j = absIndex(index); i < to; i++, j = (j + 1) % length)
        {
            elementData[j] = a[i];
        }

        size += cSize;
        return cSize != 0;
    }


    /**
     * Opens a gap of cSize elements at the given index, moving
     * whichever side of the list is shorter.
     */
    private void move(int cSize, int index)
    {
        // This mirrors add(int,Object) for a gap of cSize. The start moves back by cSize and is
        // wrapped once. That is enough because the capacity has already been ensured to be at
        // least size + cSize.
        final int tail = size - index;
        if (tail <= index)
        {
            // offset shift
            cyclicCopy(index, cSize, tail);
        }
        else
        {
            cyclicCopy(0, -cSize, index);
            m_First -= cSize;
            if (m_First < 0)
                m_First += elementData.length;
        }
    }


    /**
     * Removes from this List all of the elements whose index is between
     * <tt>fromIndex</tt>, inclusive and <tt>toIndex</tt>, exclusive.
     * Shifts any succeeding elements to the left (reduces their index).
     * This call shortens the list by <tt>(toIndex - fromIndex)</tt> elements.
     * (If <tt>toIndex&lt;=fromIndex</tt>, this operation has no effect;
     * <tt>toIndex</tt> beyond the size is limited to the size.)
     * @throws IndexOutOfBoundsException if fromIndex is out of range.
     */
    public void removeRange(int fromIndex, int toIndex)
    {
        // Only fromIndex is range checked. toIndex is clamped to size, and an empty or reversed
        // range returns without counting a modification.
        RangeCheck(fromIndex);
        if (toIndex > size)
            toIndex = size;
        int delta = toIndex - fromIndex;
        if (delta <= 0)
            return;
        modCount++;

        final int tail = size - toIndex;
        // When fewer elements follow the range than precede it, the tail moves down and the
        // now-unused slots at the old end are nulled. Otherwise the head moves up by delta, its
        // old slots are nulled, and the start advances.
        if (tail < fromIndex)
        {
            // offset shift - the tail part will be shorter
            cyclicCopy(toIndex, -delta, tail);
            // clear takes a logical start. It is computed while size still holds the old count, so
            // size - delta points at the first vacated position.
            clear(size - delta, delta);
        }
        else
        {
            cyclicCopy(0, delta, fromIndex);
            // The logical positions 0 to delta-1 are still relative to the old m_First, so they
            // are cleared before the start is moved.
            clear(0, delta);
            // reposition start of the data
            m_First += delta;
            m_First %= elementData.length;
        }

        size -= delta;
    }


    /**
     * Change array size to the given one.
     * It will make it the exact new size to preserve memory.
     */
    private void resize(int newSize)
    {
        Object[] old = elementData;
        elementData = new Object[newSize];
        copyData(elementData, old);
        // The data now starts at slot 0 of the new buffer, so the offset has to be reset to match
        // it.
        m_First = 0;
    }


    /**
     * Copies the elements, in list order, from the given buffer
     * (starting with m_First) into the start of the target array.
     */
    private void copyData(Object[] newElement, Object[] old)
    {
        // copy into the new array
        final int tail = old.length - m_First;
        // Elements fit without wrapping only if fewer than tail slots remain after m_First.
        // Otherwise the copy takes tail elements from m_First to the end, then the rest from slot
        // 0. Example: capacity 10, m_First 7, size 5 copies 3, then 2.
        if (size < tail)
        {
            // one continuous block
            System.arraycopy(old, m_First, newElement, 0, size);
        }
        else
        {
            // move and shift
            System.arraycopy(old, m_First, newElement, 0, tail);
            System.arraycopy(old, 0, newElement, tail, size - tail);
        }
    }


    /**
     * Copying elements that may cross the buffer edge.
     * fromIndex is the index to start copying from,
     * shift can be + or - number that would move fromIndex away by that
     * many elements, size the number of elements to move.
     */
    private void cyclicCopy(int fromIndex, int shift, int size)
    {
        final int length = elementData.length;
        // fromIndex and the destination are logical indices, so both are mapped through absIndex.
        // A negative destination is first wrapped by the capacity, so a shift of -1 from index 0
        // lands on the slot just before m_First.
        int from = absIndex(fromIndex);
        int toIndex = fromIndex + shift;
        if (toIndex < 0)
            toIndex += length;
        int to = absIndex(toIndex);
        // Moving down, blocks are copied from the low end upwards, so no source slot is
        // overwritten before it has been read. Each chunk is cut at whichever of the source or
        // target reaches the buffer edge first.
        if (shift < 0)
        {
            while (size > 0)
            {
                // to copy downwards we have copy as much as possible
                // so that we stay below the buffer edge
                int toCopy = size;
                if (toCopy > length - to)
                    toCopy = length - to;
                if (toCopy > length - from)
                    toCopy = length - from;
                System.arraycopy(elementData, from, elementData, to, toCopy);
                if ((size -= toCopy) == 0)
                    return;
                from = (from + toCopy) % length;
                to = (to + toCopy) % length;
            }
        }
        else
        {
            // Moving up, copying runs from the high end downwards so overlapping ranges are not
            // clobbered. end1 and end2 are exclusive block ends, already wrapped past the buffer
            // edge. Example: capacity 10, from 8, size 4 gives end1 = 2.
            int end1 = from + size;
            if (end1 > length) // up to end of the array
                end1 -= length;
            int end2 = to + size;
            if (end2 > length) // up to end of the array
                end2 -= length;

            while (size > 0)
            {
                int toCopy = size;
                // Each chunk stops at slot 0 of the source or the target, so a single arraycopy
                // never wraps. Once an end reaches 0 it is reset to the capacity for the next
                // chunk.
                if (toCopy > end2)
                    toCopy = end2;
                if (toCopy > end1)
                    toCopy = end1;
                end1 -= toCopy;
                end2 -= toCopy;
                System.arraycopy(elementData, end1, elementData, end2, toCopy);
                if ((size -= toCopy) == 0)
                    return;
                // An end of 0 means the next chunk continues from the top of the buffer.
                if (end1 == 0)
                    end1 = length;
                if (end2 == 0)
                    end2 = length;
            }
        }
    }


    /**
     * Sets given range to null
     * @param start - first element to be set to null
     * @param size  - number of elements to set to null
     */
    private void clear(int start, int size)
    {
        final int length = elementData.length;
        int j = absIndex(start);
        for (int i = 0; i < size; i++, j = (j + 1) % length)
        {
            elementData[j] = null;
        }
    }


    /**
     * Returns position within the array from which to count the
     * index (offset makes it a shifted array).
     */
    private int absIndex(int i)
    {
        // a zero-capacity buffer holds no elements
        if (elementData.length == 0)
            return 0;
        // Logical index i maps to slot (m_First + i) mod capacity. Example: capacity 10, m_First
        // 8, i 3 gives slot 1. The modulo assumes i + m_First is not negative, so callers pass
        // indices of zero or more.
        return (i + m_First) % elementData.length;
    }


    /**
     * Checks if the given index is in range.  If not, throws an exception.
     */
    private void RangeCheck(int index)
    {
        if (index >= size || index < 0)
            throw new IndexOutOfBoundsException(
                    "Index: " + index + ", Size: " + size);
    }


    /**
     * ArrayQueue object is serializable.
     * Writes the element count, the capacity and the elements in order.
     * @param s - stream to write to
     */
    private synchronized void writeObject(java.io.ObjectOutputStream s)
            throws java.io.IOException
    {
        // Write out element count, and any hidden stuff
        s.defaultWriteObject();
        // finds the length of the array
        final int length = elementData.length;
        // The capacity is written ahead of the elements so the buffer is restored at the same
        // length. The elements are written in list order, so after reading, m_First is 0.
        s.writeInt(length);
        for (int i = 0, j = m_First; i < size; i++, j = (j + 1) % length)
        {
            s.writeObject(elementData[j]);
        }
    }

    /**
     * Reconstitute the object after serialization.
     * Restores the capacity and the elements, starting at index 0.
     * @param s - stream to read from
     */
    private synchronized void readObject(java.io.ObjectInputStream s)
            throws java.lang.ClassNotFoundException, java.io.IOException
    {
        // Read in size, and all Struct stuff
        s.defaultReadObject();

        // The buffer length comes from the stream. size is restored by defaultReadObject and must
        // not exceed it. m_First is transient, so it comes back as 0 to match the unwrapped order.
        elementData = new Object[s.readInt()];
        // Read in all elements in the proper order.
        for (int i = 0; i < size; i++)
        {
            elementData[i] = s.readObject();
        }
    }

    /**
     * Test it.
     */
    public static void main(String args[])
    {
        ArrayQueue aq = new ArrayQueue(20);
        LinkedList ll = new LinkedList();
        try
        {
            for (int i = 0; i < 100; i++)
            {
                Integer oi = new Integer(i);
                aq.add(oi);
                ll.add(oi);   // same test on LinkedList
                // checks
                compareLists(aq, ll);
                // Every fifth step removes from both ends, and every fourth removes from the
                // middle. This keeps m_First moving and the data wrapped across the buffer edge.
                if (i % 5 == 0)
                {
                    Object o = aq.removeFirst();
                    if (o != ll.removeFirst())
                        throw new Exception("removeFirst differs");
                    System.out.println("removeFirst: " + o);
                    compareLists(aq, ll);
                    if (aq.size() > 0)
                    {
                        o = aq.removeLast();
                        if (o != ll.removeLast())
                            throw new Exception("removeLast differs");
                        System.out.println("removeLast: " + o);
                        compareLists(aq, ll);
                    }
                }
                if (i % 4 == 0)
                {
                    int idx = aq.size() / 2;
                    // get
                    if (aq.size() > 0)
                    {
                        Object o = aq.get(idx);
                        if (o != ll.get(idx))
                            throw new Exception("get differs");
                        System.out.println("get(" + idx + "): " + o);
                        o = aq.remove(idx);
                        if (o != ll.remove(idx))
                            throw new Exception("remove differs");
                        System.out.println("remove(" + idx + "): " + o);
                    }
                }
            }

            // more tests
            Object clone = aq.clone();
            Object clone2 = ll.clone();
            compareLists((ArrayQueue) clone, (LinkedList) clone2);
            // test addAll
            int idx = aq.size() / 2;
            aq.addAll(idx, (Collection) clone2);
            ll.addAll(idx, (Collection) clone);
            compareLists(aq, ll);

            // test removeRange
            int end = aq.size() / 2;
            int start = aq.size() / 3;
            aq.removeRange(start, end);
            // The exclusive end is turned into the last index to remove. The LinkedList then drops
            // the same range from the top down, so the earlier indices do not shift.
            for (int i = --end; i >= start; i--)
            {
                ll.remove(i);
            }
            compareLists(aq, ll);

            // trimToSize
            aq.trimToSize();
            compareLists(aq, ll);

            // addAll at the end
            aq.addAll((Collection) clone2);
            ll.addAll((Collection) clone);
            compareLists(aq, ll);

            Integer intTest = new Integer(1000);
            aq.set(10, intTest);
            ll.set(10, intTest);
            compareLists(aq, ll);

            aq.add(10, intTest);
            ll.add(10, intTest);
            compareLists(aq, ll);

            aq.addFirst(intTest);
            ll.addFirst(intTest);
            compareLists(aq, ll);

            // Testing serialization

            java.io.FileOutputStream fos = new java.io.FileOutputStream("t.tmp");
            java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(fos);
            oos.writeObject(aq);
            oos.flush();
            fos.close();

            java.io.FileInputStream fis = new java.io.FileInputStream("t.tmp");
            java.io.ObjectInputStream ois = new java.io.ObjectInputStream(fis);
            AbstractList alist = (ArrayQueue) ois.readObject();
            fis.close();
            if (!alist.equals(ll))
                throw new Exception("Serialization problem");

            System.out.println("GOT HERE - everything's OK.");
        }
        catch (Exception t)
        {
            System.out.println("========" + t);
        }
    }

    /**
     * Checks the queue against a LinkedList with identical contents. It compares size, get,
     * iteration, toArray, equals, both ends and both searches. It also checks that every slot
     * outside the live range is null.
     */
    static void compareLists(ArrayQueue aq, LinkedList ll)
            throws Exception
    {
        if (aq.size() != ll.size())
            throw new Exception("Sizes differ: " + aq.size() + " != " + ll.size());
        for (int j = 0; j < aq.size(); j++)
        {
            if (aq.get(j) != ll.get(j))
                throw new Exception("Members differ: " + aq.get(j) + " != " + ll.get(j));
        }
        Iterator j1 = aq.iterator();
        Iterator j2 = ll.iterator();
        while (j2.hasNext())
        {
            Object a = j1.next();
            Object b = j2.next();
            if (a != b)
                throw new Exception("Members differ: " + a + " != " + b);
        }
        if (j1.hasNext() != j2.hasNext())
            throw new Exception("Iterators end differently");

        Object[] d1 = aq.toArray();
        Object[] d2 = ll.toArray();
        if (d1.length != d2.length)
            throw new Exception("Sizes differ: " + d1.length + " != " + d2.length);
        for (int j = 0; j < d1.length; j++)
        {
            if (d1[j] != d2[j])
                throw new Exception("Members differ: " + d1[j] + " != " + d2[j]);
        }
        if (!aq.equals(ll))
        {
            throw new Exception("Equals check failed.");
        }

        if (!aq.isEmpty())
        {
            if (aq.getFirst() != ll.getFirst())
                throw new Exception("getFirst differs");
            if (aq.getLast() != ll.getLast())
                throw new Exception("getLast differs");
        }
        if (!aq.isEmpty())
        {
            Object toFind = ll.getLast();
            Object toFind2 = ll.getLast();
            if (aq.indexOf(toFind) != ll.indexOf(toFind) ||
                    aq.lastIndexOf(toFind2) != ll.lastIndexOf(toFind2))
                throw new Exception("Search problem");
        }

        // TEST CLEARING ======================
        ArrayQueue a = aq;
        int sz = a.size;
        int len = a.elementData.length;
        // The slots from logical index size up to the capacity are the unused ones. Each must be
        // null, or a removal has left a stale reference behind.
        for (int i = 0, j = a.absIndex(sz); i < len - sz; i++, j = (j + 1) % len)
        {
            if (a.elementData[j] != null)
                throw new Exception("not cleared");
        }
    }
}
