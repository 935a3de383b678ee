package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.ComponentsFactory;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
 * Element Declaration : internal categories
 */
@Tree(
	parents={"com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem"}
	)
public class CompositionTypeProvidedPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory";
	
	// The tree sorts these children by name, because getChildren returns them in model order.
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	/**
	 * list all p port prototypes of the composition type.
	 */
	public Collection<?> getChildren(Object compositionTypeObject) {
		// Only provided ports are listed. Required ports of the same composition appear in their
		// own category.
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		for (PortPrototype pp : compositionType.getPorts()) {
			if (pp instanceof PPortPrototype) {
				result.add((PPortPrototype) pp);
			}
		}
		return result;
	}

	/**
	 * Action : create several provided port prototypes.
	 */
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		//return a list of action
		return Arrays.asList(
				action("Create Provided Port Prototypes", "createSeveralProvidedPortPrototypes", "PPort")
			);
	}

	/**
	 * method linked to context menu action.
	 * Create several provided (P) port prototypes.
	 * @param atomicSoftwareComponentType current atomic software component type.
	 * @throws OperationCanceledException if user cancel the operation
	 */
	public void createSeveralProvidedPortPrototypes(ComponentType atomicSoftwareComponentType) throws OperationCanceledException {
		// The extended API builds the ports and opens its own dialog. Only the returned list is
		// shown in the view.
		List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(atomicSoftwareComponentType);
		showObjectsInView(newList);
	}
	
	// This creates one provided port through a dialog. The name, identifiers and interface are all
	// set before the port is attached to the composition. A cancel from the dialog leaves before
	// any of this, so the model stays unchanged.
	public void createProvidedPortPrototype(CompositionType currentCompositionType) throws OperationCanceledException {
		//create empty port prototype
		PPortPrototype newPPortPrototype = ComponentsFactory.eINSTANCE.createPPortPrototype();
		// The composite field below wraps this text field, and its value becomes the short name.
		TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
		
		//create field to display and edit shortname and package of the new component type
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPPortPrototype, currentCompositionType, fShortName, this);
		//port interface selection dialog
		ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface", null, 
				ARPackageUtil.getAllElements(currentCompositionType.getARPackage().getAUTOSAR(), PortInterface.class));
		// Open dialog
		openDialog(CREATE_DLG, "Create Provided Port Prototype", new IField[]{shortNameAndPackageFields, fInterface});
		//set new values
		IdentifiableUtil30.setShortName(newPPortPrototype, shortNameAndPackageFields.getValue());
		//now compute identifier
		IdentifiableUtil30.computeIdentifiers(newPPortPrototype);
		//get simple instance value
		newPPortPrototype.setProvidedInterface(fInterface.getValue());
		//set new parent
		newPPortPrototype.setComponentType(currentCompositionType);
		//refresh tree 
		showObjectsInView(Collections.<Object>singleton(newPPortPrototype));
	}
	
	// This is a fixed label, the same for every composition.
	@Override
	public String getText(Object context) {
		return "Provided Ports";	
	}

	@Override
	public String getImageName(Object element) {
		// This is the shared folder icon used by all the category nodes.
		return "/icons/full/obj16/Folder.gif";
	}
	
}
