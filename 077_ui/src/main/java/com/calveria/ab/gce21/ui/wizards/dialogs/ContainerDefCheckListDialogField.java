package com.calveria.ab.gce21.ui.wizards.dialogs;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.BasicCheckStateChangedEvent;
import com.calveria.ab.common.ui.treeviewer.BasicCheckboxTreeViewer;
import com.calveria.ab.gce21.ui.internal.Activator;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Customized {@link BasicCheckListDialogField} for {@link ContainerDef}
 */
public class ContainerDefCheckListDialogField extends BasicCheckListDialogField {

  /**
   * After the user toggles an item, keeps its checked and grayed states consistent, then refreshes
   * the ancestors and the selection.
   */
  private class ContainerDefCheckListStateListener implements ICheckStateListener {

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.jface.viewers.ICheckStateListener#checkStateChanged(org.eclipse.jface.viewers.CheckStateChangedEvent)
     */
    public void checkStateChanged(CheckStateChangedEvent e) {
      
      // Only a BasicCheckStateChangedEvent carries the TreeItem needed here; other events are
      // ignored.
      if (!(e instanceof BasicCheckStateChangedEvent) ) {
        return;
      }
      BasicCheckStateChangedEvent event = (BasicCheckStateChangedEvent)e;
      TreeItem item = event.getTreeItem();
      if (item == null) {
        return;
      }
      
      BasicCheckboxTreeViewer checkboxTreeViewer = getCheckboxTreeViewer();
      if (!(checkboxTreeViewer instanceof ContainerDefCheckboxTreeViewer)) {
        PlatformLogUtil.logAsWarning(Activator.getDefault(), NLS.bind(ErrorMessages.unexpectedObjectFound, ContainerDefCheckboxTreeViewer.class.getSimpleName()));
      }
      
      /*
       *  The item has just been toggled thus its checked state changed.
       *  Adjust the item's own state depending on the container it shows.
       */
      Object dataItem = item.getData();      
      if (dataItem instanceof GceTreeViewerData21ContainerDef) {
        GceTreeViewerData21ContainerDef gceDataItem = (GceTreeViewerData21ContainerDef)dataItem;
        ContainerDef containerDef = gceDataItem.getArObject();
        // A choice container is unchecked right away, so it never becomes part of the selection.
        if (containerDef instanceof ChoiceContainerDef) {
          // 'ChoiceContainerDef' object are not selectable
          item.setChecked(false);
        }
        else if (containerDef instanceof ParamConfContainerDef) { 
          // Applies only to containers flagged as already selected. A checked item loses its gray,
          // and an unchecked one turns gray when any direct child is checked or grayed.
          if (gceDataItem.isAlreadyChecked()) {
            boolean checked = item.getChecked();
            boolean grayed = item.getGrayed();
            if (checked && grayed) {
              /*
               *  The item can not be "gray" while checked,
               *  only set it to "checked".
               */
              item.setGrayed(false);
            }
            else if (!checked && !grayed){
              /*
               * Display the selected item as "grayed" if at least one of its children is checked or grayed.
               * This will give the user a visual information about the condition.
               */
              for (TreeItem childItem : item.getItems()) {
                if (childItem.getChecked() || childItem.getGrayed()) {
                  item.setGrayed(true);
                  break;
                }
              }
            }
          }
        }
      }
      
      // Ancestors are refreshed from the item's final state, after the adjustments above.
      checkboxTreeViewer.updateItemAncestors(item, item.getChecked());
      updateSelection();
    }
  }

  /* (non-Javadoc)
   * @see com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField#createCheckboxTreeViewer(org.eclipse.swt.widgets.Composite)
   */
  @Override
  protected BasicCheckboxTreeViewer createCheckboxTreeViewer(Composite parent) {
    
    // The listener is registered on this viewer only, so it applies just to trees built by this
    // field.
    ContainerDefCheckboxTreeViewer viewer = new ContainerDefCheckboxTreeViewer(parent, SWT.BORDER);
    viewer.addCheckStateListener(new ContainerDefCheckListStateListener());
    
    return viewer;
  }
}
