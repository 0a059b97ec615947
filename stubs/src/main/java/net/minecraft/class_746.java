// Stand-in for Minecraft's ClientPlayerEntity: the player at this client.
package net.minecraft;

public class class_746 extends class_1309 {
    public class_746(String name) {
        super(name);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "actionbar " : "chat ") + message.getString());
    }
}
