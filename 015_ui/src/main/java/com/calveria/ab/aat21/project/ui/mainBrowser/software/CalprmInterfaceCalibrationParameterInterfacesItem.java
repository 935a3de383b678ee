/*
 * Shows a CalprmInterface as a tree node labelled by its short name, whose children are its
 * calibration parameter element prototypes. The public create action builds a prototype through
 * the protected helper and then shows it in the view. The helper asks for a short name and a
 * mandatory datatype in one dialog, assigns both, computes identifiers and links the prototype to
 * the interface through setCalprmInterface. The icon switches on the interface's isService flag.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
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

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The same item is registered under many parents: entries in braces list several item IDs
 * separated by commas, two of them reuse this class's own ID, and the plain entries name "default"
 * and the P and R port prototype items.
 */
@Tree(parents = {
		"{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"default",
		"{"+CalprmInterfaceCalibrationParameterInterfacesItem.ID+",com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
		"{"+CalprmInterfaceCalibrationParameterInterfacesItem.ID+",com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"com.calveria.ab.aat21.ui.mainBrowser.software.PPortPrototypeItem",
		"com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeItem"
}, extendedClasses = { CalprmInterface.class }, priority = 500)
public class CalprmInterfaceCalibrationParameterInterfacesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem";

	@Override
	public String getText(Object object) {
		// Only CalprmInterface objects are expected; the node label is the bare short name.
		return ((CalprmInterface)object).getShortName();
	}

	@Override
	public Collection<?> getChildren(Object calprmInterfaceObject) {
		CalprmInterface calprmInterface = (CalprmInterface)calprmInterfaceObject ;
		// Children are the interface's element prototypes, so each created prototype appears here
		// once it is linked to this interface.
		return calprmInterface.getCalprmElements();
	}

	@Override
	public List<IAction> getActions(Object calprmInterfaceObject) {
		// The second argument has to match the name of the public create method, which is
		// overloaded with the protected helper below.
		return Arrays.asList(action("Create Cal. Param. Element Prototype", "createCalParamElementPrototype")) ;
	}

	/**
	 * Create a calibration parameter element prototype
	 * @param currentCalprmInterface
	 * @throws OperationCanceledException
	 */
	public void createCalParamElementPrototype(CalprmInterface currentCalprmInterface) throws OperationCanceledException {
		// create a calibration parameter prototype
		CalprmElementPrototype newCalParamElementPrototype = createCalParamElementPrototype(this,
				currentCalprmInterface.getARPackage(),
				currentCalprmInterface);
		// show in navigator
		showObjectsInView(Collections.singleton(newCalParamElementPrototype));
	}


	// The caller passes the item that opens the dialog, while the short name field is still built
	// with this instance; nothing is shown here, so callers must refresh the view themselves.
	protected CalprmElementPrototype createCalParamElementPrototype(
			AbstractItem item,
			ARPackage currentARPackage,
			CalprmInterface currentCalprmInterface) throws OperationCanceledException {

		// Creates the empty element
		CalprmElementPrototype newCep = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();

		// creates the needed dialog fields
		TextField shortName = UiUtil.createShortNameTextField(currentCalprmInterface);
		// The composite field combines the short name text field with the new prototype and the
		// interface it will belong to.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCep, currentCalprmInterface, shortName, this);
		// Choices are every Datatype under the root package of the given package, sorted.
		ChoiceField<Datatype> type =  UiUtil.<Datatype>createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class));
		// The validator reports an error while no datatype is chosen, so the dialog cannot be
		// confirmed without a type.
		type.setValidator((IValueValidator) new NotNullValidator("Type is mandatpry", IMessageProvider.ERROR));
		// When datatypes exist the first one is preselected, so a range [A, B] opens with A
		// selected; an empty range leaves null and the validator flags it.
		if (type.getValueRange().size() > 0) {
			type.setValue(type.getValueRange().get(0));
		}

		// open dialog
		item.openDialog(CREATE_DLG, "Create Cal. Param. Element Prototype", new IField[] {shortNameAndPackageFields, type});

		// update shortName of the calibration parameter element prototype
		newCep.setShortName(shortNameAndPackageFields.getValue());
		// update type of the calibration parameter element prototype
		newCep.setType(type.getValue());

		// computes the global identification
		IdentifiableUtil21.computeIdentifiers(newCep);

		// adds into the selected calibration parameter interface.
		newCep.setCalprmInterface(currentCalprmInterface);

		// returns the new calibration parameter element prototype.
		return newCep ;

	}

	@Override
	public String getImageName(Object element) {
		// Boolean.TRUE.equals treats a null isService flag like false, so such interfaces get the
		// plain icon.
		return Boolean.TRUE.equals(((CalprmInterface)element).getIsService()) ?
				"/icons/full/obj16/CalprmInterfaceService.gif" :
					"/icons/full/obj16/CalprmInterface.gif" ;
	}

}
