package eu.evritec.herex.utils;

import org.bukkit.ChatColor;

/**
 * Builds the kick message shown to players flagged for a hacked client.
 */
public class BanMessage {
    /**
     * @param type unused
     * @return the colour-translated kick message
     */
    public static String sendban(String type){
        // Each '&' code becomes a colour code, and each newline starts another line of the kick
        // message.
        return ChatColor.translateAlternateColorCodes('&',"&7[&3&lHerex-Cheat&7]" + "\n" + "&3&lKicked for: &c&l[HackedClient]"+"\n"+"&6This is not a ban! but a warning"+"\n"+"\n"+"&aMay be a glitch? Report it to the staff members!" );
    }
}
