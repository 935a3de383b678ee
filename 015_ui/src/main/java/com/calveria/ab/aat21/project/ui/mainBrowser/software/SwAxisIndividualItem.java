/*
 * Provides the browser tree node for SwAxisIndividual model objects. Its only child is the
 * object's SwAxisGeneric, if one is set. Its single action, createSWAxisGeneric, asks the user for
 * a SwAxisType in a dialog and then attaches a new generic axis. The label is built from the short
 * names of the unit, compu method and data constraint. The second string passed to action matches
 * the public method's name exactly.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.AxisFactory;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGeneric;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisIndividual;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

@Tree(parents = "default", extendedClasses = {SwAxisIndividual.class})
public class SwAxisIndividualItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwAxisIndividualItem";

	@Override
	public Collection<?> getChildren(Object swAxisIndividualObject) {
		SwAxisIndividual swAxisIndividual = (SwAxisIndividual) swAxisIndividualObject;
		List<SwAxisGeneric> result = new ArrayList<SwAxisGeneric>();
		
		// The list comes back empty when no generic axis is set, and with exactly one element
		// otherwise.
		if (swAxisIndividual.getSwAxisGeneric()!= null)
			result.add(swAxisIndividual.getSwAxisGeneric());
		
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object swAxisIndividualObject)  {
		return Arrays.asList(
				action("Create SW Axis Generic", "createSWAxisGeneric")//$NON-NLS-1$ //$NON-NLS-2$ 
		);
	}
	
	public void createSWAxisGeneric(final SwAxisIndividual currentSwCalprmAxis) throws OperationCanceledException {
		// The confirmation is shown only when a generic axis already exists, because the check
		// short-circuits. If the user declines, nothing is created and the model is left
		// untouched.
		if (currentSwCalprmAxis.getSwAxisGeneric() == null || getDialogUtil().confirm("A SW Axis Generic already exists:\n replace it ?")) {
			final SwAxisGeneric newSwAxisGeneric = AxisFactory.eINSTANCE.createSwAxisGeneric();

			// The choices are every SwAxisType that ARPackageUtil.getAllElements finds starting
			// from the current axis, each shown by its reference name. No entry is preselected.
			ChoiceField<SwAxisType> fSWAxisType 							= new ChoiceField<SwAxisType>("SW Axis Type", 										     			null, ARPackageUtil.getAllElements(currentSwCalprmAxis, SwAxisType.class))	{ @Override public String getText(SwAxisType element)                { return IdentifiableUtil21.getRefName(element); }};
			// The dialog cannot be confirmed with no axis type picked, so getValue below should
			// carry a chosen type.
			fSWAxisType.setValidator(new NotNullValidator("field is mandatory", IMessageProvider.ERROR)); //$NON-NLS-1$			
			// The model changes only after openDialog returns. If OperationCanceledException is
			// thrown here, the method exits before the new axis is attached.
			this.openDialog(CREATE_DLG, "Create SW Axis Generic", fSWAxisType);
			
			newSwAxisGeneric.setSwAxisType(fSWAxisType.getValue()); 
			
			// link to parent
			currentSwCalprmAxis.setSwAxisGeneric(newSwAxisGeneric);
			
			// show the new axis generic in the view
			showObjectsInView(Collections.singleton(newSwAxisGeneric));
		}
	}

	@Override
	public String getText(Object element) {
		final SwAxisIndividual swc = (SwAxisIndividual) element;
		// Each missing reference shows as "?". For example, a unit named V with no compu method
		// and no constraint gives "SW Axis Individual - unit: V - compu method: ? - data
		// constraint: ?".
		return "SW Axis Individual - unit: " + (swc.getUnit()!=null?swc.getUnit().getShortName():"?") + " - compu method: " + (swc.getCompuMethod()!=null?swc.getCompuMethod().getShortName():"?")  + " - data constraint: " + (swc.getDataConstr()!=null?swc.getDataConstr().getShortName():"?");//$NON-NLS-1$ 
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwAxisIndividual.gif";//$NON-NLS-1$ 
	}

}
