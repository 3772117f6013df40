/*
 * Stores check counts in a MySQL table, creating the table when the object is built.
 */
package eu.evritec.herex.mysql;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SqlSettings {
	private Mysql mysql;

	public SqlSettings(JavaPlugin plugin, String Host, String User, String DB, String Pass) {
		this.mysql = new Mysql(User, Pass, Host, DB);
		this.mysql.Update("CREATE TABLE IF NOT EXISTS checks (UUID varchar(100),TYPE varchar(100),COUNT int(100))");
	}

	public void addCheck(Player p, String type, int pluscount) {
		// escape the type so it cannot break out of the SQL string literal
		String safeType = String.valueOf(type).replace("\\", "\\\\").replace("'", "''");
		// Each call inserts a new row rather than updating one, so a player's total for a type is
		// the sum of their rows.
		this.mysql.Update("INSERT INTO checks (uuid, type, count) VALUES ('" + p.getUniqueId() + "', '" + safeType + "', '"
				+ pluscount + "')");
	}
}
