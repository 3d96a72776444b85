/*
 * Holds one scored search tuple: sets of dimension, measure and filter objects plus universe, data
 * source and score fields, all filled through setters. Identity rests only on the dimension and
 * measure sets, so equals and hashCode ignore filters, type, scores and names. getScore multiplies
 * the stored total score by the mean of the member objects' own scores.
 */
package com.sap.businessobjects.platform.search.datasearch;

import java.util.Set;

public class BOETuple {

	/**
	 * Defaults to false, and nothing in this class reads it for scoring or equality.
	 */
	private boolean hasFilter = false;
	private TupleType type;
	private float totalScore;
	private float normalizedScore;
	private int scaledScore;
	private Set<ObjectInfo> dimensions;
	private Set<ObjectInfo> measures;
	private Set<ObjectInfo> filters;

	private String univCUID;
	private String univName;
	private String DataSrc_Uri;
	
	@Override
	public boolean equals(Object  tup) {
			if(tup == null || !(tup instanceof BOETuple))
				return false;
			BOETuple tupinst = (BOETuple)tup;
			if(getDimensions()==null && tupinst.getDimensions()!= null||
					getDimensions() != null && tupinst.getDimensions()== null ||
					getMeasures() == null && tupinst.getMeasures()!= null ||
					getMeasures()!=null && tupinst.getMeasures()== null)
				return false;
			
			if((getDimensions()== null  || getDimensions()!=null && getDimensions().equals(tupinst.getDimensions())
					)&&
					(getMeasures()== null || getMeasures()!=null && getMeasures().equals(tupinst.getMeasures())))
				return true;
			return false;
	}
	

	/**
	 * Example: a total score of 2 with dimension scores 0.5 and 1.0 and measure score 0.3 gives an
	 * average of 0.6 and a score of 1.2.
	 */
	public float getScore() {
		return getTotalScore() * getAverageScore();
	}
	
	/**
	 * Both sets must be non-null, or a loop throws NullPointerException. If both are empty, 0/0 in
	 * float arithmetic returns NaN.
	 */
	float getAverageScore(){
		
		/*
		 * We calculate the average score of all dimensions and measures
		 * of this tuple.
		 */
		float totalScore=0;
		float elementsCount=0;
		
		
		for(ObjectInfo dim:getDimensions()){
			totalScore+=dim.getTotalScore();
			elementsCount++;
		}
		
		for(ObjectInfo msr:getMeasures()){
			totalScore+=msr.getTotalScore();
			elementsCount++;
		}
		
		return totalScore / elementsCount;
	}
	
	@Override
	public int hashCode() {
		return getDimensions().hashCode() + getMeasures().hashCode();
	}
	
	@Override
	public String toString(){
		
		StringBuilder sb = new StringBuilder();
		sb.append("Tuple type: ").append(getType());
		sb.append(", totalScore: ").append(getTotalScore());
		sb.append(" { Dimensions: ").append(getDimensions()).append(" }");
		sb.append(" { Measures: ").append(getMeasures()).append(" }");
		sb.append(" { Filters: ").append(getFilters()).append(" }");
		return sb.toString();
		
	}
	
	public void setDataSrc_Uri(String dataSrc_Uri) {
		DataSrc_Uri = dataSrc_Uri;
	}

	public String getDataSrc_Uri() {
		return DataSrc_Uri;
	}

	public enum TupleType{ STRICT , LENIENT }


	public void setHasFilter(boolean hasFilter) {
		this.hasFilter = hasFilter;
	}

	public boolean isHasFilter() {
		return hasFilter;
	}

	public void setNormalizedScore(float normalizedScore) {
		this.normalizedScore = normalizedScore;
	}

	public float getNormalizedScore() {
		return normalizedScore;
	}

	public void setScaledScore(int scaledScore) {
		this.scaledScore = scaledScore;
	}

	public int getScaledScore() {
		return scaledScore;
	}

	public void setUnivCUID(String univCUID) {
		this.univCUID = univCUID;
	}

	public String getUnivCUID() {
		return univCUID;
	}

	public void setUnivName(String univName) {
		this.univName = univName;
	}

	public String getUnivName() {
		return univName;
	}

	/**
	 * The set is stored as given, not copied, so later changes to it change this tuple's hash and
	 * equality.
	 */
	public void setDimensions(Set<ObjectInfo> dimensions) {
		this.dimensions = dimensions;
	}

	public Set<ObjectInfo> getDimensions() {
		return dimensions;
	}

	public void setMeasures(Set<ObjectInfo> measures) {
		this.measures = measures;
	}

	public Set<ObjectInfo> getMeasures() {
		return measures;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setType(TupleType type) {
		this.type = type;
	}

	public TupleType getType() {
		return type;
	}

	public void setFilters(Set<ObjectInfo> filters) {
		this.filters = filters;
	}

	public Set<ObjectInfo> getFilters() {
		return filters;
	}

	
	
}
