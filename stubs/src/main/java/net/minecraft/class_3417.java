// Stand-in for Minecraft's SoundEvents: the game's sounds.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14701 = new class_3414("field_14701");
}
