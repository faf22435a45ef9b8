// Stand-in for xUtils 2's ViewUtils: sets the @ViewInject fields (also those of superclasses)
// of an Activity or of a view holder to the views found by id.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(final Activity activity) {
        injectFields(activity, new Finder() {
            @Override
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    public static void inject(Object holder, final View view) {
        injectFields(holder, new Finder() {
            @Override
            public View find(int id) {
                return view.findViewById(id);
            }
        });
    }

    private interface Finder {
        View find(int id);
    }

    private static void injectFields(Object target, Finder finder) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, finder.find(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }
}
