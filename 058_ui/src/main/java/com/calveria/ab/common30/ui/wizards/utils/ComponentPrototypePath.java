package com.calveria.ab.common30.ui.wizards.utils;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.SoftwareComposition;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common30.ui.internal.Activator;
import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;
import com.calveria.ab.common30.ui.wizards.pages.CustomTreeViewerData30ComponentPrototype;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.osgi.util.NLS;

/**
 * Path from a SoftwareComposition to an atomic Component Prototype.
 * <p>
 * Example :<br>
 * Starting from :<br>
 * - SoftwareComposition : SC<br>
 * - Composition : Comp1<br>
 * - Atomic Component Prototype : CP1
 * <p>
 * We should have SwC = SC and componentPrototypePath = [Comp1, CP1].
 * <p>
 * The path can be built from a {@link CustomTreeViewerData30ComponentPrototype} representing the atomic component.
 * 
 */
public class ComponentPrototypePath {

    /**
     * Ordered from the outermost prototype to the atomic leaf; getComponentPrototype relies on the
     * leaf being last.
     */
    private List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();

    /**
     * Stays null when the tree walk does not end on a SoftwareComposition or when construction
     * stops early.
     */
    private SoftwareComposition swComposition;

    /**
     * Constructor
     * 
     * @param atomicComponentPrototype
     *            Leaf of target DC
     * @param context
     *            {@link List} of {@link ComponentPrototype} which should start by Composition containing
     *            {@code atomicComponentPrototype} whatever the depth of the tree.
     * @param softwareComposition
     *            {@code SoftwareComposition} containing {@code atomicComponentPrototype}'s Composition.
     */
    public ComponentPrototypePath(ComponentPrototype atomicComponentPrototype, List<ComponentPrototype> context,
            SoftwareComposition softwareComposition) {

        // Context [A, B] with leaf L gives path [B, A, L].
        for (ComponentPrototype proto : context) {
            // Each context prototype is inserted at the front, so the path holds them in reverse order.
            path.add(0, proto);
        }

        path.add(atomicComponentPrototype);
        swComposition = softwareComposition;
    }

    /**
     * Constructor<br>
     * This method will retrieve the path to root, which should be an SWCompo.
     * 
     * @param componentPrototypeRepresentation
     */
    public ComponentPrototypePath(CustomTreeViewerData30ComponentPrototype componentPrototypeRepresentation) {
        // If the prototype's type is a CompositionType, the error is logged and the path stays
        // empty, so getComponentPrototype would throw IndexOutOfBoundsException.
        ComponentPrototype atomicComponentPrototype = componentPrototypeRepresentation.getArObject();
        ComponentType componentType = atomicComponentPrototype.getType();
        if (componentType instanceof CompositionType) {
            String msg = NLS.bind(PlatformMessages.error_mustBeInstanceOf, "componentType");
            msg += "\n" + "The given Tree Viewer Data does not represent an Atomic Component Prototype.";
            PlatformLogUtil.logAsError(Activator.getPlugin(), new ClassCastException(msg));
            return;
        }

        CustomTreeViewerData30<?> tmp = componentPrototypeRepresentation;
        // Walks up the tree while the node holds a ComponentPrototype, inserting each at the
        // front. SC > Comp1 > CP1 gives [Comp1, CP1] and leaves tmp on SC.
        do {
            path.add(0, (ComponentPrototype) tmp.getArObject());
            tmp = (CustomTreeViewerData30<?>) tmp.getParent();
        } while (tmp.getArObject() instanceof ComponentPrototype);

        // We should now have a tmp holding an SWCompo
        Identifiable arObject = (Identifiable) tmp.getArObject();
        if (arObject instanceof SoftwareComposition) {
            swComposition = (SoftwareComposition) arObject;
        }
    }

    /**
     * @return component prototype which should be a leaf
     */
    public ComponentPrototype getComponentPrototype() {
        return path.get(path.size() - 1);
    }

    /**
     * @see Object#equals(Object)
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // Test instance
        if (!(obj instanceof ComponentPrototypePath)) {
            // Objects of other classes fall back to Object.equals, which is identity.
            return super.equals(obj);
        }

        // Test content
        boolean equalProtoPaths = this.path.equals((((ComponentPrototypePath) obj).path));
        // List.equals compares element by element in order, so the same prototypes in another
        // order are not equal.
        boolean equalSoftCompos = Objects.equals(this.swComposition, ((ComponentPrototypePath) obj).swComposition);
        if (equalProtoPaths && equalSoftCompos) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return 31 * path.hashCode() + Objects.hashCode(swComposition);
    }

    /**
     * @see Object#toString()
     * @return
     */
    @Override
    public String toString() {
        // With parent P, composition SC and path [Comp1 of type T1, CP1 of type T2], the result is
        // "[P:SC, T1:Comp1, T2:CP1]"; with no composition it is "[T1:Comp1, T2:CP1]".
        String softCompoShortName = (swComposition == null || swComposition.getSoftwareComposition() == null) ? ""
                : swComposition.getSoftwareComposition().getShortName() + ":";
        String s = (swComposition == null) ? "" : softCompoShortName + swComposition.getShortName();
        for (ComponentPrototype p : path) {
            String n = p.getType().getShortName() + ":" + p.getShortName();
            // The first entry gets no leading separator.
            s = (s.isEmpty()) ? s + n : s + ", " + n;
        }
        return "[" + s + "]";
    }
}
