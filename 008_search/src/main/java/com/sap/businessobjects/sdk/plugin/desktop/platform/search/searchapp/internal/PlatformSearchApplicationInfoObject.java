/*
 * Exposes the search application's settings as typed accessors over the info object's property
 * collection. Each getter looks up one property by ID through properties() and returns a fixed
 * fallback when it is absent; otherwise it casts the stored value to String, Boolean or Integer.
 * Each plain setter passes its value to the inherited setProperty. A few getters write their
 * default back and call save() when the property is missing, and two setters call save() right
 * away, so those calls do more than change the in-memory values. Supported attributes, locales,
 * per-kind count limits and field boosts come from nested property collections rather than single
 * values.
 */
package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.internal;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.internal.AbstractInfoObject;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.common.PropertyIDs;
import com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp.IPlatformSearchApplicationInfoObject;

import java.util.HashMap;

/**
 * Declares no fields. Every accessor goes through the inherited properties() collection or the
 * inherited setProperty, keyed by IDs or names from PropertyIDs, so this class holds no state of
 * its own.
 */
class PlatformSearchApplicationInfoObject
  extends AbstractInfoObject
  implements IPlatformSearchApplicationInfoObject
{
  /**
   * Returns an empty string, not null, when the property is absent, so callers can test isEmpty()
   * without a null check. A stored value that is not a String makes the cast throw
   * ClassCastException.
   */
  public String getMasterIndexLocation()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MASTERINDEX_LOCATION);
    if (prop == null) {
      return "";
    }
    return (String)prop.getValue();
  }
  
  /**
   * Passes dirLocation through unchanged; neither null nor an empty path is checked here.
   */
  public void setMasterIndexLocation(String dirLocation)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MASTERINDEX_LOCATION, dirLocation);
  }
  
  /**
   * Follows the same lookup pattern as getMasterIndexLocation: a missing work-location property
   * yields "".
   */
  public String getInternalWorkLocation()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_WORK_LOCATION);
    if (prop == null) {
      return "";
    }
    return (String)prop.getValue();
  }
  
  public void setInternalWorkLocation(String dirLocation)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_WORK_LOCATION, dirLocation);
  }
  
  /**
   * Reads a property separate from getInternalWorkLocation, so the two locations can hold
   * different paths. A missing property yields "".
   */
  public String getInternalWorkLocationforNonPersistentData()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_WORK_LOCATION_FOR_NONPERSISTENT_DATA);
    if (prop == null) {
      return "";
    }
    return (String)prop.getValue();
  }
  
  public void setInternalWorkLocationforNonPersistentData(String dirLocation)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_WORK_LOCATION_FOR_NONPERSISTENT_DATA, dirLocation);
  }
  
  /**
   * An absent flag reads as false, so indexing counts as disabled until the property is set. The
   * stored value must be a Boolean or the cast fails.
   */
  public boolean isIndexingEnabled()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_ENABLED);
    if (prop == null) {
      return false;
    }
    return ((Boolean)prop.getValue()).booleanValue();
  }
  
  public void setIndexingEnabled(boolean indexingEnabled)
    throws SDKException
  {
    // Boolean.valueOf boxes the flag so that the stored object matches the (Boolean) cast in
    // isIndexingEnabled.
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_ENABLED, Boolean.valueOf(indexingEnabled));
  }
  
  /**
   * Returns -1 when the property is absent. A stored -1 reads the same way, so the two cases
   * cannot be told apart.
   */
  public int getIndexingBatchSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_BATCH_SIZE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setIndexingBatchSize(int indexingBatchSize)
    throws SDKException
  {
    // The int is autoboxed to Integer, which is what the (Integer) cast in getIndexingBatchSize
    // expects on the way back.
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_BATCH_SIZE, indexingBatchSize);
  }
  
  /**
   * Most int getters here fall back to -1, but the three memory thresholds use fixed positive
   * fallbacks: 15 here, 10 for the available threshold and 50 for the normal state.
   */
  public int getFreeHigherOutOfMemoryThreshold()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_FREE_HIGHER_OUTOFMEMORY_THRESHOLD);
    if (prop == null) {
      return 15;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns 10 when absent, not the -1 used by most getters.
   */
  public int getAvailableHigherOutOfMemoryThreshold()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_AVAILABLE_HIGHER_OUTOFMEMORY_THRESHOLD);
    if (prop == null) {
      return 10;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns 50 when absent. No ordering against the other two thresholds is checked here.
   */
  public int getNormalMemoryStateThreshold()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_NORMAL_MEMORY_THRESHOLD);
    if (prop == null) {
      return 50;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns -1 when absent. A stored level is returned as is, with no range check.
   */
  public int getIndexingLevel()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_LEVEL);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setIndexingLevel(int indexingLevel)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_LEVEL, indexingLevel);
  }
  
  /**
   * Returns -1 when absent. Level and type are stored under separate IDs and are read
   * independently.
   */
  public int getIndexingType()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_TYPE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setIndexingType(int indexingType)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_INDEXING_TYPE, indexingType);
  }
  
  /**
   * Reads the to-be-extracted limit, a separate property from getExtractionQueueSize. The setter's
   * parameter name does not change which ID it writes.
   */
  public int getToBeExtractedQueueSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_TO_BE_EXTRACTED_QUEUE_SIZE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setToBeExtractedQueueSize(int extractionQueueSize)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_TO_BE_EXTRACTED_QUEUE_SIZE, extractionQueueSize);
  }
  
  public int getExtractionQueueSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_EXTRACTION_QUEUE_SIZE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setExtractionQueueSize(int extractionQueueSize)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_EXTRACTION_QUEUE_SIZE, extractionQueueSize);
  }
  
  /**
   * Returns -1 when absent, like the other queue-size getters except getToBeIndexedQueueSize.
   */
  public int getIndexingQueueSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_INDEXING_QUEUE_SIZE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setIndexingQueueSize(int indexingQueueSize)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_INDEXING_QUEUE_SIZE, indexingQueueSize);
  }
  
  public int getMaxSurrogateSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_SURROGATE_SIZE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setMaxSurrogateSize(int maxSurrogateSize)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_SURROGATE_SIZE, maxSurrogateSize);
  }
  
  /**
   * Returns false when absent, so a missing reset flag means no reset is requested.
   */
  public boolean isResetIndex()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_RESET_INDEX);
    if (prop == null) {
      return false;
    }
    return ((Boolean)prop.getValue()).booleanValue();
  }
  
  public void setResetIndex(boolean resetIndex)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_RESET_INDEX, Boolean.valueOf(resetIndex));
  }
  
  public boolean isSearchToQueryEnabled()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_ENABLE_SEARCH_TO_QUERY);
    if (prop == null) {
      return false;
    }
    return ((Boolean)prop.getValue()).booleanValue();
  }
  
  public void setSearchToQueryEnabled(boolean searchToQueryEnabled)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_ENABLE_SEARCH_TO_QUERY, Boolean.valueOf(searchToQueryEnabled));
  }
  
  /**
   * Reads this value without looking at isResetIndex, so the type comes back even when the reset
   * flag is false.
   */
  public int getResetIndexType()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_RESET_INDEX_TYPE);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setResetIndexType(int resetIndexType)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_RESET_INDEX_TYPE, resetIndexType);
  }
  
  /**
   * Returns -1 when absent. The matching setter, setTaskDelay, follows the backup-interval pair
   * below.
   */
  public int getTaskDelay()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_TASK_DELAY);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setbackupIntervalInDays(int backupIntervalInDays)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_BACKUP_INTERVAL_IN_DAYS, backupIntervalInDays);
  }
  
  /**
   * Falls back to 1 rather than -1, so an unset backup interval reads as 1.
   */
  public int getbackupIntervalInDays()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_BACKUP_INTERVAL_IN_DAYS);
    if (prop == null) {
      return 1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setTaskDelay(int taskDelayTime)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_TASK_DELAY, taskDelayTime);
  }
  
  /**
   * Returns -1 when absent. The doc field limit and the char limit below use separate IDs.
   */
  public int getLuceneDocFieldLimit()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_LUCENE_DOC_FIELD_LIMIT);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setLuceneDocFieldLimit(int luceneDocFieldLimit)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_LUCENE_DOC_FIELD_LIMIT, luceneDocFieldLimit);
  }
  
  public int getLuceneDocCharLimit()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_LUCENE_DOC_CHAR_LIMIT);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setLuceneDocCharLimit(int luceneDocCharLimit)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_LUCENE_DOC_CHAR_LIMIT, luceneDocCharLimit);
  }
  
  /**
   * Returns -1 when absent. The stored integer is returned without any unit conversion.
   */
  public int getHeartBeatCheckDelay()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_HEARTBEAT_CHECK_TIME_DELAY);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setHeartBeatCheckDelay(int heartBeatCheckDelay)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_HEARTBEAT_CHECK_TIME_DELAY, heartBeatCheckDelay);
  }
  
  public int getAtomicExecuteDelay()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_ATOMIC_EXECUTE_DELAY);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setAtomicExecuteDelay(int atomicExecuteDelayTime)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_ATOMIC_EXECUTE_DELAY, atomicExecuteDelayTime);
  }
  
  /**
   * Returns null, not an empty map, when the supported-attributes collection is absent. When it is
   * present, each element bag supplies a key from AttribName and a value from AttribValue. With
   * duplicate names the last put wins: two bags named x with values a then b leave x mapped to b.
   */
  public HashMap<String, String> getSupportedAttributes()
    throws SDKException
  {
    HashMap<String, String> mapSuppAttributesForSearch = null;
    // Looks up the collection by the ID converted from its name, whereas getSupportedLocales
    // passes the name string directly.
    IProperties props = properties().getProperties(PropertyIDs.nameToID("SI_PLATFORM_SEARCH_SUPPORTED_ATTRIBUTES"));
    PropertyBag propBagAttrib;
    if (props != null)
    {
      mapSuppAttributesForSearch = new HashMap<>();
      // Wraps the collection as an indexed array built with SI_TOTAL, so elements are read by
      // position from 0 to size() minus 1.
      PropertyArrayHelper helper = new PropertyArrayHelper((PropertyBag)props, PropertyIDs.SI_TOTAL);
      for (int i = 0; i < helper.size(); i++)
      {
        propBagAttrib = (PropertyBag)helper.get(i);
        mapSuppAttributesForSearch.put(propBagAttrib.getString("AttribName"), propBagAttrib.getString("AttribValue"));
      }
    }
    return mapSuppAttributesForSearch;
  }
  
  /**
   * Sizes the result array to helper.size() and fills slot i from the i-th element bag. A size of
   * 0 gives an empty array.
   */
  public String[] getSupportedLocales()
    throws SDKException
  {
    IProperties supportedLocaleProperties = properties().getProperties("SI_PLATFORM_SEARCH_SUPPORTED_LOCALES");
    PropertyArrayHelper helper = new PropertyArrayHelper((PropertyBag)supportedLocaleProperties, PropertyIDs.SI_TOTAL);
    String[] supportedLocales = new String[helper.size()];
    for (int i = 0; i < helper.size(); i++)
    {
      IProperties propBag = (IProperties)helper.get(i);
      // Each locale element keeps its value under the property named "1", converted to an ID by
      // nameToID before the lookup.
      supportedLocales[i] = ((String)propBag.getProperty(PropertyIDs.nameToID("1")).getValue());
    }
    return supportedLocales;
  }
  
  /**
   * Returns "" when absent, like the other String getters.
   */
  public String getDefaultIndexingLocale()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_DEFAULT_INDEXING_LOCALE);
    if (prop == null) {
      return "";
    }
    return (String)prop.getValue();
  }
  
  public void setDefaultIndexingLocale(String defaultIndexingLocale)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_DEFAULT_INDEXING_LOCALE, defaultIndexingLocale);
  }
  
  /**
   * Returns -1 when absent. The duration is returned without any unit conversion.
   */
  public int getScheduleDuration()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_SCHEDULE_DURATION);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setScheduleDuration(int scheduleDuration)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_SCHEDULE_DURATION, scheduleDuration);
  }
  
  /**
   * Returns -1 when absent.
   */
  public int getMaxContentStoreSlots()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_CONTENT_STORE_SLOTS);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setMaxContentStoreSlots(int maxContentStoreSlots)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_CONTENT_STORE_SLOTS, maxContentStoreSlots);
  }
  
  /**
   * Writes the action code to the service-context action property. This class has no getter for
   * that property.
   */
  public void setActionType(int action)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_SERVICE_CONTEXT_ACTION, action);
    properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_SERVICE_CONTEXT_ACTION);
  }
  
  /**
   * Returns -1 when absent, and the value is read-only here.
   */
  public int getLargeObjectCutOffSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_OBJECT_SIZE_LIMIT);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Looks up the limit in the nested SI_PLATFORM_SEARCH_KIND_COUNT_LIMIT collection, using the
   * kind string itself as the property name. A kind with no entry yields -1; for example, a kind
   * never configured returns -1 rather than 0.
   */
  public int getKindLimitCount(String kind)
    throws SDKException
  {
    IProperties kindProps = properties().getProperties("SI_PLATFORM_SEARCH_KIND_COUNT_LIMIT");
    IProperty prop = kindProps.getProperty(kind);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns -1 when absent. This getter, the CPU threshold and the thread factor are read-only
   * here.
   */
  public int getTaskMemoryThreshold()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_TASK_MEMORY_THRESHOLD);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public int getTaskCPUThreshold()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_TASK_CPU_THRESHOLD);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns -1 when absent. The multiplier is returned raw; no thread count is computed here.
   */
  public int getThreadFactor()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_THREAD_COUNT_MULTIPLIER);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns -1 when absent. The category limit and the char limit below are separate properties.
   */
  public int getSubobjCategLimit()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_SUBOBJ_CATEG_LIMIT);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public int getSubobjCharLimit()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_SUBOBJ_CHAR_LIMIT);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * When the property is missing, this getter writes 30 and calls save() before returning 30, so a
   * read can cause a write. Any SDKException from save() reaches the caller of the getter.
   */
  public int getDefragmentationTaskDelay()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_DEFRAGMENT_TASK_DELAY_IN_DAYS);
    if (prop == null)
    {
      // Store and persist the default when the property is missing
      properties().setProperty(PropertyIDs.SI_PLATFORM_SEARCH_DEFRAGMENT_TASK_DELAY_IN_DAYS, 30);
      save();
      return 30;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Uses the same write-back-on-miss pattern as getDefragmentationTaskDelay, except that the
   * default written and returned is -1. So here, unlike the other -1 fallbacks, the -1 is actually
   * stored.
   */
  public int getMaxDeletedIDsLimit()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_DELETEDIDS_LIMIT);
    if (prop == null)
    {
      properties().setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_DELETEDIDS_LIMIT, -1);
      save();
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * Returns "" when absent, like the other location getters.
   */
  public String getSuggestionsIndexLocation()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_SUGGESTIONSINDEX_LOCATION);
    if (prop == null) {
      return "";
    }
    return (String)prop.getValue();
  }
  
  public void setSuggestionsIndexLocation(String suggestionsindexLocation)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_SUGGESTIONSINDEX_LOCATION, suggestionsindexLocation);
  }
  
  /**
   * Returns -1 when absent. Its property is separate from the one read by getTaskDelay.
   */
  public int getAuditingTaskDelayInMilliSeconds()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_AUDITING_TASK_DELAY_IN_MILLISECONDS);
    if (prop == null) {
      return -1;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setAuditingTaskDelayInMilliSeconds(int taskDelayTime)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_AUDITING_TASK_DELAY_IN_MILLISECONDS, taskDelayTime);
  }
  
  /**
   * Returns false when absent.
   */
  public boolean isGCEnabled()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_ENABLE_GC);
    if (prop == null) {
      return false;
    }
    return ((Boolean)prop.getValue()).booleanValue();
  }
  
  /**
   * Despite its name, this method takes the flag as an argument, so enableGC(false) stores false.
   */
  public void enableGC(boolean enableGC)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_ENABLE_GC, Boolean.valueOf(enableGC));
  }
  
  /**
   * Returns false when absent, so the shutdown behavior counts as off until it is set.
   */
  public boolean isHighOutOfMemoryShutdownEnabled()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_ENABLE_HIGHER_OUTOFMEMORY_SHUTDOWN);
    if (prop == null) {
      return false;
    }
    return ((Boolean)prop.getValue()).booleanValue();
  }
  
  public void enableHighOutOfMemoryShutdown(boolean enableHighOutOfMemoryShutdown)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_ENABLE_HIGHER_OUTOFMEMORY_SHUTDOWN, Boolean.valueOf(enableHighOutOfMemoryShutdown));
  }
  
  /**
   * Reads one category's boost from the nested field-boost collection and converts it through
   * toString and Float.parseFloat. An Integer 3, as stored by setFieldBoost, returns 3.0f, and a
   * stored Float returns unchanged. A missing category gives -1.0f, and text that does not parse
   * throws NumberFormatException.
   */
  public float getFieldBoost(String boostCategory)
    throws SDKException
  {
    IProperties boostCategoryProps = properties().getProperties("SI_PLATFORM_SEARCH_FIELD_BOOST_CATEGORIES");
    IProperty prop = boostCategoryProps.getProperty(boostCategory);
    if (prop == null) {
      return -1.0F;
    }
    return Float.parseFloat(prop.getValue().toString());
  }
  
  /**
   * Writes only when the field-boost collection exists; otherwise the call does nothing. The boost
   * is an int, so fractional values cannot be set through this method.
   */
  public void setFieldBoost(String boostCategory, int boost)
    throws SDKException
  {
    IProperties boostCategoryProps = properties().getProperties("SI_PLATFORM_SEARCH_FIELD_BOOST_CATEGORIES");
    if (boostCategoryProps != null) {
      boostCategoryProps.setProperty(boostCategory, boost);
    }
  }
  
  /**
   * Stores an autoboxed Integer, matching the cast in getToBeIndexedQueueSize.
   */
  public void setToBeIndexedQueueSize(int toBeIndexedQueueSize)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_TO_BE_INDEXED_QUEUE_SIZE, toBeIndexedQueueSize);
  }
  
  /**
   * Falls back to 100 rather than -1 when the property is absent.
   */
  public int getToBeIndexedQueueSize()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_MAX_TO_BE_INDEXED_QUEUE_SIZE);
    if (prop == null) {
      return 100;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  public void setDailyRepoCrawlDelay(int dailyRepoCrawlDelay)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_DAILY_OBJECT_REPO_CRAWL_DELAY, dailyRepoCrawlDelay);
  }
  
  /**
   * Falls back to 86400000 when absent. The value is returned as stored, without unit conversion.
   */
  public int getDailyRepoCrawlDelay()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_DAILY_OBJECT_REPO_CRAWL_DELAY);
    if (prop == null) {
      return 86400000;
    }
    return ((Integer)prop.getValue()).intValue();
  }
  
  /**
   * When the property is missing, this getter stores Boolean false and calls save() before
   * returning false, so the first read of an unset flag triggers a save.
   */
  public boolean getSkipInstances()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_SKIP_INSTANCES);
    if (null == prop)
    {
      properties().setProperty(PropertyIDs.SI_PLATFORM_SEARCH_SKIP_INSTANCES, Boolean.valueOf(false));
      save();
      return false;
    }
    return ((Boolean)prop.getValue()).booleanValue();
  }
  
  /**
   * Calls save() immediately after setting, unlike most setters here, which do not call save().
   */
  public void setSkipInstances(boolean isSkipped)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_SKIP_INSTANCES, Boolean.valueOf(isSkipped));
    save();
  }
  
  /**
   * Returns "" when absent. The value is a single string, so any list format inside it is left for
   * callers to parse.
   */
  public String getExcludeKinds()
    throws SDKException
  {
    IProperty prop = properties().getProperty(PropertyIDs.SI_PLATFORM_SEARCH_EXCLUDE_SI_KINDS);
    if (prop == null) {
      return "";
    }
    return (String)prop.getValue();
  }
  
  /**
   * Like setSkipInstances, this setter calls save() right after storing the value.
   */
  public void setExcludeKinds(String excludekinds)
    throws SDKException
  {
    setProperty(PropertyIDs.SI_PLATFORM_SEARCH_EXCLUDE_SI_KINDS, excludekinds);
    save();
  }
}
