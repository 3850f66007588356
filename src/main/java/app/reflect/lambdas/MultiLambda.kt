/*
 * Packs several unrelated one-argument callbacks into one class. The constructor's type picks a
 * branch in invoke, and target holds the object that branch casts and uses. Types 0 to 3 each
 * expect one argument shape, and any other value falls through to a built-in class lookup by name.
 * Every branch casts target and arg without checking, so each type must be paired with a matching
 * target and argument.
 */
package app.reflect.lambdas

import app.reflect.builtins.BuiltInNames
import app.reflect.builtins.BuiltIns
import app.reflect.checker.TypeRefiner
import app.reflect.components.OverrideReporter
import app.reflect.descriptors.ClassDeclaration
import app.reflect.descriptors.MemberDescriptor
import app.reflect.incremental.LookupSource
import app.reflect.names.Name
import app.reflect.types.SimpleTypeRef
import app.ui.state.FlagHolder
import com.drarito.chat.data.model.User

/**
 * Single-argument function whose behaviour is selected by [type].
 */
class MultiLambda(
    var target: Any? = null,
    val type: Int = 3
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (type) {
            // This is the default type. It stores the Boolean argument into the FlagHolder's flag,
            // and a null target makes the write a no-op rather than an error.
            3 -> {
                val flag = arg as Boolean
                val delegate = this.target as FlagHolder?
                delegate?.flag = flag
                return Unit
            }
            2 -> {
                val user = arg as User
                (this.target as (User) -> Unit).invoke(user)
                return Unit
            }
            1 -> {
                val memberDescriptor = arg as MemberDescriptor?
                if (memberDescriptor == null) {
                    throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
                }
                val callback = this.target as OverrideReporter
                callback.errorReporter.reportVisibilityFailure(memberDescriptor)
                return Unit
            }
            0 -> {
                val refiner = arg as TypeRefiner
                val source = this.target as DeferredTypeSource
                refiner.javaClass
                // The refiner is only cast. The result is a fresh call of the deferred source's
                // compute function, cast to SimpleTypeRef.
                return source.descriptor.compute.invoke() as SimpleTypeRef
            }
        }
        // Reached for any type outside 0 to 3. The argument is looked up in the built-ins package
        // scope. A missing classifier or one that is not a ClassDeclaration ends in
        // AssertionError, so this path returns only a class.
        val name = arg as Name
        val builtInsModule = (this.target as BuiltIns).builtInsModule()
        val packageName = BuiltInNames.PACKAGE_NAME
        val memberScope = (builtInsModule.getPackage(packageName) as PackageView).memberScope
        if (memberScope == null) {
            BuiltIns.reportNull(11)
            throw NullPointerException()
        }
        val descriptor = memberScope.findClassifier(name, LookupSource.FROM_BUILTINS)
        if (descriptor == null) throw AssertionError("Built-in class ${packageName.child(name)} is not found")
        if (descriptor !is ClassDeclaration) throw AssertionError("Must be a class descriptor $name, but was $descriptor")
        return descriptor
    }
}
