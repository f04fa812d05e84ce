/*
 * Uses reflection to find a class's generic superclass argument that is a subtype of a given base
 * type. If the class itself has no such argument, it walks up the superclass chain until one
 * matches.
 */
package app.adapter

import java.lang.reflect.ParameterizedType

object GenericTypeFinder {
    fun findGenericArgument(implClass: Class<*>, baseClass: Class<*>): Class<*>? {
        val superclass = implClass.genericSuperclass

        // Only a parameterized superclass carries type arguments; a plain superclass yields null.
        if (superclass is ParameterizedType) {
            for (argType in superclass.actualTypeArguments) {
                when (argType) {
                    is Class<*> -> if (baseClass.isAssignableFrom(argType)) return argType
                    is ParameterizedType -> {
                        // For an argument such as List<String>, the raw List class is the one
                        // tested and returned.
                        val rawType = argType.rawType
                        if (rawType is Class<*> && baseClass.isAssignableFrom(rawType)) {
                            return rawType
                        }
                    }
                }
            }
        }
        return null
    }

    fun findGenericArgumentInHierarchy(implClass: Class<*>, baseClass: Class<*>): Class<*>? {
        var clazz: Class<*>? = implClass
        var argType: Class<*>? = null

        while (argType == null && clazz != null) {
            argType = findGenericArgument(clazz, baseClass)
            clazz = clazz.superclass
        }

        return argType
    }
}
