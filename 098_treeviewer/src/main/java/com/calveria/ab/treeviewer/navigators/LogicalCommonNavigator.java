/*
 * A navigator view that places a package selector above the tree and makes sure a
 * hide-files-and-folders filter is listed in the view's stored filter activation. init edits that
 * preference before the base initialisation runs. createPartControl builds the layout, and dispose
 * detaches and disposes the selector.
 */
package com.calveria.ab.treeviewer.navigators;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.navigator.NavigatorPlugin;

/**
 * Autosar Navigator
 */
public class LogicalCommonNavigator extends Navigator {

    protected PackageSelector packageSelector = null;
    private static final String DELIM = ":";
    private static final String ACTIVATED_FILTERS = ".filterActivation";

    @Override
    public void init(IViewSite site, IMemento memento) throws PartInitException {
	Preferences preferences = NavigatorPlugin.getDefault()
		.getPluginPreferences();
	// The key is the view id plus ".filterActivation", so each view keeps its own list of ids,
	// joined by ":".
	String key = site.getId() + ACTIVATED_FILTERS;
	String storedValue = preferences.getString(key);
	if (storedValue != null) {
	    // Appends the hide-files-and-folders filter id only when it is absent, so repeated inits
	    // never duplicate it. For example, "x.filter" becomes
	    // "x.filter:com.calveria.ab.treeviewer.filters.hideFilesAndFolders".
	    if (storedValue
		    .indexOf("com.calveria.ab.treeviewer.filters.hideFilesAndFolders") < 0) {
		String newValue = storedValue
			.concat(DELIM
				+ "com.calveria.ab.treeviewer.filters.hideFilesAndFolders");
		preferences.setValue(key, newValue);
	    }
	}
	// Saved before super.init, so the changed activation is already stored when the base navigator
	// initialises.
	NavigatorPlugin.getDefault().savePluginPreferences();
	super.init(site, memento);
    }

    @Override
    public void createPartControl(Composite parent) {
	// A zero-margin, zero-spacing single-column grid holds the selector and the tree, so they sit
	// flush against each other.
	Composite pageContent = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	layout.horizontalSpacing = 0;
	layout.verticalSpacing = 0;
	pageContent.setLayout(layout);
	packageSelector = new PackageSelector(pageContent, this);
	super.createPartControl(pageContent);
	// The tree grabs all extra space in both directions.
	getCommonViewer().getTree().setLayoutData(
		new GridData(GridData.FILL, GridData.FILL, true, true));
	pageContent.layout();
	getCommonViewer().addSelectionChangedListener(packageSelector);
    }

    @Override
    public void dispose() {
	// The selector is unhooked from the viewer before it is disposed, so no selection event
	// reaches a disposed selector.
	if (getCommonViewer() != null && packageSelector != null) {
	    getCommonViewer().removeSelectionChangedListener(packageSelector);
	    packageSelector.dispose();
	}
	super.dispose();
    }

    public PackageSelector getPackageSelector() {
	return packageSelector;
    }
}
