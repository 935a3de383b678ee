/*
 * Supplies a browser tree category that lists the SystemSignalGroup elements of an ARPackage and
 * offers one action to create a new group. doGetChildren finds the groups by type in the package.
 * The action is keyed by the string createSystemSignalsGroup, which matches the public method of
 * that name. That method resolves an ARPackage from a selected package or project and passes it to
 * doCreateSystemSignalsGroup. The create method opens a dialog for the name, package and member
 * signals, then fills in the group, attaches it and shows it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;
import autosar21.system.systemsignal.SystemsignalFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={"com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem", AUTOSARSystemCategory.ID}, priority = 200)
public class ARPackageSystemSignalsGroupsCategory extends AutosarCategory {
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ARPackageSystemSignalsGroupsCategory";
	
	public Collection<? > doGetChildren(final Object aRPackageObject) {
		final ARPackage aRPackage = (ARPackage) aRPackageObject;
		// The cast assumes the tree only passes ARPackage objects here; any other type raises
		// ClassCastException.
		return ARPackageUtil.getElementsForType(aRPackage, SystemSignalGroup.class);
	}
	
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action("Create System Signals Group", "createSystemSignalsGroup" ));
	}
	
	public void doCreateSystemSignalsGroup(final ARPackage currentARPackage)
			throws OperationCanceledException {
		final SystemSignalGroup newSystemSignalGroup = SystemsignalFactory.eINSTANCE.createSystemSignalGroup();
		// The candidate signals are gathered once, before the dialog opens, and only from the
		// current package; the filter below only narrows this fixed list.
		final List<SystemSignal> signals = ARPackageUtil.getElementsForType(currentARPackage, SystemSignal.class);
		// Initial pattern shown in the filter field when the dialog opens.
		String match = "*";
		
		// short name & parent package
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// Pairs the name field with the parent package choice for the new group; its value is the
		// short name read back after the dialog.
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSystemSignalGroup, currentARPackage, fShortName, this);
		
		final TextField fSignalsmatching = new TextField("signals matching", match);
		// signal list filtered by the pattern typed in fSignalsmatching
		final ListField<SystemSignal> fSignals = (ListField<SystemSignal>) new AbstractDialogTreeItem.DynamicListField<SystemSignal>("signals") {
			@Override
			public String getText(final SystemSignal s) {
				// The path in brackets tells apart signals that share a short name.
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}
			@Override
			protected List<SystemSignal> getDynamicValue() {
				if (  fSignalsmatching.getValue() == null )
					return Collections.emptyList();
				final List<SystemSignal> result = new ArrayList<SystemSignal>();
				for (final SystemSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue()))
						result.add(ss);
				return result;
			};
		}.refreshFor(fSignalsmatching);
		// Several signals can be picked at once, with 15 rows visible.
		fSignals.setMultiple(true);
		fSignals.setNumLines(15);
		// OpenDialog
		openDialog(CREATE_DLG, "Create System Signals Group", new IField[]{shortNameAndPackageFields, fSignalsmatching, fSignals});
		newSystemSignalGroup.setShortName(shortNameAndPackageFields.getValue());
		match = fSignalsmatching.getValue();
		// Identifiers are computed only once the chosen short name has been set on the group.
		IdentifiableUtil21.computeIdentifiers(newSystemSignalGroup);
		newSystemSignalGroup.getContainedSignals().addAll(fSignals.getSelections());
		// The group is added to the current package only while getARPackage still returns null, so
		// a group that already sits in a package is not added a second time.
		if (newSystemSignalGroup.getARPackage() == null)
			currentARPackage.getElements().add(newSystemSignalGroup);
		showObjectsInView(Collections.singleton(newSystemSignalGroup));
	}

	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(final Object element) {
		return "System Signals Groups";
	}
    
    // Any selection other than an ARPackage or an IProject does nothing.
    public void createSystemSignalsGroup(final Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateSystemSignalsGroup((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateSystemSignalsGroup(getPackageFromProject());
        }
    }
}
