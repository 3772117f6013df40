/*
 * Opens one JDBC connection in the constructor and keeps it for the object's life; Update runs one
 * statement on it and closes only the statement. Any SQLException comes out as an
 * IllegalStateException, so a failed connect aborts whoever builds this.
 */
package eu.evritec.herex.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A JDBC connection to the MySQL database that SqlSettings writes to.
 */
public class Mysql {
	private final Connection connection;

	public Mysql(String user, String pass, String host, String db) {
		try {
			this.connection = DriverManager.getConnection("jdbc:mysql://" + host + "/" + db, user, pass);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not connect to MySQL at " + host, e);
		}
	}

	public void Update(String sql) {
		try (Statement statement = this.connection.createStatement()) {
			statement.executeUpdate(sql);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
