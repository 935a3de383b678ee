/*
 * A reduced variant for DelegateItemProvider trees: a node whose wrapped object is an unresolved
 * EMF proxy is drawn red. Workspace files that have an editing domain get the AUTOSAR overlay at
 * the top left. Linked resources whose location is unknown or does not exist are drawn red.
 * RuntimeExceptions are logged through the plug-in activator rather than passed to the viewer.
 */
package com.calveria.ab.common.ui.decorators;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.commons.treeviewer.DelegateItemProvider;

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
public class NewTreeImportedChildrenDecorator implements ILightweightLabelDecorator {


  /**
   * Loaded once per class from this plug-in's icons folder.
   */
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
    // Returning false means no property change makes the viewer re-decorate an element.
    return false;
  }

  @Override
  public void removeListener(ILabelProviderListener listener) {

  }

  @Override
  public void decorate(Object element, IDecoration decoration) {
    try {
      if (element instanceof DelegateItemProvider) {
        DelegateItemProvider cip = (DelegateItemProvider) element;
        Object v = cip.getWrapped();
        if (v instanceof EObject && ((EObject) v).eIsProxy()) {
          decoration.setForegroundColor(ColorConstants.red);
        }

      } else if (element instanceof IResource) {
        IResource resource = (IResource) element;
        // The IFile test leaves folders and projects without the overlay; a file gets it only when
        // an editing domain is found for it.
        if (resource instanceof IFile) {
          EditingDomain domain = WorkspaceEditingDomainUtil
              .getEditingDomain(resource);
          if (domain != null) {
            decoration.addOverlay(AUTOSAR,
                IDecoration.TOP_LEFT);
          }
        }
        if (resource.isLinked()) {
          IFileInfo info = null;
          URI location = resource.getLocationURI();
          if (location != null) {
            // IDEResourceInfoUtils is internal IDE API, which is why the class suppresses
            // restriction warnings.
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

}
