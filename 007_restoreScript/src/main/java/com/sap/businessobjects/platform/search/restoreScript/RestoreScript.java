/*
 * Restores a platform-search index, the per-APS content stores, or both from backup folders, then
 * rewrites the repository objects that record crawl, index and content-store progress so they
 * match the restored files. main reads credentials from the console and logs on to the CMS. It
 * takes the master index and work locations from the application object and the folder name from
 * the single enabled index engine, then runs the chosen restore. Static session and info-store
 * handles set by logon serve every query and save. Instance fields filled by the read methods
 * carry backup values to the reset methods, so the calls must run in the order main uses.
 */
package com.sap.businessobjects.platform.search.restoreScript;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.enterprise.ocaframework.PropertyIDs;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.internal.IInternalInfoStore;
import com.crystaldecisions.sdk.occa.infostore.internal.InfoStoreFactory;
import com.crystaldecisions.sdk.occa.infostore.internal.InternalInfoStoreFactory;
import com.crystaldecisions.sdk.occa.pluginmgr.IPluginMgr;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.properties.IProperties;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.IndexInput;

public class RestoreScript {
	
	private static final String INDEX_INFO_FILENAME = "IndexInfo.properties";
	public static IEnterpriseSession session = null;
	public static IInfoStore istore = null;
    public static IInternalInfoStore internalInfoStore=null;
    /**
     * CUID of the application status object that resetAppStatusObject queries and updates with the
     * crawl position from the index backup.
     */
    public static final String appObjStatusCUID = "ATRuDBQ0aQVOj0fgncVnCnc";
    /**
     * Parent folder CUID whose children are the session objects matched to APS backup folders by
     * getSessionObjects.
     */
    public static final String sessionFolderCUID = "AQHfy7S.fHlEql0KAuAG6eU";
    private static final String CS_INFO_FILENAME = "CSInfo.properties";
    /**
     * CUID of the application object that holds the master index and work locations read at
     * startup.
     */
    public static final String appObjCUID = "AflowCUK_45Dmz91eLvS6yU";
    private static final String SUGGESTIONS_INFO_FILENAME = "SuggestionInfo.properties";
    /**
     * Queue excluded from clearing in cleanEndeavour; every other queue has its object list
     * emptied.
     */
    private static final String EXCLUDE_DOCUMENT_QUEUE_CUID = "AW.dRFgx5X9CqWD1EoUhBtI";
    private static final String DEFAULT_ENCODING_VALUE = "UTF8";
    
    public static IPluginMgr mgr = null;
    public static ISecuritySession secSession = null;
   
	/**
	 * Set by askUserForCMSCredentials; boeInstallLoc also becomes the bobj.enterprise.home system
	 * property that extractSystemProperty substitutes into paths.
	 */
	String boeInstallLoc = null;
	String cms=null;
	String username=null;
	String password=null;
	String authentication=null;
	/**
	 * Resolved by getMasterIndexLocation; every index and index-info path is built under it.
	 */
	String masterIndexLocation=null;
	/**
	 * getMasterIndexLocation stores it unresolved, and getWorkLocation later stores it resolved;
	 * content-store paths need the resolved form.
	 */
	String workLocation = null;
	/**
	 * These stay zero until readIndexInfoFile or readSuggestionsInfoFile loads them;
	 * restoreContentStoreState reads a zero last_index_mod_ts as not yet loaded.
	 */
	private long max_si_id;
	private long last_si_id;
	private long last_update_ts;
	private long last_index_mod_ts;
	private long max_folder_id;
	private long last_folder_si_id;
	private long last_folder_update_ts;
	private long last_max_doc_id_sugg;
	private long last_updated_time_sugg;
	private String indexEngineName;
	private long deleted_ids_cleanup_ts;
	
    /**
     * Credentials come first, then the logon, then the location lookups, because each step needs
     * the previous step's fields.
     */
    public static void main(String[] args) throws Exception {
    	
    	RestoreScript restoreObj = new RestoreScript();
    	restoreObj.askUserForCMSCredentials();
    	// The property is set before logon so later path resolution in extractSystemProperty can
    	// replace the install-location token.
    	if(restoreObj.boeInstallLoc != null)
        	System.setProperty("bobj.enterprise.home", restoreObj.boeInstallLoc);
    	// A failed logon prints a hint and ends the program with status 0, so nothing after this
    	// runs without a session.
    	try{
    	restoreObj.logon();
    	}catch(Exception e){
    		System.out.println("ERROR: Unable to connect to CMS database");
    		System.out.println("Check if the CMS is up and running and verify the logon credentials");
    		System.exit(0);
    	}
    	// The application object gives the locations and the engine gives its title, which names
    	// the index folder in the backup paths.
    	IInfoObject appObj = restoreObj.getAppObject();
    	restoreObj.getMasterIndexLocation(appObj);
    	IInfoObject indexEngine = restoreObj.getIndexEngineObj();
    	restoreObj.getIndexEngineName(indexEngine);
    	int option = -1;
    	
    	// The menu repeats until an answer is confirmed with y or input ends; a non-numeric answer
    	// or any reply other than y shows it again.
    	while(true){
    	System.out.println(" What would you like to restore?");
    	System.out.println(" 1. Index ?");
    	System.out.println(" 2. Content Store ?");
    	System.out.println(" 3. Both Index and Content Store (Choose this option only when index and content store are present on one node) ?");
    	System.out.println(" 4. Exit ?");
    
    	// A new reader over System.in is wrapped on each pass, decoding input as UTF-8.
    	BufferedReader reader=new BufferedReader(new InputStreamReader(System.in,"UTF8"));
    	try{

          	String answer = reader.readLine();
          	// The end of input exits as option 4 does.
          	if(answer == null){ option = 4; break; }
          	option = Integer.parseInt(answer);
    	}catch(Exception e){System.out.println("ERROR: Invalid Input..."); continue;}
      	System.out.println("Do you want to continue with this option (y/n)? :");

        String cont = reader.readLine();
        if(cont.equalsIgnoreCase("y"))
           break;
        else if(cont.equalsIgnoreCase("n"))
       	   continue;
    	}
        
        switch(option){
        // Order matters. resetIndexEngineObject writes last_index_mod_ts and
        // deleted_ids_cleanup_ts, loaded by restoreCrawlingState, and the suggestion fields,
        // loaded by readSuggestionsInfoFile. If restoreCrawlingState fails, the program ends
        // before anything is saved.
        case 1: restoreObj.restoreIndex();
		restoreObj.cleanEndeavour();
		restoreObj.restoreCrawlingState();
		restoreObj.readSuggestionsInfoFile();
		restoreObj.resetIndexEngineObject(indexEngine);
		
			System.out.println("Index Restore completed Successfully!!");
        		break;
        // Content-store restore needs the resolved work location, because the backup root is a
        // Backup folder beside it.
        case 2: {
                
                restoreObj.getWorkLocation(appObj);
        		// For a work location such as /d/search/work the backup root is /d/search plus
        		// Backup, and each subfolder there is named after an APS.
        		File backupLoc = new File(restoreObj.getWorkLocParent() + "//Backup//");
        		if(backupLoc.exists()){
        		if(backupLoc.isDirectory())
        		{
        			File[] filesInBackup = backupLoc.listFiles();
        			for(int i=0;i<filesInBackup.length;i++){
        				// The folder named like the index engine holds the index backup, so it is
        				// skipped; every other entry is handled as an APS folder.
        				if(!filesInBackup[i].getName().equalsIgnoreCase(restoreObj.indexEngineName)){
        				ArrayList<IInfoObject> sessionObjs= null;
        				//If inside the folders which has APS names exist, check for the content store in them
        					sessionObjs = restoreObj.getSessionObjects(filesInBackup[i]);
        				if(sessionObjs != null){
        					CSProps obj = new CSProps();
        					// A result of 1 means the saved content-store values are written as
        					// they are, 0 means the stores were wiped, and -1 leaves the session
        					// objects untouched.
        					int toContinue = restoreObj.restoreContentStoreState(obj,filesInBackup[i].getName());
        					if(toContinue == 1){
        						for(int k=0;k<sessionObjs.size();k++){
        							restoreObj.resetSessionObject(sessionObjs.get(k),obj);	
        						}
        						System.out.println("Content Store Restore completed Successfully!!");
        					}
        					else if(toContinue == 0){
        						// After a wipe the session objects get -1 markers and a zero
        						// object UID instead of the backup's values, which no longer match
        						// any store on disk.
        						obj.csChecksum = -1;
        						obj.last_cs_generation_ts = -1;
        						obj.lastDefragTS = -1;
        						obj.objectUID = 0;
        						obj.seqId = -1;
        						obj.workingChecksum = -1;
        						for(int k=0;k<sessionObjs.size();k++){
        							restoreObj.resetSessionObject(sessionObjs.get(k),obj);	
        						}
        										}
        				}
					else{
    					// No session object update happens for this APS, and the loop moves on to
    					// the next backup folder.
    					System.out.println("ERROR: The session object could not be found to restore for APS " + filesInBackup[i].getName());
    				}
        				}
        			}
        			
        		}
        		}
        		else{
        			System.out.println("ERROR: The backup location " +  backupLoc + " for content store does not exist...Hence program will terminate");
        			System.exit(0);
        		}
		
        		break;
        }
        case 3: {
        	
        	// Option 3 runs the option 1 index steps first, so last_index_mod_ts is already loaded
        	// when each content store's timestamp is compared with it.
        	restoreObj.restoreIndex();
        	restoreObj.cleanEndeavour();
        	restoreObj.restoreCrawlingState();
        	restoreObj.readSuggestionsInfoFile();
        	restoreObj.resetIndexEngineObject(indexEngine);
        	
    			System.out.println("Index Restore completed Successfully!!");
            
            restoreObj.getWorkLocation(appObj);
    		File backupLoc = new File(restoreObj.getWorkLocParent() + "//Backup//");
    		if(backupLoc.exists()){
    		if(backupLoc.isDirectory())
    		{
    			File[] filesInBackup = backupLoc.listFiles();
    			for(int i=0;i<filesInBackup.length;i++){
    				if(!filesInBackup[i].getName().equalsIgnoreCase(restoreObj.indexEngineName)){
    				ArrayList<IInfoObject> sessionObjs= null;
    				//If inside the folders which has APS names exist, check for the content store in them
    					sessionObjs = restoreObj.getSessionObjects(filesInBackup[i]);
    				if(sessionObjs != null){
    					CSProps obj = new CSProps();
    					int toContinue = restoreObj.restoreContentStoreState(obj,filesInBackup[i].getName());
    					if(toContinue == 1){
    						for(int k=0;k<sessionObjs.size();k++){
    							restoreObj.resetSessionObject(sessionObjs.get(k),obj);	
    						}
    						System.out.println("Content Store Restore completed Successfully!!");
    					}
    					else if(toContinue == 0){
    						obj.csChecksum = -1;
    						obj.last_cs_generation_ts = -1;
    						obj.lastDefragTS = -1;
    						obj.objectUID = 0;
    						obj.seqId = -1;
    						obj.workingChecksum = -1;
    						for(int k=0;k<sessionObjs.size();k++){
    							restoreObj.resetSessionObject(sessionObjs.get(k),obj);	
    						}
    										}
    				}
				else{
					System.out.println("ERROR: The session object could not be found to restore for APS " + filesInBackup[i].getName());
				}
    				}
    			}
    			
    		}
    		}
    		else{
    			System.out.println("ERROR: The backup location " +  backupLoc + " for content store does not exist...Hence program will terminate");
    			System.exit(0);
    		}
		break;
            }
        case 4: {
        	// Both this case and an unknown number end the program with status 0 without touching
        	// the repository.
        	System.out.println("Program will exit...");
        	System.exit(0);
        }
        default:  {
        	System.out.println("Wrong option entered");
        	System.exit(0);
        }
        }
    }
    
	/**
	 * Returns -1 when the APS has no content store backup folder or an exception (which is
	 * printed) stops the restore, 0 when the content stores were wiped and 1 otherwise.
	 */
	private int restoreContentStoreState(CSProps obj,String apsName){
		// The content-store backup is read from the Backup folder beside the work location, under
		// the APS name and ContentStores.
		String pathToLatestCS = null;
		FSDirectory contentStoreDir;
		boolean deleteOriginalCS = false;
		try {
			File csInfoDir = getCSBackupLocation(apsName);
			if(!csInfoDir.exists()){
				System.out.println("ERROR: The required directory " + csInfoDir.getAbsolutePath() + " could not be found");
				return -1;
			}
		File[] csInfoFiles = csInfoDir.listFiles();
		long last_index_mod_ts_from_CS = -1;
		// Each subdirectory is a saved store; obj and the timestamp are overwritten on every pass,
		// so with several folders the last one listed wins.
		for(int i=0;i<csInfoFiles.length;i++){
			if(csInfoFiles[i].isDirectory()){
				pathToLatestCS = csInfoFiles[i].getAbsolutePath();
				contentStoreDir = FSDirectory.getDirectory(pathToLatestCS);
				last_index_mod_ts_from_CS = readCSInfoFile(contentStoreDir,obj);
			}
		}
		// In option 2 the index info has not been read yet, so it is loaded here to get the
		// index's last modification time.
		if(last_index_mod_ts == 0){
			readIndexInfoFile();
		}
		// For example, a store backup stamped 2000 against an index backup stamped 1500 was taken
		// on a newer index, so the live stores are wiped rather than restored.
		if(last_index_mod_ts_from_CS > last_index_mod_ts){
			deleteOriginalCS  = true;
		}
		restoreContentStore(csInfoDir,deleteOriginalCS,obj,apsName);
	} catch (IOException e) {
		e.printStackTrace();
		return -1;
	} catch (Exception e) {
		e.printStackTrace();
		return -1;
	}
		if(deleteOriginalCS)
			return 0;
		else
			return 1;
	}
	/**
	 * Fills the static session, security session, public and internal info stores, and plugin
	 * manager that every later query, import and save uses.
	 */
	private void logon() throws SDKException {
		session=CrystalEnterprise.getSessionMgr().logon(username, password, cms, authentication);
		secSession = ((IEnterpriseSessionSecurity)session).getSecuritySession();
		istore = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", secSession);
		internalInfoStore= (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", secSession);
		mgr = istore.getPluginMgr();
	}
	/**
	 * Resolves to <workLocation>/<aps>/ContentStores, the live folder that restoreContentStore
	 * clears and refills.
	 */
	private File getContentStoresRoot(String aps) throws SDKException {
		File contentStoresRoot = null;
		if(contentStoresRoot == null)
		{
			contentStoresRoot = new File( workLocation + File.separator + aps + "//ContentStores");
		}
		return contentStoresRoot;
	}
	/**
	 * Search surrogates and delta-index objects have their object list cleared, are persisted
	 * through the internal store's import, and are then deleted. Queues are only emptied, and
	 * stale extraction and indexing queues are removed last.
	 */
	private void cleanEndeavour() throws Exception
	{
		IInfoObjects objs = istore.query("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, SI_PLATFORM_SEARCH_OBJECTS FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_KIND='PlatformSearchContentSurrogate' OR SI_KIND='PlatformSearchDeltaIndex'");
		Iterator<IInfoObject> i = objs.iterator();
		
		while(i.hasNext()) {
			IInfoObject obj = i.next();
			clearRelatedObjects(obj,"SI_PLATFORM_SEARCH_OBJECTS");		
			IInfoObjects toImport=internalInfoStore.newInfoObjectCollection();
			toImport.add(obj);
			// The cleared list is written through importObjects before deleteNow removes the
			// object.
			internalInfoStore.importObjects(toImport);
			obj.deleteNow();
			}
		
		// Queues survive with an emptied SI_PLATFORM_SEARCH_OBJECTS list; only the excluded queue
		// keeps its contents.
		IInfoObjects queues = istore.query("SELECT SI_UPDATE_TS, SI_ID, SI_CUID, SI_NAME, SI_PLATFORM_SEARCH_OBJECTS FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_KIND='PlatformSearchQueue'" +
				"AND SI_CUID!='"+EXCLUDE_DOCUMENT_QUEUE_CUID+"'");
		Iterator<IInfoObject> queueIter = queues.iterator();
		while(queueIter.hasNext()) {
			IInfoObject queue = queueIter.next();
			clearObjects(queue,"SI_PLATFORM_SEARCH_OBJECTS");
			IInfoObjects temp = internalInfoStore.newInfoObjectCollection();
			temp.add(queue);
			internalInfoStore.importObjects(temp);
			
		}
		deleteStaleQueues();
		System.out.println("Sucessfully cleaned the system...");
	}
	/**
	 * Removes objects under one fixed parent whose names contain either of the two phrases below,
	 * matched with SQL LIKE wildcards on both sides.
	 */
	public static void deleteStaleQueues() throws Exception
	{
		String query = "SELECT * FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_PARENT_CUID='Abb80HJpPSdCvvDsUNDc6hk' AND SI_NAME LIKE '%" + "Platform Search (Under Extraction - Enity - " + "%'";
		IInfoObjects objs = istore.query(query);
		deleteObjects(objs);
		query = "SELECT * FROM CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_PARENT_CUID = 'Abb80HJpPSdCvvDsUNDc6hk' AND SI_NAME LIKE '%" + "Platform Search (Indexing - Enity - " + "%'";
		objs = istore.query(query);
		deleteObjects(objs);
	}
	  /**
	   * Each object is marked for deletion in the collection, then one commit applies all of them;
	   * a null collection does nothing.
	   */
	  public static void deleteObjects(IInfoObjects objs) throws Exception {

		    if(objs != null) {
		    istore.newInfoObjectCollection();
			for(int i = 0; i < objs.size(); i++){
				objs.delete(objs.get(i));
			}
			istore.commit(objs);
		    }
		  }
	/**
	 * Wraps the named property bag as an array whose size is kept in SI_TOTAL and empties it; the
	 * change persists only once the object is imported or saved.
	 */
	public static void clearObjects(IInfoObject obj,String propName){
		IProperties props=obj.properties().getProperties(PropertyIDs.nameToID(propName));
		PropertyArrayHelper helper= new PropertyArrayHelper((PropertyBag)props,PropertyIDs.SI_TOTAL);
		helper.clear();
	}
	/**
	 * Behaves like clearObjects, as an instance method.
	 */
	public void clearRelatedObjects(IInfoObject obj,String propName){
		IProperties props=obj.properties().getProperties(PropertyIDs.nameToID(propName));
		PropertyArrayHelper helper= new PropertyArrayHelper((PropertyBag)props,PropertyIDs.SI_TOTAL);
		helper.clear();
	}

	/**
	 * readIndexInfoFile must come before resetAppStatusObject, which writes the crawl fields it
	 * loads. Any failure ends the program.
	 */
	private void restoreCrawlingState(){
		
		 try {
			readIndexInfoFile();
			resetAppStatusObject();
			System.out.println("Crawling state restored...");
		} catch (Exception e) {
			System.out.println("ERROR: Crawling state could not be restored");
			e.printStackTrace();
			// Nothing is saved on the index engine object and no success is reported.
			System.exit(0);
		}

		
	}
	
	/**
	 * When deleteOriginalCS is set, every child of the live ContentStores folder is removed.
	 * Otherwise the backup folder named after the saved sequence id is copied in twice, as that id
	 * and as working.
	 */
	private void restoreContentStore(File csInfoDir,boolean deleteOriginalCS,CSProps obj,String apsName) throws Exception{
		     try {
		         File contentStoresRoot = getContentStoresRoot(apsName);
		            File[] children = contentStoresRoot.listFiles();
		            if(deleteOriginalCS){
		            	for (int i=0; i < children.length; i++) {
	                        deleteFiles(children[i]);
	                    }
		            	System.out.println("Forcing Content store generation from scratch because the content store backup was taken on the index that got modified after the index backup was taken.");
		            }
		            else{
		            	// For seqId 7 the source is <backup>/<aps>/ContentStores/7.
		            	File src = new File(csInfoDir + File.separator + obj.seqId);
		            	// Without that backup folder the live stores are kept, and copyDirectory ends
		            	// the program.
		            	if(src.exists())
		            for (int i=0; i < children.length; i++) {
                        deleteFiles(children[i]);
                    }
		            	// The sequence-id folder and the working folder both receive the same
		            	// backup copy.
		            	File target = new File(contentStoresRoot + File.separator + obj.seqId);
		            	if(target.exists()){
		            		 for (int i=0; i < children.length; i++) {
		                           deleteFiles(children[i]);
		                 }
		            	}
		            	
		            	copyDirectory(src,target,"ContentStore");
		            	target = new File(contentStoresRoot + File.separator + "working");
		            	copyDirectory(src,target,"ContentStore");
		            	System.out.println("Copied the content store from backup location...");
		            }
		        } catch (SDKException e) {
		        	e.printStackTrace();
		        } catch (IOException e) {
		        	throw e;
		        }

		    }

	/**
	 * Copies recursively with a 16384-byte buffer. A missing source ends the whole program with
	 * status 0; the callers keep the target when the source is missing.
	 */
	private static void copyDirectory(File sourceLocation , File targetLocation,String type)
	        throws IOException {
	        if(sourceLocation.exists()){
	        if(sourceLocation.isDirectory()) {
	            if (!targetLocation.exists()) {
	                targetLocation.mkdirs();
	            }
	            
	            // Recurses into each child so nested folders are created under the target before
	            // their files are copied.
	            String[] children = sourceLocation.list();
	            for (int i=0; i<children.length; i++) {
	                copyDirectory(new File(sourceLocation, children[i]),
	                        new File(targetLocation, children[i]),type);
	            }
	        } else {
	            
	            InputStream in = new FileInputStream(sourceLocation);
	            OutputStream out = new FileOutputStream(targetLocation);

	            // Copy the bits from instream to outstream
	            byte[] buf = new byte[16384];
	            int len;
	            // read returns -1 at end of stream, which ends the loop; each chunk is written
	            // with only its filled length.
	            while ((len = in.read(buf)) > 0) {
	                out.write(buf, 0, len);
	            }
	            in.close();
	            out.close();
	        }
	        }
	        else{
	        	System.out.println("Restore could not happen for " + type + " as the backup location " + sourceLocation.getAbsolutePath() + " does not exist");
	        	System.exit(0);
	        }
	    }
	/**
	 * Deletes depth-first so each directory is empty before its own delete. The first file that
	 * cannot be deleted throws, leaving the files already removed gone.
	 */
	private void deleteFiles(File file) throws Exception {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (int j=0; j < children.length; j++) {
                deleteFiles(children[j]);
            }
        }
        boolean deleted = file.delete();
        if(!deleted){
        	System.out.println("Not deleted" + file);
        	throw new Exception("Could not restore since the APS was running. Please refer to the documentation for details");
        }

    }

	/**
	 * Exactly one enabled engine under the fixed parent is accepted; zero or several throw
	 * IllegalStateException, which main does not catch.
	 */
	private IInfoObject getIndexEngineObj() throws SDKException {

        IInfoObjects engines=null;
            engines = istore.query("Select SI_ID, SI_CUID, SI_UPDATE_TS, SI_PLATFORM_SEARCH_INDEX_ENGINE_CLASS_NAME, SI_PLATFORM_SEARCH_MAX_HITS from CI_APPOBJECTS, CI_InfoObjectS, CI_SYSTEMOBJECTS WHERE SI_PARENT_CUID='AX.pPua3XIZJpchNqBfjC78' AND SI_KIND='PlatformSearchIndexEngine' AND SI_PLATFORM_SEARCH_INDEX_ENGINE_ENABLED=1");
        if(engines.size()>1) {
            //We should never have multiple engines enabled at the same time.
            throw new IllegalStateException("Should not have " + engines.size() + " engine plugin objects enabled at the same time!");
        }
        if(engines.size()==0) {
            //We should have at least one.
            throw new IllegalStateException("Unable to find any enabled indexing engine plugin!");
        }

	 return engines.get(0);
	}
	/**
	 * The title is kept in indexEngineName and used as the folder name in index backup paths and
	 * to skip the index folder among APS backups.
	 */
	private String getIndexEngineName(IInfoObject indexEngine) throws SDKException{
		indexEngineName = indexEngine.getTitle();
		return indexEngineName;
	}

	/**
	 * The live index folder is removed entirely so no current files mix with the backup.
	 * <master>/Backup/<engine> is then copied to <master>/<engine>. Without that backup the live
	 * index is kept, and copyDirectory ends the program.
	 */
	private void restoreIndex() throws Exception {
				
					// Source is <master>/Backup/<engine> and target is <master>/<engine>.
					File sourceLocation = new File(masterIndexLocation + "//Backup//" + indexEngineName);
					File targetLocation = new File(masterIndexLocation + File.separator + indexEngineName);
					
					if(targetLocation.exists() && sourceLocation.exists()){
					deleteFiles(targetLocation);
					}
					copyDirectory(sourceLocation,targetLocation,"index");
					
					System.out.println("Copied the index from backup location...");
				      }
	/**
	 * Prompts repeat until the echoed details are confirmed with y; e exits, and any other reply,
	 * including n, starts the prompts again.
	 */
	private void askUserForCMSCredentials() throws IOException{
		while(true){
		    BufferedReader reader=new BufferedReader(new InputStreamReader(System.in,"UTF8"));
		    System.out.println("Enter the BOE install location : ");
		    boeInstallLoc = reader.readLine();
			System.out.println("Enter the CMS Credentials: ");
			System.out.print("CMS NAME: ");
			cms = reader.readLine();
			System.out.print("USER NAME: ");
			username = reader.readLine();
	        	// The password is read through Console.readPassword so it is not echoed; without a
	        	// console, such as when input is piped, the program exits.
	        	Console console = System.console();
	            if (console == null) {
	            	System.err.println("Sorry: Unable to obtain console");
	            	System.exit(0);
	            }
	            password = new String(console.readPassword("PASSWORD: "));

			System.out.print("AUTHENTICATION: ");
			authentication = reader.readLine();
			System.out.println("BOE Install Location = "+ boeInstallLoc +" CMS = "+cms+"\tUser = "+username+"\tAuthentication = "+authentication);
			System.out.println();
			System.out.print("Please verify if the details given above are correct(y/n)...Press 'e' if you want to exit  :");
		
			try{
			// A null reply at end of input throws inside this try and is reported as invalid input
			// before prompting again.
			String check = reader.readLine();
			if(check.equalsIgnoreCase("y"))
				break;
			else if(check.equalsIgnoreCase("e")){
				System.out.println("Program will exit...");
				System.exit(0);
			}
			else{
				System.out.println("You have entered a wrong character...Please enter 'y' or 'n' or 'e'");
			}
			}catch(Exception e){System.out.println("Please enter valid input...");continue;}
			}
		}
	
	/**
	 * For master location M and engine E this is M/Backup/E/IndexInfo, the folder holding both
	 * IndexInfo.properties and SuggestionInfo.properties.
	 */
	private String getIndexInfoLocation() {
		return masterIndexLocation + "//Backup//" + indexEngineName + "//IndexInfo";
	}


	/**
	 * All eight keys are required; a missing key makes Long.parseLong receive null and throw. A
	 * missing folder or file prints its path and throws a plain Exception.
	 */
	private void readIndexInfoFile() throws Exception {
		FileInputStream propsFileHandle = null;
 
		try {

			File indexInfoDir = new File(getIndexInfoLocation());
			if (!indexInfoDir.exists()) {
				System.out.println("The required directory " + indexInfoDir.getAbsolutePath() + " could not be found");
				throw new Exception();
			}
			File indexInfoFile = new File(getIndexInfoLocation() + File.separator + INDEX_INFO_FILENAME);
			if (!indexInfoFile.exists()) {
				System.out.println("The required file " + indexInfoFile.getAbsolutePath() + " could not be found");
				throw new Exception();
			}
			Properties props = new Properties();
			props.load(propsFileHandle = new FileInputStream(indexInfoFile));
			max_si_id = Long.parseLong(props.getProperty("MAX_SI_ID"));
			last_si_id = Long.parseLong(props.getProperty("LAST_SI_ID"));
			last_update_ts = Long.parseLong(props.getProperty("LAST_UPDATE_TS"));
			last_index_mod_ts = Long.parseLong(props.getProperty("LAST_INDEX_MOD_TS"));
			deleted_ids_cleanup_ts = Long.parseLong(props.getProperty("DELETEDIDS_CLEANUP_TS"));
			max_folder_id = Long.parseLong(props.getProperty("MAX_FOLDER_SI_ID"));
			last_folder_si_id = Long.parseLong(props.getProperty("LAST_FOLDER_SI_ID"));
			last_folder_update_ts = Long.parseLong(props.getProperty("LAST_FOLDER_UPDATE_TS"));
			
		} finally {
			 // The stream is opened inside load's argument, so it is non-null here only if the
			 // open succeeded.
			 if (propsFileHandle != null) {
		            propsFileHandle.close();
			 }
		 }
	}
	 /**
	  * A missing suggestion file is not an error: the two suggestion fields keep their current
	  * values, zero unless set earlier.
	  */
	 private void readSuggestionsInfoFile() throws Exception {
		 		FileInputStream propsFileHandle = null;
	 
			    try {
	                File indexInfoDir = new File(getIndexInfoLocation());
	                if(!indexInfoDir.exists()) {
	                    System.out.println("The required directory " + indexInfoDir.getAbsolutePath() + " could not be found");
	                    throw new Exception();
	                }
	                File suggestionInfoFile = new File(getIndexInfoLocation() + File.separator + SUGGESTIONS_INFO_FILENAME);
			
	                if (!suggestionInfoFile.exists()) {
	                    return;
	                }

	                Properties props = new Properties();
	                props.load(propsFileHandle = new FileInputStream(suggestionInfoFile));
	                last_max_doc_id_sugg = Long.parseLong(props.getProperty("LAST_MAX_DOC_ID_SUGG"));
	                last_updated_time_sugg = Long.parseLong(props.getProperty("LAST_UPDATED_TIME_SUGG"));

	            } finally {
	                if(propsFileHandle != null) {
	                    propsFileHandle.close();
	                }
	            }
	    }
	 

	/**
	 * Takes the first object returned for the status CUID and writes the crawl position and folder
	 * position loaded from the index backup.
	 */
	public void resetAppStatusObject() throws Exception {
		
		IInfoObjects objs = istore.query("select SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_MAX_ID,SI_PLATFORM_SEARCH_PAYLOAD_ID,SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_ID,SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_TIMESTAMP from CI_appObjects,ci_infoobjects,ci_systemobjs where SI_CUID = '" + appObjStatusCUID + "'");
		IInfoObject appObjStatus = objs.get(0);
		
		appObjStatus.properties().setProperty("SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_TIMESTAMP", last_update_ts);
		appObjStatus.properties().setProperty("SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_ID", last_si_id);
		appObjStatus.properties().setProperty("SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_MAX_ID", max_si_id);
		appObjStatus.properties().setProperty("SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_FOLDER_TIMESTAMP", last_folder_update_ts);
		appObjStatus.properties().setProperty("SI_PLATFORM_SEARCH_LAST_TO_BE_EXTRACTED_MAX_FOLDER_ID", max_folder_id);
		// The payload id becomes one above the highest uid in the backed-up index; a highest uid
		// of 41 stores 42.
		int payload = getPayload();
		appObjStatus.properties().setProperty("SI_PLATFORM_SEARCH_PAYLOAD_ID",payload+1);
		appObjStatus.save();
		System.out.println("Reset the Application Status Object...");
		
	}
	/**
	 * Opens <master>/Backup/<engine>/index with Lucene and scans the terms of boe.search.uid for
	 * the largest numeric value; with no such terms the result is 0.
	 */
	public int getPayload() throws IOException{
		  IndexReader reader = null; 
		  reader = org.apache.lucene.index.IndexReader.open(masterIndexLocation+File.separator+"Backup"+File.separator+indexEngineName+File.separator+"index");
		 String prValField = "boe.search.uid";
		    org.apache.lucene.index.TermDocs docs = reader.termDocs();
		org.apache.lucene.index.TermEnum termEnum = null;
		// terms(Term) positions the enumeration at the first term at or after the field, so the
		// loop starts within that field.
		termEnum = reader.terms(new org.apache.lucene.index.Term(prValField));
		int maxUID = 0;
		    // The loop ends once the enumeration reaches a term whose field differs, ignoring
		    // case, from boe.search.uid.
		    for(boolean bContinue = true; termEnum != null && bContinue && termEnum.term().field().compareToIgnoreCase(prValField) == 0; bContinue = termEnum.next())
		    {
		    	docs.seek(termEnum.term());
		    	// Terms with no matching document are skipped, so values left only by deleted
		    	// documents do not count.
		    	if(!docs.next())
		    		continue;
		    	if(termEnum.term().text().equalsIgnoreCase("_UID_"))
		    		continue;
		        // Any other non-numeric term text makes parseInt throw NumberFormatException,
		        // which propagates to the caller.
		        int newUID = Integer.parseInt(termEnum.term().text());
		        if(newUID > maxUID)
		            maxUID = newUID;
		    }
		reader.close();
		return maxUID;
	}
	/**
	 * Collects the children of the session folder whose SI_PLATFORM_SEARCH_APS_NAME equals the
	 * backup folder's name, ignoring case; a null query result ends the program.
	 */
	public ArrayList<IInfoObject> getSessionObjects(File file) throws Exception {
		boolean flag=false;
		ArrayList<IInfoObject> sessionObjList = new ArrayList<IInfoObject>();
		IInfoObjects sessionObjs = istore.query("select * from CI_appObjects,ci_infoobjects,ci_systemobjs where SI_PARENT_CUID = '" + sessionFolderCUID + "'");
		if(sessionObjs == null)
		{
			System.out.println("ERROR:There is no session object to reset in the repository");
			System.exit(0);
		}
	
		for(int j=0;j<sessionObjs.size();j++){
			IInfoObject obj=sessionObjs.get(j);		
			if(file.getName().equalsIgnoreCase(obj.properties().getProperty("SI_PLATFORM_SEARCH_APS_NAME").getValue().toString())){
				flag = true;
				sessionObjList.add(obj);
			}
		}
		flag=false;
		if(flag != false)
		{
			System.out.println("The session object could not be found to restore for APS " + file.getName());
			return null;
			
		}
		return sessionObjList;
	}
	
	/**
	 * Writes the six content-store values from csObj onto the session object and saves it; apsName
	 * is not written.
	 */
	public void resetSessionObject(IInfoObject sessionObj,CSProps csObj) throws Exception{
		
				sessionObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_CHECKSUM", csObj.csChecksum);
				sessionObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_GENERATION_TIME", csObj.last_cs_generation_ts);
				sessionObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_SEQUENCE_ID", csObj.seqId);
				sessionObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_OBJECT_UID", csObj.objectUID);
				sessionObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_WORKING_CHECKSUM", csObj.workingChecksum);
				sessionObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_CONTENT_STORE_DEFRAGMENTATION_TIMESTAMP", csObj.lastDefragTS);
				sessionObj.save();
				System.out.println("Reset the Session Object..." + sessionObj.getID());
	}
	/**
	 * Saves the index modification and deleted-id cleanup times and the suggestion values;
	 * suggestion fields are zero when no suggestion file was found.
	 */
	public void resetIndexEngineObject(IInfoObject indexEngineObj) throws Exception{
		
		indexEngineObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_INDEX_MODIFICATION_TIME", last_index_mod_ts);
		indexEngineObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_MAX_DOC_ID_SUGG", last_max_doc_id_sugg);
		indexEngineObj.properties().setProperty("SI_PLATFORM_SEARCH_LAST_UPDATED_TIME_SUGG", last_updated_time_sugg);
		indexEngineObj.properties().setProperty("SI_PLATFORM_SEARCH_DELETEDIDS_CLEANUP_TIMESTAMP", deleted_ids_cleanup_ts);
		indexEngineObj.save();
		System.out.println("Reset the Index Engine Object...");
	}
	
	public long extractSummary(FSDirectory contentStoreDir) throws IOException{
		
		long last_index_mod_ts = -1;
		IndexInput summary = contentStoreDir.openInput("summary");
		summary.readInt();
		summary.readInt();
		summary.close();
		return last_index_mod_ts;
	}
	/**
	 * Reads CSInfo.properties in one store backup folder into obj and returns its
	 * LAST_INDEX_MOD_TS. A missing folder, file or key throws, and restoreContentStoreState turns
	 * that into -1.
	 */
	private long readCSInfoFile(FSDirectory contentStoreDir,CSProps obj) throws Exception {
		FileInputStream propsFileHandle = null;
		try {
			File csInfoDir = contentStoreDir.getFile();
			if (!csInfoDir.exists()) {
				throw new Exception();
			}
			File csInfoFile = new File(csInfoDir + File.separator + CS_INFO_FILENAME);
			if (!csInfoFile.exists()) {
				throw new Exception();
			}
			Properties props = new Properties();
			props.load(propsFileHandle = new FileInputStream(csInfoFile));
			obj.csChecksum = Long.parseLong(props.getProperty("CS_CHECKSUM"));
			obj.apsName = props.getProperty("APS_NAME");
			obj.objectUID = Integer.parseInt(props.getProperty("OBJECT_UID"));
			obj.workingChecksum = Long.parseLong(props.getProperty("WORKING_CHECKSUM"));
			obj.lastDefragTS = Long.parseLong(props.getProperty("LAST_DEFRAG_TS"));
			// This sequence id picks the backup subfolder that restoreContentStore copies.
			obj.seqId = Integer.parseInt(props.getProperty("LAST_CONTENT_STORE_SEQ_ID"));
			obj.last_cs_generation_ts = Long.parseLong(props.getProperty("LAST_CONTENT_STORE_GEN_TS"));
			return Long.parseLong(props.getProperty("LAST_INDEX_MOD_TS"));
		} finally {
			 if (propsFileHandle != null) {
		            propsFileHandle.close();
			 }
		 }
	}
	/**
	 * The parent of the resolved work location, which holds the Backup folder for content stores.
	 */
	private File getWorkLocParent() {
		File workLocFile = new File(workLocation);
		return workLocFile.getParentFile();
		
	}
	/**
	 * For work location /d/work and APS A this is /d/Backup/A/ContentStores.
	 */
	private File getCSBackupLocation(String aps) {
		// the caller checks whether the location exists
		return new File(getWorkLocParent() + "//Backup//" + aps + "//ContentStores");
	}
	/**
	 * Returns the first object found for the application CUID; only the two location properties
	 * are queried.
	 */
	private IInfoObject getAppObject() throws SDKException {
		IInfoObjects objs = istore.query("select SI_PLATFORM_SEARCH_MASTERINDEX_LOCATION,SI_PLATFORM_SEARCH_WORK_LOCATION from CI_appObjects,ci_infoobjects,ci_systemobjs where SI_CUID = '" + appObjCUID + "'");
		return objs.get(0);
	}
	/**
	 * The master index location is resolved here, while workLocation is stored as read and only
	 * resolved later by getWorkLocation.
	 */
	private void getMasterIndexLocation(IInfoObject appObj) throws SDKException {
		String masterIndexLoc = appObj.properties().getProperty("SI_PLATFORM_SEARCH_MASTERINDEX_LOCATION").toString();
		workLocation = appObj.properties().getProperty("SI_PLATFORM_SEARCH_WORK_LOCATION").toString();
		this.masterIndexLocation = this.extractSystemProperty(masterIndexLoc);
	}
	private void getWorkLocation(IInfoObject appObj) throws SDKException {
		String workLocation = appObj.properties().getProperty("SI_PLATFORM_SEARCH_WORK_LOCATION").toString();
		this.workLocation = this.extractSystemProperty(workLocation);
	}
	/**
	 * Replaces the encoded bobj.enterprise.home token with the system property main set;
	 * "%7Bbobj.enterprise.home%7D/Data" with home /opt/bo becomes "/opt/bo/Data".
	 */
	public String extractSystemProperty(String input) {
        if(input.indexOf("bobj.enterprise.home") > 0) {
            	input = input.replace("%7Bbobj.enterprise.home%7D", System.getProperty("bobj.enterprise.home"));
             }
        return input;
     }
}
