// Stand-in for the host framework: the app context that the host hands to a module.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class AppContext(
  val reactContext: Context?,
  var currentActivity: Activity? = null,
) {
  /** Runs on the Android main looper; a call made on the main thread runs at once. */
  val mainQueue: CoroutineScope = CoroutineScope(SupervisorJob() + MainLooperDispatcher())
}

private class MainLooperDispatcher : CoroutineDispatcher() {
  private val handler = Handler(Looper.getMainLooper())

  override fun isDispatchNeeded(context: CoroutineContext) = !Looper.getMainLooper().isCurrentThread

  override fun dispatch(context: CoroutineContext, block: Runnable) {
    handler.post(block)
  }
}
