/*
 * Captures every argument of ChatMessageContent.MessageBubble so the bubble can be drawn later as
 * a two-argument function of a Composer and change flags. The constructor only stores the values.
 * invoke passes them back in the same order together with the composer it receives. The flags
 * argument of invoke is ignored; the result of D0.d_2.b0(1) is passed instead.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import com.drarito.chat.data.model.Message;

import app.chat.viewmodel.ChatViewModel;
import app.chat.viewmodel.MessageCallback;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageBubbleContent implements Function2 {
   public final Message message;
   public final boolean isOwnMessage;
   public final String currentUserId;
   public final ChatViewModel viewModel;
   public final List reactions;
   public final Map userNames;
   public final boolean showSenderName;
   public final boolean isSelected;
   public final String senderName;
   public final boolean isGroupChat;
   public final boolean isHighlighted;
   public final MessageCallback callback;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final Function1 onImageClick;
   public final Function0 onReply;
   public final Function1 onReact;
   public final Function1 onEdit;
   public final Function1 onDelete;
   public final Function1 onForward;
   public final Function1 onCopy;
   public final Function1 onProfileClick;
   public final boolean isLast;

   /**
    * The trailing changed argument is accepted but not stored, so it never reaches MessageBubble.
    */
   public MessageBubbleContent(Message message, boolean isOwnMessage, String currentUserId, ChatViewModel viewModel, List reactions, Map userNames, boolean showSenderName, boolean isSelected, String senderName, boolean isGroupChat, boolean isHighlighted, MessageCallback callback, Function0 onClick, Function0 onLongClick, Function1 onImageClick, Function0 onReply, Function1 onReact, Function1 onEdit, Function1 onDelete, Function1 onForward, Function1 onCopy, Function1 onProfileClick, boolean isLast, int changed) {
      this.message = message;
      this.isOwnMessage = isOwnMessage;
      this.currentUserId = currentUserId;
      this.viewModel = viewModel;
      this.reactions = reactions;
      this.userNames = userNames;
      this.showSenderName = showSenderName;
      this.isSelected = isSelected;
      this.senderName = senderName;
      this.isGroupChat = isGroupChat;
      this.isHighlighted = isHighlighted;
      this.callback = callback;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onImageClick = onImageClick;
      this.onReply = onReply;
      this.onReact = onReact;
      this.onEdit = onEdit;
      this.onDelete = onDelete;
      this.onForward = onForward;
      this.onCopy = onCopy;
      this.onProfileClick = onProfileClick;
      this.isLast = isLast;
   }

   public final Object invoke(Object composer, Object changedFlags) {
      // The argument order must match MessageBubble's parameter list exactly. Many neighbouring
      // parameters share a type, such as the Function1 callbacks and the booleans, so swapping two
      // of them would still compile but would wire up the wrong value.
      ChatMessageContent.MessageBubble(this.message, this.isOwnMessage, this.currentUserId, this.viewModel, this.reactions, this.userNames, this.showSenderName, this.isSelected, this.senderName, this.isGroupChat, this.isHighlighted, this.callback, this.onClick, this.onLongClick, this.onImageClick, this.onReply, this.onReact, this.onEdit, this.onDelete, this.onForward, this.onCopy, this.onProfileClick, this.isLast, (Composer)composer, D0.d_2.b0(1));
      return Unit.INSTANCE;
   }
}
