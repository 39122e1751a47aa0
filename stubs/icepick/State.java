// Stand-in for icepick's State: marks a field that the class's $$Icepick injector saves to and
// restores from the instance-state Bundle, for running the app off-device.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
