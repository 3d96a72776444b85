package com.sap.businessobjects.platform.search.restoreScript;

/**
 * Simple class to hold the properties tracked for each APS.
 */
class CSProps {
    /**
     * Null until assigned; the numeric fields below default to zero.
     */
    String apsName; 
    long last_cs_generation_ts; 
    long csChecksum; 
    int seqId; 
    int objectUID; 
    
    long workingChecksum; 
    
    // Timestamp of the last defragmentation
    long lastDefragTS;
}
