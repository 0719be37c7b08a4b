/*
 * Holds six optional Color fields as a record and describes them for runtime introspection. The
 * nested accessor object builds one shared description that lists each color property with a fixed
 * index. Its get and set methods switch on that index to reach the matching field of the instance
 * passed in, so the indices in the description and in both switches must stay aligned.
 */
package expo.modules.ui.menu

import android.graphics.Color

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.OptimizedRecord

import io.github.lukmccall.pika.PAnnotation
import io.github.lukmccall.pika.PEmptyArrays
import io.github.lukmccall.pika.PIntrospectionData
import io.github.lukmccall.pika.PIntrospectionProvider
import io.github.lukmccall.pika.PProperty
import io.github.lukmccall.pika.PPropertyAccessor
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import io.github.lukmccall.pika.PVisibility

@OptimizedRecord
class DropdownMenuItemColors :
  Record,
  PIntrospectionProvider {
  /**
   * Every color starts as null and keeps null unless assigned.
   */
  @Field
  var textColor: Color? = null
  @Field
  var leadingIconColor: Color? = null
  @Field
  var trailingIconColor: Color? = null
  @Field
  var disabledTextColor: Color? = null
  @Field
  var disabledLeadingIconColor: Color? = null
  @Field
  var disabledTrailingIconColor: Color? = null

  /**
   * Returns the single shared description, so every instance reports the same data.
   */
  override fun getIntrospectionData(): PIntrospectionData<*> = IntrospectionAccessor.introspectionData

  /**
   * Keeps no per-instance state; each get or set call receives the target instance as an argument.
   */
  object IntrospectionAccessor : PPropertyAccessor {
    // Describes a public, nullable Color property marked with @Field, read and written through this accessor by index.
    private fun colorProperty(name: String, index: Int): PProperty<DropdownMenuItemColors, Color?> = PProperty(
      name,
      PVisibility.PUBLIC,
      arrayOf(PAnnotation(Field::class.java, emptyMap())),
      PTypeDescriptorRegistry.getOrCreateConcrete(Color::class.java, true, null),
      index,
      this,
      false,
      true,
      false
    )

    /**
     * Each index given here is the key the get and set switches below use, so disabledTextColor at
     * index 3 is read and written by branch 3; changing an index here without changing the
     * switches would route calls to the wrong field.
     */
    val introspectionData: PIntrospectionData<DropdownMenuItemColors> = PIntrospectionData(
      DropdownMenuItemColors::class.java,
      arrayOf(PAnnotation(OptimizedRecord::class.java, emptyMap())),
      arrayOf(
        colorProperty("textColor", 0),
        colorProperty("leadingIconColor", 1),
        colorProperty("trailingIconColor", 2),
        colorProperty("disabledTextColor", 3),
        colorProperty("disabledLeadingIconColor", 4),
        colorProperty("disabledTrailingIconColor", 5)
      ),
      PEmptyArrays.EMPTY_FUNCTIONS,
      null
    )

    /**
     * Casts the instance before reading, so a non-matching object throws ClassCastException; an
     * index outside 0 to 5, such as 6, throws IndexOutOfBoundsException with the message "6".
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      return when (index) {
        0 -> (instance as DropdownMenuItemColors).textColor
        1 -> (instance as DropdownMenuItemColors).leadingIconColor
        2 -> (instance as DropdownMenuItemColors).trailingIconColor
        3 -> (instance as DropdownMenuItemColors).disabledTextColor
        4 -> (instance as DropdownMenuItemColors).disabledLeadingIconColor
        5 -> (instance as DropdownMenuItemColors).disabledTrailingIconColor
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }

    /**
     * Casting to Color? lets null through, which clears the field, while a value of another type
     * throws ClassCastException.
     */
    override fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?) {
      when (index) {
        0 -> (instance as DropdownMenuItemColors).textColor = value as Color?
        1 -> (instance as DropdownMenuItemColors).leadingIconColor = value as Color?
        2 -> (instance as DropdownMenuItemColors).trailingIconColor = value as Color?
        3 -> (instance as DropdownMenuItemColors).disabledTextColor = value as Color?
        4 -> (instance as DropdownMenuItemColors).disabledLeadingIconColor = value as Color?
        5 -> (instance as DropdownMenuItemColors).disabledTrailingIconColor = value as Color?
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }
  }
}
