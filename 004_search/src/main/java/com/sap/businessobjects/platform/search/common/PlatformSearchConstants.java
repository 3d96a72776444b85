/*
 * Holds the search module's fixed codes, repository identifiers, default memory thresholds and
 * property labels as constants, plus an enum of shutdown causes, with nothing computed or mutable.
 */
package com.sap.businessobjects.platform.search.common;

public class PlatformSearchConstants
{
    /**
     * Indexing type codes 0, 1 and 2; as plain ints, nothing in this class stops another int being
     * used where a type is expected.
     */
    public static final int INDEXING_TYPE_NO                                             = 0;
    public static final int INDEXING_TYPE_AUTO                                           = 1;
    public static final int INDEXING_TYPE_SCHEDULE                                       = 2;

    /**
     * Indexing level codes rise 0, 1, 2 from metadata through file metadata to full.
     */
    public static final int INDEXING_LEVEL_METADATA                                        = 0;
    public static final int INDEXING_LEVEL_FILEMETADATA                                 = 1;
    public static final int INDEXING_LEVEL_FULL                                           = 2;

    /**
     * Reset codes: restart is 0 and reinitialize is 1.
     */
    public static final int RESET_INDEX_TYPE_RESTART                                       = 0;
    public static final int RESET_INDEX_TYPE_REINITILIZE                                   = 1;

    public static final int ROOT_FOLDER_ID                                                 = 23;

    /**
     * Local directory names; the first contains spaces, so any path built from it must handle
     * spaces.
     */
    public static final String CONTENT_SURROGATE_LOCAL_FILE_DIR                            = "Temporary Surrogate Files";
    public static final String DELTA_INDEX_LOCAL_FILE_DIR                                  = "DeltaIndexes";
    /**
     * Fixed CUID literals for folders and queues; editing one changes which repository object the
     * code refers to.
     */
    public static final String SURROGATES_FOLDER_CUID                                      = "AaxYFaX5k0dGpRPlzc.QgGU";
    public static final String QUEUES_FOLDER_CUID                                          = "Abb80HJpPSdCvvDsUNDc6hk";
    public static final String DELTA_INDEX_FOLDER_CUID                                     = "AXlbSbyS1ipDs62fVsnUt1o";
	public static final String TOBE_EXTRACTED_QUEUE_CUID                                   = "AbT7sdyHgy9Mh2K6f7VX3ZY";
    public static final String TOBE_INDEXED_QUEUE_CUID                                     = "ATvowFuZpxNMkFomlNvi.HU";
    public static final String TOBE_MERGED_QUEUE_CUID                                      = "Ab0ArNoB19pNpiR138sNcGs";
    public static final String TOBE_FAILED_QUEUE_CUID                                      = "AWxvXyf4fe1HvhehK34mmYE";
    public static final String EXCLUDE_DOCUMENT_QUEUE_CUID                                 = "AW.dRFgx5X9CqWD1EoUhBtI";
    public static final String TEMPORARY_STORAGE_FOLDER_CUID                               = "AcUD83fMJzRDqb5l9u92aAA";
    public static final String DATADISCOVERY_FOLDER_CUID                                   = "AfRSBFrp5ypHtWi0xpsRHrg";
    public static final String RECYCLEBIN_FOLDER_CUID                                      = "AQbJ_w80vzFKoHvId1bZRIQ"; 
    public static final String INCLUDE_DOCUMENT_QUEUE_CUID                                 = "AaG24UgW8QVAgn3fhRZ2_sE";
    
    /**
     * Service state codes are listed in descending value: STARTED 3, STARTING 2, STOPPING 1,
     * STOPPED 0, with CLEANED as 4. All five are distinct, so they can serve as switch labels.
     */
    public static final int STARTED                                                        = 3;
    public static final int STARTING                                                       = 2;
    public static final int STOPPING                                                       = 1;
    public static final int STOPPED                                                        = 0;
    public static final int CLEANED                                                        = 4;

    /**
     * Wait limits named in minutes: the service value is -1, while both monitoring task values are
     * 4.
     */
    public static final int SERVICE_SHUTDOWN_WAIT_MINS                                     = -1;
    public static final int MONITORING_CONFIG_TASK_SHUTDOWN_WAIT_TIME_IN_MINS              = 4;
    public static final int MONITORING_TASK_SHUTDOWN_WAIT_TIME_IN_MINS                     = 4;
    
    /**
     * Default memory thresholds. In each pair the HIGH default is the smaller number: available 10
     * against 20, free 15 against 30. The normal default, 50, exceeds all four.
     */
    public static final int PLATFORM_SEARCH_AVAILABLE_OUTOFMEMORY_THRESHOLD_HIGH_DEFAULT   = 10;
    public static final int PLATFORM_SEARCH_AVAILABLE_OUTOFMEMORY_THRESHOLD_LOW_DEFAULT   = 20;
    public static final int PLATFORM_SEARCH_FREE_OUTOFMEMORY_THRESHOLD_HIGH_DEFAULT        = 15;
    public static final int PLATFORM_SEARCH_FREE_OUTOFMEMORY_THRESHOLD_LOW_DEFAULT        = 30;
    public static final int PLATFORM_SEARCH_NORMAL_MEMORY_THRESHOLD_DEFAULT               = 50;

    /**
     * Shutdown causes; as enum constants they compare by identity, and their ordinals follow this
     * listed order.
     */
    public enum ShutDownTypes
    {
        SERVICE_SHUTDOWN, INDEXING_SHUTDOWN, HIGH_OUTOFMEMORY_THRESHOLD_SHUTDOWN, CONFIG_CHANGE_SHUTDOWN;
    }

    /**
     * Action codes: stop is 0 and start is 1.
     */
    public static final int ACTION_TYPE_START                                             = 1;
    public static final int ACTION_TYPE_STOP                                             = 0;

	/**
	 * Fixed CUID literals for the two search agents and the application object.
	 */
	public static final String PLATFORM_SEARCH_BOE_SEARCH_AGENT    = "AXk3RFXWBDRDtH5pfOJ6ilE";
	public static final String PLATFORM_SEARCH_BOE_DATA_SEARCH_AGENT  = "AXkeVQpC0UNKkTjThvEiA34";
	public static final String PLATFORM_SEARCH_APP_OBJECT	      = "AflowCUK_45Dmz91eLvS6yU";
	
    // folder path in plugin
	public static final String FOLDERPATH  = "Location";
	/**
	 * KIND holds "Type" and, just above, FOLDERPATH holds "Location", so each field name differs
	 * from its string.
	 */
	public static final String KIND       = "Type";
	/**
	 * CONNECTION_PARENT_ID is the String "41", not an int like ROOT_FOLDER_ID, so it must be
	 * compared with equals against strings rather than with == against numbers.
	 */
	public static final String CONNECTION_PARENT_ID = "41";
	public static final String CONNECTION_KIND = "Connection";
}
