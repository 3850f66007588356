package com.drarito.chat

import app.chat.ui.AppLifecycleObserver
import app.chat.ui.LoggingExceptionHandler
import app.chat.ui.MainScreenContent
import app.chat.viewmodel.ChatViewModel
import app.chat.firebase.DraritoBackendClient
import app.chat.image.CoilSetup
import app.emoji.PlaybackFlags
import app.chat.AppSettings
import app.chat.NightMode
import app.chat.fontFamilies
import app.chat.AppLanguage

import android.app.NotificationChannel
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.ImageLoader

import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState
import com.drarito.chat.service.DrariToMessagingService

import kotlinx.coroutines.launch

class MainActivity : FragmentActivity() {

    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            android.util.Log.d("drariToApp", "POST_NOTIFICATIONS permission granted")
        } else {
            android.util.Log.w("drariToApp", "POST_NOTIFICATIONS permission denied – call notifications may not appear")
        }
    }

    /**
     * Lazy so the provider is not created before the activity can supply a ViewModelStore; the
     * same instance survives configuration changes.
     */
    val viewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    /** This activity's view models get its own Application (lifecycle's default factory keeps the process's first one). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory(application)

    init {
        if (!processObserverAdded) {
            processObserverAdded = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        }
    }

    private companion object {
        /** The process-wide observer is added once per process, not once per activity instance. */
        var processObserverAdded = false
    }

    // Navigation extras taken from the launching Intent.
    // These are MutableState so the Compose tree recomposes when they change
    // (e.g. notification tap when app is already running → onNewIntent fires → UI
    // navigates to call screen without requiring an Activity restart).
    val callIdState          = mutableStateOf<String?>(null)
    val conversationIdState  = mutableStateOf<String?>(null)
    private val autoAcceptCallIdState = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Install global uncaught exception handler.
        Thread.setDefaultUncaughtExceptionHandler(LoggingExceptionHandler())

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // ── Message vibration: create a vibrating notification channel ─────────────
        // Android 8+ controls haptics via notification channels, so the channel
        // carries the vibration pattern and the OS vibrates when it posts on it.
        run {
            val nm = getSystemService(android.app.NotificationManager::class.java)
            val esID = NotificationChannel(
                "drarito_messages",
                "drariTo Messages",
                android.app.NotificationManager.IMPORTANCE_HIGH   // HIGH = vibrates
            ).apply {
                enableVibration(true)
                // wait 0ms, vibrate 250ms, pause 100ms, vibrate 250ms
                vibrationPattern = longArrayOf(0, 250, 100, 250)
            }
            // Creating a channel whose id already exists does not change its importance or
            // vibration, so edits to the pattern above do not reach installs that already have the
            // channel.
            nm!!.createNotificationChannel(esID)
        }

        // Restore persisted font/theme/wallpaper settings
        if (AppSettings.preferences == null) {
            val es = getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE).also { AppSettings.preferences = it }
            AppSettings.fontName.value = es.getString("chat_font_name", "Default") ?: "Default"
            // Falls back to FontFamily.Default when no font option matches the stored name.
            AppSettings.fontFamily.value = fontFamilies.firstOrNull { it.first == AppSettings.getFontName() }?.second
                ?: FontFamily.Default
            AppSettings.fontSize.value = es.getFloat("chat_font_size", 15f)
            AppSettings.defaultWallpaper.value = es.getString("chat_wallpaper", "default") ?: "default"
            // Restore floating bubbles toggle
            AppSettings.enabledFlag.value = es.getBoolean("floating_ui_enabled", true)
            // Restore app language
            val languageCode = es.getString("app_language", "en") ?: "en"
            // An unknown stored code falls back to English rather than failing.
            AppSettings.language.value = AppLanguage.entries.firstOrNull { it.code == languageCode } ?: AppLanguage.ENGLISH
            // Restore day/night mode and apply it before the first Compose frame
            AppSettings.nightMode.value = es.getString("night_mode_setting", "auto") ?: "auto"
            NightMode.nightModeSetting.value = AppSettings.nightMode.value
            NightMode.updateNightActive()
            // Restore per-conversation wallpapers
            es.all.forEach { (entry, value) ->
                if (entry.startsWith("chat_wallpaper_") && value is String) {
                    // Example: key "chat_wallpaper_abc" gives convId "abc"; the global key
                    // "chat_wallpaper" has no trailing underscore, so it never matches here.
                    val convId = entry.removePrefix("chat_wallpaper_")
                    AppSettings.wallpapers[convId] = value
                }
            }
        }

        // Install Coil's shared ImageLoader once per process; failures are ignored.
        // respectCacheHeaders=false: images are cached regardless of server cache headers.
        if (!CoilSetup.initialized) {
            try {
                val loader = ImageLoader.Builder(applicationContext)
                    .respectCacheHeaders(false)
                    .build()
                Coil.setImageLoader(loader)
                // The flag is set only after setImageLoader succeeds, so a failed attempt is
                // retried on the next onCreate.
                CoilSetup.initialized = true
            } catch (_: Exception) { }
        }

        // ── Register DrariToConnectionService with the Android Telecom framework ──────
        // Registers a self-managed PhoneAccount so the system treats calls as app-managed.
        try {
            val ctx = this
            val callIntent = android.content.ComponentName(ctx, com.drarito.chat.service.DrariToConnectionService::class.java)
            (getSystemService(android.content.Context.TELECOM_SERVICE) as? android.telecom.TelecomManager)?.let { tm ->
                val account = android.telecom.PhoneAccount.builder(
                    android.telecom.PhoneAccountHandle(callIntent, "drarito_self_managed_account"),
                    "drariTo"
                )
                    .setCapabilities(android.telecom.PhoneAccount.CAPABILITY_SELF_MANAGED)
                    .build()
                // Only SecurityException is swallowed here; any other failure reaches the outer
                // catch and is logged.
                try { tm.registerPhoneAccount(account) } catch (_: SecurityException) { /* permission denied */ }
            }
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "DrariToConnectionService.registerPhoneAccount failed", e)
        }
        // ─────────────────────────────────────────────────────────────────────────────

        val ksBackend = DraritoBackendClient(this)
        // Paystack set-up runs on a background thread so onCreate is not blocked.
        Thread({
            val fetchedKey = ksBackend.getPaystackPublicKey()
            // The view model is updated on the main thread, not on the fetching thread.
            runOnUiThread { viewModel.setPaystackPublicKey(fetchedKey) }
        }, "paystack-init").start()

        // This refresh runs alongside the paystack-init thread; nothing orders the two.
        lifecycleScope.launch {
            ksBackend.refreshPaystackPublicKey()
        }

        // Runtime POST_NOTIFICATIONS permission (Android 13+).
        if (Build.VERSION.SDK_INT >= 33) { // TIRAMISU
            val perm = "android.permission.POST_NOTIFICATIONS"
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                // The outcome is only logged by the launcher callback; nothing here waits for it.
                notificationPermissionLauncher.launch(perm)
            }
        }
        // ── Capture initial navigation extras from the launching Intent ──────────
        // onNewIntent() updates these when the activity is already running.
        callIdState.value           = intent?.getStringExtra("callId")
        conversationIdState.value   = intent?.getStringExtra("conversationId")
        autoAcceptCallIdState.value = intent?.getStringExtra("autoAcceptCallId")

        // ── Dismiss the call & payment notifications when the user taps one ─────────
        // The tapped notification stays in the shade, so cancel it here together with
        // the conversation's message and payment-request notifications.
        try {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            intent?.getStringExtra("callId")?.let { callId ->
                nm.cancel(DrariToMessagingService.callNotificationId(callId))
            }
            intent?.getStringExtra("conversationId")?.let { convId ->
                nm.cancel(convId.hashCode())
                nm.cancel("pay_${convId}".hashCode())
            }
        } catch (_: Exception) { /* best-effort */ }

        setContent {
            MainScreenContent(viewModel, ksBackend, callIdState, conversationIdState, autoAcceptCallIdState)
        }
    }

    /**
     * onUserLeaveHint() is called when the user navigates away via
     * the Home button, the recents screen, or a system gesture.
     *
     * Active and outgoing calls enter Picture-in-Picture here.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        try {
            val st = viewModel.getCallUiState()
            val isActive = st is CallUiState.Active
            val isOutgoing = st is CallUiState.Outgoing

            if (isActive || isOutgoing) {
                // Turn video off before entering PiP.
                viewModel.setVideoEnabled(false)

                enterPipIfPossible()
            }
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "onUserLeaveHint failed", e)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            viewModel.setBusy()
            viewModel.setVideoRequestPending(true)
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "onResume failed", e)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            viewModel.setVideoRequestPending(false)
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "onPause failed", e)
        }
    }

    /**
     * Called on every transition into and out of PiP mode; mirrors the
     * current PiP state into the view model.
     */
    override fun onPictureInPictureModeChanged(isInPip: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPip, newConfig)
        try {
            viewModel.isInPipModeState.value = isInPip   // `true` = entering PiP, `false` = exiting PiP
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "onPictureInPictureModeChanged failed", e)
        }
    }

    /**
     * Volume keys silence the ringtone while a call or group call is incoming.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
            || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {

            // Ringing is detected by a non-null PlaybackFlags.activePlayer, read under the same
            // lock object the flag holder is synchronized on, so the check does not race with a
            // player being set or cleared.
            val isRinging = synchronized(PlaybackFlags) { PlaybackFlags.activePlayer != null }
            if (isRinging) {
                val callState  = viewModel.getCallUiState()
                val groupState = viewModel.getGroupCallUiState()
                if (callState is CallUiState.Incoming ||
                    groupState is GroupCallUiState.Incoming) {
                    PlaybackFlags.silence()
                    // Returning true consumes the key, so the system does not also change the
                    // volume; other keys, or volume keys outside an incoming ringing call, fall
                    // through to super.
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handle notification taps when the activity is already running.
     * Updates the Compose state so the UI navigates without an Activity restart.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Replacing the stored intent makes later getIntent() calls see the new extras rather
            // than the launching ones.
            setIntent(intent)
            // Update Compose state so LaunchedEffects react
            intent.getStringExtra("callId")?.let { callIdState.value = it }
            intent.getStringExtra("conversationId")?.let { conversationIdState.value = it }
            intent.getStringExtra("autoAcceptCallId")?.let { autoAcceptCallIdState.value = it }
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "onNewIntent failed", e)
            // If updating the state fails, the notification cancelling below is skipped for this
            // intent.
            return
        }

        // Cancel the call/payment notification that triggered this onNewIntent call.
        try {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            intent.getStringExtra("callId")?.let { callId ->
                nm.cancel(DrariToMessagingService.callNotificationId(callId))
            }
            intent.getStringExtra("conversationId")?.let { convId ->
                nm.cancel(convId.hashCode())   // message notification
                nm.cancel("pay_${convId}".hashCode())  // payment request notification
            }
        } catch (_: Exception) { /* best-effort */ }
    }

    /**
     * Enters PiP with a 9:16 portrait aspect ratio when the device supports it.
     */
    private fun enterPipIfPossible() {
        try {
            if (packageManager.hasSystemFeature("android.software.picture_in_picture")) {
                // 9:16 = 0.5625, which lies inside the range Android accepts for PiP aspect ratios
                // (about 1:2.39 to 2.39:1); a ratio outside it makes build or entry throw.
                val chainPip = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(9, 16))
                    .build()
                // IllegalStateException is handled locally; any other failure reaches the outer
                // catch and is logged.
                try { enterPictureInPictureMode(chainPip) } catch (_: IllegalStateException) { /* activity destroyed */ }
            }
        } catch (e: Exception) {
            android.util.Log.e("drariToApp", "enterPipIfPossible failed", e)
        }
    }

}
