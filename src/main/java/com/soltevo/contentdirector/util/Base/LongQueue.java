package com.soltevo.contentdirector.util.Base;

/**
 * LongQueue is a circular, array-backed list of primitive longs, modeled on
 * java.util.ArrayList, with queue operations at both ends:
 * <ul>
 * <li> addFirst(long)
 * <li> addLast(long)  .. same as add(long)
 * <li> getFirst()
 * <li> getLast()
 * <li> removeFirst()
 * <li> removeLast()
 * </ul>
 * get and set operate like those in ArrayList, but map the given index to the
 * array position (absIndex) to account for the cyclic layout.<br>
 * Both add(index, ..) and remove(index) cyclically shift whichever side of the
 * queue needs fewer copy operations.
 **/
public class LongQueue
{
    /**
     * Circular buffer: the live elements run from m_First for size slots, wrapping past the end of
     * the array.
     */
    long[] elementData;

    int size = 0;

    /**
     * Index of first element of LongQueue.  Implicitly, the Last index is
     * (m_First+size-1) % elementData.length
     **/
    int m_First = 0;

    /**
     * Constructor LongQueue(): Initializes array.
     * @param initialCapacity  initial array size
     */
    public LongQueue(int initialCapacity) {
        super();
            // A capacity of 0 makes absIndex divide by zero until ensureCapacity grows the array.
            this.elementData = new long[initialCapacity];
    }

    public LongQueue() {
        this(10);
    }

    public void ensureCapacity(int minCapacity) {
        int oldCapacity = elementData.length;
        if (minCapacity > oldCapacity) {
            // Growth is about 1.5x; for example 10 becomes 16, and 0 becomes 1.
            int newCapacity = (oldCapacity * 3)/2 + 1;
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;
            // Resizing also unwraps the contents so that m_First is 0 afterwards.
            resize( newCapacity );
        }
    }

    public long get(int index) {
        RangeCheck(index);
        return elementData[absIndex(index)];
    }

    /**
     * Returns first element of LongQueue.
     **/
    public long getFirst()
    {
        if ( size == 0 )
            throw new IndexOutOfBoundsException( "Empty ArrayQueue" );

        return elementData[ m_First ];
    }
    /**
     * Returns Last element of LongQueue.
     **/
    public long getLast()
    {
        if ( size == 0 )
            throw new IndexOutOfBoundsException( "Empty ArrayQueue" );

        int absIndx = absIndex( size-1 );
        return elementData[ absIndx ];
    }

    public long set(int index, long element) {
        RangeCheck(index);
        int absIndx = absIndex(index);
        long oldValue = elementData[absIndx];
        elementData[absIndx] = element;
        return oldValue;
    }

    public boolean add(long e) {
        ensureCapacity(size + 1);
        // absIndex is taken after ensureCapacity, because a resize can move m_First.
        int absIndx = absIndex(size++);
        elementData[absIndx] = e;
        return true;
    }

    /**
     * Inserts the element at the given index, shifting whichever side of the
     * queue (elements before or after the index) is shorter.
     **/
    public void add(int index, long element) {
        if (index > size || index < 0)
            throw new IndexOutOfBoundsException(
                "Index: "+index+", Size: "+size);

        ensureCapacity( size+1 );

        // Do fewer assignments!
        int downVal = size - index;
        // The tail is moved when it is no longer than the head, so at most half the elements are
        // copied.
        if ( downVal <= index )
            cyclicCopy( index, 1, downVal );
        else  // shift the front part
        {
            // Moves elements 0..index-1 one slot toward the front; the freed slot at index is
            // written below.
            cyclicCopy( 0, -1, index );
            // Wrap m_First backward to the last array slot instead of letting it go to -1.
            if ( m_First == 0 )
                m_First = elementData.length;
            m_First--;
        }
        // m_First may have changed above, so the slot for index is computed only now.
        elementData[ absIndex(index) ] = element;
        size++;
    }

    /**
     * Add given element to front of queue
     **/
    public void addFirst(long element)
    {
        ensureCapacity(size + 1);
        // Stepping back from slot 0 wraps to the end of the array.
        if ( m_First == 0 )
            m_First = elementData.length;

        elementData[ --m_First ] = element;
        size++;
    }
    public void addLast(long element)
    {
        add( element );
    }

    /**
     * Removes the element at the specified position in this list.  Shifts any
     * subsequent elements to the left (subtracts one from their indices).
     * @return the element that was removed from the list.
     */
    public long remove(int index) {
        RangeCheck(index);

        int len = elementData.length;
        int absIndx = absIndex( index );
        long oldValue = elementData[ absIndx ];

        // Number of elements after index; for example size 5 and index 1 gives 3.
        int downVal = size - index - 1;   // 0-indexed array
        // The shorter side is closed over the removed slot; on a tie the front side moves.
        if ( downVal < index )
            cyclicCopy( index+1, -1, downVal );
        else  // shift the front part
        {
            // The front elements shift right by one over the hole, so the head moves forward one
            // slot.
            cyclicCopy( 0, 1, index );
            m_First = (m_First + 1) % len;
        }
        size--;

        return oldValue;
    }

    public long removeFirst()
    {
        if ( size == 0 )
            throw new IndexOutOfBoundsException( "Empty ArrayQueue" );

        // The slot is not cleared; only m_First and size mark it as free.
        long tmp = elementData[ m_First++ ];
        m_First %= elementData.length;
        size--;
        return tmp;
    }
    public long removeLast()
    {
        if ( size == 0 )
            throw new IndexOutOfBoundsException( "Empty ArrayQueue" );

        int absIndx = absIndex( --size );
        return elementData[ absIndx ];
    }


    public void clear() {
        // The array keeps its capacity and old values; only the logical view is reset.
        size = 0;
        m_First = 0;
    }

    /**
     * Set forced resize of elementData array to new size.  Calls copyData(), and
     * resets m_First to 0.
     **/
    private void resize( int newLen )
    {
        long[] oldData = elementData;
        elementData = new long[ newLen ];

        // copyData reads the old m_First, so m_First may be reset only after the copy.
        copyData( elementData, oldData );
        m_First = 0;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean contains(long elem) {
        return indexOf(elem) >= 0;
    }

    public int indexOf(long elem) {
        int len = elementData.length;
        for (int i = 0, indx = m_First; i < size; i++, indx = (indx + 1) % len )
        {
            if ( elem == elementData[indx] )
                return i;
        }
        return -1;
    }

    public int lastIndexOf(long elem)
    {
        int len = elementData.length;
        int i = size-1;
        int indx = absIndex( i );
        while ( i >= 0 )
        {
            // Wraps from slot 0 to the last array slot while walking backward.
            if ( indx < 0 )
                indx = len-1;
            if ( elem == elementData[indx] )
                return i;
            i--;  indx--;
        }
        return -1;
    }

    public long[] toArray() {
        long[] array = new long[size];
        copyData( array, elementData );
        return array;
    }


   /**
    * Copies the size elements of copyFrom, starting at m_First, to positions
    * 0 ... size-1 of copyTo, wrapping around the end of copyFrom.
    **/
   private void copyData( long[] copyTo, long[] copyFrom )
   {
       int len1 = copyFrom.length - m_First;
       // If the elements do not run past the array end, one copy is enough.
       if ( size < len1 )
           System.arraycopy( copyFrom, m_First, copyTo, 0, size );
       else  // need to do one arraycopy for cyclic aspect
       {
           System.arraycopy( copyFrom, m_First, copyTo, 0, len1 );
           int rest_cnt = size - len1;
           System.arraycopy( copyFrom, 0, copyTo, len1, rest_cnt );
       }
    }

   private int absIndex( int indx )
   {
       // Expects 0 <= indx and indx + m_First within int range; the modulo does the wrap.
       return ( ( indx + m_First ) % elementData.length );
   }

   // make sure that out of range indices are properly caught.
   private void RangeCheck( int indx )
   {
       if ( (indx >= size) || (indx < 0) )
           throw new IndexOutOfBoundsException(
                         "Index: "+indx+", Size: "+size);
   }

    // Common logic shared by remove/add.
    // Shift cnt entries, starting with unmapped index start, and moving
    // shift units away with each shift right (+) or left(-).
    private void cyclicCopy( int start, int shift, int cnt )
    {
        int len = elementData.length;
        // Starting indx points to first valid data that should be shifted.
        int start_absIndx = absIndex(start);
        // and new value should be placed in range absIndxStart...absIndxEnd(cnt)
        int end = start + shift;
        // A negative logical target (shift -1 from 0) is moved up by len so that the modulo stays
        // non-negative.
        if ( end < 0 )
            end += len;
        int end_absIndx = absIndex( end );

        if ( shift < 0 )
        {
            // forward arraycopy, shifting right to left
            while ( cnt > 0 )
            {
                int tmpLen    = cnt;
                // Each chunk is limited so that neither the source nor the target crosses the
                // array end.
                int spaceFrom = len-end_absIndx;
                if ( tmpLen > spaceFrom )
                    tmpLen = spaceFrom;

                spaceFrom = len-start_absIndx;
                if ( tmpLen > spaceFrom )
                    tmpLen = spaceFrom;

                System.arraycopy( elementData, start_absIndx, elementData,
                                  end_absIndx, tmpLen );
                cnt -= tmpLen;
                if ( cnt == 0 )
                    return;
                start_absIndx = (start_absIndx+tmpLen) % len;
                end_absIndx   = (end_absIndx+tmpLen) % len;
            }
        }
        else   // shift > 0
        {
            // backward arraycopy, shifting left to right, starting from
            // the end of the cnt elements.
            start_absIndx += cnt;
            // Positions here run 1..len, not 0..len-1, so an end exactly at len remains a valid
            // exclusive bound.
            if ( start_absIndx > len )
                start_absIndx -= len;
            end_absIndx += cnt;
            if ( end_absIndx > len )
                end_absIndx -= len;

            // Copies from the high end downward so that overlapping source elements are read
            // before they are overwritten.
            while ( cnt > 0 )
            {
                int tmpLen = cnt;
                if ( tmpLen > end_absIndx )
                    tmpLen = end_absIndx;

                if ( tmpLen > start_absIndx )
                    tmpLen = start_absIndx;

                start_absIndx -= tmpLen;
                end_absIndx   -= tmpLen;
                System.arraycopy( elementData, start_absIndx, elementData,
                                  end_absIndx, tmpLen );
                cnt -= tmpLen;
                if ( cnt == 0 )
                    return;

                // At 0, wrap to len so that the next chunk ends at the array's last slot.
                if ( start_absIndx == 0 )
                    start_absIndx = len;
                if ( end_absIndx == 0 )
                    end_absIndx = len;
            }
        }
    }
}
