/*
 * Uses reflection to get a ViewBinding instance or a ViewModel class from the generic type
 * arguments on an instance's superclass chain, resolved through GenericTypeResolver. Method names
 * and resource identifiers are produced by StringDecoder.decode at call time.
 */
package app.reflect

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import strings.StringDecoder
import com.solroto.base.vm.BaseViewModel
import kotlin.reflect.KClass

/**
 * 反射绑定帮助器。
 * 通过泛型参数反射获取 ViewBinding / ViewModel。
 */
object BindingHelper {

    /**
     * 按资源标识获取尺寸像素值，未找到时返回 0。
     */
    fun getDimensionSize(context: Context): Int {
        var result = 0
        // getIdentifier returns 0 when no resource matches, and the check below keeps the default
        // result of 0.
        val resId = context.resources.getIdentifier(
            /* name = */ StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            /* defType = */ StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            /* defPackage = */ StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId)
        }
        return result
    }

    /**
     * 反射加载 ViewBinding。
     */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> inflateBinding(
        instance: Any,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): B {
        // The !! throws NullPointerException if no class in the hierarchy declares a ViewBinding
        // type argument.
        val clazz = GenericTypeResolver.resolveGenericClass(instance::class.java, ViewBinding::class.java)!!

        // 反射调用该 Binding 类的静态方法
        val inflateMethod = clazz.getDeclaredMethod(
            /* name = */ StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            /* parameterTypes = */ LayoutInflater::class.java,
            /* parameterTypes = */ ViewGroup::class.java,
            /* parameterTypes = */ Boolean::class.javaPrimitiveType!!
        )
        // Invoking with a null receiver requires the method to be static. The result is cast to B
        // without a check.
        return inflateMethod.invoke(null, inflater, parent, attachToParent) as B
    }

    /**
     * 反射提取 ViewModel 的 KClass。
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getViewModelClass(instance: Any): KClass<VM> {
        // As in inflateBinding, this throws if no BaseViewModel subtype appears as a type
        // argument.
        val clazz = GenericTypeResolver.resolveGenericClass(instance::class.java, BaseViewModel::class.java)!!
        return clazz.kotlin as KClass<VM>
    }
}
