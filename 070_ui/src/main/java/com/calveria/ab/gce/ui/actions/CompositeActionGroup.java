package com.calveria.ab.gce.ui.actions;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Forwards each ActionGroup callback to the included groups in array order, always after the
 * superclass has handled it.
 */
public class CompositeActionGroup extends ActionGroup {

  /**
   * The list of included action groups. May be <code>null</code> if this
   * group is created via the no-arg constructor.
   */
  private ActionGroup[] groups;

  /**
   * Creates a new no-op <code>CompositeActionGroup</code>.
   */
  public CompositeActionGroup() {
    super();
  }

  /**
   * Creates a new <code>CompositeActionGroup</code> with the given
   * list of included action groups.
   *
   * @param actionGroups the list of included action groups
   */
  public CompositeActionGroup(ActionGroup[] actionGroups) {
    super();
    this.setGroups(actionGroups);
  }

  /**
   * Sets the list of action groups for this composite group.
   * <p>
   * This is used to delay the creation of action groups until they are
   * really needed. It is the responsibility of the subclass to instantiate
   * the groups as needed.
   * </p>
   *
   * @param theGroups the list of included action groups
   */
  protected void setGroups(ActionGroup[] theGroups) {
    // Groups may be set only once and never to null; once addGroup has created the array, this
    // assertion fails as well.
    Assert.isTrue(this.groups == null);
    Assert.isNotNull(theGroups);
    this.groups = theGroups;
  }

  public ActionGroup get(int index) {
    // Returns null while no groups exist; an index outside the array throws
    // ArrayIndexOutOfBoundsException.
    return this.groups == null ? null : this.groups[index];
  }

  /**
   * Adds an included action group.
   * <p>
   * This is used to delay the creation of action groups until they are
   * really needed. It is the responsibility of the subclass to instantiate
   * the groups as needed.
   * </p>
   *
   * @param group the new action group
   */
  public void addGroup(ActionGroup group) {
    // Grows the array by one on each call, e.g. 2 groups become 3 with the new one last. The group
    // must not be null, since every forwarding method calls into it.
    if (this.groups == null) {
      this.groups = new ActionGroup[] { group };
    }
    else {
      ActionGroup[] newGroups = new ActionGroup[this.groups.length + 1];
      System.arraycopy(this.groups, 0, newGroups, 0, this.groups.length);
      newGroups[this.groups.length] = group;
      this.groups = newGroups;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose() {
    super.dispose();
    // Without groups, as after the no-arg constructor, the composite behaves like a plain
    // ActionGroup.
    if (this.groups == null) {
      return;
    }
    for (ActionGroup element : this.groups) {
      element.dispose();
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void fillActionBars(IActionBars actionBars) {
    super.fillActionBars(actionBars);
    if (this.groups == null) {
      return;
    }
    for (ActionGroup element : this.groups) {
      element.fillActionBars(actionBars);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void fillContextMenu(IMenuManager menu) {
    super.fillContextMenu(menu);
    if (this.groups == null) {
      return;
    }
    for (ActionGroup element : this.groups) {
      element.fillContextMenu(menu);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setContext(ActionContext context) {
    super.setContext(context);
    if (this.groups == null) {
      return;
    }
    for (ActionGroup element : this.groups) {
      element.setContext(context);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void updateActionBars() {
    super.updateActionBars();
    if (this.groups == null) {
      return;
    }
    for (ActionGroup element : this.groups) {
      element.updateActionBars();
    }
  }
}
