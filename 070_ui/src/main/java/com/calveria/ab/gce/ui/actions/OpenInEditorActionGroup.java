/*
 * Contributes one open-in-editor action to a view's context menu. The constructor seeds the action
 * with the site's current selection and registers it as a selection listener. dispose unregisters
 * it, and fillContextMenu adds it only while it is enabled.
 */
package com.calveria.ab.gce.ui.actions;

import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.actions.ActionGroup;

public class OpenInEditorActionGroup extends ActionGroup {

  private IWorkbenchSite site;

  private BasicOpenInEditorAction openAction;

  public OpenInEditorActionGroup(IViewPart part) {
    super();

    this.site = part.getSite();
    this.openAction = new BasicOpenInEditorAction();

    // Must follow the creation of openAction, because initialize registers that very object as a
    // listener.
    this.initialize(this.site.getSelectionProvider());
  }

  private void initialize(ISelectionProvider provider) {
    ISelection selection = provider.getSelection();
    // A selection that is not structured is not passed on; the action then waits for the next
    // selection change.
    if (selection instanceof IStructuredSelection) {
      this.openAction.updateSelection((IStructuredSelection) selection);
    }

    provider.addSelectionChangedListener(this.openAction);
  }

  /**
   * Append the action in one group.
   *
   * @param menu
   * @param action
   */
  private void appendToGroup(IMenuManager menu, IAction action) {
    if (action.isEnabled()) {
      // The menu must already contain a group named group.open, since JFace's appendToGroup fails
      // when the group is missing.
      menu.appendToGroup("group.open", action); //$NON-NLS-1$
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose() {
    ISelectionProvider provider = this.site.getSelectionProvider();
    // Same provider and same action instance as in initialize, so the listener added there is the
    // one removed here.
    provider.removeSelectionChangedListener(this.openAction);

    super.dispose();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void fillContextMenu(IMenuManager menu) {
    super.fillContextMenu(menu);
    this.appendToGroup(menu, this.openAction);
  }

}
