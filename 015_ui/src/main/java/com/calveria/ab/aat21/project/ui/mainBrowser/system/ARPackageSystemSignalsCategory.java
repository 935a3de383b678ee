/*
 * Supplies the browser tree category for a package's system signals, whose create action can
 * produce several signals in one step. The dialog and the creation are delegated to
 * SystemSignal_ExtendedApi, and every signal it returns is shown in the view.
 * createSeveralSystemSignals maps a package or project selection to the target package first.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.aat21.ui.extendedapi.system.SystemSignal_ExtendedApi;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Priority 100 is the lowest value among the five sibling categories.
 */
@Tree( parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem",
					"com.calveria.ab.aat21.ui.mainBrowser.system.AUTOSARSystemCategory" },
				priority = 100 )
public class ARPackageSystemSignalsCategory extends AutosarCategory
{

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageSystemSignalsCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		// Casts without checking, so only ARPackage parents are supported.
		return ARPackageUtil.getElementsForType(aRPackage, SystemSignal.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The action string must match the handler method name createSeveralSystemSignals below.
		return Arrays.asList(action("Create System Signals", "createSeveralSystemSignals"));
	}

	///////////////////////////////////////////////////////////////////////////
	// Actions
	///////////////////////////////////////////////////////////////////////////

	public void doCreateSeveralSystemSignals(ARPackage currentPackage) throws OperationCanceledException
	{
		// Passes the package and this category's dialog utility; the returned list holds the
		// signals that were created, and this code does no further work on them.
		List<SystemSignal> newSystemSignalList =
				SystemSignal_ExtendedApi.createSeveralSystemSignals(currentPackage, getDialogUtil());
		// Shows the whole returned list.
		showObjectsInView(newSystemSignalList);
	}

	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element)
	{
		return "System Signals";
	}

	public void createSeveralSystemSignals(Object object) throws OperationCanceledException
	{
		// A package is used directly, and a project is replaced by its package; any other object
		// is ignored.
		if (object instanceof ARPackage) {
			doCreateSeveralSystemSignals((ARPackage) object);
		}
		else if (object instanceof IProject) {
			doCreateSeveralSystemSignals(getPackageFromProject());
		}
	}
}
