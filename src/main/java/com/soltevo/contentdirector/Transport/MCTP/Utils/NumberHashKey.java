package com.soltevo.contentdirector.Transport.MCTP.Utils;

/**
 * Key for hash table with values which are the samle as keys.
 */

public class NumberHashKey implements IComparable {
  /**
   * Value of the key is stored here
   */
  private long m_Value;
  /**
   * Empty constructor
   */
  public NumberHashKey() {

  }
  /**
   * Constructor with initialization of the value of the key
   * @param a_Value Value of the key
   */

  public NumberHashKey(long a_Value) {
    m_Value = a_Value;
  }
  /**
   * Set value of the key
   * @param a_Value long
   */
  public void setValue(long a_Value) {
    // Changing the value of a key already stored in a hash table changes its hash code.
    m_Value = a_Value;
  }

  /**
   * Return long value as integer
   * @return int
   */
  public int getValue() {
    // Values outside the int range wrap.
    return (int) m_Value;
  }

  /**
   * @return long
   */
  public long getLongValue() {
    return m_Value;
  }

  /**
   * Get hash code form key for hash table
   * @return int hash code
   */
  public int hashCode() {
    // Folds the high half into the low half so keys that differ only above bit 31 still spread.
    // For example, 1L << 32 hashes to 1.
    return (int) (m_Value >> 32) + (int) m_Value;
  }
  /**
   * Compare two keys for equality
   * @param a_Obj Object is excpected to be a key
   * @return Returns true if arguement is equal or equal to key
   */
  public boolean equals(Object a_Obj) {
    if (a_Obj instanceof NumberHashKey) {
      return ( ( (NumberHashKey) a_Obj).m_Value == m_Value);
    }
    else if (a_Obj instanceof IComparable) {
      return m_Value == ( (IComparable) a_Obj).getLongValue();
    }
    else {
      return false;
    }
  }

  /**
   * Thread safe increment of key value
   * @return long - updated value
   */
  public final synchronized long syncIncrement() {
    // Only increment and decrement take the lock; setValue and the getters do not.
    return ++m_Value;
  }
  /**
   * Thread safe decrementation of key value
   * @return long - updated value
   */
  public final synchronized long syncDecrement() {
   return --m_Value;
 }
 /**
  * Printing key as long string
  * @return String with key value as decimal number
  */
 public String toString() {
   return Long.toString(m_Value);
 }

}
