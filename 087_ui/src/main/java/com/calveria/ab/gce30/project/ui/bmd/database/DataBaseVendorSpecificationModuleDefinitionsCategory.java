/*
 * Provides a tree category for vendor-specific module definitions, meaning ModuleDefs whose
 * refined module def is set, and a way to create them. doGetChildren filters the package's
 * ModuleDefs down to refined ones. createVendorSpecificModuleDef picks the target package and
 * hands it to doCreateVendorSpecificModuleDef, which returns the new definition. That method asks
 * for a short name and a mandatory non-refined base definition, then names the new ModuleDef and
 * sets its identifiers and refinement. It then takes the base's category and copies its
 * containers, attaches the ModuleDef to the package and shows it.
 */
package com.calveria.ab.gce30.project.ui.bmd.database;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AutosarCategory;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "com.calveria.ab.gce30.project.ui.bmd.ARPackageDataBaseCategory")
public class DataBaseVendorSpecificationModuleDefinitionsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.VendorSpecificParameterConfigurationsDefinitionsCategory";


	/**
	 * Keeps package order and drops every ModuleDef without a refined definition, so plain
	 * standard definitions do not show here.
	 */
	public Collection<?> doGetChildren(final Object wrapper) {
		ARPackage arPackage = (ARPackage) wrapper;
		List<ModuleDef> moduleDefs =ARPackageUtil.getElementsForType(arPackage,ModuleDef.class);
		List<ModuleDef> result = new ArrayList<ModuleDef>();
		for (ModuleDef mod : moduleDefs)
			if(mod.getRefinedModuleDef()!=null)
				result.add(mod);
		return result;
	}

	@Override
	public List<IAction> getActions(Object object) {
		List<IAction> actions = new  ArrayList<IAction>();
		actions.add(action(GceUIMessages.createVendorSpecificModuleDef, "createVendorSpecificModuleDef"));
		return actions;
	}

	/**
	 * Returns null, and creates nothing, when the object is neither an ARPackage nor an IProject.
	 */
	public ModuleDef createVendorSpecificModuleDef(Object object) {
		if (object instanceof  ARPackage) {
			return doCreateVendorSpecificModuleDef((ARPackage)object);
		} else if  (object instanceof IProject) {
			return doCreateVendorSpecificModuleDef(this.getPackageFromProject());
		}
		return null;
	}



	public ModuleDef doCreateVendorSpecificModuleDef(ARPackage arPackage) {
		ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
		TextField fShortName = UiUtil.createShortNameTextField(arPackage);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newModuleDef,
				arPackage,
				fShortName,
				this);
		// only non-refined module definitions can be refined
		List<ModuleDef> moduleDefList = ARPackageUtil.getAllIdentifiablesSorted(arPackage, ModuleDef.class);
		// After a removal, i steps back so the next element, which has shifted into slot i, is
		// still checked. For example, with [A, B*, C*, D], where * marks refined entries: at i=1,
		// B is removed and i becomes 0. The loop moves i to 1, where C now sits, so C is removed
		// too. D then stays.
		for (int i = 0; i< moduleDefList.size(); i++)
			if (moduleDefList.get(i).getRefinedModuleDef() != null) {
				moduleDefList.remove(i);
				i--;
			}
		// Entries show as reference names rather than bare short names, which tells apart
		// same-named definitions in different packages.
		ChoiceField<ModuleDef> fModuleDef = new ChoiceField<ModuleDef>("Refined Module Def",null,moduleDefList) {
			@Override
			public String getText(ModuleDef element) {
				return IdentifiableUtil30.getRefName(element);
			}
		};
		fModuleDef.setOptional(false);
		// Not optional, and the validator reports an error while no base definition is chosen.
		fModuleDef.setValidator(new NotNullValidator("Module Def is mandatory",IMessageProvider.ERROR));
		openDialog(CREATE_DLG, GceUIMessages.createVendorSpecificModuleDef,new IField[] {shortNameAndPackageFields,fModuleDef});
		newModuleDef.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newModuleDef);
		newModuleDef.setRefinedModuleDef(fModuleDef.getValue());
		/* additional setting*/
		if(newModuleDef.getRefinedModuleDef() != null) {
			newModuleDef.setCategory(newModuleDef.getRefinedModuleDef().getCategory());
			// EcoreUtil.copyAll deep-copies the containers, so the base definition keeps its own
			// containers. Adding the originals to this containment list would move them out of the
			// base.
			newModuleDef.getContainers().addAll(EcoreUtil.copyAll(newModuleDef.getRefinedModuleDef().getContainers()));
		}
		// Added to the package last, once name, identifiers and refinement are all set, when no
		// package was chosen in the dialog.
		if (newModuleDef.getARPackage() == null) {
			arPackage.getElements().add(newModuleDef);
		}
		showObjectsInView(Collections.singleton(newModuleDef));
		return newModuleDef;
	}
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Vendor Specific Parameter Configurations Definitions";
	}

}
