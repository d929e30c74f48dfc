package classUtils.reflection;

import net.sf.retrotranslator.runtime.java.lang.annotation.RetentionPolicy_;
import net.sf.retrotranslator.runtime.java.lang.annotation.Retention_;

/**
 * Runtime retention. One value range is shared by every name in getNames.
 */
@Retention_(RetentionPolicy_.RUNTIME)
public @interface RangeArray{
  double getValue();
  double getMin();
  double getMax();
  double getIncrement();
  String[] getNames();
}
