/*
 * Groups a package's NmPdus under a folder node labelled "Network Management". The single action
 * leads to createSeveralNmPdu, which resolves the package from the selected package or project and
 * passes it to doCreateSeveralNmPdu. That method gets the new PDUs from
 * NmPdu_ExtendedApi.createSeveralNmPdus with the category's dialog helper and then shows them.
 * createNmPdu and doCreateNmPdu do the same for one PDU through NmPdu_ExtendedApi.createNmPdu.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.NmPdu_ExtendedApi;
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
 * Same three parents as the other PDU categories, with priority 400, the highest value among them.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackagePdusCategory}", priority = 400)
public class PdusNetworkManagementCategory extends AutosarCategory {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PdusNetworkManagementCategory";

  @Override
  public Collection<?> doGetChildren(Object pack) {
    ARPackage currentPackage = (ARPackage) pack;

    return ARPackageUtil.getElementsForType(currentPackage, NmPdu.class);
  }

  @Override
  public List<IAction> getActions(Object currentSystem) {
    // The second argument is the name of the method the action calls and must match
    // createSeveralNmPdu below.
    return Arrays.asList(action("Create NmPdus", "createSeveralNmPdu"));
  }

  public void doCreateSeveralNmPdu(ARPackage currentPackage)
    throws OperationCanceledException {

    List<NmPdu> newNmPdu =
      NmPdu_ExtendedApi.createSeveralNmPdus(currentPackage, getDialogUtil());
    // A null list ends the method without showing anything.
    if (newNmPdu == null) {
      return;
    }
    showObjectsInView(Collections.singleton(newNmPdu));
  }


  public void doCreateNmPdu(ARPackage currentPackage)
    throws OperationCanceledException {

    NmPdu newNmPdu = NmPdu_ExtendedApi.createNmPdu(currentPackage);
    // Null means nothing is shown.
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
    return "Network Management";
  }

  public void createSeveralNmPdu(Object object)
    throws OperationCanceledException {
    // A package is used directly, while a project goes through getPackageFromProject first. Any
    // other selection does nothing.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateSeveralNmPdu((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateSeveralNmPdu(getPackageFromProject());
    }
  }

  public void createNmPdu(Object object)
    throws OperationCanceledException {
    // Mirrors createSeveralNmPdu but creates a single NmPdu.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateNmPdu((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateNmPdu(getPackageFromProject());
    }
  }

}
