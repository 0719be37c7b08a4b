/*
 * Names a local image file for the host and decodes it into a Compose bitmap on demand; the Pika
 * data and accessor describe its single uri field and reach it by index 0.
 */
package expo.modules.ui.graphics

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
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
import org.jetbrains.skia.Image
import java.io.File
import java.net.URI

/**
 * An image in a local file: `uri` is a plain path or a `file://` URI.
 */
@OptimizedRecord
data class ImageSource(
  @Field
  var uri: String = ""
) : Record, PIntrospectionProvider {

  /** Decodes the file with Skia; throws if it can't be read or decoded. */
  fun toImageBitmap(): ImageBitmap {
    val file = if (uri.startsWith("file:")) File(URI(uri)) else File(uri)
    // The whole file is read into memory before decoding, and this happens on every call, which is
    // why the icon and image views here remember the result per source.
    return Image.makeFromEncoded(file.readBytes()).toComposeImageBitmap()
  }

  override fun getIntrospectionData(): PIntrospectionData<*> = __Pika.`__pika$IntrospectionData`

  // Introspection metadata and index-based property access for Pika.
  object __Pika : PPropertyAccessor {
    @JvmField
    val `__pika$IntrospectionData`: PIntrospectionData<ImageSource> = PIntrospectionData(
      ImageSource::class.java,
      arrayOf(
        PAnnotation(OptimizedRecord::class.java, emptyMap())
      ), arrayOf(
        PProperty<ImageSource, String>(
          "uri",
          PVisibility.PUBLIC,
          arrayOf(
            PAnnotation(Field::class.java, emptyMap())
          ),
          PTypeDescriptorRegistry.STRING,
          0,
          ImageSource.__Pika,
          false, true, false
        )
      ), arrayOf(
        PFunction("toImageBitmap", PVisibility.PUBLIC),
        PFunction("component1", PVisibility.PUBLIC),
        PFunction("copy", PVisibility.PUBLIC),
        PFunction("toString", PVisibility.PUBLIC),
        PFunction("hashCode", PVisibility.PUBLIC),
        PFunction("equals", PVisibility.PUBLIC)
      ), null
    )

    /** Index 0 is uri; any other index throws IndexOutOfBoundsException carrying the index. */
    override fun `__pika$PropertyGet`(instance: Any?, index: Int): Any? {
      // The cast throws for a null instance or one of another type.
      return when (index) {
        0 -> (instance as ImageSource).uri
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }

    override fun `__pika$PropertySet`(instance: Any?, index: Int, value: Any?) {
      when (index) {
        // A null value throws here, since uri is non-null.
        0 -> (instance as ImageSource).uri = value as String
        else -> throw IndexOutOfBoundsException(index.toString())
      }
    }
  }
}
