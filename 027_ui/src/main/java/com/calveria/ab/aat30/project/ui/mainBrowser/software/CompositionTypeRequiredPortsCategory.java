package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.ComponentsFactory;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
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
	parents={"com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem"},
	priority=100
	)
public class CompositionTypeRequiredPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory";
	
	// The tree sorts these children by name, because getChildren returns them in model order.
	public boolean isSortedAlphabetically() {
		return true;
	}
	
	/**
	 * list all r port prototypes of the composition type.
	 */
	public Collection<?> getChildren(Object compositionTypeObject) {
		// The tree only passes composition types here; any other object fails this cast.
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		//create new result list
		List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		//add each RPort of the composition type
		for (PortPrototype pp : compositionType.getPorts()) {
			// Only required ports are kept. Provided ports of the same composition appear in their
			// own category.
			if (pp instanceof RPortPrototype) {
				result.add((RPortPrototype) pp);
			}
		}
		return result;
	}

	/**
	 * Action : create several required port prototypes.
	 */
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		//return a list of action
		return Arrays.asList(
				action("Create Required Port Prototypes", "createSeveralRequiredPortPrototypes", "RPort")
			);
	}
	
	/**
	 * method linked to context menu action.
	 * Create several r port prototypes.
	 * @param componentType current component type.
	 * @throws OperationCanceledException if user cancel the operation
	 */
	public void createSeveralRequiredPortPrototypes(ComponentType componentType) throws OperationCanceledException {
		// The dialog helper of this item is passed so the extended API can open its dialog. Only
		// the returned list is shown in the view.
		List<RPortPrototype> newList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(componentType, getDialogUtil());
		showObjectsInView(newList);
	}
	
	/**
	 * Create a r port prototype (with a dialog).
	 * @param currentCompositionType current composition type.
	 * @throws OperationCanceledException if user cancel the operation
	 */
	public void createRequiredPortPrototype(CompositionType currentCompositionType) throws OperationCanceledException {
		//create empty port prototype
		RPortPrototype newRPortPrototype = ComponentsFactory.eINSTANCE.createRPortPrototype();
		// The composite field below wraps this text field, and its value becomes the short name.
		// The name, identifiers and interface are all set before the port is attached to the
		// composition, so a cancel from the dialog leaves the model unchanged.
		TextField fShortName = UiUtil.createShortNameTextField(currentCompositionType);
		
		//create field to display and edit shortname and package of the new component type
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRPortPrototype, currentCompositionType, fShortName, this);
		//port interface selection dialog
		ChoiceField<PortInterface> fInterface = UiUtil.createChoiceField("interface", null, 
				ARPackageUtil.getAllElements(currentCompositionType.getARPackage().getAUTOSAR(), PortInterface.class));
		// Open dialog
		openDialog(CREATE_DLG, "Create Required Port Prototype", new IField[]{shortNameAndPackageFields, fInterface});
		//set new values
		IdentifiableUtil30.setShortName(newRPortPrototype, shortNameAndPackageFields.getValue());
		//now compute identifier
		IdentifiableUtil30.computeIdentifiers(newRPortPrototype);
		//get simple instance value
		newRPortPrototype.setRequiredInterface(fInterface.getValue());
		//set new parent
		newRPortPrototype.setComponentType(currentCompositionType);
		//refresh tree 
		showObjectsInView(Collections.<Object>singleton(newRPortPrototype));
	}
	
	// This is a fixed label, the same for every composition.
	@Override
	public String getText(Object context) {
		return "Required Ports";	
	}

	@Override
	public String getImageName(Object element) {
		// This is the shared folder icon used by all the category nodes.
		return "/icons/full/obj16/Folder.gif";
	}
	
}
