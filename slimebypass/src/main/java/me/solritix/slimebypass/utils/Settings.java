/*
 * Copies plugin settings from SlimeBypass.settings into final fields once, when an instance is
 * built, so later config edits need a new instance.
 */
package me.solritix.slimebypass.utils;

import java.util.Arrays;

import me.solritix.slimebypass.SlimeBypass;

public class Settings {

    public final boolean CANCEL_SLIME_CHUNK_SPAWNING;

    /**
     * Parses a comma list, so "1,2,4" gives {1,2,4}. Any entry that is blank or padded, such as "
     * 2", makes parseInt throw NumberFormatException during construction.
     */
    public final int[] SLIME_SIZE_PATH = Arrays.stream(SlimeBypass.settings.getString("Settings.SlimeSizePath").split(",")).mapToInt(Integer::parseInt).toArray();

    public final int PLAYER_RADIUS;
    public final int SPAWNER_ACTIVATE_TIME_MIN;
    public final int SPAWNER_ACTIVATE_TIME_MAX;

    public Settings() {
        CANCEL_SLIME_CHUNK_SPAWNING = SlimeBypass.settings.getBoolean("Settings.CancelSlimeChunkSpawning");
        PLAYER_RADIUS = SlimeBypass.settings.getInt("Settings.PlayerRadius");
        SPAWNER_ACTIVATE_TIME_MIN = SlimeBypass.settings.getInt("Settings.SpawnerActivateTime.Min");
        SPAWNER_ACTIVATE_TIME_MAX = SlimeBypass.settings.getInt("Settings.SpawnerActivateTime.Max");
    }
}
