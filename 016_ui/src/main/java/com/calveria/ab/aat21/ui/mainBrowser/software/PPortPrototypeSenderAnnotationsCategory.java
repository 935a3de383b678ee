/*
 * Supplies the tree node that lists a provided port's sender annotations and creates new ones
 * through a dialog. getChildren filters the port's annotations by type. getActions offers creation
 * unless the interface is missing or is client-server. createSenderAnnotation asks for a data
 * element of the port's sender-receiver interface and a component prototype from any composition
 * in the model. It stores both in an instance reference inside the new annotation, which it
 * attaches to the port and shows.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.applicationattributes.SenderAnnotation;
import autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class PPortPrototypeSenderAnnotationsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object pPortPrototypeObject) {
		PPortPrototype pPortPrototype = (PPortPrototype)pPortPrototypeObject;
		List<SenderAnnotation> result = new ArrayList<SenderAnnotation>();
		for (PortAnnotation pa : pPortPrototype.getAnnotations())
			if (pa instanceof SenderAnnotation)
				result.add((SenderAnnotation)pa);
		return result;
	}

	@Override
	public List<IAction> getActions(Object pPortPrototypeObject) {
		PPortPrototype currentPPortPrototype = (PPortPrototype)pPortPrototypeObject;
		// A SenderReceiverInterface or CalprmInterface qualifies; a port with no interface or with
		// a ClientServerInterface gets an empty action list.
		if (currentPPortPrototype.getProvidedInterface()!=null
		 && !(currentPPortPrototype.getProvidedInterface() instanceof ClientServerInterface)) {
			return Arrays.asList(action("Create Sender Annotation", "createSenderAnnotation"));
		}
		return new ArrayList<IAction>();
	}

	public void createSenderAnnotation(PPortPrototype currentPPortPrototype) throws OperationCanceledException {
		// Created before the dialog, but attached to the port only after the dialog returns.
		SenderAnnotation newSenderAnnotation = ApplicationattributesFactory.eINSTANCE.createSenderAnnotation();
		DataElementPrototype dep = null;
		ComponentPrototype cp = null;
		List<ComponentPrototype> cps = new ArrayList<ComponentPrototype>();

		// Choices are the data elements of a sender-receiver interface; any other interface, such
		// as a CalprmInterface, gives an empty list, so the mandatory check cannot be met.
		ChoiceField<DataElementPrototype> fDataelementprototype  = new ChoiceField<DataElementPrototype>("data element prototype", dep
				, (currentPPortPrototype.getProvidedInterface() instanceof SenderReceiverInterface
						? ((SenderReceiverInterface)currentPPortPrototype.getProvidedInterface()).getDataElements()
						: new ArrayList<DataElementPrototype>())
		) {
				@Override
				public String getText(DataElementPrototype d) {
					// Shows short name and fully qualified name, e.g. "speed
					// [fully.qualified.name]", so elements with equal short names can be told
					// apart.
					return new StringBuilder().append(d.getShortName()).append("   [").append(IdentifiableUtil21.getFullyQualifiedName(d)).append("]").toString();
				}
				@Override
				public IMessageProvider validate() {
					// The mandatory error is added only when the inherited check reports nothing,
					// the field is not optional and no value is chosen.
					IMessageProvider msg = super.validate();
					if (msg==null) {
						if (!optional && value==null) {
							msg = new IMessageProvider() {
								public String getMessage() { return "Field is mandatory"; };
								public int getMessageType() { return IMessageProvider.ERROR; };
							};
						}
					}
					return msg;
				}
			};
			// A NotNullValidator with the same message is also set, so an empty choice is reported
			// even if validate is not overridden.
			fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
			
			// collect the component prototypes of all composition types in the model
			for (CompositionType ct : ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentPPortPrototype.getComponentType().getARPackage()).getAUTOSAR(),CompositionType.class))
				cps.addAll(ct.getComponents());
			
		 ChoiceField<ComponentPrototype> fComponentprototype  = new ChoiceField<ComponentPrototype>("component prototype", cp, cps) {
					@Override
					public String getText(ComponentPrototype c) {
						return new StringBuilder().append(c.getShortName()).append("   [").append(IdentifiableUtil21.getFullyQualifiedName(c)).append("]").toString();
					}
					@Override
					public IMessageProvider validate() {
						IMessageProvider msg = super.validate();
						if (msg==null) {
							if (!optional && value==null) {
								msg = new IMessageProvider() {
									public String getMessage() { return "Field is mandatory"; };
									public int getMessageType() { return IMessageProvider.ERROR; };
								};
							}
						}
						return msg;
					}
				};
			// If the dialog ends with OperationCanceledException, the method exits here and the
			// port gets no annotation.
			openDialog(CREATE_DLG, "Create Sender Annotation", new IField[] {fDataelementprototype, fComponentprototype});
			dep = fDataelementprototype.getValue();
			cp = fComponentprototype.getValue();
		// The annotation joins the port's annotation list before its data element reference is
		// filled in.
		currentPPortPrototype.getAnnotations().add(newSenderAnnotation);
		// The instance reference pairs the chosen data element with the chosen component
		// prototype.
		SenderReceiverAnnotationDataElement senderReceiverAnnotationDataElement = Autosar21Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
		newSenderAnnotation.setSenderReceiverAnnotation_dataElement(senderReceiverAnnotationDataElement);
		senderReceiverAnnotationDataElement.setDataElementPrototype(dep);
		senderReceiverAnnotationDataElement.setComponentPrototype(cp);
		// show the new annotation in the main editor view
		showObjectsInView(Collections.<EObject>singleton(newSenderAnnotation));
	}
	
}
