/*
 * Creates a module description whose vendor-specific module definition is a new ModuleDef. The new
 * ModuleDef holds copies of the current definition's containers, refines the original and is
 * placed in the description's package. The description is rewired before the inherited execute
 * runs, and the new definition is added to the package only after it.
 */
package com.calveria.ab.gce21.ui.wizards;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.PackageableElement;

import com.calveria.ab.common21.ui.wizards.GenericWizard21;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.wizards.pages.CreateBswModuleDescriptionPage;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CreateBswModuleDescriptionWizard extends GenericWizard21 {
	
	/* (non-Javadoc)
	 * @see com.calveria.ab.common21.ui.wizards.GenericWizard21#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException {
		BswModuleDescription newBswModuleDesc = (BswModuleDescription) getENewObject();
		// The page must already have set a vendor-specific module definition, or the loop below
		// fails on null.
		ModuleDef moduleDef = newBswModuleDesc.getVendorSpecificModuleDef();
		ModuleDef vendorSpecificModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
		for (ContainerDef refinedContainerDef : moduleDef.getContainers()) {
			// Each container is copied, so the originals stay with the refined definition.
			EObject copy = EcoreUtil.copy(refinedContainerDef);
			vendorSpecificModuleDef.getContainers().add((ContainerDef)copy);
		}
		vendorSpecificModuleDef.setShortName(moduleDef.getShortName());
		// The new definition points back to the original it was built from.
		vendorSpecificModuleDef.setRefinedModuleDef(moduleDef);
		newBswModuleDesc.setVendorSpecificModuleDef(vendorSpecificModuleDef);
		
		super.execute(monitor);
		
		// The package is read only after super.execute, and that order is kept.
		EList<PackageableElement> elements = newBswModuleDesc.getARPackage().getElements();
		IdentifiableUtil21.setShortName(vendorSpecificModuleDef, vendorSpecificModuleDef.getShortName());
		elements.add(vendorSpecificModuleDef);
	}

	public CreateBswModuleDescriptionWizard(EObject eContainer, EReference eReference, EObject eNewObject) {
		super(eContainer, eReference, eNewObject);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	@Override
	public void addPages() {
		page = new CreateBswModuleDescriptionPage(getEContainer(), this.getENewObject());
		addPage(page);
	}
}
