/*
 * Orders boxed Integer values from smallest to largest by subtracting the second value from the
 * first.
 */
package dev.c.mouse;

import java.util.Comparator;

final class AscendingIntComparator implements Comparator {

    AscendingIntComparator(WheelScroller scroller) {}
 
    @Override
    public final int compare(Object o1, Object o2) {     
        Integer value1 = (Integer) o1;
        Integer value2 = (Integer) o2;
        return value1-value2;
    }
       
}
