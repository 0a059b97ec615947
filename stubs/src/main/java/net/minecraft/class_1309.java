// Stand-in for Minecraft's LivingEntity: an entity with health.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health;
    public float maxHealth;

    public class_1309(String name) {
        super(name);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    /**
     * Only health counts here; Minecraft also checks removal.
     */
    public boolean method_5805() {
        return health > 0;
    }
}
