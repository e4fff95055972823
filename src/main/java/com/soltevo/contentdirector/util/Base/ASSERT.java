package com.soltevo.contentdirector.util.Base;

import com.soltevo.contentdirector.Objects.Exceptions.AssertionException;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * Implements assertions for code. Each method checks a
 * condition to be true. This is considered to be an invariant.
 * False indicates incorrect code execution and throws
 * an AssertionException, which in effect says that there is
 * a bug in the application - at least as far down as the code is.
 * Each check has a variant that also takes a message.
 **/
public class ASSERT
extends Object
{
/**
 * A static final boolean with a constant value is inlined into other classes when they compile.
 */
public final static boolean DEBUG = true;

private final static boolean HALT_ON_ASSERT = false;

private final static String ASSERT_FAILED = "ASSERT FAILED "; 

// **************************************************************** //
//                    assertTrue                                    //
// **************************************************************** //
/**
* True assertion assert.
*
* @param: b -- the boolean value to assert true.
**/
public static void assertTrue(boolean b)
  { assertTrue(b, null);
  }
  
/**
 * Only a false value fails. msg may be null.
 */
public static void assertTrue(boolean b, String msg)
  { if (!b)
    assertFailed(msg);
  }

// **************************************************************** //
//                    assertNonZero                                 //
// **************************************************************** //
/**
* Non-zero value assertion assert for integers.
*
* @param: i -- the integer value to assert non-zero.
**/
public static void assertNonZero(int i)
  { assertNonZero(i, null);
  }
  
public static void assertNonZero(int i, String msg)
  { if (i==0)
    assertFailed(msg);
  }
  
// **************************************************************** //
//                    assertNonZero                                 //
// **************************************************************** //
/**
* Non-zero value assertion assert for longs.
*
* @param: l -- the long value to assert non-zero.
**/
public static void assertNonZero(long l)
  { assertNonZero(l, null);
  }
    
public static void assertNonZero (long l, String msg)
  { if (l==0)
    assertFailed(msg);
  }
  
  
// **************************************************************** //
//                    assertNonZero                                 //
// **************************************************************** //
/**
* Non-zero value assertion assert for doubles.
*
* @param: d -- the double value to assert non-zero.
**/
public static void assertNonZero (double d)
  { assertNonZero(d, null);
  }
    
/**
 * With ==, -0.0 also counts as zero, while NaN never equals 0.0 and so passes.
 */
public static void assertNonZero (double d, String msg)
  { if (d==0.0)
    assertFailed(msg);
  }
    
  
// **************************************************************** //
//                    assertNotNull                                 //
// **************************************************************** //
/**
* Non-null assertion assert for objects.
*
* @param: o -- the object reference to assert non-null.
**/
  
public static void assertNotNull (Object o)
  { assertNotNull(o, null);
  }
  
public static void assertNotNull (Object o, String msg)
  { if (o==null)
    assertFailed(msg);
  }
    
/**
 * This always ends by throwing AssertionException and never returns normally. msg is null when one
 * of the one-argument variants is used.
 */
private static void assertFailed (String msg)
  { 
    Throwable throwable = new Throwable();
    CharArrayWriter caw = new CharArrayWriter();
    PrintWriter pw = new PrintWriter(caw);
    
    throwable.printStackTrace(pw);
    
    StringBuffer trace = new StringBuffer();
    
    char[] tray = caw.toCharArray();
    
    // Carriage returns and tabs are dropped from the captured stack trace text.
    for (int trit=0; trit<tray.length; trit++)
      { if (tray[trit]!='\r' && tray[trit]!='\t')
          { trace.append(tray[trit]);
          }
      }
    
    if (DEBUG)
      {
        String s = ASSERT_FAILED;
        
        if (msg!=null)
          { s += "[" + msg + "] ";
          }
      }
      
    throw new AssertionException(msg);
  }
}
