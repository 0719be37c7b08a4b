package expo.modules.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ComposeProps
import expo.modules.kotlin.views.ExpoComposeView
import expo.modules.ui.colors.isSystemInDarkTheme

/** Set by the host field by field; the view takes them at the end of each batch. */
data class HostProps(
  var colorScheme: ExpoColorScheme? = null,
) : ComposeProps

/** "Host": the root of a Compose tree; draws its children in a Material theme. */
class HostView(context: Context, appContext: AppContext) : ExpoComposeView<HostProps>(context, appContext) {
  override val props = HostProps()

  // What Content reads: a copy taken once per batch, so a batch redraws once.
  private val taken = mutableStateOf(props.copy())

  fun onViewDidUpdateProps() {
    taken.value = props.copy()
  }

  @Composable
  override fun Content() {
    val scheme = taken.value.colorScheme
      ?: if (isSystemInDarkTheme(context)) ExpoColorScheme.DARK else ExpoColorScheme.LIGHT
    MaterialTheme(colorScheme = remember(scheme) { scheme.toColorScheme(context) }) {
      // The surface gives the children the theme's background and content colour.
      Surface { Children() }
    }
  }
}
