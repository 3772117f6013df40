package eu.evritec.herex.utils;

import eu.evritec.herex.config.Settings;

import net.md_5.bungee.api.ChatColor;

/**
 * Shared message helpers.
 */
public class MsgUtil {


    /**
     * Chat prefix built from the configured "herex.settings.messages.prefix" value.
     */
    public static String prefix = ChatColor.translateAlternateColorCodes('&',"&7[" + Settings.getConfig().get("herex.settings.messages.prefix") + "&7] &7");

}
