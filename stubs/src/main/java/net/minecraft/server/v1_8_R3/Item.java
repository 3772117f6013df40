// Stand-in of the server: an item type by its numeric id.
package net.minecraft.server.v1_8_R3;

public class Item {
    public final int id;

    private Item(int id) {
        this.id = id;
    }

    public static Item getById(int id) {
        return new Item(id);
    }
}
