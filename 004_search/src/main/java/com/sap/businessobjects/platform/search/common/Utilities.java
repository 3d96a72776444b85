/*
 * Wraps an enterprise session's InfoStore and InternalInfoStore services to run queries, write
 * objects back through importObjects, and drive a retried "query, then process" loop.
 * executeQueries, which atomicExecute calls, takes a Java monitor and an optional file lock for
 * each attempt, runs the query and hands any non-empty result to the callback. When an attempt
 * fails with an InfoStoreException, removeNonExistentObjectsFromQueue reads object IDs out of the
 * English exception text. It drops matching entries from the queue object's
 * SI_PLATFORM_SEARCH_OBJECTS list and writes the queue back, so a later attempt can get past the
 * bad references.
 */
package com.sap.businessobjects.platform.search.common;

import com.crystaldecisions.celib.properties.PropertyArrayHelper;
import com.crystaldecisions.celib.properties.PropertyBag;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.internal.IInternalInfoStore;
import com.crystaldecisions.sdk.occa.infostore.internal.InfoStoreException;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;
import com.sap.tracelog.TraceLog;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utilities {

	private IInfoStore infoStore;
	private IInternalInfoStore internalInfoStore;
	/**
	 * Number of attempts executeQueries makes before giving up.
	 */
	private int NUM_ATOMIC_EXECUTE_RETRIES = 3;
	/**
	 * Pause after each attempt that does not succeed. Zero retries without pausing; a negative
	 * value makes Thread.sleep throw, and executeQueries wraps that in a RuntimeException.
	 */
	private int ATOMIC_EXECUTE_DELAY = 1000;//in milis

	/**
	 * Looks both services up by name. Every query goes through infoStore and every write-back
	 * through internalInfoStore, so both must resolve.
	 */
	public Utilities(IEnterpriseSession enterpriseSession) throws SDKException {
		this.infoStore = (IInfoStore) enterpriseSession
				.getService("InfoStore");
		this.internalInfoStore = (IInternalInfoStore) enterpriseSession
				.getService("InternalInfoStore");
	}

	/**
	 * Takes services the caller already holds. Neither is checked here, so a null store fails at
	 * its first use.
	 */
	public Utilities(IInfoStore infoStore,IInternalInfoStore internalInfoStore) throws SDKException{
		this.infoStore = infoStore;
		this.internalInfoStore = internalInfoStore;
	}

	public IInfoObjects execQuery(String query) throws SDKException {
		return infoStore.query(query);
	}

	public void atomicExecute(StringBuffer query, Lock lock,
			FileChannel fileChannel, Callback<IInfoObjects> callback) {
		executeQueries(query, lock, fileChannel, callback);
	}

	/**
	 * Puts the single object into a fresh collection from the internal store and imports it.
	 * removeNonExistentObjectsFromQueue uses this to store a queue after editing it.
	 */
	public void commitObjectWithoutUpdTS(IInfoObject obj) throws SDKException {
		TraceLog.XS.fromHere().println("Committing objects " + obj.getID());
		IInfoObjects objs = internalInfoStore.newInfoObjectCollection();
		objs.add(obj);
		internalInfoStore.importObjects(objs);
	}

	/**
	 * A null collection gives an empty list, and objects with no SI_ID property are skipped. The
	 * property value is cast to Integer.
	 */
	public ArrayList<Integer> getObjectIds(Collection<IInfoObject> objs) {
		ArrayList<Integer> ids = new ArrayList<Integer>();

		if (objs != null) {
			for (IInfoObject obj : objs) {
				IProperty prop = obj.properties().getProperty(
						PropertyIDs.nameToID("SI_ID"));
				if (prop != null) {
					ids.add((Integer) prop.getValue());
				}
			}
		}
		return ids;
	}

	public void setAtomicExecuteDelay(int atomicExecuteDelay) {
		this.ATOMIC_EXECUTE_DELAY = atomicExecuteDelay;
	}

	/**
	 * An attempt succeeds only when the query returns at least one object and callback.process
	 * returns normally. An empty result is not an error: after three empty attempts the method
	 * returns without ever calling the callback. A callback that throws counts as a failure, so it
	 * may receive the same objects again on the next attempt.
	 */
	public void executeQueries(StringBuffer query, Lock lock,
			FileChannel fileChannel, Callback<IInfoObjects> callback) {

		try {
			boolean success = false;
			FileLock fileLock = null;
			IInfoObjects objs = null;
			Exception lastError = null;

			for (int iterIndex = 0; iterIndex < NUM_ATOMIC_EXECUTE_RETRIES; iterIndex++) {
				// The monitor orders threads in this process, and the file lock orders other
				// processes: lock waits while another process holds the file.
				synchronized (lock) {
					try {

						// With a null channel, only the in-process monitor guards the query.
						if (fileChannel != null)
							fileLock = fileChannel.lock();
						// get all pending requests
						objs = execQuery(query.toString());
						// check if objects exist
						if (objs != null && objs.size() > 0) {
							// process
							callback.process(objs);
							// signal success
							success = true;
							// Breaking here skips the sleep, so a successful attempt returns at
							// once.
							break;
						}
					} catch (Exception ex) {
						lastError = ex;
						ex.printStackTrace();
						TraceLog.L
								.fromHere()
								.println(
										" Caught Exception during atomicExecute: "
												+ ex.getMessage()
												+ " Undergoing retry "
												+ iterIndex);

						// objs still holds the previous attempt's result (null on the first
						// attempt) when the query itself threw. An unusable queue is caught and
						// logged inside the cleanup.
						if (ex instanceof InfoStoreException)
							removeNonExistentObjectsFromQueue((InfoStoreException) ex,
									objs);
					} finally {
						if (fileLock != null)
							try {
								fileLock.release();
							} catch (Exception e) {
								TraceLog.L
										.fromHere()
										.println(
												"Error while closing the lockfile::"
														+ e.getMessage());
							}

					}

				}
				// The sleep runs outside the monitor, so other threads can take the lock during
				// the pause. It also runs after the final failed attempt.
				Thread.sleep(ATOMIC_EXECUTE_DELAY);
			} // for

			// rethrow the last error if no attempt succeeded
			if (!success && lastError != null) {
				lastError.printStackTrace();
				// lastError is the most recent exception, even if a later attempt only came back
				// empty. If no attempt threw, nothing is thrown.
				throw lastError;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Checked exceptions, including InterruptedException from the sleep, reach callers
			// wrapped as RuntimeException.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Splits on runs of non-word characters and keeps all-digit tokens. For example, "ids 12, 34
	 * and x5" gives [12, 34]. "abc_12" stays one token, because underscore is a word character,
	 * and is dropped. A digit run beyond int range makes Integer.valueOf throw.
	 */
	private ArrayList<Integer> extractIntegers(String str) {

		ArrayList<Integer> si_ids = new ArrayList<Integer>();
		String[] split = str.split("[\\W]+");
		Pattern p = Pattern.compile("^\\d+$");
		Matcher m;
		for (String s : split) {
			m = p.matcher(s);
			if (m.matches())
				si_ids.add(Integer.valueOf(s));
		}
		return si_ids;

	}

	/**
	 * Gathers every integer in the message and compares it with the first object of each
	 * collection, checking queue1 before queue2. It delegates to the single-queue overload for the
	 * first match. For example, with a message naming 42 and 7, and queue1's first object having
	 * ID 42, queue1 is cleaned. It returns false when nothing matches, no IDs are found, or an
	 * exception is caught.
	 */
	public boolean removeNonExistentObjectsFromQueue(InfoStoreException ex,
			IInfoObjects queue1, IInfoObjects queue2) {

		ArrayList<Integer> si_ids = null;

		try {

			IInfoObject firstQueue = queue1 != null ? queue1
					.get(0) : null;

			IInfoObject secondQueue = queue2 != null ? queue2
					.get(0) : null;

			// The English text is used so the numbers, and the other overload's English pattern,
			// line up whatever the default locale is.
			String xMessage = ex.getMessage(Locale.ENGLISH);

			si_ids = extractIntegers(xMessage);

			// exit if no id(s) can be extracted from the exception message
			if (null == si_ids || 0 == si_ids.size()) {
				TraceLog.L
						.fromHere()
						.println(
								"removeNonExistentObjectsFromQueue: Nothing removed. No ID(s) found.");
				return false;
			} else {
				// If index or error queue id found in non-existent array
				if (firstQueue != null && si_ids.contains(firstQueue.getID()))
					return removeNonExistentObjectsFromQueue(ex, queue1);
				else if (secondQueue != null
						&& si_ids.contains(secondQueue.getID()))
					return removeNonExistentObjectsFromQueue(ex, queue2);
			}
		} catch (Exception e) {
			TraceLog.L
					.fromHere()
					.println(
							"removeNonExistentObjectsFromQueue: Caught Exception  - "
									+ e.getMessage());
		}

		TraceLog.L.fromHere().println(
				"removeNonExistentObjectsFromQueue: Nothing removed. si_ids : "
						+ si_ids);

		return false;
	}

	public boolean removeNonExistentObjectsFromQueue(InfoStoreException ex,
			IInfoObjects queues) {

		// Group 1 captures the ID of the object the commit failed on, and group 2 the tail listing
		// the missing IDs. With "...with id number 42 contained reference(s) to non-existant
		// object(s) with id number(s) 7, 9", queueID is 42 and si_ids is [7, 9]. matches()
		// requires the whole message to fit the pattern, ignoring case.
		String regeXMessage = "The property list\\(s\\) \\w*.* committed on "
				+ "the object named \\w*.* with id number (\\d*) contained "
				+ "reference\\(s\\) to non-existant object\\(s\\) with id number\\(s\\) (\\d*.*)";

		Pattern regeXPattern;
		Matcher match;
		PropertyBag containedObjs = null;
		ArrayList<Integer> si_ids = null;
		PropertyArrayHelper<PropertyBag> containedObjsHelper = null;

		try {
			regeXPattern = Pattern.compile(regeXMessage, Pattern.CASE_INSENSITIVE);
			String xMessage = ex.getMessage(Locale.ENGLISH);
			// Dot does not match line terminators here, so a multi-line message would otherwise
			// fail matches().
			xMessage = xMessage.replaceAll("\\r|\\n", "");
			match = regeXPattern.matcher(xMessage);
			if (match.matches()) {
				// get ID from exception message
				Integer queueID = new Integer(-1);
				if (match.groupCount() >= 2) {
					// An empty group 1 makes parseInt throw, which the outer catch logs as nothing
					// processed.
					queueID = Integer.parseInt(match.group(1));
					si_ids = extractIntegers(match.group(2));
				}

				// exit if no id(s) can be extracted from the exception message
				if (null == si_ids || 0 == si_ids.size()) {
					TraceLog.L
							.fromHere()
							.println(
									"removeNonExistentObjectsFromQueue: No ID(s) found. Exit.");
					return false;
				}

				// Only the first object of the collection is treated as the queue.
				IInfoObject aQueue = queues.get(0);

				int qID = aQueue.getID();

				// remove bad object from queue if queue ID (from exception
				// message) equals current queue ID
				if (qID == queueID.intValue()) {
					TraceLog.L.fromHere()
							.println(
									"removeNonExistentObjectsFromQueue: Queue ID = "
											+ qID
											+ ". Non-existent infoObject ID(s) in exception message = "
											+ si_ids.toString());

					// get property bags from queue
					containedObjs = (PropertyBag) aQueue.properties()
							.getProperties(
									PropertyIDs
											.nameToID("SI_PLATFORM_SEARCH_OBJECTS"));
					// do we really got SI_PLATFORM_SEARCH_OBJECTS for our info
					// store ?
					if (null == containedObjs) {
						TraceLog.L
								.fromHere()
								.println(
										"removeNonExistentObjectsFromQueue: containedObjs is null");
						return false;
					}

					// use helper function to get property bag
					containedObjsHelper = new PropertyArrayHelper<PropertyBag>(
							containedObjs, PropertyIDs.SI_TOTAL);

					// get a match between bad object and object(s) from queue,
					// add matches to the list of docs to remove
					PropertyBag docBag;
					Integer id;
					ArrayList<PropertyBag> objsToRemove = new ArrayList<PropertyBag>();
					StringBuffer sbf = new StringBuffer();
					for (int i = 0; i < containedObjsHelper.size(); ++i) {
						docBag = containedObjsHelper.get(i);
						// An entry without SI_ID fails here, and the outer catch leaves the queue
						// unwritten.
						id = (Integer) docBag.getItem(
								PropertyIDs.nameToID("SI_ID")).getValue();

						// are queue object and non-existent doc the same ?
						if (si_ids.contains(id)) {
							// remove object from objects to process
							objsToRemove.add(docBag);
							sbf.append(id + ", ");
						}
					}

					containedObjsHelper.removeAll(objsToRemove);
					// commit dirty object
					if (aQueue.isDirty()) {
						try {
							commitObjectWithoutUpdTS(aQueue);
							TraceLog.L
									.fromHere()
									.println(
											"removeNonExistentObjectsFromQueue: Cleared non-existent InfoObject(s): ["
													+ sbf.toString()
													+ "] from queue with ID : "
													+ qID);
							return true;
						} catch (SDKException sdke) {
							TraceLog.L
									.fromHere()
									.println(
											"removeNonExistentObjectsFromQueue: commitObjectWithoutUpdTS Failed - "
													+ sdke.getMessage(Locale.ENGLISH));
						}
					}

				} else {
					TraceLog.L
							.fromHere()
							.println(
									"removeNonExistentObjectsFromQueue: infoObject ID: "
											+ qID
											+ " does not match queue ID "
											+ queueID
											+ " in exception message. Exit.");
				}

			} else { // if regexp not matched
				TraceLog.L
						.fromHere()
						.println(
								"removeNonExistentObjectsFromQueue: Exception message - "
										+ ex.getMessage(Locale.ENGLISH)
										+ " - does not match pattern : "
										+ regeXMessage);
			}

		} catch (Exception e) {
			TraceLog.L
					.fromHere()
					.println(
							"removeNonExistentObjectsFromQueue: Caught Exception while processing non-existent objects from Queue :  - "
									+ e.getMessage());
		}

		TraceLog.L.fromHere().println(
				"removeNonExistentObjectsFromQueue: Nothing processed");

		return false;
	}

}
