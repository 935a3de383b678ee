/*
 * Provides the PU Clock node under a processing unit, listing the unit's clock if it has one and
 * offering an action that builds a new clock through a dialog. The action asks before replacing an
 * existing clock and gathers the oscillators held directly by ECUs in the same package as the
 * unit's HW element container. Its dialog has fields for name, type, timing, current, flags,
 * oscillators and a frequency range. Afterwards the values are copied into the new clock, its
 * identifiers are computed, the chosen oscillators are added, and the clock is set on the unit and
 * shown in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.basicelements.BasicelementsFactory;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.processingunit.ClockTypeEnum;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Represents a category for ProcessingUnit 
 */
@Tree(parents = ProcessingUnitProcessingUnitsItem.ID, priority = 200)
public class ProcessingUnitPUClockCategory extends AbstractItem {

	/**
	 * Unique id for the item
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitPUClockCategory";	

	/**
	 * Returns a new list holding the clock when one is set and an empty list otherwise.
	 */
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit)processingUnitObject;
		List<Clock> result = new ArrayList<Clock>();

		if (processingUnit.getPuClock() != null) {
			result.add(processingUnit.getPuClock());
		}

		return result;
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		// The second argument matches the name of the createClock method below.
		return Arrays.asList(action("Create Clock", "createClock"));
	}

	public void createClock(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		//object to create
		Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();

		//confirm replacement of Clock if already present
		boolean proceed = true;
		// When a clock is already set the user gets a yes/no question; answering no leaves proceed
		// false, so the existing clock is kept and nothing is created.
		boolean multiple = currentProcessingUnit.getPuClock() != null;
		if (multiple) {
			proceed = MessageDialog.openQuestion(null,
					"PU Clock replacement ?", "A PU Clock already exists : do you want to replace it ?");
		}
		if (proceed) {
			//find Oscillator possible values for "oscillator" element in Clock
			List<Oscillator> oscils = new ArrayList<Oscillator>();
			// Only ECU elements at the top level of that package are scanned, and only their
			// directly contained HW elements; for example a package holding two ECUs with one
			// oscillator each plus an unrelated element yields a list of two oscillators.
			for (PackageableElement pe : currentProcessingUnit.getHWElementContainer().getARPackage().getElements()) {
				if (pe instanceof ECU) {
					ECU ecu = (ECU) pe;
					for (HWElement hw : ecu.getContainedElements()) {
						if (hw instanceof Oscillator) {
							oscils.add((Oscillator) hw);
						}
					}
				}
			}
			
			//capture shortname
			TextField fShortName = UiUtil.createShortNameTextField(newClock.getShortName(), IdentifiableUtil30.getIdentifiables(currentProcessingUnit.getARPackage()));
			
			//capture Type
			ChoiceField<ClockTypeEnum> fType = new ChoiceField<ClockTypeEnum>("type", newClock.getType(),
					ClockTypeEnum.VALUES) {
				@Override
				public String getText(ClockTypeEnum c) {
					return c.toString();
				}
			};
			
			//capture ClockTolerance
			TextField fClockTolerance = new TextField("clock tolerance (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fClockTolerance.setOptional(true);
			
			//capture ClockStartupTime
			TextField fClockStartupTime = new TextField("clock startup time", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fClockStartupTime.setOptional(true);
			
			//capture ClockJitter
			TextField fClockJitter = new TextField("clock jitter", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fClockJitter.setOptional(true);
			
			//capture adjustable
			CheckBoxField fAdjustable = new CheckBoxField("adjustable", false);
			
			//capture StandbyCurrent
			TextField fStandbyCurrent = new TextField("stand by current (A)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fStandbyCurrent.setOptional(true);
			
			//capture canBeDisabled
			CheckBoxField fCanBeDisabled = new CheckBoxField("can be disabled", false);

			//capture Oscillator
			final ListField<Oscillator> fOscillators = new ListField<Oscillator>(
					"oscillators", oscils) {
				@Override
				public String getText(Oscillator o) {
					return IdentifiableUtil30.getFullyQualifiedName(o);
				}
			};

			//capture FrequencyRange elements
			TextField fTypicalFrequency = new TextField("typical frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fTypicalFrequency.setOptional(true);

			TextField fMinFrequency = new TextField("min frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fMinFrequency.setOptional(true);

			TextField fMaxFrequency = new TextField("max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
			fMaxFrequency.setOptional(true);
			
			
			// If openDialog ends by throwing, the lines below do not run and the processing unit
			// keeps its current clock, because the new clock is attached only at the end.
			openDialog(CREATE_DLG, "Create Clock",
					new IField[] { fShortName,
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
									fMaxFrequency });
			
			//update object to create
			newClock.setShortName(fShortName.getValue());
			newClock.setType(fType.getValue());
			// The text fields hold strings, and each numeric value is parsed here with the Double
			// constructor, so the text is expected to be a number the double validator accepted.
			newClock.setClockTolerance(new Double(fClockTolerance.getValue()));
			newClock.setClockStartupTime(new Double(fClockStartupTime.getValue()));
			newClock.setClockJitter(new Double(fClockJitter.getValue()));
			newClock.setAdjustable(fAdjustable.getValue());
			newClock.setStandbyCurrent(new Double(fStandbyCurrent.getValue()));
			newClock.setCanBeDisabled(fCanBeDisabled.getValue());
			// oscils is reused to hold just the user's selection, which is added to the clock
			// after its identifiers are computed.
			oscils = fOscillators.getValue();
			//setup Frequency simple fields			
			newClock.setFrequency(BasicelementsFactory.eINSTANCE.createFrequencyRange());
			newClock.getFrequency().setTypicalFrequency(new Double(fTypicalFrequency.getValue()));
			newClock.getFrequency().setMinFrequency(new Double(fMinFrequency.getValue()));
			newClock.getFrequency().setMaxFrequency(new Double(fMaxFrequency.getValue()));
			//fix the ID and longname
			IdentifiableUtil30.computeIdentifiers(newClock);
			// Runs after the short name and identifiers are set; the unit's clock is replaced only
			// at the next line, as the last model change.
			newClock.getOscillators().addAll(oscils);
			currentProcessingUnit.setPuClock(newClock);
				
			// Shows the new clock in the view once it belongs to the processing unit.
			showObjectsInView(Collections.singleton(newClock));				
		}		
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "PU Clock";
	}
}
