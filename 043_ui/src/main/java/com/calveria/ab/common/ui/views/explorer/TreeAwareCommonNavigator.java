/*
 * A navigator view that shows content only while its feature license is checked out, and that
 * reveals selected model objects through several content-provider routes before falling back to
 * the standard reveal. createCommonViewer derives the feature from the view id and checks it out;
 * the viewer checks it back in on dispose. Without a license it installs a content provider that
 * shows nothing and reports an error. Selection events reach listeners inside a CodeBlock whose
 * context is the first selected element. The memento kept by init is used by createCommonViewer to
 * restore the content service state, and setFocus adds search and replace script actions to the
 * workbench search menu.
 */
package com.calveria.ab.common.ui.views.explorer;

import com.calveria.ab.common.ui.PropertyView;
import com.calveria.ab.common.ui.internal.Activator;
import com.calveria.ab.common.ui.search_replace.util.Util;
import com.calveria.ab.licensing.AutosarBuilderLicenseManagement;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.TreeViewerUtil;
import com.calveria.commons.treeviewer.decorator.StructuralTree;
import com.calveria.ecl.pluglet.scripting.actions.MenuDepthManager;
import com.calveria.ecl.pluglet.scripting.actions.internal.ScriptActionFactory;
import com.calveria.ecl.pluglet.scripting.context.ScriptContext;
import com.calveria.ecl.pluglet.scripting.script.IScriptActionFactory;
import com.calveria.ecl.pluglet.scripting.script.impl.ScriptManager;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.explorer.ExtendedCommonNavigator;
import org.artop.ecl.emf.util.CodeBlock;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.expressions.TestExpression;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.ActionSetContributionItem;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.INavigatorContentExtension;
import org.eclipse.ui.navigator.SaveablesProvider;

public class TreeAwareCommonNavigator extends ExtendedCommonNavigator {

   /** has a valid license */
   protected boolean hasLicense = false;

   /** memento */
   protected IMemento memento;

   /** feature name */
   protected String feature = "AAT";

   /**
    * @return true if there is a valid license to display the navigator
    */
   public boolean hasLicense() {
      return hasLicense;
   }

   /**
    * Creates the viewer and checks out the license of the feature matching this view.
    */
   protected CommonViewer createCommonViewer(Composite aParent) {
      // The gce test runs before the aat test, so an id containing both substrings ends as "AAT";
      // an id such as "com.calveria.ab.gce.ui.epd.explorer" gives "GCE", and any other id keeps
      // the default "AAT".
      feature = "AAT";
      if (getViewSite().getId().contains("com.calveria.ab.gce")) {
         feature = "GCE";
      }
      if (getViewSite().getId().contains("com.calveria.ab.aat")) {
         feature = "AAT";
      }
      
      // The anonymous viewer adds a feature checkin after the normal dispose and wraps selection
      // notification in a CodeBlock.
      CommonViewer aViewer = new ExtendedCommonViewer(getViewSite().getId(), aParent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL) {
         @Override
         public void dispose() {
            super.dispose();
            AutosarBuilderLicenseManagement.getDefault().checkin(feature);
         }
         /**
          * {@inheritDoc}
          */
         @Override
         protected void fireSelectionChanged(final SelectionChangedEvent event) {
            // An empty or non-structured selection leaves the context null, which
            // acceptNullContext allows.
            Object aModelElement = null;
            if (!event.getSelection().isEmpty() && event.getSelection() instanceof IStructuredSelection) {
               aModelElement = ((IStructuredSelection) event.getSelection()).getFirstElement();
            }
            new CodeBlock.ReturnVoid(aModelElement) {
               public Object code() {
                  fireSelectionChanged2(event);
                  return null;
               }
            }.acceptNullContext().execRO();
         }

         // Inside the anonymous CodeBlock, super would refer to CodeBlock's superclass, so this
         // helper is the route to the viewer's inherited fireSelectionChanged.
         protected void fireSelectionChanged2(final SelectionChangedEvent event) {
            super.fireSelectionChanged(event);
         }
      };

      // A failed lookup is only logged; the viewer is still created and returned.
      try {
         // Force loading of the org.artop.aal.workspace property tester
         TestExpression.testGetTypeExtensionManager().getProperty(IResource.class,
               "org.artop.aal.workspace", "enclosingProjectAutosarReleaseDescriptorId", true);
      } catch (CoreException e) {
         Activator.getDefault().getLog().log(new Status(IStatus.ERROR,
               "com.calveria.ab.common.ui", "Could not load org.artop.aal.workspace property tester correctly ! Content providers do not work appropriately.", e));
      }      
      
      hasLicense = AutosarBuilderLicenseManagement.getDefault().checkout(feature);
      // On a failed checkout the viewer is still created, but its content provider is replaced.
      if (!hasLicense) {
         aViewer.setContentProvider(new ITreeContentProvider() {
            public Object[] getChildren(Object parentElement) {return null;}
            public Object getParent(Object element) {return null;}
            public boolean hasChildren(Object element) {return false;}
            // Each time the viewer asks for root elements it beeps, writes the error to the status
            // line and returns an empty array, so the tree stays empty; hasChildren returns false,
            // so getChildren is never reached for expansion.
            public Object[] getElements(Object inputElement) {
               Display.getDefault().beep();
               getViewSite().getActionBars().getStatusLineManager().setErrorMessage("Feature \"" + feature + "\" is not enabled. Either feature \"" + feature + "\" is not checked or no valid license is found. Open \"License management\" dialog for more details."); //$NON-NLS-1$
               return new Object[0];
            }
            public void dispose() {}
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
         });
      }
      // Listeners and state restoring are applied whatever the license result.
      initListeners(aViewer);
      aViewer.getNavigatorContentService().restoreState(memento);
      return aViewer;
   }

   /**
    * Return the tooltip (per navigator instance)
    */
   public String getFrameToolTipText(Object anElement) {
      // Maps a known contributor id to a fixed label; any other id, including null, yields an
      // empty string.
      String id = getContributorId();
      if ("com.calveria.ab.aat.ui.explorer.software".equals(id)) {
         return "Software";
      } else if ("com.calveria.ab.aat.ui.explorer.ecu".equals(id)) {
         return "Ecu";
      } else if ("com.calveria.ab.aat.ui.explorer.system".equals(id)) {
         return "System";
      } else if ("com.calveria.ab.aat.ui.explorer.mapping".equals(id)) {
         return "Mapping";
      } else if ("com.calveria.ab.gce.ui.epd.explorer".equals(id)) {
         return "EPD";
      } else if ("com.calveria.ab.gce.ui.bmd.explorer".equals(id)) {
         return "BMD";
      } else if ("com.calveria.ab.gce.ui.epc.explorer".equals(id)) {
         return "EPC";
      }
      return "";
   }

   /**
    * Keeps the memento to restore the viewer state.
    */
   @Override
   public void init(final IViewSite site, final IMemento memento) throws PartInitException {
      super.init(site, memento);
      this.memento = memento;
   }

   /**
    * Old style selectReveal method that allows to select objects only by first ensuring tree expansion.
    * This mimics default behaviour.
    * 
    * @param selection
    *           a selection
    * @param onlyFromPath
    *           only from a specific point (null otherwise)
    */

   public void selectReveal(final ISelection selection, TreePath onlyFromPath) {
      // A selection that is not structured is ignored entirely, without the super fallback.
      if (selection instanceof IStructuredSelection) {
         List<?> objects = ((IStructuredSelection) selection).toList();
         // IWrappers for object that needs to be shown
         Set<IWrapper> wrappers = new HashSet<IWrapper>();
         // Map of objects needed to be shown using ITreeAwareContentProvider API (this includes IResources)
         Map<ITreeAwareContentProvider, Set<Object>> objectsToShowWithContentProvider = new HashMap<ITreeAwareContentProvider, Set<Object>>();
         // Map of objects needed to be shown using IDelegatingItemProvider API
         Map<IDelegatingItemProvider, Set<Object>> objectsToShowWithDelegatinContentProvider = new HashMap<IDelegatingItemProvider, Set<Object>>();
         // analyze objects to be shown
         for (Object object : objects) {
            // Context item providers are selected directly and skip classification; they do not
            // set hasShownSomething, so the super fallback can still run for them.
            if (object instanceof ContextItemProvider) {
               getCommonViewer().setSelection(new StructuredSelection(object), true);
               continue;
            }
            // The object's file serves as trigger point to find the content extensions responsible
            // for it; each extension's provider decides which of the three reveal routes the
            // object takes.
            IFile file = EcorePlatformUtil.getFile(object);
            Set<?> extensions = getCommonViewer().getNavigatorContentService().findContentExtensionsByTriggerPoint(file);
            for (Object extension : extensions) {
               ITreeContentProvider contentProvider = ((INavigatorContentExtension) extension).getContentProvider();
               if (contentProvider instanceof ITreeAwareContentProvider) {
                  Set<Object> objectsToShow = objectsToShowWithContentProvider.get(contentProvider);
                  if (objectsToShow == null) {
                     objectsToShow = new HashSet<Object>();
                     objectsToShowWithContentProvider.put((ITreeAwareContentProvider) contentProvider, objectsToShow);
                  }
                  objectsToShow.add(object);
               } else if (contentProvider instanceof IDelegatingItemProvider) {
                  StructuralTree structuralTree = StructuralTree.getInstance();
                  // A wrapper object is looked up by the element it wraps, so wrappers are found
                  // whether the selection holds raw elements or wrappers.
                  Set<IWrapper> wrappers2 = structuralTree.getWrappers((object instanceof IWrapper ? ((IWrapper) object).getWrapped() : object));
                  for (IWrapper wrapper : wrappers2) {
                     // A wrapper is kept only if its delegating provider belongs to this viewer
                     // and its parent is not a wrapper of the same object, which skips a wrapper
                     // nested directly under another wrapper of that object.
                     if (((IDelegateItemProvider) wrapper).getDelegatingItemProvider() != null &&
                           ((IDelegateItemProvider) wrapper).getDelegatingItemProvider().getViewer() == getViewer() &&
                           !(wrapper.getParent() instanceof IWrapper && ((IWrapper) wrapper.getParent()).getWrapped() == object)) {
                        wrappers.add(wrapper);
                     }
                  }
                  // The test is on the wrapper set gathered across all objects so far, so an
                  // object is queued for reveal only while no wrapper at all has been collected.
                  if (wrappers.size() == 0) {
                     // the wrapper has not been found, need to further investigate
                     Set<Object> objectsToShow = objectsToShowWithDelegatinContentProvider.get(contentProvider);
                     if (objectsToShow == null) {
                        objectsToShow = new HashSet<Object>();
                        objectsToShowWithDelegatinContentProvider.put((IDelegatingItemProvider)contentProvider, objectsToShow);
                     }
                     objectsToShow.add(object);                     
                  }
               }
            }
         }
         // Call all content providers for implementation of the showInTree method
         boolean hasShownSomething = false;
         for (ITreeAwareContentProvider contentProvider : objectsToShowWithContentProvider.keySet()) {
            Set<Object> objectsToShow = objectsToShowWithContentProvider.get(contentProvider);
            // Each queued set holds at least one object, because sets are created only in order to
            // add one, so every tree-aware provider counts as having shown something whatever
            // showInTree does.
            if (objectsToShow.size() > 0) {
               hasShownSomething = true;
            }
            contentProvider.showInTree(objectsToShow, onlyFromPath);
         }
         // Select wrapper within this Navigator
         if (wrappers.size() > 0) {
            ((TreeViewer) getViewer()).getTree().setRedraw(false);
            // Every segment of each wrapper's path, from the root down, is expanded one level, so
            // the wrapper's tree item exists before selection; a segment wrapping a resource also
            // expands the raw resource. Redraw is off during the expansion and back on before
            // selecting.
            for (IWrapper wrapper : wrappers) {
               TreePath treePath = TreeViewerUtil.getTreePath(wrapper);
               for (int i = 0; i < treePath.getSegmentCount(); i++) {
                  if (treePath.getSegment(i) instanceof IWrapper && ((IWrapper) treePath.getSegment(i)).getWrapped() instanceof IResource) {
                     Object wrapped = ((IWrapper) treePath.getSegment(i)).getWrapped();
                     if (wrapped instanceof IResource) {
                        ((TreeViewer) getViewer()).expandToLevel(wrapped, 1);
                     }
                  }
                  ((TreeViewer) getViewer()).expandToLevel(treePath.getSegment(i), 1);
               }
            }
            // Finding wrappers always counts as a success, which stops the super fallback.
            hasShownSomething = true;
            ((TreeViewer) getViewer()).getTree().setRedraw(true);
            ((TreeViewer) getViewer()).setSelection(new StructuredSelection(wrappers.toArray()));
         }
         // Call all content providers for implementation of the IDelegatingItemContentProvider reveal method
         for (IDelegatingItemProvider delegatingItemProvider : objectsToShowWithDelegatinContentProvider.keySet()) {
            Set<Object> objectsToShow = objectsToShowWithDelegatinContentProvider.get(delegatingItemProvider);
            // reveal is evaluated before the OR, so every delegating provider is called even when
            // something was already shown.
            hasShownSomething = delegatingItemProvider.reveal(objectsToShow) || hasShownSomething;
         }
         // Cascade to super reveal if nothing has been found
         if (!hasShownSomething) {
            // Reached when no content-provider route was used, for example when no content
            // extension matched any object's file.
            super.selectReveal(selection);
         }
      }
   }

   /**
    * Selects and reveals the given selection, ignoring runtime exceptions.
    * 
    * @param selection
    *           a selection to select and reveal within this tree
    */
   @Override
   public void selectReveal(final ISelection selection) {
      // Delegates with no restricting path; any runtime exception from the reveal logic is
      // swallowed, so the caller continues and the view may simply not reveal anything.
      try {
         selectReveal(selection, null);
      } catch (RuntimeException e) {
         // Ensure no runtime exception is thrown here that could break flow
      }
   }

   /**
    * Adds the search and replace script actions to the search menu.
    */
    @SuppressWarnings("restriction")
    @Override
    public void setFocus() {
       // Runs on every focus, so the search menu is inspected each time the view is activated.
       super.setFocus();

       // Add the "pluglet" search or replace menu at the "AUTOSAR" location if Menu and location exist 
       int i = 0;
       // Any null along the workbench window, menu bar and item chain ends the search through the
       // NullPointerException catch, leaving the menu as it is.
       try {
          for (i = 0; i < ((WorkbenchWindow) getViewSite().getWorkbenchWindow()).getMenuBarManager().getItems().length; i++) {
             if ("org.eclipse.search.menu".equals(((WorkbenchWindow) getViewSite().getWorkbenchWindow()).getMenuBarManager().getItems()[i].getId())) {
                ActionSetContributionItem acs = (ActionSetContributionItem) ((WorkbenchWindow) getViewSite().getWorkbenchWindow()).getMenuBarManager().getItems()[i];
                if (acs.getInnerItem() instanceof MenuManager) {
                   MenuManager mm = (MenuManager) acs.getInnerItem();
                   // An existing item with id "AUTOSAR/" means the actions are taken to be present
                   // already, so repeated focus does not add them again.
                   boolean found = false;
                   for (int j = 0; j < mm.getItems().length; j++) {
                      if ((mm.getItems()[j].getId() != null) && (mm.getItems()[j].getId().equals("AUTOSAR/"))) {
                         found = true;
                         break;
                      }
                   }
                   if (!found) {
                      MenuDepthManager menuDepthManager = new MenuDepthManager(mm);
                      IScriptActionFactory scriptActionFactory = ScriptActionFactory.getInstance();
                      // Only action scripts whose category equals Util.CATEGORY and whose label
                      // starts with "Search" or "Replace" become menu actions; a factory result of
                      // null is skipped.
                      for (ScriptContext<?> scriptContext : ScriptManager.getInstance().getActionScriptContexts()) {
                         // Only scripts of the search/replace category are added
                         if ((scriptContext.getCategory() != null) && (scriptContext.getCategory().equals(Util.CATEGORY))) {
                            if ((scriptContext.getLabel() != null) && (scriptContext.getLabel().startsWith("Search") || scriptContext.getLabel().startsWith("Replace"))) {
                               Action action = scriptActionFactory.createScriptAction(scriptContext);
                               if (action != null) {
                                  List<String> menuPath = scriptContext.getMenuPath();
                                  // Force menu path to begin with "AUTOSAR"
                                  menuPath.set(0, "AUTOSAR");
                                  menuDepthManager.insertMenu(menuPath, action);
                               }
                            }
                         }
                      }
                   }
                }
             }
          }
       } catch (final NullPointerException npe) {

       }
    }

   /**
    * {@inheritDoc}
    */
   protected boolean isMyActivePropertySheetPage() {
      // True only if the active part is a PropertyView whose current page is this navigator's
      // property sheet page; any other active part gives false.
      boolean result = false;
      IWorkbenchPart wb = getSite().getWorkbenchWindow().getPartService().getActivePart();
      if (wb instanceof PropertyView) {
         // Check if property view is showing our properties
         if (getPropertySheetPage() == ((PropertyView) wb).getCurrentPage()) {
            result = true;
         } else {
            result = false;
         }
      }
      return result;
   }

   /**
    * {@inheritDoc}
    */
   protected SaveablesProvider createModelSaveablesProvider() {
      // Saveables for this navigator come from a new ModelSaveablesProvider on each call.
      return new ModelSaveablesProvider();
   }

}
