package com.sap.businessobjects.platform.search;

/**
 * Fault message of the platform search web service: the text of the server's exception, carried
 * by RemoteExceptionException.
 */
public class RemoteException {

    private String exception;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

}
