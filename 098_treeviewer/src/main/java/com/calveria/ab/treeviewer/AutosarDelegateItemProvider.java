package com.calveria.ab.treeviewer;

import com.calveria.ab.common.utils.ExpiringCache;
import com.calveria.ab.treeviewer.actions.CopyAction;
import com.calveria.ab.treeviewer.actions.CutAction;
import com.calveria.ab.treeviewer.actions.ScriptingActionProvider;
import com.calveria.commons.treeviewer.DelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegateItemProvider;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.dynamic.DynamicCategory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.common.util.IdentifiableUtil;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.ui.util.EcoreUIUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.IDescriptionProvider;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Generic implementation for item providers.
 */
public class AutosarDelegateItemProvider extends DelegateItemProvider implements IDescriptionProvider {

   protected static Log log = LogFactory.getLog(AutosarDelegateItemProvider.class);

   /**
    * This needs the Activator started when the class loads. The image belongs to the registry,
    * which disposes it.
    */
   public static Image DEFAULT_IMAGE = Activator.getDefault().getImageRegistry().get("/icons/default.gif");//$NON-NLS-1$

   public AutosarDelegateItemProvider(IDelegatingItemProvider delegating, Object wrapped, Object parent) {
      super(delegating, wrapped, parent);
   }

   public AutosarDelegateItemProvider(IDelegatingItemProvider delegating) {
      super(delegating);
   }

   /**
    * Adds this plugin to the given list of UI plugins, then lets the parent collect its own.
    */
   public void collectAbstractUIPlugins(List<AbstractUIPlugin> aList) {
      AbstractUIPlugin plugin_ = Activator.getDefault();
      // A null plugin fails instanceof and is skipped. The contains check keeps the list free of
      // duplicates.
      if (plugin_ instanceof AbstractUIPlugin) {
         if (!aList.contains(plugin_)) {
            aList.add(plugin_);
         }
      }
      super.collectAbstractUIPlugins(aList);
   }

   protected static Map<Class<?>, Method> getChildrenMap = new WeakHashMap<Class<?>, Method>();

   public Object[] doGetChildren(TreePath elementPath) {
      try {

         Method getChildrens = getChildrenMap.get(getClass());
         if (getChildrens == null) {
            // The lookup is cached per concrete subclass. The WeakHashMap lets an unloaded class
            // drop out. getMethod only finds a public getChildren(Object), including inherited
            // ones. When there is none, NoSuchMethodException is caught below and null is
            // returned.
            getChildrenMap.put(getClass(), getChildrens = getClass().getMethod("getChildren", Object.class)); //$NON-NLS-1$
         }

         if (getChildrens == null) {
            return null;
         }

         final Method method = getChildrens;
         Object target;

         Object wrapper = elementPath.getLastSegment();
         // A wrapper is unwrapped once, and a DynamicCategory found inside it once more, so
         // getChildren receives the model object.
         if (wrapper instanceof IWrapper) {
            target = ((IWrapper) wrapper).getWrapped();
            if (target instanceof DynamicCategory) {
               target = ((DynamicCategory) target).getWrapped();
            }
         } else {
            target = wrapper;
         }

         TransactionalEditingDomain domain = null;
         // Children are only fetched inside a transaction. An EObject without a resource, or any
         // target other than such an EObject or an IProject, leaves domain null and gets an empty
         // child list.
         if ((target instanceof EObject) && (((EObject) target).eResource() != null)) {
            ResourceSet rs = ((EObject) target).eResource().getResourceSet();
            domain = TransactionalEditingDomain.Factory.INSTANCE.getEditingDomain(rs);
         } else if (target instanceof IProject) {
            AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease((IProject) target);
            domain = WorkspaceEditingDomainUtil.getEditingDomain((IProject) target, autosarRelease);
         }

         final Object target_ = target;
         final AutosarDelegateItemProvider provider = this;

         Collection<?> resultWithPossiblyNullContent = invokeFromTransaction(method, target_, provider, domain);
         // null children are logged and skipped
         List<Object> result = new ArrayList<Object>();
         // Nulls are removed from the very collection getChildren returned, which may also be the
         // cached one. It must therefore support Iterator.remove. If it does not, the exception is
         // caught below and the method returns null.
         if (resultWithPossiblyNullContent != null) {
            Iterator<?> iterator = resultWithPossiblyNullContent.iterator();
            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o == null) {
                    Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.calveria.ab.treeviewer", getClass().getCanonicalName() + " returns null child! This MUST be fixed."));//$NON-NLS-1$
                    iterator.remove();
                }
            }
            result.addAll(resultWithPossiblyNullContent);
         }

         return result.toArray();
      } catch (Exception e) {
    	  e.printStackTrace();
         // If no children method we simply dont add children
      }
      // null, meaning no children could be computed, is distinct from the empty array returned
      // when getChildren gave nothing.
      return null;
   }

   protected Collection<?> invokeFromTransaction(final Method method, final Object target, final IDelegateItemProvider instance, final TransactionalEditingDomain domain) {
      // The children are looked up in this provider's cache under a key built from all four
      // arguments. value() performs the real transactional call.
      Collection<?> result = new ExpiringCache.EvalWhenMissing<Collection<?>>() {

         public Collection<?> value() {
           return invokeFromTransaction_real(method, target, instance, domain);
         }

         public Object key() {
           return keys(method, target, instance, domain);
         }
       }.getFrom(cache);
      return result;
    }

    /**
     * One cache per provider instance. The 500 is handed to ExpiringCache as is.
     */
    protected ExpiringCache cache = new ExpiringCache(500);

    protected Collection<?> invokeFromTransaction_real(final Method method, final Object target, final IDelegateItemProvider instance, final TransactionalEditingDomain domain) {
     Collection<?> result = Collections.emptyList();
     if (domain == null) {
       return result;
     }
     try {
       // runExclusive runs the call with exclusive access to the domain. getStatus always reports
       // OK and setStatus ignores its argument.
       return (Collection<?>) TransactionUtil.runExclusive(domain, new RunnableWithResult<Collection<?>>() {
         Collection<?> children;

         public Collection<?> getResult() {
           return children;
         }

         public IStatus getStatus() {
           return Status.OK_STATUS;
         }

         public void setStatus(IStatus status) {
         }

         public void run() {
           try {
             // If the reflective call throws, the error is logged and children stays null. The
             // caller then treats null as no children.
             children = (Collection<?>) method.invoke(instance, target);
           } catch (Exception e) {
             Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.calveria.ab.treeviewer", "Cannot get children within a transaction !", e));
           }

         }
       });
     } catch (Exception e) {
       // This path is taken only when runExclusive itself throws. It yields the empty list, not
       // null.
       return result;
     }

   }

   /**
    * Returns a string to display for the specified object.
    * 
    * @param element the element to display
    * @return the element's string representation
    */
   public String getText(Object element) {
      // A null element throws here.
      return element.toString();
   }

   public Image getImage_2(Object element) {
      return Activator.getDefault().getImageRegistry().get("/icons/default.gif");//$NON-NLS-1$
   }

   /**
    * Called to release allocated resources.
    */
   public void dispose() {
      super.dispose();
   }

   /**
    * Check whether dropped and target are not the same object, but have the same container, and same containing feature.
    * If so, reordering a list can be performed.
    * 
    * @param dropped
    * @param target
    * @return true if a list can be reordered, false otherwise.
    */
   protected static boolean canReorderList(Object dropped, Object target) {
      // Objects are compared by identity. Two uncontained objects both have a null feature and
      // container, so they also pass.
      if ((target != dropped) && (dropped instanceof EObject) && (target instanceof EObject)) {
         if (((EObject) dropped).eContainingFeature() == ((EObject) target).eContainingFeature()) {
            if (((EObject) dropped).eContainer() == ((EObject) target).eContainer()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Inside a container, move the dropped object just before the target. If moving to a List of EObject.
    * 
    * @param dropped the EObject that is dropped and must be reordered.
    * @param target the EObject
    * @return status OK if succeeded, Cancelled otherwise.
    */
   protected IStatus performDropListReordering(EObject dropped, EObject target) {
      IStatus result = Status.CANCEL_STATUS;
      EStructuralFeature feature = target.eContainingFeature();
      Object value = target.eContainer().eGet(feature);
      if (value instanceof List<?>) {
         @SuppressWarnings("unchecked")
         List<Object> list = (List<Object>) value;
         // The index is taken before the removal, so where the dropped object lands depends on
         // which side it came from. With [A,B,C,D], dropping D on B gives index 1 and [A,D,B,C].
         // Dropping A on C gives index 2 and [B,C,A,D].
         int index = list.indexOf(target);
         if (index >= 0) {
            // Removal comes first because a unique EList refuses an element it already holds.
            list.remove(dropped);
            list.add(index, dropped);
            result = Status.OK_STATUS;
         }
      }
      return result;
   }

   /**
    * Set an EObject in the proper feature of the model root when dropped on a resource
    * 
    * @param data dropped object
    * @param target
    * @return status OK if succeeded, Cancelled otherwise.
    */
   @SuppressWarnings("unchecked")
   public IStatus performDropOnResource(Object data, Object target) {
      if (target instanceof IFile) {
         // an ARPackage dropped on an AUTOSAR file
         if (data instanceof EObject) {
            EObject dobj = (EObject) data;
            if ("ARPackage".equals(dobj.eClass().getName())) {//$NON-NLS-1$
               EObject tobj = EcorePlatformUtil.getModelRoot((IFile) target);
               if ("AUTOSAR".equals(tobj.eClass().getName())) {//$NON-NLS-1$
                  EStructuralFeature toplevelFeature = tobj.eClass().getEStructuralFeature("topLevelPackages");
                  ((List<Object>) tobj.eGet(toplevelFeature)).add(getWrapped());
                  return Status.OK_STATUS;
               }
            }
         }
      } else if (target instanceof IProject) {
         // an ECU dropped on a project in the logical ECU view is copied into its container
         if ((getWrapped() instanceof EObject) && "ECU".equals(((EObject) getWrapped()).eClass().getName())) {
            TreeViewer viewer = getDelegatingItemProvider().getViewer();
            if (viewer instanceof CommonViewer) {
               String viewerId = ((CommonViewer) viewer).getNavigatorContentService().getViewerId();
               if ((viewerId != null) && viewerId.endsWith("ecu.logical")) {
                  // The copy goes into the ECU's current container; the project only selects this
                  // branch.
                  performDropCopyOnUnambiguousFeature((EObject) getWrapped(), ((EObject) getWrapped()).eContainer());
                  return Status.OK_STATUS;
               }

            }
         }
      }

      return Status.CANCEL_STATUS;
   }

   /**
    * Performs the drop of the selected tree paths on this item, within an EMF operation.
    */
   public boolean performDrop(org.eclipse.swt.dnd.DropTargetEvent event, final Object data, final Object currentTarget) {
      String label;

      int operation;
      
      List<TreePath> pathsNonFinal = null; 
      if (data instanceof TreeSelection){

          // Get the transfer data to insert into viewer.
          TreeSelection selection = (TreeSelection) data;
          // getOperation may remove the marker path from this list. Arrays.asList is fixed-size,
          // so the paths are copied into an ArrayList first.
          pathsNonFinal = new ArrayList<TreePath>();
          pathsNonFinal.addAll(Arrays.asList(selection.getPaths()));
      }else{
          return false;
      }
      operation = getOperation(event, pathsNonFinal);
      // The label names the operation in the undo history.
      label = "Drag and drop";//$NON-NLS-1$
      switch (operation) {
         case DND.DROP_COPY:
            label = "Copy/Paste";//$NON-NLS-1$
            break;
         case DND.DROP_MOVE:
            label = "Cut/Paste";//$NON-NLS-1$
            break;
         default:
      }

      final TreePath[] paths = new TreePath[pathsNonFinal.size()];
      pathsNonFinal.toArray(paths);
      final Object wrapped = getDropTarget();
      IOperationHistory history = PlatformUI.getWorkbench().getOperationSupport().getOperationHistory();
      TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(wrapped);

      try {
         final int operationFinal = operation;
         HashMap<String, Object> options = new HashMap<String, Object>();
         // The transaction commits without running validation on the dropped changes.
         options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
         IStatus status = history.execute(new AbstractEMFOperation(domain, label, options) {
        	 
            protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
               IStatus status = Status.OK_STATUS;

               if ((paths != null) && (paths.length > 0) && (wrapped instanceof EObject)) {
                  for (TreePath path : paths) {
                     Object obj = path.getLastSegment();
                     Object dropped = (obj instanceof IWrapper) ? ((IWrapper) obj).getWrapped() : obj;

                     // Even a drop on a file or project requires the wrapped drop target to be an
                     // EObject, or nothing is done.
                     if ((currentTarget instanceof IFile) || (currentTarget instanceof IProject)) {
                        status = ((status == Status.CANCEL_STATUS) ? status : performDropOnResource(dropped, currentTarget));
                     } else {
                        if (canReorderList(dropped, wrapped)) {
                           status = ((status == Status.CANCEL_STATUS) ? status : performDropListReordering((EObject) dropped, (EObject) wrapped));
                        } else {
                           status = ((status == Status.CANCEL_STATUS) ? status : performDropOnUnambiguousFeature((EObject) dropped, (EObject) wrapped, operationFinal));
                        }
                     }
                     // Only the CANCEL_STATUS constant stops the loop. The first cancelled path
                     // ends it, and that status becomes the result of the operation.
                     if (status == Status.CANCEL_STATUS) {
                        break;
                     }
                  }
               }
               return status;
            }
         }, new NullProgressMonitor(), null);
         
         // Identity is compared with the Status constants, so a helper that returns a new Status
         // object with OK severity still counts as a failed drop.
         if (status != Status.OK_STATUS) {
         	return false;
         }
      } catch (ExecutionException eex) {
         log.error("Exception executing ", eex);//$NON-NLS-1$
         return false;
      }
      return true;
   }

   /**
    * DROP_COPY and every other operation other than DROP_MOVE are treated as copy.
    */
   protected IStatus performDropOnUnambiguousFeature(EObject dropped, EObject target, int operation) {
      IStatus result = Status.CANCEL_STATUS;

      switch (operation) {
         case DND.DROP_MOVE:
            result = performDropMoveOnUnambiguousFeature(dropped, target);
            break;
         case DND.DROP_COPY:
         default:
            result = performDropCopyOnUnambiguousFeature(dropped, target);
            break;
      }

      return result;
   }

   /**
    * Perform the drop when only one feature could be set with the given object (case of a simple containment or a list
    * of objects) when COPY operation is detected.
    * 
    * @param dropped
    * @param target
    * @return status OK if succeeded, Cancelled otherwise.
    */
   public IStatus performDropCopyOnUnambiguousFeature(EObject dropped, EObject target) {
      // Subclasses may redirect the copy to another object. The default keeps the target.
      target = getModifiedTarget(target);

      IStatus result = Status.CANCEL_STATUS;

      // perform copy using EMF API
      Command cmd = CopyCommand.create(TransactionUtil.getEditingDomain(target), dropped);

      // The command is executed directly. When called from performDrop, its changes belong to the
      // enclosing EMF operation's transaction.
      cmd.execute();
      Collection<?> clones = cmd.getResult();

      EObject clonedElement = null;
      // Only a single clone is placed. Any other result count leaves the status at CANCEL.
      if ((clones != null) && (clones.size() == 1)) {
    	  clonedElement = (EObject)clones.iterator().next();
      }

      if (clonedElement != null) {
         EObject tobj = target;
         // The first assignable feature in getEAllStructuralFeatures order, other than a container
         // reference, receives the clone.
         // Unlike a move, the feature need not be a containment.
         for (EStructuralFeature tfeature : tobj.eClass().getEAllStructuralFeatures()) {
            if (!tfeature.getEType().isInstance(clonedElement)) {
               // not assignable
            } else if ("containedExtensions".equals(tfeature.getName())) {//$NON-NLS-1$
               // do not copy extensions
            } else if ((tfeature instanceof EReference) && ((EReference) tfeature).isContainer()) {
               // the target is not moved into the copy
            } // Else if the feature is many, add to the list with a unique short name
            else if (tfeature.isMany()) {
               Object object = tobj.eGet(tfeature);
               if (object instanceof List<?>) {
                  @SuppressWarnings("unchecked")
                  List<Object> list = (List<Object>) object;
                  Set<String> usedShortNames = new HashSet<String>();
                  for (Object aListElement : list) {
                     if (IdentifiableUtil.isIdentifiable(aListElement)) {
                        usedShortNames.add(IdentifiableUtil.getShortName(aListElement));
                     }
                  }
                  if (IdentifiableUtil.isIdentifiable(clonedElement)) {
                     // The clone gets a short name not yet used among its new siblings. Without
                     // this, a copy into its own list would duplicate its name.
                     String validShortname = getValidShortName(IdentifiableUtil.getShortName(clonedElement), usedShortNames);
                     IdentifiableUtil.setShortName(clonedElement, validShortname);
                  }
                  // If the list refuses the element, the status stays CANCEL and the next
                  // assignable feature is tried.
                  result = list.add(clonedElement) ? Status.OK_STATUS : Status.CANCEL_STATUS;
               }
            } else {
               // A single-valued feature is overwritten, replacing whatever it held.
               tobj.eSet(tfeature, clonedElement);
               result = Status.OK_STATUS;
            }
            if (result == Status.OK_STATUS) {
               break;
            }
         }
      }
      return result;
   }

   protected EObject getModifiedTarget(EObject target) {
      // Returns original/unchanged target
      return target;
   }

   /**
    * Perform the drop when only one feature could be set with the given object (case of a simple containment or a list
    * of objects) when MOVE operation is detected.
    * 
    * @param dropped
    * @param target
    * @return status OK if succeeded, Cancelled otherwise.
    */
   private IStatus performDropMoveOnUnambiguousFeature(EObject dropped, EObject target) {
      IStatus result = Status.CANCEL_STATUS;
      for (EStructuralFeature tfeature : target.eClass().getEAllStructuralFeatures()) {
         if (!tfeature.getEType().isInstance(dropped)) {
            // not assignable
         } else if ("containedExtensions".equals(tfeature.getName())) {//$NON-NLS-1$
            // do not move into extensions
         } else if (!(tfeature instanceof EReference) || !((EReference) tfeature).isContainment()) {
            // do not move to something which is not a containment
         } else if (tfeature.isMany()) {
            Object object = target.eGet(tfeature);
            if (object instanceof List<?>) {
               @SuppressWarnings("unchecked")
               List<Object> list = (List<Object>) object;
               // Adding to a containment feature detaches dropped from its old container, which is
               // what makes this a move.
               result = list.add(dropped) ? Status.OK_STATUS : Status.CANCEL_STATUS;
            }
         } else {
            // For a single-valued containment, the previous content is replaced and thereby leaves
            // the model.
            target.eSet(tfeature, dropped);
            result = Status.OK_STATUS;
         }
         if (result == Status.OK_STATUS) {
            break;
         }
      }
      return result;
   }

   /**
    * The first path is a single-segment CopyAction or CutAction marker only when the drop came
    * from those actions. The marker is removed so it is not dropped as data. The list passed in
    * must be mutable.
    */
   private int getOperation(DropTargetEvent _event, List<TreePath> paths) {
      if ((paths != null) && (paths.size() > 0)) {
         TreePath path = paths.get(0);
         if ((path.getSegmentCount() == 1)) {
            if (path.getFirstSegment() instanceof CopyAction) {
               paths.remove(path);
               return DND.DROP_COPY;
            }

            if ((path.getFirstSegment() instanceof CutAction)) {
               paths.remove(path);
               return DND.DROP_MOVE;
            }
         }
      }

      return _event.detail;
   }

   public static String getValidShortName(String shortName, Set<String> usedShortNames) {
      String validShortName = new String(shortName);
      int count = 0;
      // The suffix is always appended to the original name, starting at 0. For "Ecu" with
      // {"Ecu","Ecu0"} the result is "Ecu1". The loop ends because the set is finite. A null
      // shortName fails in the String constructor.
      while (usedShortNames.contains(validShortName)) {
         validShortName = shortName + count;
         count++;
      }
      return validShortName;

   }

   public CommonNavigator getNavigator() {
      CommonNavigator navigator = null;
      if (delegating != null) {

         // The delegating viewer is assumed to be a CommonViewer; any other viewer fails the cast.
         navigator = ((CommonViewer) delegating.getViewer()).getCommonNavigator();
      }
      return navigator;
   }

   protected EObject getDropTarget() {
      return (getWrapped() instanceof EObject) ? (EObject) getWrapped() : null;
   }

   /**
    * A drop operation is possible if the current selection has the following valid types (a mix can be done):
    * <ul>
    * <li>IResource that will be converted to two cases : IFile or IProject</li>
    * <li>EObject</li>
    * <li>IWrapper (which contains EObject)</li>
    * </ul>
    */
   public boolean validateDrop(Object target, int operation, TransferData transferType) {
      // Only item providers and resources are valid targets. Anything else fails the assertion.
      Assert.isTrue((target instanceof IDelegateItemProvider) || (target instanceof IResource));
      if (log.isDebugEnabled()) {
         log.debug("Validating drop on target " + target.getClass().getCanonicalName());//$NON-NLS-1$
      }
      if (target instanceof IResource) {
         return validateDropOnResource(target, operation, transferType);
      }
      boolean result = false;

      // get the source
      TreePath[] paths = (TreePath[]) (null);
      // For transfer types other than LocalSelectionTransfer, paths stays null and the drop is
      // refused.
      if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType)) {
         ISelection sel = LocalSelectionTransfer.getTransfer().getSelection();
         if (sel == null) {
        	 displayErrorMessageInStatusLine("Invalid drop: unsupported transfer type.");
            return false;
         } else if (sel instanceof TreeSelection) {
            TreeSelection selection = (TreeSelection) sel;
            paths = selection.getPaths();
         } else {
            return false;
         }
      }
      if (paths == null) {
         return false;
      }
      if (!validatePaths(paths, (IDelegateItemProvider) target)) {
         return false;
      }
      EObject dropTargetSemanticObject = getDropTarget();
      if ((paths.length > 0) && (dropTargetSemanticObject != null)) {
         // check for assigning some object to some feature of target (or
         // reorder)
         result = validateDropOnReferencer(paths, operation, dropTargetSemanticObject);
         if (log.isDebugEnabled()) {
            log.debug("Can the selected objects in paths can be unambiguously set to a feature of target ? " + result);//$NON-NLS-1$
         }
         // Only a single dropped path falls back to reordering. Several paths that fail the
         // feature check get no status message.
         if (!result && paths.length == 1) {
            Object obj = paths[0].getLastSegment();
            Object dropped = (obj instanceof IWrapper) ? ((IWrapper) obj).getWrapped() : obj;
            if (canReorderList(dropped, dropTargetSemanticObject)) {
               if (log.isDebugEnabled()) {
                  log.debug("Reordering because dropped (" + dropped + ") and dropTargetSemanticObject (" + dropTargetSemanticObject //$NON-NLS-1$//$NON-NLS-2$
                        + ") have the same container and are contained in the same feature");//$NON-NLS-1$
               }
               result = true;
            } else {
               displayErrorMessageInStatusLine("Invalid drop: the dropped object cannot be unambiguously set to a feature of target.");
            }
         }
      }

      // A valid drop clears any earlier error message from the status line.
      if (result) {
    	  displayErrorMessageInStatusLine(null);
      }

      return result;

   }

   /**
    * The conditions here mirror performDropOnResource. If one changes, the other must change with
    * it, or accepted drops will be cancelled.
    */
   protected boolean validateDropOnResource(Object target, int operation, TransferData transferType) {
      if (getWrapped() instanceof EObject) {
         if (target instanceof IFile) {
            // only ARPackages on a file whose model root is AUTOSAR
            if ("ARPackage".equals(((EObject) getWrapped()).eClass().getName())) {//$NON-NLS-1$
               EObject tobj = EcorePlatformUtil.getModelRoot((IFile) target);
               if ((tobj != null) && "AUTOSAR".equals(tobj.eClass().getName())) {//$NON-NLS-1$
                  return true;
               }
            }
         } else if (target instanceof IProject) {
            // only ECUs on a project in the logical ECU view
            if ("ECU".equals(((EObject) getWrapped()).eClass().getName())) {//$NON-NLS-1$
               TreeViewer viewer = getDelegatingItemProvider().getViewer();
               if (viewer instanceof CommonViewer) {
                  String viewerId = ((CommonViewer) viewer).getNavigatorContentService().getViewerId();
                  if ((viewerId != null) && viewerId.endsWith("ecu.logical")) {//$NON-NLS-1$
                     return true;
                  }

               }
            }
         }
      }

      return false;
   }

   /**
    * Set error message in status line.
    * 
    * @param errorMessage error message to display (<code>null</code> to display no message)
    */
   public void displayErrorMessageInStatusLine(String errorMessage) {
      CommonNavigator navigator = this.getNavigator();
      if (navigator != null) {
         navigator.getViewSite().getActionBars().getStatusLineManager().setErrorMessage(errorMessage);
      }
   }

   /**
    * Test that paths which can be located in IWrappers are correct:
    * <ul>
    * <li>when target is a category, the categories of paths and target are of the same class</li>
    * <li>the paths are not the target nor an ancestor of it</li>
    * <li>no category is dropped</li>
    * </ul>
    * 
    * @param paths paths to validate
    * @param target target delegate item provider
    * @return true when the paths can be dropped on the target
    */
   protected boolean validatePaths(TreePath[] paths, IDelegateItemProvider target) {
      if ((paths != null) && (target != null)) {

         for (TreePath path : paths) {
            if (target.isCategory()) {
               Object o = path.getLastSegment();
               if (o instanceof IDelegateItemProvider) {
                  IDelegateItemProvider candidate = (IDelegateItemProvider) o;
                  Object parent = candidate.getParent();
                  if ((parent instanceof IDelegateItemProvider) && ((IDelegateItemProvider) parent).isCategory()) {
                     List<Class<?>> landscapeAncestorCategories = getAncestorCategoriesClasses(target);
                     // If the target and the dropped item's parent category share any ancestor
                     // class, they sit in the same category chain. They must then be of the same
                     // class.
                     List<Class<?>> specialAncestorCategories = getAncestorCategoriesClasses((IDelegateItemProvider) parent);
                     landscapeAncestorCategories.retainAll(specialAncestorCategories);
                     if (landscapeAncestorCategories.size() > 0) {
                        // dropped on itself or a parent
                        if (target.getClass() != parent.getClass()) {
                           // dropped on wrong class
                           return false;
                        }
                     }
                  }
               }

            } else {
               Object o = path.getLastSegment();

               // dropped on itself
               if ((o instanceof IDelegateItemProvider) && (((IDelegateItemProvider) o).getWrapped() != null)
                     && (((IDelegateItemProvider) o).getWrapped().equals((target.getWrapped())))) {
                  return false;
               }

               if ((o instanceof IDelegateItemProvider)) {
                  IDelegateItemProvider candidate = (IDelegateItemProvider) o;
                  if ((candidate.getWrapped() != null) && (candidate.getWrapped() instanceof EObject)
                        && ((target.getWrapped() instanceof EObject))) {
                     EObject aValue = (EObject) candidate.getWrapped();
                     EObject anInstance = (EObject) target.getWrapped();
                     // A path whose provider and target both wrap EObjects is refused when it is
                     // an ancestor of the target. Otherwise the remaining checks continue.
                     if (isParent(aValue, anInstance)) {
                        return false;
                     }
                  }
               }
            }

            // categories cannot be dropped
            final Object obj = path.getLastSegment();
            if (obj instanceof IDelegateItemProvider) {
               final IDelegateItemProvider provider = (IDelegateItemProvider) obj;
               if (provider.isCategory()) {
                  displayErrorMessageInStatusLine("Invalid drop: a category cannot be dropped.");
                  return false;
               }
            }
         }
         return true;
      }
      return false;
   }

   /**
    * @param aValue the possible ancestor
    * @param anInstance the object whose containers are searched
    * @return true if aValue is among the containers of anInstance, false else
    */
   private boolean isParent(EObject aValue, EObject anInstance) {
      if (anInstance.eContainer() == null) {
         return false;
      }
      // Each step climbs one container, so the recursion depth equals the nesting depth. With C
      // inside B inside A, isParent(A, C) is true. Dropping A on C would put an ancestor inside
      // its descendant.
      if (anInstance.eContainer().equals(aValue)) {
         return true;
      }

      return isParent(aValue, anInstance.eContainer());
   }

   /**
    * @param target the category whose ancestors are collected
    * @return the list of the classes of the ancestors of the target
    */
   private List<Class<?>> getAncestorCategoriesClasses(IDelegateItemProvider target) {
      Object ancestor = target;
      List<Class<?>> landscapeAncestorCategories = new ArrayList<Class<?>>();
      // The target's own class is not added. With category K1 under category K2 under item P, the
      // list is [K2.class, P.class]. The walk stops at P because P is not a category.
      while (ancestor != null) {
         if ((ancestor instanceof IDelegateItemProvider) && ((IDelegateItemProvider) ancestor).isCategory()) {
            ancestor = ((IDelegateItemProvider) ancestor).getParent();
            if (ancestor != null) {
               landscapeAncestorCategories.add(ancestor.getClass());
            }
         } else {
            break;
         }
      }
      return landscapeAncestorCategories;
   }

   /**
    * Check that all paths (or their last segment) can be set in a feature of target. If the operation is a MOVING, also
    * check that the feature which can be set can be used for containment. If at least one sub path is not assignable to
    * a feature, the method returns false.
    * <p>
    * If a path's last segment is assignable to several features of target, the method also returns false, unless
    * the later matching feature is a container reference.
    * 
    * @param paths the array of tree paths to validate
    * @param operation the operation to perform on the instances: copy or move
    * @param dropTargetSemanticObject the EObject to which paths are dropped
    * @return true if the paths can be set to the target.
    */
   protected boolean validateDropOnReferencer(TreePath[] paths, int operation, Object dropTargetSemanticObject) {

      EClass tclass = ((EObject) dropTargetSemanticObject).eClass();

      for (TreePath path : paths) {
         Object lastSegment = path.getLastSegment();
         Object source = (lastSegment instanceof IWrapper) ? ((IWrapper) lastSegment).getWrapped() : lastSegment;

         boolean dropOnFeature = false;
         boolean dropOnContainmentFeature = false;

         for (EStructuralFeature tfeature : tclass.getEAllStructuralFeatures()) {
            // Derived features and containedExtensions never count. For DROP_MOVE only containment
            // references count, because a move has to re-parent the source.
            if (!tfeature.isDerived() && !"containedExtensions".equals(tfeature.getName()) && tfeature.getEType().isInstance(source) //$NON-NLS-1$
                  && !((operation == DND.DROP_MOVE) && (!(tfeature instanceof EReference) || !((EReference) tfeature).isContainment()))) {
               // A matching feature that is a container reference excuses exactly one other match,
               // before or after it. With matches container then plain, the flag is still set and
               // gets cleared, so the path passes. A third plain match then finds the flag false
               // and the drop is refused as ambiguous.
               if (((EReference) tfeature).isContainer()) {
                  dropOnContainmentFeature = true;
               }
               if (dropOnFeature) {
                  // Already existing temp result.
                  if (!dropOnContainmentFeature) {
                     // ambiguous: several features match
                     return false;
                  } else {
                     dropOnContainmentFeature = false;
                  }
               }

               dropOnFeature = true;
            }
         }
         if (!dropOnFeature) {
            return false;
         }
      }
      return true;
   }

   public void doubleClick(DoubleClickEvent event, Object target) {

      String editorId;
      // Double-clicks are ignored while a diagram is about to be shown.
      if (ScriptingActionProvider.aDiagramIsAboutToBeShown) {
         return;
      }
      if (target instanceof EObject) {
         URIEditorInput input = EcoreUIUtil.createURIEditorInput((EObject) target);
         // The element opens in its default editor, and only when both an input and an editor id
         // exist.
         IEditorDescriptor editorDescriptor = EcoreUIUtil.getDefaultEditor((EObject) target);
         editorId = (editorDescriptor != null) ? editorDescriptor.getId() : null;

         if (input != null && editorId != null) {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            try {
               page.openEditor(input, editorId);
            } catch (PartInitException e) {
               log.error("Could not initialize part.", e);//$NON-NLS-1$
            }
         }
      }

   }

   /**
    * Returns a description of the wrapped object: its class name followed by its text.
    */
   public String getDescription(Object anElement) {
      // The argument is ignored. The description is the wrapped object's EClass name plus its
      // text, for example "ARPackage " followed by the package's text.
      String desc = getText(wrapped);
      if (wrapped instanceof EObject) {
         desc = ((EObject) wrapped).eClass().getName() + " " + desc;//$NON-NLS-1$
      }
      return desc;
   }

}
