/*
 * Shows a processing unit's single PU clock as a tree child and offers one action that builds a
 * new clock through a dialog. getChildren wraps the optional clock in a list of zero or one
 * element, and getActions ties that action to createClock. createClock asks before replacing an
 * existing clock and fills a dialog whose choices include the oscillators of the enclosing ECU. It
 * then copies the entered values into a fresh clock, attaches it as the unit's PU clock and shows
 * it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.basicelements.BasicelementsFactory;
import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.ecuelectronics.ClockTypeEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.EcuUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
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
	 * A null PU clock yields an empty list, so the tree shows no child rather than a null entry;
	 * otherwise the list holds exactly that one clock.
	 */
	public Collection<?> getChildren(final Object processingUnitObject) {
		final ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		final List<Clock> result = new ArrayList<Clock>();
		if (processingUnit.getPuClock()!=null)
			result.add(processingUnit.getPuClock());
		return result;
	}

	public List<IAction> getActions(final Object processingUnitObject) {
		// The second argument matches the name of createClock below; the action is offered whether
		// or not the unit already has a clock.
		return Arrays.asList((action("Create Clock", "createClock")));
	}

	public void createClock(final ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		// The clock is created before the replacement question, so when the user declines it is
		// simply dropped and the unit is left untouched.
		final Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();
		boolean proceed = true;
		if (currentProcessingUnit.getPuClock()!=null) {
			// Proceed stays true when there is no clock yet; answering No makes openQuestion
			// return false, which skips the whole creation.
			proceed = MessageDialog.openQuestion(null, "PU Clock replacement ?", "A PU Clock already exists : do you want to replace it ?");
		}
		if (proceed) {
			// Oscillators are collected starting from the root ECU of this unit, so the list
			// offers every oscillator found in that ECU, not only ones near this processing unit.
			List<Oscillator> oscils = EcuUtil.getElementsInECU(EcuUtil.getRootECU(currentProcessingUnit), Oscillator.class);
	
			// The short-name field is handed the identifiables of the processing unit's own AR
			// package.
			final TextField fShortName = UiUtil.createShortNameTextField(newClock.getShortName(), IdentifiableUtil21.getIdentifiables(currentProcessingUnit.getARPackage()));
			final ChoiceField<ClockTypeEnum> fType = new ChoiceField<ClockTypeEnum>("type", newClock.getType(), ClockTypeEnum.VALUES) {
				public String getText(ClockTypeEnum c) {
					return c.toString();
				}	
			};
			final TextField fClockTolerance = new TextField("clock tolerance (s)", "", DialogUtils.getDoubleValidator());
			fClockTolerance.setOptional(true);
			final TextField fClockStartupTime = new TextField("clock startup time", "", DialogUtils.getDoubleValidator());
			fClockStartupTime.setOptional(true);
			final TextField fClockJitter = new TextField("clock jitter", "", DialogUtils.getDoubleValidator());
			fClockJitter.setOptional(true);
			final CheckBoxField fAdjustable = new CheckBoxField("adjustable", false);
			final TextField fStandbyCurrent = new TextField("stand by current (A)", "", DialogUtils.getDoubleValidator());
			fStandbyCurrent.setOptional(true);
			final CheckBoxField fCanBeDisabled = new CheckBoxField("can be disabled", false);
			// Oscillators are shown by short name, and with multiple selection any number of them
			// may be picked.
			final ListField<Oscillator> fOscillators = new ListField<Oscillator>("oscillators", oscils) {
				public String getText(Oscillator o) {
					return o.getShortName();
				}				
			};
			fOscillators.setMultiple(true);
			final TextField fTypicalFrequency = new TextField("typical frequency (Hz)", "", DialogUtils.getDoubleValidator());
			fTypicalFrequency.setOptional(true);
			final TextField fMinFrequency = new TextField("min frequency (Hz)", "", DialogUtils.getDoubleValidator());
			fMinFrequency.setOptional(true);
			final TextField fMaxFrequency = new TextField("max frequency (Hz)", "", DialogUtils.getDoubleValidator());
			fMaxFrequency.setOptional(true);

			// Values are read from the fields only after openDialog returns.
			openDialog(CREATE_DLG, "Create Clock", new IField[] {
					fShortName, 
					fType, 
					fClockTolerance, 
					fClockStartupTime, 
					fClockJitter, 
					fAdjustable, 
					fStandbyCurrent, 
					fCanBeDisabled,
					fOscillators,
					fTypicalFrequency,
					fMinFrequency,
					fMaxFrequency
					});
			
			newClock.setShortName(fShortName.getValue());
			newClock.setType(fType.getValue());
			// Each numeric text is turned into a Double from the string the field returns; for
			// example "0.002" becomes a tolerance of 0.002 seconds.
			newClock.setClockTolerance(new Double(fClockTolerance.getValue()));
			newClock.setClockStartupTime(new Double(fClockStartupTime.getValue()));
			newClock.setClockJitter(new Double(fClockJitter.getValue()));
			newClock.setAdjustable(fAdjustable.getValue());
			newClock.setStandbyCurrent(new Double(fStandbyCurrent.getValue()));
			newClock.setCanBeDisabled(fCanBeDisabled.getValue());
			// The selection replaces the earlier ECU-wide list, so only the picked oscillators are
			// linked further down.
			oscils = fOscillators.getSelections();
			// The range is created and set first because the three following lines write through
			// getFrequency.
			newClock.setFrequency(BasicelementsFactory.eINSTANCE.createFrequencyRange());
			newClock.getFrequency().setTypicalFrequency(new Double(fTypicalFrequency.getValue()));
			newClock.getFrequency().setMinFrequency(new Double(fMinFrequency.getValue()));
			newClock.getFrequency().setMaxFrequency(new Double(fMaxFrequency.getValue()));			
	
			// Identifiers are computed once the name and other attributes are in place, before the
			// clock is linked to oscillators and attached to the unit.
			IdentifiableUtil21.computeIdentifiers(newClock);
			
			newClock.getOscillators().addAll(oscils);
			// Setting the PU clock replaces any clock the user agreed to replace above; the unit
			// holds at most one.
			currentProcessingUnit.setPuClock(newClock);
	
			showObjectsInView(Collections.singleton(newClock));
		}
	}
}
