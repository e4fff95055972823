/*
 * Orders Server objects by ascending getId value, using explicit comparisons rather than
 * subtraction; arguments that are not Server objects fail with ClassCastException.
 */
package com.soltevo.contentdirector.DbServer;

import com.soltevo.contentdirector.Objects.FrontEnd.Server;

import java.util.Comparator;

class ServerComparator
  implements Comparator
{
  public int compare(Object o1, Object o2)
  {
    int arg1 = ((Server)o1).getId();
    int arg2 = ((Server)o2).getId();
    if (arg1 < arg2)
      return -1;
    if (arg1 > arg2) {
      return 1;
    }
    return 0;
  }
}
