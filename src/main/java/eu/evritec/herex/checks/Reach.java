/*
 * Counts player-on-player hits landed from 5 blocks or more, measured between the two players'
 * locations, and reports each one to holders of the ghost permission. The first such hit starts a
 * repeating task for that attacker. The task clears the warn count every window and kicks when one
 * window collected enough warns, while isCheck keeps a second task from starting.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.Main;
import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.utils.BanMessage;
import eu.evritec.herex.utils.MsgUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Reach implements Listener {
	ArrayList<Player> isCheck = new ArrayList<Player>();
	/**
	 * Static so that the anonymous task can schedule against the plugin the constructor stored.
	 */
	static Main plugin;
	
	
	public Reach(Main plugin){
		Reach.plugin = plugin;
	}
	
	@EventHandler
	public void onAtack(EntityDamageByEntityEvent e){
		if(!Settings.getConfig().getBoolean("herex.settings.checks.Reach")){
			return;
		}
		// only player-vs-player hits are checked
		if(!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)){
			return;
		}
		Player target =(Player) e.getEntity();
		Player atacker = (Player) e.getDamager();
		double distance = atacker.getLocation().distance(target.getLocation());
		if(distance >= 5.0D){
			// The warns shown in the alert are the value read before this increment.
			int check = Data.getConfig().getInt(atacker.getName() + ".checks.reach.warn" );
			Data.getConfig().set(atacker.getName() +".checks.reach.warn", check +1);
			Data.save();
			for(Player pls : Bukkit.getOnlinePlayers()){
				// The attacker is added on the first pass, so later passes and later hits skip
				// starting another task until it ends.
				if(isCheck.contains(atacker)){
					
				}else{
					isCheck.add(atacker);
					// Runs every 60 ticks, first after 60; the warn count read before the reset
					// decides the kick at 3 or more, and the timer ends the check on its ninth run.
					new BukkitRunnable(){
						public void run(){
							int check = Data.getConfig().getInt(atacker.getName() + ".checks.reach.warn" );
							int timer = Data.getConfig().getInt(atacker.getName() + ".checks.reach.timer" );
							Data.getConfig().set(atacker.getName() + ".checks.reach.timer", timer+1);
							Data.save();
							Data.getConfig().set(atacker.getName() +".checks.reach.warn", 0);
							Data.save();
							if(timer >= 8){
								Data.getConfig().set(atacker.getName() +".checks.reach.warn", 0);
								Data.getConfig().set(atacker.getName() +".checks.reach.timer", 0);
								Data.save();
								cancel();
								isCheck.remove(atacker);
							}
							// Because the warn count is cleared each run, the kick needs three far
							// hits within one 60-tick window, about 3 seconds at the normal 20
							// ticks per second.
							if(check >= 3){
								atacker.kickPlayer(BanMessage.sendban("Reach"));
								cancel();
								isCheck.remove(atacker);
							}
						}
					}.runTaskTimer(plugin, 60L, 60L);
				}
				if(pls.hasPermission("herex.mode.ghost")){
					pls.sendMessage(ChatColor.translateAlternateColorCodes('&', MsgUtil.prefix + "&c" + atacker.getName() + " &7Suspect for: &cReach &5|| &7Distance &c" + distance + " &5|| &7Warns: &c" + check));
				}
			}
		}
	}
}
