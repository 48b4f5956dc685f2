// Stand-in for xUtils3's view injector (not on Maven Central): @ContentView, @ViewInject and @Event by reflection.
package org.xutils.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import org.xutils.ViewInjector;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ViewInjectorImpl implements ViewInjector {

    @Override
    public void inject(Activity activity) {
        ContentView contentView = findContentView(activity.getClass());
        if (contentView != null) {
            activity.setContentView(contentView.value());
        }
        bind(activity, activity.getWindow().getDecorView());
    }

    @Override
    public View inject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        ContentView contentView = findContentView(fragment.getClass());
        if (contentView == null) {
            return null;
        }
        View root = inflater.inflate(contentView.value(), container, false);
        bind(fragment, root);
        return root;
    }

    @Override
    public void inject(Object handler, View view) {
        bind(handler, view);
    }

    /** App classes only: the walk stops at the first framework (android./java.) class. */
    private static boolean isAppClass(Class<?> c) {
        if (c == null) {
            return false;
        }
        String name = c.getName();
        return !name.startsWith("android.") && !name.startsWith("java.") && !name.startsWith("javax.");
    }

    private static ContentView findContentView(Class<?> type) {
        for (Class<?> c = type; isAppClass(c); c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView;
            }
        }
        return null;
    }

    /** Ids not found under root are skipped silently. */
    private static void bind(Object handler, View root) {
        if (root == null) {
            return;
        }
        for (Class<?> c = handler.getClass(); isAppClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new IllegalStateException("@ViewInject " + c.getName() + "." + field.getName()
                            + ": cannot assign " + view.getClass().getName(), e);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : event.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        setListener(handler, method, event.type(), view);
                    }
                }
            }
        }
    }

    private static void setListener(final Object handler, final Method method, Class<?> type, View view) {
        if (type == View.OnClickListener.class) {
            view.setOnClickListener(v -> call(handler, method, v));
        } else if (type == CompoundButton.OnCheckedChangeListener.class) {
            ((CompoundButton) view).setOnCheckedChangeListener((button, checked) -> call(handler, method, button, checked));
        } else if (type == AdapterView.OnItemClickListener.class) {
            ((AdapterView<?>) view).setOnItemClickListener(
                    (parent, item, position, id) -> call(handler, method, parent, item, position, id));
        } else {
            throw new IllegalArgumentException("@Event type not supported: " + type.getName() + " on " + method);
        }
    }

    /** Calls the handler method with as many of the listener's arguments as it declares. */
    private static void call(Object handler, Method method, Object... args) {
        try {
            method.invoke(handler, Arrays.copyOf(args, method.getParameterTypes().length));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
