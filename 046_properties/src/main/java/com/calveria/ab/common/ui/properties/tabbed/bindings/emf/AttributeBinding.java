package com.calveria.ab.common.ui.properties.tabbed.bindings.emf;

import java.beans.Expression;

import org.artop.ecl.emf.util.CodeBlock;
import org.eclipse.emf.ecore.EObject;

/**
 * A propertyBinding that can be writable "only if"
 * a visibilityController is set with a specific visibility (NonVisible,...)
 * A visibilityController must have a method taking as parameter a
 * SubjectEObject and returning a Boolean, an integer or one of the plugin Constants.
 * Their syntax is "get[Keyword]Visibility", so the VisibilityController must contain 
 * such a method.
 */
public class AttributeBinding extends com.calveria.eclipse.ui.views.properties.tabbed.bindings.emf.AttributeBinding {

	/**
	 * This setter implementation observes any change of the subject structure
	 * according to the adapter pattern. The adapter is added and removed in a
	 * Read Only execution context.
	 */
	protected void setCurrentEObject( final EObject newEObject ) {
		// Skipping the same object keeps the adapter from being added twice.
		if ( currentEObject == newEObject )
			return;
		// Detach from the old object first so it stops notifying this binding.
		if ( currentEObject != null ) {
			new CodeBlock.ReturnVoid(currentEObject) {
				public void block() {
					currentEObject.eAdapters().remove(AttributeBinding.this);
				}
			}.execRO();
		} /* end if */
		currentEObject = newEObject;
		if ( currentEObject != null ) {
			new CodeBlock.ReturnVoid(currentEObject) {
				public void block() {
					currentEObject.eAdapters().add(AttributeBinding.this);
				}
			}.execRO();
		} /* end if */
	}
	
	/**
	 * Asks the visibility controller for the visibility code of the subject.
	 * Returns 0 when no controller is available or the call fails.
	 */
	public int getVisibility() {
		final EObject subject = getSubject();
		if ( controller == null )
			initController();
		if ( controller == null )
			return 0;
		
		return new CodeBlock<Integer>(subject) {
			public Integer code() {
				// A keyword "Foo" looks up "getFooVisibility" on the controller, called
				// reflectively with the subject.
				String methodName = "get" + keyword + "Visibility";
				try {
					Expression expr = new Expression(controller, methodName,
							new Object[] { subject });
					Object result = expr.getValue();
					// paranoid mode ...
					if ( result instanceof Integer )
						return (Integer) result;
					// Boolean results are compared by identity, so TRUE gives 1, while FALSE, any
					// other Boolean instance, null or another type gives 3.
					if ( result == Boolean.TRUE )
						return 1;
					else if ( result == Boolean.FALSE )
						return 3;
					// DEFAULT
					return 3;
				} catch (Exception e) {
					// Any reflective failure, including a missing method, reports 0, the same as
					// having no controller.
					return 0;
				}
			}
		}.execRO().intValue();
	}

}
