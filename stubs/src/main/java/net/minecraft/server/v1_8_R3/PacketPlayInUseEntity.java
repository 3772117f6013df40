// Stand-in of the server: a client's use-entity packet; the entity id is the private field a, as on the server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet {
    private final int a;

    public PacketPlayInUseEntity(int entityId) {
        a = entityId;
    }
}
