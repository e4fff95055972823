/*
 * Checked exception raised when a SOAP message cannot be built from the given input, such as
 * rejected request or reply arguments.
 */
package com.soltevo.contentdirector.rpc;

public class SoapMessageException extends Exception {

    /**
     *
     * Constructor  SoapMessageException
     *
     * @param string
     */
    public SoapMessageException(String string) {
        super(string);
    }

    /**
     * Constructor SoapMessageException
     */
    public SoapMessageException() {

    }
}
