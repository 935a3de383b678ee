/*
 * Decorates model tree nodes and workspace files. A node wrapping an unresolved proxy is drawn
 * red, and a node whose object lies in another resource than an ancestor node gets a link overlay.
 * When a debug_ui property is set, a node whose object is not contained under its nearest
 * differing ancestor also gets a warning-link overlay. Files with an editing domain get an AUTOSAR
 * overlay, and linked resources with a missing target turn red. RuntimeExceptions are logged
 * instead of reaching the viewer.
 */
package com.calveria.ab.common.ui.decorators;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.net.URI;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.filesystem.IFileInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.ui.internal.ide.dialogs.IDEResourceInfoUtils;
import org.eclipse.ui.plugin.AbstractUIPlugin;

@SuppressWarnings("restriction")
public class ImportedChildrenDecorator implements ILightweightLabelDecorator {
  /**
   * Each overlay image is loaded once per class; $nl$ lets the platform pick a locale-specific
   * icon.
   */
  private static final ImageDescriptor LINK = AbstractUIPlugin
      .imageDescriptorFromPlugin(
          "org.eclipse.ui.ide", "$nl$/icons/full/ovr16/link_ovr.gif"); //$NON-NLS-1$ //$NON-NLS-2$
  private static final ImageDescriptor IMPORTED = AbstractUIPlugin
      .imageDescriptorFromPlugin(
          "org.eclipse.ui.ide", "$nl$/icons/full/ovr16/linkwarn_ovr.gif"); //$NON-NLS-1$ //$NON-NLS-2$

  private static final ImageDescriptor AUTOSAR = AbstractUIPlugin
      .imageDescriptorFromPlugin(
          "com.calveria.ab.common.ui", "/icons/AUTOSAR.gif"); //$NON-NLS-1$ //$NON-NLS-2$

  @Override
  public void addListener(ILabelProviderListener listener) {
  }

  @Override
  public void dispose() {
  }

  @Override
  public boolean isLabelProperty(Object element, String property) {
    return false;
  }

  @Override
  public void removeListener(ILabelProviderListener listener) {

  }

  @Override
  public void decorate(Object element, IDecoration decoration) {
    try {
      if (element instanceof ContextItemProvider) {
        ContextItemProvider cip = (ContextItemProvider) element;
        Object v = cip.getValue();
        if (v instanceof EObject && ((EObject) v).eIsProxy()) {
          decoration.setForegroundColor(ColorConstants.red);
        } else {
          ContextItemProvider parent = cip;
          // The system property is checked under both its lower-case name and its upper-case name,
          // DEBUG_UI.
          if (System.getProperty("debug_ui") != null
              ||
              System.getProperty("debug_ui".toUpperCase()) != null) {
            // The loop climbs parent to the topmost ContextItemProvider ancestor. The containment
            // check runs only on the first step, against the nearest ancestor holding a different
            // value.
            int first = 0;
            while (parent.getParent(null) instanceof ContextItemProvider) {
              if (first == 0) {
                ContextItemProvider g = getParent(parent);
                if (!isParentOf((EObject) g.getValue(), cip)) {
                  decoration.addOverlay(IMPORTED,
                      IDecoration.TOP_RIGHT /*
                                             * Add to the right
                                             * hand Side
                                             */);
                }
              }
              parent = (ContextItemProvider) parent.getParent(null);
              first++;
            }
          }
          // parent is the topmost ancestor reached by the loop above, or cip itself when the debug
          // branch did not run. A differing eResource means the object came from another file.
          if (((EObject) cip.getValue()).eResource() != ((EObject) parent
              .getValue()).eResource()) {
            decoration.addOverlay(LINK,
                IDecoration.BOTTOM_RIGHT /*
                                          * Add to the right hand
                                          * Side
                                          */);
          }

        }

      } else if (element instanceof IResource) {
        IResource resource = (IResource) element;
        if (resource instanceof IFile) {
          EditingDomain domain = WorkspaceEditingDomainUtil
              .getEditingDomain(resource);
          if (domain != null) {
            decoration.addOverlay(AUTOSAR,
                IDecoration.TOP_LEFT);
          }
        }
        // A linked resource whose location URI is null, or whose file-system entry does not exist,
        // is drawn red.
        if (resource.isLinked()) {
          IFileInfo info = null;
          URI location = resource.getLocationURI();
          if (location != null) {
            info = IDEResourceInfoUtils.getFileInfo(location);
          }

          if (info == null || !info.exists()) {
            decoration.setForegroundColor(ColorConstants.red);
          }
        }

      }
    } catch (RuntimeException ex) {
      PlatformLogUtil.logAsError(Activator.getDefault(), ex);
    }

  }

  /**
   * Walks up the eContainer chain from cip's value looking for parent. Reaching parent gives true;
   * a chain that ends before reaching it gives false; a value with no container at all gives true.
   */
  private boolean isParentOf(EObject parent, ContextItemProvider cip) {
    EObject cont = ((EObject) cip.getValue()).eContainer();
    while (cont != parent) {
      if (cont == null) {
        return true;
      }
      if (cont.eContainer() == null) {
        return false;
      }
      cont = cont.eContainer();
    }
    return true;
  }

  /**
   * Starts at cip's tree parent and keeps climbing while that node wraps the same value as cip and
   * itself has a ContextItemProvider parent. Example: for A(x) > B(y) > C(y), starting from C
   * skips B and returns A.
   */
  private ContextItemProvider getParent(ContextItemProvider cip) {
    ContextItemProvider parent = (ContextItemProvider) cip.getParent(null);

    while (parent.getParent(null) instanceof ContextItemProvider
        && parent.getValue() == cip.getValue()) {
      parent = (ContextItemProvider) parent.getParent(null);
    }
    return parent;
  }

}
