/*
 * Mutable record of one object's processing attempts: how many, when the last one happened, its
 * last error, total time taken, and whether to retry.
 */
package com.sap.businessobjects.platform.search.common;

public class ProcessingStatus {
  public int                   objectId;
  public int                   noOfAttempts;
  public long                  lastTimeOfAttempt;
  public String                lastTypeOfError;
  public String                lastErrorMessage;
  public long                  cummulativeTimeTaken;
  public boolean               shouldRetry;
}
