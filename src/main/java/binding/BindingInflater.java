/*
 * Both public inflate forms share two steps. findBindingClass walks up from the owner's runtime
 * class and takes the first ViewBinding among the type arguments of each generic superclass.
 * invoke then calls that class's static inflate overload through reflection. The two forms differ
 * only in which overload they look up, and nothing is cached, so the walk and the lookup run on
 * every call.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the ViewBinding that an activity, fragment or dialog names as a type argument of its
 * base class (class Foo : Base<FooBinding>), through that binding's static inflate methods.
 */
public final class BindingInflater {

    private BindingInflater() {
    }

    /** For an activity: FooBinding.inflate(inflater). */
    public static <VB extends ViewBinding> VB inflate(Object owner, LayoutInflater inflater) {
        // getClass() is the runtime class, so for Bar : Foo with Foo : Base<FooBinding> the walk
        // passes over Bar and finds FooBinding at Foo.
        Class<?> bindingClass = findBindingClass(owner.getClass());
        return invoke(bindingClass, new Class<?>[]{LayoutInflater.class}, inflater);
    }

    /** For a fragment or dialog: FooBinding.inflate(inflater, container, attachToParent). */
    public static <VB extends ViewBinding> VB inflate(Object owner, LayoutInflater inflater,
                                                      ViewGroup container, boolean attachToParent) {
        Class<?> bindingClass = findBindingClass(owner.getClass());
        // boolean.class, not Boolean.class, because getMethod matches parameter types exactly and
        // the generated inflate takes a primitive boolean.
        return invoke(bindingClass, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                inflater, container, attachToParent);
    }

    public static <VB extends ViewBinding> VB inflateForActivity(Object activity, LayoutInflater inflater) {
        return inflate(activity, inflater);
    }

    public static <VB extends ViewBinding> VB inflateForFragment(Object fragment, LayoutInflater inflater,
                                                                 ViewGroup container, boolean attachToParent) {
        return inflate(fragment, inflater, container, attachToParent);
    }

    private static Class<?> findBindingClass(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // In Base<Model, FooBinding> the Model argument is skipped because it is no
                    // ViewBinding. A type variable such as VB is no Class and is skipped too, so
                    // the walk goes on to an ancestor that names a concrete binding.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No ViewBinding type argument in the class hierarchy of " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB invoke(Class<?> bindingClass, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = bindingClass.getMethod("inflate", parameterTypes);
            return (VB) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // An exception inside inflate arrives wrapped; a RuntimeException is rethrown
            // unchanged, and anything else goes out inside an IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
