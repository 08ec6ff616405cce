// Stand-in for Icepick's icepick.Icepick (Icepick is not served here).
package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saves and restores a target's @State fields through its generated Target$$Icepick class, found
 * by name on the target's class or its nearest superclass that has one. Targets without one are
 * left alone.
 */
public class Icepick {

    private static final Injector.Object<java.lang.Object> NO_OP = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<?>> INJECTORS = new LinkedHashMap<>();

    public static <T> void saveInstanceState(T target, Bundle state) {
        injector(target).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injector(target).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static <T> Injector.Object<T> injector(T target) {
        return (Injector.Object<T>) injector(target.getClass());
    }

    private static synchronized Injector.Object<?> injector(Class<?> type) {
        Injector.Object<?> injector = INJECTORS.get(type);
        if (injector != null) {
            return injector;
        }
        String name = type.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NO_OP;
        } else {
            try {
                injector = (Injector.Object<?>) Class.forName(name + "$$Icepick", true, type.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = injector(type.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state helper for " + name, e);
            }
        }
        INJECTORS.put(type, injector);
        return injector;
    }
}
