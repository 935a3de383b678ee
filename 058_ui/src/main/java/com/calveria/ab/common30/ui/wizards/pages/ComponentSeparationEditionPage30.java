package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.system.SystemMapping;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common.ui.dialogfields.DialogField;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

public class ComponentSeparationEditionPage30
  extends SoftwareCompositionEditionPage30
{

  protected CustomTreeViewerData30ComponentPrototype selection1;
  protected CustomTreeViewerData30ComponentPrototype selection2;

  public ComponentSeparationEditionPage30(SystemMapping arSystemMapping)
  {
    super(arSystemMapping);
  }

  public ComponentSeparationEditionPage30(SwcToEcuMapping arSwCompToEcuMapping)
  {
    super(arSwCompToEcuMapping);
  }

  /**
   * Computes and returns the page title.<br>
   * Subclasses must implement this method which is called during the {@link #createControl(Composite)}
   * method.
   * 
   * @return
   */
  @Override
  protected String doGetTitle()
  {
    return "Component Separation";
  }

  /**
   * Computes and returns the page description.<br>
   * Subclasses must implement this method which is called during the {@link #createControl(Composite)}
   * method.<br>
   * Note that the description will supposedly contain information about the current state
   * of completion.
   * 
   * @return
   */
  @Override
  protected String doGetDescription()
  {
    return "Select exactly 2 Component Prototypes";
  }

  /**
   * Computes and returns if the page is complete or not.
   * 
   * @return <code>true</code> if the page is complete, <code>false</code> otherwise.
   */
  @Override
  protected boolean doIsPageComplete()
  {
    // Complete only with exactly two prototypes checked.
    if (getFinalElementsSelection().size() == 2)
    {
      return true;
    }
    return false;
  }

  /**
   * Updates the internal elements of the selection in order to get out of {@link #getFinalElementsSelection()}
   * the exact selection.
   * Some of the previous selection may not have been removed from the selection.
   * 
   * @param field
   * 
   * @see com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingEditionPage#dialogFieldChanged(com.calveria.ab.common.ui.dialogfields.DialogField)
   */
  @Override
  protected void fireDialogFieldChanged(DialogField field)
  {
    // selection1 and selection2 persist across calls and are compared by identity (==). They hold
    // the pair kept checked; every other element is unchecked below.
    List<CustomTreeViewerData30ComponentPrototype> selection = getFinalElementsSelection();
    if (selection.size() == 0)
    {
      selection1 = null;
      selection2 = null;
    }
    if (selection.size() == 1)
    {
      selection1 = selection.get(0);
      selection2 = null;
    }
    if (selection.size() == 2)
    {
      // With two checked, a selection1 that is still checked stays first, and the other element
      // becomes selection2.
      if (selection1 == null)
      {
        selection1 = selection.get(0);
        selection2 = selection.get(1);
      }
      else if (selection1 == selection.get(0))
      {
        selection2 = selection.get(1);
      }
      else if (selection1 == selection.get(1))
      {
        selection2 = selection.get(0);
      }
      else
      {
        selection1 = selection.get(0);
        selection2 = selection.get(1);
      }
    }
    // Three checked means one new check. The older choice is dropped: kept A, B plus new C gives
    // selection1 B and selection2 C, and A is unchecked.
    if (selection.size() == 3)
    {
      // keep the most recent selection and add the newly checked element
      if (selection1 != null)
      {
        for (CustomTreeViewerData30ComponentPrototype elt : selection)
        {
          // When only one was kept, the first other element fills the second slot and the
          // remaining one is unchecked.
          if (selection2 == null && elt != selection1)
          {
            selection2 = elt;
            break;
          }
          if (elt != selection1 && elt != selection2)
          {
            selection1 = selection2;
            selection2 = elt;
            break;
          }
        }
      }
      else
      {
        selection1 = selection.get(0);
        selection2 = selection.get(1);
      }
    }

    // With more than three checked, the first two elements in list order outside the current pair
    // replace both choices.
    if (selection.size() > 3)
    {
      int count = 0;
      for (CustomTreeViewerData30ComponentPrototype elt : selection)
      {
        if (count < 2)
        {
          if (elt != selection1 && elt != selection2)
          {
            if (count == 0)
            {
              selection1 = elt;
              count++;
            }
            else
            {
              selection2 = elt;
              count++;
            }
          }
        }
      }
    }

    // Everything outside the pair is unchecked, and parents that no longer need their check are
    // unchecked with them.
    for (CustomTreeViewerData30ComponentPrototype elt : selection)
    {
      if (elt != selection1 && elt != selection2)
      {
        treeViewerField.getCheckBoxTreeViewer().setChecked(elt, false);
        uncheckParentsIfNecessary(elt.getParent());
      }
    }

    treeViewerField.updateSelection();

    IStatus status = validateRules();
    updateStatus(status);
    // A warning still counts as complete; any other status with a message blocks the page.
    setPageComplete(status.getMessage() == null || status.getSeverity() == IStatus.WARNING);
  }
}
