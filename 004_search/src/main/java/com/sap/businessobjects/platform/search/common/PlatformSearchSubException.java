/*
 * Subclass that declares its own name and detail fields, which hide the parent's. Its overridden
 * accessors read only these copies, so the parent's fields keep whatever the parent constructor
 * left in them.
 */
package com.sap.businessobjects.platform.search.common;

/**
 * 
 * PlatformSearchException subclass keeping its own error name and details
 */
public class PlatformSearchSubException extends PlatformSearchException
{
  private static String resource = "com/sap/businessobjects/platform/search/common/resources/PlatformSearchExceptionResources";
  private String errorInfo = "ERROR_DETAIL_NOT_PRESENT";
  private String errorName = "ERROR_TYPE_NOT_PRESENT";

  /** {@inheritDoc} */
  @Override
  public String getErrorName()
  {
    return errorName;
  }

  /** {@inheritDoc} */
  @Override
  public void setErrorName(String errorId)
  {
    this.errorName = errorId;
  }
  
  public PlatformSearchSubException(String errorId, Object[] messageParams)
    {
      super( errorId, messageParams );
      // The parent constructor already called the overridden setter, but this class's field
      // initializers then reset errorName to the placeholder, so this call restores it.
      setErrorName(errorId);
    }
  
  public PlatformSearchSubException ( String errorId, Object[] messageParams, String errorStr)
  {
    // This calls the two-argument parent constructor, so only this class's errorInfo receives
    // errorStr.
    super( errorId, messageParams );
    this.errorName = errorId;
    this.errorInfo = errorStr;
  }
  
  @Override
  public String getErrorInfo()
  {
    return errorInfo;
  }

}
