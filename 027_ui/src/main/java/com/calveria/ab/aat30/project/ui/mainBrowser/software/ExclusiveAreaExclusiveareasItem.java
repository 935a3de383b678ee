/*
 * Shows an ExclusiveArea as a tree node labelled by its short name. Deletion depends on where the
 * node appears in the tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

@Tree(parents="default",
      extendedClasses={ExclusiveArea.class})
public class ExclusiveAreaExclusiveareasItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ExclusiveAreaExclusiveareasItem";

  @Override
  public String getText(Object object) {
    ExclusiveArea ea = (ExclusiveArea)object;
    return ea.getShortName();
  }

  @Override
  public void delete(EObject object) {
    ExclusiveArea ea = (ExclusiveArea)object;
    // Under a runnable entity, only remove the reference from the matching collection
    if (getParentValue(1) instanceof RunnableEntity) {
      // The category node the area was reached through decides which reference list loses it.
      // Under RunnableEntityCanEnterExclusiveAreasCategory it is the can-enter list; under any
      // other parent it is the runs-inside list. The area itself stays in the model.
      if (getParent() instanceof RunnableEntityCanEnterExclusiveAreasCategory) {
        ((RunnableEntity)getParentValue(1)).getCanEnterExclusiveAreas().remove(object);
      } else {
        ((RunnableEntity)getParentValue(1)).getRunsInsideExclusiveAreas().remove(object);
      }
    } else {
      // Everywhere else the area is deleted outright. EcoreUtil.delete also clears references to
      // it held elsewhere in its resource set.
      EcoreUtil.delete(object);
    }
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/ExclusiveArea.gif";
  }
}
