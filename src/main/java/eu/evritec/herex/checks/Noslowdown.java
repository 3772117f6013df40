/*
 * Flags players who move fast on the ground while drawing a bow. Right-clicking with a plain bow
 * while carrying arrows puts the player in a shared list, and switching the held item takes them
 * out. While a player is listed, each of their move events is measured. A flagged move is counted
 * in the data file and reported to online holders of the ghost permission, and enough counts end
 * in a kick.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.module.Category;
import eu.evritec.herex.module.Module;
import eu.evritec.herex.utils.BanMessage;
import eu.evritec.herex.utils.MsgUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Noslowdown extends Module implements Listener {
	public Noslowdown() {
		super("NoSlowDown", Category.MOVEMENTS);
	}

	/**
	 * Players seen drawing a bow; the contains checks keep each player in the list at most once,
	 * and only an item switch or a kick removes them.
	 */
	ArrayList<Player> bowspaned = new ArrayList<Player>();

	@EventHandler
	public void onplayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom().clone();
		Location to = e.getTo().clone();
		Vector vec = to.toVector();
		double distance = vec.distance(from.toVector());
		// Moves with no change of position, in a vehicle, in creative, by operators or while
		// sprinting are skipped before any bow test.
		if (distance == 0) {
		} else if (p.getVehicle() != null) {
		} else if (p.getGameMode() == GameMode.CREATIVE) {
		} else if (p.isOp()) {
		} else if (p.isSprinting()) {
		} else if (this.bowspaned.contains(p)
				&& (p.getFallDistance() == 0.0F) && (distance > 0.2D)
				&& p.isOnGround()) {
			// Ghost mode only counts and reports; the other branch also cancels the move.
			if (Settings.getConfig().getBoolean("herex.settings.mode.ghost")) {
				// The count is read before the increment, so the warning shows the old value:
				// starting from zero, the fifth flagged move reads 4 and is the one that kicks.
				int checks = Data.getConfig().getInt(p.getName() + ".checks.noslow");
				Data.getConfig().set(p.getName() + ".checks.noslow", checks + 1);
				Data.save();
				for (Player pl : Bukkit.getOnlinePlayers()) {
					if (pl.hasPermission("herex.mode.ghost")) {
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
								MsgUtil.prefix + "&c" + p.getName()
										+ " &7Suspect for: &cIlegalMovements (NoSlowDown) &5|| &7Failed: &c"
										+ distance + " &5|| &7Warns: &c&l" + checks));
					}
				}
				if (checks >= 4) {
					p.kickPlayer(BanMessage.sendban("NoSlowDown"));
					// Resetting the count and dropping the player from the list give the next
					// visit a fresh start.
					Data.getConfig().set(p.getName() + ".checks.noslow", 0);
					Data.save();
					this.bowspaned.remove(p);
				}
			} else {
				int checks = Data.getConfig().getInt(p.getName() + ".checks.noslow");
				Data.getConfig().set(p.getName() + ".checks.noslow", checks + 1);
				Data.save();
				e.setCancelled(true);
				for (Player pl : Bukkit.getOnlinePlayers()) {
					if (pl.hasPermission("herex.mode.ghost")) {
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
								MsgUtil.prefix + "&c" + p.getName()
										+ " &7Suspect for: &cIlegalMovements (NoSlowDown) &5|| &7Failed: &c"
										+ distance + " &5|| &7Warns: &c&l" + checks));
					}
				}
				if (checks >= 4) {
					p.kickPlayer(BanMessage.sendban("NoSlowDown"));
					Data.getConfig().set(p.getName() + ".checks.noslow", 0);
					Data.save();
					this.bowspaned.remove(p);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void spannbow(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack bow = new ItemStack(Material.BOW);
		// isSimilar compares everything but stack size, so only a bow matching a fresh plain one
		// counts, and right-clicks without arrows in the inventory are ignored.
		if ((e.getPlayer().getItemInHand().isSimilar(bow))
				&& ((e.getAction() == Action.RIGHT_CLICK_BLOCK) || (e.getAction() == Action.RIGHT_CLICK_AIR))
				&& (p.getInventory().contains(Material.ARROW))) {
			if (!this.bowspaned.contains(p)) {
				this.bowspaned.add(p);
			}
		}
	}

	@EventHandler
	public void switchItem(PlayerItemHeldEvent e) {
		if (this.bowspaned.contains(e.getPlayer())) {
			this.bowspaned.remove(e.getPlayer());
		}
	}
}
