/*
 * Supplies the "PU Clock" folder under a processing unit in the ECU browser tree. The folder shows
 * the unit's single clock, if any, and offers "Create Clock". That action asks about replacing an
 * existing clock, then gathers the name, type, timing, current, frequency and oscillator values in
 * one dialog. Afterwards it builds a clock with a fresh frequency range, computes its identifiers,
 * links the chosen oscillators, and installs it as the unit's clock.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.basicelements.BasicelementsFactory;
import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.ecuelectronics.ClockTypeEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.ecuresource.processingunit.ProcessingUnit;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.EcuUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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
 * <b>Object Model JAVA file.</b>
 *
 */
@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem", priority = 200)
public class ProcessingUnitPUClockCategory extends AbstractItem {

  /**
   * Matches the fully qualified class name, the naming rule shared by every tree item here.
   */
  public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProcessingUnitPUClockCategory";

  /**
   * Returns the children.
   */
  public Collection<?> getChildren(Object processingUnitObject) {
    ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;

    // The clock is a single reference, so the result has zero or one element.
    List<Clock> result = new ArrayList<Clock>();

    if (processingUnit.getPuClock() != null) {
      result.add(processingUnit.getPuClock());
    }
    return result;
  }

  /**
   * Returns the actions.
   */
  public List<IAction> getActions(Object processingUnitObject) {
    // "createClock" must stay the exact name of the method below, because the action is looked up
    // by that string.
    return Arrays.<IAction> asList(action("Create Clock", "createClock"));
  }

  /**
   * Item action that can be called by UI to create a Clock
   */
  public void createClock(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
    Clock newClock = EcuelectronicsFactory.eINSTANCE.createClock();
    boolean doIt = true;
    // The replace question only appears when a clock already exists; with no clock, doIt stays
    // true.
    if (currentProcessingUnit.getPuClock() != null) {
      // A null parent shell is passed; openQuestion returns true only for the affirmative answer,
      // so declining skips the whole creation.
      doIt = MessageDialog.openQuestion(null, "PU Clock replacement ?",
          "A PU Clock already exists : do you want to replace it ?");

    }
    boolean proceed = doIt;

    if (proceed) {
      // Reference to Oscillator, searched in the containing ECU
      List<Oscillator> oscils = EcuUtil.getElementsInECU(EcuUtil.getRootECU(currentProcessingUnit),
          Oscillator.class);
      // The proposed short name is checked against the identifiables of the processing unit's
      // package, which keeps the new clock's name distinct among its siblings there.
      TextField fShortName = UiUtil.createShortNameTextField(newClock.getShortName(), IdentifiableUtil21
          .getIdentifiables(currentProcessingUnit.getARPackage()));

      // The initial choice is the new clock's default type; each enum literal is listed by its
      // toString text.
      ChoiceField<ClockTypeEnum> fType = new ChoiceField<ClockTypeEnum>("type", newClock.getType(),
          ClockTypeEnum.VALUES) {
        @Override
        public String getText(ClockTypeEnum c) {
          return c.toString();
        }
      };

      // Every numeric clock field uses the double validator and is marked optional; the cast
      // adapts the validator to the field's constructor.
      TextField fClockTolerance =
          new TextField("clock tolerance (s)", "", (IValueValidator) DialogUtils.getDoubleValidator());
      fClockTolerance.setOptional(true);

      TextField fClockStartupTime =
          new TextField("clock startup time", "", (IValueValidator) DialogUtils.getDoubleValidator());
      fClockStartupTime.setOptional(true);

      TextField fClockJitter = new TextField("clock jitter", "",
          (IValueValidator) DialogUtils.getDoubleValidator());
      fClockJitter.setOptional(true);
      // Both check boxes start unticked, so a clock is non-adjustable and cannot be disabled
      // unless the user says otherwise.
      CheckBoxField fAdjustable = new CheckBoxField("adjustable", false);

      TextField fStandbyCurrent =
          new TextField("stand by current (A)", "", (IValueValidator) DialogUtils.getDoubleValidator());
      fStandbyCurrent.setOptional(true);

      CheckBoxField fCanBeDisabled = new CheckBoxField("can be disabled", false);
      // Oscillators are listed by fully qualified name, so two oscillators with the same short
      // name in different packages stay distinguishable.
      ListField<Oscillator> fOscillators = new ListField<Oscillator>("oscillators", oscils) {
        @Override
        public String getText(Oscillator o) {
          return IdentifiableUtil21.getFullyQualifiedName(o);
        }
      };
      fOscillators.setMultiple(true);
      TextField fTypicalFrequency =
          new TextField("typical frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
      fTypicalFrequency.setOptional(true);

      TextField fMinFrequency =
          new TextField("min frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
      fMinFrequency.setOptional(true);
      TextField fMaxFrequency =
          new TextField("max frequency (Hz)", "", (IValueValidator) DialogUtils.getDoubleValidator());
      fMaxFrequency.setOptional(true);
      // The array order is the on-screen order of the twelve fields.
      openDialog(CREATE_DLG, "Create Clock", new IField[] {fShortName, fType, fClockTolerance,
          fClockStartupTime, fClockJitter, fAdjustable, fStandbyCurrent, fCanBeDisabled,
          fOscillators, fTypicalFrequency, fMinFrequency, fMaxFrequency});

      // handle UI attributes here ...
      newClock.setShortName(fShortName.getValue());
      // Values are copied in only after the dialog returns, so nothing on the clock changes while
      // the dialog is open.
      newClock.setType(fType.getValue());
      // Each numeric text value is parsed with the Double constructor, for example "0.05" becomes
      // 0.05.
      newClock.setClockTolerance(new Double(fClockTolerance.getValue()));

      newClock.setClockStartupTime(new Double(fClockStartupTime.getValue()));
      newClock.setClockJitter(new Double(fClockJitter.getValue()));
      // Check box values are applied directly as booleans.
      newClock.setAdjustable(fAdjustable.getValue());
      newClock.setStandbyCurrent(new Double(fStandbyCurrent.getValue()));
      newClock.setCanBeDisabled(fCanBeDisabled.getValue());
      // get the selected oscillators
      oscils = fOscillators.getSelections();

      // A new frequency range object is attached first, because the three frequency values below
      // are set on it rather than on the clock.
      newClock.setFrequency(BasicelementsFactory.eINSTANCE.createFrequencyRange());
      newClock.getFrequency().setTypicalFrequency(new Double(fTypicalFrequency.getValue()));
      newClock.getFrequency().setMinFrequency(new Double(fMinFrequency.getValue()));
      newClock.getFrequency().setMaxFrequency(new Double(fMaxFrequency.getValue()));

      // Links
      IdentifiableUtil21.computeIdentifiers(newClock);
      // Links whatever oscillators were selected; an empty selection leaves the clock with no
      // oscillators, since nothing checks it.
      newClock.getOscillators().addAll(oscils);

      // Attaching replaces any previous PU clock; this runs after identifiers are computed, so the
      // clock enters the model fully named.
      currentProcessingUnit.setPuClock(newClock);
      showObjectsInView(Collections.singleton(newClock));
    }
  }

  /**
   * Returns the image name.
   */
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }

  /**
   * Returns the text.
   */
  public String getText(Object element) {
    // Label of the folder node itself, independent of whether a clock exists.
    return "PU Clock";
  }

}
