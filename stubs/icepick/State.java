// Stand-in for Icepick (state saving library): marks a field whose value the class's $$Icepick injector saves.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    /** The Bundler that stores the field; Bundler.class itself means the field's own Bundle type. */
    Class<? extends Bundler> value() default Bundler.class;
}
