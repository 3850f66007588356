/*
 * Closes the wrapped camera image once a Play services task completes, whether it succeeded,
 * failed or was cancelled.
 */
package app.invite

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ResourceCloseListener<T>(private val resource: ImageProxy, private val kind: Int) :
    OnCompleteListener<T> {

  override fun onComplete(task: Task<T>) {
    when (kind) {
      0 -> resource.close()
      else -> resource.close()
    }
  }
}
