package com.obderel.common.oea.foundation.blur;

import java.lang.reflect.Method;

/**
 * Looks up a declared (possibly hidden) method by reflection.
 */
final class NativeReflect {
    private NativeReflect() {
    }

    static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>[] parameterTypes)
            throws NoSuchMethodException {
        return clazz.getDeclaredMethod(name, parameterTypes);
    }
}
