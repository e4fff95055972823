package com.soltevo.contentdirector.FileProperties;

import org.w3c.dom.DOMException;

/**
 * This exception is thrown if an unexpected element or
  * attribute is parsed.
  */
public class SyntaxErrorException extends DOMException
 {
  public SyntaxErrorException( final short code, final String mess )
   {
    super( code, mess );
   }
 }
