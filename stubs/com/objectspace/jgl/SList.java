// Stand-in for ObjectSpace JGL's singly linked list (not served anywhere): only the members
// util/SizeBasedObjectPool calls, on a java.util.LinkedList.
package com.objectspace.jgl;

import java.util.LinkedList;

public class SList
{
  private final LinkedList<Object> items = new LinkedList<Object>();

  /** A list holding size null elements. */
  public SList(int size)
  {
    for (int i = 0; i < size; i++)
      items.add(null);
  }

  public int size()
  {
    return items.size();
  }

  public void pushBack(Object o)
  {
    items.addLast(o);
  }

  /** Removes and returns the first element; an empty list throws InvalidOperationException. */
  public Object popFront()
  {
    if (items.isEmpty())
      throw new InvalidOperationException("SList is empty");
    return items.removeFirst();
  }
}
