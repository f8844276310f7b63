// Stand-in for Icepick (state saving library): finds the generated <Class>$$Icepick injector of a target
// (or of its nearest superclass that has one) by reflection; a class without one saves nothing.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a target's injector by loading the class named after it plus $$Icepick, falling back to
 * superclasses and caching each class's result; android. and java. classes get none. Saving or
 * restoring acts only when the injector's kind matches.
 */
public class Icepick {
    private static final Injector NONE = new Injector();
    private static final Map<Class<?>, Injector> INJECTORS = new HashMap<>();

    public static <T> void saveInstanceState(T target, Bundle state) {
        Injector injector = injectorFor(target.getClass());
        if (injector instanceof Injector.Object && state != null) {
            ((Injector.Object<T>) injector).save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        Injector injector = injectorFor(target.getClass());
        if (injector instanceof Injector.Object && state != null) {
            ((Injector.Object<T>) injector).restore(target, state);
        }
    }

    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable state) {
        Injector injector = injectorFor(target.getClass());
        return injector instanceof Injector.View ? ((Injector.View<T>) injector).save(target, state) : state;
    }

    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        Injector injector = injectorFor(target.getClass());
        return injector instanceof Injector.View ? ((Injector.View<T>) injector).restore(target, state) : state;
    }

    private static synchronized Injector injectorFor(Class<?> cls) {
        Injector injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NONE;
        } else {
            try {
                injector = (Injector) Class.forName(name + "$$Icepick", true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                Class<?> parent = cls.getSuperclass();
                injector = parent == null ? NONE : injectorFor(parent);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
