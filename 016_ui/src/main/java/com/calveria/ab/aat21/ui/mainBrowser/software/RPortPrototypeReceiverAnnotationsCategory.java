/*
 * Category node under a required port that lists the port's receiver annotations and creates new
 * ones. The create action is offered only when the port's required interface is set and is not
 * client-server. A dialog asks for a data element of the interface and a component prototype. The
 * annotation is attached to the port only after the dialog returns.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class RPortPrototypeReceiverAnnotationsCategory extends AbstractItem
{

	@Override
	public Collection<?> getChildren(Object rPortPrototypeObject)
	{
		RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;
		List<ReceiverAnnotation> result = new ArrayList<ReceiverAnnotation>();
		// Only `ReceiverAnnotation` instances are listed, and other port annotation kinds on the
		// same port are left out of this category.
		for (PortAnnotation pa : rPortPrototype.getAnnotations())
		{
			if (pa instanceof ReceiverAnnotation)
			{
				result.add((ReceiverAnnotation) pa);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object rPortPrototypeObject)
	{
		RPortPrototype currentRPortPrototype = (RPortPrototype) rPortPrototypeObject;
		// With no interface, or with a client-server interface, the menu is empty. A calibration
		// parameter interface still gets the action.
		if (currentRPortPrototype.getRequiredInterface() != null && !(currentRPortPrototype.getRequiredInterface() instanceof ClientServerInterface))
		{
			return Arrays.asList(new IAction[] { action("Create Receiver Annotation", "createReceiverAnnotation") });
		}
		// A new mutable empty list is returned rather than null.
		return new ArrayList<IAction>();
	}

	public void createReceiverAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException
	{
		// Choices stay empty unless the interface is sender-receiver. A calibration interface
		// therefore offers no data elements to pick.
		List<DataElementPrototype> choices = Collections.emptyList();
		if (currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface)
			choices = ((SenderReceiverInterface) currentRPortPrototype.getRequiredInterface()).getDataElements();
		ChoiceField<DataElementPrototype> fDataelementprototype = UiUtil.createChoiceField("data element prototype", null, choices);

		// All component prototypes under the model root are gathered. The loop then keeps only
		// those whose type lists this port among its ports, and prototypes with no type are
		// dropped.
		List<ComponentPrototype> componentPrototypes = ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentRPortPrototype.getComponentType().getARPackage()).getAUTOSAR(),
				ComponentPrototype.class);
		for (Iterator<ComponentPrototype> i = componentPrototypes.iterator(); i.hasNext();)
		{
			ComponentPrototype componentPrototype = i.next();
			if (componentPrototype.getType() == null || !componentPrototype.getType().getPorts().contains(currentRPortPrototype))
				i.remove();
		}
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		ChoiceField<ComponentPrototype> fComponentprototype = UiUtil.createChoiceField("component prototype", null, componentPrototypes);
		fComponentprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// The component prototype field is marked optional although it also carries a not-null
		// validator.
		fComponentprototype.setOptional(true);
		openDialog(CREATE_DLG, "Create Receiver Annotation", new IField[] { fDataelementprototype, fComponentprototype });

		// Nothing is created until `openDialog` returns, so an aborted dialog leaves the model
		// unchanged.
		ReceiverAnnotation newReceiverAnnotation = ApplicationattributesFactory.eINSTANCE.createReceiverAnnotation();
		// The instance reference is built only when a data element was chosen, and its component
		// prototype may be null.
		if (fDataelementprototype.getValue() != null)
		{
			SenderReceiverAnnotationDataElement value = Autosar21Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
			value.setDataElementPrototype(fDataelementprototype.getValue());
			value.setComponentPrototype(fComponentprototype.getValue());
			newReceiverAnnotation.setSenderReceiverAnnotation_dataElement(value);
		}
		// Setting the port last attaches the fully filled annotation to the model in one step.
		newReceiverAnnotation.setPortPrototype(currentRPortPrototype);
		showObjectsInView(Collections.singleton(newReceiverAnnotation));
	}
}
