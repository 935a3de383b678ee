/*
 * Drives the tree node for an AUTOSAR package. It lists the package's sub-packages followed by its
 * ECU configurations, labels the node with its short name, and offers actions to add a sub-package
 * or an ECU configuration. Three more actions flip static filter flags held on
 * ContainerContainersItem and then refresh the container, so those flags are shared by every node
 * that reads them, not kept per package. createCommand refuses a drag and drop of the package onto
 * itself.
 */
package com.calveria.ab.gce30.ui.epc.treeitems;

import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.bundleconfiguration.treeitems.ContainerContainersItem;
import com.calveria.ab.gce30.ui.extendedapi.EcuConfiguration_ExtendedApi;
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

public class ARPackagePaquetagesItem extends AbstractItem
{
  // ITreeItemContentProvider METHODS

  @Override
  public Collection<?> getChildren(Object arPackage)
  {
    List<ARObject> result = new ArrayList<ARObject>();
    ARPackage aRPackage = (ARPackage) arPackage;
    // Sub-packages are added before ECU configurations, so they always appear first among the
    // children; other element types in the package are not listed.
    result.addAll(aRPackage.getSubPackages());
    result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuConfiguration.class));

    return result;
  }

  // ITreeItemLabelProvider METHODS

  @Override
  public String getText(Object arPackage)
  {
    return ((ARPackage) arPackage).getShortName();
  }

  // ITreeItemActionProvider METHODS

  public List<IAction> getActions(Object aRPackageObject)
  {
    List<IAction> actions = new ArrayList<IAction>();

    // Each second argument matches the name of an action method in this class, so renaming a
    // method means changing this string too.
    IAction act = action(GceUIMessages.createSubPackage, "createSubPackage");
    actions.add(act);

    act = action(GceUIMessages.createEcuConfiguration, "createECUConfiguration");
    actions.add(act);

    act = action("Filter on unset parameters", "filterOnUnsetParameters");
    // The checked state is read from the current static flag, so the menu shows a toggle made from
    // any package node.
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

  // ACTIONS

  public void createSubPackage(ARPackage arPackage)
  {
    ARPackage newSubArPackage = Autosar3xFactory.eINSTANCE.createARPackage();
    // The field is seeded with the new package's default short name and with the identifiables
    // that already exist in the parent package.
    TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(), IdentifiableUtil30
        .getIdentifiables(arPackage));
    openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] { fShortName });
    newSubArPackage.setShortName(fShortName.getValue());
    // Identifiers are computed only after the chosen short name is set, and before the package
    // joins the parent's sub-packages and is shown.
    IdentifiableUtil30.computeIdentifiers(newSubArPackage);
    arPackage.getSubPackages().add(newSubArPackage);
    showObjectsInView(Collections.<Object> singleton(newSubArPackage));
  }

  public void createECUConfiguration(ARPackage currentARPackage) throws OperationCanceledException
  {
    EcuConfiguration_ExtendedApi.createEcuConfiguration(currentARPackage, false);
  }

  /**
   * Toggles the filter on unset parameters
   */
  public void filterOnUnsetParameters(ARPackage currentARPackage)
  {
    // Flipping the shared flag changes what every ContainerContainersItem reader sees; the refresh
    // makes the change visible at once.
    ContainerContainersItem.filterOnUnsetParameters = !ContainerContainersItem.filterOnUnsetParameters;
    refreshContainer(currentARPackage);
  }

  /**
   * Toggles the filter on recommended parameters
   */
  public void filterOnRecommended(ARPackage currentARPackage)
  {
    ContainerContainersItem.filterOnRecommended = !ContainerContainersItem.filterOnRecommended;
    refreshContainer(currentARPackage);
  }

  /**
   * Toggles the filter on preconfigured parameters
   */
  public void filterOnPreconfigured(ARPackage currentARPackage)
  {
    ContainerContainersItem.filterOnPreconfigured = !ContainerContainersItem.filterOnPreconfigured;
    refreshContainer(currentARPackage);
  }

  /**
   * Prevents an {@link ARPackage} from being dragged and dropped onto itself.
   */
  @Override
  public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass,
      CommandParameter commandParameter)
  {
    // Only a single-element drag is examined. A multi-element drag that includes this package gets
    // null, and so does every other command class.
    if (commandClass == DragAndDropCommand.class && commandParameter.getCollection().size() == 1)
    {
      Object next = commandParameter.getCollection().iterator().next();
      if (next == commandOwner)
      {
        return UnexecutableCommand.INSTANCE;
      }
    }

    return null;
  }

}
