// Stand-in of the server: an online player, its state in plain public fields, with an NMS handle whose
// connection is a real netty EmbeddedChannel.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
    public final EmbeddedChannel channel = new EmbeddedChannel();
    public final List<String> messages = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public final PlayerInventory inventory = new PlayerInventory();
    public String kickMessage;
    public Location location;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean op, flying, sprinting, onGround;
    public float fallDistance;
    public Entity vehicle;
    public ItemStack itemInHand;
    private final EntityPlayer handle;

    public CraftPlayer(String name, Location location) {
        this.location = location;
        MinecraftServer server = MinecraftServer.getServer();
        // Each player gets a random UUID, so one name joining twice gets two ids; a server keeps
        // one id per account.
        handle = new EntityPlayer(server, server.getWorldServer(0), new GameProfile(UUID.randomUUID(), name),
                new PlayerInteractManager(server.getWorldServer(0)));
        channel.pipeline().addLast("decoder", new ChannelInboundHandlerAdapter());
        handle.playerConnection = new PlayerConnection(new NetworkManager(channel));
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /** Fires PlayerMoveEvent and moves the player unless a handler cancelled it. */
    public boolean move(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, location.clone(), to);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            location = to.clone();
        }
        return !event.isCancelled();
    }

    @Override
    public String getName() {
        return handle.getProfile().getName();
    }

    @Override
    public UUID getUniqueId() {
        return handle.getProfile().getId();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.server.players.contains(this);
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public boolean isSprinting() {
        return sprinting;
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public float getFallDistance() {
        return fallDistance;
    }

    @Override
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Op status grants every name here, while on a server a permission registered with default
        // false is not granted to ops by that alone.
        return op || permissions.contains(name);
    }

    @Override
    public void kickPlayer(String message) {
        // Only records the message and drops the player from the list; no PlayerKickEvent fires,
        // unlike a server's kickPlayer.
        kickMessage = message;
        Bukkit.server.players.remove(this);
    }
}
