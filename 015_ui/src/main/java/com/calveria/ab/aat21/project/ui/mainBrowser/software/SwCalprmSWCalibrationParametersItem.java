/*
 * Provides the browser tree node for SwCalprm objects. The label is the short name, and the
 * children are the nested SwCalprm list. The single action opens a short-name dialog, creates a
 * new SwCalprm with identifiers computed from that name, and adds it to the current parameter's
 * list. Because getChildren reads that same list, the new parameter then shows up as a child.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.calibrationparameter.CalibrationparameterFactory;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprm;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = {SwCalprm.class})
public class SwCalprmSWCalibrationParametersItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwCalprmSWCalibrationParametersItem";

	@Override
	public String getText(Object aRPackageObject) {
		SwCalprm swcalprm = (SwCalprm) aRPackageObject;
		return swcalprm.getShortName();
	}

	@Override
	public Collection<?> getChildren(Object object) {
		// Returns the model's own nested list, the same list that createSWCalibrationParameter
		// adds to.
		return ((SwCalprm)object).getSwCalprms();
	}
	
	@Override
	public List<IAction> getActions(Object swCalprmObject)  {
		return Arrays.asList(
				action("Create SW Calibration Parameter", "createSWCalibrationParameter")//$NON-NLS-1$ //$NON-NLS-2$ 
		);
	}
	
	public void createSWCalibrationParameter(final SwCalprm currentSwCalprm) throws OperationCanceledException {
		// The object is created even when currentSwCalprm is null. In that case it is never named
		// or attached.
		final SwCalprm newSwCalprm =  CalibrationparameterFactory.eINSTANCE.createSwCalprm();
		
		if(currentSwCalprm != null) {
			// Unlike the axis-type item, the short-name field here is built from the current
			// parameter itself.
			final TextField fShortName = UiUtil.createShortNameTextField(currentSwCalprm);
			final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSwCalprm, currentSwCalprm, fShortName, this);
			this.openDialog(CREATE_DLG, "Create SW Calibration Parameter", shortNameAndPackageFields);
			
			newSwCalprm.setShortName(shortNameAndPackageFields.getValue());
			// Identifiers are computed after the short name is set, so they reflect the chosen
			// name.
			IdentifiableUtil21.computeIdentifiers(newSwCalprm);
			
			// Adding to the current parameter's list makes the new parameter one of its tree
			// children.
			currentSwCalprm.getSwCalprms().add(newSwCalprm);
			
			// show caliprm in the view
			showObjectsInView(Collections.singleton(newSwCalprm));
			
		}
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwCalprm.gif";//$NON-NLS-1$ 
	}
}
