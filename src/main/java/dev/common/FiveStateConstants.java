package dev.common;

/**
 * Holds the values 1 to 5; values() returns a copy of the array.
 */
public final class FiveStateConstants
{

    public static final int FIRST;
    public static final int SECOND;
    public static final int THIRD;
    public static final int FOURTH;
    public static final int FIFTH;

    private static final int[] ALL_VALUES;


    static
    {
        FIRST = 1;
        SECOND = 2;
        THIRD = 3;
        FOURTH = 4;
        FIFTH = 5;

        ALL_VALUES = new int[]{ 1, 2, 3, 4, 5 };
    }

    // Returns a copy of all constant values.
    public static int[] values()
    {
        return ALL_VALUES.clone();
    }

}
