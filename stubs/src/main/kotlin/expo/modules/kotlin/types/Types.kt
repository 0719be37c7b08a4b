// Stand-in for the host framework: argument types and the conversion of plain host values.
package expo.modules.kotlin.types

import android.graphics.Color
import androidx.compose.runtime.MutableState
import expo.modules.kotlin.types.descriptors.TypeDescriptor
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

annotation class OptimizedRecord

/** An enum whose constants the host names by their `value`. */
interface Enumerable

class AnyType(val typeDescriptor: TypeDescriptor, val converter: Any?) {
  fun convert(value: Any?): Any? = Convert.value(value, typeDescriptor.kTypeProvider())
}

object AnyTypeCache {
  val typesMap: MutableMap<Pair<KClass<*>, Boolean>, AnyType> = ConcurrentHashMap()
}

/** Turns values as a JS bridge gives them (Map, List, String, Number, Boolean, null) into Kotlin types and back. */
object Convert {
  fun value(value: Any?, type: KType): Any? {
    if (value == null) return null
    val cls = type.classifier as? KClass<*> ?: return value
    return when {
      cls == Any::class -> value
      cls == Int::class -> (value as Number).toInt()
      cls == Long::class -> (value as Number).toLong()
      cls == Float::class -> (value as Number).toFloat()
      cls == Double::class -> (value as Number).toDouble()
      cls == Color::class && value !is Color ->
        Color.valueOf(if (value is String) Color.parseColor(value) else (value as Number).toInt())
      cls.java.isEnum -> cls.java.enumConstants.firstOrNull { enumValue(it) == value }
        ?: throw IllegalArgumentException("'$value' is not a value of ${cls.simpleName}")
      cls == List::class -> (value as List<*>).map { value(it, type.arguments[0].type!!) }
      cls == Map::class -> (value as Map<*, *>).mapValues { value(it.value, type.arguments[1].type!!) }
      cls.isInstance(value) -> value
      value is Map<*, *> -> record(cls, value)
      else -> cls.constructors.first { it.parameters.size == 1 }.call(value)
    }
  }

  fun <T : Any> record(cls: KClass<T>, map: Map<*, *>): T {
    val constructor = cls.primaryConstructor ?: cls.constructors.first()
    val args = constructor.parameters
      .filter { map.containsKey(it.name) || !it.isOptional }
      .associateWith { value(map[it.name], it.type) }
    val result = constructor.callBy(args)
    val inConstructor = constructor.parameters.map { it.name }
    cls.memberProperties.filter { map.containsKey(it.name) && it.name !in inConstructor }
      .forEach { setProperty(result, it, map[it.name]) }
    return result
  }

  /** Sets a property from a plain value; a MutableState property gets its value set. */
  @Suppress("UNCHECKED_CAST")
  fun setProperty(target: Any, property: KProperty1<out Any, *>, raw: Any?) {
    val type = property.returnType
    if (type.classifier == MutableState::class) {
      (property.getter.call(target) as MutableState<Any?>).value = value(raw, type.arguments[0].type!!)
      return
    }
    val converted = value(raw, type)
    if (property is KMutableProperty1) {
      (property as KMutableProperty1<Any, Any?>).set(target, converted)
    } else {
      property.javaField!!.apply { isAccessible = true }.set(target, converted)
    }
  }

  /** A copy of [old] with the given props; a new object, so that Compose sees the change. */
  fun <P : Any> withProps(old: P, props: Map<String, Any?>): P {
    val cls = old::class
    val constructor = cls.primaryConstructor!!
    val args = constructor.parameters.associateWith { param ->
      if (props.containsKey(param.name)) {
        value(props[param.name], param.type)
      } else {
        cls.memberProperties.first { it.name == param.name }.apply { isAccessible = true }.getter.call(old)
      }
    }
    return constructor.callBy(args)
  }

  /** The plain value that the host sees of a Kotlin value. */
  fun toHost(value: Any?): Any? = when (value) {
    null, Unit -> null
    is String, is Number, is Boolean -> value
    is Color -> value.toArgb()
    is Enum<*> -> enumValue(value)
    is List<*> -> value.map { toHost(it) }
    is Map<*, *> -> value.mapValues { toHost(it.value) }
    else -> value::class.memberProperties.associate { it.name to toHost(it.getter.call(value)) }
  }

  private fun enumValue(constant: Any): Any? =
    constant::class.memberProperties.firstOrNull { it.name == "value" }?.getter?.call(constant)
      ?: (constant as Enum<*>).name
}
