/*
 * Defines a callable descriptor that keeps a value built from a supplier it is given. Its
 * substitute copy is built with a different supplier, one tied to the instance being copied.
 */
package app.reflect.lambdas

import app.chat.local.UiHelpers
import app.reflect.annotations.AnnotationSet
import app.reflect.callables.CallableOwner
import app.reflect.descriptors.Declaration
import app.reflect.descriptors.SourceElement
import app.reflect.names.Name
import app.reflect.types.TypeRef

class LazyTypeFunction(
    containingDeclaration: Declaration,
    original: CallableDescriptorBase?,
    index: Int,
    annotations: AnnotationSet,
    name: Name,
    returnType: TypeRef,
    experimential: Boolean,
    value: Boolean,
    receiver: Boolean,
    restrictions: TypeRef?,
    visibility: SourceElement,
    type: () -> Any?
) : CallableDescriptorBase(containingDeclaration, original, index, annotations, name, returnType, experimential, value, receiver, restrictions, visibility) {

    /**
     * The supplier passed in as type goes to UiHelpers.createUnsafeLazy and its result is kept
     * here. A copy made by substitute gets SubstituteThunk(this, 0) in its place.
     */
    val lazyValue = UiHelpers.createUnsafeLazy(type)

    override fun substitute(newOwner: CallableOwner, newName: Name, newIndex: Int): CallableDescriptorBase {
        // Keeps the annotations, type, flags and restrictions, and takes the new owner, name and
        // index. The copy's original is null and its source element is SourceElement.DEFAULT.
        return LazyTypeFunction(
            newOwner, null, newIndex,
            getAnnotations(), newName, getType(),
            experimentialFlag(), valueFlag,
            receiverFlag, restrictions,
            SourceElement.DEFAULT,
            SubstituteThunk(this, 0)
        )
    }
}
