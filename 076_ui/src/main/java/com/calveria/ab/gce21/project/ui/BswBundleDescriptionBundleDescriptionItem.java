/*
 * Tree item for a BSW bundle description. It shows the bundle's module descriptions as children,
 * labels the bundle by its short name and offers creating a new BSW module description through a
 * wizard. The wizard receives the package selected in the bundle manager, ARPackage's elements
 * reference and the new element. Afterwards the element is added to the bundle's module
 * descriptions.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.bswmodule.BswmoduleFactory;
import autosar21.extensions.bswbundle.BswBundleDescription;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;

import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.ab.gce21.ui.wizards.CreateBswModuleDescriptionWizard;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" }, extendedClasses = { BswBundleDescription.class })
public class BswBundleDescriptionBundleDescriptionItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce21.ui.bmd.treeitems.bswbundledescription.BswBundleDescriptionBundleDescriptionItem";

	public Collection<?> getChildren(Object bswBundleDescriptionObject) {

		if (bswBundleDescriptionObject instanceof BswBundleDescription) {
			BswBundleDescription bswBundleDescription = (BswBundleDescription) bswBundleDescriptionObject;
			return bswBundleDescription.getModuleDescriptions();
		}
		// Any other object has no children.
		return Collections.EMPTY_LIST;
	}

	@Override
	public String getText(Object object) {

		if (object instanceof BswBundleDescription) {
			BswBundleDescription bswBundleDescription = (BswBundleDescription) object;
			return bswBundleDescription.getShortName();
		}

		// Objects that are not bundle descriptions fall back to the inherited label.
		return super.getText(object);

	}

	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action(GceUIMessages.createBswModuleDescription, "createBSWModuleDescription"));
	}

	public void createBSWModuleDescription(BswBundleDescription currentBswBundleDescription) {

		// The target package comes from the bundle manager's selection, not from the tree node the
		// action was invoked on.
		ARPackage currentARPackage = BswBundleDefManager.INSTANCE.getARPackageFromSelection();

		// The wizard is given ARPackage's elements reference together with the package and the new
		// description.
		EReference eRef = AutosarPackage.eINSTANCE.getARPackage_Elements();
		BswModuleDescription newBswModuleDesc = BswmoduleFactory.eINSTANCE.createBswModuleDescription();

		CreateBswModuleDescriptionWizard wizard = new CreateBswModuleDescriptionWizard(currentARPackage, eRef, newBswModuleDesc);
		openWizardDialog(wizard);

		// Runs after openWizardDialog returns and adds the description to the bundle's module
		// descriptions.
		currentBswBundleDescription.getModuleDescriptions().add(newBswModuleDesc);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/BundleDescription.gif";
	}
}
