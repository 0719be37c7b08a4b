/*
 * A pager's scroll position (page, offset within it and page count) as a record that Pika reads
 * and writes by slot number. The __Pika object builds the introspection data once, listing the
 * three @Field properties with slots 0 to 2 and naming itself as their accessor, and
 * getIntrospectionData hands that shared data to every instance. PropertyGet and PropertySet
 * switch on the same slot numbers, so the property list and both when blocks must change together.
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
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import io.github.lukmccall.pika.PVisibility

/**
 * The defaults give the data class a no-argument constructor on the JVM.
 */
@OptimizedRecord
data class HorizontalPagerPageScrollEvent(
  @Field
  var page: Int = 0,
  @Field
  var offset: Float = 0f,
  @Field
  var pageCount: Int = 0
) : Record, PIntrospectionProvider {

  /**
   * Every instance returns the same object, built once when __Pika is first loaded.
   */
  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Introspection metadata and index-based property access for Pika.
  object __Pika : PPropertyAccessor {
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<
      HorizontalPagerPageScrollEvent> = PIntrospectionData(
      HorizontalPagerPageScrollEvent::class.java,
      arrayOf(
        PAnnotation(OptimizedRecord::class.java, emptyMap())
      ), arrayOf(
      PProperty<HorizontalPagerPageScrollEvent, Int>(
        "page",
        PVisibility.PUBLIC,
        arrayOf(
          PAnnotation(Field::class.java, emptyMap())
        ),
        PTypeDescriptorRegistry.INT,

        0,
        HorizontalPagerPageScrollEvent.__Pika,
        false, true, false
      ),
      PProperty<HorizontalPagerPageScrollEvent, Float>(
        "offset",
        PVisibility.PUBLIC,
        arrayOf(
          PAnnotation(Field::class.java, emptyMap())
        ),
        PTypeDescriptorRegistry.FLOAT,

        1,
        HorizontalPagerPageScrollEvent.__Pika,
        false, true, false
      ),
      PProperty<HorizontalPagerPageScrollEvent, Int>(
        "pageCount",
        PVisibility.PUBLIC,
        arrayOf(
          PAnnotation(Field::class.java, emptyMap())
        ),
        PTypeDescriptorRegistry.INT,

        2,
        HorizontalPagerPageScrollEvent.__Pika,
        false, true, false
      )
    ), arrayOf(
      PFunction("component1", PVisibility.PUBLIC),
      PFunction("component2", PVisibility.PUBLIC),
      PFunction("component3", PVisibility.PUBLIC),
      PFunction("copy", PVisibility.PUBLIC),
      PFunction("toString", PVisibility.PUBLIC),
      PFunction("hashCode", PVisibility.PUBLIC),
      PFunction("equals", PVisibility.PUBLIC)
    ), null                    )

    /**
     * Indexes 0, 1 and 2 are page, offset and pageCount in the property list above; any other index
     * throws IndexOutOfBoundsException carrying the index.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      // The cast runs before the slot is checked, so a wrong or null instance fails here even when
      // the index is out of range.
      val event = instance as HorizontalPagerPageScrollEvent
      return when (index) {
        0 -> event.page
        // Values come back boxed; for example, page 2 and offset 0.5f give an Integer 2 and a
        // Float 0.5.
        1 -> event.offset
        2 -> event.pageCount
        else -> throw IndexOutOfBoundsException(
          index.toString())
      }
    }

    /**
     * A null value or a boxed number of another type makes the cast throw.
     */
    override fun `__pika$PropertySet`(
      instance: Any?,
      index: Int,
      value: Any?
    ) {
      // As in PropertyGet, the instance is cast before the index is looked at.
      val event = instance as HorizontalPagerPageScrollEvent
      when (index) {
        // Only a boxed Int passes; a Long such as 3L fails the cast and is not converted.
        0 -> event.page = value as Int
        // The value must already be a Float; a Double such as 0.5 fails the cast instead of being
        // narrowed.
        1 -> event.offset = value as Float
        2 -> event.pageCount = value as Int
        else -> throw IndexOutOfBoundsException(
          index.toString())
      }
    }
  }
}
