/*
 * Draws a uniform random amount between two bounds and rounds it to the cent, using one Random
 * shared by all calls.
 */
package com.valrera.android.xsbusi.utils;

import java.util.Random;

public class Utils {

    private static final Random random = new Random();

    /**
     * A random amount from min to max, rounded to the cent.
     */
    public static float getRandomFloat(float min, float max) {
        // With min 0.5, max 1.0 and nextFloat 0.437, the sum is 0.7185; times 100 that is 71.85,
        // which rounds to 72 and returns 0.72.
        return Math.round((min + random.nextFloat() * (max - min)) * 100) / 100f;
    }
}
