/*
 * Holds one matched object with its score, name, identifiers and a set of value strings. Equality
 * and hashing use only the CUID and the identifier. Objects that differ in score or values
 * therefore still count as the same member of a set.
 */
package com.sap.businessobjects.platform.search.datasearch;

import java.util.HashSet;
import java.util.Objects;

public class ObjectInfo {
	
	private String dataType;
	private float totalScore;
	private String objectName;
	
	private String objectCUID, objectId, objectIdentifier, term, objectUri; 
	
	/**
	 * Starts empty, so toString can loop without a null check. setValueList replaces the set with
	 * the one given.
	 */
	private HashSet<String> valueList = new HashSet<String>();
	
	@Override
	public int hashCode() {
		
		// Null parts concatenate as "null". If CUID or identifier changes after the object is in a
		// hash set, it stays filed under the old hash.
		String unique = getObjectCUID()+getObjectIdentifier();
		return unique.hashCode();
	}
	
	/**
	 * Equal when the CUID and the identifier are, as hashCode uses them.
	 */
	@Override
	public boolean equals(Object obj) {
		// A null obj fails instanceof, so the method returns false.
		if (!(obj instanceof ObjectInfo))
			return false;
		ObjectInfo other = (ObjectInfo) obj;
		return Objects.equals(getObjectCUID(), other.getObjectCUID())
				&& Objects.equals(getObjectIdentifier(), other.getObjectIdentifier());
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("ObjectName:").append(getObjectName()).append("(totalScore:")
		.append(getTotalScore()).append(")");
		sb.append("[Value:");
		
		for(String value:getValueList()){
			sb.append(value).append(",");
		}
		sb.append(")]");
		return sb.toString();
	}

	public void setObjectUri(String objectUri) {
		this.objectUri = objectUri;
	}

	public String getObjectUri() {
		return objectUri;
	}


	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataType() {
		return dataType;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getTerm() {
		return term;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setObjectIdentifier(String objectIdentifier) {
		this.objectIdentifier = objectIdentifier;
	}

	public String getObjectIdentifier() {
		return objectIdentifier;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setValueList(HashSet<String> valueList) {
		this.valueList = valueList;
	}

	public HashSet<String> getValueList() {
		return valueList;
	}

	public void setObjectCUID(String objectCUID) {
		this.objectCUID = objectCUID;
	}

	public String getObjectCUID() {
		return objectCUID;
	}
	
	
}
