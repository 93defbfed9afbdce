/*
 * Sort constants 1 and 2, fixed at class load. values() gives back a clone, so the private array
 * keeps its contents whatever callers do.
 */
package dev.common;

public final class PairSortConstants
{

    public static final int FIRST;
    public static final int SECOND;

    private static final int[] ALL_VALUES;


    static
    {
        int i = 1,
            j = 2;

        FIRST = i;
        SECOND = j;

        ALL_VALUES = new int[]{ 1, 2 };
    }

    // Returns a copy of all constant values.
    public static int[] values()
    {
        return ALL_VALUES.clone();
    }

}
