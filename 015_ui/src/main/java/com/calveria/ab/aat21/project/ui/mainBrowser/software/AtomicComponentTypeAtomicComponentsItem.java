/*
 * Tree item for atomic software component types: it shows each one by short name, picks an icon by
 * its concrete type, and lists its internal behaviors as children. Children come from a static
 * InternalBehaviorCache shared by every instance of this item. The same cache also filters the
 * choices in associateInternalBehavior. The context menu offers three actions: associate, create
 * and delete. The second argument of each action matches the name of a public method below. The
 * create and associate methods open a modal dialog first, and change the model only after
 * openDialog returns normally.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.InternalbehaviorFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

/**
 * Registered under the "default" parent for AtomicSoftwareComponentType objects; the category
 * items in this package name this class's ID as their parent.
 */
@Tree(parents = "default",
        extendedClasses = {AtomicSoftwareComponentType.class})
public class AtomicComponentTypeAtomicComponentsItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem";

    // Static, so getChildren and associateInternalBehavior on any instance read the same cached
    // behavior lists.
    protected static InternalBehaviorCache cache;

    static {
        cache = new InternalBehaviorCache();
    }

    public AtomicComponentTypeAtomicComponentsItem() {
        super();
    }

    // Expects an AtomicSoftwareComponentType, since any other object fails the cast; the cache
    // gets the delegating provider's cache period, so the provider must be set here.
    @Override
    public Collection<?> getChildren(Object object) {
        AtomicSoftwareComponentType atom = (AtomicSoftwareComponentType) object;
        return cache.getInternalBehaviors(atom, getDelegatingItemProvider().getCachePeriod());
    }

    @Override
    public String getText(Object object) {
        return ((AtomicSoftwareComponentType) object).getShortName();
    }

    // The generic AtomicSoftwareComponentType test comes last, so an object matched by an earlier,
    // more specific test keeps that icon name; objects matching none fall back to the superclass.
    @Override
    protected String getImageName(Object obj) {
        if (obj instanceof SensorActuatorSoftwareComponentType) {
            return "SensorActuatorSoftwareComponentType";
        } else if (obj instanceof ServiceComponentType) {
            return "ServiceComponentType";
        } else if (obj instanceof AtomicSoftwareComponentType) {
            return "AtomicSoftwareComponentType";
        }
        return super.getImageName(obj);
    }

    // Builds a new list on each call; the delete label is read from the EMF edit UI plugin's
    // resources.
    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(action("Associate Internal Behavior", "associateInternalBehavior"));
        actions.add(action("Create Internal Behavior", "createInternalBehavior"));
        actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"));
        return actions;
    }

	
    // Asks for a short name, then links a new internal behavior to the component and places it in
    // the package chosen in the dialog, else the component's package. If the dialog ends in
    // OperationCanceledException, the new behavior has not yet been attached to anything.
    public void createInternalBehavior(AtomicSoftwareComponentType currentAtomic) throws OperationCanceledException {
        // Created before the dialog because the composite field takes it as the element being
        // evaluated.
        InternalBehavior newInternalBehavior = InternalbehaviorFactory.eINSTANCE.createInternalBehavior();
        // field to enter InternalBehavior shortname
        TextField fShortName = UiUtil.createShortNameTextField(currentAtomic.getARPackage());

        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(//
                newInternalBehavior, //
                currentAtomic, //
                fShortName, //
                this);
        // If openDialog throws OperationCanceledException, it leaves this method and none of the
        // steps below run.
        openDialog(CREATE_DLG,
                "Create Internal Behavior", new IField[] {shortNameAndPackageFields});

        // set the InternalBehavior's short name
        IdentifiableUtil21.setShortName(newInternalBehavior, shortNameAndPackageFields.getValue());
        // Runs once the short name from the dialog is in place.
        IdentifiableUtil21.computeIdentifiers(newInternalBehavior);
        // set the component to which the InternalBehavior is associated
        newInternalBehavior.setComponent(currentAtomic);

        newInternalBehavior.setShortName(shortNameAndPackageFields.getValue());

        // Only when the dialog's package selection left the behavior without a package does it
        // fall back to the component's package.
        if (newInternalBehavior.getARPackage() == null) {
            newInternalBehavior.setARPackage(currentAtomic.getARPackage());
        }
        showObjectsInView(Collections.singleton(newInternalBehavior));
    }

    // Offers every internal behavior reachable from the component that the cache does not already
    // list for it, then links the chosen one to the component.
    public void associateInternalBehavior(AtomicSoftwareComponentType currentAtomic) throws OperationCanceledException {

        InternalBehavior internalBehavior = null;
        //get all current InternalBehavior elements in the current project
        List<InternalBehavior> allElements = ARPackageUtil.getAllElements(currentAtomic, InternalBehavior.class);
        //remove the ones which are already linked to the atomic component
        if (getDelegatingItemProvider() != null) {
            // Without this null check, calling getCachePeriod on a missing delegating provider
            // would throw a NullPointerException; in that case a period of 0 is passed instead.
            allElements.removeAll(cache.getInternalBehaviors(currentAtomic, getDelegatingItemProvider().getCachePeriod()));
        } else {
            allElements.removeAll(cache.getInternalBehaviors(currentAtomic, 0L));
        }

        // combo field containing InternalBehavior elements
        ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("behavior", internalBehavior, allElements) {

            @Override
            public String getText(InternalBehavior ib) {
                return ib.getShortName() + "   [" + IdentifiableUtil21.getFullyQualifiedName(ib) + "]";
            }
        };

        openDialog(CREATE_DLG, "Associate Internal Behavior", new IField[] {fBehavior});

        // get the selected InternalBehavior
        internalBehavior = fBehavior.getValue();

        // if not null, associate it with the atomic component
        if (internalBehavior != null) {
            internalBehavior.setComponent(currentAtomic);
        }

        // Runs whether or not a behavior was linked, so the component's children are shown again.
        refreshContainer(currentAtomic);
    }
    
    
    // Works on the whole current selection, not just the argument. Every selected atomic or calprm
    // component type goes into one list, and other selected objects are skipped. With two atomics
    // and a port selected, for example, two components go into a single deleteAtomicCalprm call.
    public void delete(AtomicSoftwareComponentType currentAtomic) {
        List<ComponentType> comps = new ArrayList<>();
        for (EObject e : this.getSelectedEObjects())
        {
			if (e instanceof AtomicSoftwareComponentType || e instanceof CalprmComponentType)
			{
				comps.add((ComponentType)e);
			}
        }

        // execute full command
        ComponentType_ExtendedApi.deleteAtomicCalprm(comps);

    }
    
}
