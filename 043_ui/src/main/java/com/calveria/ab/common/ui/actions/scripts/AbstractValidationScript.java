/*
 * Shared base of the validation action scripts: it puts each script in the "Validation" category
 * and gives subclasses runInUiThread to start a JFace action on the display thread.
 */
package com.calveria.ab.common.ui.actions.scripts;

import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractValidationScript implements IActionScript {

  public AbstractValidationScript() {}

  public void initialize( ActionScriptContext sc) {
    sc.setCategory( "Validation");
  }

  public void release( ActionScriptContext sc) {
  }

  /**
   * Queues the action with asyncExec, so it runs later on the UI thread and the caller returns at
   * once; with no display the action is never run.
   */
  static void runInUiThread( final Action action) {
    Display d = Display.getCurrent();
    if( d == null)
      d = Display.getDefault();
    if( d != null) {
      d.asyncExec( new Runnable() {
        public void run() {
          action.run();
        }
      });
    }
  }

}
