package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.system.DcmIPduController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import java.util.List;

import org.eclipse.jface.window.Window;

public class DcmIPdu_ExtendedApi {

  /**
   * Create and open the appropriate dialog to create and edit a given object.
   * 
   * @param currentARPackage the current ARPackage in which the new object shall be created
   * @return a new object if the user choice OK
   */
  public static DcmIPdu createDcmIPdu(final ARPackage currentARPackage) {

    // The compound controller pairs the generic packageable-element fields with the
    // DcmIPdu-specific ones in one dialog.
    final ABCompoundController<DcmIPdu> controller = new ABCompoundController<DcmIPdu>(
      new PackageableElementController(), new DcmIPduController());
    controller.setContext(currentARPackage);
    controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

    final ABControllerDialog dialog = new ABControllerDialog("Create DcmIPdu", controller);
    dialog.setSubject(Autosar3xFactory.eINSTANCE.createDcmIPdu());

    // Only a result of 0 is taken as OK; any other result returns null and leaves the package
    // unchanged.
    if (dialog.open() == Window.OK) {
      final DcmIPdu newDcmIPdu = controller.getSubject();
      if (newDcmIPdu != null) {
        // An object the controller has already put in a package stays where it is; only an
        // unplaced one goes into the current package.
        if (newDcmIPdu.getARPackage() == null) {
          // add new object to current ARPackage
          currentARPackage.getElements().add(newDcmIPdu);
        }
        return newDcmIPdu;
      }
    }

    return null;
  }

  /**
   * Create a new MultipleCreationDialog for creating new objects
   * 
   * @param currentARPackage the ARPackage in which the created objects are to be stored
   * @param dialogUtil the {@link DialogToolkit} object utility
   * @return null if the user choice Cancel, otherwise a list of newly created objects
   */
  public static List<DcmIPdu> createSeveralDcmIPdus(final ARPackage currentARPackage, final DialogToolkit dialogUtil) {
    final ABCompoundController<DcmIPdu> controller = new ABCompoundController<DcmIPdu>(
      new PackageableElementController(), new DcmIPduController());
    controller.setContext(currentARPackage);
    controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

    final MultipleCreationDialog<DcmIPdu> dialog = new MultipleCreationDialog<DcmIPdu>(dialogUtil.getShell(),
      "Create DcmIPdu", new IField[] {
        controller.createFields() }) {

      @Override
      public String getText(final DcmIPdu object) {
        return object.getShortName();
      }

      @Override
      public DcmIPdu newObject() {
        final DcmIPdu newDcmIPdu = Autosar3xFactory.eINSTANCE.createDcmIPdu();
        // compute default identifiers
        IdentifiableUtil30.computeIdentifiers(newDcmIPdu);
        controller.setSubject(newDcmIPdu);
        return newDcmIPdu;
      }

      @Override
      public void refreshFields(final DcmIPdu subject) {
        controller.setSubject(subject);
        controller.refreshFields();
      }

      @Override
      public void updateObject(final DcmIPdu subject, final IField field) {
        controller.updateModel(field);
      }

      // Objects already held by a package keep that package; the rest are added to the current
      // package.
      public void addObjectsToModel() {
        for (final DcmIPdu ip : getCreatedObjectList()) {
          if (ip.getARPackage() == null) {
            currentARPackage.getElements().add(ip);
          }
        }
      }
    };

    final int open = dialog.open();
    // On any result other than 0, created objects are detached from their package, so a cancelled
    // dialog leaves the model as it was.
    if (open != Window.OK) {
      // no creation processed
      for (final DcmIPdu dipdu : dialog.getCreatedObjectList()) {
        dipdu.setARPackage(null);
      }
      return null;
    }

    return dialog.getCreatedObjectList();
  }

  /**
   * Kept for existing callers; the toolkit argument is ignored.
   */
  @Deprecated
  public static DcmIPdu createDcmIPdu(final ARPackage currentPackage, final DialogToolkit dialogUtil) {
    return createDcmIPdu(currentPackage);
  }
}
