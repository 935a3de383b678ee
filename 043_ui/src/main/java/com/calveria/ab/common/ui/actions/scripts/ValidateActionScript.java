/*
 * Validates the selected files and model objects by handing them to a BasicValidateAction started
 * on the UI thread.
 */
package com.calveria.ab.common.ui.actions.scripts;

import com.calveria.ab.common.ui.actions.BasicValidateAction;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;

public class ValidateActionScript extends AbstractValidationScript {
  public void initialize( ActionScriptContext sc) {
    super.initialize( sc);
    sc.setLabel( "Validate Selection");
    sc.setImageDescriptor( com.calveria.ab.common.ui.internal.Activator.getImageDescriptor( "/icons/validateSel.png"));
  }

  /**
   * Active only for a non-empty selection made entirely of files and EObjects; any other element,
   * such as a folder, disables it at once.
   */
  public boolean isActivable( ActionScriptContext sc) {
    boolean ok = false;
    for( Object o : sc.getSelectedElements()) {
      if( o instanceof IFile || o instanceof EObject)
        ok = true;
      else
        return false;
    }
    return ok;
  }

  public boolean run( ActionScriptContext sc) {
    BasicValidateAction act = new BasicValidateAction();
    act.selectionChanged( new StructuredSelection( sc.getSelectedElements()));
    runInUiThread( act);
    return true;
  }
}
