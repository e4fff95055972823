// Stand-in for ObjectSpace JGL's exception for an operation a container cannot do (not served
// anywhere), as thrown by the SList stand-in beside it.
package com.objectspace.jgl;

public class InvalidOperationException extends RuntimeException
{
  public InvalidOperationException(String message)
  {
    super(message);
  }
}
