/*
 * A checked exception that carries a search-package RemoteException as its fault message, which is
 * set and read apart from the standard message and cause.
 */
package com.sap.businessobjects.platform.search.generated.occa2;

import com.sap.businessobjects.platform.search.RemoteException;

public class RemoteExceptionException extends Exception {

    private static final long serialVersionUID = 1353968808053L;

    /**
     * Stays null until setFaultMessage is called, since no constructor sets it.
     */
    private RemoteException faultMessage;

    /**
     * Uses its own class name as the default message.
     */
    public RemoteExceptionException() {
        super("RemoteExceptionException");
    }

    public RemoteExceptionException(String s) {
        super(s);
    }

    public RemoteExceptionException(String s, Throwable ex) {
        super(s, ex);
    }

    public RemoteExceptionException(Throwable cause) {
        super(cause);
    }

    public void setFaultMessage(RemoteException msg) {
        faultMessage = msg;
    }
    
    public RemoteException getFaultMessage() {
        return faultMessage;
    }

}
