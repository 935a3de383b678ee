/*
 * Builds the tree node listing an InternalBehavior's shared calibration parameters and offers one
 * action to create a new CalprmElementPrototype. The create method gathers a short name and a
 * mandatory datatype in a dialog. It writes both onto a factory-made prototype and computes its
 * identifiers. Only then does it append the prototype to the behavior's shared list and reveal it
 * in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar3x.swcomponent.measurementandcalibration.characteristic.CharacteristicFactory;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class InternalBehaviorSharedCalPrmCategory extends AbstractItem {

  public Collection<?> getChildren(Object object) {

    InternalBehavior internalBehavior = (InternalBehavior) object;
    return internalBehavior.getSharedCalprms();
  }

  @Override
  public List<IAction> getActions(Object object) {
    return Arrays.asList(new IAction[] { action("Create CALPRM Element Prototype", "createCALPRMElementPrototype") });

  }

  public void createCALPRMElementPrototype(InternalBehavior currentInternalBehavior) throws OperationCanceledException {
    CalprmElementPrototype newCalprmElementPrototype = CharacteristicFactory.eINSTANCE.createCalprmElementPrototype();

    // The short-name field is seeded from the new prototype and given the behavior's existing
    // identifiables to check the name against.
    TextField fShortName = UiUtil.createShortNameTextField(newCalprmElementPrototype.getShortName(),
        IdentifiableUtil30.getIdentifiables(currentInternalBehavior));

    // Type field listing all datatypes with their qualified path
    Datatype temp = null;
    // The choice starts with no selection (temp is null) and lists every Datatype found under the
    // AUTOSAR root of the behavior's root package.
    ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type", temp, ARPackageUtil.getAllElements(
        IdentifiableUtil30.getRootPackage(currentInternalBehavior).getAUTOSAR(), Datatype.class)) {
      // setting Text + Qualified name
      @Override
      public String getText(Datatype dt) {
        // Each entry shows the short name, three spaces, then the qualified name in brackets, for
        // example a type Speed in package Types shows as "Speed   [/Types/Speed]" if that is its
        // qualified name.
        return dt.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(dt) + "]";
      }

      // Overriding validation to make the field mandatory unless it is
      // optional
      @Override
      public IMessageProvider validate() {
        IMessageProvider msg = super.validate();
        if (msg == null) {
          // The base validation result wins, and only when it reports nothing does a missing value
          // on a non-optional field produce an ERROR "Field is mandatory".
          if (!optional && value == null) {
            msg = new IMessageProvider() {

              public String getMessage() {
                return "Field is mandatory";
              }

              public int getMessageType() {
                return ERROR;
              }

            };

          }

        }
        return msg;
      }
    };
    openDialog(CREATE_DLG, "Create CALPRM Element Prototype", new IField[] { fShortName, fType });

    // The field values are read only after openDialog returns, so they hold what the user entered.
    newCalprmElementPrototype.setShortName(fShortName.getValue());
    // Assign the selected datatype to the CALPRM element prototype
    temp = fType.getValue();
    newCalprmElementPrototype.setType(temp);
    // Identifiers are computed after the short name and type are set, so they reflect the final
    // name.
    IdentifiableUtil30.computeIdentifiers(newCalprmElementPrototype);

    currentInternalBehavior.getSharedCalprms().add(newCalprmElementPrototype);

    // The new prototype is revealed in the view once it is attached to the behavior.
    showObjectsInView(Collections.singleton(newCalprmElementPrototype));

  }
}
