/*
 * Defines a checked exception whose message is looked up by error id and parameters in one fixed
 * resource path. It also keeps the error id as its name and an optional detail string, and both
 * start as placeholder strings until a constructor sets them.
 */
package com.sap.businessobjects.platform.search.common;

import com.businessobjects.foundation.exception.CheckedException;

/**
 * 
 * CheckedException base class for platform search exceptions
 */
public class PlatformSearchException extends CheckedException {

  private static final long serialVersionUID = 7697554732788533284L;
  private static String resource = "com/sap/businessobjects/platform/search/common/resources/PlatformSearchExceptionResources";
  private String errorInfo = "ERROR_DETAIL_NOT_PRESENT";
  private String errorName = "ERROR_TYPE_NOT_PRESENT";
  public String getErrorName()
  {
    return errorName;
  }

  public void setErrorName(String errorId)
  {
    this.errorName = errorId;
  }

  public PlatformSearchException(String errorId, Object[] messageParams) {
    super(resource, errorId, messageParams);
    // setErrorName can be overridden, so in a subclass this call runs the override before the
    // subclass's own field initializers have run.
    setErrorName(errorId);
  }  
  
  public PlatformSearchException ( String errorId, Object[] messageParams, String errorStr)
  {
    super( resource, errorId, messageParams );
    this.errorName = errorId;
    this.errorInfo = errorStr;
  }
  
  public String getErrorInfo()
  {
    return errorInfo;
  }

  
   
}
