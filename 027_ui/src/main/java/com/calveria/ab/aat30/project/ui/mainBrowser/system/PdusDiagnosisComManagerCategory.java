package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.DcmIPdu_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Shares its parents with the other PDU categories. This one has priority 100, and the others use
 * 200, 300 and 400.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackagePdusCategory}", priority = 100)
public class PdusDiagnosisComManagerCategory extends AutosarCategory {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PdusDiagnosisComManagerCategory";

  @Override
  public Collection<?> doGetChildren(Object pack) {
    ARPackage currentPackage = (ARPackage) pack;

    return ARPackageUtil.getElementsForType(currentPackage, DcmIPdu.class);
  }

  @Override
  public List<IAction> getActions(Object currentSystem) {
    // Only bulk creation is offered. The string must match createSeveralDcmIPdus, which is invoked
    // by reflection.
    return Arrays.asList(action(
      "Create Diagnosis Com Manager IPdus", "createSeveralDcmIPdus"));
  }

  public void doCreateSeveralDcmIPdus(ARPackage currentPackage)
    throws OperationCanceledException {

    // The dialog helper is passed, so creation may involve user dialogs. A null list means there
    // is nothing to show.
    List<DcmIPdu> newNmPdu =
      DcmIPdu_ExtendedApi.createSeveralDcmIPdus(currentPackage, getDialogUtil());
    if (newNmPdu == null) {
      return;
    }
    showObjectsInView(Collections.singleton(newNmPdu));
  }

  public void doCreateDcmIPdu(ARPackage currentPackage)
    throws OperationCanceledException {

    // Creates a single DcmIPdu without the dialog helper. A null result leaves the view unchanged.
    DcmIPdu newNmPdu = DcmIPdu_ExtendedApi.createDcmIPdu(currentPackage);
    if (newNmPdu == null) {
      return;
    }

    showObjectsInView(Collections.singleton(newNmPdu));

  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }

  @Override
  public String getText(Object element) {
    return "Diagnosis Com Manager";
  }

  /**
   * Méthodes invoquées par reflexivité par l'action correspondant à la création de
   * plusieurs DcmIPdu
   * 
   * @param object
   * @throws OperationCanceledException si l'utilisateur annule la boite de dialogue
   *         de création
   */
  public void createSeveralDcmIPdus(Object object)
    throws OperationCanceledException {
    // A selection that is neither a package nor a project does nothing.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateSeveralDcmIPdus((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateSeveralDcmIPdus(getPackageFromProject());
    }
  }

  /**
   * Méthodes invoquées par reflexivité par l'action correspondant à la création d'un
   * DcmIPdu
   * 
   * @param object
   * @throws OperationCanceledException si l'utilisateur annule la boite de dialogue
   *         de création
   */
  public void createDcmIPdu(Object object)
    throws OperationCanceledException {
    // A selection that is neither a package nor a project does nothing.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateDcmIPdu((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateDcmIPdu(getPackageFromProject());
    }
  }
}
