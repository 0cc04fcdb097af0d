// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only two constants, unlike Bukkit's full enum.
 */
public enum Material {
    DIAMOND_SWORD(276), PAPER(339);

    final int id;

    Material(int id) {
        this.id = id;
    }
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }
}
