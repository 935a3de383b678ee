/*
 * Shows a fixed "Annotations" folder under a provided port. The @Tree parents place it under
 * interface linked-port listings and under the full port item. Its children are the port's sender
 * annotations followed by all of its calibration port annotations. Which create action the folder
 * offers depends on the kind of interface the port provides. Each create method follows the same
 * order of steps. It builds an empty annotation and opens a dialog to choose an element of the
 * provided interface. It then stores the choice on the annotation, adds the annotation to the
 * port's list, and reveals it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.commonpatterns.annotation.GeneralAnnotation;
import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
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
 * Class for the annotations of a PPortPrototype UI (tree panel representation).
 */
@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
				"{com.calveria.ab.aat30.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSimpleItem}",
		"{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeProvidedPortsCategory,"
				+ "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem}",
		"com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeItem" })
public class PPortPrototypeSenderAnnotationsCategory extends AbstractItem{

	/**
	 * ID for PPortPrototypeSenderAnnotationsCategory class
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.PPortPrototypeSenderAnnotationsCategory";

	// Only SenderAnnotation entries of the sender-receiver list are kept, while every calibration
	// annotation is kept. For example, entries [SenderAnnotation A, non-sender B, SenderAnnotation
	// C] plus calibration D give [A, C, D].
	public Collection<?> getChildren(Object pPortPrototypeObject) {
		PPortPrototype pPortPrototype = (PPortPrototype) pPortPrototypeObject;

		List<GeneralAnnotation> result = new ArrayList<GeneralAnnotation>();
		for (SenderReceiverAnnotation sra : pPortPrototype.getSenderReceiverAnnotations()) {
			if (sra instanceof SenderAnnotation) {
				result.add((SenderAnnotation) sra);
			}
		}
		for (CalibrationPortAnnotation cpa : pPortPrototype.getCalibrationPortAnnotations()) {
			result.add(cpa);
		}

		return result;
	}

	// A sender-receiver interface offers only the sender action, and a calibration parameter
	// interface offers only the calibration action. A client-server interface, or no interface,
	// gives an empty menu.
	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {
		PPortPrototype currentPPortPrototype = (PPortPrototype) pPortPrototypeObject;
		if (currentPPortPrototype.getProvidedInterface() != null
				&& currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface) {
			return Arrays.asList(action("Create Sender Annotation", "createSenderAnnotation"));
		}
		if (currentPPortPrototype.getProvidedInterface() != null
				&& currentPPortPrototype.getProvidedInterface() instanceof CalprmInterface) {
			return Arrays.asList(action("Create Calibration Port Annotation", "createCalibrationPortAnnotation"));
		}
		return new ArrayList<IAction>();
	}

	// The annotation is created before the dialog opens. If openDialog throws, it is never added
	// to the port.
	public void createSenderAnnotation(PPortPrototype currentPPortPrototype) throws OperationCanceledException {

		SenderAnnotation newSenderAnnotation = ApplicationattributesFactory.eINSTANCE.createSenderAnnotation();

		DataElementPrototype dep = null;
		// The choices are the data elements of the provided sender-receiver interface, or an empty
		// list for any other interface. The initial value is null, so nothing is preselected.
		ChoiceField<DataElementPrototype> fDataelementprototype = new ChoiceField<DataElementPrototype>(
				"data element prototype",
				dep,
				(currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface) ? ((SenderReceiverInterface) currentPPortPrototype
						.getProvidedInterface()).getDataElements() : new ArrayList<DataElementPrototype>()) {
			@Override
			public String getText(DataElementPrototype d) {
				// Shows the short name, three spaces, then the fully qualified name in brackets,
				// for example "speed   [/Pkg/If/speed]".
				return d.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(d)
						+ "]";
			}

			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// The base check's message wins. The mandatory error is added only when the base
				// check found nothing, the field is not optional and no value is chosen.
				if ((msg == null) && !optional && (value == null)) {
					msg = new IMessageProvider() {

						@Override
						public String getMessage() {
							return "Field is mandatory";
						}

						@Override
						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};
		// Also installs a not-null validator with the same message and severity as the check in
		// validate.
		fDataelementprototype.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Sender Annotation", new IField[] { fDataelementprototype });

		// Reads the choice only after the dialog has returned.
		dep = fDataelementprototype.getValue();

		newSenderAnnotation.setDataElement(dep);

		// Adding the annotation to the port's list is what attaches it to the model, and it is the
		// last change before it is shown.
		currentPPortPrototype.getSenderReceiverAnnotations().add(newSenderAnnotation);

		// Reveals the new annotation in the tree view.
		showObjectsInView(Collections.singleton(newSenderAnnotation));
	}
	
	// Same flow as createSenderAnnotation, but for calibration elements. The annotation comes from
	// Autosar3xFactory rather than the application attributes factory.
	public void createCalibrationPortAnnotation(PPortPrototype currentPPortPrototype) throws OperationCanceledException {

		CalibrationPortAnnotation newCalprmPortAnnotation = Autosar3xFactory.eINSTANCE.createCalibrationPortAnnotation();
		
		CalprmElementPrototype cep = null;
		// The choices are the calibration elements of the provided calibration parameter
		// interface, or an empty list otherwise.
		ChoiceField<CalprmElementPrototype> fCalprmEltProto = new ChoiceField<CalprmElementPrototype>(
				"calibration element prototype",
				cep,
				(currentPPortPrototype.getProvidedInterface() instanceof CalprmInterface) ? ((CalprmInterface) currentPPortPrototype
						.getProvidedInterface()).getCalprmElements() : new ArrayList<CalprmElementPrototype>()) {
			@Override
			public String getText(CalprmElementPrototype d) {
				return d.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(d)
						+ "]";
			}

			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// Same rule as in the sender case: the mandatory error is added only when the base
				// check found nothing, the field is not optional and no value is chosen.
				if ((msg == null) && !optional && (value == null)) {
					msg = new IMessageProvider() {

						@Override
						public String getMessage() {
							return "Field is mandatory";
						}

						@Override
						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};
		fCalprmEltProto.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Calibration Port Annotation", new IField[] { fCalprmEltProto });

		cep = fCalprmEltProto.getValue();

		newCalprmPortAnnotation.setCalprmElement(cep);

		// Adding to the port's calibration annotation list attaches the new annotation, after its
		// element is set.
		currentPPortPrototype.getCalibrationPortAnnotations().add(newCalprmPortAnnotation);

		showObjectsInView(Collections.singleton(newCalprmPortAnnotation));
	}

	// The folder icon and the label below are fixed for every port.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Annotations";
	}
}
