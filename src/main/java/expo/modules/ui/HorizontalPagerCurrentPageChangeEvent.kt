/*
 * Describes the event sent when the pager's current page changes, with the new page in position.
 * The nested __Pika object holds one shared description of the class, with its single property,
 * its annotations and its public functions, and reads or writes that property by index.
 * getIntrospectionData returns that same description for every instance.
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

@OptimizedRecord
data class HorizontalPagerCurrentPageChangeEvent(
  @Field
  var position: Int = 0
) : Record, PIntrospectionProvider {

  /**
   * Every instance returns the one object built in __Pika, so nothing is allocated per call.
   */
  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Introspection metadata and index-based property access for Pika.
  object __Pika : PPropertyAccessor {
    /**
     * The property list gives position the index 0, which the accessors below match.
     */
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<
      HorizontalPagerCurrentPageChangeEvent> = PIntrospectionData(
      HorizontalPagerCurrentPageChangeEvent::class.java,
      arrayOf(
        PAnnotation(OptimizedRecord::class.java, emptyMap())
      ), arrayOf(
      PProperty<HorizontalPagerCurrentPageChangeEvent, Int>(
        "position",
        PVisibility.PUBLIC,
        arrayOf(
          PAnnotation(Field::class.java, emptyMap())
        ),
        PTypeDescriptorRegistry.INT,

        0,
        HorizontalPagerCurrentPageChangeEvent.__Pika,
        false, true, false
      )
    ), arrayOf(
      PFunction("component1", PVisibility.PUBLIC),
      PFunction("copy", PVisibility.PUBLIC),
      PFunction("toString", PVisibility.PUBLIC),
      PFunction("hashCode", PVisibility.PUBLIC),
      PFunction("equals", PVisibility.PUBLIC)
    ), null                    )

    /**
     * Index 0 returns position, boxed as Int. Any other index throws IndexOutOfBoundsException
     * with the index as its message.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      return when (index) {
        0 -> (instance
                as HorizontalPagerCurrentPageChangeEvent).
        position
        else -> throw IndexOutOfBoundsException(
          index.toString())
      }
    }

    /**
     * A null or non-Int value makes the cast throw, so position is left unchanged.
     */
    override fun `__pika$PropertySet`(
      instance: Any?,
      index: Int,
      value: Any?
    ) {
      when (index) {
        0 -> (instance
                as HorizontalPagerCurrentPageChangeEvent).
        position =
          value as Int
        else -> throw IndexOutOfBoundsException(
          index.toString())
      }
    }
  }
}
