/*
 * Backs a property form for an axis parameter whose values are a list of vf text entries kept in a
 * value container that may be null. getVFMixed reads the entry texts. The add action asks for one
 * text in a dialog and appends it, creating the container on first use. The remove action lets the
 * user pick entries to delete, so the container exists only after the first add.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.axis;

import autosar21.swcomponent.datatype.valuemodel.ValuemodelFactory;
import autosar21.swcomponent.datatype.valuemodel.Vf;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParam;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SwGenericAxisParamController extends ARObjectController {

	public List<String> getVFMixed(SwGenericAxisParam currentSwGenericAxisParam) {
		// With no container the result is an empty list that cannot be modified, never null, so
		// callers can iterate without a check.
		if (currentSwGenericAxisParam.getSwGenericAxisParamValue() == null)
			return Collections.EMPTY_LIST;
		
		List<String> result = new ArrayList<String>();
		
		for (Vf v : currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs()) {
			result.add(v.getText());
		}
		return result;
	}

	public int getVFMixedVisibility(SwGenericAxisParam currentSwGenericAxisParam) {
        return 2;
	}

	public void vFMixedAddVfAction(
            final SwGenericAxisParam currentSwGenericAxisParam)
            throws OperationCanceledException {

		TextField fVf = new TextField("vf");

		// Null, empty and whitespace-only input are all refused, so "   " fails with the error
		// message while " a " passes.
		fVf.setValidator(new ValueValidator<String>("Value must not be empty.",
				IMessageProvider.ERROR) {
			@Override
			public boolean isValid(String value) {
				if (value == null || value.length() == 0
						|| value.trim().length() == 0)
					return false;
				return true;
			}
		});

		openDialog(DO_DLG, "Add vf", fVf);

		// Only a non-null dialog value is stored, and the container is created here rather than
		// earlier, so the add path alone brings it into existence.
		if (fVf.getValue() != null) {
            Vf newVf = ValuemodelFactory.eINSTANCE.createVf();
			newVf.setText(fVf.getValue());
			if (currentSwGenericAxisParam.getSwGenericAxisParamValue() == null) {
                currentSwGenericAxisParam.setSwGenericAxisParamValue(Autosar21Factory.eINSTANCE.createSwGenericAxisParamValue());
			}
            currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs().add(newVf);
		}
	}

	public void vFMixedRemoveAction(
            final SwGenericAxisParam currentSwGenericAxisParam) {

		// nothing to remove while no value container exists
		if (currentSwGenericAxisParam.getSwGenericAxisParamValue() == null)
			return;

		// The user picks any number of the current entries, and a null pick leaves the list as it
		// is.
		List<Vf> l = dialogUtil.inputfrommlist(currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs(), "vf");
		if (l != null) {
			currentSwGenericAxisParam.getSwGenericAxisParamValue().getVfs().removeAll(l);
		} 

	}
}
