package app.invite

import app.tasks.TaskResource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ResourceCloseListener(private val resource: TaskResource, private val kind: Int) :
    OnCompleteListener<Void> {

  override fun onComplete(task: Task<Void>) {
    // Every kind value takes the same path, closing the resource on success, failure or
    // cancellation.
    when (kind) {
      0 -> resource.close()
      else -> resource.close()
    }
  }
}
