/*
 * Sets up the initial window arrangement for a workbench perspective when the platform asks this
 * IPerspectiveFactory for it. createInitialLayout stores the layout and then calls its helpers in
 * sequence: folder creation, removal of action-set tags from the layout model, and then wizard,
 * perspective and view shortcuts. The folder structure matches a three-folder split around the
 * editor area. The view opened first in the second explorer folder and a few shortcut ids set this
 * perspective apart. All ids are literals resolved against extension ids at runtime.
 */
package com.calveria.ab.gce.ui.perspectives;

import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;

/**
 * EPD Perspective
 *  
 */
public class EpdPerspectiveFactory implements IPerspectiveFactory {
	/**
	 * Shared by every helper except createHorizontalLayout, which receives the layout as a
	 * parameter. It stays set after createInitialLayout returns.
	 */
	private IPageLayout layout;

	public void createInitialLayout(IPageLayout layout) {
		// This must be assigned before addActionSets and the shortcut helpers, since they
		// dereference the field.
		this.layout = layout;
		createHorizontalLayout(layout);
		addActionSets();
		addNewWizardShortcuts();
		addPerspectiveShortcuts();
		addViewShortcuts();
	}

	/**
	 * Each createFolder call splits whatever space the editor area occupies at that point, so
	 * reordering the calls changes every folder's size.
	 */
	private void createHorizontalLayout(IPageLayout layout) {
		final String editorArea = layout.getEditorArea();
		int position = IPageLayout.LEFT;
		float breakoutPerspectiveRatio = 0.17f;
		IFolderLayout explorerFolder = null;
		// A LEFT split gives the new folder the ratio's share of the editor area's width. In a
		// 1200 pixel window that is 204 pixels, leaving 996 for the editor area.
		explorerFolder = layout.createFolder("left", position, breakoutPerspectiveRatio, editorArea); //$NON-NLS-1$
		explorerFolder.addView("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$
		breakoutPerspectiveRatio = 0.21f;
		IFolderLayout explorerFolder2 = null;
		// Because the reference is again the editor area, this folder sits between "left" and the
		// editor. 0.21 of 996 is about 209 pixels, and the editor keeps about 787.
		explorerFolder2 = layout.createFolder("topLeft", position, breakoutPerspectiveRatio, editorArea); //$NON-NLS-1$
		// This is the only view opened in this folder at startup. The placeholders below open
		// nowhere until the user shows them, and then they dock in this folder.
		explorerFolder2.addView("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$

		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.software"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.ecu"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.system"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.mapping"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.software.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.ecu.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.system.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.mapping.logical"); //$NON-NLS-1$

		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.epc.design.explorer"); //$NON-NLS-1$

		// For BOTTOM the editor area keeps the top 65 percent. The detail folder spans only the
		// editor's column, not the explorers.
		position = IPageLayout.BOTTOM;
		breakoutPerspectiveRatio = 0.65f;	
		IFolderLayout detailFolder = null;
		detailFolder = layout.createFolder("bottomRight", position, breakoutPerspectiveRatio, editorArea); //$NON-NLS-1$
		detailFolder.addView("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
		detailFolder.addView("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$
		detailFolder.addView("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView"); //$NON-NLS-1$
		detailFolder.addView("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$		
		// As a placeholder, the log view stays closed at startup but opens in this folder when
		// shown.
		detailFolder.addPlaceholder("org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$
	}

	private void addActionSets() {
		// Casting to the internal ModeledPageLayout throws a ClassCastException for any other IPageLayout
		// implementation. Only removals happen here. List.remove(Object) returns false when the id
		// is absent, so no check is needed.
		List<String> actionSets = ((ModeledPageLayout)layout).getModel().getTags();
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.doc.actionSet"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.context.ui.actionSet"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.navigation"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.tasklist.navigation"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.ui.externaltools.ExternalToolsSet"); //$NON-NLS-1$
	}

	/**
	 * Adds entries to the Open Perspective menu while this perspective is active.
	 */
	private void addPerspectiveShortcuts() {
		layout.addPerspectiveShortcut("com.calveria.ab.aat.ui.perspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.epc"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.bmd"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.jdt.ui.JavaPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.team.ui.TeamSynchronizingPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective"); //$NON-NLS-1$
	}

	/**
	 * Entries for the File > New menu in this perspective.
	 */
	private void addNewWizardShortcuts() {
		layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.project"); //$NON-NLS-1$
		layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.file"); //$NON-NLS-1$
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder"); //$NON-NLS-1$
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.file"); //$NON-NLS-1$
	}

	/**
	 * A placeholder alone does not list a view in the Show View menu. Views that should be both
	 * reachable from the menu and docked in a folder need an entry here as well as above.
	 */
	private void addViewShortcuts() {
		layout.addShowViewShortcut("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
		
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.epc.design.explorer"); //$NON-NLS-1$

		
		layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$

		
		layout.addShowViewShortcut("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.geensoft.requirement.core.ui.RequirementExplorer"); //$NON-NLS-1$
		
		layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.software"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.ecu"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.system"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.mapping"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.software.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.ecu.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.system.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.mapping.logical"); //$NON-NLS-1$

		
		layout.addShowViewShortcut("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.autosar.explorer.view"); //$NON-NLS-1$

		layout.addShowViewShortcut("org.eclipse.team.ui.GenericHistoryView"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.ResourceNavigator"); //$NON-NLS-1$
		// The problems view is referenced through the platform constant instead of a literal id.
		layout.addShowViewShortcut(IPageLayout.ID_PROBLEM_VIEW);
		layout.addShowViewShortcut("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$

	}

}
