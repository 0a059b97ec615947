package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class DurabilityBarEntityHealthIndicatorTest {
    private static String startLog;

    // Loads the mod once, as the launcher does: the game's events are static.
    @BeforeAll
    static void start() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            Launcher.start();
        } finally {
            // Restoring in finally keeps a failing load from leaving System.err redirected for the
            // tests that follow.
            System.setErr(err);
        }
        startLog = bytes.toString(StandardCharsets.UTF_8);
    }

    private static String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Launcher.handle(line);
            }
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    @Test
    void logsHelloOnLoad() {
        assertTrue(startLog.contains("durability-bar-entity-health-indicator - Hello Fabric world!"), startLog);
    }

    @Test
    void drawsHealthOfEntityUnderCrosshair() throws Exception {
        // The third fill spans 168 to 213 of the 168-to-259 bar, about half, matching 10 of 20 HP.
        assertEquals("fill 168 140 259 143 #ff000000\n"
                + "fill 168 143 259 145 #ff000000\n"
                + "fill 168 140 213 143 #ff7f7f00\n"
                + "text 130 129 #ffffffff Zombie §r- 50.0% §7(§r10.0/20.0§rHP§7)\n",
                run("look Zombie 10 20", "frame"));
    }

    @Test
    void movesTowardHealthAndFadesAfterLookingAway() throws Exception {
        // One frame after health drops to 5, the shown health is 9.5, a tenth of the way from 10
        // toward 5.
        assertTrue(run("look Cow 10 10", "frame", "health Cow 5", "frame").endsWith("Cow §r- 95.0% §7(§r9.5/10.0§rHP§7)\n"));
        assertTrue(run("look Ghast 5 20", "frame").contains("Ghast §r- 25.0%"));
        String faded = run("health Ghast 10", "away", "wait 500", "frame");
        // 27.5% is 5.5 of 20, again a tenth of the way from 5 to 10; no "#ff" means no colour is
        // drawn fully opaque once the crosshair has left.
        assertTrue(faded.contains("Ghast §r- 27.5%") && !faded.contains("#ff"), faded);
        // After a further 1600 ms the bar has faded out and a frame draws nothing.
        assertEquals("", run("wait 1600", "frame"));
    }

    @Test
    void toggleCommandSwitchesBarOffAndOn() throws Exception {
        // While disabled, the frame prints no lines after the action-bar message and the sound.
        assertEquals("actionbar §7HP Durability Bar is toggled to: §4disabled§7.\n"
                + "sound field_14701 2.0 1.5\n", run("look Creeper 10 20", "/togglehpdurabar", "frame"));
        String enabled = run("/togglehpdurabar", "frame");
        assertTrue(enabled.startsWith("actionbar §7HP Durability Bar is toggled to: §2enabled§7.\n"), enabled);
        assertTrue(enabled.contains("Creeper §r- 50.0%"), enabled);
    }
}
