/*
 * Builds no-argument click actions for chat attachments. Variant 0 opens a message's content: an
 * image URL goes to an injected callback, and documents and videos go to an external viewer
 * through an ACTION_VIEW intent. Variant 1 runs a capture action only once both audio recording
 * and camera permissions are granted; otherwise it requests them through an activity result
 * launcher. In both variants a true intercept flag runs onIntercept in place of the action.
 */
package app.chat.ui2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.drarito.chat.data.model.Message;
import com.drarito.chat.data.model.MessageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttachmentActions implements Function0 {
   // Selects which action this instance runs.
   public final int variant;
   public final boolean intercept;
   public final Function0 onIntercept;
   public final Context context;
   public final Object target;
   public final Object handler;

   /**
    * Variant 0: target is the Message to open and handler receives its image URL.
    */
   public AttachmentActions(boolean intercept, Function0 onIntercept, Message target, Function1 handler, Context context) {
      this.variant = 0;
      this.intercept = intercept;
      this.onIntercept = onIntercept;
      this.target = target;
      this.handler = handler;
      this.context = context;
   }

   /**
    * Variant 1: target is the action to run once permissions are granted, and handler is the
    * launcher used to request them.
    */
   public AttachmentActions(boolean intercept, Function0 onIntercept, Context context, Function0 target, androidx.activity.result.ActivityResultLauncher handler) {
      this.variant = 1;
      this.intercept = intercept;
      this.onIntercept = onIntercept;
      this.context = context;
      this.target = target;
      this.handler = handler;
   }

   public final Object invoke() {
      switch(this.variant) {
      case 0:
         if (this.intercept) {
            this.onIntercept.invoke();
         } else {
            Message message = (Message)this.target;
            // The image branch does not return, so the document and video checks below still run.
            // They simply do not match an IMAGE message, because each checks its own type.
            if (message.getType() == MessageType.IMAGE && !kotlin.text.StringsKt.isBlank(message.getImageUrl())) {
               String imageUrl = message.getImageUrl();
               ((Function1)this.handler).invoke(imageUrl);
            }

            MessageType type = message.getType();
            MessageType documentType = MessageType.DOCUMENT;
            Context context = this.context;
            // A blank or missing file URL skips the document branch entirely, so no intent is
            // built and no toast is shown.
            if (type == documentType && !kotlin.text.StringsKt.isBlank(message.getFileUrl())) {
               try {
                  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getFileUrl()));
                  // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not
                  // an Activity.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  // A failure here, such as no app to view the file, is shown to the user in a
                  // toast.
                  context.startActivity(intent);
               } catch (Exception exception) {
                  Toast.makeText(context, "Couldn't open document: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
               }
            }

            if (message.getType() == MessageType.VIDEO && !kotlin.text.StringsKt.isBlank(message.getFileUrl())) {
               try {
                  Intent intent = new Intent(Intent.ACTION_VIEW);
                  // Setting the MIME type limits the match to apps that declare they handle video.
                  intent.setDataAndType(Uri.parse(message.getFileUrl()), "video/*");
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  context.startActivity(intent);
               } catch (Exception exception) {
                  // No app took the typed video intent; retry with a plain view intent.
                  try {
                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getFileUrl()));
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     context.startActivity(intent);
                  } catch (Exception fallbackException) {
                     // Only this second failure reaches the user; the message of the first
                     // exception is dropped.
                     Toast.makeText(context, "Couldn't open video: " + fallbackException.getMessage(), Toast.LENGTH_SHORT).show();
                  }
               }
            }
         }

         return Unit.INSTANCE;
      default:
         if (this.intercept) {
            this.onIntercept.invoke();
         } else {
            Context context = this.context;
            boolean audioGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean cameraGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            // Both permissions must be granted. If either is missing, the code below requests the
            // two together, even when one of them is already held.
            if (audioGranted && cameraGranted) {
               ((Function0)this.target).invoke();
            } else {
               String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
               ((androidx.activity.result.ActivityResultLauncher) this.handler).launch(permissions);
            }
         }

         return Unit.INSTANCE;
      }
   }
}
