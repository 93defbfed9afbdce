/*
 * Three int constants, 1 to 3, assigned in the static block. values() hands back a clone of the
 * shared array, so changing the result leaves the constants' array untouched.
 */
package dev.common;

public final class TripleModeConstants
{

    public static final int FIRST;
    public static final int SECOND;
    public static final int THIRD;

    private static final int[] ALL_VALUES;


    static
    {
        int i = 1,
            j = 2,
            k = 3;

        FIRST = i;
        SECOND = j;
        THIRD = k;

        ALL_VALUES = new int[]{ 1, 2, 3 };
    }

    // Returns a copy of all constant values.
    public static int[] values()
    {
        return ALL_VALUES.clone();
    }

}
