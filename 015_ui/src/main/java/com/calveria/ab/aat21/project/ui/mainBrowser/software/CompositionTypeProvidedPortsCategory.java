/*
 * Supplies the "Provided Ports" folder node shown under a composition type in the software tree,
 * listing only the composition's provided ports and offering one menu action that creates several
 * at once. getChildren filters the composition's port list, and the action hands creation to
 * PPortPrototype_ExtendedApi and then shows the new ports. createProvidedPortPrototype builds a
 * single port through a dialog: it creates a detached port, asks for a short name and an
 * interface, names the port, computes its identifiers and attaches it to the composition only at
 * the end.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Operation used to manipulate provided ports (display, create).
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem")
public class CompositionTypeProvidedPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory";

	@Override
	public Collection<?> getChildren (	final Object compositionTypeObject) {

		// The tree passes the composition itself as the element; any other type fails this cast
		// with a ClassCastException.
		final CompositionType compositionType = (CompositionType) compositionTypeObject;
		final List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		// Keeps only provided ports, in the composition's own order; a composition without
		// provided ports yields an empty list, not null.
		for (final PortPrototype pp : compositionType.getPorts()) {
			if (pp instanceof PPortPrototype)
				result.add((PPortPrototype) pp);
		}
		return result;
	}

	@Override
	public List<IAction> getActions( final Object compositionTypeObject) {

		// The second argument matches the name of the method below that the action runs, so the
		// two must be renamed together.
		return Arrays.asList(action("Create Provided Port Prototypes", "createSeveralProvidedPortPrototypes"));
	}

    public void createSeveralProvidedPortPrototypes (ComponentType atomicSoftwareComponentType) throws OperationCanceledException {
        final List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(atomicSoftwareComponentType, getDialogUtil());
        showObjectsInView(newList);
    }

	public void createProvidedPortPrototype( CompositionType currentCompositionType) throws OperationCanceledException {

		// The port starts detached and joins the composition only when setComponentType is called
		// after the dialog.
		final PPortPrototype newPPortPrototype = ComponentsFactory.eINSTANCE.createPPortPrototype();

		final TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPPortPrototype, currentCompositionType, fShortName, this);

		// The choices are every PortInterface under the AUTOSAR root reached from the
		// composition's package, so any interface in the model can be picked.
		final ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface", null, ARPackageUtil.getAllElements(currentCompositionType
																																													.getARPackage()
																																													.getAUTOSAR(),
																																								PortInterface.class));

		openDialog(CREATE_DLG, "Create Provided Port Prototype", new IField[] { shortNameAndPackageFields, fInterface });

		// The short name is set before computeIdentifiers so the identifiers see the chosen name.
		IdentifiableUtil21.setShortName(newPPortPrototype, shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newPPortPrototype);

		newPPortPrototype.setProvidedInterface(fInterface.getValue());
		// Attaching is the last model change, so the port enters the composition already named and
		// typed.
		newPPortPrototype.setComponentType(currentCompositionType);
        showObjectsInView(Collections.singleton(newPPortPrototype));
	}

	@Override
	public String getImageName( final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText( final Object element) {
		return "Provided Ports";
	}
}
