/*
 * Holds a four-sided padding value as whole numbers and provides a prebuilt description of its
 * shape, so its fields can be read and written by index. getIntrospectionData returns one
 * descriptor kept in the nested __Pika object. That descriptor lists the class annotation, the
 * four properties in start, top, end, bottom order with indices 0 to 3, and the public functions a
 * data class gets. Each property entry names __Pika as its accessor, so code holding the
 * descriptor reads or writes a field by passing that property's index to __Pika's get and set
 * methods.
 */
package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

import io.github.lukmccall.pika.PAnnotation
import io.github.lukmccall.pika.PFunction
import io.github.lukmccall.pika.PIntrospectionData
import io.github.lukmccall.pika.PIntrospectionProvider
import io.github.lukmccall.pika.PProperty
import io.github.lukmccall.pika.PPropertyAccessor
import io.github.lukmccall.pika.PTypeDescriptor
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import io.github.lukmccall.pika.PVisibility

/**
 * Every side defaults to 0, so ContentPadding() means no padding and ContentPadding(top = 8) pads
 * only the top.
 */
@OptimizedRecord
data class ContentPadding (
  @Field
  var start: Int = 0,
  @Field
  var top: Int = 0,
  @Field
  var end: Int = 0,
  @Field
  var bottom: Int = 0
) : Record, PIntrospectionProvider {
  /**
   * Returns the same shared descriptor on every call rather than building a new one.
   */
  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  /**
   * Serves as both the holder of the descriptor and the index-based accessor its properties point
   * to, so both live in one object.
   */
  object __Pika:
    PPropertyAccessor {
    /**
     * The index given to each property here must match the branches of the get and set methods
     * below (0 start, 1 top, 2 end, 3 bottom). Changing one without the other would read or write
     * the wrong side.
     */
    val `__pika$IntrospectionData`: PIntrospectionData<ContentPadding> = PIntrospectionData<ContentPadding>(
    jClass = ContentPadding::class.java,
    annotations = arrayOf(
    PAnnotation(
    jClass = OptimizedRecord::class.java,
    arguments = mapOf<String, Any?>()
    ),
    ),
    properties = arrayOf(
    PProperty<ContentPadding, Int>(
    name = "start",
    visibility = PVisibility.PUBLIC,
    annotations = arrayOf(
    PAnnotation(
    jClass = Field::class.java,
    arguments = mapOf<String, Any?>()
    ),
    ),
    type = PTypeDescriptorRegistry.INT as PTypeDescriptor,
    index = 0,
    accessor = __Pika,
    isMutable = false,
    hasBackingField = true,
    isDelegated = false
    ),
    PProperty<ContentPadding, Int>(
    name = "top",
    visibility = PVisibility.PUBLIC,
    annotations = arrayOf(
    PAnnotation(
    jClass = Field::class.java,
    arguments = mapOf<String, Any?>()
    ),
    ),
    type = PTypeDescriptorRegistry.INT as PTypeDescriptor,
    index = 1,
    accessor = __Pika,
    isMutable = false,
    hasBackingField = true,
    isDelegated = false
    ),
    PProperty<ContentPadding, Int>(
    name = "end",
    visibility = PVisibility.PUBLIC,
    annotations = arrayOf(
    PAnnotation(
    jClass = Field::class.java,
    arguments = mapOf<String, Any?>()
    ),
    ),
    type = PTypeDescriptorRegistry.INT as PTypeDescriptor,
    index = 2,
    accessor = __Pika,
    isMutable = false,
    hasBackingField = true,
    isDelegated = false
    ),
    PProperty<ContentPadding, Int>(
    name = "bottom",
    visibility = PVisibility.PUBLIC,
    annotations = arrayOf(
    PAnnotation(
    jClass = Field::class.java,
    arguments = mapOf<String, Any?>()
    ),
    ),
    type = PTypeDescriptorRegistry.INT as PTypeDescriptor,
    index = 3,
    accessor = __Pika,
    isMutable = false,
    hasBackingField = true,
    isDelegated = false
    ),
    ),
    functions = arrayOf(
    PFunction(
    name = "component1",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "component2",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "component3",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "component4",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "copy",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "toString",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "hashCode",
    visibility = PVisibility.PUBLIC
    ),
    PFunction(
    name = "equals",
    visibility = PVisibility.PUBLIC
    ),
    ),
    baseClass = null
    )
    /**
     * Reads a side by index; for example, index 2 returns end. The instance is cast with as, so
     * anything other than a ContentPadding throws ClassCastException. An index outside 0..3 throws
     * IndexOutOfBoundsException with the index as its message.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? = when (index) {
      0 -> (instance as ContentPadding).start
      1 -> (instance as ContentPadding).top
      2 -> (instance as ContentPadding).end
      3 -> (instance as ContentPadding).bottom
      else -> throw IndexOutOfBoundsException(index.toString())
    }
    /**
     * Writes a side using the same index mapping as the getter. The value is cast to Int, so a
     * null or non-Int value throws instead of being stored.
     */
    override fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?) {
      when (index) {
        0 -> (instance as ContentPadding).start = value as Int
        1 -> (instance as ContentPadding).top = value as Int
        2 -> (instance as ContentPadding).end = value as Int
        3 -> (instance as ContentPadding).bottom = value as Int
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }
  }
}
