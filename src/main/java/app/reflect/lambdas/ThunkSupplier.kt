/*
 * Supplies values on demand, keyed by type. It can build a member scope for a type parameter taken
 * from a ThunkRunner, collect the named members of a DownloadVoiceAction, hand back a list
 * unchanged, or switch the chat wallpaper.
 */
package app.reflect.lambdas

import app.chat.AppSettings
import app.chat.local.ChatUiUtils
import app.reflect.names.Name
import java.util.HashSet

/**
 * No-argument supplier whose behaviour is selected by [type].
 */
class ThunkSupplier(val action: Any?, val type: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val runner = action as ThunkRunner
                // The scope is labelled with the runner's Name and built from the type parameter's
                // upper bounds, so the runner must be one set up for ThunkRunner type 0.
                val jb = ChatUiUtils.intersectionScope("Scope for type parameter ${(runner.action as Name).asString()}", (runner.unused as TypeParameterBase).getUpperBounds())
                return jb
            }
            1 -> {
                val obj: DownloadVoiceAction = action as DownloadVoiceAction
                val set: MutableCollection<Any?> = HashSet()
                // Functions and properties for every function name go into one HashSet, so a
                // member returned by both lookups appears once. A null name is reported through
                // reportNull and then throws NullPointerException.
                for (name in obj.index.functionNames.invoke() as Set<Name?>) {
                    if (name == null) {
                        DownloadVoiceAction.reportNull(5)
                        throw NullPointerException()
                    }
                    set.addAll(obj.functions.invoke(name) as Collection<Any?>)
                    set.addAll(obj.properties.invoke(name) as Collection<Any?>)
                }
                return set
            }
            2 -> {
                val list = this.action as List<*>
                return list
            }
            else -> {
                val settingsState = AppSettings.fontFamily
                val key = action as String
                // The key is set in memory first and then saved under "chat_wallpaper". When prefs
                // is null, only the in-memory value changes.
                AppSettings.defaultWallpaper.value = key
                AppSettings.prefs?.edit()?.putString("chat_wallpaper", key)?.apply()
                return Unit
            }
        }
    }
}
