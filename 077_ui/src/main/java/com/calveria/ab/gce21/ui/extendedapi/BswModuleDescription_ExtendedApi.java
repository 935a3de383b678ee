/*
 * Builds a new BswModuleDescription through a dialog and stores it in an ARPackage. It makes an
 * empty description, then offers a short-name field checked against the package's identifiables
 * and a required choice among the package's ModuleDefs, plus a target-package choice when
 * showOtherPackages is set. After the dialog, it copies the field values into the description,
 * computes identifiers and adds both the description and the chosen ModuleDef to the target
 * package.
 */
package com.calveria.ab.gce21.ui.extendedapi;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.bswmodule.BswmoduleFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.dialogs.IMessageProvider;

public class BswModuleDescription_ExtendedApi
{
	/**
	 * 'Extended API' layer - Create a BswModuleDescription with a ModuleDef and add to an ARPackage.
	 */
	public static BswModuleDescription createBswModuleDescription(ARPackage arPackage, boolean showOtherPackages) throws OperationCanceledException
	{
		// An empty anonymous subclass is enough here, because only openDialog is used.
		DialogToolkit dialogUtil = new DialogToolkit() {};
		
		// Package to add new data.
		ARPackage chosenPackage = null;
		
		// BswModuleDescription
		BswModuleDescription bswModuleDes = BswmoduleFactory.eINSTANCE.createBswModuleDescription();
		
		// ShortName
		TextField fShortName = UiUtil.createShortNameTextField(bswModuleDes.getShortName(), IdentifiableUtil21.getIdentifiables(arPackage));
		
		// ModuleDefinition
		ChoiceField<ModuleDef> fModuleDef = UiUtil.createChoiceField("From Module Def", null, ARPackageUtil.getAllElements(arPackage, ModuleDef.class)); 
		// A null module-definition choice is reported at error severity.
		fModuleDef.setValidator(new NotNullValidator("Module Definition is mandatory", IMessageProvider.ERROR));
		
		
		if (showOtherPackages)
		{
			ChoiceField<ARPackage> fARPackage = new ChoiceField<ARPackage>("ARPackage", arPackage, ARPackageUtil.getAllIdentifiablesSorted(arPackage, ARPackage.class)) {
				@Override
				public String getText(ARPackage element) {
					// Drops the first character of the fully qualified name (for example "/A/B"
					// becomes "A/B") and appends the path of the element's resource file.
					return IdentifiableUtil21.getFullyQualifiedName(element).substring(1)
							+ "   [" + WorkspaceSynchronizer.getFile(element.eResource()).getFullPath() + "]";
				}
			};
			
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, GceUIMessages.createBswModuleDescription, new IField[] {fShortName, fModuleDef, fARPackage});
			
			// Falls back to the given package when no package was chosen.
			chosenPackage = fARPackage.getValue() == null ? arPackage : fARPackage.getValue();
		}
		else
		{
			dialogUtil.openDialog(DialogToolkit.CREATE_DLG, GceUIMessages.createBswModuleDescription, new IField[] {fShortName, fModuleDef});
			
			chosenPackage = arPackage ;
		}
				
		
		// --- Populate BswModuleDescription data fields ---

		// Short Name
		bswModuleDes.setShortName(fShortName.getValue());
		// ModuleDefinition
		bswModuleDes.setVendorSpecificModuleDef(fModuleDef.getValue());


		// Runs only after the short name and module definition are set, and before the element is
		// added to a package.
		IdentifiableUtil21.computeIdentifiers(bswModuleDes);

		// Create the New BswModuleDescription containment :
		chosenPackage.getElements().add(bswModuleDes);
		// Create the ModuleDefinition containment
		chosenPackage.getElements().add((PackageableElement) fModuleDef.getValue());

		// The returned description is already contained in chosenPackage. The ModuleDef has also
		// been added there, which moves it out of its old container if that list is a containment
		// list.
		return bswModuleDes;
	}
}
