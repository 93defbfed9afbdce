package dev.editor.actions;

import dev.editor.model.Favorite;

import java.util.Comparator;

/**
 * Orders favorites by the width of their dimension.
 *
 * @see     Comparator
 * @see     Favorite
 */
final class LevelWidthComparator implements Comparator
{
   /**
    * Compares its two arguments for order.  Returns a negative integer, zero, or a positive integer as the first
    * argument is less than, equal to, or greater than the second.<p>
    *
    * The implementor must ensure that <tt>sgn(compare(x, y)) == -sgn(compare(y, x))</tt> for all <tt>x</tt> and
    * <tt>y</tt>.  (This implies that <tt>compare(x, y)</tt> must throw an exception if and only if <tt>compare(y,
    * x)</tt> throws an exception.)<p>
    *
    * The implementor must also ensure that the relation is transitive: <tt>((compare(x, y)&gt;0) &amp;&amp;
    * (compare(y, z)&gt;0))</tt> implies <tt>compare(x, z)&gt;0</tt>.<p>
    *
    * Finally, the implementer must ensure that <tt>compare(x, y)==0</tt> implies that <tt>sgn(compare(x,
    * z))==sgn(compare(y, z))</tt> for all <tt>z</tt>.<p>
    *
    * It is generally the case, but <i>not</i> strictly required that <tt>(compare(x, y)==0) == (x.equals(y))</tt>.
    * Generally speaking, any comparator that violates this condition should clearly indicate this fact.  The
    * recommended language is "Note: this comparator imposes orderings that are inconsistent with equals."
    *
    * @return            A negative integer, zero, or a positive integer as the first argument is less than, equal to,
    *                    or greater than the second.
    * @param    param1   the first object to be compared.
    * @param    param2   the second object to be compared.
    * @throws    NullPointerException if an argument is null and this comparator does not permit null arguments
    * @throws    ClassCastException if the arguments' types prevent them from being compared by this comparator.
    */
   public final int compare(Object param1, Object param2)
   {
      // Both arguments must be Favorite instances; anything else throws ClassCastException, and a
      // null argument throws NullPointerException on the dimension lookup.
      Favorite param1Fav = (Favorite) param1;
      Favorite param2Fav = (Favorite) param2;

      // Subtracting the widths orders narrower dimensions first, and equal widths give zero, so
      // favorites of the same width count as equal here. The subtraction could overflow only if
      // the widths differed by more than the int range, which ordinary widths never do.
      return param1Fav.getDimension().width - param2Fav.getDimension().width;
   }
}
