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
 * The default of "" gives the data class a no-argument constructor on the JVM.
 */
@OptimizedRecord
data class HorizontalPagerDragInteractionEvent(
  @Field
  var type: String = ""
) : Record, PIntrospectionProvider {

  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Introspection metadata and index-based property access for Pika.
  object __Pika : PPropertyAccessor {
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<
      HorizontalPagerDragInteractionEvent> = PIntrospectionData(
      HorizontalPagerDragInteractionEvent::class.java,
      arrayOf(
        PAnnotation(OptimizedRecord::class.java, emptyMap())
      ), arrayOf(
      PProperty<HorizontalPagerDragInteractionEvent, String>(
        "type",
        PVisibility.PUBLIC,
        arrayOf(
          PAnnotation(Field::class.java, emptyMap())
        ),
        PTypeDescriptorRegistry.STRING,

        0,
        HorizontalPagerDragInteractionEvent.__Pika,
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
     * Index 0 is the slot given to type in the property list above; any other index throws
     * IndexOutOfBoundsException carrying the index.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      return when (index) {
        0 -> (instance
                as HorizontalPagerDragInteractionEvent).
        type
        else -> throw IndexOutOfBoundsException(
          index.toString())
      }
    }

    /**
     * A null or non-String value makes the cast throw.
     */
    override fun `__pika$PropertySet`(
      instance: Any?,
      index: Int,
      value: Any?
    ) {
      when (index) {
        0 -> (instance
                as HorizontalPagerDragInteractionEvent).
        type =
          value as String
        else -> throw IndexOutOfBoundsException(
          index.toString())
      }
    }
  }
}
