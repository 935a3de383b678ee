/*
 * Supplies the implicit-access variant of the runnable-entity access-point wizard: the provided
 * side is built by the subclass's write-access factory and the required side by its read-access
 * factory. Each result is cast to EObject and handed to a check on the matching API object before
 * it is returned. The page description, page title and dialog title come from fixed message
 * constants.
 */
package com.calveria.ab.aat.ui.wizards.delegates;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractRunnableEntityImplicitDataAccessNewWizardDelegate extends AbstractRunnableEntityAccessPointNewWizardDelegate {

	protected AbstractRunnableEntityImplicitDataAccessNewWizardDelegate(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer, apiHolder);
	}

	protected abstract Object doCreateImplicitDataWriteAccess();

	@Override
	Object doCreateProvidedAccessPoint() {
		Object dataWriteAccess = doCreateImplicitDataWriteAccess();
		// The cast throws ClassCastException if the subclass returns anything that is not an
		// EObject, so both factories must return model objects.
		apiDataWriteAccess.assertInstanceOfDataWriteAccess((EObject) dataWriteAccess);
		return dataWriteAccess;
	}

	protected abstract Object doCreateImplicitDataReadAccess();

	@Override
	Object doCreateRequiredAccessPoint() {
		Object dataReadAccess = doCreateImplicitDataReadAccess();
		apiDataReadAccess.assertInstanceOfDataReadAccess((EObject) dataReadAccess);
		return dataReadAccess;
	}

	@Override
	String doGetPageDescription() {
		return AatUIMessages.wiz_RunnableEntity_ImplicitAccessPoint_desc;
	}

	@Override
	String doGetPageTitle() {
		return AatUIMessages.wiz_RunnableEntity_ImplicitAccessPoint_title;
	}

	@Override
	String doGetWizardDialogTitle() {
		return AatUIMessages.createAccessPoint_implicit;
	}

}
