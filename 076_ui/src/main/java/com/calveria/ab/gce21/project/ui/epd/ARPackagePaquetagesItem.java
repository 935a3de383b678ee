/*
 * Tree item for AUTOSAR packages: it shows each package's short name and icon, and lists its
 * sub-packages as children. It offers one action that builds a new sub-package, lets the user name
 * it in a dialog, then adds it under the parent and reveals it in the view.
 */
package com.calveria.ab.gce21.project.ui.epd;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = {ARPackage.class}, onlyDelegatings = {ProjectDelegatingItemProvider.class})
public class ARPackagePaquetagesItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.ARPackagePaquetagesItem";

	public Collection<?> getChildren(Object arPackage) {
		return ((ARPackage) arPackage).getSubPackages();
	}

	@Override
	public String getText(Object arPackage) {
		return ((ARPackage) arPackage).getShortName();
	}

	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument matches the name of createSubPackage below, and the label comes from
		// the messages bundle.
		return Arrays.asList(new IAction[] { action(GceUIMessages.createSubPackage, "createSubPackage") });
	}

	public void createSubPackage(final ARPackage arPackage) {
		// permet de modifier la nouvelle instance avant de valider l'ajout dans le modèle.
		ARPackage newSubArPackage = AutosarFactory.eINSTANCE.createARPackage();

		// Seeds the name field with the new package's current short name, together with the
		// identifiables found under the parent package.
		TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(),
				IdentifiableUtil21.getIdentifiables(arPackage));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSubArPackage, arPackage,
				fShortName, this);

		openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] { shortNameAndPackageFields });

		// The name is read back from the composite field after openDialog returns, before
		// identifiers are computed from it.
		newSubArPackage.setShortName(shortNameAndPackageFields.getValue());

		IdentifiableUtil21.computeIdentifiers(newSubArPackage);
		// The new package joins the parent only once its name and identifiers are set, so the
		// model does not receive an unnamed package.
		arPackage.getSubPackages().add(newSubArPackage);

		showObjectsInView(Collections.singleton(newSubArPackage));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ARPackage.gif";
	}
}
