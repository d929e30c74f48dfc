package classUtils.reflection;

import net.sf.retrotranslator.runtime.java.lang.annotation.RetentionPolicy_;
import net.sf.retrotranslator.runtime.java.lang.annotation.Retention_;

/**
 * Runtime retention lets reflection read these range bounds on the annotated element.
 */
@Retention_(RetentionPolicy_.RUNTIME)
public @interface Range{
  double getValue();
  double getMin();
  double getMax();
  double getIncrement();
  String getName();
}
