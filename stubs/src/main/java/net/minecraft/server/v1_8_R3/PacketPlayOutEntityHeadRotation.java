// Stand-in of the server: keeps the values it is made with.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityHeadRotation implements Packet {
    public final int id;
    public final byte yaw;

    public PacketPlayOutEntityHeadRotation(EntityPlayer entity, byte yaw) {
        id = entity.getId();
        this.yaw = yaw;
    }
}
