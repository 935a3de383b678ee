/*
 * Sets up a perspective's initial arrangement: two folders of explorer views to the left of the
 * editor area and one folder of property, validation, plugin and console views beneath it. It also
 * removes five contributed action sets from the perspective model and registers shortcuts for new
 * wizards, other perspectives and the Show View menu. createInitialLayout runs every step once per
 * layout. The folder step takes the layout as an argument, while the other helpers read the stored
 * field.
 */
package com.calveria.ab.gce.ui.perspectives;

import java.util.List;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;

public class BmdPerspectiveFactory implements IPerspectiveFactory {

  private IPageLayout layout;

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
   */
  @Override
  public void createInitialLayout(IPageLayout theLayout) {
    // Assigned before the helper calls because addActionSets and the shortcut methods read this
    // field; calling them earlier would dereference null.
    this.layout = theLayout;

    createHorizontalLayout(this.layout);
    addActionSets();
    addNewWizardShortcuts();
    addPerspectiveShortcuts();
    addViewShortcuts();

  }

  private void createHorizontalLayout(IPageLayout layout) {
    IFolderLayout topLeft, bottomRight, leftmost;

    //
    // Create the layout
    //
    String relativePartId = layout.getEditorArea();
    // In a LEFT split of the editor area, the new folder gets this share of the area's width and
    // the editor keeps the rest; the workbench clips ratios to the 0.05 to 0.95 range.
    int relativePos = IPageLayout.LEFT;
    float relativeWeightInParent = 0.17f;
    // Created first, so it takes 17% of the whole width and sits at the far left.
    leftmost = layout.createFolder("left", relativePos, relativeWeightInParent, relativePartId); //$NON-NLS-1$
    leftmost.addView("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$

    relativePos = IPageLayout.LEFT;
    relativeWeightInParent = 0.21f;
    // Splitting the editor area again places this folder between the leftmost folder and the
    // editor: 0.21 of the remaining 0.83 is about 17.4% of the width, leaving the editor about
    // 65.6%.
    topLeft = layout.createFolder("topLeft", relativePos, relativeWeightInParent, relativePartId); //$NON-NLS-1$

    topLeft.addView("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
    // Placeholders reserve a position in this folder without opening the view; a view with one of
    // these ids that is opened later is placed here.
    topLeft.addPlaceholder("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.software"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.ecu"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.system"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.ui.explorer.mapping"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.project.ui.software.logical"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.project.ui.ecu.logical"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.project.ui.system.logical"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.aat.project.ui.mapping.logical"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$
    topLeft.addPlaceholder("com.calveria.ab.gce.ui.epc.design.explorer"); //$NON-NLS-1$


    relativePos = IPageLayout.BOTTOM;
    relativeWeightInParent = 0.65f;
    // In a BOTTOM split the part on top keeps the ratio, so the editor keeps 65% of its height and
    // this folder takes the lower 35%; since it splits the already narrowed editor area, it is
    // about 65.6% of the window wide.
    bottomRight = layout
        .createFolder("bottomRight", relativePos, relativeWeightInParent, relativePartId); //$NON-NLS-1$

    bottomRight.addView("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
    bottomRight.addView("com.calveria.ab.common.ui.views.validation"); //$NON-NLS-1$
    bottomRight.addView("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView"); //$NON-NLS-1$
    bottomRight.addView("org.eclipse.ui.console.ConsoleView"); //$NON-NLS-1$
    // Only reserved, like the placeholders in topLeft, so the log view opens in this folder on
    // demand.
    bottomRight.addPlaceholder("org.eclipse.pde.runtime.LogView"); //$NON-NLS-1$
  }

  /**
   * Adapted to the calveria model, remove unused action set.
   */
  private void addActionSets() {
    // The cast relies on the workbench's internal ModeledPageLayout; any other IPageLayout implementation
    // throws ClassCastException here.
    List<String> actionSets = ((ModeledPageLayout) this.layout).getModel().getTags();
    // Each tag is ACTION_SET_TAG followed by an action-set id; List.remove by value deletes one
    // matching tag and leaves the list unchanged when the tag is absent, so an id no installed
    // plug-in contributes causes no error.
    actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.doc.actionSet"); //$NON-NLS-1$
    actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.context.ui.actionSet"); //$NON-NLS-1$
    actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.navigation"); //$NON-NLS-1$
    actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.mylyn.tasks.ui.tasklist.navigation"); //$NON-NLS-1$
    actionSets.remove(ModeledPageLayout.ACTION_SET_TAG + "org.eclipse.ui.externaltools.ExternalToolsSet"); //$NON-NLS-1$
  }

  private void addPerspectiveShortcuts() {
    // Each id becomes an entry in the Open Perspective shortcut list shown while this perspective
    // is active.
    this.layout.addPerspectiveShortcut("com.calveria.ab.aat.ui.perspective"); //$NON-NLS-1$
    this.layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.epd"); //$NON-NLS-1$
    this.layout.addPerspectiveShortcut("com.calveria.ab.gce.ui.perspective.epc"); //$NON-NLS-1$
    this.layout.addPerspectiveShortcut("org.eclipse.jdt.ui.JavaPerspective"); //$NON-NLS-1$
    this.layout.addPerspectiveShortcut("org.eclipse.team.ui.TeamSynchronizingPerspective"); //$NON-NLS-1$
    this.layout.addPerspectiveShortcut("org.eclipse.ui.resourcePerspective"); //$NON-NLS-1$
  }

  /**
   * Wizard shortcuts appear directly in the File > New menu while this perspective is active;
   * other wizards stay reachable through the full wizard list.
   */
  private void addNewWizardShortcuts() {

    // New wizards
    // ----------------------------
    // "Project..." opens a new project wizard
    this.layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.project"); //$NON-NLS-1$

    // "Package..." opens a new package wizard
    this.layout.addNewWizardShortcut("com.calveria.ab.common.ui.wizard.file"); //$NON-NLS-1$

    // "Folder..." opens a new folder wizard
    this.layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.folder"); //$NON-NLS-1$

    // "File..." opens a new file wizard
    this.layout.addNewWizardShortcut("org.eclipse.ui.wizards.new.file"); //$NON-NLS-1$

  }

  private void addViewShortcuts() {
    // These calls only fill the Window > Show View menu; unlike the folder entries above, none of
    // them opens a view or reserves a position for it.
    this.layout.addShowViewShortcut("com.calveria.ab.common.ui.PropertyView"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.ui.epd.explorer"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.ui.epc.explorer"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.ui.bmd.explorer"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.ui.epc.design.explorer"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.epd.logical"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.bmd.logical"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.gce.project.ui.epc.logical"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.calveria.ab.treeviewer.physical"); //$NON-NLS-1$
    this.layout.addShowViewShortcut("com.geensoft.requirement.core.ui.RequirementExplorer");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.software");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.ecu");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.system");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.ui.explorer.mapping");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.software.logical");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.ecu.logical");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.system.logical");
    this.layout.addShowViewShortcut("com.calveria.ab.aat.project.ui.mapping.logical");
    this.layout.addShowViewShortcut("com.calveria.ecl.pluglet.dynamic.plugin.ui.views.PluginView");
    this.layout.addShowViewShortcut("com.calveria.autosar.explorer.view");
    this.layout.addShowViewShortcut("org.eclipse.team.ui.GenericHistoryView");
    this.layout.addShowViewShortcut("org.eclipse.ui.console.ConsoleView");
    this.layout.addShowViewShortcut("org.eclipse.ui.views.ResourceNavigator");
    this.layout.addShowViewShortcut("com.calveria.ab.common.ui.views.validation");
    this.layout.addShowViewShortcut("org.eclipse.ui.views.ContentOutline");


  }

}
