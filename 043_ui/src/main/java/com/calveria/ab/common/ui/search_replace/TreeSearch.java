/*
 * Action script that runs `Ui(nav).open()` on the tree navigator that is the active part of a page
 * in the active workbench window, or beeps when there is none. It is activable only while such a
 * navigator exists and `Ui.isRunning` is false for it.
 */
package com.calveria.ab.common.ui.search_replace;

import com.calveria.ab.common.ui.search_replace.util.Util;
import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("nls")
public class TreeSearch implements IActionScript {

	@Override
	public void initialize(ActionScriptContext sc) {
		sc.setCategory(Util.CATEGORY);
		sc.setLabel(Util.SEARCH_REPLACE_LABEL + "Search in Tree");
		sc.setAccelerator(SWT.CTRL | ':');
	}

	@Override
	public void release(ActionScriptContext sc) {
	}

	@Override
	public boolean run(ActionScriptContext sc) {
		TreeAwareCommonNavigator nav = getCurrentNavigator();
		if(nav != null) new Ui(nav).open();
		else Display.getDefault().beep();
		// Returns true even when no navigator was found and only the beep happened.
		return true;
	}

	protected TreeAwareCommonNavigator getCurrentNavigator() {
		// Pages are checked in order, and the first page whose active part is a
		// `TreeAwareCommonNavigator` wins.
		for(IWorkbenchPage page : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPages()) {
			IWorkbenchPart activePart = page.getActivePart();
			if(activePart instanceof TreeAwareCommonNavigator) { return (TreeAwareCommonNavigator) activePart; }
		}
		return null;
	}

	@Override
	public boolean isActivable(ActionScriptContext sc) {
		TreeAwareCommonNavigator currentNavigator = getCurrentNavigator();
		if(currentNavigator != null && !Ui.isRunning(currentNavigator)) return true;
		return false;
	}

}
