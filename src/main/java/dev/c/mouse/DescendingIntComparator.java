/*
 * Orders boxed Integer values from largest to smallest by subtracting the first value from the
 * second, reversing the ascending comparator.
 */
package dev.c.mouse;

import java.util.Comparator;

final class DescendingIntComparator implements Comparator {

    DescendingIntComparator(WheelScroller scroller) {}
    
    @Override
        public final int compare(Object o1, Object o2)
        {     
            Integer value1 = (Integer) o1;
            Integer value2 = (Integer) o2;
            return value2-value1;
        }
    }
