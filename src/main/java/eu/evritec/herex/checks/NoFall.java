/*
 * Runs two ground checks on each move of a survival, non-op, non-sprinting, grounded player who is
 * not riding and not above a liquid. A step over 1.1 blocks with zero fall distance raises a speed
 * count, and a step over 0.65 raises a hop count; both are stored per player in the Data config. A
 * step of 1.2 raises both counts, while 0.8 raises only hop. Once a count read before its
 * increment is 6 or more, the hop check kicks in either mode and the speed check kicks only with
 * ghost mode off.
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
import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class NoFall extends Module  implements Listener {

    public NoFall() {super("NoFall", Category.MOVEMENTS);}


    @EventHandler
    public void onplayerMove(PlayerMoveEvent e) {
        if (!Settings.getConfig().getBoolean("herex.settings.checks.IlegalMovements")) return;
            Player p = e.getPlayer();
            Location from = e.getFrom().clone();
            Location to = e.getTo().clone();
            Vector vec = to.toVector();
            double distance = vec.distance(from.toVector());

            // A zero-distance move, such as turning in place, leaves both counts untouched.
            if (distance == 0.0) {
                return;
            }  if (e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid()){return;}

            if (p.getVehicle() != null) {return;}
            if(p.getGameMode() == GameMode.CREATIVE){return;} else if (p.isOp()){return;}
            if (p.isSprinting()) {return;}
            // Because of this return, the isOnGround() parts of both conditions below are always
            // true when reached.
            if (!p.isOnGround()) {return;}


            if ((p.getFallDistance() == 0) && (distance > 1.1) && (p.isOnGround())) {
                // checks is the count before this increment, so the threshold of 6 is first met
                // on the seventh flagged step.
                int checks = Data.getConfig().getInt(p.getName() + ".checks.speed");
                Data.getConfig().set(p.getName() + ".checks.speed", checks + 1);
                Data.save();


                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (checks >= 6) {
                        if (!pl.isOnline()) {
                        } else {

                            // In ghost mode the count is reset and the method returns, which also
                            // skips the hop check for this move; with ghost mode off the move is
                            // cancelled and the player kicked.
                            Data.getConfig().set(p.getName() + ".checks.speed", 0);
                            Data.save();
                            if (Settings.getConfig().getBoolean("herex.settings.mode.ghost")) {
                                return;
                            }
                            e.setCancelled(true);
                            p.kickPlayer(BanMessage.sendban("Speed"));
                            Data.getConfig().set(p.getName() + ".checks.speed", 0);
                            Data.save();

                            if (pl.hasPermission("herex.mode.ghost")) {
                                pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        MsgUtil.prefix + "&c" + p.getName() + " &7Suspect for: &cIlegalMovements (Speed/Step) &5|| &7Failed: &c" + distance + " &5|| &7Warns: &c&l" + checks));

                                // For a holder of herex.mode.ghost, the alert is followed by the
                                // same reset, ghost-mode return and kick again.
                                Data.getConfig().set(p.getName() + ".checks.speed", 0);
                                Data.save();
                                if (Settings.getConfig().getBoolean("herex.settings.mode.ghost")) {
                                    return;
                                }

                                e.setCancelled(true);
                                p.kickPlayer(BanMessage.sendban("Speed"));
                                Data.getConfig().set(p.getName() + ".checks.speed", 0);
                                Data.save();
                            }
                        }
                    }
                }
            }
            // This is not an else branch: a move that got past the speed block is tested again
            // against the lower 0.65 limit.
            if ((p.getFallDistance() == 0) && (distance > 0.65) && (p.isOnGround())) {
                int checks = Data.getConfig().getInt(p.getName() + ".checks.hop");
                Data.getConfig().set(p.getName() + ".checks.hop", checks + 1);
                Data.save();

                for (Player pl : Bukkit.getOnlinePlayers()) {
                    if (checks >= 6) {
                        // Ghost mode kicks without cancelling the move; otherwise the move is
                        // cancelled as well.
                        if(Settings.getConfig().getBoolean("herex.settings.mode.ghost")) {
                            Data.getConfig().set(p.getName() + ".checks.hop", 0);
                            Data.save();

                            p.kickPlayer(BanMessage.sendban("Bhop/Nofall"));
                        }else{
                            e.setCancelled(true);
                            p.kickPlayer(BanMessage.sendban("Bhop/Nofall"));
                            Data.getConfig().set(p.getName() + ".checks.hop", 0);
                            Data.save();
                        }

                    }
                    // The alert goes out on every flagged step, not only at the threshold, and
                    // shows the count read before this step's increment.
                    if (pl.hasPermission("herex.mode.ghost")) {
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                MsgUtil.prefix + "&c" + p.getName() + " &7Suspect for: &cIlegalMovements (Nofall/Bhop) &5|| &7Failed: &c" + distance + " &5|| &7Warns: &c" + checks));
                        if (checks >= 6) {
                            if (Settings.getConfig().getBoolean("herex.settings.mode.ghost")) {
                                Data.getConfig().set(p.getName() + ".checks.hop", 0);
                                Data.save();

                                p.kickPlayer(BanMessage.sendban("Bhop/Nofall"));
                            } else {

                                e.setCancelled(true);
                                p.kickPlayer(BanMessage.sendban("Bhop/Nofall"));
                                Data.getConfig().set(p.getName() + ".checks.hop", 0);
                                Data.save();
                            }
                        }

                    }
                }
            }
    }
}
