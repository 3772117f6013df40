/*
 * Flags a survival, non-op player who is not riding when one move covers more than 0.6 blocks with
 * zero fall distance and air above their block. Each flag adds one to a per-player count in the
 * Data config; at the limit the count is reset, the player is kicked and holders of
 * herex.mode.ghost are alerted.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.utils.BanMessage;
import eu.evritec.herex.utils.MsgUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class Flight implements Listener {
    @EventHandler
    public void onplayerMove(PlayerMoveEvent e) {
        if(!Settings.getConfig().getBoolean("herex.settings.checks.Flight")) {return;}

            Player p = e.getPlayer();
            Location from = e.getFrom().clone();
            Location to = e.getTo().clone();
            Vector vec = to.toVector();
            // This is a 3D straight-line distance, so vertical movement counts too: a move from
            // (0, 64, 0) to (0.5, 64, 0.5) gives about 0.71, which is above the 0.6 limit.
            double distance = vec.distance(from.toVector());

            if(p.getVehicle() != null){return;}
            if(p.getGameMode() == GameMode.CREATIVE){return;}
            if (p.isOp()){return;}

            // The head-block test uses the player's current location, not the to location.
            if(p.getFallDistance() == 0 && p.getLocation().getBlock().getRelative(BlockFace.UP).getType().equals(Material.AIR) && (distance > 0.6)){

                // checks is the count before this increment. The kick branch first runs on the
                // fifth flagged step, when stored 4 is read.
                int checks = Data.getConfig().getInt(p.getName() + ".checks.flight");
                Data.getConfig().set(p.getName() + ".checks.flight",checks+1);
                Data.save();

                if(checks >= 4) {

                    // The reset and kick sit inside this loop, so they repeat once per online
                    // player; only the alert depends on each player's permission.
                    for (Player pl : Bukkit.getOnlinePlayers()) {

                        Data.getConfig().set(p.getName() + ".checks.flight", 0);
                        Data.save();
                        // Both branches kick; only the non-ghost branch also cancels the move.
                        if (Settings.getConfig().getBoolean("herex.settings.mode.ghost")) {
                            Data.getConfig().set(p.getName() + ".checks.flight", 0);
                            Data.save();

                            p.kickPlayer(BanMessage.sendban("Flight"));
                        } else {

                            e.setCancelled(true);
                            Data.getConfig().set(p.getName() + ".checks.flight", 0);
                            Data.save();

                            p.kickPlayer(BanMessage.sendban("Flight"));
                        }
                        if (pl.hasPermission("herex.mode.ghost")) {
                            pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    MsgUtil.prefix + "&c" + p.getName() + " &7Suspect for: &cIlegalMovements (Flight) &5|| &7Failed: &c" + distance + " &5|| &7Warns: &c&l" + checks));
                        }
                    }
                }
            }
        }
    }
