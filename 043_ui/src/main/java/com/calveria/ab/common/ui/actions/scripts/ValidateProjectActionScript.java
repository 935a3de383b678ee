/*
 * Validates the whole project behind the current selection, whether a resource or a model object,
 * through BasicValidateAction on the UI thread, bound to Ctrl+Shift+V. getProject resolves the
 * project and so decides both activation and what run validates.
 */
package com.calveria.ab.common.ui.actions.scripts;

import com.calveria.ab.common.ui.actions.BasicValidateAction;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;

public class ValidateProjectActionScript extends AbstractValidationScript {
  public void initialize( ActionScriptContext sc) {
    super.initialize( sc);
    sc.setLabel( "Validate Project");
    sc.setAccelerator( SWT.CTRL | SWT.SHIFT | 'v');
    sc.setImageDescriptor( com.calveria.ab.common.ui.internal.Activator.getImageDescriptor( "/icons/validatePrj.gif"));
  }

  /**
   * An EObject is mapped to the file holding it and then to that file's project; a closed project,
   * or a selection that is neither kind, yields null.
   */
  protected IProject getProject( ActionScriptContext sc) {
    IProject prj = null;
    Object o = sc.getSelection();
    // the selection is checked by type instead of selectionMatches
    if( o instanceof EObject)
      o = EcorePlatformUtil.getFile( (EObject) o);
    if( o instanceof IResource)
      prj = ((IResource) o).getProject();
    if( prj != null && !prj.isAccessible())
      prj = null;
    return prj;
  }

  public boolean run( ActionScriptContext sc) {
    IProject prj = getProject( sc);
    if( prj != null) {
      BasicValidateAction v = new BasicValidateAction();
      // The action's selection is the project alone, whatever element was originally selected.
      v.selectionChanged( new StructuredSelection( prj));
      runInUiThread( v);
    }
    return false;
  }

  public boolean isActivable( ActionScriptContext sc) {
    if( getProject( sc) != null)
      return true;
    return false;
  }
}
