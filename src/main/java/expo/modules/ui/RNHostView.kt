package expo.modules.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView

/**
 * "RNHostView": holds a plain android view, which the view system draws; in Compose it only
 * takes that child's measured size.
 */
class RNHostView(context: Context, appContext: AppContext) : ExpoComposeView<ComposeProps>(context, appContext) {
  private val childSize = mutableStateOf(IntSize.Zero)

  // A layout follows each measure, so this keeps the size current.
  private val onChildLayout = View.OnLayoutChangeListener { child, _, _, _, _, _, _, _, _ -> takeSize(child) }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)
    child ?: return
    child.addOnLayoutChangeListener(onChildLayout)
    takeSize(child)
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    child?.removeOnLayoutChangeListener(onChildLayout)
    childSize.value = IntSize.Zero
  }

  private fun takeSize(child: View) {
    childSize.value = IntSize(child.measuredWidth, child.measuredHeight)
  }

  @Composable
  override fun Content() {
    val size = childSize.value
    with(LocalDensity.current) {
      Spacer(Modifier.size(size.width.toDp(), size.height.toDp()))
    }
  }
}
