// Stand-in for Minecraft's TextRenderer: measures text, 6 pixels a character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') {
                i++; // a formatting code takes no room
            } else {
                width += 6;
            }
        }
        return width;
    }
}
