package com.calveria.ab.gce21.ui.epc.treeitems;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.bundleconfiguration.treeitems.ContainerContainersItem;
import com.calveria.ab.gce21.ui.extendedapi.EcuConfiguration_ExtendedApi;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * Tree item for an ARPackage. It lists sub-packages and ECU configurations and offers create and
 * filter toggle actions.
 */
public class ARPackagePaquetagesItem extends AbstractItem {

   /**
    * Returns the sub-packages and the {@link EcuConfiguration}s of the given ARPackage.
    */
   public Collection< ? > getChildren(Object arPackage) {
      // Sub-packages come first, then ECU configurations; any argument that is not an ARPackage
      // makes the cast fail.
      List<ARObject> result = new ArrayList<ARObject>();
      ARPackage aRPackage = (ARPackage) arPackage;
      result.addAll(aRPackage.getSubPackages());
      result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuConfiguration.class));
      return result;
   }

   /**
    * Returns the name of the given ARPackage.
    */
   public String getText(Object arPackage) {
      return ((ARPackage) arPackage).getShortName();
   }

   /**
    * The second argument of each action matches the name of a method of this class that takes the
    * package.
    */
   public List<IAction> getActions(Object aRPackageObject) {
      List<IAction> actions = new ArrayList<IAction>();
      IAction act;

      act = action(GceUIMessages.createSubPackage, "createSubPackage");
      actions.add(act);

      act = action(GceUIMessages.createEcuConfiguration, "createECUConfiguration");
      actions.add(act);

      act = action("Filter on unset parameters", "filterOnUnsetParameters");
      // The filter flags are static on ContainerContainersItem, so each check state is shared by
      // every package item, not kept per package.
      act.setChecked(ContainerContainersItem.filterOnUnsetParameters);
      actions.add(act);

      act = action("Filter on recommended parameters", "filterOnRecommended");
      act.setChecked(ContainerContainersItem.filterOnRecommended);
      actions.add(act);

      act = action("Filter on preconfigured parameters", "filterOnPreconfigured");
      act.setChecked(ContainerContainersItem.filterOnPreconfigured);
      actions.add(act);

      return actions;
   }

   /**
    * Asks for a short name and adds a new sub-package to the given {@link ARPackage}.
    * 
    * @param arPackage
    *           The parent {@link ARPackage}.
    */
   public void createSubPackage(ARPackage arPackage) {
      ARPackage newSubArPackage = AutosarFactory.eINSTANCE.createARPackage();

      // The field starts with the new package's short name and is given the parent's existing
      // identifiables.
      TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(), IdentifiableUtil21.getIdentifiables(arPackage));

      openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] { fShortName });

      newSubArPackage.setShortName(fShortName.getValue());
      // Identifiers are computed only after the short name from the dialog has been set.
      IdentifiableUtil21.computeIdentifiers(newSubArPackage);

      // The package joins the parent only after the dialog, then it is revealed in the view.
      arPackage.getSubPackages().add(newSubArPackage);
      showObjectsInView(Collections.singleton(newSubArPackage));
   }

   /**
    * Adds a new {@link EcuConfiguration} to the current {@link ARPackage}.
    * 
    * @param currentARPackage
    *           The current {@link ARPackage}.
    * @throws OperationCanceledException
    */
   public void createECUConfiguration(ARPackage currentARPackage) throws OperationCanceledException {
      EcuConfiguration newEcuConfiguration = EcuConfiguration_ExtendedApi.createEcuConfiguration(currentARPackage, false);
      showObjectsInView(Collections.singleton(newEcuConfiguration));

   }

   /**
    * Toggles the global filter on unset parameters and refreshes the view.
    * 
    * @param currentARPackage
    */
   public void filterOnUnsetParameters(ARPackage currentARPackage) {
      // Toggles a global flag but refreshes only the current package.
      ContainerContainersItem.filterOnUnsetParameters = !ContainerContainersItem.filterOnUnsetParameters;
      refreshContainer(currentARPackage);
   }

   /**
    * Toggles the global filter on recommended parameters and refreshes the view.
    * 
    * @param currentARPackage
    */
   public void filterOnRecommended(ARPackage currentARPackage) {
      ContainerContainersItem.filterOnRecommended = !ContainerContainersItem.filterOnRecommended;
      refreshContainer(currentARPackage);
   }

   /**
    * Toggles the global filter on preconfigured parameters and refreshes the view.
    * 
    * @param currentARPackage
    */
   public void filterOnPreconfigured(ARPackage currentARPackage) {
      ContainerContainersItem.filterOnPreconfigured = !ContainerContainersItem.filterOnPreconfigured;
      refreshContainer(currentARPackage);
   }

   public Command createCommand(Object commandOwner, EditingDomain domain, Class< ? extends Command> commandClass, CommandParameter commandParameter) {
      if (commandClass == DragAndDropCommand.class) {
         // Only single-object drags are checked here: dropping an item onto itself gets an
         // unexecutable command. Every other case returns null.
         if (commandParameter.getCollection().size() == 1) { // If only one object is moved
            Object next = commandParameter.getCollection().iterator().next();
            if (next == commandOwner) {// An item cannot be dropped on itself
               return UnexecutableCommand.INSTANCE;
            }

         }
      }
      return null;
   }

}
