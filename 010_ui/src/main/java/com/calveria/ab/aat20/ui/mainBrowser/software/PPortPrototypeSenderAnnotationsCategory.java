/*
 * Supplies the tree node that groups a provided port's sender annotations and the dialog that
 * creates one. getActions offers creation for any provided interface that is not client-server.
 * createSenderAnnotation then builds two choice fields, one listing the interface's data elements
 * and one listing every component prototype in the model's compositions, and opens the create
 * dialog. Only after that does it attach a new annotation to the port, with the chosen data
 * element wrapped in an instance reference.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar20.swcomponent.applicationattributes.PortAnnotation;
import autosar20.swcomponent.applicationattributes.SenderAnnotation;
import autosar20.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.swcomponent.composition.CompositionType;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.DataElementPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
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

	/**
	 * Filters the port's annotations down to SenderAnnotation entries, keeping their order.
	 */
	@Override
	public Collection<?> getChildren(Object pPortPrototypeObject) {
		PPortPrototype pPortPrototype = (PPortPrototype) pPortPrototypeObject;
		List<SenderAnnotation> result = new ArrayList<SenderAnnotation>();
		for(PortAnnotation pa : pPortPrototype.getAnnotations())
			if(pa instanceof SenderAnnotation)
				result.add((SenderAnnotation)pa);
		return result;
	}

	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {
		PPortPrototype currentPPortPrototype = (PPortPrototype)pPortPrototypeObject;
		if(currentPPortPrototype.getProvidedInterface() != null && !(currentPPortPrototype.getProvidedInterface() instanceof ClientServerInterface))
			return Arrays.asList(action("Create Sender Annotation", "createSenderAnnotation"));
		// Returned when the port has no provided interface or has a client-server one, so no
		// create command appears.
		return new ArrayList();
	}
	
	/**
	 * The annotation object exists before the dialog, but it is added to the port only after
	 * openDialog returns, so leaving the dialog by an exception leaves the model unchanged.
	 */
	public void createSenderAnnotation(PPortPrototype currentPPortPrototype) throws OperationCanceledException {
		SenderAnnotation newSenderAnnotation = ApplicationattributesFactory.eINSTANCE.createSenderAnnotation();
		
		DataElementPrototype dep = null;
		ComponentPrototype cp = null;

		List<ComponentPrototype> cps = new ArrayList<ComponentPrototype>();
		// Data element choices come from the provided interface only when it is sender-receiver;
		// any other non-client-server interface gives an empty choice list.
		ChoiceField<DataElementPrototype> fDataelementprototype = new ChoiceField<DataElementPrototype>("data element prototype",dep, (currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface) ? ((SenderReceiverInterface)currentPPortPrototype.getProvidedInterface()).getDataElements() : new ArrayList()){
			@Override
			public String getText(DataElementPrototype d) {
				// Shows the short name followed by the fully qualified name, e.g. Speed
				// [/Pkg/SpeedIf/Speed], so equal short names from different interfaces can be told
				// apart.
				return d.getShortName() + "   [" + IdentifiableUtil20.getFullyQualifiedName(d) + "]";
			}
			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg==null) {
					if ((!optional) && (value==null))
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
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// Gathers the components of every CompositionType under the AUTOSAR root reached from the
		// port's component type, so the list spans the whole model. The port must therefore have a
		// component type inside a package.
		for(CompositionType ct : ARPackageUtil.getAllElements(((currentPPortPrototype).getComponentType().getARPackage().getAUTOSAR()), CompositionType.class)) {
			cps.addAll(ct.getComponents());
		}
		ChoiceField<ComponentPrototype> fComponentprototype = new ChoiceField<ComponentPrototype>("component prototype",cp,cps){
			@Override
			public String getText(ComponentPrototype c) {
				return c.getShortName() + "   [" + IdentifiableUtil20.getFullyQualifiedName(c) + "]";
			}
			@Override
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				if (msg==null) {
					if ((!optional) && (value==null))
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
		
		openDialog(CREATE_DLG, "Create Sender Annotation", fDataelementprototype, fComponentprototype);

		dep = fDataelementprototype.getValue();
		cp = fComponentprototype.getValue();

		// Attached to the port's annotation list before the data element reference is built, so
		// the reference goes onto an annotation already in the model.
		currentPPortPrototype.getAnnotations().add(newSenderAnnotation);
		
		SenderReceiverAnnotationDataElement senderReceiverAnnotationDataElement = Autosar20Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
		newSenderAnnotation.setDataElement(senderReceiverAnnotationDataElement);		
		senderReceiverAnnotationDataElement.setDataElementPrototype(dep);

		showObjectsInView(Collections.singleton(newSenderAnnotation));
	}
}
