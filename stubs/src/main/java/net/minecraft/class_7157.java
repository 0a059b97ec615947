// Stand-in for Minecraft's CommandRegistryAccess: what commands may look up.
package net.minecraft;

public class class_7157 {
}
