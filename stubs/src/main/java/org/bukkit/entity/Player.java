// Stand-in of the server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    String getName();

    UUID getUniqueId();

    Location getLocation();

    Entity getVehicle();

    GameMode getGameMode();

    boolean isOp();

    boolean isOnline();

    boolean isFlying();

    boolean isSprinting();

    boolean isOnGround();

    float getFallDistance();

    void kickPlayer(String message);
}
