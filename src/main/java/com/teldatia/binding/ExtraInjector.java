package com.teldatia.binding;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * Copies the launching Intent's extras into the @InjectExtra fields of an Activity and of its
 * superclasses. Call it in onCreate, after super.onCreate.
 */
public class ExtraInjector {

    /**
     * A required extra that is missing or null throws IllegalStateException. A missing optional
     * one leaves the field unchanged, e.g. null for a Boolean.
     */
    public static void bind(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectExtra annotation = field.getAnnotation(InjectExtra.class);
                if (annotation == null) {
                    continue;
                }
                Object value = extras == null ? null : extras.get(annotation.value());
                if (value == null) {
                    if (!annotation.optional()) {
                        throw new IllegalStateException("Missing required extra \"" + annotation.value()
                                + "\" for " + c.getSimpleName() + "." + field.getName());
                    }
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(activity, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
