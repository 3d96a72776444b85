package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.HashMap;

public interface IPlatformSearchApplicationInfoObject extends IInfoObject {
	/**
	 * Returns the value of the Location folder for the master indexes.
	 * 
	 * @return The master index location, in the form of a physical path.
	 * @throws SDKException.UnsupportedProperty
	 */
	public String getMasterIndexLocation()
			throws SDKException;

	/**
	 * Sets the location for the master indexes.
	 * 
	 * @param masterIndexLocation The master index location, in the form of a physical path.
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setMasterIndexLocation(String masterIndexLocation)
			throws SDKException;

	/**
	 * Returns the location specified for internal use. It is the
	 * responsibility of the implementing class to define the semantics of
	 * this property.
	 * 
	 * @return Location Path.
	 * @throws SDKException.UnsupportedProperty
	 */
	public String getInternalWorkLocation()
			throws SDKException;

	/**
	 * Sets the location for internal use. It is the responsibility of the
	 * implementing class to define the semantics of this property.
	 * 
	 * @param workLocation Location Path.
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setInternalWorkLocation(String workLocation)
			throws SDKException;
	
	
	/**
	 * Returns the location specified for internal use. It is the
	 * responsibility of the implementing class to define the semantics of
	 * this property.
	 * 
	 * @return Location Path.
	 * @throws SDKException.UnsupportedProperty
	 */
	public String getInternalWorkLocationforNonPersistentData()
			throws SDKException;

	/**
	 * Sets the location for internal use. It is the responsibility of the
	 * implementing class to define the semantics of this property.
	 * 
	 * @param workLocation Location Path.
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setInternalWorkLocationforNonPersistentData(String workLocation)
			throws SDKException;

	/**
	 * Returns the batch size for crawling of content.
	 * 
	 * @return number of objects to be crawled in one batch
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getIndexingBatchSize()
			throws SDKException;

	/**
	 * Sets the batch size for crawling of content.
	 * 
	 * @param indexingBatchSize number of objects to be crawled in one batch
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setIndexingBatchSize(int indexingBatchSize)
			throws SDKException;

	/**
	 * Returns indexing level
	 * 
	 * @return Indexing level can be Metadata, metadata and contents
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getIndexingLevel()
			throws SDKException;

	/**
	 * Sets indexing level
	 * 
	 * @param indexLevel can be Metadata, metadata and contents
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setIndexingLevel(int indexLevel)
			throws SDKException;

	/**
	 * Returns indexing type
	 * 
	 * @return indexed full data, deletes etc. changed data
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getIndexingType()
			throws SDKException;

	/**
	 * Sets indexing type
	 * 
	 * @param indexingType incremental or complete
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setIndexingType(int indexingType)
			throws SDKException;

	/**
	 * Returns the ToBeExtracted queue field size.
	 * 
	 * @return size of ToBeExtractedQueue
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getToBeExtractedQueueSize()
			throws SDKException;

	/**
	 * Sets the default size of ToBeExtractedQueue.
	 * 
	 * @param count size of ToBeExtractedQueue
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setToBeExtractedQueueSize(int count)
			throws SDKException;

	/**
	 * Returns the extraction queue field size.
	 * 
	 * @return size of extractionQueue
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getExtractionQueueSize()
			throws SDKException;

	/**
	 * Sets the default field size of ExtractionQueue.
	 * 
	 * @param count size of ExtractionQueue
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setExtractionQueueSize(int count)
			throws SDKException;

	/**
	 * Returns the indexing queue field size.
	 * 
	 * @return size of indexingQueue
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getIndexingQueueSize()
			throws SDKException;

	/**
	 * Sets the default field size of IndexingQueue.
	 * 
	 * @param count size of IndexingQueue
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setIndexingQueueSize(int count)
			throws SDKException;

	/**
	 * Sets the default surrogate size to be extracted for all the repositories.
	 * 
	 * @param size maximum surrogate size
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setMaxSurrogateSize(int size)
			throws SDKException;

	/**
	 * Returns the default surrogate size to be extracted for all the repositories.
	 * 
	 * @return maximum surrogate size
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getMaxSurrogateSize()
			throws SDKException;

	/**
	 * Reset the Search Index
	 * 
	 * @return true if reset is enabled.
	 * @throws SDKException.UnsupportedProperty
	 */
	public boolean isResetIndex()
			throws SDKException;

	/**
	 * Reset the Search Index
	 * 
	 * @param reset - if true, reset enabled.
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setResetIndex(boolean reset)
			throws SDKException;

	/**
	 * Specifies the extent of Reset the Search Index operation
	 * 
	 * @return 0 - All extractors, 1 - Selected Extractors , 2 - Selected repositories
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getResetIndexType()
			throws SDKException;

	/**
	 * Specifies the extent of Reset the Search Index operation
	 * 
	 * @param type type of reset operation to perform
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setResetIndexType(int type)
			throws SDKException;

	/**
	 * Indicates the repository monitor delay.
	 * 
	 * @returns monitor field value in whole minutes
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getTaskDelay()
			throws SDKException;

	/** 
	 * Sets the repository monitor delay.
	 * 
	 * @param minutes whole minutes as the delay between auditor runs
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setTaskDelay(int minutes)
			throws SDKException;

	/**
	 * Get a list of supported attributes, with their localized properties.
	 * 
	 * @returns list of supported attributes and their localized values
	 * @throws SDKException.UnsupportedProperty
	 */
	public HashMap<String, String> getSupportedAttributes() throws SDKException;

	/**
	 * Returns the scheduled amount of time for the repository monitoring task
	 * to be active for, in minutes.
	 * 
	 * @return whole minutes for the scheduled amount of time
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getScheduleDuration()
			throws SDKException;

	/**
	 * Sets the amount of time to schedule the monitor task to be active for.
	 * 
	 * @param minutes whole minutes for the monitor task to be scheduled for
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setScheduleDuration(int minutes)
			throws SDKException;

	/**
	 * Designates if the fast search to live browse enabled or disabled flag.
	 * 
	 * @return true - Fast searches to Live Browse enabled; false - Live Browse
	 *        disabled
	 * @throws SDKException.UnsupportedProperty
	 */
	public boolean isSearchToQueryEnabled()
			throws SDKException;

	/**
	 * Designates if the fast search to live browse enabled or disabled flag.
	 * 
	 * @param enabled - true enables Live Browse; disabled otherwise
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setSearchToQueryEnabled(boolean enabled)
			throws SDKException;

	/**
	 * Returns the allowed number of physical content store slots.
	 * 
	 * @return maximum number of physical content store slots
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getMaxContentStoreSlots()
			throws SDKException;

	/**
	 * Sets the maximum number of physical content store slots.
	 * 
	 * @param slots maximum number of slots to be permitted
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setMaxContentStoreSlots(int slots)
			throws SDKException;

	/**
	 * Returns the high OOM free threshold in MB. 
	 * 
	 * @return high OOM free threshold in MB.
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getFreeHigherOutOfMemoryThreshold()
			throws SDKException;
	
	/**
	 * Returns the percent of available
	 * heap size allowed to remain before the
	 * Search Engine goes into High OOM state.
	 *
	 * @return available memory theshold for higher OOM
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getAvailableHigherOutOfMemoryThreshold() 
			throws SDKException;

	/**
	 * Returns the percent of available memory allowed to remain before the
	 * Search Engine is allowed to go back from
	 * higher OOM to Normal memory state. 
	 *
	 * @return available memory margin for higher OOM
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getNormalMemoryStateThreshold() 
			throws SDKException;


	/**
	 * Allows the Search Server to perform a specific action that is transferred through a parameter.
	 * 
	 * @param actionType specifies which of an issue action the server will attempt to execute.
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setActionType(int actionType)
			throws SDKException;

	/**
	 * Indicates the maximum size in megabytes of uni-edition knowledge
	 * 
	 * @return maximum size in megabytes of uni-edition knowledge
	 * @throws SDKException.UnsupportedProperty
	 */

	public int getLargeObjectCutOffSize()
			throws SDKException;
	
	/** 
	 * Retrieves the maximum number of per-kind limits maintained by the Search Indexing
	 * 
	 * @return per-kind limit count maintained by Search Indexing
	 */
	public int getKindLimitCount(String kindName)
			throws SDKException;

	/**
	 * Returns the task class decision memory threshold value. 
	 *
	 * @return task class decision memory threshold in bytes
	 */
	public int getTaskMemoryThreshold() throws SDKException;

	/**
	 * Returns the task class decision CPU threshold value. 
	 *
	 * @return task class decision CPU threshold in percentage
	 */
	public int getTaskCPUThreshold() throws SDKException;

	/**
	 * Returns the task class decision thread factor value. 
	 *
	 * @return task class decision thread factor value
	 */
	public int getThreadFactor() throws SDKException;

	/**
	 * Initializes the value to limit the number of top level sub-object categories (SI_SUBOBJECTS) that can be indexed 
	 *
	 * @return limit/maximum number of top level sub-object categories (SI_SUBOBJECTS) than can be indexed 
	 */
	public int getSubobjCategLimit() throws SDKException;

	/**
	 * Initializes the value to limit the number of characters within a sub-object category (SI_SUBOBJECTS) that can be indexed 
	 *
	 * @return limit/maximum number of characters within a sub-object category (SI_SUBOBJECTS) than can be indexed 
	 */
	public int getSubobjCharLimit() throws SDKException;

	/**
	 * Get the defragmentation task delay in minutes
	 *
	 * @return defragmentation task delay in minutes 
	 */
	public int getDefragmentationTaskDelay() throws SDKException;

	/**
	 * Get the maximum allowed size of the deleted ID list in search index 
	 *
	 * @return maximum allowed size of the deleted ID list
	 */
	public int getMaxDeletedIDsLimit() throws SDKException;

	/**
	 * Returns the folder location to the suggestions index.
	 * 
	 * @throws SDKException
	 * @return value of location 
	 */
	public String getSuggestionsIndexLocation() 
			throws SDKException;

	/**
	 * Sets the folder path location for the suggestions index.
	 * 
	 * @param suggestionsIndexLocation value of location
	 * @throws SDKException
	 */
	public void setSuggestionsIndexLocation(String suggestionsIndexLocation) 
			throws SDKException;

	/**
	 * Returns an array of supported locales within CMS.
	 * 
	 * @throws SDKException
	 * @return supported locale array
	 */
	public String[] getSupportedLocales() 
			throws SDKException;
	
	/**
	 * Returns the default locale for indexing objects.
	 * 
	 * @throws SDKException
	 * @return default repository indexing locale value
	 */
	public String getDefaultIndexingLocale() 
			throws SDKException;

	/**
	 * Sets the default repository indexing locale.
	 * 
	 * @param defaultIndexingLocale default repository indexing locale value
	 * @throws SDKException
	 */
	public void setDefaultIndexingLocale(String defaultIndexingLocale) 
			throws SDKException;	
	/**
	 * Returns the value of the Atomic Execute Delay
	 * @return atomic execute delay value
	 * @throws SDKException
	 */
	public int getAtomicExecuteDelay() 
			throws SDKException;

	/**
	 * Sets the Atomic Execute Delay.
	 * @param atomicExecuteDelay atomic execute delay value
	 * @throws SDKException
	 */
	public void setAtomicExecuteDelay(int atomicExecuteDelay) 
			throws SDKException;	
	
	/**
	 * Field-count limit per indexed document, named for Lucene. No doc, unit or range is declared,
	 * and the signature allows zero or negative values.
	 */
	public int getLuceneDocFieldLimit()
			throws SDKException;

	/**
	 * Writes the value that getLuceneDocFieldLimit reads back. It is a count of fields, not
	 * characters.
	 */
	public void setLuceneDocFieldLimit(int count)
			throws SDKException;

	/**
	 * Named for the whole Lucene document, unlike getSubobjCharLimit, which caps characters within
	 * one SI_SUBOBJECTS category.
	 */
	public int getLuceneDocCharLimit()
			throws SDKException;

	/**
	 * Writes the value that getLuceneDocCharLimit returns. As an int, the largest settable limit
	 * is 2147483647 characters.
	 */
	public void setLuceneDocCharLimit(int charLimit)
			throws SDKException;
	
	/**
	 * Neither the name nor a doc gives a unit. Do not assume minutes as with getTaskDelay, or
	 * milliseconds as with getAuditingTaskDelayInMilliSeconds.
	 */
	public int getHeartBeatCheckDelay()
		throws SDKException;

	/**
	 * Writes the value that getHeartBeatCheckDelay returns, in the same unstated unit.
	 */
	public void setHeartBeatCheckDelay(int delay) 
			throws SDKException;
	
	/**
	 * This delay is in milliseconds, unlike getTaskDelay, which is in whole minutes. A 5 minute
	 * delay therefore reads as 300000 here.
	 */
	public int getAuditingTaskDelayInMilliSeconds()
		throws SDKException;

	/**
	 * Takes milliseconds as an int, so the longest expressible delay is 2147483647 ms, about 24.8
	 * days.
	 */
	public void setAuditingTaskDelayInMilliSeconds(int delay) 
			throws SDKException;

	/**
	 * Its setter is enableGC, not a setGC method.
	 */
	public boolean isGCEnabled()
		throws SDKException;

	/**
	 * Despite the name, this sets the flag both ways: passing false disables it, as read back by
	 * isGCEnabled.
	 */
	public void enableGC(boolean gcEnabled) 
			throws SDKException;

	/**
	 * Read here and written by enableHighOutOfMemoryShutdown; no setHighOutOfMemoryShutdown
	 * exists.
	 */
	public boolean isHighOutOfMemoryShutdownEnabled()
		throws SDKException;

	/**
	 * Passing false disables the flag, as read back through isHighOutOfMemoryShutdownEnabled.
	 */
	public void enableHighOutOfMemoryShutdown(boolean oomEnabled) 
			throws SDKException;
	
	/**
	 * Returns the user defined field boost for the index
	 * 
	 * @return field boost value as a percentage
	 * @throws SDKException
	 */
	public float getFieldBoost(String type) 
			throws SDKException;

	/**
	 * Sets the field boost value for the index
	 * 
	 * @param boost field boost value as a percentage
	 * @throws SDKException
	 */
	public void setFieldBoost(String type,int boost) 
			throws SDKException;

	/**
	* Sets the back up interval days for Master Index
	* @param backupIntervalInDays back up interval in days
	* @throws SDKException
	*/
	public void setbackupIntervalInDays(int backupIntervalInDays)
	throws SDKException;

	/**
	* Returns the back up interval days  for Master Index
	* @return days back up interval in days
	* @throws SDKException
	*/
	public int getbackupIntervalInDays()
	throws SDKException;
	
	/**
	 * Sets ToBeIndexed queue size.
	 * 
	 * @param toBeIndexedQueueSize
	 * @throws SDKException.UnsupportedProperty
	 */
	public void setToBeIndexedQueueSize(int toBeIndexedQueueSize)
			throws SDKException;
	
	/**
	 * Gets ToBeIndexed queue size.
	 * 
	 * @return size of ToBeIndexed queue.
	 * @throws SDKException.UnsupportedProperty
	 */
	public int getToBeIndexedQueueSize()
			throws SDKException;	
	
	/**
	 * Sets the DailyRepoCrawl delay in minutes.
	 * @param dailyRepoCrawlDelay
	 * @throws SDKException
	 */
	public void setDailyRepoCrawlDelay(int dailyRepoCrawlDelay)
		throws SDKException;
	
	/**
	 * Returns the delay of DailyRepoCrawl delay in minutes.
	 * @return
	 * @throws SDKException
	 */
	public int getDailyRepoCrawlDelay()
		throws SDKException;
	
	/**
	 * Returns boolean for including instance objects or not.
	 * @return
	 * @throws SDKException
	 */
	public boolean getSkipInstances()
		throws SDKException;
	
	/**
	 * Sets boolean for including instance objects or not.
	 * @param skipInstances
	 * @throws SDKException
	 */
	public void setSkipInstances(boolean skipInstances)
		throws SDKException;
	
	/**
	 * Returns the Kinds to exclude in a String list.
	 * @return
	 * @throws SDKException
	 */
	public String getExcludeKinds()
		throws SDKException;
	
	/**
	 * Sets the Kinds to exclude in a String list.
	 * @param kinds
	 * @throws SDKException
	 */
	public void setExcludeKinds(String kinds)
		throws SDKException;
}
