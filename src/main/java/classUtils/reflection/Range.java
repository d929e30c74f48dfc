/*
 * Annotation kept at runtime, holding a value, bounds, increment and name for reflection.
 */
package classUtils.reflection;

import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Retention;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range{
  double getValue();
  double getMin();
  double getMax();
  double getIncrement();
  String getName();
}
