// Stand-in of the server's authlib: properties of a profile by name.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PropertyMap {
    private final Map<String, Collection<Property>> properties = new HashMap<>();

    public Collection<Property> get(String name) {
        return properties.computeIfAbsent(name, key -> new ArrayList<>());
    }

    public boolean put(String name, Property property) {
        return get(name).add(property);
    }
}
