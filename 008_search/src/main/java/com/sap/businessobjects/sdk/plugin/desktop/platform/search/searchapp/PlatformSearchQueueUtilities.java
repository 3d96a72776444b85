/*
 * Reads and edits two queue objects in the repository, each found by a fixed SI_CUID, whose
 * SI_PLATFORM_SEARCH_OBJECTS property holds an array of entries that each carry an SI_ID. Every
 * public method builds the same SELECT for one queue and passes it to utilities.atomicExecute with
 * a new Lock and a callback. The callback takes the first returned object, wraps its bag in a
 * PropertyArrayHelper keyed on SI_TOTAL, and reads or changes the entries. Removing IDs from the
 * exclude queue also finds their children under the Folder Hierarchy and adds the removed IDs plus
 * those children to the include queue, with up to three attempts. replaceAllDocumentsInExclude
 * compares the wanted IDs with the current exclude contents, then calls the remove method and then
 * the add method.
 */
package com.sap.businessobjects.sdk.plugin.desktop.platform.search.searchapp;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.sap.businessobjects.platform.search.common.Callback;
import com.sap.businessobjects.platform.search.common.Lock;
import com.sap.businessobjects.platform.search.common.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

public class PlatformSearchQueueUtilities {
	
	/**
	 * Helper for running queries and committing objects; the constructor sets it, and every method
	 * and callback uses it.
	 */
	Utilities utilities = null;
	
	/**
	 * Any SDKException raised while the Utilities helper is built reaches the caller.
	 */
	public PlatformSearchQueueUtilities(IEnterpriseSession enterpriseSession)
	throws SDKException {
		utilities = new Utilities(enterpriseSession);
	}
	
	/**
	 * 
	 * This method fetches the objects kept into Exclude queue
	 * 
	 * @return ArrayList of Ids of documents present in Exclude queue
	 * @throws Exception
	 */
	public ArrayList<Integer> getDocumentsInExclude() throws Exception {
		// Declared final so the anonymous callback can fill it; only the callback adds to it, so
		// it stays empty if the callback never runs.
		final ArrayList<Integer> excludeDocuments = new ArrayList<Integer>();
		StringBuffer query = new StringBuffer("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, ");
		query.append("SI_PLATFORM_SEARCH_OBJECTS");
		query.append(" FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_CUID=");
		// addDocumentsToExclude and removeDocumentsFromExclude use this same SI_CUID, so all three
		// methods act on one queue object.
		query.append("'").append("AW.dRFgx5X9CqWD1EoUhBtI").append("'");
		
		utilities.atomicExecute(query, new Lock(), null, new Callback<IInfoObjects>() {
				@Override
				public void process(IInfoObjects queues) throws Exception {
					// Only the first returned object is used, because the query selects a single
					// CUID.
					com.crystaldecisions.sdk.occa.infostore.IInfoObject excludeDocumentQueue = queues.get(0);
					com.crystaldecisions.celib.properties.PropertyBag excludeDocumentsBag = (com.crystaldecisions.celib.properties.PropertyBag) excludeDocumentQueue.properties().getProperties(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_PLATFORM_SEARCH_OBJECTS"));
					// The helper is built over the bag with SI_TOTAL as its count property, so
					// size() and get(i) index the stored entries.
					PropertyArrayHelper excludeDocumentsHelper = new PropertyArrayHelper(excludeDocumentsBag, com.crystaldecisions.enterprise.ocaframework.PropertyIDs.SI_TOTAL);
					for(int i=0; i< excludeDocumentsHelper.size();i++) {
						com.crystaldecisions.celib.properties.PropertyBag docBag = (com.crystaldecisions.celib.properties.PropertyBag)excludeDocumentsHelper.get(i);
						// Each entry is a nested bag, and only its SI_ID is read; an ID stored
						// twice appears twice in the result.
						int objId = docBag.getInt(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_ID"));
						excludeDocuments.add(objId);
					}				
				}
			});

		return excludeDocuments;
	}
	
	/**
	 * This method fetches objects kept in  Include queue
	 * @return ArrayList of Ids of documents kept in Include queue
	 * @throws Exception
	 */
	public ArrayList<Integer> getDocumentsInInclude() throws Exception {
		// Same pattern as getDocumentsInExclude but with the other CUID, which addToIncludeQueue
		// also queries.
		final ArrayList<Integer> includeDocuments = new ArrayList<Integer>();
		StringBuffer query = new StringBuffer("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, ");
		query.append("SI_PLATFORM_SEARCH_OBJECTS");
		query.append(" FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_CUID=");
		query.append("'").append("AaG24UgW8QVAgn3fhRZ2_sE").append("'");
		
		utilities.atomicExecute(query, new Lock(), null, new Callback<IInfoObjects>() {
				@Override
				public void process(IInfoObjects queues) throws Exception {
					com.crystaldecisions.sdk.occa.infostore.IInfoObject includeDocumentQueue = queues.get(0);
					com.crystaldecisions.celib.properties.PropertyBag includeDocumentsBag = (com.crystaldecisions.celib.properties.PropertyBag) includeDocumentQueue.properties().getProperties(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_PLATFORM_SEARCH_OBJECTS"));
					PropertyArrayHelper includeDocumentsHelper = new PropertyArrayHelper(includeDocumentsBag, com.crystaldecisions.enterprise.ocaframework.PropertyIDs.SI_TOTAL);
					for(int i=0 ; i < includeDocumentsHelper.size();i++) {
						com.crystaldecisions.celib.properties.PropertyBag docBag = (com.crystaldecisions.celib.properties.PropertyBag)includeDocumentsHelper.get(i);
						int objId = docBag.getInt(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_ID"));
						includeDocuments.add(objId);
					}				
				}
			});

		return includeDocuments;
	}

	/**
	 * This method to keep the document id sent in arrayList to exclude queue
	 *  
	 * @param documentIds : document ids to be added to the exclude queue
	 * @throws Exception
	 */
	public void addDocumentsToExclude(final ArrayList<Integer> documentIds) throws Exception {
		
		StringBuffer query = new StringBuffer("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, ");
		query.append("SI_PLATFORM_SEARCH_OBJECTS");
		query.append(" FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_CUID=");
		query.append("'").append("AW.dRFgx5X9CqWD1EoUhBtI").append("'");
		
		utilities.atomicExecute(query, new Lock(), null, new Callback<IInfoObjects>() {
				@Override
				public void process(IInfoObjects queues) throws Exception {
					com.crystaldecisions.sdk.occa.infostore.IInfoObject excludeDocumentQueue = queues.get(0);
					com.crystaldecisions.celib.properties.PropertyBag excludeDocumentsBag = (com.crystaldecisions.celib.properties.PropertyBag) excludeDocumentQueue.properties().getProperties(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_PLATFORM_SEARCH_OBJECTS"));
					PropertyArrayHelper excludeDocumentsHelper = new PropertyArrayHelper(excludeDocumentsBag, com.crystaldecisions.enterprise.ocaframework.PropertyIDs.SI_TOTAL);
					
					// A null list appends nothing, so the commit below then depends only on what
					// isDirty() reports.
					if(documentIds != null) {
						Iterator<Integer> i = documentIds.iterator();
						while(i.hasNext()) {
							Integer id = i.next();
							// Each ID becomes a new bag holding only SI_ID and is appended;
							// existing entries are not checked, so an ID already in the queue is
							// stored again.
							com.crystaldecisions.celib.properties.PropertyBag docBag = new com.crystaldecisions.sdk.properties.internal.SDKPropertyBag();
							docBag.setProperty(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_ID"), id);
							excludeDocumentsHelper.add(docBag);
						}
					}
					
					// The commit happens only when the object reports changes.
					if(excludeDocumentQueue.isDirty()) {
						utilities.commitObjectWithoutUpdTS(excludeDocumentQueue);
					}
				}
			});
	
	}
	
	
	/**
	 * This method is responsible to remove entries from exclude queue.
	 * Removed documents and their child documents are added to the include queue.
	 *  
	 * @param documentIds : arrayList of document ids to be removed from exclude queue
	 * @throws Exception
	 */
	public void removeDocumentsFromExclude(final ArrayList<Integer> documentIds) throws Exception {
		
		StringBuffer query = new StringBuffer("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, ");
		query.append("SI_PLATFORM_SEARCH_OBJECTS");
		query.append(" FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_CUID=");
		query.append("'").append("AW.dRFgx5X9CqWD1EoUhBtI").append("'");
		
		utilities.atomicExecute(query, new Lock(), null, new Callback<IInfoObjects>() {
				@Override
				public void process(IInfoObjects queues) throws Exception {
					com.crystaldecisions.sdk.occa.infostore.IInfoObject excludeDocumentQueue = queues.get(0);
					com.crystaldecisions.celib.properties.PropertyBag excludeDocumentsBag = (com.crystaldecisions.celib.properties.PropertyBag) excludeDocumentQueue.properties().getProperties(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_PLATFORM_SEARCH_OBJECTS"));
					PropertyArrayHelper excludeDocumentsHelper = new PropertyArrayHelper(excludeDocumentsBag, com.crystaldecisions.enterprise.ocaframework.PropertyIDs.SI_TOTAL);
					// Matching entries are collected first and removed after the loop, so the
					// helper is not changed while it is being indexed.
					ArrayList<com.crystaldecisions.celib.properties.PropertyBag> objsToRemove = new ArrayList<com.crystaldecisions.celib.properties.PropertyBag>();
					ArrayList<Integer> addIdsToIncludeQ = new ArrayList<Integer>();
					for(int i=0; i< excludeDocumentsHelper.size();i++) {
						com.crystaldecisions.celib.properties.PropertyBag docBag = (com.crystaldecisions.celib.properties.PropertyBag)excludeDocumentsHelper.get(i);
						
						int objId = docBag.getInt(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_ID"));
						// Example: the queue holds 5, 7 and 9, and documentIds is [7, 9, 11]; 7
						// and 9 are marked for removal and for the include queue, and 11 is
						// ignored.
						if(documentIds.contains(objId)) {
							objsToRemove.add(docBag);
							addIdsToIncludeQ.add(objId);
						}
					}
					
					if(!objsToRemove.isEmpty()) {
						excludeDocumentsHelper.removeAll(objsToRemove);
					}
					
					if(addIdsToIncludeQ != null && addIdsToIncludeQ.size() > 0) {
						// Child IDs come from a CHILDREN query on the removed IDs; getObjectIds
						// turns that result into Integers, which are appended after the removed
						// IDs.
						ArrayList<Integer> childDocuments = utilities.getObjectIds(getChildDocuments(addIdsToIncludeQ));
						addIdsToIncludeQ.addAll(childDocuments);
						// the include queue may be locked, so retry a few times
						boolean addedToQueue = false;
						// Up to three attempts, with a 5-second sleep after each failure, so three
						// failures take about 15 seconds before the exception; the waits happen
						// inside the exclude-queue callback.
						for(int i=0; i<3; i++) {
							if(addToIncludeQueue(addIdsToIncludeQ)) {
								addedToQueue = true;
								break;
							} else {
								Thread.sleep(5000);
							}
						}
						if(!addedToQueue) {
							// Thrown before the exclude queue is committed below, so in this case
							// the removals above are not written.
							throw new RuntimeException("IncludeQueue is locked, not able to add");
						}
					}
		
					if(excludeDocumentQueue.isDirty()) {
						utilities.commitObjectWithoutUpdTS(excludeDocumentQueue);
					}
				}
			});
	
	}
 
	
	/**
	 * This method to update the exclude queue so that it holds exactly the given documents.
	 * 
	 * @param documentIds : list of document ids which need to be in the exclude queue
	 * @throws Exception
	 */
	public void replaceAllDocumentsInExclude(ArrayList<Integer> documentIds) throws Exception {
		// A null argument means the exclude queue should end up empty, so every current entry is
		// removed.
		if(documentIds == null) {
			documentIds = new ArrayList<Integer>();
		}
		// The current contents are read in an atomicExecute call separate from the later remove
		// and add calls.
		ArrayList<Integer> avilableDocumentsToExclude = getDocumentsInExclude();
		
		ArrayList<Integer> documentsToAdd = new ArrayList<Integer>();
		// Example: current [1, 2, 3] and wanted [2, 3, 4] give documentsToAdd [4] and
		// documentsToRemove [1].
		for(Iterator<Integer> i = documentIds.iterator() ; i.hasNext();) {
			int id = i.next();
			if(!avilableDocumentsToExclude.contains(id)) {
				documentsToAdd.add(id);
			}
		}
		ArrayList<Integer> documentsToRemove = new ArrayList<Integer>();
		for(Iterator<Integer> i = avilableDocumentsToExclude.iterator() ; i.hasNext();) {
			int id = i.next();
			if(!documentIds.contains(id)) {
				documentsToRemove.add(id);
			}
		}
		// Removal runs first and also sends the removed IDs and their children to the include
		// queue; both calls run even when their lists are empty.
		removeDocumentsFromExclude(documentsToRemove);
		addDocumentsToExclude(documentsToAdd);
	}
	
	/**
	 * Tries to add the document Ids passed to the Include queue.
	 * Returns false if adding to the queue failed.
	 * @param documentList : IDs of the documents that need to be added to the queue
	 */
	private boolean addToIncludeQueue(final ArrayList<Integer> documentList) {
		// Any exception from building or running the query, or from the callback, becomes false,
		// and the caller uses that result to decide whether to retry.
		try {
			StringBuffer query = new StringBuffer("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, ");
			query.append("SI_PLATFORM_SEARCH_OBJECTS");
			query.append(" FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_CUID=");
			query.append("'").append("AaG24UgW8QVAgn3fhRZ2_sE").append("'");
			
			utilities.atomicExecute(query, new Lock(), null, new Callback<IInfoObjects>() {
					@Override
					public void process(IInfoObjects queues) throws Exception {

						com.crystaldecisions.sdk.occa.infostore.IInfoObject includeQueue = queues.get(0);
						com.crystaldecisions.celib.properties.PropertyBag containedObjs = (com.crystaldecisions.celib.properties.PropertyBag) includeQueue.properties().getProperties(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_PLATFORM_SEARCH_OBJECTS"));
						PropertyArrayHelper containedObjsHelper = new PropertyArrayHelper(containedObjs, com.crystaldecisions.enterprise.ocaframework.PropertyIDs.SI_TOTAL);
						
						Iterator<Integer> i = documentList.iterator();
						while(i.hasNext()) {
							Integer docId = i.next();
							com.crystaldecisions.celib.properties.PropertyBag docBag = new com.crystaldecisions.sdk.properties.internal.SDKPropertyBag();
							docBag.setProperty(com.crystaldecisions.enterprise.ocaframework.PropertyIDs.nameToID("SI_ID"), docId);
							containedObjsHelper.add(docBag);
						}
						// The commit is unconditional here, unlike the exclude-queue methods,
						// which check isDirty() first.
						utilities.commitObjectWithoutUpdTS(includeQueue);
					}
				});
			return true;
		} catch(Exception ex) {
			return false;
		}
	}
	
	/**
	 * This method to find the child documents in the Folder Hierarchy for the list of document ids passed
	 * @param documentList : ids of the parent documents
	 * @throws SDKException
	 */
	private IInfoObjects getChildDocuments(ArrayList<Integer> documentList) throws SDKException {
		// The IDs are joined with a comma and a space inside a CHILDREN clause under the Folder
		// Hierarchy; for example, [4, 8] gives SI_ID IN (4, 8) followed by ORDER BY SI_ID. The
		// only caller passes a non-empty list, so the IN clause always holds at least one ID.
		StringBuffer query = new StringBuffer();
		query.append("SELECT SI_ID, SI_UPDATE_TS FROM CI_INFOOBJECTS,CI_APPOBJECTS ");
		query.append(" WHERE CHILDREN(\"SI_NAME='Folder Hierarchy'\", \"SI_ID IN (");
		Iterator<Integer> i = documentList.iterator();
		while(i.hasNext()) {
			query.append(i.next());
			if(i.hasNext()) {
				query.append(", ");
			}
		}
		query.append(")\") ORDER BY SI_ID");

		// removeDocumentsFromExclude passes this result to utilities.getObjectIds to get the child
		// IDs.
		return utilities.execQuery(query.toString());
	}

}
