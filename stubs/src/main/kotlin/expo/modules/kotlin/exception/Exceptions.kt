// Stand-in for the host framework: the exceptions that modules throw.
package expo.modules.kotlin.exception

open class CodedException(message: String) : RuntimeException(message)

object Exceptions {
  class ReactContextLost : CodedException("The app context has been lost")
}
