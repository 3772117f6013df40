// Stand-in of the server: a player entity with its id, profile, position and connection.
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public class EntityPlayer {
    private static int entityCount;
    private final int id = ++entityCount;
    private final GameProfile profile;
    public PlayerConnection playerConnection;
    public double locX, locY, locZ;
    public float yaw, pitch;

    /**
     * Ignores server, world and manager, which the server's constructor uses.
     */
    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        this.profile = profile;
    }

    public int getId() {
        return id;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        locX = x;
        locY = y;
        locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }
}
