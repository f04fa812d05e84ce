/*
 * Finds, by reflection, the first generic type argument of a superclass that is assignable to a
 * target class. It walks up the class hierarchy from the starting class until some class's direct
 * superclass supplies a match.
 */
package app.reflect

import java.lang.reflect.ParameterizedType

/**
 * 泛型解析工具类。
 * 沿父类链解析父类的泛型参数类型。
 */
object GenericTypeResolver {

    /**
     * 在某一类的直接父类泛型参数中查找可赋值给 [target] 的类 Class。
     */
    fun findSuperTypeArgument(type: Class<*>, target: Class<*>): Class<*>? {
        val superclass = type.genericSuperclass
        if (superclass is ParameterizedType) {
            val actualTypeArguments = superclass.actualTypeArguments
            for (t in actualTypeArguments) {
                // Arguments are checked in declaration order and the first match wins. A
                // parameterized argument such as Foo<Bar> matches through its raw type Foo. Type
                // variables and wildcards never match.
                if (t is Class<*> && target.isAssignableFrom(t)) {
                    return t
                } else if (t is ParameterizedType && t.rawType is Class<*>
                    && target.isAssignableFrom(t.rawType as Class<*>)) {
                    return t.rawType as Class<*>
                }
            }
        }
        return null
    }

    /**
     * 沿父类链向上查找，直到找到满足条件的泛型参数类。
     */
    fun resolveGenericClass(type: Class<*>, target: Class<*>): Class<*>? {
        var current: Class<*>? = type
        var superClass: Class<*>? = null
        // Stops at the first class whose superclass yields a match, or returns null once the
        // hierarchy is exhausted.
        while (superClass == null && current != null) {
            superClass = findSuperTypeArgument(current, target)
            current = current.superclass
        }
        return superClass
    }
}
