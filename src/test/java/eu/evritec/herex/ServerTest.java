package eu.evritec.herex;

import eu.evritec.herex.managers.ModuleManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs on a new stand-in server in a new folder, with the plugin enabled by Main.
 */
abstract class ServerTest {
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void enablePlugin() throws Exception {
		server = enable(folder);
	}

	static Server enable(File folder) throws Exception {
		// The list is static: without this, each enable in the same JVM would register the modules again.
		ModuleManager.activeModules.clear();
		Server server = new Server(folder);
		server.enablePlugin();
		return server;
	}

	CraftPlayer staff() {
		CraftPlayer staff = server.join("Staff");
		staff.permissions.add("herex.mode.ghost");
		return staff;
	}

	boolean alerted(CraftPlayer staff, String text) {
		return staff.messages.stream().anyMatch(message -> message.contains(text));
	}

	static void move(CraftPlayer player, int steps, double x, double y) {
		for (int i = 0; i < steps; i++) {
			player.move(player.getLocation().add(x, y, 0));
		}
	}

	static void call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.scheduler.tick();
		}
	}
}
