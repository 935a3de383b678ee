/*
 * Colours a tree element red after unwrapping its WrapperItemProvider, DelegateItemProvider and
 * ContextItemProvider layers. The element must be an EObject without a shortName feature whose
 * references reach an unresolved proxy within five levels. An object whose class has a shortName
 * feature is never coloured.
 */
package com.calveria.ab.common.ui.decorators;

import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;

public class UnresolvedEMFContentDecorator
    implements
    ILightweightLabelDecorator {

  @Override
  public void addListener(ILabelProviderListener pListener) {

  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean isLabelProperty(Object pElement, String pProperty) {
    return false;
  }

  @Override
  public void removeListener(ILabelProviderListener pListener) {
  }

  @Override
  public void decorate(Object element, IDecoration pDecoration) {
    // Unwrapping runs in this fixed order, so a wrapper around a delegate around a context node
    // reduces to the model object.
    if (element instanceof WrapperItemProvider) {
      WrapperItemProvider ctxt = (WrapperItemProvider) element;
      element = ctxt.getValue();
    }
    if (element instanceof DelegateItemProvider) {
      DelegateItemProvider ctxt = (DelegateItemProvider) element;
      element = ctxt.getWrapped();
    }

    if (element instanceof ContextItemProvider) {
      element = ((ContextItemProvider) element).getValue();
    }

    if (element instanceof EObject) {
      EObject obj = (EObject) element;
      if (!isIdentifiable(obj) && chkProxy(obj, 5)) {
        pDecoration.setForegroundColor(ColorConstants.red);
      }
    }

  }

  /**
   * Each call lowers depth by one and follows every reference, single or many-valued, skipping a
   * value identical to the object's container. With depth 5, objects up to five references away
   * are examined; with depth 0 it returns false at once.
   */
  protected boolean chkProxy(EObject obj, int depth) {
    if (depth > 0) {
      depth--;
      for (EReference ref : obj.eClass().getEAllReferences()) {
        Object z = obj.eGet(ref);
        if (z != null) {
          if (z == obj.eContainer())
            continue;
          if (!(z instanceof Collection)) {
            z = Collections.singleton(z);
          }
          for (Object zz : (Collection<?>) z) {
            if (zz instanceof EObject) {
              EObject o = (EObject) zz;
              if (o.eIsProxy() || chkProxy(o, depth))
                return true;
            }
          }
        }
      }
    }
    return false;
  }

  protected boolean isIdentifiable(EObject o) {
    // Tests for the feature on the EClass, not its value, so an object whose shortName is unset
    // still counts as identifiable.
    if (o.eClass().getEStructuralFeature("shortName") != null)
      return true;
    return false;
  }

}
