/*
 * Holds the settings of an image Compose view as seven Compose state holders and describes them to
 * the pika introspection library. ImageProps is the data object. Its nested __Pika object builds
 * one PIntrospectionData value that names each property, its type tree and its slot number. __Pika
 * also reads or replaces a holder by that slot number. A caller gets the descriptor through
 * getIntrospectionData, picks a PProperty, and passes its index plus an ImageProps instance to the
 * get or set method, so the slot numbers in the descriptor and in both when blocks have to stay in
 * step.
 */
package expo.modules.ui.image

import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.OptimizedComposeProps
import expo.modules.ui.convertibles.ContentAlignment
import expo.modules.ui.graphics.ImageSource
import io.github.lukmccall.pika.PAnnotation
import io.github.lukmccall.pika.PEmptyArrays
import io.github.lukmccall.pika.PFunction
import io.github.lukmccall.pika.PIntrospectionData
import io.github.lukmccall.pika.PIntrospectionProvider
import io.github.lukmccall.pika.PProperty
import io.github.lukmccall.pika.PPropertyAccessor
import io.github.lukmccall.pika.PTypeDescriptorRegistry
import io.github.lukmccall.pika.PVisibility

/**
 * Each prop is a var holding a MutableState, so a prop can change in two ways: writing .value on a
 * holder updates it in place, while assigning the var swaps the whole holder. Defaults are no
 * source, FIT scaling, CENTER alignment, no description, no tint, alpha 1.0f and an empty modifier
 * list. Adding, removing or reordering a constructor parameter also means updating the property
 * array, the componentN entries and both when blocks below.
 */
@OptimizedComposeProps
data class ImageProps(
  var source: MutableState<ImageSource?> = mutableStateOf(null),
  var contentScale: MutableState<ImageContentScale> = mutableStateOf(ImageContentScale.FIT),
  var alignment: MutableState<ContentAlignment> = mutableStateOf(ContentAlignment.CENTER),
  var contentDescription: MutableState<String?> = mutableStateOf(null),
  var tint: MutableState<Color?> = mutableStateOf(null),
  var alpha: MutableState<Float> = mutableStateOf(1.0f),
  var modifiers: MutableState<List<Map<String, Any?>>> = mutableStateOf(emptyList()),
) : ComposeProps, PIntrospectionProvider {
  /**
   * Every instance returns the same shared descriptor held by __Pika, so the data is built once,
   * when that object is first loaded, not once per props object.
   */
  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Reflection-free description of the props and index-based access to their state holders
  @Suppress("ClassName", "ktlint:standard:property-naming")
  object __Pika : PPropertyAccessor {
    /**
     * Property order here fixes the slot numbers: source 0, contentScale 1, alignment 2,
     * contentDescription 3, tint 4, alpha 5, modifiers 6. Each entry names this object as its
     * accessor, which pairs it with the get and set methods below by index. The source entry
     * embeds ImageSource's own introspection data, so building this value also initialises
     * ImageSource.__Pika. The other value types carry no nested introspection. The functions array
     * lists the data class members, with one componentN per constructor parameter.
     */
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<ImageProps> = PIntrospectionData(
      jClass = ImageProps::class.java,
      annotations = arrayOf(
        PAnnotation(OptimizedComposeProps::class.java, emptyMap())
      ),
      properties = arrayOf(
        PProperty<ImageProps, MutableState<ImageSource?>>(
          name = "source",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.getOrCreateConcrete(
                jClass = ImageSource::class.java,
                isNullable = true,
                introspection = ImageSource.__Pika.`__pika$IntrospectionData`
              )
            ),
            introspection = null
          ),
          index = 0,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        ),
        PProperty<ImageProps, MutableState<ImageContentScale>>(
          name = "contentScale",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.getOrCreateConcrete(
                jClass = ImageContentScale::class.java,
                isNullable = false,
                introspection = null
              )
            ),
            introspection = null
          ),
          index = 1,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        ),
        PProperty<ImageProps, MutableState<ContentAlignment>>(
          name = "alignment",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.getOrCreateConcrete(
                jClass = ContentAlignment::class.java,
                isNullable = false,
                introspection = null
              )
            ),
            introspection = null
          ),
          index = 2,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        ),
        PProperty<ImageProps, MutableState<String?>>(
          name = "contentDescription",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.STRING_NULLABLE
            ),
            introspection = null
          ),
          index = 3,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        ),
        PProperty<ImageProps, MutableState<Color?>>(
          name = "tint",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.getOrCreateConcrete(
                jClass = Color::class.java,
                isNullable = true,
                introspection = null
              )
            ),
            introspection = null
          ),
          index = 4,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        ),
        PProperty<ImageProps, MutableState<Float>>(
          name = "alpha",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.FLOAT
            ),
            introspection = null
          ),
          index = 5,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        ),
        PProperty<ImageProps, MutableState<List<Map<String, Any?>>>>(
          name = "modifiers",
          visibility = PVisibility.PUBLIC,
          annotations = PEmptyArrays.EMPTY_ANNOTATIONS,
          type = PTypeDescriptorRegistry.getOrCreateParameterized(
            jClass = MutableState::class.java,
            isNullable = false,
            parameters = listOf(
              PTypeDescriptorRegistry.getOrCreateParameterized(
                jClass = List::class.java,
                isNullable = false,
                parameters = listOf(
                  PTypeDescriptorRegistry.getOrCreateParameterized(
                    jClass = Map::class.java,
                    isNullable = false,
                    parameters = listOf(
                      PTypeDescriptorRegistry.STRING,
                      PTypeDescriptorRegistry.getOrCreateConcrete(
                        jClass = Any::class.java,
                        isNullable = true,
                        introspection = null
                      )
                    ),
                    introspection = null
                  )
                ),
                introspection = null
              )
            ),
            introspection = null
          ),
          index = 6,
          accessor = this,
          isMutable = false,
          hasBackingField = true,
          isDelegated = false
        )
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
          name = "component5",
          visibility = PVisibility.PUBLIC
        ),
        PFunction(
          name = "component6",
          visibility = PVisibility.PUBLIC
        ),
        PFunction(
          name = "component7",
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
        )
      ),
      null
    )

    /**
     * Returns the MutableState holder itself, not its current value; a caller wanting the image
     * source reads .value on the result for index 0.
     */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      // The instance is cast inside each branch, so an unknown index throws
      // IndexOutOfBoundsException carrying the index text before any cast happens. A null or
      // non-ImageProps instance with a valid index fails the cast instead.
      return when (index) {
        0 -> (instance as ImageProps).source
        1 -> (instance as ImageProps).contentScale
        2 -> (instance as ImageProps).alignment
        3 -> (instance as ImageProps).contentDescription
        4 -> (instance as ImageProps).tint
        5 -> (instance as ImageProps).alpha
        // Index 6 is the last slot; index 7 or any negative value falls through to the else
        // branch.
        6 -> (instance as ImageProps).modifiers
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }

    /**
     * The casts to MutableState<...> are unchecked because generic arguments are erased on the
     * JVM. Only the MutableState part is checked here, so a holder with the wrong element type is
     * accepted and fails only when its value is later used as the declared type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?) {
      // Each branch replaces the holder object on the instance instead of writing into the
      // existing holder; code that kept a reference to the old holder keeps reading the old one.
      when (index) {
        // A value that is not a MutableState at all, including null, fails this cast with an
        // exception before the field changes.
        0 -> (instance as ImageProps).source = value as MutableState<ImageSource?>
        1 -> (instance as ImageProps).contentScale = value as MutableState<ImageContentScale>
        2 -> (instance as ImageProps).alignment = value as MutableState<ContentAlignment>
        3 -> (instance as ImageProps).contentDescription = value as MutableState<String?>
        4 -> (instance as ImageProps).tint = value as MutableState<Color?>
        5 -> (instance as ImageProps).alpha = value as MutableState<Float>
        // modifiers takes a list of string-keyed maps, but the map contents are not checked here,
        // so a malformed entry shows up only where the list is read.
        6 -> (instance as ImageProps).modifiers = value as MutableState<List<Map<String, Any?>>>
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }
  }
}
