/*
 * Shows a "Measurables" folder under an assembly connector that lists the connector's measurables.
 * It offers one action, which creates a new measurable through a short name dialog. The new object
 * is named, given identifiers and only then linked to the connector, after which it is shown in
 * the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(	parents = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeItem",
		priority = 300)
public class AssemblyConnectorPrototypeMeasurablesCategory  extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeMeasurablesCategory"; //$NON-NLS-N$
	
	@Override
	public String getText(Object element) {
		return "Measurables"; //$NON-NLS-N$
	}
	
	@Override
	public Collection<?> getChildren(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype)assemblyConnectorPrototypeObject;
		return assemblyConnectorPrototype.getMeasurables();
	}
	
	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		// The action is offered for every connector, whatever its ends or interfaces; its second
		// argument matches createMeasurable.
		return Arrays.asList(action("Create Measurable", "createMeasurable"));		
	}
	
	public void createMeasurable(AssemblyConnectorPrototype currentAssemblyConnectorPrototype)
		throws OperationCanceledException {
		
		// object creation
		Measurable newMeasurable =  MeasurementpropertyFactory.eINSTANCE.createMeasurable();
		
		// create textfields
		TextField fShortName = UiUtil.createShortNameTextField(currentAssemblyConnectorPrototype);
		
		// create aggregated field with possible extra fields
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newMeasurable, currentAssemblyConnectorPrototype,
				fShortName, this);
		
		// open the dialog
		openDialog(
				CREATE_DLG,
				"Create Measurable", new IField[]{shortNameAndPackageFields});
		
		// update EObject with fields content
		IdentifiableUtil21.setShortName(newMeasurable, shortNameAndPackageFields.getValue());
		// Called only after the short name from the dialog has been set on the measurable.
		IdentifiableUtil21.computeIdentifiers(newMeasurable);
		// The link to the connector is made last, after naming and identifiers, and is what
		// attaches the measurable to this connector.
		newMeasurable.setConnectorPrototype(currentAssemblyConnectorPrototype);
		
		showObjectsInView(Collections.singleton(newMeasurable));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
}
