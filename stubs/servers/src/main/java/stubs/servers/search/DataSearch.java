/*
 * Stand-in for the host's platform search service (see README, "Stand-ins"): not the host's code,
 * written from this project's callers.
 */
package stubs.servers.search;

import com.sap.businessobjects.platform.search.common.DataSearchProtocolConstants.BlockStatus;
import com.sap.businessobjects.platform.search.common.InfoBlockRetrieveResponse;
import com.sap.businessobjects.platform.search.common.InfoBlocksRetrieveRequest;
import com.sap.businessobjects.platform.search.datasearch.Row;
import com.sap.businessobjects.platform.search.datasearch.RowSet;
import com.sap.businessobjects.platform.search.datasearch.common.InfoBlock;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Data search: runs an info block's SQL on an embedded H2 database, seeded on first use from the
 * script stubs/data/datasearch.sql (packed beside this class), and answers the block with its rows.
 */
class DataSearch {

	private static final String SCRIPT = "classpath:/stubs/servers/search/datasearch.sql";

	private Connection connection;

	/**
	 * At most dataRowSize rows (all when it is not positive).
	 */
	synchronized InfoBlockRetrieveResponse retrieve(InfoBlocksRetrieveRequest request) throws SQLException {
		if (connection == null) {
			Connection seeded = DriverManager.getConnection("jdbc:h2:mem:");
			try (Statement statement = seeded.createStatement()) {
				statement.execute("RUNSCRIPT FROM '" + SCRIPT + "'");
			}
			connection = seeded;
		}
		InfoBlock block = request.getInfoblock();
		ArrayList<Row> rows = new ArrayList<Row>();
		try (Statement statement = connection.createStatement()) {
			if (request.getDataRowSize() > 0) {
				statement.setMaxRows(request.getDataRowSize());
			}
			ResultSet result = statement.executeQuery(block.getMetadata().getSql());
			while (result.next()) {
				Row row = new Row();
				for (int i = 1; i <= result.getMetaData().getColumnCount(); i++) {
					row.addCell(result.getString(i));
				}
				rows.add(row);
			}
		}
		block.setRowset(new RowSet(rows));
		block.setBlockStatus(BlockStatus.SUCCESS.name());
		InfoBlockRetrieveResponse response = new InfoBlockRetrieveResponse();
		response.setBlock(block);
		return response;
	}
}
