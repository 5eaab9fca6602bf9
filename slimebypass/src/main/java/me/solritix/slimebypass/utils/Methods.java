/*
 * Converts locations to and from text, turns & colour codes into section-sign codes and draws
 * random numbers. A location becomes world name, x, y and z, plus yaw and pitch when asked, joined
 * by one separator, and reading splits on that separator, so both sides need the same separator
 * and rotation flag.
 */
package me.solritix.slimebypass.utils;

import java.util.Random;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;

public class Methods {

    private static final Random random = new Random();

    /**
     * Turns & colour codes into the ones the server shows.
     */
    public static String COLOR(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * "world,x,y,z", and ",yaw,pitch" behind it when withRotation is true. Reads back with
     * getLocationFromString and the same arguments.
     */
    public static String getStringFromLocation(Location location, boolean withRotation) {
        return getStringFromLocation(location, withRotation, ',');
    }

    /**
     * Coordinates print as Java doubles, so a block at 5, 64, 5 in world gives world,5.0,64.0,5.0.
     * A world name that holds the separator would split into extra parts when read back.
     */
    public static String getStringFromLocation(Location location, boolean withRotation, char separator) {
        String text = location.getWorld().getName() + separator + location.getX() + separator + location.getY() + separator + location.getZ();
        return withRotation ? text + separator + location.getYaw() + separator + location.getPitch() : text;
    }

    public static Location getLocationFromString(String text, boolean withRotation) {
        return getLocationFromString(text, withRotation, ',');
    }

    public static Location getLocationFromString(String text, boolean withRotation, char separator) {
        // Pattern.quote makes the separator match literally, since split takes a regular
        // expression.
        String[] parts = text.split(Pattern.quote(String.valueOf(separator)));
        Location location = new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
        if (withRotation) {
            location.setYaw(Float.parseFloat(parts[4]));
            location.setPitch(Float.parseFloat(parts[5]));
        }
        return location;
    }

    /**
     * A random integer from min to max, both included.
     */
    public static int randomInteger(int max, int min) {
        // With max 40 and min 10 the bound is 31, so nextInt gives 0 to 30, shifted to 10 to 40;
        // note that max comes first.
        return random.nextInt(max - min + 1) + min;
    }

    public static int getRandomIntegerFromArray(int[] values) {
        // An empty array makes nextInt(0) throw.
        return values[random.nextInt(values.length)];
    }
}
