/*
 * Groups the SignalIPdus of a package under a folder node labelled "Com" and lets the user create
 * or paste them. doGetChildren lists the package's SignalIPdu elements. The create action reaches
 * doCreateSignalIPdu through createSignalIPdu; doCreateSignalIPdu builds the PDU, adds it to the
 * package and shows it. createCommand replaces the default add command, so each pasted SignalIPdu
 * goes through SignalIPdu_ExtendedApi.copyActionOn before it joins the package.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.commands.CopyPasteAddCommand;
import com.calveria.ab.common30.ui.extendedapi.system.SignalIPdu_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackageSystemCommunicationCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ARPackagePdusCategory}")
public class PdusComCategory extends AutosarCategory {

  public static final String ID =
    "com.calveria.ab.aat30.ui.mainBrowser.system.PdusComCategory";

  @Override
  public Collection<?> doGetChildren(Object pack) {

    ARPackage currentPackage = (ARPackage) pack;
    // Only SignalIPdu elements are taken here; DcmIPdu, MultiplexedIPdu, NmPdu and NPdu elements
    // are listed by the sibling categories.
    List<SignalIPdu> signalipdus =
      ARPackageUtil.getElementsForType(currentPackage, SignalIPdu.class);

    List<Object> allElts = new ArrayList<Object>();

    allElts.addAll(signalipdus);

    return allElts;
  }

  @Override
  public List<IAction> getActions(Object currentSystem) {
    // The second argument names the method the action calls, so it must stay equal to
    // createSignalIPdu below.
    return Arrays.asList(action("Create Com IPdu", "createSignalIPdu"));
  }

  public void doCreateSignalIPdu(ARPackage currentPackage)
    throws OperationCanceledException {

    SignalIPdu newSignalIPdu =
      SignalIPdu_ExtendedApi.createSignalIPdu(currentPackage);
    // A null result ends the method with the package unchanged and nothing shown.
    if (newSignalIPdu == null)
      return;
    // The new PDU is added to the package's elements before the view is asked to show it.
    currentPackage.getElements().add(newSignalIPdu);
    showObjectsInView(Collections.singleton(newSignalIPdu));
  }


  @Override
  public Command createCommand(Object commandOwner, EditingDomain domain,
      Class<? extends Command> commandClass,
      CommandParameter commandParameter) {
    if (commandClass == AddCommand.class) {
      // The cast below relies on the owner being an ARPackage, and this assert only checks that
      // when assertions are enabled.
      assert commandOwner instanceof ARPackage;

      final ARPackage packToPaste = (ARPackage) commandOwner;
      SignalIPdu spec = null;
      // previous becomes the first pasted object when that object is a SignalIPdu. It stays null
      // for an empty collection, for a collection that is not a List, or for a first element of
      // another type.
      if (commandParameter.getCollection() instanceof List<?>) {
        if (!commandParameter.getCollection().isEmpty()) {
          if (((List<EObject>) commandParameter.getCollection()).get(0) instanceof SignalIPdu) {
            spec = (SignalIPdu) ((List<EObject>) commandParameter.getCollection()).get(0);
          }
        }
      }
      SignalIPdu previous = spec;

      // The add targets the package's elements feature at index -1, which EMF's AddCommand treats
      // as appending at the end.
      return new CopyPasteAddCommand(domain, (EObject) commandOwner,
        AutosarPackage.eINSTANCE.getARPackage_Elements(),
        commandParameter.getCollection(), -1, previous) {
        // Each pasted SignalIPdu is passed to copyActionOn with this category's dialog helper and
        // then added to the package. Objects of other types in the collection are skipped. The
        // tree is refreshed once, after the loop.
        public void doExecute() {
          for (Object object : collection) {
            if (object instanceof SignalIPdu) {
              SignalIPdu eltToPaste = (SignalIPdu) object;

              SignalIPdu_ExtendedApi.copyActionOn(eltToPaste, packToPaste, PdusComCategory.this.getDialogUtil());

              packToPaste.getElements().add(eltToPaste);
            }
          }
          PdusComCategory.this.refreshAll();
        }
      };
    }
    return super.createCommand(commandOwner, domain, commandClass,
      commandParameter);
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }

  @Override
  public String getText(Object element) {
    return "Com";
  }

  /**
   * Méthodes invoquées par reflexivité par l'action correspondant à la création d'un
   * SignalIPdu
   * 
   * @param object
   * @throws OperationCanceledException si l'utilisateur annule la boite de dialogue
   *         de création
   */
  public void createSignalIPdu(Object object)
    throws OperationCanceledException {
    // Any other kind of selection does nothing.
    if (object instanceof ARPackage) {
      // Cas ou l'arpackage est sélectionné dans l'arbre AUTOSAR
      doCreateSignalIPdu((ARPackage) object);
    } else if (object instanceof IProject) {
      // Cas ou le projet est sélectionné dans l'arbre AUTOSAR
      // Une boite de dialogue s'affiche pour sélectionner le package adéquat
      doCreateSignalIPdu(getPackageFromProject());
    }
  }

}
