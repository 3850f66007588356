/*
 * Maps an integer action id, fixed at construction, onto one ChatViewModel operation when invoked
 * as a callback. Many ids share a behaviour: 3 and 16 end the call, 4 and 17 turn video off, and 5
 * and 6 dismiss the update. Ids 7 and 9 call setEnded(false), and 8, 24 and 25 toggle mute. Ids
 * 19, 20, 22 and 28 switch camera, while 21, 23, 27 and every unlisted id, negatives included,
 * call setEnded(true). Only id 26 returns a value of its own; the other completing branches return
 * U6.r_2.a.
 */
package app.chat.ui;

import io.agora.rtc2.RtcEngine;

import viewmodel.ChatViewModel;
import app.chat.viewmodel.LoadShops;

public final class CallControlAction implements h7.a_2 {
    /**
     * Selects the switch branch in invoke(); ids 0 to 28 have cases and anything else falls to the
     * default.
     */
    public final int actionType;
    public final ChatViewModel viewModel;

    public CallControlAction(ChatViewModel viewModel, int actionType) {
        this.actionType = actionType;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0:
                viewModel.sosFailedState.setValue(Boolean.FALSE);
                break;
            case 1: {
                // When xmppToken() returns null nothing happens. Otherwise a LoadShops built with
                // that token and the view model is passed to z8.G_2.x together with
                // androidx.lifecycle.T_2.i(viewModel).
                String token = viewModel.xmppToken();
                if (token != null) {
                    z8.G_2.x(androidx.lifecycle.T_2.i(viewModel), null, new LoadShops(null, token, viewModel, false), 3);
                }
                break;
            }
            case 2:
                viewModel.showConfirmDialog.setValue(Boolean.FALSE);
                break;
            case 3:
                viewModel.endCall();
                break;
            case 4:
                viewModel.setVideoEnabled(false);
                break;
            case 5:
                viewModel.dismissUpdate();
                break;
            case 6:
                viewModel.dismissUpdate();
                break;
            case 7:
                viewModel.setEnded(false);
                break;
            case 8:
                viewModel.toggleMute();
                break;
            case 9:
                viewModel.setEnded(false);
                break;
            case 10:
                viewModel.backupChats(false);
                break;
            case 11:
                viewModel.showRatingDialog.setValue(Boolean.FALSE);
                break;
            case 12:
                viewModel.showErrorSheet.setValue(Boolean.FALSE);
                break;
            case 13:
                viewModel.showPaywall.setValue(Boolean.FALSE);
                break;
            case 14:
                viewModel.showPinPrompt.setValue(Boolean.FALSE);
                break;
            case 15:
                if (viewModel.failureState.getValue() != null) {
                    throw new ClassCastException();
                }
                break;
            case 16:
                viewModel.endCall();
                break;
            case 17:
                viewModel.setVideoEnabled(false);
                break;
            case 18:
                viewModel.setVideoEnabled(true);
                break;
            case 19: {
                // switchCamera on the Agora RtcEngine switches between front and rear cameras.
                // When callManager.engine is null this case does nothing. Cases 20, 22 and 28
                // repeat the same step.
                RtcEngine rtcEngine = viewModel.callManager.engine;
                if (rtcEngine != null) {
                    rtcEngine.switchCamera();
                }
                break;
            }
            case 20: {
                RtcEngine rtcEngine = viewModel.callManager.engine;
                if (rtcEngine != null) {
                    rtcEngine.switchCamera();
                }
                break;
            }
            case 21:
                viewModel.setEnded(true);
                break;
            case 22: {
                RtcEngine rtcEngine = viewModel.callManager.engine;
                if (rtcEngine != null) {
                    rtcEngine.switchCamera();
                }
                break;
            }
            case 23:
                viewModel.setEnded(true);
                break;
            case 24:
                viewModel.toggleMute();
                break;
            case 25:
                viewModel.toggleMute();
                break;
            case 26:
                // The only branch whose result is not U6.r_2.a, so a caller reading the return
                // value gets getCallUiState() only for id 26.
                return viewModel.getCallUiState();
            case 27:
                viewModel.setEnded(true);
                break;
            case 28: {
                RtcEngine rtcEngine = viewModel.callManager.engine;
                if (rtcEngine != null) {
                    rtcEngine.switchCamera();
                }
                break;
            }
            default:
                viewModel.setEnded(true);
                break;
        }

        return U6.r_2.a;
    }
}
