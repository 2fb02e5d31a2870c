/*
 * Patches an already built Gson through reflection. It copies Gson's private factories list and
 * replaces its last entry with an AppConfig factory. That factory is built from the Gson's own
 * ConstructorConstructor, identity field naming and the default Excluder. The list is then written
 * back as an unmodifiable list, so the patch has to run before the Gson is used. isFieldNullable
 * reads Kotlin nullability for a Java Field.
 */
package app.json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.JvmStatic
import kotlin.reflect.jvm.kotlinProperty
import kotlin.system.measureTimeMillis
import app.player.log.Logger2

object GsonInjector {
    @JvmStatic
    fun isFieldNullable(field: Field): Boolean = field.kotlinProperty?.returnType?.isMarkedNullable == true

    // 通过反射替换 Gson 内部 factories 列表的最后一项
    fun inject(gson: Gson) {
        // Any failure, such as a missing field or a failed cast, is logged and swallowed; because
        // the set is the last step, the Gson keeps its old factories.
        runCatching {
            // The elapsed milliseconds of the whole patch are logged on success.
            measureTimeMillis {
                
                // 1.获取原始Gson的factories字段
                val factoriesField = gson::class.java.getDeclaredField("factories").also { it.isAccessible = true }
                val originalFactories = factoriesField.get(gson) as List<TypeAdapterFactory>
                val customFactories = ArrayList(originalFactories)
            
                // 2.获取constructorConstructor
                val constructorConstructorField = Gson::class.java.getDeclaredField("constructorConstructor").also { it.isAccessible = true }
                val instance = constructorConstructorField.get(gson) as ConstructorConstructor
                
                // 3.用自定义TypeAdapterFactory替换最后一个
                customFactories.removeAt(customFactories.size - 1) // 移除最后一个
                customFactories.add(AppConfig(instance, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT))
            
                // 4.重新设置修改后的factories列表
                Gson::class.java.getDeclaredField("factories").also { it.isAccessible = true }.set(gson, Collections.unmodifiableList(customFactories))
            
            }.also { Logger2.i("Utils", "measureTimeMillis: $it") }
        }.onFailure { Logger2.e("Utils", "runCatching()", it) }
    }
    
}
