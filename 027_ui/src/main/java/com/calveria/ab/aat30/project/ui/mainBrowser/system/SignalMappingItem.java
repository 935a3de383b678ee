/*
 * Shows a SignalMapping with the label "source -> target", built from the name and path of each
 * signal. A single Delete action removes every selected mapping from the model.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(//
    parents = { "default" }, //
    extendedClasses = { SignalMapping.class })
public class SignalMappingItem
    extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SignalMappingItem"; //$NON-NLS-1$

  @Override
  public String getText(final Object object)
  {
    final SignalMapping sigmap = (SignalMapping) object;
    // If either getNameAndPath lookup returns null, the word null appears in its place in the
    // label.
    return new StringBuilder(String.valueOf(IdentifiableUtil30.getNameAndPath(sigmap.getSourceSignal()))).append(" -> ") //$NON-NLS-1$
        .append(IdentifiableUtil30.getNameAndPath(sigmap.getTargetSignal())).toString();
  }

  @Override
  public List<IAction> getActions(final Object aUTOSARObject)
  {
    return Arrays.asList(//
        action("Delete", "delete")); //$NON-NLS-1$//$NON-NLS-2$
  }

  // The smap argument is not read. Every SignalMapping in the current selection is deleted, so one
  // call handles a multi-selection, and selected objects of other types are ignored.
  public void delete(final SignalMapping smap)
  {
    for (final EObject eo : getSelectedEObjects())
    {
      if (eo instanceof SignalMapping)
      {
        // EcoreUtil.delete detaches the mapping from its container and removes references to it
        // held by other objects in its resource set.
        EcoreUtil.delete(eo);
      }
    }
    refreshAll();
  }

  @Override
  public String getImageName(final Object element)
  {
    return "/icons/full/obj16/SignalMapping.gif"; //$NON-NLS-1$
  }

}
