/*
 * Seven optional colours for a navigation bar item, kept as a record that Pika reads and writes by
 * slot number. In __Pika, colorProperty builds each property entry with a nullable Color
 * descriptor and __Pika itself as the accessor. The number given to each colorProperty call is the
 * slot that PropertyGet and PropertySet switch on, so those calls and both when blocks must change
 * together. Unlike the data-class records, this class lists no functions in its introspection
 * data.
 */
package expo.modules.ui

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

/**
 * The colours of Material's NavigationBarItemColors; a null colour keeps Material's default.
 */
@OptimizedRecord
class NavigationBarItemColors : Record, PIntrospectionProvider {
  /**
   * Slots come from the colorProperty calls in __Pika, not from this declaration order.
   */
  @Field
  var selectedIconColor: Color? = null

  @Field
  var selectedTextColor: Color? = null

  /**
   * This one goes to Material as indicatorColor; the other six keep their names there.
   */
  @Field
  var selectedIndicatorColor: Color? = null

  @Field
  var unselectedIconColor: Color? = null

  @Field
  var unselectedTextColor: Color? = null

  @Field
  var disabledIconColor: Color? = null

  @Field
  var disabledTextColor: Color? = null

  /**
   * Every instance returns the one introspection object built in __Pika.
   */
  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Introspection metadata and index-based property access for Pika.
  object __Pika : PPropertyAccessor {
    // A public, nullable Color property marked with @Field, read and written here by index.
    private fun colorProperty(name: String, index: Int) = PProperty<NavigationBarItemColors, Color?>(
      name,
      PVisibility.PUBLIC,
      arrayOf(PAnnotation(Field::class.java, emptyMap())),
      PTypeDescriptorRegistry.getOrCreateConcrete(Color::class.java, true, null),
      index,
      this,
      false, true, false
    )

    /**
     * The seven entries use slots 0 to 6, matching the when branches below.
     */
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<NavigationBarItemColors> = PIntrospectionData(
      NavigationBarItemColors::class.java,
      arrayOf(PAnnotation(OptimizedRecord::class.java, emptyMap())),
      arrayOf(
        colorProperty("selectedIconColor", 0),
        colorProperty("selectedTextColor", 1),
        colorProperty("selectedIndicatorColor", 2),
        colorProperty("unselectedIconColor", 3),
        colorProperty("unselectedTextColor", 4),
        colorProperty("disabledIconColor", 5),
        colorProperty("disabledTextColor", 6)
      ),
      PEmptyArrays.EMPTY_FUNCTIONS,
      null
    )

    /**
     * Indexes follow the property list above; any other index throws IndexOutOfBoundsException.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      // The cast comes first, so a wrong instance type fails even for an unknown index.
      val colors = instance as NavigationBarItemColors
      return when (index) {
        0 -> colors.selectedIconColor
        1 -> colors.selectedTextColor
        2 -> colors.selectedIndicatorColor
        3 -> colors.unselectedIconColor
        4 -> colors.unselectedTextColor
        5 -> colors.disabledIconColor
        6 -> colors.disabledTextColor
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }

    /**
     * Casts are to Color?, so writing null is accepted and clears that colour; a value of any
     * other type, such as an Int, fails the cast.
     */
    override fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?) {
      val colors = instance as NavigationBarItemColors
      when (index) {
        0 -> colors.selectedIconColor = value as Color?
        1 -> colors.selectedTextColor = value as Color?
        2 -> colors.selectedIndicatorColor = value as Color?
        3 -> colors.unselectedIconColor = value as Color?
        4 -> colors.unselectedTextColor = value as Color?
        5 -> colors.disabledIconColor = value as Color?
        6 -> colors.disabledTextColor = value as Color?
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }
  }
}
