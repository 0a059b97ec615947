// Stand-in for Minecraft's MinecraftClient: the running game as the mod sees it.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public final class_746 field_1724;
    private final class_1041 window;

    public class_310(class_746 player, class_1041 window) {
        this.field_1724 = player;
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }
}
