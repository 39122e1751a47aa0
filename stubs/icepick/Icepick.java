// Stand-in for icepick's runtime: finds the $$Icepick injector written for a class (or its nearest
// superclass that has one) and lets it save and restore the class's @State fields through the
// instance-state Bundle, for running the app off-device.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<java.lang.Object> NO_OP = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<java.lang.Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (state != null) {
            injectorFor(target.getClass()).save(target, state);
        }
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state != null) {
            injectorFor(target.getClass()).restore(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<java.lang.Object> injectorFor(Class<?> cls) {
        Injector.Object<java.lang.Object> injector = INJECTORS.get(cls);
        if (injector == null) {
            String name = cls.getName();
            if (cls.getSuperclass() == null || name.startsWith("android.") || name.startsWith("androidx.")
                    || name.startsWith("java.")) {
                injector = NO_OP;
            } else {
                try {
                    injector = (Injector.Object<java.lang.Object>) Class.forName(name + "$$Icepick")
                            .getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    injector = injectorFor(cls.getSuperclass());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create the state injector for " + name, e);
                }
            }
            INJECTORS.put(cls, injector);
        }
        return injector;
    }
}
