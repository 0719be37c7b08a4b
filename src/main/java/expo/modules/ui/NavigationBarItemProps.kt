/*
 * Holds the state of one navigation bar item (selection, enabled flag, label visibility, colors
 * and modifier maps) and describes it to the pika introspection library. The nested __Pika object
 * does two jobs. It reads and writes each property by a numeric index, and its init block builds
 * the one PIntrospectionData record that getIntrospectionData returns. The index given to each
 * PProperty must match the branches of the get and set methods. If a property is added or
 * reordered, all three places must change together.
 */
package expo.modules.ui

import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.OptimizedComposeProps
import io.github.lukmccall.pika.PAnnotation
import io.github.lukmccall.pika.PEmptyArrays
import io.github.lukmccall.pika.PFunction
import io.github.lukmccall.pika.PIntrospectionData
import io.github.lukmccall.pika.PIntrospectionProvider
import io.github.lukmccall.pika.PProperty
import io.github.lukmccall.pika.PPropertyAccessor
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import io.github.lukmccall.pika.PVisibility

@OptimizedComposeProps
public data class NavigationBarItemProps(
  var selected: Boolean = false,
  var enabled: Boolean = true,
  var alwaysShowLabel: Boolean = true,
  var colors: NavigationBarItemColors = NavigationBarItemColors(),
  var modifiers: List<Map<String, Any?>> = emptyList()
) : ComposeProps, PIntrospectionProvider {
  /**
   * Every instance returns the same shared record, because it describes the class rather than any
   * one object.
   */
  public override fun getIntrospectionData(): PIntrospectionData<*> =
  __Pika.`__pika$IntrospectionData`

  public object __Pika : PPropertyAccessor {
    @JvmField
    public val `__pika$IntrospectionData`: PIntrospectionData<NavigationBarItemProps>

    /**
     * Indexes follow constructor order, so index 3 returns colors and index 5 throws
     * IndexOutOfBoundsException. The instance is cast without a check, so passing any other type
     * throws ClassCastException.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? = when (index) {
      0 -> (instance as NavigationBarItemProps).selected
      1 -> (instance as NavigationBarItemProps).enabled
      2 -> (instance as NavigationBarItemProps).alwaysShowLabel
      3 -> (instance as NavigationBarItemProps).colors
      4 -> (instance as NavigationBarItemProps).modifiers
      else -> throw IndexOutOfBoundsException(index.toString())
    }

    /**
     * The suppression is needed because the cast to List<Map<String, Any?>> cannot check element
     * types at runtime. A list with the wrong contents is stored without error and only fails when
     * its elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(
      instance: Any?,
      index: Int,
      `value`: Any?
    ) {
      when (index) {
        // The cast to non-null Boolean throws if value is null, so a Boolean property is never set
        // to null.
        0 -> (instance as NavigationBarItemProps).selected = value as Boolean
        1 -> (instance as NavigationBarItemProps).enabled = value as Boolean
        2 -> (instance as NavigationBarItemProps).alwaysShowLabel = value as Boolean
        3 -> (instance as NavigationBarItemProps).colors = value as NavigationBarItemColors
        4 -> (instance as NavigationBarItemProps).modifiers = value as List<Map<String, Any?>>
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }

    /**
     * The init block runs once, when __Pika is first used. It must finish before
     * `__pika$IntrospectionData` is read.
     */
    init {
      val annotations = arrayOf(
        PAnnotation(
          OptimizedComposeProps::class.java,
          emptyMap()
        )
      )

      // Each index here must equal the matching branch in `__pika$PropertyGet` and
      // `__pika$PropertySet`. Reading NavigationBarItemColors.__Pika forces that object to
      // initialise first, so the colors type can embed its own record. The modifiers descriptor
      // mirrors List<Map<String, Any?>> by nesting Map inside List.
      val properties = arrayOf<PProperty<NavigationBarItemProps, *>>(
        PProperty<NavigationBarItemProps, Boolean>(
          "selected",
          PVisibility.PUBLIC,
          PEmptyArrays.EMPTY_ANNOTATIONS,
          PTypeDescriptorRegistry.BOOLEAN,
          0,
          __Pika,
          false,
          true,
          false
        ),
        PProperty<NavigationBarItemProps, Boolean>(
          "enabled",
          PVisibility.PUBLIC,
          PEmptyArrays.EMPTY_ANNOTATIONS,
          PTypeDescriptorRegistry.BOOLEAN,
          1,
          __Pika,
          false,
          true,
          false
        ),
        PProperty<NavigationBarItemProps, Boolean>(
          "alwaysShowLabel",
          PVisibility.PUBLIC,
          PEmptyArrays.EMPTY_ANNOTATIONS,
          PTypeDescriptorRegistry.BOOLEAN,
          2,
          __Pika,
          false,
          true,
          false
        ),
        PProperty<NavigationBarItemProps, NavigationBarItemColors>(
          "colors",
          PVisibility.PUBLIC,
          PEmptyArrays.EMPTY_ANNOTATIONS,
          PTypeDescriptorRegistry.getOrCreateConcrete(
            NavigationBarItemColors::class.java, false,
            NavigationBarItemColors.__Pika.`__pika$IntrospectionData`),
          3,
          __Pika,
          false,
          true,
          false
        ),
        PProperty<NavigationBarItemProps, List<Map<String, Any?>>>(
          "modifiers",
          PVisibility.PUBLIC,
          PEmptyArrays.EMPTY_ANNOTATIONS,
          PTypeDescriptorRegistry.getOrCreateParameterized(
            List::class.java, false, listOf(PTypeDescriptorRegistry.getOrCreateParameterized(
              Map::class.java, false, listOf(PTypeDescriptorRegistry.STRING,
              PTypeDescriptorRegistry.getOrCreateConcrete(Any::class.java, true, null)), null)), null),
          4,
          __Pika,
          false,
          true,
          false
        )
      )

      // Only the name and visibility of each generated data-class member are recorded; no function
      // can be called through this list.
      val functions = arrayOf(
        PFunction(
          "component1",
          PVisibility.PUBLIC
        ),
        PFunction(
          "component2",
          PVisibility.PUBLIC
        ),
        PFunction(
          "component3",
          PVisibility.PUBLIC
        ),
        PFunction(
          "component4",
          PVisibility.PUBLIC
        ),
        PFunction(
          "component5",
          PVisibility.PUBLIC
        ),
        PFunction(
          "copy",
          PVisibility.PUBLIC
        ),
        PFunction(
          "toString",
          PVisibility.PUBLIC
        ),
        PFunction(
          "hashCode",
          PVisibility.PUBLIC
        ),
        PFunction(
          "equals",
          PVisibility.PUBLIC
        )
      )

      // The field is assigned last, after the annotation, property and function arrays are all
      // built, and only the OptimizedComposeProps annotation is listed.
      `__pika$IntrospectionData` = PIntrospectionData(
        NavigationBarItemProps::class.java,
        annotations,
        properties,
        functions,
        null
      )
    }
  }
}
