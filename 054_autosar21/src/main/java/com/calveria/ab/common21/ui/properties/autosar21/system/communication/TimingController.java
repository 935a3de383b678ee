/*
 * Serves as the base controller for timings and supplies the removal of free text conditions. The
 * user picks any number of conditions, each labelled by its text, in a multi-selection dialog, and
 * each pick is removed from the timing's list.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.communication;

import autosar21.system.communication.FreeTextCondition;
import autosar21.system.communication.Timing;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

public class TimingController extends ARObjectController{
	
	public void freeTextConditionRemoveAction(Timing timing)
	{
		ILabelProvider label =  new LabelProvider() {
			public String getText(Object element) {
				String str="";
				// Objects that are not free text conditions are labelled with an empty string.
				if(element instanceof  FreeTextCondition){
					str =  ((FreeTextCondition)element).getCondition();
				}
				return str;
			}
		};
		for (FreeTextCondition fr : dialogUtil.inputfrommlistp(timing.getFreeTextConditions(),"Free Text Conditions", label)) {
			timing.getFreeTextConditions().remove(fr);
		}
	}
}
