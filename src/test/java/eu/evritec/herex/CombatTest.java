/*
 * Drives the KillAura and Reach checks by firing EntityDamageByEntityEvent on the test server,
 * then checks what reached the attacker's channel and the counters in data.yml. KillAura's NPC is
 * a static field, so a test reads whichever bait it holds at that moment.
 */
package eu.evritec.herex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.evritec.herex.checks.KillAura;
import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;

import com.mojang.authlib.properties.Property;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

class CombatTest extends ServerTest {

	private static void hit(CraftPlayer attacker, CraftPlayer target, int hits) {
		for (int i = 0; i < hits; i++) {
			call(new EntityDamageByEntityEvent(attacker, target));
		}
	}

	private static List<Object> sent(CraftPlayer player) {
		List<Object> packets = new ArrayList<>();
		// The loop stops only when readOutbound gives null, so each call takes the packets queued
		// since the previous call.
		for (Object packet; (packet = player.channel.readOutbound()) != null;) {
			packets.add(packet);
		}
		return packets;
	}

	@Test
	void killAuraBaitHitFourTimesKicksItsAttackerOnTheNextRun() {
		CraftPlayer attacker = server.join("Steve");
		CraftPlayer target = server.join("Alex");
		Property skin = new Property("textures", "skin", "signature");
		target.getHandle().getProfile().getProperties().put("textures", skin);
		// Four hits send nothing; the fifth spawns the bait, named AyMate, one block further along
		// x than the attacker.
		hit(attacker, target, 4);
		assertTrue(sent(attacker).isEmpty());
		hit(attacker, target, 1);
		List<Object> packets = sent(attacker);
		PacketPlayOutNamedEntitySpawn spawn = assertInstanceOf(PacketPlayOutNamedEntitySpawn.class, packets.get(0));
		assertEquals("AyMate", spawn.entity.getProfile().getName());
		assertEquals(attacker.getLocation().getX() + 1, spawn.entity.locX);
		// The attacker has no skin, so changeSkin takes the target's, the first online profile
		// with textures.
		assertTrue(spawn.entity.getProfile().getProperties().get("textures").contains(skin));
		assertEquals(276, assertInstanceOf(PacketPlayOutEntityEquipment.class, packets.get(packets.size() - 1)).item.item.id);

		// The target's five hits come first, so the bait hit below is the one KillAura.npc holds
		// after them.
		hit(target, attacker, 5);
		for (int i = 0; i < 4; i++) {
			// writeInbound runs each packet through the pipeline, where the attacker's
			// HerexPacketReader handler counts it as a warn.
			attacker.channel.writeInbound(new PacketPlayInUseEntity(KillAura.npc.getEntityId()));
		}
		tick(4);
		assertTrue(attacker.isOnline());
		tick(1);
		assertFalse(attacker.isOnline());
		assertTrue(target.isOnline());
		assertNull(attacker.channel.pipeline().get("HerexPacketReader"));
	}

	@Test
	void killAuraBaitMovesThenIsDestroyedOnTimer6() {
		int[] runs = {0};
		// An outside task counting every tick from the first; 35 plus 10 ticks gives the 45
		// checked below, so nothing in the check cancels it.
		server.scheduler.runTaskTimer(null, () -> runs[0]++, 1, 1);
		CraftPlayer attacker = server.join("Steve");
		hit(attacker, server.join("Alex"), 6);
		assertEquals(1, sent(attacker).stream().filter(PacketPlayOutNamedEntitySpawn.class::isInstance).count());
		tick(35);
		assertEquals(0, Data.getConfig().getInt("Steve.checks.killaura.hits"));
		assertTrue(attacker.isOnline());
		List<Object> packets = sent(attacker);
		Set<List<Double>> offsets = new HashSet<>();
		for (Object packet : packets) {
			if (packet instanceof PacketPlayOutEntityTeleport) {
				PacketPlayOutEntityTeleport teleport = (PacketPlayOutEntityTeleport) packet;
				// Offsets are taken from the point (0.5, 64, 0.5); the set asserts the bait
				// visited three positions two blocks up, in any order, with repeats merged.
				offsets.add(Arrays.asList(teleport.x - 0.5, teleport.y - 64, teleport.z - 0.5));
			}
		}
		assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(0.0, 2.0, 1.0), Arrays.asList(1.0, 2.0, 1.0), Arrays.asList(1.0, 2.0, 0.0))), offsets);
		assertEquals(1, packets.stream().filter(PacketPlayOutEntityDestroy.class::isInstance).count());
		tick(10);
		assertEquals(45, runs[0]);
		// Both the hits counter, read after 35 ticks, and the timer, read after 45, are back to 0.
		assertEquals(0, Data.getConfig().getInt("Steve.checks.killaura.timer"));
	}

	@Test
	void reachFromFiveBlocksWarnsOnceAndTheTimerEndsOrKicksOnTheThird() {
		CraftPlayer staff = staff();
		CraftPlayer attacker = server.join("Steve");
		CraftPlayer target = server.join("Alex");
		target.location = attacker.getLocation().add(5, 0, 0);
		hit(attacker, target, 1);
		assertEquals(1, Data.getConfig().getInt("Steve.checks.reach.warn"));
		assertTrue(alerted(staff, "Reach"));
		tick(180);
		// 3 after 180 ticks fits one step every 60 ticks; by 600 ticks the timer has ended and
		// reads 0 again.
		assertEquals(3, Data.getConfig().getInt("Steve.checks.reach.timer"));
		tick(420);
		assertEquals(0, Data.getConfig().getInt("Steve.checks.reach.timer"));

		// Three more hits lead to a kick exactly 60 ticks later, and 60 ticks after that a new
		// timer reads 1.
		hit(attacker, target, 3);
		tick(59);
		assertTrue(attacker.isOnline());
		tick(1);
		assertFalse(attacker.isOnline());
		tick(60);
		assertEquals(1, Data.getConfig().getInt("Steve.checks.reach.timer"));
	}

	@Test
	void shortHitsMobHitsAndSwitchedOffChecksCountNothing() {
		CraftPlayer attacker = server.join("Steve");
		CraftPlayer target = server.join("Alex");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// stderr goes to a buffer so that a stack trace printed while handling a hit involving a
		// non-player entity fails the empty-log check.
		System.setErr(new PrintStream(log));
		call(new EntityDamageByEntityEvent(attacker, new Entity() {}));
		call(new EntityDamageByEntityEvent(new Entity() {}, target));
		System.setErr(err);
		assertEquals("", log.toString());

		target.location = attacker.getLocation().add(4.9, 0, 0);
		hit(attacker, target, 1);
		assertEquals(0, Data.getConfig().getInt("Steve.checks.reach.warn"));

		Settings.getConfig().set("herex.settings.checks.Reach", false);
		Settings.getConfig().set("herex.settings.checks.KillAura", false);
		target.location = attacker.getLocation().add(6, 0, 0);
		hit(attacker, target, 5);
		assertEquals(0, Data.getConfig().getInt("Steve.checks.reach.warn"));
		// The 1 is the hit at 4.9 blocks, made while KillAura was still on; the two mob hits and
		// the five later hits add nothing.
		assertEquals(1, Data.getConfig().getInt("Steve.checks.killaura.hits"));
		assertTrue(sent(attacker).isEmpty());
	}
}
