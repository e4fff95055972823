package com.soltevo.contentdirector.util;

import com.objectspace.jgl.InvalidOperationException;
import com.objectspace.jgl.SList;

/**
 * This is a FIFO pool. It reuses objects that pass validate(), creates new ones on demand, and
 * passes extra or invalid objects to expire().
 */
public abstract class SizeBasedObjectPool implements IObjectPool
{
  SList list; // Use a JGL List as base storage
  int maxSize;

  public SizeBasedObjectPool(int maxCount)
  {
    list = new SList(maxCount);
    maxSize = maxCount;
  }

  public void checkIn(Object o)
  {
    // Because the test is <=, the list can hold maxSize + 1 objects before check-ins start
    // expiring.
    if (list.size() <= maxSize)
    {
      // add to the "end" of the list, the least
      // recently used items move to the "front"
      list.pushBack(o);
    }
    else
    {
      // remove or close objects that are over the quota - if necessary
      expire(o);
    }
  }

  public Object checkOut() throws Exception
  {
    // get from the "front" of the list, most recently used remain near the
    // "end"
    try
    {
      // popFront on an empty list throws InvalidOperationException. That is caught below, and a
      // new object is created.
      Object o = list.popFront();
      if (o != null)
      {
        if (validate(o))
        {
          return o;
        }
        else
        {
          expire(o);
        }
      }
    }
    catch (InvalidOperationException e)
    {
      // ignore this, we'll create the item since we couldn't find one
    }
    return create();

  }

  public abstract Object create() throws Exception;

  public abstract boolean validate(Object o);

  public abstract void expire(Object o);

}
