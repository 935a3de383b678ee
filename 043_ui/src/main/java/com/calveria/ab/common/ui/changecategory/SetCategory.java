/*
 * Adds a scripted "Set category ..." action that asks for a category in a one-field dialog and
 * writes it to every selected model element. isActivable gates both the menu entry and run. The
 * raw selection must exist and hold only WrapperItemProvider entries whose wrapped values
 * Util.isIdentifiable accepts.
 */
package com.calveria.ab.common.ui.changecategory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.search_replace.util.Util;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.jface.window.Window;

public class SetCategory implements IActionScript {

  /**
   * Dialog helper whose print delegates to Util.print; run only uses its shell.
   */
  protected DialogToolkit ui = new DialogToolkit() {
    public String print(Object o) {
      return Util.print(o);
    }
  };

  public void initialize(ActionScriptContext sc) {

    sc.setLabel("Set category ...");
  }

  public boolean isActivable(ActionScriptContext sc) {
    if (sc.getRawSelection() == null) {
      return false;
    }
    // A single non-wrapper entry or non-identifiable value disables the action; an empty selection
    // passes.
    for (Iterator<?> it = sc.getRawSelection().iterator(); it.hasNext();) {
      Object sel = it.next();
      if (sel instanceof WrapperItemProvider) {
        if (!Util.isIdentifiable(((WrapperItemProvider) sel).getValue())) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    return true;
  }

  public boolean run(ActionScriptContext sc) {
    if (!isActivable(sc))
      return false;

    TextField categ = new TextField("");

    int rc = new CustomDialog(ui.getShell(), "Change category",
        "Change category", "Change the category", new IField[] { categ })
        .open();

    // Cancelling the dialog leaves the model untouched and reports false.
    if (rc != Window.OK)
      return false;

    // The casts rely on isActivable having accepted this same selection at the start of run.
    for (Iterator<?> it = sc.getRawSelection().iterator(); it.hasNext();) {
      WrapperItemProvider sel = (WrapperItemProvider) it.next();
      Util.setCategory((EObject) sel.getValue(), categ.getValue());
    }

    return true;
  }

  public void release(ActionScriptContext sc) {
  }
}
