/*
 * A list of sub-controllers is filled once at construction. Calls to setContext, setSubject and
 * setActionExecuter go to each child and then to the superclass. refreshFields does children
 * first, and updateModel stops at the first child that handles the change. createFields gathers
 * each child's field into a new CompositeField, which is kept for getCompositeField.
 */
package com.calveria.ab.aat21.ui.controller;

import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.ActionExecuter;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups sub-controllers into one field group and fans each call out to them in the order they
 * were included.
 */
public class ABCompoundController<T extends ARObject> extends ABController<T> {

  /**
   * Sub-controllers are kept in inclusion order. Duplicates are allowed, so a controller included
   * twice receives every call twice.
   */
  private List<ABController<?>> subControllers = new ArrayList();
  /**
   * This stays null until createFields first runs, and each later call to createFields replaces
   * it.
   */
  protected CompositeField compositeField;

  /**
   * A null array is rejected. Each controller is included in the order given, which is the order
   * used for fields, refreshes and update attempts.
   */
  public ABCompoundController(ABController<?>... controllers) {
    if (controllers == null) {
      throw new NullPointerException();
    }
    for (ABController<?> oneController : controllers) {
      includes(oneController);
    }
  }

  /** Set the context used when creating sub elements */
  public void setContext(ARObject context) {
    super.setContext(context);
    // Every child gets the same context object, so getControllerContext on each child returns it
    // instead of falling back to that child's own subject.
    for (ABController<?> controller : subControllers)
      controller.setContext(context);
  }

  /**
   * Appends the controller and returns it, so callers can keep a typed reference while including
   * it.
   */
  protected ABController<?> includes(ABController<?> controller) {
    subControllers.add(controller);
    return controller;
  }

  public ABController<?> getSubController(int index) {
    // The index follows inclusion order, and an index out of range throws
    // IndexOutOfBoundsException from the list.
    return subControllers.get(index);
  }

  /**
   * Returns the internal list itself, so changes to it change this controller's sub-controllers.
   */
  public List<ABController<?>> getSubControllers() {
    return subControllers;
  }

  public int getSubControllerCount() {
    return subControllers.size();
  }

  public CompositeField getCompositeField() {
    return compositeField;
  }

  /**
   * Replaces any earlier composite field. Each call builds fresh child fields from every
   * sub-controller.
   */
  public CompositeField createFields() {
    compositeField = new CompositeField(null);
    for (ABController<?> controller : subControllers) {
      ABController<?> subController = controller;
      // Each child builds its own fields here, so a nested compound child contributes its own
      // CompositeField.
      compositeField.addField(subController.createFields());
    }
    return compositeField;
  }

  /**
   * Children refresh before this controller's own fields.
   */
  public void refreshFields() {
    for (ABController<?> controller : subControllers) {
      ABController<?> subController = controller;
      subController.refreshFields();
    }
    super.refreshFields();
    this.subjectchangedSinceLastRefresh = false;
  }

  /**
   * The first sub-controller that handles the change wins. Later ones and this controller are then
   * not asked.
   */
  public boolean updateModel(IField changedField) {
    for (ABController<?> element : subControllers) {
      ABController<?> subController = element;
      if (subController.updateModel(changedField)) {
        return true;
      }
    }

    // This is reached only when no sub-controller returned true.
    return super.updateModel(changedField);
  }

  /**
   * Sub-controllers take the subject untyped through setObjectSubject before this controller
   * records it and sets its change flag.
   */
  public void setSubject(T newSubject) {
    for (ABController<?> element : subControllers) {
      ABController<?> subController = element;
      subController.setObjectSubject(newSubject);
    }
    super.setSubject(newSubject);
  }

  public void setActionExecuter(ActionExecuter actionExecuter) {
    for (ABController<?> element : subControllers) {
      ABController<?> subController = element;
      subController.setActionExecuter(actionExecuter);
    }
    // Children receive the executer before this controller does, the same order that setSubject
    // uses.
    super.setActionExecuter(actionExecuter);
  }
}
