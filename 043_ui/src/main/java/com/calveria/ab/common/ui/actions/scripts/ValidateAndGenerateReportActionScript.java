/*
 * Variant of the validate-selection script that runs ValidateAndGenerateReportAction on the
 * selection and accepts only accessible projects and files.
 */
package com.calveria.ab.common.ui.actions.scripts;

import com.calveria.ab.common.ui.actions.ValidateAndGenerateReportAction;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.StructuredSelection;

public class ValidateAndGenerateReportActionScript extends ValidateActionScript {
  public void initialize( ActionScriptContext sc) {
    super.initialize( sc);
    // Appends to the label set by the parent, giving "Validate Selection and Generate report".
    sc.setLabel( sc.getLabel() + " and Generate report");
    sc.setImageDescriptor( ValidateAndGenerateReportAction.getStaticImageDescriptor());
  }

  /**
   * Returns false for a null or empty selection, for any element other than a project or file, and
   * for any closed or missing one; for example, an open project plus an existing file gives true.
   */
  public boolean isActivable( ActionScriptContext sc) {
    boolean ok = false;
    if( sc.getSelection() != null) {
      for( Object o : sc.getSelectedElements()) {
        // only accessible projects and files
        if( o instanceof IProject || o instanceof IFile) {
          if( o instanceof IResource && !((IResource) o).isAccessible())
            return false;
          ok = true;
        }
        else
          return false;
      }
    }
    return ok;
  }

  public boolean run( ActionScriptContext sc) {
    ValidateAndGenerateReportAction act = new ValidateAndGenerateReportAction();
    act.selectionChanged( new StructuredSelection( sc.getSelectedElements()));
    runInUiThread( act);
    return true;
  }
}
