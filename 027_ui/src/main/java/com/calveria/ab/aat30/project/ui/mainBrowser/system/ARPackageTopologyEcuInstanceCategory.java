/*
 * Supplies the "Ecu Instances" folder node, placed under a package item and under the system
 * topology category. It lists every EcuInstance found in the package and offers one action that
 * creates a new instance through a name dialog. createEcuInstance resolves the package from an
 * ARPackage or IProject argument and passes it to doCreateEcuInstance.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,"
		+ "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemTopologyCategory}" })
public class ARPackageTopologyEcuInstanceCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageTopologyEcuInstanceCategory";

	@Override
	public Collection<?> doGetChildren(Object object) {
		ARPackage arPackage = (ARPackage) object;
		return ARPackageUtil.getAllElementsIn(arPackage, EcuInstance.class);
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		// The action name createEcuInstance matches the public dispatcher below.
		return Arrays.asList(action("Create Ecu Instance", "createEcuInstance"));
	}

	public void createEcuInstance(Object object)
			throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateEcuInstance((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateEcuInstance(getPackageFromProject());
		}

	}

	// Unlike the cluster creators, this method computes identifiers before any package is set. It
	// adds the instance to current only when its package is still null after the dialog, and it
	// creates no channel or other link.
	public void doCreateEcuInstance(ARPackage current) throws OperationCanceledException {
		EcuInstance newEcuInstance = Autosar3xFactory.eINSTANCE
				.createEcuInstance();

		TextField fShortName = UiUtil.createShortNameTextField(newEcuInstance
				.getShortName(), IdentifiableUtil30
				.getIdentifiables(current));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newEcuInstance, current, fShortName, this);

		// If this ends in OperationCanceledException, the instance is never named or added.
		openDialog(CREATE_DLG, "Create Ecu Instance", new IField[] { shortNameAndPackageFields });

		newEcuInstance.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newEcuInstance);

		if (newEcuInstance.getARPackage() == null) {
			current.getElements().add(newEcuInstance);
		}

		showObjectsInView(Collections.singleton(newEcuInstance));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Ecu Instances";
	}

}
