/*
 * Tree item for inter-runnable variables with two label forms, chosen by the value one level up.
 * Beneath a RunnableEntity it shows an RTE API-style name built from the communication approach
 * and from whether the runnable reads or writes the variable. Elsewhere it shows the name and the
 * type. Deletion goes through EcoreUtil.delete.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents = {"default"}, extendedClasses = InterRunnableVariable.class)
public class InterRunnableVariableInterrunnablevariablesItem extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.InterRunnableVariableInterrunnablevariablesItem"; //$NON-NLS-1$

  /**
   * Below a runnable, shows the RTE API name used to access the variable.
   */
  @Override
  public String getText(Object object)
  {
    InterRunnableVariable variable = (InterRunnableVariable) object;
    // The API name is built only when getParentValue(1) is a RunnableEntity.
    if (getParentValue(1) instanceof RunnableEntity)
    {
      RunnableEntity runnable = (RunnableEntity) getParentValue(1);
      // EXPLICIT selects the Rte_Irv prefixes; every other approach uses the implicit Rte_IrvI
      // ones.
      if (variable.getCommunicationApproach() == CommunicationApproachType.EXPLICIT)
      {
        String prefix = ""; //$NON-NLS-1$
        // Later checks override earlier ones: read only gives Read, written only gives Write, and
        // both give ReadWrite. If it is neither, the prefix stays empty.
        if (runnable.getReadVariables().contains(variable))
        {
          prefix = "Rte_IrvRead"; //$NON-NLS-1$
        }
        if (runnable.getWrittenVariables().contains(variable))
        {
          prefix = "Rte_IrvWrite"; //$NON-NLS-1$
        }
        if (runnable.getReadVariables().contains(variable) && runnable.getWrittenVariables().contains(variable))
        {
          prefix = "Rte_IrvReadWrite"; //$NON-NLS-1$
        }
        // Example: runnable Run10ms that both reads and writes irvSpeed explicitly gives
        // "Rte_IrvReadWrite_Run10ms_irvSpeed"; with neither it gives "_Run10ms_irvSpeed".
        return prefix + "_" + runnable.getShortName() + "_" + variable.getShortName(); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        String prefix = ""; //$NON-NLS-1$
        if (runnable.getReadVariables().contains(variable))
        {
          prefix = "Rte_IrvIRead"; //$NON-NLS-1$
        }
        if (runnable.getWrittenVariables().contains(variable))
        {
          prefix = "Rte_IrvIWrite"; //$NON-NLS-1$
        }
        if (runnable.getReadVariables().contains(variable) && runnable.getWrittenVariables().contains(variable))
        {
          prefix = "Rte_IrvIReadIWrite"; //$NON-NLS-1$
        }
        return prefix + "_" + runnable.getShortName() + "_" + variable.getShortName(); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    // Example: "irvSpeed : UInt16", or "irvSpeed : ?" when there is no type.
    return variable.getShortName() + " : " //$NON-NLS-1$
        + (variable.getType() != null ? variable.getType().getShortName() : "?"); //$NON-NLS-1$
  }

  @Override
  public void delete(EObject obj)
  {
    // EcoreUtil.delete removes the object from its container and also removes references to it
    // from other objects in its resource set.
    EcoreUtil.delete(obj);
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/InterRunnableVariable.gif"; //$NON-NLS-1$
  }

}
