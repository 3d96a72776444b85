/*
 * Round-trips the data search model through XML pull serialization and checks values derived from
 * it. It covers InfoBlock metadata copied through its metadata accessors, a DataSearchResult with
 * two blocks, an InfoBlockRetrieveResponse whose rows come back with their leading time dimensions
 * joined, and a SearchIndexResponse carrying data search content. It also builds and parses
 * DataSourceURI text and checks BOETuple scoring and equality. block() makes one fully populated
 * block, assertSameMetadata compares the fields expected to survive, and xml() with parser() give
 * the write-then-read path.
 */
package com.sap.businessobjects.platform.search.datasearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.DataType;
import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.SearchType;
import com.sap.businessobjects.platform.search.common.DataSearchResult;
import com.sap.businessobjects.platform.search.common.InfoBlockRetrieveResponse;
import com.sap.businessobjects.platform.search.common.PlatformSearchResponse;
import com.sap.businessobjects.platform.search.common.SearchIndexResponse;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlockMetadata;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DataSearchModelTest {

	/**
	 * Every metadata field is filled, so a round trip that drops one shows up. Dimension values
	 * are keyed by the dimension key k.city, while time name and frequency are keyed by the
	 * display name Year; all three are filled through the maps the getters return.
	 */
	private static InfoBlock block(String id) {
		InfoBlockMetadata m = new InfoBlockMetadata();
		m.setAnalyzerClassName("analyzer");
		m.setScore("0.8");
		m.setDataSourceCuid("AUnivCuid");
		m.setDataSourceName("eFashion");
		m.setDataSourceUri("boe://localhost:6400/AUnivCuid?unv");
		m.setSummary("Sales by city");
		m.setSql("SELECT CITY, REVENUE FROM SALES");
		m.setSqloperator("AND");
		m.setDimension_names(new ArrayList<String>(Arrays.asList("City", "Year")));
		m.setDimension_keys(new ArrayList<String>(Arrays.asList("k.city", "k.year")));
		m.setDimension_types(new ArrayList<DataType>(Arrays.asList(DataType.STRING, DataType.INT)));
		m.getDimension_values().put("k.city", new HashSet<String>(Arrays.asList("Paris", "Austin")));
		m.getDimension_time_name().put("Year", "Calendar Year");
		m.getDimension_time_freq().put("Year", 1);
		m.setMeasure_names(new ArrayList<String>(Arrays.asList("Revenue")));
		m.setMeasure_keys(new ArrayList<String>(Arrays.asList("k.revenue")));
		m.setMeasure_types(new ArrayList<DataType>(Arrays.asList(DataType.DOUBLE)));
		InfoBlock b = new InfoBlock();
		b.setBlockId(id);
		b.setBlockName("Block " + id);
		b.setBlockType("table");
		b.setComponentId("c" + id);
		b.setBlockStatus("ok");
		b.setBlockScore("0.8");
		b.setBlockSummary("summary " + id);
		b.setMetadata(m);
		return b;
	}

	/**
	 * Score, analyzer class, data source CUID, SQL operator and measure keys are left out of the
	 * comparison.
	 */
	private static void assertSameMetadata(InfoBlockMetadata a, InfoBlockMetadata b) {
		assertEquals(a.getSql(), b.getSql());
		assertEquals(a.getDataSourceUri(), b.getDataSourceUri());
		assertEquals(a.getDataSourceName(), b.getDataSourceName());
		assertEquals(a.getSummary(), b.getSummary());
		assertEquals(a.getDimension_names(), b.getDimension_names());
		assertEquals(a.getDimension_keys(), b.getDimension_keys());
		assertEquals(a.getDimension_types(), b.getDimension_types());
		assertEquals(a.getDimension_values(), b.getDimension_values());
		assertEquals(a.getDimension_time_name(), b.getDimension_time_name());
		assertEquals(a.getDimension_time_freq(), b.getDimension_time_freq());
		assertEquals(a.getMeasure_names(), b.getMeasure_names());
		assertEquals(a.getMeasure_types(), b.getMeasure_types());
	}

	@Test
	public void infoBlockMetadataAndDataSearchResultRoundTripThroughXml() throws Exception {
		InfoBlock written = block("1");
		InfoBlock read = new InfoBlock();
		// This copy goes through getInfoBlockMetaData and setInfoBlockMetaData alone, with no XML
		// serializer involved.
		read.setInfoBlockMetaData(written.getInfoBlockMetaData());
		assertSameMetadata(written.getMetadata(), read.getMetadata());

		DataSearchResult result = new DataSearchResult();
		result.setInfoBlocks(new ArrayList<InfoBlock>(Arrays.asList(written, block("2"))));
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlSerializer xs = factory.newSerializer();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The serializer writes UTF-8 bytes, and the parser reads them back as a string decoded
		// with the same charset.
		xs.setOutput(out, "UTF-8");
		xs.startDocument("UTF-8", Boolean.TRUE);
		result.toXML(xs);
		xs.endDocument();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(out.toString("UTF-8")));
		// Advances past the XML declaration, so fromXML starts on the root element's start tag.
		while (parser.next() != XmlPullParser.START_TAG) {
		}
		DataSearchResult back = new DataSearchResult();
		back.fromXML(parser);
		assertEquals(2, back.getInfoBlocks().size());
		// The second block is checked because block ids, names and summaries differ between the
		// two. Its metadata must still match the first's, since block() gives both the same
		// metadata.
		InfoBlock second = back.getInfoBlocks().get(1);
		assertEquals("2", second.getBlockId());
		assertEquals("Block 2", second.getBlockName());
		assertEquals("summary 2", second.getBlockSummary());
		assertSameMetadata(written.getMetadata(), second.getMetadata());
	}

	/** Written without indentation, so no text lies between the elements. */
	private static String xml(PlatformSearchResponse response) throws Exception {
		StringWriter out = new StringWriter();
		XmlSerializer xs = XmlPullParserFactory.newInstance().newSerializer();
		xs.setOutput(out);
		// The output starts with an XML declaration; callers hand this text to fromXML through
		// parser() without advancing to the first tag.
		xs.startDocument("UTF-8", Boolean.TRUE);
		response.toXML(xs);
		xs.endDocument();
		return out.toString();
	}

	private static XmlPullParser parser(String xml) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		return parser;
	}

	@Test
	public void infoBlockRowsRoundTripWithTheLeadingTimeDimensionsJoined() throws Exception {
		InfoBlock block = block("1");
		InfoBlockMetadata m = block.getMetadata();
		// Year and Quarter both have time names and frequencies and come first, while Region has
		// neither.
		m.setDimension_names(new ArrayList<String>(Arrays.asList("Year", "Quarter", "Region")));
		m.setDimension_keys(new ArrayList<String>(Arrays.asList("k.year", "k.quarter", "k.region")));
		m.setDimension_types(new ArrayList<DataType>(Arrays.asList(DataType.INT, DataType.STRING, DataType.STRING)));
		m.getDimension_time_name().put("Quarter", "Calendar Quarter");
		m.getDimension_time_freq().put("Quarter", 4);
		// Each row holds four cells: year, quarter, region and a measure. The expected read has
		// three cells, with the first two joined by a hyphen, so 2020 and Q1 become 2020-Q1, and
		// region and measure shift to cells 1 and 2.
		List<List<String>> cells = Arrays.asList(Arrays.asList("2020", "Q1", "EMEA", "5.0"),
				Arrays.asList("2020", "Q2", "EMEA", "6.0"), Arrays.asList("2021", "Q1", "APJ", "7.0"));
		ArrayList<Row> rows = new ArrayList<Row>();
		for (List<String> row : cells) {
			rows.add(new Row(row));
		}
		block.setRowset(new RowSet(rows));
		InfoBlockRetrieveResponse response = new InfoBlockRetrieveResponse();
		response.setBlock(block);

		InfoBlockRetrieveResponse back = new InfoBlockRetrieveResponse();
		back.fromXML(parser(xml(response)));
		List<List<String>> read = new ArrayList<List<String>>();
		// Only the first three cells of each row read back are compared.
		for (IRowSet rowset = back.getBlock().getRowset(); rowset.hasNext();) {
			Row row = rowset.nextRow();
			read.add(Arrays.asList(row.getCellValue(0), row.getCellValue(1), row.getCellValue(2)));
		}
		assertEquals(Arrays.asList(Arrays.asList("2020-Q1", "EMEA", "5.0"), Arrays.asList("2020-Q2", "EMEA", "6.0"),
				Arrays.asList("2021-Q1", "APJ", "7.0")), read);
	}

	@Test
	public void combinedSearchResponseReadsItsDataSearchPartWithoutContentHits() throws Exception {
		DataSearchResult data = new DataSearchResult();
		data.setInfoBlocks(new ArrayList<InfoBlock>(Arrays.asList(block("1"))));
		SearchIndexResponse response = new SearchIndexResponse();
		// With search type ALL the response carries both content text and data search XML. The
		// content here holds no hits, so the info blocks must come from the data search part
		// alone.
		response.setSearchType(SearchType.ALL);
		response.setContent("err");
		// The data search part is the serialized DataSearchResult, declaration included, embedded
		// as text.
		response.setDataSearchContent(xml(data));

		SearchIndexResponse back = new SearchIndexResponse();
		back.fromXML(parser(xml(response)));
		assertEquals("Block 1", back.getInfoBlocks().get(0).getBlockName());

		// Without data search content, the read response has a null list of info blocks, not an
		// empty one.
		response.setDataSearchContent(null);
		back = new SearchIndexResponse();
		back.fromXML(parser(xml(response)));
		assertNull(back.getInfoBlocks());
	}

	@Test
	public void dataSourceUriIsBuiltFromPartsAndParsedFromText() throws Exception {
		DataSourceURI built = new DataSourceURI("cmshost:6400", "AUnivCuid", "unv");
		assertEquals("boe://cmshost:6400/AUnivCuid?unv", built.toString());
		DataSourceURI parsed = new DataSourceURI(built.toString());
		assertEquals("cmshost", parsed.getCmsName());
		assertEquals("6400", parsed.getPortNum());
		assertEquals("AUnivCuid", parsed.getDataSrc_CUID());
		assertEquals("unv", parsed.getDataSrc_type());
		// Text with no CUID part must be refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new DataSourceURI("boe://cmshost:6400"));
	}

	private static ObjectInfo object(String cuid, float score) {
		ObjectInfo o = new ObjectInfo();
		o.setObjectCUID(cuid);
		o.setTotalScore(score);
		return o;
	}

	private static BOETuple tuple(Set<ObjectInfo> dimensions, Set<ObjectInfo> measures, float total) {
		BOETuple t = new BOETuple();
		t.setDimensions(dimensions);
		t.setMeasures(measures);
		t.setTotalScore(total);
		return t;
	}

	@Test
	public void tupleScoreIsTotalTimesAverageAndEqualityFollowsItsObjects() {
		ObjectInfo city = object("city", 2f), year = object("year", 4f), revenue = object("revenue", 3f);
		Set<ObjectInfo> dims = new HashSet<ObjectInfo>(Arrays.asList(city, year));
		Set<ObjectInfo> msrs = new HashSet<ObjectInfo>(Collections.singleton(revenue));
		BOETuple t = tuple(dims, msrs, 0.5f);
		// Worked example: the average object score (2 + 4 + 3) / 3 = 3 times the total 0.5 gives
		// 1.5.
		assertEquals(1.5f, t.getScore(), 0.0001f);

		// Equality and hash code ignore the total score, so 0.9 against 0.5 still compares equal.
		BOETuple same = tuple(new HashSet<ObjectInfo>(dims), new HashSet<ObjectInfo>(msrs), 0.9f);
		assertEquals(t, same);
		assertEquals(t.hashCode(), same.hashCode());
		// New ObjectInfo instances with the same CUIDs and scores count as the same objects.
		assertEquals(t, tuple(new HashSet<ObjectInfo>(Arrays.asList(object("city", 2f), object("year", 4f))),
				new HashSet<ObjectInfo>(Collections.singleton(object("revenue", 3f))), 0.5f));
		// Tuples with different dimension sets, or with a null measure set on one side, are
		// unequal, while two tuples with both sets null are equal whatever their totals.
		assertNotEquals(t, tuple(new HashSet<ObjectInfo>(Collections.singleton(city)), msrs, 0.5f));
		assertFalse(t.equals(tuple(dims, null, 0.5f)));
		assertTrue(tuple(null, null, 0f).equals(tuple(null, null, 1f)));
	}
}
