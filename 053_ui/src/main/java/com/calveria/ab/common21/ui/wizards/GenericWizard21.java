/*
 * A deprecated generic creation wizard whose only page is a GenericPage21 built from the container
 * and the new object.
 */
package com.calveria.ab.common21.ui.wizards;

import com.calveria.ab.common.ui.wizards.GenericWizard;
import com.calveria.ab.common21.ui.wizards.pages.GenericPage21;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

@Deprecated
public class GenericWizard21 extends GenericWizard {

	public GenericWizard21(EObject container, EReference eRef, EObject newObject) {
		super(container, eRef, newObject);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		// Only this one page is added, so the wizard has a single step.
		page = new GenericPage21(getEContainer(), getENewObject());
		addPage(page);
	}
}
