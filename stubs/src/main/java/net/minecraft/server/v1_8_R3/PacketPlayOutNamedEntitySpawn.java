// Stand-in of the server: keeps the values it is made with.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet {
    public final EntityPlayer entity;

    public PacketPlayOutNamedEntitySpawn(EntityPlayer entity) {
        this.entity = entity;
    }
}
