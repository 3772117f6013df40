// Stand-in of the server: keeps the values it is made with.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityEquipment implements Packet {
    public final int id, slot;
    public final ItemStack item;

    public PacketPlayOutEntityEquipment(int id, int slot, ItemStack item) {
        this.id = id;
        this.slot = slot;
        this.item = item;
    }
}
