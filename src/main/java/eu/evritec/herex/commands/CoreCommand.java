/*
 * Handles the herex command's subcommands: one stops this plugin's scheduled tasks, one prints
 * help.
 */
package eu.evritec.herex.commands;

import eu.evritec.herex.Main;
import eu.evritec.herex.utils.MsgUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CoreCommand implements CommandExecutor{
	Main plugin;
	
	public CoreCommand(Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false makes Bukkit print the command's usage text, for no or an unknown
		// subcommand.
		if(args.length < 1){
			return false;
		}
		if(args[0].equalsIgnoreCase("fixlagg")){
			// Cancels every task the scheduler holds for this plugin, repeating ones included, and
			// reports success without checking how many there were.
			Bukkit.getScheduler().cancelTasks(plugin);
			sender.sendMessage(MsgUtil.prefix + "Lagg has been cleared :)");
			return true;
		}
		// Matching is case-insensitive, so HELP works too; the listing names only these two
		// subcommands.
		if(args[0].equalsIgnoreCase("help")){
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7========================"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l >> &5/herex fixlagg - to fix active lagg"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l >> &5/herex help - to get help"));
			return true;
		}
		return false;
	}
}
