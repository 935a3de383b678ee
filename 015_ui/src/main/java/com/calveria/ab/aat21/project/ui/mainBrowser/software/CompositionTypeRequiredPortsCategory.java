/*
 * Supplies the "Required Ports" folder node under a composition type, listing only the
 * composition's required ports and offering one action that creates several through
 * RPortPrototype_ExtendedApi. It mirrors the provided-ports category, with priority 100 in its
 * tree annotation. createRequiredPortPrototype builds one port by dialog: a detached port is
 * created, given a short name and a required interface from the whole model, and attached to the
 * composition last.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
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
 * Operation used to manipulate required ports (display, create).
 */
@Tree(priority = 100, parents = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem")
public class CompositionTypeRequiredPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory";

	@Override
	public Collection<?> getChildren (	final Object compositionTypeObject) {

		// The element must be a composition; other types fail this cast.
		final CompositionType compositionType = (CompositionType) compositionTypeObject;
		final List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		// Keeps only required ports in port-list order; provided ports are skipped, and with none
		// the list is empty rather than null.
		for (final PortPrototype pp :  compositionType.getPorts()) {
			if (pp instanceof RPortPrototype)
				result.add((RPortPrototype) pp);
		}
		return result;
	}

	@Override
	public List<IAction> getActions( final Object compositionTypeObject) {

		// The method name string must stay in step with the method below, since the action refers
		// to it by that name.
		return Arrays.asList(action("Create Required Port Prototypes", "createSeveralRequiredPortPrototypes"));
	}


    public void createSeveralRequiredPortPrototypes (ComponentType componentType) throws OperationCanceledException {
        // The helper gets the dialog utility and returns the ports it created, which are then
        // shown in the view.
        final List<RPortPrototype> newList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(componentType, getDialogUtil());
        showObjectsInView(newList);
    }

	public void createRequiredPortPrototype( CompositionType currentCompositionType) throws OperationCanceledException {

		// Created without a parent; it becomes part of the composition only through
		// setComponentType below.
		final RPortPrototype newRPortPrototype = ComponentsFactory.eINSTANCE.createRPortPrototype();

		final TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRPortPrototype, currentCompositionType, fShortName, this);

		// Interface choices come from every PortInterface under the AUTOSAR root of the
		// composition's package.
		final ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface", null, ARPackageUtil.getAllElements(currentCompositionType
																																													.getARPackage()
																																													.getAUTOSAR(),
																																								PortInterface.class));

		openDialog(CREATE_DLG, "Create Required Port Prototype", new IField[] { shortNameAndPackageFields, fInterface });

		// Naming precedes computeIdentifiers so the identifiers reflect the name entered in the
		// dialog.
		IdentifiableUtil21.setShortName(newRPortPrototype, shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newRPortPrototype);

		newRPortPrototype.setRequiredInterface(fInterface.getValue());
		// The port is attached only after it has a name and an interface.
		newRPortPrototype.setComponentType(currentCompositionType);
        showObjectsInView(Collections.singleton(newRPortPrototype));
	}

	@Override
	public String getImageName( final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText( final Object element) {
		return "Required Ports";
	}
}
