/*
 * Labels an InterRunnableVariable by context. Under a RunnableEntity it shows an RTE-style access
 * name built from how that runnable uses the variable; elsewhere it shows the variable's name and
 * type. A single delete action removes the variable from the model.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.CommunicationApproachType;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents="default",
      extendedClasses={InterRunnableVariable.class})
public class InterRunnableVariableInterrunnablevariablesItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.InterRunnableVariableInterrunnablevariablesItem";

  @Override
  public String getText(Object object) {
    InterRunnableVariable irv = (InterRunnableVariable)object;
    if (getParentValue(1) instanceof RunnableEntity) {
      RunnableEntity re = (RunnableEntity)getParentValue(1);
      // Explicit communication uses Read/Write prefixes and any other approach uses IRead/IWrite.
      // The checks run in order, so a variable both read and written ends with the combined
      // prefix. Example: explicit "Speed" read and written by "Calc" gives
      // "Rte_IrvReadWrite_Calc_Speed".
      if (irv.getCommunicationApproach() == CommunicationApproachType.EXPLICIT) {
        // If the runnable neither reads nor writes the variable, the prefix stays empty and the
        // label starts with "_".
        String prefix = "";
        if (re.getReadVariables().contains(irv))
          prefix = "Rte_IrvRead";
        if (re.getWrittenVariables().contains(irv))
          prefix = "Rte_IrvWrite";
        if (re.getReadVariables().contains(irv) && re.getWrittenVariables().contains(irv))
          prefix = "Rte_IrvReadWrite";
        return prefix + "_" + re.getShortName() + "_" + irv.getShortName();
      } else {
        String prefix = "";
        if (re.getReadVariables().contains(irv))
          prefix = "Rte_IrvIRead";
        if (re.getWrittenVariables().contains(irv))
          prefix = "Rte_IrvIWrite";
        if (re.getReadVariables().contains(irv) && re.getWrittenVariables().contains(irv))
          prefix = "Rte_IrvIReadIWrite";
        return prefix + "_" + re.getShortName() + "_" + irv.getShortName();
      }
    } else {
      // Outside a runnable the label is, for example, "Speed : UInt16", with "?" when no type is
      // set.
      return irv.getShortName() + " : " + (irv.getType() != null ? irv.getType().getShortName() : "?");
    }
  }

  @Override
  public List<IAction> getActions(Object interRunnableVariableObject) {
    // The menu label is EMF Edit's localized Delete string.
    return Arrays.asList(new IAction[] {action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")});
  }

  @Override
  public void delete(EObject object) {
    // Unlike exclusive areas, the variable is removed from the model in every context, even when
    // shown under a runnable entity.
    EcoreUtil.delete(object);
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/InterRunnableVariable.gif";
  }

}
