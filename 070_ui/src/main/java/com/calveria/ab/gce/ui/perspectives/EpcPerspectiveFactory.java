/*
 * Builds the starting window arrangement for a workbench perspective when the platform calls this
 * IPerspectiveFactory. createInitialLayout keeps the given layout in a field and then runs five
 * helpers in a fixed order. The first splits the window into two explorer folders left of the
 * editor area and one detail folder below it. The next strips several action-set tags from the
 * layout's model, and the last three register menu shortcuts for new wizards, perspectives and
 * views. Every id is a string literal matched against extension ids at runtime, so the compiler
 * checks none of them.
 */
package com.calveria.ab.gce.ui.perspectives;

import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;

public class EpcPerspectiveFactory implements IPerspectiveFactory {
	/**
	 * Holds the layout passed to the last createInitialLayout call. addActionSets and the three
	 * shortcut methods read this field instead of taking a parameter, so it must be set before any
	 * of them runs.
	 */
	private IPageLayout layout;
	public void createInitialLayout(IPageLayout layout) {
		// This assignment has to come first, because the helpers called after
		// createHorizontalLayout use the field and would hit a null layout without it.
		this.layout = layout;
		createHorizontalLayout(layout);
		addActionSets();
		addNewWizardShortcuts();
		addPerspectiveShortcuts();
		addViewShortcuts();
	}

	/**
	 * All three folders are placed relative to the editor area, and each split divides the space
	 * the editor area holds at that moment. The order of the createFolder calls therefore decides
	 * the final widths and heights.
	 */
	private void createHorizontalLayout(IPageLayout layout) {
		final String editorArea = layout.getEditorArea();
		int position = IPageLayout.LEFT;
		float breakoutPerspectiveRatio = 0.17f;
		IFolderLayout explorerFolder = null;
		// With LEFT, the ratio is the share of the editor area's current width given to the new
		// folder. In a 1000 pixel wide window, "left" gets 170 pixels and the editor area keeps
		// 830.
		explorerFolder = layout.createFolder("left", position, breakoutPerspectiveRatio, editorArea); //$NON-NLS-1$
		explorerFolder.addView("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$
		breakoutPerspectiveRatio = 0.21f;
		IFolderLayout explorerFolder2 = null;
		// This splits the editor area again rather than the first folder, so it lands between
		// "left" and the editor. It takes 0.21 of 830, about 174 pixels, and leaves the editor
		// about 656. Folder ids must differ within one layout.
		explorerFolder2 = layout.createFolder("topLeft", position, breakoutPerspectiveRatio, editorArea); //$NON-NLS-1$
		// addView opens this view as a tab right away. Each addPlaceholder below only reserves a
		// slot, so those views are not opened at startup but dock in this folder when the user
		// opens them later.
		explorerFolder2.addView("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$

		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.software"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.ecu"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.system"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.ui.explorer.mapping"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.software.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.ecu.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.system.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.aat.project.ui.mapping.logical"); //$NON-NLS-1$

		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$
		explorerFolder2.addPlaceholder("com.calveria.ab.gce.ui.epc.design.explorer"); //$NON-NLS-1$

		// With BOTTOM, the ratio is the share the editor area keeps above the split. The detail
		// folder gets the lower 35 percent of the editor column only, not of the explorer folders
		// beside it.
		position = IPageLayout.BOTTOM;
		breakoutPerspectiveRatio = 0.65f;	
		IFolderLayout detailFolder = null;
		detailFolder = layout.createFolder("bottomRight", position, breakoutPerspectiveRatio, editorArea); //$NON-NLS-1$
		detailFolder.addView("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
		detailFolder.addView("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$
		detailFolder.addView("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView"); //$NON-NLS-1$
		detailFolder.addView("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$		
		// The log view is a placeholder, so it is not opened with the perspective but docks here
		// when shown.
		detailFolder.addPlaceholder("org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$
	}

	private void addActionSets() {
		// The cast to the internal ModeledPageLayout throws a ClassCastException if the layout is another
		// IPageLayout implementation. This method only removes ids. List.remove(Object) returns
		// false for an id not in the list, so an absent action set needs no check.
		List<String> actionSets = ((ModeledPageLayout)layout).getModel().getTags();
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.doc.actionSet"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.context.ui.actionSet"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.navigation"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.tasklist.navigation"); //$NON-NLS-1$
		actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.ui.externaltools.ExternalToolsSet"); //$NON-NLS-1$
	}

	/**
	 * These ids appear in the Open Perspective menu only while this perspective is active.
	 */
	private void addPerspectiveShortcuts() {
		layout.addPerspectiveShortcut("com.calveria.ab.aat.ui.perspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.epd"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.bmd"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.jdt.ui.JavaPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.team.ui.TeamSynchronizingPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective"); //$NON-NLS-1$
	}

	/**
	 * The wizards listed here appear in the File > New menu of this perspective.
	 */
	private void addNewWizardShortcuts() {
		layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.project"); //$NON-NLS-1$
		layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.file"); //$NON-NLS-1$
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder"); //$NON-NLS-1$
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.file"); //$NON-NLS-1$
	}

	/**
	 * Placeholders above only fix where a view docks. This list is what makes the views reachable
	 * from the Show View menu, so a view needs both entries to be found there and to open in its
	 * folder.
	 */
	private void addViewShortcuts() {
		layout.addShowViewShortcut("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
		
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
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
		layout.addShowViewShortcut("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$
		// The outline view is named through the platform constant, unlike the literal ids above.
		layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);

	}

}
