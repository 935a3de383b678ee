/*
 * Builds the tree node for an OperationPrototype. Its label comes from UiUtil.getText and its
 * children are the operation's arguments. Its single action creates an argument prototype through
 * ArgumentPrototype_ExtendedApi for the current operation and then reveals that new argument in
 * the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ArgumentPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class OperationPrototypeItem extends AbstractItem {

  @Override
  public String getText(Object o) {

    return UiUtil.getText(o);
  }

  public Collection<?> getChildren(Object object) {

    OperationPrototype operationPrototype = (OperationPrototype) object;
    return operationPrototype.getArguments();
  }

  @Override
  public List<IAction> getActions(Object object) {

    return Arrays.asList(new IAction[] { action("Create Argument Prototype", "createArgumentPrototype") });
  }

  public void createArgumentPrototype(OperationPrototype currentOperationPrototype) throws OperationCanceledException {

    // Creating and attaching the argument is left entirely to the extended API, and this method
    // only receives the result.
    ArgumentPrototype newArgumentPrototype = ArgumentPrototype_ExtendedApi.createArgumentPrototype(
        currentOperationPrototype);

    // The new argument is shown in the view as a single-element set.
    showObjectsInView(Collections.singleton(newArgumentPrototype));

  }
}
