package com.selsarix.engine.util;

import java.lang.reflect.Field;

/**
 * Reads fields by reflection, also private ones declared in a superclass:
 * {@code Reflector.with(obj).field("mColors").get()}.
 */
public class Reflector {
    private final Object target;
    private Field field;

    private Reflector(Object target) {
        this.target = target;
    }

    public static Reflector with(Object target) {
        return new Reflector(target);
    }

    /** Selects the field [name] of the target's class or of one of its superclasses. */
    public Reflector field(String name) throws ReflectedException {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                field = type.getDeclaredField(name);
                field.setAccessible(true);
                return this;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new ReflectedException("no field " + name + " in " + target.getClass());
    }

    /** The selected field's value. */
    @SuppressWarnings("unchecked")
    public <T> T get() throws ReflectedException {
        if (field == null) {
            throw new ReflectedException("no field selected");
        }
        try {
            return (T) field.get(target);
        } catch (IllegalAccessException e) {
            throw new ReflectedException(e.toString());
        }
    }

    public static class ReflectedException extends Exception {
        public ReflectedException(String message) {
            super(message);
        }
    }
}
