/*
 * Each test starts a new server with the plugin in an empty folder and runs console commands that
 * join players, name the held item, place, break or set blocks, move players and advance ticks. It
 * then checks the text of SlimeSpawners.yml and the slimes in world. Time moves only through tick
 * commands, at 20 ticks to each run of the plugin's timer. Edited settings and stored spawners are
 * read again only through reload.
 */
package me.solritix.slimebypass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin on the stand-in server of stubs/, which loads target/classes as it loads a jar,
 * and drives it with console commands.
 */
class SlimeBypassTest {

    /**
     * The default item name in its raw & form: hold translates the codes, so holding this name
     * matches the setting, while Settings.yml stores it untranslated.
     */
    private static final String ITEM = "&8[&eSlime &7Spawner&8]";
    /** A default wait is at most 40 seconds. */
    private static final String WAIT = "tick 820";

    /**
     * A fresh folder per test, so no saved spawner or edited setting carries over to the next
     * test.
     */
    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Constructing the server enables the plugin, so the default files exist before any test
        // line runs; target/classes must already be compiled.
        server = new Server(folder.toFile(), List.of(new File("target/classes")));
    }

    private void run(String... commands) throws Exception {
        // Commands run in order, and one that throws stops the rest and fails the test.
        for (String command : commands) { server.command(command); }
    }

    private String file(String name) throws Exception {
        // Assertions on this text depend on the YAML layout, such as quoted integer keys with
        // four-space indents under them.
        return Files.readString(folder.resolve("plugins/SlimeBypass/" + name));
    }

    private void editSettings(String from, String to) throws Exception {
        Path settings = folder.resolve("plugins/SlimeBypass/Settings.yml");
        // A plain text replace: a missing from string leaves the file as it was, and the plugin
        // sees any change only after reload.
        Files.writeString(settings, Files.readString(settings).replace(from, to));
    }

    private List<Slime> slimes() {
        // Counts only slimes in world, not those in other worlds such as nether.
        return Bukkit.getWorld("world").getEntities().stream().filter(Slime.class::isInstance).map(Slime.class::cast).toList();
    }

    private static boolean near(Entity entity, double x, double y, double z) {
        // True within 4 blocks on x and z and within 3 on y of the given point.
        return Math.abs(entity.getLocation().getX() - x) <= 4 && Math.abs(entity.getLocation().getY() - y) <= 3
                && Math.abs(entity.getLocation().getZ() - z) <= 4;
    }

    @Test
    void enableWritesBothFilesWithDefaults() throws Exception {
        // Enabling with no files yet must write both files, with the spawner list empty and every
        // setting at its default.
        assertTrue(file("SlimeSpawners.yml").contains("SlimeSpawners: {}"));
        String settings = file("Settings.yml");
        for (String line : List.of("SlimeSpawnerItemName: '" + ITEM, "CancelSlimeChunkSpawning: true", "SlimeSizePath: 1,2,4",
                "PlayerRadius: 16", "Min: 10", "Max: 40")) {
            assertTrue(settings.contains(line), line);
        }
    }

    @Test
    void placingANamedSpawnerTracksIt() throws Exception {
        // After swap the named item sits in the off hand, and the second spawner must still be
        // tracked, taking ID 2.
        run("join alice world 0 64 0", "hold alice " + ITEM, "place alice 5 64 5 spawner", "swap alice", "place alice 6 64 6 spawner");
        // The exact YAML text: the quoted ID as key, then Location indented four spaces below it.
        assertTrue(file("SlimeSpawners.yml").contains("'1':\n    Location: world,5.0,64.0,5.0"));
        assertTrue(file("SlimeSpawners.yml").contains("'2':\n    Location: world,6.0,64.0,6.0"));
    }

    @Test
    void breakingATrackedSpawnerForgetsIt() throws Exception {
        run("join alice world 0 64 0", "hold alice " + ITEM, "place alice 5 64 5 spawner", "break alice 5 64 5");
        // Breaking removes the whole entry, so no Location line is left.
        assertFalse(file("SlimeSpawners.yml").contains("Location"));
        // An unnamed spawner with no set type placed on the same spot must not bring the old
        // spawner back, so no slime appears within the wait.
        run("hold alice", "place alice 5 64 5 spawner", WAIT);
        assertTrue(slimes().isEmpty());
    }

    @Test
    void timerSpawnsFourSlimesNearAPlayerAndDropsAGoneSpawner() throws Exception {
        run("join alice world 0 64 0", "hold alice " + ITEM, "place alice 5 64 5 spawner", WAIT);
        assertFalse(slimes().isEmpty());
        // Slimes come in rounds of four, so any count after the wait is a multiple of 4.
        assertEquals(0, slimes().size() % 4);
        assertTrue(slimes().stream().allMatch(slime -> near(slime, 5, 64, 5)));
        // set changes the block without firing any event, so only the timer's block check, which
        // runs within 20 ticks, can drop the spawner.
        run("set 5 64 5 stone", "tick 20");
        assertFalse(file("SlimeSpawners.yml").contains("Location"));
    }

    @Test
    void placingASlimeOrSlimeNamedSpawnerActivatesItAtOnce() throws Exception {
        // alice stays over 16 blocks from both spawners, yet each must spawn: the first counts by
        // its slime type and the second by the &eSlime &fSpawner name of the held item.
        run("join alice world 100 64 100", "place alice 5 64 5 spawner slime",
                "hold alice &eSlime &fSpawner", "place alice 30 64 30 spawner pig", WAIT);
        assertTrue(file("SlimeSpawners.yml").contains("world,5.0,64.0,5.0"));
        assertTrue(file("SlimeSpawners.yml").contains("world,30.0,64.0,30.0"));
        assertTrue(slimes().stream().anyMatch(slime -> near(slime, 5, 64, 5)));
        assertTrue(slimes().stream().anyMatch(slime -> near(slime, 30, 64, 30)));
    }

    @Test
    void breakingASlimeSpawnerStopsAndDeletesIt() throws Exception {
        // tick 2000 runs 100 seconds, well past the default Max of 40, so any spawner still
        // running would have spawned.
        run("join alice world 100 64 100", "place alice 5 64 5 spawner slime", "break alice 5 64 5",
                "hold alice &eSlime &fSpawner", "place alice 30 64 30 spawner pig", "break alice 30 64 30", "tick 2000");
        assertFalse(file("SlimeSpawners.yml").contains("Location"));
        assertTrue(slimes().isEmpty());
    }

    @Test
    void movingIntoTheRadiusActivatesAndLeavingItDeactivates() throws Exception {
        // At exactly 16 blocks the move radius holds the player and the timer's radius does not.
        run("join alice world 16 64 0", "join bob world 40 64 0", "place alice 0 64 0 spawner slime", "reload", "move alice 16 64 0", WAIT);
        assertTrue(slimes().isEmpty());
        // A player in another world is never in range; the spawner stays active while bob is, until
        // he goes to another world.
        run("join carol nether 0 64 0", "move carol 1 64 1", "move alice 0 64 16", "move bob 16 64 0", "move alice 0 64 40", WAIT);
        int spawned = slimes().size();
        assertTrue(spawned > 0);
        run("move bob 0 64 0 nether", "tick 2000");
        // With bob in the nether as well, no player is in range, so 100 more seconds must add no
        // slime.
        assertEquals(spawned, slimes().size());
    }

    @Test
    void anActiveSpawnerSpawnsTwoToFourSlimesOfTheConfiguredSizesAtItsHeight() throws Exception {
        run("join alice world 100 64 100", "place alice 0 64 0 spawner slime");
        // Ticks one second at a time for at most 41 seconds and stops at the first slimes, so the
        // count seen is that of one round.
        for (int second = 0; second <= 40 && slimes().isEmpty(); second++) { run("tick 20"); }
        assertTrue(slimes().size() >= 2 && slimes().size() <= 4);
        for (Slime slime : slimes()) {
            assertEquals(64.0, slime.getLocation().getY());
            // The sizes come from the default SlimeSizePath of 1,2,4.
            assertTrue(Set.of(1, 2, 4).contains(slime.getSize()));
            assertTrue(near(slime, 0, 64, 0));
        }
        // Enclosed in stone, a spawner gives up a round instead of hanging the server.
        for (int x = 46; x <= 54; x++) {
            // Fills x 46 to 54 and z -5 to 5 at y 64 with stone, leaving the spawner at 50, 64, 0
            // no free block at its height within 4 blocks.
            for (int z = -5; z <= 5; z++) { run("set " + x + " 64 " + z + " stone"); }
        }
        run("place alice 50 64 0 spawner slime");
        // The wait runs on another thread and fails if it takes more than 10 seconds of real time,
        // as an endless search for room would.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> run(WAIT));
        assertTrue(slimes().stream().noneMatch(slime -> near(slime, 50, 64, 0)));
    }

    @Test
    void aPlaceOrBreakThatAnotherPluginCancelsLeavesTheSpawnersAsTheyWere() throws Exception {
        // One spawner is tracked through the named item and one through its slime type, both
        // before the protection is registered.
        run("join alice world 0 64 0", "hold alice " + ITEM, "place alice 5 64 5 spawner", "hold alice", "place alice 40 64 40 spawner slime");
        // From here on every place and break is cancelled, and the plugin must leave its spawners
        // as they were.
        Bukkit.getPluginManager().registerEvents(new Protection(), null);
        run("break alice 5 64 5", "break alice 40 64 40", "place alice 70 64 70 spawner slime", WAIT);
        String spawners = file("SlimeSpawners.yml");
        // Both spawners whose break was cancelled stay stored, and the cancelled place at 70 is
        // never stored.
        assertTrue(spawners.contains("world,5.0,64.0,5.0") && spawners.contains("world,40.0,64.0,40.0"));
        assertFalse(spawners.contains("world,70.0"));
        // The spawner at 40 still spawns, since its cancelled break left it active.
        assertTrue(slimes().stream().anyMatch(slime -> near(slime, 40, 64, 40)));
        assertTrue(slimes().stream().noneMatch(slime -> near(slime, 70, 64, 70)));
    }

    /** A protection plugin that denies every place and break. */
    public static class Protection implements Listener {

        @EventHandler(priority = EventPriority.HIGH)
        public void on(BlockBreakEvent e) { e.setCancelled(true); }

        @EventHandler(priority = EventPriority.HIGH)
        public void on(BlockPlaceEvent e) { e.setCancelled(true); }
    }

    @Test
    void quittingLeavesEverySpawnerRegion() throws Exception {
        run("join alice world 40 64 0", "place alice 0 64 0 spawner slime", "reload", "move alice 10 64 0");
        // The manager is loaded through the plugin's class loader, so its static map is the one
        // the running plugin fills.
        Class<?> manager = server.getPlugins().get(0).getClass().getClassLoader().loadClass("me.solritix.slimebypass.managers.SlimeManager");
        Object spawner = ((Map<?, ?>) manager.getMethod("getSlimeSpawners").invoke(null)).values().iterator().next();
        // The region set is kept and checked again after quit, so the method must return the live
        // set rather than a copy.
        Set<?> region = (Set<?>) spawner.getClass().getMethod("getPlayersInSpawnerRegion").invoke(spawner);
        // alice moved to 10 blocks from the spawner after reload, which puts her in its region.
        assertEquals(1, region.size());
        run("quit alice");
        assertTrue(region.isEmpty());
    }

    @Test
    void spawnerMadeSlimesAreCancelledWhileTheSettingIsOn() throws Exception {
        run("join alice world 100 64 100", "place alice 0 64 0 spawner slime", "place alice 9 64 9 spawner pig",
                "spawner 0 64 0", "spawner 9 64 9");
        // Both spawns come with the SPAWNER reason: the slime is cancelled and the pig stays as
        // the only entity.
        assertTrue(slimes().isEmpty());
        assertEquals(1, Bukkit.getWorld("world").getEntities().size());
        editSettings("CancelSlimeChunkSpawning: true", "CancelSlimeChunkSpawning: false");
        // With the setting off after reload, the same spawn now gives one slime.
        run("reload", "spawner 0 64 0");
        assertEquals(1, slimes().size());
    }

    @Test
    void restartBringsSpawnersBackAndRemovesEntriesThatAreNoSlimeSpawner() throws Exception {
        run("join alice world 0 64 0", "place alice 5 64 5 spawner slime", "hold alice &eSlime &fSpawner",
                "place alice 40 64 40 spawner pig", "break alice 40 64 40", "place alice 60 64 60 spawner pig", "reload", WAIT);
        String spawners = file("SlimeSpawners.yml");
        assertTrue(spawners.contains("world,5.0,64.0,5.0"));
        // The spawner at 40 was broken, so its entry is gone.
        assertFalse(spawners.contains("world,40.0"));
        // The spawner at 60 spawns pigs, so whatever was stored for it, after reload it must not
        // be in the file.
        assertFalse(spawners.contains("world,60.0"));
        // The slime spawner at 5 comes back from the file and spawns again.
        assertFalse(slimes().isEmpty());
    }

    @Test
    void editedSettingsTakeEffectAfterReload() throws Exception {
        editSettings(ITEM, "&aMy Spawner");
        editSettings("1,2,4", "3");
        editSettings("Min: 10", "Min: 1");
        // Renames the item, keeps only size 3 and sets both Min and Max to 1, so a round comes
        // within 20 ticks.
        editSettings("Max: 40", "Max: 1");
        // reload reads the edited settings first, so the new item name is the one that tracks the
        // spawner.
        run("reload", "join alice world 0 64 0", "hold alice &aMy Spawner", "place alice 5 64 5 spawner");
        assertTrue(file("SlimeSpawners.yml").contains("world,5.0,64.0,5.0"));
        run("place alice 40 64 40 spawner slime", "tick 20");
        assertFalse(slimes().isEmpty());
        assertTrue(slimes().stream().allMatch(slime -> slime.getSize() == 3));
    }

    @Test
    void onlyTheConfiguredItemNameOnASpawnerIsTracked() throws Exception {
        // A name that differs from the setting only in letter case is tracked; a different
        // colouring, no name at all, or the right name on a stone block is not.
        run("join alice world 0 64 0",
                "hold alice &8[&eSLIME &7spawner&8]", "place alice 1 64 1 spawner",
                "hold alice &a[Slime Spawner]", "place alice 2 64 2 spawner",
                "hold alice", "place alice 3 64 3 spawner",
                "hold alice " + ITEM, "place alice 4 64 4 stone");
        String spawners = file("SlimeSpawners.yml");
        assertTrue(spawners.contains("world,1.0,64.0,1.0"));
        for (int i = 2; i <= 4; i++) { assertFalse(spawners.contains("world," + i + ".0"), "spawner " + i); }
    }

    @Test
    void noTimerSpawnsWithoutAPlayerWithin16BlocksInTheSameWorld() throws Exception {
        // alice at exactly 16 blocks is not in range, and bob in the nether near the same
        // coordinates does not count either.
        run("join alice world 16 64 0", "join bob nether 1 64 1", "hold alice " + ITEM, "place alice 0 64 0 spawner", "tick 2000");
        assertTrue(slimes().isEmpty());
    }

    @Test
    void newIdsNeverOverwriteAStoredEntry() throws Exception {
        // IDs 1 to 4 are used, then the break frees 2; the next spawner must get 5, not 2, since
        // IDs follow the highest stored one.
        run("join alice world 100 64 100", "place alice 1 64 1 spawner slime", "place alice 2 64 2 spawner slime",
                "place alice 3 64 3 spawner slime", "hold alice " + ITEM, "place alice 4 64 4 spawner",
                "break alice 2 64 2", "hold alice", "place alice 5 64 5 spawner slime");
        String spawners = file("SlimeSpawners.yml");
        for (int id : new int[] {1, 3, 4, 5}) {
            assertTrue(spawners.contains("'" + id + "':\n    Location: world," + id + ".0"), "entry " + id);
        }
        // The freed ID stays unused.
        assertFalse(spawners.contains("'2'"));
    }
}
