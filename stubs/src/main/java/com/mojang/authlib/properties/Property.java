// Stand-in of the server's authlib.
package com.mojang.authlib.properties;

public class Property {
    public final String name, value, signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }
}
