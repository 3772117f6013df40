/*
 * Builds a server-side player entity that is never added to a world and shows it only through
 * packets. Every method that sends goes through sendPacket, which reaches just the players online
 * at that moment, so players who join later see nothing. changeSkin sends nothing and only edits
 * the entity's profile, so it must run before the packets that carry the profile are built.
 */
package eu.evritec.herex.npc;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo.EnumPlayerInfoAction;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * A fake player that exists only in the packets sent to the online players.
 */
public class NPC {

    private final EntityPlayer npc;

    public NPC(String name, Location location) {
        MinecraftServer server = MinecraftServer.getServer();
        WorldServer world = server.getWorldServer(0);
        // A fresh random UUID for each NPC, so two NPCs with the same name are still different
        // profiles.
        npc = new EntityPlayer(server, world, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(world));
        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    /**
     * The id the packets carry; PacketReader compares a client's use-entity target against it.
     */
    public int getEntityId() {
        return npc.getId();
    }

    public void spawn() {
        sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
    }

    public void addToTablist() {
        sendPacket(new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.ADD_PLAYER, npc));
    }

    public void rmvFromTablist() {
        sendPacket(new PacketPlayOutPlayerInfo(EnumPlayerInfoAction.REMOVE_PLAYER, npc));
    }

    public void destroy() {
        sendPacket(new PacketPlayOutEntityDestroy(npc.getId()));
    }

    /**
     * Takes the skin of the first online player whose profile has one.
     */
    public void changeSkin() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // get gives an empty collection rather than null when the profile has no textures.
            Collection<Property> textures = ((CraftPlayer) p).getHandle().getProfile().getProperties().get("textures");
            if (!textures.isEmpty()) {
                // Only the first textures entry is copied; if no one online has one, the profile
                // stays without a skin.
                npc.getProfile().getProperties().put("textures", textures.iterator().next());
                return;
            }
        }
    }

    public void equip(int slot, ItemStack item) {
        sendPacket(new PacketPlayOutEntityEquipment(npc.getId(), slot, item));
    }

    public void teleport(Location location) {
        // The entity must move first, because the teleport packet is built from the entity's
        // current fields.
        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        sendPacket(new PacketPlayOutEntityTeleport(npc));
    }

    /**
     * The teleport packet turns the body to yaw and pitch, the head rotation packet turns the head.
     */
    public void headRotation(float yaw, float pitch) {
        npc.setLocation(npc.locX, npc.locY, npc.locZ, yaw, pitch);
        sendPacket(new PacketPlayOutEntityTeleport(npc));
        // Head yaw goes out in 256ths of a turn: yaw 90 gives 64, and yaw 270 gives 192, which the
        // byte cast wraps to -64, the same angle.
        sendPacket(new PacketPlayOutEntityHeadRotation(npc, (byte) (yaw * 256 / 360)));
    }

    private void sendPacket(Packet packet) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
        }
    }
}
