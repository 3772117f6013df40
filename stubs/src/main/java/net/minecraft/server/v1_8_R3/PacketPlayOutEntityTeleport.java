// Stand-in of the server: keeps the entity's id and position when made.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityTeleport implements Packet {
    public final int id;
    public final double x, y, z;
    public final float yaw, pitch;

    public PacketPlayOutEntityTeleport(EntityPlayer entity) {
        id = entity.getId();
        x = entity.locX;
        y = entity.locY;
        z = entity.locZ;
        yaw = entity.yaw;
        pitch = entity.pitch;
    }
}
