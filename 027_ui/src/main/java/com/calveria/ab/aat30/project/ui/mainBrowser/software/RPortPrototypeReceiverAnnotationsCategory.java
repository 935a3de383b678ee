/*
 * Tree category node named Annotations that gathers a receiver port's receiver annotations and
 * calibration port annotations and can create either kind. getChildren merges two of the port's
 * lists into one new list, and getActions picks the create action from the type of the required
 * interface. Each create method fills a mandatory choice field from the interface's elements and
 * opens a create dialog. Only after the dialog returns does it fill the annotation, add it to the
 * port's matching list and pass it to showObjectsInView.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.commonpatterns.annotation.GeneralAnnotation;
import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar3x.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Same five parent paths as the IO hardware abstraction category, but no priority is given.
 */
@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		"com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeRequiredPortsCategory,com.calveria.ab.aat30.ui.mainBrowser.software.RPortPrototypeItem}"})
public class RPortPrototypeReceiverAnnotationsCategory  extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.RPortPrototypeReceiverAnnotationsCategory";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Annotations";
	}
	
	public Collection<?> getChildren(Object rPortPrototypeObject) {
		RPortPrototype rPortPrototype = (RPortPrototype)rPortPrototypeObject;
		List<GeneralAnnotation> result = new ArrayList<GeneralAnnotation>();
		// Only ReceiverAnnotation entries are kept, and other SenderReceiverAnnotation kinds are
		// filtered out. Receiver annotations come first, followed by all calibration port
		// annotations in list order.
		for(SenderReceiverAnnotation sra : rPortPrototype.getSenderReceiverAnnotations()) {
			if(sra instanceof ReceiverAnnotation) {
				result.add((ReceiverAnnotation)sra);
			}
		}
		for(CalibrationPortAnnotation cpa : rPortPrototype.getCalibrationPortAnnotations()) {
			result.add(cpa);
		}
		return result;
	}
	@Override
	public List<IAction> getActions(Object rPortPrototypeObject) {
		RPortPrototype currentRPortPrototype = (RPortPrototype)rPortPrototypeObject;
		// Sender-receiver is tested first. A port whose interface is null or of neither kind gets
		// a new, empty, mutable list.
		if( 
			currentRPortPrototype.getRequiredInterface()!=null &&
			currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface
		){
			return Arrays.asList(action("Create Receiver Annotation","createReceiverAnnotation"));
		}
		if(
		currentRPortPrototype.getRequiredInterface()!=null &&
		currentRPortPrototype.getRequiredInterface() instanceof CalprmInterface
		) {
			return Arrays.asList(action("Create Calibration Port Annotation","createCalibrationPortAnnotation"));
		}
		return new ArrayList<IAction>();
	}
	public void createReceiverAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException {
		// Defaults to an immutable empty list, so a port whose interface is not sender-receiver
		// still gets a dialog, just with nothing to pick.
		List<DataElementPrototype> choices = Collections.emptyList();
		if(currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface) choices = ((SenderReceiverInterface)currentRPortPrototype.getRequiredInterface()).getDataElements();
		
		ChoiceField<DataElementPrototype> fDataelementprototype = UiUtil.createChoiceField("data element prototype", null,
				choices);
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// If openDialog ends by throwing, for example the declared OperationCanceledException,
		// nothing below it runs and the port is left unchanged.
		openDialog(CREATE_DLG, "Create Receiver Annotation", new IField[]{fDataelementprototype});

		// Built from ApplicationattributesFactory after the dialog, then added to the port's
		// sender-receiver annotation list, which getChildren filters for ReceiverAnnotation.
		ReceiverAnnotation newReceiverAnnotation = ApplicationattributesFactory.eINSTANCE.createReceiverAnnotation();
		newReceiverAnnotation.setDataElement(fDataelementprototype.getValue());
		currentRPortPrototype.getSenderReceiverAnnotations().add(newReceiverAnnotation);
		
		this.showObjectsInView(Collections.singleton(newReceiverAnnotation));
		
		
	}
	
	public void createCalibrationPortAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException {
		// Unlike the receiver path, the annotation is created before the dialog, here through
		// Autosar3xFactory. If the dialog throws, the annotation is never attached to the port.
		CalibrationPortAnnotation newCalprmPortAnnotation = Autosar3xFactory.eINSTANCE.createCalibrationPortAnnotation();
		CalprmElementPrototype cep=null;
		// Anonymous ChoiceField with no initial selection, since cep is null. Its items are the
		// calibration elements of a CalprmInterface, or an empty list for any other interface.
		ChoiceField<CalprmElementPrototype> fCalprmEltProto = new ChoiceField<CalprmElementPrototype>(
							 "calibration element prototype",cep,
							 (currentRPortPrototype.getRequiredInterface() instanceof CalprmInterface)
								? ((CalprmInterface)currentRPortPrototype.getRequiredInterface()).getCalprmElements()
								:new ArrayList<CalprmElementPrototype>()) {
								@Override
								public String getText(CalprmElementPrototype d) {
									// Each choice shows the short name, three spaces, then the
									// fully qualified name in brackets, so elements with equal
									// short names in different packages can be told apart.
									return d.getShortName() +"   ["+ IdentifiableUtil30.getFullyQualifiedName(d)+"]";
								}
					 };
		fCalprmEltProto.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		

		openDialog(CREATE_DLG, "Create Calibration Port Annotation", new IField[]{fCalprmEltProto});

		// cep is reused to hold the element chosen in the dialog.
		cep = fCalprmEltProto.getValue();
		
		newCalprmPortAnnotation.setCalprmElement(cep);
		currentRPortPrototype.getCalibrationPortAnnotations().add(newCalprmPortAnnotation);
		
		this.showObjectsInView(Collections.singleton(newCalprmPortAnnotation));
	}

}
