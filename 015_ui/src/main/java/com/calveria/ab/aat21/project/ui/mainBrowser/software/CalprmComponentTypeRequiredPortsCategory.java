/*
 * Lists and creates the required ports of a CalPrm component type as a "Required Ports" folder in
 * the main browser tree. getChildren filters the component type's ports down to RPortPrototype
 * instances, and getActions exposes a single create action that is bound to
 * createSeveralRequiredPortPrototypes by method name. That method delegates the creation to
 * RPortPrototype_ExtendedApi and then refreshes each port interface the new ports require.
 * createRequiredPortPrototype builds a single port through a dialog, assigns its short name and
 * interface, computes identifiers, attaches it to the component type and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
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
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Caption for required ports in CalPrm component type items
 */

@Tree(parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmComponentTypeCalibrationParameterComponentsItem" }, priority = 100)
public class CalprmComponentTypeRequiredPortsCategory extends AbstractItem {

	//ID
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmComponentTypeRequiredPortsCategory";

	@Override
	public Collection<?> getChildren(Object calprmComponentTypeObject) {
		// The tree only passes CalprmComponentType parents here; any other object fails this cast
		// with a ClassCastException.
		CalprmComponentType calprmComponentType = (CalprmComponentType)calprmComponentTypeObject ;
		List<RPortPrototype> result = new ArrayList<>() ;
		// Only required ports are kept, in model order, so ports [P, R, R] yield two children and
		// a type with no R ports yields an empty list.
		for(PortPrototype port : calprmComponentType.getPorts()) {
			if(port instanceof RPortPrototype) {
				result.add((RPortPrototype)port) ;
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object calprmComponentTypeObject) {
		// The second argument has to match the name of the method below exactly, so renaming that
		// method means updating this string.
		return Arrays.asList(action("Create Required Port Prototype", "createSeveralRequiredPortPrototypes")) ;
	}

	public void createSeveralRequiredPortPrototypes(CalprmComponentType currentCalprmComponentType)
			throws OperationCanceledException {
		// A set is used so that an interface shared by several new ports is refreshed once: three
		// new ports requiring the same interface add it a single time.
		Set<ARObject> inters = new HashSet<>();
		List<RPortPrototype> newRPortPrototypeList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(currentCalprmComponentType);
		// New ports are shown before the interface refresh loop, so they appear even if that loop
		// finds no matching interface.
		showObjectsInView(newRPortPrototypeList);
		for (RPortPrototype pp : newRPortPrototypeList) {
			// Every PortInterface reachable from the new port is scanned, and only the one equal
			// to the port's required interface is kept.
			for (PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)) {
				// A port with no required interface is skipped by the null check instead of
				// failing on equals.
				if (pp.getRequiredInterface() != null && pp.getRequiredInterface().equals(pi)) {
					inters.add(pi);
				}
			}
		}
		for (ARObject o : inters) {
			refreshContainer(o);
		}
	}

	public RPortPrototype createRequiredPortPrototype(CalprmComponentType currentCalprmComponentType)
			throws OperationCanceledException {
		RPortPrototype newRPortPrototype = ComponentsFactory.eINSTANCE.createRPortPrototype() ;
		// Starting from null leaves the interface choice unselected, so the user must pick one.
		PortInterface temp = null;
		// field shortName
		TextField fShortName = UiUtil.createShortNameTextField(newRPortPrototype.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentCalprmComponentType)) ;
		// field shortName and package
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRPortPrototype,
				currentCalprmComponentType, fShortName, this) ;

		// PortInterface
		ChoiceField<PortInterface> fInterface = new ChoiceField<PortInterface>("interface", temp,
				ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentCalprmComponentType).getAUTOSAR(), PortInterface.class)) {
			// Each interface is labelled by its short name, followed by three spaces and its fully
			// qualified name in brackets, which tells apart interfaces with the same short name in
			// different packages.
			public String getText(PortInterface port) {
				return port.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(port) + "]";
			}
		};
		// The validator reports an error while no interface is chosen, so the dialog cannot be
		// confirmed with an empty interface.
		fInterface.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR)) ;

		// The method declares OperationCanceledException, so when that exception propagates out of
		// the dialog none of the model updates below run.
		openDialog(CREATE_DLG, "Create Required Port Prototype",
				new IField[] {shortNameAndPackageFields, fInterface}) ;

		// update shortName
		newRPortPrototype.setShortName(shortNameAndPackageFields.getValue()) ;
		// update interface
		temp = fInterface.getValue();
		// The value is read after the dialog, so the port holds whatever interface was selected
		// when it closed.
		newRPortPrototype.setRequiredInterface(temp);

		// computes the global identification
		IdentifiableUtil21.computeIdentifiers(newRPortPrototype);

		// adds into the selected CalPrm component type.
		currentCalprmComponentType.getPorts().add(newRPortPrototype) ;

		// calls the refresh
		showObjectsInView(Collections.singleton(newRPortPrototype));

		// returns the new required port prototype.
		return newRPortPrototype ;
	}

	@Override
	public String getImageName(Object element) {
		// The folder icon marks this node as a grouping category, not a model element.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// The label is fixed because this node stands for the category, not for the object it is
		// called with.
		return "Required Ports";
	}

}
