/*
 * Enables the plugin with only mysql.enabled written to config.yml, so host and credentials come
 * from the jar defaults that Settings copies in, then calls addCheck and reads the row back over a
 * separate connection.
 */
package eu.evritec.herex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Against the MariaDB of this machine: root with an empty password, database test.
 */
class MysqlTest {

	@Test
	void enablingCreatesTheTableAndAddCheckInsertsARow(@TempDir File folder) throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost/test", "root", "");
				Statement statement = connection.createStatement()) {
			// The table is dropped first so that a pass shows enable created it.
			statement.execute("DROP TABLE IF EXISTS checks");
			File config = new File(folder, "plugins/Herex/config.yml");
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), "herex:\n  settings:\n    mysql:\n      enabled: true\n".getBytes(StandardCharsets.UTF_8));

			// Calls ServerTest.enable directly, because the config file has to exist before enable
			// runs.
			Server server = ServerTest.enable(folder);
			CraftPlayer player = server.join("Steve");
			Main.sqlSettings.addCheck(player, "Flight", 3);

			// The row is found by the player's UUID string and must carry the check name and the
			// count given.
			PreparedStatement query = connection.prepareStatement("SELECT type, count FROM checks WHERE uuid = ?");
			query.setString(1, player.getUniqueId().toString());
			ResultSet row = query.executeQuery();
			assertTrue(row.next());
			assertEquals("Flight", row.getString(1));
			assertEquals(3, row.getInt(2));
		}
	}
}
