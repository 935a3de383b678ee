/*
 * Validates and performs drag-and-drop moves of module configurations in the explorer onto ECU
 * configurations or bundle configurations. validateDrop unwraps wrapped tree items, accepts only
 * EObject targets and turns the result of the per-operation validators into OK or CANCEL; copying
 * is always refused. handleDropMove finds the target's transactional editing domain, builds a
 * RecordingCommand through getCommand and runs it on that domain's command stack, so the change
 * can be undone. Each command reads the current selection when it executes and then sends a
 * no-change notification to a container so the view redraws.
 */
package com.calveria.ab.gce21.ui.epc.explorer;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.extensions.bswbundle.BundleConfiguration;

import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.ab.gce21.ui.epc.internal.Activator;

import java.util.List;

import org.artop.ecl.emf.explorer.BasicDropAdapterAssistant;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;

/**
 * Both validation and execution work on the selection that the inherited getSelectedEObjects
 * returns, so they see the same objects for a given drag.
 */
public class EPCDropAdapterAssistant extends BasicDropAdapterAssistant {

   /**
    * Validates a default drop the same way as a move.
    */
   private int handleValidateDefault(Object target) {
      if (target == null) {
         return DND.DROP_NONE;
      }
      // A default drop needs no rules of its own; it is accepted exactly when a move onto the same
      // target would be.
      return handleValidateMove(target);
   }

   /**
    * Validates a move of the selected objects onto the given target.
    */
   private int handleValidateMove(Object target) {
      if (target == null) {
         return DND.DROP_NONE;
      }

      List<EObject> selectedEObjects = getSelectedEObjects();

      isTransferBetweenResources(selectedEObjects, target);

      // On an ECU configuration, a move is allowed only if at least one selected object is a
      // module configuration referenced by that ECU's bundles. For example, selecting modules A
      // and B where only B is in one of the ECU's bundles gives DROP_MOVE, and the drop then takes
      // B out of those bundles.
      if (target instanceof EcuConfiguration) {
         EcuConfiguration targetEcuConf = (EcuConfiguration) target;
         for (ModuleConfiguration modConf : BswBundleDefManager.INSTANCE.getAllModuleConfsReferencedByBundles(targetEcuConf)) {
            if (selectedEObjects.contains(modConf)) {
               return DND.DROP_MOVE;
            }
         }
         return DND.DROP_NONE;
      }

      // On a bundle, a move is allowed as soon as one selected object is not yet in the bundle. If
      // every selected object is already there, or the selection is empty, the result is
      // DROP_NONE.
      if (target instanceof BundleConfiguration) {
         List<ModuleConfiguration> modConfs = ((BundleConfiguration) target).getModuleConfigurations();
         for (EObject object : selectedEObjects) {
            if (!modConfs.contains(object)) {
               return DND.DROP_MOVE;
            }
         }
         return DND.DROP_NONE;
      }

      return DND.DROP_NONE;

   }

   /**
    * @param selectedEObjects
    * @param target
    * @return always false
    */
   private boolean isTransferBetweenResources(List<EObject> selectedEObjects, Object target) {
      isInSameResource(selectedEObjects);
      return false;
   }

   /**
    * @param selectedEObjects
    * @return true if all the given objects belong to the same resource
    */
   private boolean isInSameResource(List<EObject> selectedEObjects) {
      // A single object trivially shares its own resource, and an empty list gives false.
      if (selectedEObjects.size() == 1) {
         return true;
      } else if (selectedEObjects.size() > 1) {
         EObject obj = selectedEObjects.get(0);
         Resource r1 = obj.eResource();
         for (EObject eObj : selectedEObjects) {
            if (!eObj.eResource().equals(r1)) {
               return false;
            }
         }
         return true;
      }
      
      return false;
   }

   /**
    * Copy is never allowed.
    */
   private int handleValidateCopy(Object target) {
      return DND.DROP_NONE;
   }

   /**
    * Any target that is neither an ECU configuration nor a bundle gets null, and handleDropMove
    * then passes the drop to the superclass.
    */
   private Command getCommand(final Object target, TransactionalEditingDomain domain) {
      Command cmd = null;
      if (target instanceof EcuConfiguration) {
         cmd = getInEcuDNDCommand(domain, (EcuConfiguration) target);
      } else if(target instanceof BundleConfiguration){
         cmd = getInBundleDNDCommand(domain, (BundleConfiguration) target);
      }
      return cmd;
   }

   /**
    * In the case that target is a bundle
    * 
    * @param domain
    * @param target
    * @return
    */
   private Command getInBundleDNDCommand(TransactionalEditingDomain domain, final BundleConfiguration target) {
      // The RecordingCommand records the model changes made in doExecute, which makes them
      // undoable. Only module configurations that are not already in the bundle are added, so
      // dropping the same module twice leaves a single entry.
      Command result = new RecordingCommand(domain) {
         @Override
         protected void doExecute() {
            for (Object selectedObject : getSelectedEObjects()) {
               if (selectedObject instanceof ModuleConfiguration) {
                  if (!target.getModuleConfigurations().contains(selectedObject)) {
                     target.getModuleConfigurations().add((ModuleConfiguration) selectedObject);
                  }
               }
            }
            // The refresh starts three containment levels above the bundle and notifies that
            // object's container. The bundle must therefore have at least three ancestors when the
            // command runs.
            refreshContainer(target.eContainer().eContainer().eContainer()); // refresh
         }
      };
      return result;

   }

   /**
    * In the case that target is an ECU configuration
    *
    * @param domain
    * @param target
    * @return
    */
   private Command getInEcuDNDCommand(TransactionalEditingDomain domain, final EcuConfiguration target) {
      Command result = new RecordingCommand(domain) {
         @Override
         protected void doExecute() {

            // A selected module that is already in the ECU is detached from every bundle of the
            // ECU that lists it, but it stays in the ECU. A module that is not yet in the ECU is
            // added to it. Objects of other types are skipped.
            for (Object selectedObject : getSelectedEObjects()) {
               if (selectedObject instanceof ModuleConfiguration) {
                  if (target.getModules().contains(selectedObject)) {
                     for (BundleConfiguration bundleConf : BswBundleDefManager.INSTANCE.getBundleConfigurations(target)) {
                        if (bundleConf.getModuleConfigurations().contains(selectedObject)) {
                           bundleConf.getModuleConfigurations().remove(selectedObject);
                        }
                     }
                  } else {// If module conf not found in the target ECU so add
                     target.getModules().add((ModuleConfiguration) selectedObject);
                  }
               }
               // This runs once for each selected object, including skipped ones, and each time
               // the ECU's container is notified.
               refreshContainer(target);
            }
         }
      };
      return result;
   }

   /**
    * Notifies the container of the given object so that the view refreshes it.
    * 
    * @param changedObject
    */
   private void refreshContainer(Object changedObject) {
      // Objects with no container, such as a resource's root, also produce no notification.
      if ((changedObject == null) || !(changedObject instanceof EObject)) {
         return;
      }

      EObject changedEObject = (EObject) changedObject;
      EObject eContainer = changedEObject.eContainer();
      if (eContainer != null) {
         // A SET notification whose old and new values are the same object carries no real change.
         // It only makes listeners on the container, such as the viewer's item providers, refresh
         // that child.
         ENotificationImpl notification = new ENotificationImpl((InternalEObject) eContainer, ENotificationImpl.SET, changedEObject.eContainingFeature(), changedEObject, changedEObject);
         eContainer.eNotify(notification);
      }
   }

   /**
    * @see BasicDropAdapterAssistant#handleDropMove(java.lang.Object, org.eclipse.ui.navigator.CommonDropAdapter, org.eclipse.swt.dnd.DropTargetEvent)
    */
   @Override
   protected IStatus handleDropMove(Object target, CommonDropAdapter dropAdapter, DropTargetEvent dropTargetEvent) {

      // Without an editing domain the command cannot run in a transaction, so the drop ends with
      // an ERROR status.
      final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(target);
      if (domain == null) {
         return new Status(IStatus.ERROR, Activator.getPlugin().getBundle().getSymbolicName(), "EditingDomain is null");
      }

      Command cmd = getCommand(target, domain);
      // A missing or unexecutable command leaves the drop to the default move handling of the
      // superclass.
      if ((cmd == null) || !cmd.canExecute()) {
         return super.handleDropMove(target, dropAdapter, dropTargetEvent);
      }
      domain.getCommandStack().execute(cmd);
      return Status.OK_STATUS;
   }

   /**
    * @see BasicDropAdapterAssistant#validateDrop(java.lang.Object, int, org.eclipse.swt.dnd.TransferData)
    */
   public IStatus validateDrop(Object target, int operation, TransferData transferType) {
      IStatus result = Status.OK_STATUS;

      // The tree can hand over a WrapperItemProvider instead of the model object, and the
      // validators need the wrapped value.
      if (target instanceof WrapperItemProvider) {
         target = ((WrapperItemProvider) target).getValue();
      }

      if (!(target instanceof EObject)) {
         return result = Status.CANCEL_STATUS;
      }

      // Only local selection transfers are checked here; each validator result of DROP_NONE
      // becomes CANCEL and any other result becomes OK.
      if (LocalSelectionTransfer.getTransfer().isSupportedType(transferType)) {
         switch (operation) {
         case DND.DROP_COPY:
            if (handleValidateCopy(target) != DND.DROP_NONE) {
               result = Status.OK_STATUS;
            } else {
               result = Status.CANCEL_STATUS;
            }
            break;
         case DND.DROP_MOVE:
            if (handleValidateMove(target) != DND.DROP_NONE) {
               result = Status.OK_STATUS;
            } else {
               result = Status.CANCEL_STATUS;
            }
            break;
         case DND.DROP_DEFAULT:
            if (handleValidateDefault(target) != DND.DROP_NONE) {
               result = Status.OK_STATUS;
            } else {
               result = Status.CANCEL_STATUS;
            }
            break;
         default:
            // unsupported operation
            break;
         }
         return result;
      }

      return result;
   }
}
