package expo.modules.ui

import android.view.View
import expo.modules.kotlin.host.ModuleHost
import expo.modules.kotlin.views.ExpoComposeView

/** Creates a view by its host name with props and children, as the host builds a tree. */
fun ModuleHost.view(name: String, props: Map<String, Any?> = emptyMap(), vararg children: View): ExpoComposeView<*> =
  createView(name, props).also { parent -> children.forEach { addChild(parent, it) } }
