/*
 * Adds an "Annotations" folder under each R-port, both in the main port node and in the port
 * entries listed beneath sender-receiver, client-server and calibration parameter interfaces. The
 * folder lists the port's receiver and calibration port annotations. Its single action depends on
 * the port's required interface: sender-receiver offers a receiver annotation, calibration
 * parameter offers a calibration port annotation, and anything else, or none, offers nothing. Each
 * create method builds choice fields from the interface and opens a dialog. It then builds the
 * annotation from the chosen values, attaches it to the port and reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar21.swcomponent.applicationattributes.CalibrationPortAnnotation;
import autosar21.swcomponent.applicationattributes.PortAnnotation;
import autosar21.swcomponent.applicationattributes.ReceiverAnnotation;
import autosar21.swcomponent.applicationattributes.instanceref.SenderReceiverAnnotationDataElement;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

@Tree
(
	parents =
		{"{com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		 "{com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		 "{com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem,com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory,com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeSimpleItem}",
		 RPortPrototypeItem.ID
	}
)
public class RPortPrototypeReceiverAnnotationsCategory extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RPortPrototypeReceiverAnnotationsCategory";

	public String getText(Object element)
	{
		return "Annotations";
	}

	public String getImageName(Object element)
	{
		return "/icons/full/obj16/Folder.gif";
	}

	// Keeps only the two annotation kinds shown here, in the port's own order; any other
	// annotation kind on the port is hidden from this folder.
	public Collection<?> getChildren(Object rPortPrototypeObject)
	{
		RPortPrototype rPortPrototype = (RPortPrototype)rPortPrototypeObject;
		
		List<PortAnnotation> result = new ArrayList<PortAnnotation>();
		
		for (PortAnnotation pa : rPortPrototype.getAnnotations())
		{
			if (pa instanceof ReceiverAnnotation)
				result.add((ReceiverAnnotation)pa);
			
			if (pa instanceof CalibrationPortAnnotation)
				result.add((CalibrationPortAnnotation)pa);
		}
		
		return result;
	}

	@Override
	public List<IAction> getActions(Object rPortPrototypeObject)
	{
		RPortPrototype currentRPortPrototype = (RPortPrototype)rPortPrototypeObject;

		// The sender-receiver check runs first, and each branch offers exactly one action.
		if (currentRPortPrototype.getRequiredInterface() != null && (currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface))
		{
			return Arrays.asList(
				action("Create Receiver Annotation", "createReceiverAnnotation")
			);
		}

		if (currentRPortPrototype.getRequiredInterface() != null && (currentRPortPrototype.getRequiredInterface() instanceof CalprmInterface))
		{
			return Arrays.asList(
				action("Create Calibration Port Annotation", "createCalibrationPortAnnotation")
			);
		}

		// An empty list rather than null is returned, so ports with another interface kind or no
		// interface get no menu entries.
		return new ArrayList<IAction>();
	}

	public void createReceiverAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException
	{
		// The choices start as an empty list, so a port whose interface is not sender-receiver
		// still gets a dialog, just with nothing to pick.
		List<DataElementPrototype> choices = Collections.emptyList();
		if (currentRPortPrototype.getRequiredInterface() instanceof SenderReceiverInterface)
		{
			SenderReceiverInterface dataElementSource = (SenderReceiverInterface)currentRPortPrototype.getRequiredInterface();
			choices = dataElementSource.getDataElements();
		}
		ChoiceField<DataElementPrototype> fDataelementprototype = UiUtil.createChoiceField("data element prototype", null, choices);
		fDataelementprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		
		// Component prototypes are gathered from the whole model reached through the root package
		// of the port's component type, not only from the local package.
		List<ComponentPrototype> componentPrototypes = ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentRPortPrototype.getComponentType().getARPackage()).getAUTOSAR(), ComponentPrototype.class);
		
		// Keep only the component prototypes whose type owns this port
		for (Iterator<ComponentPrototype> i = componentPrototypes.iterator(); i.hasNext();)
		{
			ComponentPrototype currentComponentPrototype = i.next();
			
			// A prototype with no type is dropped before the contains check, which would otherwise
			// dereference null.
			if (currentComponentPrototype.getType() == null || !currentComponentPrototype.getType().getPorts().contains(currentRPortPrototype))
			{
				i.remove();
			}
		}
		
		ChoiceField<ComponentPrototype> fComponentprototype = UiUtil.createChoiceField("component prototype", null, componentPrototypes);
		fComponentprototype.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
		// This field may be left empty, in which case null is stored as the component prototype
		// below.
		fComponentprototype.setOptional(true);
		
		// Nothing is created or added to the model before this call returns; the annotation is
		// built only afterwards.
		openDialog(CREATE_DLG, "Create Receiver Annotation", new IField[]{fDataelementprototype, fComponentprototype});

		ReceiverAnnotation newReceiverAnnotation = ApplicationattributesFactory.eINSTANCE.createReceiverAnnotation();
		
		// The instance reference is built only when a data element was chosen; a null choice
		// leaves the annotation without one.
		if (fDataelementprototype.getValue() != null)
		{
			SenderReceiverAnnotationDataElement value = Autosar21Factory.eINSTANCE.createSenderReceiverAnnotationDataElement();
			value.setDataElementPrototype(fDataelementprototype.getValue());
			value.setComponentPrototype(fComponentprototype.getValue());
			newReceiverAnnotation.setSenderReceiverAnnotation_dataElement(value);
		}
		
		// The annotation is attached to the port last, after its data element reference is filled
		// in.
		newReceiverAnnotation.setPortPrototype(currentRPortPrototype);
		showObjectsInView(Collections.singleton(newReceiverAnnotation));
	}

	public void createCalibrationPortAnnotation(RPortPrototype currentRPortPrototype) throws OperationCanceledException
	{
		// The annotation object exists before the dialog opens, but it is added to the port only
		// after the dialog returns, so the model is unchanged until then.
		CalibrationPortAnnotation newCalprmPortAnnotation = Autosar21Factory.eINSTANCE.createCalibrationPortAnnotation();
		
		CalprmElementPrototype cep = null;
		
		// The choices are the interface's calibration elements, or an empty list when the required
		// interface is not a calibration parameter interface; nothing is preselected.
		ChoiceField<CalprmElementPrototype> fCalprmEltProto = new ChoiceField<CalprmElementPrototype>(
				"calibration element prototype",
				cep,
				currentRPortPrototype.getRequiredInterface() instanceof CalprmInterface?
						((CalprmInterface)currentRPortPrototype.getRequiredInterface()).getCalprmElements() :
						new ArrayList<CalprmElementPrototype>())
		{
			@Override
			public String getText(CalprmElementPrototype d)
			{
				// Each entry shows the short name, three spaces, then the fully qualified name in
				// brackets, which tells apart elements that share a short name.
				return d.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(d) + "]";
			}
		};

		fCalprmEltProto.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Calibration Port Annotation", new IField[]{fCalprmEltProto});

		cep = fCalprmEltProto.getValue();
		
		newCalprmPortAnnotation.setCalprmElement(cep);
		// Unlike the receiver annotation, this annotation is attached by adding it directly to the
		// port's annotation list.
		currentRPortPrototype.getAnnotations().add(newCalprmPortAnnotation);
		
		showObjectsInView(Collections.singleton(newCalprmPortAnnotation));
	}
}
