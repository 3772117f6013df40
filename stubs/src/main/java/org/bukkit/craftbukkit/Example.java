// Stand-in of the server: the example start. Enables the built plugin, lets a survival player and an op
// join, runs /herex help as the player and moves the player five 0.7-block steps through open air.
package org.bukkit.craftbukkit;

import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class Example {
    public static void main(String[] args) throws Exception {
        Server server = new Server(Files.createTempDirectory("server").toFile());
        server.enablePlugin();
        CraftPlayer player = server.join("Steve");
        CraftPlayer op = server.join("Admin");
        op.op = true;
        server.dispatchCommand(player, "herex help");
        for (int step = 1; step <= 5; step++) {
            player.move(player.getLocation().add(0.7, 0, 0));
        }
        for (CraftPlayer each : new CraftPlayer[] {player, op}) {
            System.out.println(each.getName() + " received:");
            each.messages.forEach(message -> System.out.println("  " + message));
        }
        System.out.println(player.getName() + " was kicked: " + player.kickMessage);
    }
}
