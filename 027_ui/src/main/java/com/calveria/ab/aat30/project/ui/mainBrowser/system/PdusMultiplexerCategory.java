/*
 * Groups a package's MultiplexedIPdus under a folder node labelled "Multiplexer" and offers to
 * create several at once. The action names createSeveralMultiplexedIPdus, which finds the target
 * package from the selection and hands it to doCreateSeveralMultiplexedIPdus. That method asks
 * MultiplexedIPdu_ExtendedApi for the new PDUs, passing the category's dialog helper, and shows
 * them. createMultiplexedIPdu and doCreateMultiplexedIPdu follow the same path for a single PDU.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.extendedapi.system.MultiplexedIPdu_ExtendedApi;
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
 * Shares the parent list of the other PDU categories. Priority here is 200, against 100, 300 and
 * 400 for the diagnosis, transport protocol and network management categories.
 */
@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackagePdusCategory}", priority = 200)
public class PdusMultiplexerCategory extends AutosarCategory {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PdusMultiplexerCategory";

  @Override
  public Collection<?> doGetChildren(Object pack) {
    ARPackage currentPackage = (ARPackage) pack;

    return ARPackageUtil.getElementsForType(currentPackage, MultiplexedIPdu.class);

  }

  @Override
  public List<IAction> getActions(Object currentSystem) {
    // The action calls its method by name, so this string must match createSeveralMultiplexedIPdus
    // below.
    return Arrays.asList(action("Create Multiplexed IPdus", "createSeveralMultiplexedIPdus"));
  }

  public void doCreateSeveralMultiplexedIPdus(ARPackage currentPackage)
    throws OperationCanceledException {

    List<MultiplexedIPdu> newMultiplexedIPdu =
      MultiplexedIPdu_ExtendedApi.createSeveralMultiplexedIPdus(currentPackage, getDialogUtil());
    // A null list ends the method with nothing shown.
    if (newMultiplexedIPdu == null) {
      return;
    }
    showObjectsInView(Collections.singleton(newMultiplexedIPdu));
  }


  public void doCreateMultiplexedIPdu(ARPackage currentPackage)
    throws OperationCanceledException {

    MultiplexedIPdu newMultiplexedIPdu = MultiplexedIPdu_ExtendedApi.createMultiplexedIPdu(currentPackage);
    // A null result means nothing is shown.
    if (newMultiplexedIPdu == null) {
      return;
    }

    showObjectsInView(Collections.singleton(newMultiplexedIPdu));

  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }

  @Override
  public String getText(Object element) {
    return "Multiplexer";
  }

  public void createSeveralMultiplexedIPdus(Object object)
    throws OperationCanceledException {
    // A selection that is neither a package nor a project is ignored.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateSeveralMultiplexedIPdus((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateSeveralMultiplexedIPdus(getPackageFromProject());
    }
  }

  public void createMultiplexedIPdu(Object object)
    throws OperationCanceledException {
    // Same dispatch as above, but it ends in single-PDU creation.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateMultiplexedIPdu((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateMultiplexedIPdu(getPackageFromProject());
    }
  }

}
