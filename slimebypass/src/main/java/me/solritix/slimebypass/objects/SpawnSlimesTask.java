package me.solritix.slimebypass.objects;

import java.util.Random;

import me.solritix.slimebypass.utils.Methods;
import me.solritix.slimebypass.utils.Settings;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Slime;

class SpawnSlimesTask implements Runnable {

    final SlimeSpawner spawner;

    SpawnSlimesTask(SlimeSpawner spawner) {  this.spawner = spawner; }

    @Override
    public void run() { // Spawn slimes at random air spots around the spawner, at the spawner's height
        // The loop bound is inclusive, so one more slime spawns than this value.
        int maxAmount = Methods.randomInteger(3, 1); // pick a random integer
        int failedTries = 0;

        for (int amount = 0; amount <= maxAmount; amount++) {
            Location slimeLocation = spawner.getLocation().clone(); // make a clone so we dont modify the original

            Random random = new Random();
            double angle = random.nextDouble() * 360;

            // A point up to 3 blocks from the spawner, in a random direction.
            double x = slimeLocation.getX() + random.nextDouble() * 3 * Math.cos(Math.toRadians(angle));
            double z = slimeLocation.getZ() + random.nextDouble() * 3 * Math.sin(Math.toRadians(angle));

            // Moves each coordinate one block further from world coordinate 0, not from the
            // spawner.
            if (x > 0) { x++; } else { x--; }
            if (z > 0) { z++; } else { z--; }

            slimeLocation.setX(x);
            slimeLocation.setZ(z);

            // Only air blocks get a slime. Otherwise amount-- repeats this iteration with a new
            // random point, for up to 100 misses a round, so a spawner with no air around it
            // gives up.
            if (slimeLocation.getBlock().getType() == Material.AIR) {

                Slime slime = (Slime) slimeLocation.getWorld().spawnEntity(slimeLocation, EntityType.SLIME);
                // The size is picked from the configured SLIME_SIZE_PATH values.
                slime.setSize(Methods.getRandomIntegerFromArray(new Settings().SLIME_SIZE_PATH));
            } else if (++failedTries < 100) {
                amount--;
            }
        }
        // Ensures the spawner is active after a spawn round.
        if (!spawner.isActivated()) { spawner.activateSlimeSpawner(); }
    }
}
