/*
 * Shows a processing unit's single PU clock as a tree child and offers one action that builds a
 * new clock through a dialog. The create path first asks before replacing an existing clock. It
 * then gathers every oscillator held directly by an ECU in the processing unit's package so the
 * user can pick among them. It reads the dialog fields into a freshly created clock and its
 * frequency range, and finally sets that clock on the processing unit and shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.basicelements.BasicelementsFactory;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.processingunit.ClockTypeEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProcessingUnitPUClockCategory extends AbstractItem {
	
	/**
	 * Returns a new list on each call holding at most one element: the processing unit's PU clock
	 * when it is set, otherwise nothing, so a unit without a clock shows no children.
	 */
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		List<Clock> result = new ArrayList<Clock>() ;
		if (processingUnit.getPuClock() != null) {
			result.add(processingUnit.getPuClock());
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		// Single action; its second string matches the name of the createClock method below, which
		// takes the selected processing unit.
		return Arrays.asList(action("Create Clock", "createClock"));
	}
	
	/**
	 * The clock is built before anything is asked, and when the user declines the replacement it
	 * is simply never attached. All model changes come after openDialog returns, so an exception
	 * from the dialog leaves the processing unit unchanged.
	 */
	public void createClock(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();

		boolean doIt = true;
		// The question is shown only when a clock is already set; with none, doIt stays true and
		// the dialog opens directly. openQuestion returns false for No, which skips the whole
		// block.
		if (currentProcessingUnit.getPuClock() != null) {
			doIt = MessageDialog.openQuestion(null, "PU Clock replacement ?", "A PU Clock already exists : do you want to replace it ?");
		}
		if (doIt) {
			List<Oscillator> oscils = new ArrayList<Oscillator>() ;
			// Oscillator candidates come from every ECU among the elements of the package holding
			// the processing unit's HW element container, looking only at each ECU's direct
			// contained elements. For example, an ECU holding two oscillators and one other
			// element, next to a non-ECU package element, yields two choices.
			for (final PackageableElement pe: currentProcessingUnit.getHWElementContainer().getARPackage().getElements()) {
				if (pe instanceof ECU) {
					ECU ecu = (ECU) pe ;
					for (final HWElement hw: ecu.getContainedElements()) {
						if (hw instanceof Oscillator) {
							oscils.add((Oscillator) hw);
						}
					}
				}
			}
	
			// The short name field receives the identifiables of the processing unit's own
			// package, while the oscillator scan above goes through the container's package.
			TextField fShortName = UiUtil.createShortNameTextField(newClock.getShortName(), IdentifiableUtil30.getIdentifiables(currentProcessingUnit.getARPackage()));
			ChoiceField<ClockTypeEnum> fType = new ChoiceField<ClockTypeEnum> ("type", newClock.getType(), ClockTypeEnum.VALUES) {
				public String getText(ClockTypeEnum c) { return c.toString(); }
			};
			TextField fClockTolerance = new TextField ("clock tolerance (s)", "", DialogUtils.getDoubleValidator());
			fClockTolerance.setOptional(true) ;
			TextField fClockStartupTime = new TextField ("clock startup time", "", DialogUtils.getDoubleValidator());
			fClockStartupTime.setOptional(true) ;
			TextField fClockJitter = new TextField ("clock jitter", "", DialogUtils.getDoubleValidator());
			fClockJitter.setOptional(true) ;
			CheckBoxField fAdjustable = new CheckBoxField ("adjustable", false);
			TextField fStandbyCurrent = new TextField ("stand by current (A)", "", DialogUtils.getDoubleValidator());
			fStandbyCurrent.setOptional(true) ;
			CheckBoxField fCanBeDisabled = new CheckBoxField ("can be disabled", false);
			ListField<Oscillator> fOscillators = new ListField<Oscillator>("oscillators", oscils) {
				public String getText(Oscillator o) { return o.getShortName(); }
			};
			TextField fTypicalFrequency = new TextField ("typical frequency (Hz)", "", DialogUtils.getDoubleValidator());
			fTypicalFrequency.setOptional(true) ;
			TextField fMinFrequency = new TextField ("min frequency (Hz)", "", DialogUtils.getDoubleValidator());
			fMinFrequency.setOptional(true) ;
			TextField fMaxFrequency = new TextField ("max frequency (Hz)", "", DialogUtils.getDoubleValidator());
			fMaxFrequency.setOptional(true) ;
	
			openDialog(CREATE_DLG, "Create Clock", fShortName, fType,
					fClockTolerance, fClockStartupTime, fClockJitter, fAdjustable, fStandbyCurrent, fCanBeDisabled, fOscillators, 
					fTypicalFrequency, fMinFrequency, fMaxFrequency);
	
			newClock.setShortName(fShortName.getValue());
			newClock.setType(fType.getValue()) ;
			newClock.setClockTolerance(new Double(fClockTolerance.getValue())) ;
			newClock.setClockStartupTime(new Double(fClockStartupTime.getValue())) ;
			newClock.setClockJitter(new Double(fClockJitter.getValue()));
			newClock.setAdjustable(fAdjustable.getValue()) ;
			newClock.setStandbyCurrent(new Double(fStandbyCurrent.getValue())) ;
			newClock.setCanBeDisabled(fCanBeDisabled.getValue());
			// The scanned list is replaced by the user's selection, so only the chosen oscillators
			// are linked further down.
			oscils = fOscillators.getValue();
			// A fresh frequency range is set before the three frequency values, so the following
			// getFrequency calls all act on this new range.
			newClock.setFrequency(BasicelementsFactory.eINSTANCE.createFrequencyRange()) ;
			newClock.getFrequency().setTypicalFrequency(new Double(fTypicalFrequency.getValue())) ;
			newClock.getFrequency().setMinFrequency(new Double(fMinFrequency.getValue())) ;
			newClock.getFrequency().setMaxFrequency(new Double(fMaxFrequency.getValue())) ;
	
			// Identifiers are computed once every dialog value is on the clock, and before the
			// clock is attached to the processing unit.
			IdentifiableUtil30.computeIdentifiers(newClock);
			newClock.getOscillators().addAll(oscils);
			
			// setPuClock replaces any existing clock, which is why the replacement question is
			// asked first.
			currentProcessingUnit.setPuClock(newClock);

			showObjectsInView(Collections.singleton(newClock));
		}
	}
}
