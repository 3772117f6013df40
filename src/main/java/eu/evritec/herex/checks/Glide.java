/*
 * Watches for a move that drops exactly 0.125 blocks in height onto a spot with air one block
 * below the destination, and skips creative and flying players. Every match cancels the move and
 * adds one to a per-player glide count in the Data config. While ghost mode is off, holders of
 * herex.mode.ghost are alerted on each match, and from the seventh match on the player is kicked
 * and the count reset.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.module.Category;
import eu.evritec.herex.module.Module;
import eu.evritec.herex.utils.BanMessage;
import eu.evritec.herex.utils.MsgUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Glide extends Module implements Listener {

	public Glide() {super("Glide", Category.MOVEMENTS);}


	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();

		if (p.getGameMode() == GameMode.CREATIVE) {
			return;
		} else if (p.isFlying()) { return; }


		// The height test is exact equality, so a drop from y 65.0 to 64.875 matches but a drop to
		// 64.874 does not.
		if (e.getTo().getY() - e.getFrom().getY() == -0.125 && e.getTo().clone().subtract(0.0D, 1.0D, 0.0D).getBlock().getType().equals(Material.AIR)) {
			e.setCancelled(true);

			int checks = Data.getConfig().getInt(p.getName() + ".checks.glide");
			Data.getConfig().set(p.getName() + ".checks.glide", checks + 1);
			Data.save();

			if(!Settings.getConfig().getBoolean("herex.settings.mode.ghost")){

				for (Player pl:Bukkit.getOnlinePlayers()) {
					if(pl.hasPermission("herex.mode.ghost")){
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
								MsgUtil.prefix + "&c" + p.getName() + " &7Suspect for: &cIlegalMovements (Nofall/Bhop) &5|| &7Failed: &c" + e.getFrom() + " &5|| &7Warns: &c" + checks));
					}
				}

			}
			// Stored 6 is read on the seventh match. The kick needs ghost mode off.
			if(checks >= 6){
				for (Player pls:Bukkit.getOnlinePlayers()) {
					if(pls.hasPermission("herex.mode.ghost")){
						pls.sendMessage(ChatColor.translateAlternateColorCodes('&',
								MsgUtil.prefix + "&c" + p.getName() + " &7Suspect for: &cIlegalMovements (Nofall/Bhop) &5|| &7Failed: &c" + e.getFrom().getY() + " &5|| &7Warns: &c" + checks));
					}
				}

				// In ghost mode the count is never reset here, so every later match alerts again
				// through the loop above.
				if(Settings.getConfig().getBoolean("herex.settings.mode.ghost")){
					return;
				}

				e.setCancelled(true);

				p.kickPlayer(BanMessage.sendban("Glide/Fly"));
				Data.getConfig().set(p.getName() + ".checks.glide", 0);
				Data.save();
			}
		}
	}
}
