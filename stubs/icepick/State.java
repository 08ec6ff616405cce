// Stand-in for Icepick's icepick.State (Icepick is not served here).
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field saved and restored with the instance state. The generated Target$$Icepick class
 * does the work; no annotation processor runs here, so those classes are the ones in the sources.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
