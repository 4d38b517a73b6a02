// Stand-in for the ButterKnife 8.8.1 runtime (butterknife.ButterKnife): binds a target through its generated
// <target class>_ViewBinding class, found by name as the library does.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    /** Returned when neither the target's class nor any of its own superclasses has a binding. */
    private static final Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };

    private ButterKnife() {
    }

    /** Binds an activity; its views are looked up from the window's decor view. */
    public static Unbinder bind(Activity target) {
        return createBinding(target, target.getWindow().getDecorView());
    }

    /** Binds a view whose fields are views inside itself. */
    public static Unbinder bind(View target) {
        return createBinding(target, target);
    }

    /** Binds any object (fragment, view holder) against the views under source. */
    public static Unbinder bind(Object target, View source) {
        return createBinding(target, source);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    private static Unbinder createBinding(Object target, View source) {
        Constructor<? extends Unbinder> constructor = findBindingConstructor(target.getClass());
        if (constructor == null) {
            return EMPTY;
        }
        try {
            return constructor.newInstance(target, source);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        } catch (InvocationTargetException e) {
            // A missing or mistyped view surfaces as the binding's own IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance.", cause);
        }
    }

    /**
     * The (TargetType, View) constructor of cls's binding class, walking up the superclasses until a
     * framework class (android.*, java.*) is reached; null when there is none.
     */
    @SuppressWarnings("unchecked")
    private static Constructor<? extends Unbinder> findBindingConstructor(Class<?> cls) {
        String clsName = cls.getName();
        if (clsName.startsWith("android.") || clsName.startsWith("java.")) {
            return null;
        }
        try {
            Class<?> bindingClass = cls.getClassLoader().loadClass(clsName + "_ViewBinding");
            return (Constructor<? extends Unbinder>) bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            return findBindingConstructor(cls.getSuperclass());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + clsName, e);
        }
    }
}
