package com.calveria.ab.common.ui.decorators;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.validation.eobject.adapter.EObjectValidationDataCacheAdapter;
import org.artop.ecl.emf.validation.markers.ValidationStatusCode;
import org.artop.ecl.emf.validation.ui.decorators.BasicLightweightValidationDecorator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.IDecoration;

/**
 * Validation decorator for ContextItemProvider trees. A node's severity includes its children's,
 * and results are cached in the EObjectValidationDataCacheAdapter of the node's object.
 */
public class TreeAwareLightweightValidationDecorator
        extends BasicLightweightValidationDecorator {

    @Override
    public void decorate(Object element, IDecoration decoration) {
      try {
        // Other element types get no validation decoration.
        if (!(element instanceof ContextItemProvider))
           return;

        EObject vEObject = getCIPValue((ContextItemProvider) element);

        // Nodes whose value is not an EObject are skipped.
        if (vEObject == null)
             return;

        // The project check keeps markers from being read in closed or missing projects.
        IFile vFile = EcorePlatformUtil.getFile(vEObject);

        // decorate only when the file's project exists and is open
       if (vFile != null &&
                vFile.getProject() != null &&
                vFile.getProject().isOpen())
             super.decorate(element, decoration);

     } catch (RuntimeException ex) {
        PlatformLogUtil.logAsError(Activator.getDefault(), ex);
     }
  }

  @Override
  protected int computeValidationStatusCode(Object element) {
   // This method casts without checking, so element must be a ContextItemProvider.
   EObject vEObjectToStrip = getCIPValue((ContextItemProvider) element);
   ContextItemProvider vInitContextItemProvider;

   // Use to get severity of ContextItemProvider and all its children from cache
   // Only valid if cached value is in a SEVERITY_OK state
   EObjectValidationDataCacheAdapter vObjectValidationDataCacheAdapter;


   vInitContextItemProvider = (ContextItemProvider) element;

   // Only a non-virtual node can return a cached severity here.
   if (!isVirtualNode(vInitContextItemProvider)) {
     vEObjectToStrip = getCIPValue(vInitContextItemProvider);

     vObjectValidationDataCacheAdapter = (EObjectValidationDataCacheAdapter) EcoreUtil
         .getRegisteredAdapter(vEObjectToStrip,
             EObjectValidationDataCacheAdapter.class);

     // use cached value
     if (vObjectValidationDataCacheAdapter != null && vObjectValidationDataCacheAdapter.isSeverityOk()) {
       return (vObjectValidationDataCacheAdapter.getSeverity());
     }
   }

    // no problem marker on the file: nothing to report
    try {
        // If the file has no problem markers at any depth, it reports 0 without walking the tree.
        // A missing file or a CoreException falls through to the full check.
        IResource vFile
          = EcorePlatformUtil.getFile(  getCIPValue(
                        (ContextItemProvider)element));
        if (vFile!=null &&
            vFile.exists()) {
            IMarker[] vMarkers
                = vFile.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
            if (vMarkers.length==0) {
                return 0;
            }
        }
   }
    catch(CoreException e) {}
    // The cache doesn't contain information: check the node and its children

    return (checkCurrentNodeNChildren((ContextItemProvider) element));
  }

   /**
    *  This method make the following steps :<br/>
    *    - use the cached severity if it is valid
    *    - check if own marker of current node provides
    *    an error
    *    - check if ICP is a virtual Node ; if yes
    *    consider the last virtual Nodes
    *    and their children
    */
  private int checkCurrentNodeNChildren (ContextItemProvider cip) {
      // A severity of 4 is treated as an error and ends the walk. Otherwise the highest value
      // found wins.
      int resultSeverity = 0;
      int currentStatusCode;
      List<ContextItemProvider> lastVirtualNodes = null;
      EObjectValidationDataCacheAdapter vEObjectAdapter;

      if (!isVirtualNode(cip)) {
          EObject vEObject = getCIPValue(cip);
          vEObjectAdapter = (EObjectValidationDataCacheAdapter)
             EcoreUtil.getRegisteredAdapter(vEObject,
                      EObjectValidationDataCacheAdapter.class);

          if (vEObjectAdapter != null &&
              vEObjectAdapter.isSeverityOk())
              return vEObjectAdapter.getSeverity();

          // A cached severity marked OK is returned without reading markers.
          resultSeverity = checkCurrentNode(cip);

          // return right now on error or if there are no children
          if (resultSeverity == Diagnostic.ERROR ||
                  cip.getChildren(cip) == null ||
                  cip.getChildren(cip).size()==0) {


              // An error, or a node with no children, is cached before returning.
              updateNodeSeverity(cip, resultSeverity);
              return resultSeverity;
          }

          // A non-virtual node acts as its own single entry so that its children are visited
          // below.
          lastVirtualNodes = new ArrayList<ContextItemProvider>();

          lastVirtualNodes.add(cip);
      }
      else {
          // For a virtual node, the walk starts from the nodes that have non-virtual children.
          lastVirtualNodes = returnLastVirtualNodes(cip);
      }
      currentStatusCode = 0;

      // loop on virtual node returned by returnLastVirtualNodes
      for (ContextItemProvider vCIP : lastVirtualNodes)
          if (vCIP.hasChildren(vCIP))
              for (Object o : vCIP.getChildren(vCIP)) {
                  // get current Status Code from each child
                  currentStatusCode = checkCurrentNodeNChildren(
                                    (ContextItemProvider) o);

                  // go out on error
                  if (currentStatusCode == Diagnostic.ERROR) {
                      // Only the child that reported the error is cached. A node with children and
                      // no error returns its result without caching it.
                      updateNodeSeverity((ContextItemProvider) o, currentStatusCode);
                      return currentStatusCode;
                  }
                  // not error but greater
                  if (currentStatusCode > resultSeverity)
                      resultSeverity = currentStatusCode;
                  }

      return resultSeverity;
  }

     /**
      * Does nothing if the object has no cache adapter.
      */
     private void updateNodeSeverity(ContextItemProvider cip, int severity) {
      EObject vEObject = getCIPValue(cip);
      EObjectValidationDataCacheAdapter vEObjectAdapter;

      vEObjectAdapter = (EObjectValidationDataCacheAdapter) EcoreUtil
          .getRegisteredAdapter(vEObject,
              EObjectValidationDataCacheAdapter.class);

      // fill the cache
      if (vEObjectAdapter != null) {
           vEObjectAdapter.setSeverity(severity);
           vEObjectAdapter.setSeverityDataOk(true);
       }
    }


    /**
     * Computes the validation status code from the markers of the node's own
     * object
     *
     * @param pProvider
     *            The current node
     * @return the status code, 0 for a virtual or null node
     *
     */
    @SuppressWarnings("restriction")
    private int checkCurrentNode(ContextItemProvider pProvider) {
        EObject vEObj;
        int vSeverity;
        vSeverity = 0;

        // Virtual and null nodes have no markers of their own and yield 0. A marker read failure
        // is logged as a warning and also yields 0.
        if (pProvider != null &&
            !isVirtualNode(pProvider)) {
                try {
                    vEObj = (EObject) pProvider.getValue();

                    vSeverity = ValidationStatusCode.
                                  convertMarkerToValidationStatusCode(
                                        markerManager.getEObjectErrorStatus(vEObj, 0));
                }
                catch (CoreException e) {
                    PlatformLogUtil.logAsWarning(Activator.getDefault(), e);
                }
            }
        return vSeverity;
    }


    // a node is virtual when its owner is not an EObject
    private boolean isVirtualNode(ContextItemProvider pProvider) {
        // A null provider fails this assertion.
        Assert.isNotNull(pProvider);
        return !(pProvider.getOwner() instanceof EObject);
    }

    /*
     * Recursive method which returns all nodes which have at least one
     * child which is not a virtual node
     */
   private List<ContextItemProvider> returnLastVirtualNodes (ContextItemProvider pProvider) {
      // A null or childless provider gives an empty list.
      List<ContextItemProvider> results = new ArrayList<ContextItemProvider>();
      if (pProvider == null ||
          !pProvider.hasChildren(pProvider))
          return results;
      else {
          ContextItemProvider current = null;
          for (Object o : pProvider.getChildren(pProvider)) {
              current = (ContextItemProvider) o;
              if (isVirtualNode(current))
                  results.addAll(returnLastVirtualNodes(
                                  current));
              else
                  results.add(pProvider);
          }
      }
      return (results);
  }

  /* ########    utility methods    ############## */

  /**
   *
   * @param pContextItemProvider
   *            ContextItemProvider whose value is requested
   * @return EObject associated to a ContextItemProvider or null
   */

  private EObject getCIPValue(ContextItemProvider pContextItemProvider) {
     // Returns null for a null provider or a non-EObject value.
     if (pContextItemProvider == null)
        return null;

     return ( pContextItemProvider.getValue()
               instanceof EObject ) ?
            ((EObject)pContextItemProvider.getValue()):
            null;
  }

}
