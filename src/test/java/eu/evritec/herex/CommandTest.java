/*
 * Checks what Main's enable leaves on disk and how /herex answers: help lists three lines, fixlagg
 * cancels the plugin's own pending tasks and so drops a Reach kick that was due, and no argument
 * gives the usage line.
 */
package eu.evritec.herex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.evritec.herex.utils.MsgUtil;

import java.io.File;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	@Test
	void enableWritesConfigAndHelpAnswersThreeLines() {
		// The file sits under the test folder's plugins/Herex, written at enable with the jar's
		// defaults copied in.
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "plugins/Herex/config.yml"));
		assertTrue(config.getBoolean("herex.settings.checks.Flight"));
		assertEquals("localhost", config.get("herex.settings.mysql.host"));

		CraftPlayer player = server.join("Steve");
		server.dispatchCommand(player, "herex help");
		assertEquals(Arrays.asList(ChatColor.translateAlternateColorCodes('&', "&7========================"),
				ChatColor.translateAlternateColorCodes('&', "&c&l >> &5/herex fixlagg - to fix active lagg"),
				ChatColor.translateAlternateColorCodes('&', "&c&l >> &5/herex help - to get help")), player.messages);
	}

	@Test
	void fixlaggCancelsOnlyThePluginsTasksAndNoArgumentGetsTheUsage() {
		int[] runs = {0};
		server.scheduler.runTaskTimer(null, () -> runs[0]++, 1, 1);
		CraftPlayer player = server.join("Steve");
		CraftPlayer target = server.join("Alex");
		// Three hits from five blocks would kick after 60 ticks, as CombatTest shows; fixlagg
		// before the ticks keeps the player online while the outside task still runs all 60 times.
		target.location = player.getLocation().add(5, 0, 0);
		for (int i = 0; i < 3; i++) {
			call(new EntityDamageByEntityEvent(player, target));
		}
		server.dispatchCommand(player, "herex fixlagg");
		tick(60);
		assertEquals(60, runs[0]);
		assertTrue(player.isOnline());
		assertEquals(Arrays.asList(MsgUtil.prefix + "Lagg has been cleared :)"), player.messages);

		player.messages.clear();
		server.dispatchCommand(player, "herex");
		assertEquals(Arrays.asList("/herex <help|fixlagg>"), player.messages);
	}
}
