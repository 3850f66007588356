/*
 * Provides reflective no-argument construction of a ViewModel class, a lenient '%s' formatter and
 * a null-or-empty check. format first turns every argument into text through lenientToString, so a
 * throwing toString becomes a marker string instead of an exception. It then fills the
 * placeholders left to right and appends any leftover arguments in square brackets.
 */
package app.util

import androidx.lifecycle.ViewModel
import java.lang.reflect.Constructor
import java.util.logging.Level
import java.util.logging.Logger

internal object TextUtil {

    /**
     * Only a no-argument constructor is used, and each of the three caught reflective failures is
     * rethrown as a RuntimeException naming the class. A class that is not a ViewModel fails the
     * cast with a ClassCastException instead.
     */
    fun instantiate(modelClass: Class<*>): ViewModel {
        try {
            val constructor: Constructor<*> = modelClass.getDeclaredConstructor()
            return constructor.newInstance() as ViewModel
        } catch (exception: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", exception)
        } catch (exception: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", exception)
        } catch (exception: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", exception)
        }
    }

    fun format(template: String?, vararg args: Any?): String {
        var template = template

        template = template.toString() // null -> "null"

        // replace each argument in place with its lenient string form
        @Suppress("UNCHECKED_CAST")
        val convertedArgs = args as Array<Any?>
        // Writes into the vararg array itself, so the appends below use the converted strings.
        for (index in convertedArgs.indices) {
            convertedArgs[index] = lenientToString(convertedArgs[index])
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(
            template.length + 16 * args.size
        )
        var templateStart = 0
        var i = 0
        // For example, format("%s + %s", 1) fills the first placeholder with 1 and runs out of
        // arguments, which leaves the second '%s' as plain text: "1 + %s".
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        // Copies everything after the last filled placeholder, including any unused '%s'.
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            // For example, format("a=%s", 1, 2, 3) finds one placeholder and gives "a=1 [2, 3]".
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    fun isNullOrEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }

    private fun lenientToString(o: Any?): String {
        if (o == null) {
            return "null"
        }
        try {
            return o.toString()
        } catch (e: Exception) {
            // Default toString() behavior - see Object.toString()
            val objectToString =
                o.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(o))
            // Logger is created inline with a fixed name.
            Logger.getLogger("com.google.common.base.Strings").log(
                Level.WARNING, "Exception during lenientFormat for $objectToString", e
            )
            // Only Exception is caught here. The marker has the form "<ClassName@hexhash threw
            // ExceptionClassName>".
            return "<$objectToString threw ${e.javaClass.name}>"
        }
    }

}
