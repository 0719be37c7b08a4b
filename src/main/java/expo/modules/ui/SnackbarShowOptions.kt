/*
 * Carries the options of one "showSnackbar" call and describes them to Pika: the introspection
 * data lists the class annotation, the four fields with their type descriptors and indexes, and
 * the public functions, while the accessor object reads and writes a field by index. The index
 * given to each property must match the branch that the get and set switches use for it, so
 * adding, removing or reordering a field means changing the list and both switches together.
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
 * The argument of "showSnackbar". `duration` is "short", "long" or "indefinite"; any other
 * string counts as "short".
 */
@OptimizedRecord
data class SnackbarShowOptions(
  @Field
  var message: String = "",
  @Field
  var actionLabel: String? = null,
  @Field
  var withDismissAction: Boolean = false,
  @Field
  var duration: String = "short"
) : Record, PIntrospectionProvider {

  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Introspection metadata and index-based property access for Pika.
  object __Pika : PPropertyAccessor {
    /**
     * Builds one property entry; every field gets public visibility, a single Field annotation,
     * this object as accessor and the same three trailing flags, so only the name, type descriptor
     * and index vary.
     */
    private fun <T> field(name: String, type: io.github.lukmccall.pika.PTypeDescriptor, index: Int) =
      PProperty<SnackbarShowOptions, T>(
        name,
        PVisibility.PUBLIC,
        arrayOf(
          PAnnotation(Field::class.java, emptyMap())
        ),
        type,
        index,
        SnackbarShowOptions.__Pika,
        false, true, false
      )

    /**
     * JvmField makes this a plain static field of the object, built once and handed out by
     * getIntrospectionData on every call.
     */
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<SnackbarShowOptions> = PIntrospectionData(
      SnackbarShowOptions::class.java,
      arrayOf(
        PAnnotation(OptimizedRecord::class.java, emptyMap())
      ), arrayOf(
        field<String>("message", PTypeDescriptorRegistry.STRING, 0),
        field<String?>("actionLabel", PTypeDescriptorRegistry.STRING_NULLABLE, 1),
        field<Boolean>("withDismissAction", PTypeDescriptorRegistry.BOOLEAN, 2),
        field<String>("duration", PTypeDescriptorRegistry.STRING, 3)
      ), arrayOf(
        PFunction("component1", PVisibility.PUBLIC),
        PFunction("component2", PVisibility.PUBLIC),
        PFunction("component3", PVisibility.PUBLIC),
        PFunction("component4", PVisibility.PUBLIC),
        PFunction("copy", PVisibility.PUBLIC),
        PFunction("toString", PVisibility.PUBLIC),
        PFunction("hashCode", PVisibility.PUBLIC),
        PFunction("equals", PVisibility.PUBLIC)
      ), null
    )

    /** Indexes follow the constructor: 0 message, 1 actionLabel, 2 withDismissAction, 3 duration. */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      // The cast throws for a null instance or one of another type, before the index is checked.
      val options = instance as SnackbarShowOptions
      return when (index) {
        0 -> options.message
        1 -> options.actionLabel
        2 -> options.withDismissAction
        3 -> options.duration
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }

    /**
     * Each value is cast to its field's type, so a null for message, withDismissAction or duration
     * throws, as does a value of the wrong type; index 1 alone takes null, which clears
     * actionLabel.
     */
    override fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?) {
      val options = instance as SnackbarShowOptions
      when (index) {
        0 -> options.message = value as String
        1 -> options.actionLabel = value as String?
        2 -> options.withDismissAction = value as Boolean
        3 -> options.duration = value as String
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }
  }
}
