/*
 * Presents atomic software component types in the software browser. Each node shows the short
 * name, an icon chosen by subtype, and the internal behaviors linked to the component as its
 * children. The children come from a static InternalBehaviorCache shared by every instance of this
 * class, queried with the delegating provider's cache period. associateInternalBehavior reads the
 * same cache to leave out behaviors already linked. The menu methods open a dialog or run a batch
 * delete, then update the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default",extendedClasses = {AtomicSoftwareComponentType.class})
public class AtomicComponentTypeAtomicComponentsItem  extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem";
	
	// CACHE FOR INTERNALBEHAVIOR
		protected static InternalBehaviorCache cache = new InternalBehaviorCache();
	
		@Override
		public Collection<?> getChildren(Object object) {
			AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType)object;
			// Asks the shared cache each time, passing the current cache period, and hands the
			// returned list straight to the viewer.
			List<InternalBehavior> result = cache.getInternalBehaviors(atom, getDelegatingItemProvider().getCachePeriod());
			return result;
		}
	

		@Override
		public String getText(Object object) {
			return ((AtomicSoftwareComponentType)object).getShortName();
		}

		@Override
		protected String getImageName(Object obj) {
			// The checks run in order and the first match wins, so the general
			// AtomicSoftwareComponentType test must stay after the specific subtypes. Any other
			// atomic subtype gets the application icon, and non-atomic objects fall through to the
			// superclass.
			if (obj instanceof SensorActuatorSoftwareComponentType) 
				return "SensorActuatorSoftwareComponentType";
			if (obj instanceof ServiceComponentType) 
				return "ServiceComponentType";
			if (obj instanceof EcuAbstractionComponentType) 
				return "EcuAbstractionComponentType";
			if (obj instanceof ComplexDeviceDriverComponentType) 
				return "ComplexDeviceDriverComponentType";
			if (obj instanceof ApplicationSoftwareComponentType) 
				return "ApplicationSoftwareComponentType";
			if (obj instanceof AtomicSoftwareComponentType) 
				return "ApplicationSoftwareComponentType";
			return super.getImageName(obj);
		}

		@Override
		public List<IAction> getActions(Object aRPackageObject) {
			List<IAction> actions = new ArrayList<IAction>();
			// Each second argument is the name of a method in this class that takes the selected
			// component. Renaming one of those methods means changing its string here. The delete
			// label comes from EMF's localized resources.
			actions.add(action("Associate Internal Behavior", "associateInternalBehavior"));
			actions.add(action("Create Internal Behavior", "createInternalBehavior"));
			actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")); //$NON-NLS-1$
			return actions;
		}
		
		public void createInternalBehavior(AtomicSoftwareComponentType currentAtomic) throws OperationCanceledException {
			
			// The behavior is built before the dialog because ShortNameCompositeField is
			// constructed around it. It is linked to the component only after openDialog returns,
			// so a dialog that ends in OperationCanceledException leaves the component unchanged.
			InternalBehavior newInternalBehavior = Autosar3xFactory.eINSTANCE.createInternalBehavior();

			TextField fShortName = UiUtil.createShortNameTextField(currentAtomic.getARPackage());
			ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInternalBehavior, currentAtomic, fShortName, this);
			
			openDialog(CREATE_DLG, "Create Internal Behavior", new IField[] { shortNameAndPackageFields });
			
			IdentifiableUtil30.setShortName(newInternalBehavior, shortNameAndPackageFields.getValue());
			IdentifiableUtil30.computeIdentifiers(newInternalBehavior);
			newInternalBehavior.setComponent(currentAtomic);

			// SET NAME OF THE INTERNAL BEHAVIOR
			newInternalBehavior.setShortName(shortNameAndPackageFields.getValue());
			
			// SET THE PACKAGE OF THE INTERNAL BEHAVIOR, WHEN NONE WAS CHOSEN IN THE DIALOG
			if (newInternalBehavior.getARPackage() == null) {
				// When the dialog left no package, the behavior falls back to its component's
				// package, so it sits next to the component.
				newInternalBehavior.setARPackage(currentAtomic.getARPackage());
			}
			
			// ORGANIZE  VIEW
			showObjectsInView(Collections.singleton(newInternalBehavior));
		}
		
		public void associateInternalBehavior(AtomicSoftwareComponentType currentAtomic) throws OperationCanceledException {
			InternalBehavior internalBehavior = null;

			List<InternalBehavior> allElements = ARPackageUtil.getAllElements(currentAtomic, InternalBehavior.class);
			// Starts from every InternalBehavior reachable from the component and removes those
			// the cache already lists for it. The choice then offers only behaviors not yet linked
			// here.
			allElements.removeAll(cache.getInternalBehaviors(currentAtomic, getDelegatingItemProvider().getCachePeriod()));
			
			// Starts with no preselection. Each entry shows the short name, three spaces, then the
			// fully qualified name in brackets, so behaviors with the same name in different
			// packages can be told apart.
			ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("behavior", internalBehavior, allElements) {
				@Override
				public String getText(InternalBehavior ib) {
					return ib.getShortName()
					+ "   ["
					+ IdentifiableUtil30.getFullyQualifiedName(ib)
					+ "]";
				}			
			};

			
			openDialog(CREATE_DLG, "Associate Internal Behavior", new IField[] { fBehavior });
			
			internalBehavior = fBehavior.getValue();
			// If nothing was chosen, the links stay as they were; the component node is refreshed
			// either way.
			if (internalBehavior!=null) {
				internalBehavior.setComponent(currentAtomic);
			}
			
			// SIMPLY REFRESH COMPONENT NODE
			refreshContainer(currentAtomic);

		}
		
		public void delete(AtomicSoftwareComponentType currentAtomic) {
			List<ComponentType> comps = new ArrayList<ComponentType>();
			// Works on the whole current selection rather than only the argument. It keeps atomic
			// and calibration-parameter component types, skips other objects, and deletes the kept
			// ones in a single call.
			for (EObject e : this.getSelectedEObjects()) {
				if (e instanceof AtomicSoftwareComponentType || e instanceof CalprmComponentType) 
					comps.add((ComponentType)e);
			}
			ComponentType_ExtendedApi.deleteAtomicCalprm(comps);
		}
}
