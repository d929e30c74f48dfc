/*
 * Runtime annotation like Range, but holding an array of names instead of one.
 */
package classUtils.reflection;

import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Retention;

@Retention(RetentionPolicy.RUNTIME)
public @interface RangeArray{
  double getValue();
  double getMin();
  double getMax();
  double getIncrement();
  String[] getNames();
}
