package com.soltevo.contentdirector.Transport.MCTP.Utils;

/**
 * Value holder that can be compared by its numeric value
 */

public interface IComparable {
  /**
   * @return int
   */
  public int getValue();
  /**
   * @return long
   */
  public long getLongValue();
  /**
   * @param a_Value long
   */
  public void setValue(long a_Value);
}
