/*
 * Presents the SenderReceiverInterface elements of an ARPackage as a tree category, sorted with
 * non-service interfaces before service ones and then by short name ignoring case. Its one action
 * hands creation of one or more interfaces to SenderReceiverInterface_ExtendedApi, passing the
 * category's dialog utility, and then shows every interface returned. The public handler accepts a
 * package or a project and resolves a project through getPackageFromProject.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents =
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePortInterfacesCategory}"
		)
public class ARPackageSenderReceiverInterfacesCategory extends AutosarCategory {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageSenderReceiverInterfacesCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Sorting a new ArrayList leaves the collection returned by ARPackageUtil unchanged.
		List<SenderReceiverInterface> elementsForType = new ArrayList<SenderReceiverInterface>(
		ARPackageUtil.getElementsForType(aRPackage,
				SenderReceiverInterface.class));

		// Non-service interfaces first, then by short name
		Collections.sort(elementsForType, new Comparator<SenderReceiverInterface>() {
			@Override
			public int compare(SenderReceiverInterface o1,SenderReceiverInterface o2) {
				// A null or FALSE isService counts as 0 and TRUE as 1, so a service "Alpha"
				// against a non-service "zeta" gives 1 - 0 = 1 and "Alpha" sorts after "zeta".
				int b1 = Boolean.TRUE.equals(o1.getIsService())?1:0;
				int b2 = Boolean.TRUE.equals(o2.getIsService())?1:0;
				int d = b1 - b2;
				// Only on equal service flags are names compared; "abc" versus "ABD" is negative,
				// and Collections.sort is stable, so names equal apart from case keep their
				// incoming order.
				if (d == 0)
					d = o1.getShortName().compareToIgnoreCase(o2.getShortName());
				return d;
			}
		});
		return elementsForType;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(new IAction[] { action(
				"Create Sender-Receiver Interfaces",
				"createSeveralSenderReceiverInterfaces") });
	}

	public void initializationWizardforDataElements(ARPackage currentARPackage){
	}
	
	public List<SenderReceiverInterface> doCreateSeveralSenderReceiverInterfaces(
			ARPackage currentARPackage)
	throws OperationCanceledException {

		// The extended API both runs the dialogs and creates the interfaces; this method only
		// reveals them and returns the same list.
		List<SenderReceiverInterface> newSenderReceiverInterfaceList = SenderReceiverInterface_ExtendedApi
				.createSeveralSenderReceiverInterfaces(currentARPackage, getDialogUtil());
		showObjectsInView(newSenderReceiverInterfaceList);

		return newSenderReceiverInterfaceList;
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Sender-Receiver Interfaces";
	}

	public void createSeveralSenderReceiverInterfaces(Object object)
			throws OperationCanceledException {
		// Arguments of any other type are ignored.
		if (object instanceof ARPackage) {
			doCreateSeveralSenderReceiverInterfaces((ARPackage) object);
		} else if (object instanceof IProject) {
			doCreateSeveralSenderReceiverInterfaces(getPackageFromProject());
		}
	}

}
