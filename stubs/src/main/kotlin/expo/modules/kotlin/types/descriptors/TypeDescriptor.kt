// Stand-in for the host framework: type descriptors behind an AnyType.
package expo.modules.kotlin.types.descriptors

import io.github.lukmccall.pika.PTypeDescriptor
import kotlin.reflect.KType

class RawTypeDescriptor(val pika: PTypeDescriptor)

class TypeDescriptor(val raw: RawTypeDescriptor?, val kTypeProvider: () -> KType)

fun PTypeDescriptor.toRawTypeDescriptor() = RawTypeDescriptor(this)

fun KType.toTypeDescriptor() = TypeDescriptor(null) { this }
