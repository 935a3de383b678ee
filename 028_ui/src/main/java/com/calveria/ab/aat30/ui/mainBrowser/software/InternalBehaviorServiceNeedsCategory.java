/*
 * Builds the tree node for the service needs of an InternalBehavior: its children are that
 * behavior's service needs, and its menu offers three creation actions. The second string of each
 * action matches the name of one of the create methods below. Each create method follows the same
 * order. It builds a compound controller from per-aspect controllers and binds an action executer
 * and a context to the behavior. It then opens a dialog on a fresh factory-made element and, only
 * when the dialog ends with OK, appends the controller's subject to the behavior's service needs.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.EcuStateMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;
import autosar3x.commonstructure.serviceneeds.ServiceNeeds;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.servicemapping.SwcNvBlockNeeds;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.commonstructure.ComMgrUserNeedsController;
import com.calveria.ab.common30.ui.controller.commonstructure.NvBlockNeedsController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.SwcNvBlockNeedsController;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;

public class InternalBehaviorServiceNeedsCategory extends AbstractItem {

  public Collection<?> getChildren(Object object) {

    InternalBehavior internalBehavior = (InternalBehavior) object;
    return internalBehavior.getServiceNeeds();
  }

  @Override
  public List<IAction> getActions(Object object) {

    return Arrays.asList(new IAction[] { action("Create Swc Nv Block", "createSwcNvBlockNeeds"),
        action("Create Com Manager", "createComMgrUserNeeds"),
        action("Create Ecu State Manager", "createEcuStateMgrUserNeeds") });
  }

  public NvBlockNeeds createNvBlock(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

    // The compound controller chains an IdentifiableController with a NvBlockNeedsController, so
    // the dialog covers both aspects of the new element.
    @SuppressWarnings("unchecked")
    ABCompoundController<NvBlockNeeds> controller = new ABCompoundController<NvBlockNeeds>(new ABController[] {
        new IdentifiableController(), new NvBlockNeedsController() });

    controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));

    ABControllerDialog dialog = new ABControllerDialog("Create Nv Block", controller);

    NvBlockNeeds nvBlockNeeds = Autosar3xFactory.eINSTANCE.createNvBlockNeeds();

    // The context is set to the owning behavior before the dialog opens, so the controllers see
    // where the element will live.
    controller.setContext(currentInternalBehavior);

    dialog.setSubject(nvBlockNeeds);

    // Any result other than OK (for example Cancel) returns null and leaves the behavior
    // unchanged, so callers must handle null.
    if (dialog.open() != Window.OK) {
      return null;
    }

    // The element added is whatever the controller reports as its subject after the dialog, not
    // the local factory instance named directly.
    currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());

    return controller.getSubject();

  }

  public NvBlockNeeds createSwcNvBlockNeeds(InternalBehavior currentInternalBehavior) throws OperationCanceledException {

    // Three controllers are chained here, adding SwcNvBlockNeedsController to the identifiable and
    // NvBlock aspects.
    @SuppressWarnings("unchecked")
    ABCompoundController<SwcNvBlockNeeds> controller = new ABCompoundController<SwcNvBlockNeeds>(new ABController[] {
        new IdentifiableController(), new NvBlockNeedsController(), new SwcNvBlockNeedsController() });

    controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));

    // Unlike the sibling methods, this one sets the context before the dialog is constructed.
    controller.setContext(currentInternalBehavior);

    ABControllerDialog dialog = new ABControllerDialog("Create Swc Nv Block", controller);

    SwcNvBlockNeeds nvBlockNeeds = Autosar3xFactory.eINSTANCE.createSwcNvBlockNeeds();

    dialog.setSubject(nvBlockNeeds);

    if (dialog.open() != Window.OK) {
      return null;
    }

    currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());

    // The subject is cast to NvBlockNeeds to match the declared return type.
    return (NvBlockNeeds) controller.getSubject();

  }

  public ComMgrUserNeeds createComMgrUserNeeds(InternalBehavior currentInternalBehavior)
      throws OperationCanceledException {

    @SuppressWarnings("unchecked")
    ABCompoundController<ComMgrUserNeeds> controller = new ABCompoundController<ComMgrUserNeeds>(new ABController[] {
        new IdentifiableController(), new ComMgrUserNeedsController() });

    controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));

    ABControllerDialog dialog = new ABControllerDialog("Create Com Manager", controller);

    ComMgrUserNeeds comMgrUserNeeds = Autosar3xFactory.eINSTANCE.createComMgrUserNeeds();

    controller.setContext(currentInternalBehavior);

    dialog.setSubject(comMgrUserNeeds);

    if (dialog.open() != Window.OK) {
      return null;
    }

    currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());

    return controller.getSubject();
  }

  public EcuStateMgrUserNeeds createEcuStateMgrUserNeeds(InternalBehavior currentInternalBehavior)
      throws OperationCanceledException {

    // Only an IdentifiableController is used, so this dialog edits just the identifiable aspect of
    // the new element.
    @SuppressWarnings("unchecked")
    ABCompoundController<EcuStateMgrUserNeeds> controller = new ABCompoundController<EcuStateMgrUserNeeds>(
        new ABController[] { new IdentifiableController() });

    controller.setActionExecuter(DialogToolkit.createActionExecuter(currentInternalBehavior));

    ABControllerDialog dialog = new ABControllerDialog("Create Ecu State Manager", controller);

    EcuStateMgrUserNeeds ecuStateMgrUserNeeds = Autosar3xFactory.eINSTANCE.createEcuStateMgrUserNeeds();

    controller.setContext(currentInternalBehavior);

    dialog.setSubject(ecuStateMgrUserNeeds);

    if (dialog.open() != Window.OK) {
      return null;
    }

    // As in the other create methods, the element joins the service needs only after OK.
    currentInternalBehavior.getServiceNeeds().add((ServiceNeeds) controller.getSubject());

    return controller.getSubject();
  }
}
