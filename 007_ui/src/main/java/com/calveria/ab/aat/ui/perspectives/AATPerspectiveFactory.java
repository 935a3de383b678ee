package com.calveria.ab.aat.ui.perspectives;

import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;

/**
 * Builds the default layout: a physical tree on the far left, logical views next to it, the editor
 * in the middle, and a tool stack under the editor.
 */
public class AATPerspectiveFactory implements IPerspectiveFactory {

	private IPageLayout layout;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui
	 * .IPageLayout)
	 */
	public void createInitialLayout(IPageLayout layout) {
		// Kept in a field because the helper methods below read it instead of taking a parameter.
		// It must be set before they run.
		this.layout = layout;
		createHorizontalLayout(layout);
		addActionSets();
		addNewWizardShortcuts();
		addPerspectiveShortcuts();
		addViewShortcuts();
	}

	/**
	 * create a horizontal initial layout for the perspective.
	 * 
	 * @param factory the page layout to fill
	 */
	private void createHorizontalLayout(IPageLayout factory) {
		String editorArea = factory.getEditorArea();
		int direction = IPageLayout.LEFT;
		
		IFolderLayout bottomFolder = null;
		IFolderLayout topLeft = null;

		IFolderLayout lefttopFolder = null;		
		IPlaceholderFolderLayout rightbottomrightFolder = null;

		// add the physical tree view stack
		direction = IPageLayout.LEFT;
		// The ratio is the share of the reference part's space given to the first (left) side.
		// Here "left" takes 17% of the width, and the editor area keeps 83%.
		lefttopFolder = factory.createFolder("left", direction, (float)0.17, editorArea);
		lefttopFolder.addView("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$
		
		// This also splits the editor area, which is now 83% wide. So this folder gets 0.21 × 0.83
		// ≈ 17% of the full width, and it sits between "left" and the editor.
		topLeft = factory.createFolder("topLeft", direction,  (float) 0.21, editorArea);
		topLeft.addView("com.calveria.ab.aat.project.ui.software.logical"); //$NON-NLS-1$
		topLeft.addView("com.calveria.ab.aat.project.ui.ecu.logical"); //$NON-NLS-1$
		topLeft.addView("com.calveria.ab.aat.project.ui.system.logical"); //$NON-NLS-1$
		topLeft.addView("com.calveria.ab.aat.project.ui.mapping.logical"); //$NON-NLS-1$
		// Placeholders reserve a slot, so these views open in this folder when shown later. They
		// are not opened now.
		topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.software"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.ecu"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.system"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.mapping"); //$NON-NLS-1$
		
		// add the GCE explorers and logical views
		topLeft.addPlaceholder("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.gce.ui.epc.design.explorer"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$
		topLeft.addPlaceholder("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$
		
		// add the Properties view stack
		direction = IPageLayout.BOTTOM;
		// The editor keeps the top 65% of its remaining height, and this folder takes the bottom
		// 35%.
		bottomFolder = factory.createFolder("bottomRight", direction,  (float) 0.65, editorArea);
		bottomFolder.addView("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
		bottomFolder.addView("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$
		bottomFolder.addView("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView"); //$NON-NLS-1$
		bottomFolder.addView("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
		bottomFolder.addPlaceholder("org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$

		direction = IPageLayout.RIGHT;
		// Uses the id "bottomRight" as its reference, so renaming that folder breaks this split.
		// "bottomRight" keeps 70% of its width, and this placeholder-only folder gets 30%.
		rightbottomrightFolder = factory.createPlaceholderFolder("bottomRightmost", direction,  (float) 0.70, "bottomRight");
		rightbottomrightFolder.addPlaceholder("com.geensoft.workflow.diagram.Workflow"); //$NON-NLS-1$
	}

	private void addActionSets() {
		// Depends on the workbench handing in its internal ModeledPageLayout class, whose perspective
		// model holds the action sets as tags; any other IPageLayout
		// throws ClassCastException. The list is changed in place, so the removals take effect in
		// this perspective. Removing an id that is not present does nothing.
		List<String> actionsSets = ((ModeledPageLayout) layout).getModel().getTags();

		// remove unwanted action sets from the perspective
		actionsSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.doc.actionSet"); //$NON-NLS-1$
		actionsSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.context.ui.actionSet"); //$NON-NLS-1$
		actionsSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.navigation"); //$NON-NLS-1$
		actionsSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.tasklist.navigation"); //$NON-NLS-1$
		actionsSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.ui.externaltools.ExternalToolsSet"); //$NON-NLS-1$
	}

	private void addPerspectiveShortcuts() {
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.epc"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.epd"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.bmd"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.jdt.ui.JavaPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.team.ui.TeamSynchronizingPerspective"); //$NON-NLS-1$
		layout.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective"); //$NON-NLS-1$
	}

	private void addNewWizardShortcuts() {
		layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.project"); //$NON-NLS-1$
		layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.file"); //$NON-NLS-1$
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder"); //$NON-NLS-1$
		layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.file"); //$NON-NLS-1$
	}

	/*
	 * Adds shortcuts for views.
	 */
	private void addViewShortcuts() {
		layout.addShowViewShortcut("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.geensoft.requirement.core.ui.RequirementExplorer"); //$NON-NLS-1$	
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.software.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.ecu.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.system.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.mapping.logical"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.geensoft.workflow.diagram.Workflow"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.autosar.explorer.view"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.team.ui.GenericHistoryView");	 //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.ResourceNavigator"); //$NON-NLS-1$
		layout.addShowViewShortcut("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$
		layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);
	}
}
