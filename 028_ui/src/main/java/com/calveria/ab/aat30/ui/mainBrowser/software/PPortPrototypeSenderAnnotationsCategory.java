/*
 * Tree category that lists the sender annotations of a provided port and creates new ones.
 * getChildren filters the port's sender-receiver annotations; getActions offers creation only for
 * ports whose provided interface is set and is not client-server; createSenderAnnotation asks for
 * a data element in a dialog and appends the annotation to the port afterwards.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.SenderAnnotation;
import autosar3x.swcomponent.applicationattributes.SenderReceiverAnnotation;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

public class PPortPrototypeSenderAnnotationsCategory extends AbstractItem {

	public Collection<?> getChildren(Object pPortPrototypeObject) {
		PPortPrototype pPortPrototype = (PPortPrototype) pPortPrototypeObject;
		List<SenderAnnotation> result = new ArrayList<SenderAnnotation>();
		// Keeps only SenderAnnotation instances, in the port's own order; other annotation kinds
		// are dropped.
		for (SenderReceiverAnnotation sra : pPortPrototype.getSenderReceiverAnnotations()) {
			if (sra instanceof SenderAnnotation) {
				result.add((SenderAnnotation) sra);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {
		PPortPrototype currentPPortPrototype = (PPortPrototype) pPortPrototypeObject;
		// With no interface, or a client-server one, an empty list is returned, so the menu shows
		// no entry.
		if ((currentPPortPrototype.getProvidedInterface() != null)
				&& (!(currentPPortPrototype.getProvidedInterface() instanceof ClientServerInterface))) {
			return Arrays.asList(action("Create Sender Annotation", "createSenderAnnotation"));
		}
		return new ArrayList<IAction>();
	}

	public void createSenderAnnotation(PPortPrototype currentPPortPrototype) throws OperationCanceledException {
		SenderAnnotation newSenderAnnotation;
		// The annotation is built before the dialog but attached to the port only at the end, so
		// leaving the dialog through an exception adds nothing to the model.
		newSenderAnnotation = ApplicationattributesFactory.eINSTANCE.createSenderAnnotation();
		DataElementPrototype dep = null;
		
		// Choices come from the data elements of a sender-receiver interface; any other interface,
		// such as a calibration one, gives an empty list and nothing to pick.
		ChoiceField<DataElementPrototype> fDataelementprototype = new ChoiceField<DataElementPrototype>("data element prototype", dep,
				(currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface) ? ((SenderReceiverInterface) currentPPortPrototype
						.getProvidedInterface()).getDataElements() : new ArrayList<DataElementPrototype>()) {

			@Override
			public String getText(DataElementPrototype d) {
				return d.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(d) + "]";
			}

			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// Adds a mandatory error only when the base check passed, the field is not
				// optional and no value is chosen.
				if (msg == null && !optional && value == null) {
					msg = new IMessageProvider() {

						public String getMessage() {
							return "Field is mandatory";
						}

						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};
		// The NotNullValidator is set in addition to the validate override, and both use the same
		// message.
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Sender Annotation", new IField[] { fDataelementprototype });
		dep = fDataelementprototype.getValue();

		newSenderAnnotation.setDataElement(dep);
		currentPPortPrototype.getSenderReceiverAnnotations().add(newSenderAnnotation);
		showObjectsInView(Collections.singleton(newSenderAnnotation));
	}
}
