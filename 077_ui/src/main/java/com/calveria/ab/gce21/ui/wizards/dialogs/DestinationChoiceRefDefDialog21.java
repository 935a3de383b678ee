/*
 * Destination chooser for choice reference definitions in the AUTOSAR 21 model. getModules
 * collects and sorts every ModuleDef reachable from the edited container and turns each into a
 * label. getInput then builds the check tree from the containers of the module picked in
 * moduleDefField. It marks each node found in alreadySelected, recursively down the subtree.
 * getModules must run before getInput, because it fills moduleDefs and the combo index is used
 * directly as a position in that list.
 */
package com.calveria.ab.gce21.ui.wizards.dialogs;

import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.common21.utils.ABCommon21Comparator;
import com.calveria.ab.gce.ui.wizards.dialogs.DestinationChoiceRefDefDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.swt.widgets.Shell;

public class DestinationChoiceRefDefDialog21 extends DestinationChoiceRefDefDialog {

  private ParamConfContainerDef paramConfContainerDef;
  private List<ModuleDef> moduleDefs;
  /**
   * Containers chosen before the dialog opened; membership is tested with List.contains, so it
   * follows the elements' equals.
   */
  private List<ContainerDef> alreadySelected;
  
  /**
   * Climbs through enclosing containers until one reports a ModuleDef; returns null if the chain
   * ends without one.
   */
  private ModuleDef getParentModuleDef() {
    ModuleDef moduleDef = paramConfContainerDef.getModuleDef();
    ContainerDef containerDef = paramConfContainerDef.getParamConfContainerDef();
    
    while (moduleDef == null && containerDef != null) {
      moduleDef = containerDef.getModuleDef();
      containerDef = containerDef.getParamConfContainerDef();
    }
    
    return moduleDef;
  }
  
  /**
   * Descends the whole subtree, so nested sub-containers and choices are marked as well, not just
   * the top level.
   */
  private void updateChildrenCheckState(GceTreeViewerData21ContainerDef data) {
    
    List<BasicTreeViewerData> children = data.getChildren();
    for(BasicTreeViewerData childData : children) {

      // Non-container children are skipped, and their subtrees are not visited.
      if (!(childData instanceof GceTreeViewerData21ContainerDef)) {
        continue;
      }
      
      GceTreeViewerData21ContainerDef child = (GceTreeViewerData21ContainerDef)childData;
      child.setAlreadyChecked(alreadySelected.contains(child.getArObject()));
      
      updateChildrenCheckState(child);
    }
  }
  
  /**
   * {@inheritDoc}
   * 
   * @see com.calveria.ab.common.ui.dialogfields.custom.AbstractCheckListSelectionDialog#getInput()
   */
  @Override
  protected BasicTreeViewerData getInput() {
    
    List<GceTreeViewerData21ContainerDef> inputs = new ArrayList<GceTreeViewerData21ContainerDef>();
    
    if (moduleDefField != null) {
      int selectionIndex = moduleDefField.getSelectionIndex();
      // An index of -1 means no module is selected, and the result is then an empty tree.
      if (selectionIndex != -1) {
        // The index lines up with moduleDefs because getModules built the labels from the same
        // sorted list in the same order.
        ModuleDef selectedModuleDef =  moduleDefs.get(selectionIndex);
          
        for(ContainerDef container : selectedModuleDef.getContainers()) {
          GceTreeViewerData21ContainerDef data = new GceTreeViewerData21ContainerDef(container);
          data.setAlreadyChecked(alreadySelected.contains(container));
          updateChildrenCheckState(data);
          inputs.add(data);
        }
      }
    }
    
    return new BasicTreeViewerData(inputs);
  }

  /* (non-Javadoc)
   * @see com.calveria.ab.common.ui.dialogfields.custom.AbstractCheckListSelectionDialog#getCheckListDialogField()
   */
  @Override
  protected BasicCheckListDialogField getCheckListDialogField() {
    return new ContainerDefCheckListDialogField();
  }
  
  @Override
  protected String[] getModules() {
   // The list is replaced on every call and then sorted with ABCommon21Comparator, which fixes the
   // order shared with the combo labels.
   moduleDefs = new ArObjectUtil(new ApiHolderAUTOSAR21()).<ModuleDef>getAllInstancesOf_PackageableElement(paramConfContainerDef, ModuleDef.class);
   Collections.sort(moduleDefs, new ABCommon21Comparator());

   List<String> items = new ArrayList<String>();
   for(ModuleDef mDef : moduleDefs) {
     // Each label is the short name, two spaces and the absolute qualified name in brackets, such
     // as "X  [/P/X]" for module X in package P.
     items.add(mDef.getShortName() + "  [" + AutosarURIFactory.getAbsoluteQualifiedName(mDef) + "]");
   }
     
   return items.toArray(new String[0]);
  }
  
  /**
   * @param parentShell
   * @param addButtonAdapter
   * @param paramConfContainerDef
   * @param alreadySelected
   */
  public DestinationChoiceRefDefDialog21(Shell parentShell, IStringButtonAdapter addButtonAdapter, ParamConfContainerDef paramConfContainerDef, List<ContainerDef> alreadySelected) {

    super(parentShell, addButtonAdapter);
    this.paramConfContainerDef = paramConfContainerDef;
    this.alreadySelected = alreadySelected;
  }
}
