/*
 * Supplies the tree node that groups a required port's receiver annotations and the dialog that
 * creates one. getActions offers creation for any required interface that is not client-server.
 * createReceiverAnnotation fills a mandatory data element choice and an optional component
 * prototype choice and opens the create dialog. Only after that does it build the annotation and
 * link it to the port.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.PortAnnotation;
import autosar20.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar20.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class RPortPrototypeReceiverAnnotationsCategory extends AbstractItem {

	/**
	 * Keeps only ReceiverAnnotation entries from the port's annotations, in order.
	 */
	@Override
	public Collection<?> getChildren(Object rPortPrototypeObject) {
		RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;
		List<ReceiverAnnotation> result = new ArrayList<ReceiverAnnotation>();
		for(PortAnnotation pa : rPortPrototype.getAnnotations())
			if(pa instanceof ReceiverAnnotation)
				result.add((ReceiverAnnotation)pa);
		return result;
	}

	@Override
	public List<IAction> getActions(Object rPortPrototypeObject) {
		RPortPrototype currentRPortPrototype = (RPortPrototype)rPortPrototypeObject;
		if(currentRPortPrototype.getRequiredInterface() != null && !(currentRPortPrototype.getRequiredInterface() instanceof ClientServerInterface))
			return Arrays.asList(action("Create Receiver Annotation", "createReceiverAnnotation"));
		// Returned for a port with no required interface or with a client-server one, hiding the
		// create command.
		return new ArrayList();
	}
	
	public void createReceiverAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException {

		// Starts from an empty list so that an interface that is not sender-receiver still yields
		// a valid choice field with nothing to pick.
		List<DataElementPrototype> choices = Collections.<DataElementPrototype>emptyList();
		if (currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface)
			choices = ((SenderReceiverInterface)currentRPortPrototype.getRequiredInterface()).getDataElements();
		ChoiceField<DataElementPrototype> fDataelementprototype = UiUtil.createChoiceField("data element prototype", (DataElementPrototype)null, choices);
		
		// keep only the component prototypes whose type owns this port
		List<ComponentPrototype> componentPrototypes = ARPackageUtil
				.getAllElements(((currentRPortPrototype).getComponentType()
						.getARPackage().getAUTOSAR()), ComponentPrototype.class);
		// Removes entries through the iterator, filtering the list from getAllElements in place.
		// With prototypes A and B where only A's type lists this port, only A stays.
		for (Iterator<ComponentPrototype> i = componentPrototypes.iterator(); i.hasNext(); ) {
			if (!i.next().getType().getPorts().contains(currentRPortPrototype))
				i.remove();
		}
		
		ChoiceField<ComponentPrototype> fComponentprototype = UiUtil.createChoiceField("component prototype", (ComponentPrototype)null, componentPrototypes);
		// The component prototype choice may stay empty, whereas the data element gets a
		// NotNullValidator with an error-level message.
		fComponentprototype.setOptional(true);
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Receiver Annotation", fDataelementprototype, fComponentprototype);

		// Created only after the dialog returns, so nothing is built if the dialog ends with an
		// exception.
		ReceiverAnnotation newReceiverAnnotation = ApplicationattributesFactory.eINSTANCE.createReceiverAnnotation();

		// The instance reference wrapper is made only when a data element was chosen, so no empty
		// wrapper is attached.
		if(fDataelementprototype.getValue() != null){
			SenderReceiverAnnotationDataElement value = Autosar20Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
			value.setDataElementPrototype(fDataelementprototype.getValue());
			newReceiverAnnotation.setDataElement(value);
		}
		
		// The link goes through the annotation's port reference rather than by adding the
		// annotation to the port's list directly.
		newReceiverAnnotation.setPortPrototype(currentRPortPrototype);
		showObjectsInView(Collections.singleton(newReceiverAnnotation));
	}
}
