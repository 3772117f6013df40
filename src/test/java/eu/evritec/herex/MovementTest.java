/*
 * Moves players step by step and checks which movement checks kick, cancel or alert; player.move
 * returns false when a check cancels the move. Each test gets new config and data files, so
 * counters and switched-off settings never carry over.
 */
package eu.evritec.herex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.utils.BanMessage;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MovementTest extends ServerTest {

	@Test
	void flightKicksOnTheFifthLongStep() {
		CraftPlayer staff = staff();
		CraftPlayer player = server.join("Steve");
		move(player, 4, 0.7, 0);
		assertTrue(player.isOnline());
		move(player, 1, 0.7, 0);
		assertEquals(BanMessage.sendban("Flight"), player.kickMessage);
		assertTrue(alerted(staff, "(Flight)"));
	}

	@Test
	void glideCancelsEachDropAndKicksOnTheSeventh() {
		CraftPlayer player = server.join("Steve");
		for (int i = 0; i < 6; i++) {
			// Each 0.125 drop is cancelled, and six still leave the player online; the seventh
			// kicks.
			assertFalse(player.move(player.getLocation().subtract(0, 0.125, 0)));
		}
		assertTrue(player.isOnline());
		move(player, 1, 0, -0.125);
		assertFalse(player.isOnline());
		CraftPlayer staff = staff();
		// Staff who joined after Steve's kick still get an alert on Alex's first drop.
		move(server.join("Alex"), 1, 0, -0.125);
		assertTrue(alerted(staff, "Alex"));
	}

	@Test
	void invMoveKicksOnASprintingClickAfterAnOpen() {
		CraftPlayer player = server.join("Steve");
		player.sprinting = true;
		call(new InventoryClickEvent(player));
		assertTrue(player.isOnline());
		// A sprinting click before any open, or a walking click after one, leaves the player
		// online; only an open followed by a sprinting click kicks.
		call(new InventoryOpenEvent(player));
		player.sprinting = false;
		call(new InventoryClickEvent(player));
		assertTrue(player.isOnline());
		player.sprinting = true;
		call(new InventoryClickEvent(player));
		assertFalse(player.isOnline());
	}

	@Test
	void jesusKicksWhenTimer20IsReadAndWaterResetsTheTimer() {
		CraftPlayer player = server.join("Steve");
		Block below = server.world.getBlockAt(0, 63, 0);
		below.setType(Material.STATIONARY_WATER);
		// The player stays online through 41 steps, so the single step over WATER leaves nothing
		// that the later lava steps add to; the 21st step over LAVA kicks.
		walkOnTheSpot(player, 20);
		below.setType(Material.WATER);
		walkOnTheSpot(player, 1);
		below.setType(Material.LAVA);
		walkOnTheSpot(player, 20);
		assertTrue(player.isOnline());
		walkOnTheSpot(player, 1);
		assertFalse(player.isOnline());
	}

	private static void walkOnTheSpot(CraftPlayer player, int steps) {
		for (int i = 0; i < steps; i++) {
			// Steps alternate +0.25 and -0.25 around x 0.6, so the player stays over the same
			// block; from x 0.5 the path is 0.75, 0.5, 0.75.
			move(player, 1, player.getLocation().getX() < 0.6 ? 0.25 : -0.25, 0);
		}
	}

	@Test
	void noFallKicksOnTheSeventhHopAndSpeedStep() {
		// Flight is off so that Flight cannot be what kicks the hopper.
		Settings.getConfig().set("herex.settings.checks.Flight", false);
		CraftPlayer staff = staff();
		CraftPlayer hopper = server.join("Hopper");
		CraftPlayer speeder = server.join("Speeder");
		hopper.onGround = speeder.onGround = true;
		move(hopper, 6, 0.7, 0);
		assertTrue(hopper.isOnline());
		move(hopper, 1, 0.7, 0);
		assertFalse(hopper.isOnline());

		move(speeder, 7, 1.2, 0);
		assertFalse(speeder.isOnline());
		// The & codes are swapped for the section sign so the text matches the colour-translated
		// alert.
		assertTrue(alerted(staff, "Speeder &7Suspect for: &cIlegalMovements (Speed/Step)".replace('&', '\u00a7')));
	}

	@Test
	void noSlowDownCancelsWalkingWithADrawnBowAndKicksOnTheFifth() {
		CraftPlayer player = drawBow("Steve");
		for (int i = 0; i < 4; i++) {
			assertFalse(player.move(player.getLocation().add(0.3, 0, 0)));
		}
		move(player, 1, 0.3, 0);
		assertFalse(player.isOnline());

		CraftPlayer switched = drawBow("Alex");
		// After a second right-click and a change of held item, the same 0.3 step is allowed.
		call(new PlayerInteractEvent(switched, Action.RIGHT_CLICK_AIR));
		call(new PlayerItemHeldEvent(switched));
		assertTrue(switched.move(switched.getLocation().add(0.3, 0, 0)));
	}

	private CraftPlayer drawBow(String name) {
		CraftPlayer player = server.join(name);
		// On the ground, with a bow in hand and an arrow in the inventory, the right-click starts
		// drawing.
		player.onGround = true;
		player.itemInHand = new ItemStack(Material.BOW);
		player.inventory.items.add(new ItemStack(Material.ARROW));
		call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
		return player;
	}

	@Test
	void ghostModeKeepsTheMoveThatItCounts() {
		CraftPlayer staff = staff();
		// Set after the staff joined; in ghost mode the move goes through but is still counted and
		// reported.
		Settings.getConfig().set("herex.settings.mode.ghost", true);
		CraftPlayer player = drawBow("Steve");
		assertTrue(player.move(player.getLocation().add(0.3, 0, 0)));
		assertEquals(1, Data.getConfig().getInt("Steve.checks.noslow"));
		assertTrue(alerted(staff, "(NoSlowDown)"));
	}

	@Test
	void switchedOffChecksOpsAndCreativePlayersAreNotKicked() {
		CraftPlayer op = server.join("Op");
		op.op = true;
		CraftPlayer creative = server.join("Creative");
		creative.gameMode = GameMode.CREATIVE;
		move(op, 5, 0.7, 0);
		move(creative, 5, 0.7, 0);
		assertTrue(op.isOnline() && creative.isOnline());

		Settings.getConfig().set("herex.settings.checks.Flight", false);
		CraftPlayer player = server.join("Steve");
		move(player, 5, 0.7, 0);
		assertTrue(player.isOnline());
	}
}
