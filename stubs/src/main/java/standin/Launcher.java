// Stand-in for Minecraft started with Fabric Loader: loads the mod, then plays the game from standard input.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class Launcher {
    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static final Map<String, class_1297> entities = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            handle(in.nextLine());
        }
    }

    // Loads the mod as fabric.mod.json names it, creates the client and registers the commands.
    public static void start() throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        // Each entry must be a plain class name here, while Fabric Loader also accepts objects
        // giving an adapter and a value.
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // The scaled window is fixed at 427 by 240 here, unlike the game, where it follows the
        // window and GUI scale.
        new class_310(new class_746("Player"), new class_1041(427, 240));
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        for (var listener : ClientCommandRegistrationCallback.EVENT.listeners) {
            listener.register(dispatcher, new class_7157());
        }
    }

    // Plays one line of input: look, health, away, wait, frame or a /command.
    public static void handle(String line) throws Exception {
        String[] word = line.split(" ");
        class_310 client = class_310.method_1551();
        switch (word[0]) {
            case "look" -> {
                class_1297 entity = entities.computeIfAbsent(word[1], name -> word.length > 2 ? new class_1309(name) : new class_1297(name));
                if (word.length > 2) {
                    ((class_1309) entity).health = Float.parseFloat(word[2]);
                    ((class_1309) entity).maxHealth = Float.parseFloat(word[3]);
                }
                client.field_1765 = new class_3966(entity);
            }
            case "health" -> ((class_1309) entities.get(word[1])).health = Float.parseFloat(word[2]);
            case "away" -> client.field_1765 = null;
            case "wait" -> Thread.sleep(Long.parseLong(word[1]));
            case "frame" -> {
                class_332 context = new class_332();
                for (var listener : HudRenderCallback.EVENT.listeners) {
                    // tickDelta is always 1 here, while the game passes the frame's partial tick.
                    listener.onHudRender(context, 1);
                }
                context.lines.forEach(System.out::println);
            }
            default -> {
                if (line.startsWith("/")) {
                    try {
                        dispatcher.execute(line.substring(1), new FabricClientCommandSource() {});
                    } catch (IllegalArgumentException e) {
                        System.out.println(e.getMessage());
                    }
                }
            }
        }
    }
}
