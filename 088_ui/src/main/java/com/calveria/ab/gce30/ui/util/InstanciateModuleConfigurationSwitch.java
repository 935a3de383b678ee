/*
 * Builds AUTOSAR 3.x description elements from parameter definitions by dispatching on the
 * definition's type: containers go under a ModuleConfiguration or Container, and parameter and
 * reference values go under a Container. Every case runs once per entry of
 * GceUtil30.getLowerCardInterval. Unless the upper cardinality is -1, each pass first counts the
 * parent's elements with the same definition and stops once that count reaches the bound. A new
 * container is attached, then filled by calling GceUtil30.instanciateModuleConfiguration for each
 * sub-definition with the container as parent. A choice definition first asks the user through the
 * callback, and parameter values come from the typed factory classes through genericCode.
 */
package com.calveria.ab.gce30.ui.util;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ConfigReference;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.FunctionNameDef;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.ecucparameterdef.util.EcucparameterdefSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates description elements for the given definitions under the parent instance.
 */
class InstanciateModuleConfigurationSwitch extends EcucparameterdefSwitch<List<ARObject>> {
    
    /**
     * Every element made by any case is attached to this one parent or counted against it, and the
     * parent stays fixed for the switch's lifetime.
     */
    private final ARObject parentInst;
    /**
     * The choice case uses this callback to ask which alternatives to build and to report a
     * trimmed selection, and it is also passed down to every recursive call.
     */
    private final UiCallback UI;
    
    /**
     * A new switch is needed for each parent, because the parent is fixed at construction.
     */
    InstanciateModuleConfigurationSwitch(final ARObject object, final UiCallback callback) {
        parentInst = object;
        UI = callback;
    }

    @Override
    public List<ARObject> caseARObject(ARObject object) {
        // Fallback for definitions with no specific case: nothing is created, and the parent comes
        // back alone in an immutable list.
        return Collections.singletonList(parentInst);
    }

    @Override
    public List<ARObject> caseChoiceContainerDef(ChoiceContainerDef object) {
        // Every exit path returns this list, which stays empty when nothing is built.
        final List<ARObject> ret = new ArrayList<>(); 
        // A choice without alternatives creates nothing.
        if (object.getChoices().size() < 1)
            return ret;
        
        // With several choices, the user picks one, or several when the upper cardinality allows it.
        List<ParamConfContainerDef> paramConts = Collections.singletonList(object.getChoices().get(0));
        // When there is exactly one alternative, it is taken without asking the user.
        if ( object.getChoices().size()>1 ) {
            // An upper bound of 0 or 1 allows a single pick from a list. A bound of -1, or of 2
            // and above, opens the multiple selection; for example, a bound of 3 gives a dialog
            // whose maximum text comes from GceUtil30.getCard(3).
            if ( GceUtil30.getUpperCard(object) != -1 && GceUtil30.getUpperCard(object) < 2 )
                paramConts = Collections.singletonList(UI.INPUTFROMLIST(object.getChoices(),"Choose a parameter container"));
            else {
                final int upper = GceUtil30.getUpperCard(object);
                paramConts = UI.INPUTFROMMULTLISTP(object.getChoices(),"Choose parameter containers: "+GceUtil30.getCard(upper)+" maximum");
                // Selection order decides which containers survive the cut, and subList returns a
                // view of the user's list.
                if ( GceUtil30.cmpCard(paramConts.size(), upper) > 0 ) {
                    // For example, with an upper bound of 2 and three containers picked,
                    // subList(0, 2) keeps the first two picks and drops the third.
                    paramConts = paramConts.subList(0, upper);
                    UI.INFO("You have selected more containers than allowed for this choice.\n"
                            + "Based on their order, only the allowed number of containers will be kept and the rest will be ignored.\n"
                            + "Kept containers: "+PrintService.instance.print(paramConts)+".");
                } }
        }
        
        // Covers an empty multiple selection and a cancelled single pick; either way nothing is
        // created.
        if (paramConts.size()==0 || paramConts.get(0)==null)
            return ret;
        
        // Each chosen definition goes back through GceUtil30.instanciateModuleConfiguration with
        // the same parent and callback, and all returned elements are merged into one result.
        for ( final ParamConfContainerDef paramConfContainerDef : paramConts )
            ret.addAll( GceUtil30.instanciateModuleConfiguration(paramConfContainerDef,parentInst,UI) );
        return ret;
    }
    
    @Override
    public List<ARObject> caseParamConfContainerDef(ParamConfContainerDef object) {
        final List<ARObject> ret = new ArrayList<>(); 
        // One container per step of the lower cardinality interval; the upper cardinality check
        // runs inside the loop, so it can stop creation part way through.
        for ( final int i : GceUtil30.getLowerCardInterval(object) ) {
                final int upperCard = GceUtil30.getUpperCard(object);
                // An upper cardinality of -1 skips the limit check entirely.
                if ( upperCard != -1 ) {
                    // Take a look at the existing.
                    List<Container> existings = null;
                    // Whenever an upper bound applies, the parent must be a ModuleConfiguration or
                    // a Container, so that there is a list to count.
                    if ( parentInst instanceof ModuleConfiguration )
                        existings = ((ModuleConfiguration)parentInst).getContainers();
                    else if ( parentInst instanceof Container )
                        existings = ((Container)parentInst).getSubContainers();
                    
                    int count = 0;
                    // Matching is by definition identity. Containers added in earlier iterations
                    // are already in this list, so they count toward the limit.
                    for ( final Container c : existings )
                        if ( c.getDefinition() == object )
                            count++;
                    // For example, with an upper bound of 2 and one matching container already
                    // present, the first pass creates a second container, and the next pass counts
                    // two and returns early.
                    if ( count >= upperCard )
                        return ret;
                    }
                final Container newInst = EcucdescriptionFactory.eINSTANCE.createContainer(); {
                    // The first instance keeps the definition's short name and later ones get a
                    // suffix, e.g. "Foo", "Foo_2", "Foo_3".
                    IdentifiableUtil30.setShortName(newInst,object.getShortName()+(i==1 ? "" : "_"+i));
                    IdentifiableUtil30.computeIdentifiers(newInst);
                    newInst.setDefinition(object);
                    // The container is attached before its children are built, so sub-definitions
                    // see it as their parent. Only the direct containers are returned, not the
                    // sub-elements.
                    if ( parentInst instanceof ModuleConfiguration )
                        ((ModuleConfiguration)parentInst).getContainers().add(newInst);
                    else if ( parentInst instanceof Container )
                        ((Container)parentInst).getSubContainers().add(newInst);
                    // The results of these recursive calls are dropped, and the sub-elements stay
                    // reachable through newInst.
                    for ( final ARObject subDef : GceUtil30.getSubElements(object) )
                        // Instanciate sub objects.
                        GceUtil30.instanciateModuleConfiguration(subDef,newInst,UI);
                    ret.add(newInst);
                    }
            }
        // When the bound stops the loop early, the list holds fewer containers than the interval
        // asked for.
        return ret;
    }
    
    /**
     * Builds the typed value for one parameter definition, preset to that definition's default.
     */
    abstract class ParameterValueFactory {
        /**
         * Every factory shown adds the value to a Container parent itself, and genericCode then
         * sets its definition and container.
         */
        abstract ParameterValue create();
    }
    
    /**
     * Shared loop for all parameter kinds. The parent must be a Container; otherwise the casts
     * throw ClassCastException. The upper cardinality check follows the same rule as for
     * containers.
     */
    private List<ARObject> genericCode(final ConfigParameter object, final ParameterValueFactory fact) {
        final List<ARObject> ret = new ArrayList<>(); 
        // Values made in earlier passes already sit in the parent's list with this definition set,
        // so they count toward the bound on the next pass.
        for ( final int i : GceUtil30.getLowerCardInterval(object) ) {
            final int upperCard = GceUtil30.getUpperCard(object);
            // For example, an upper bound of 1 with one value already present returns an empty
            // list and creates nothing.
            if ( upperCard != -1 ) {
                // Take a look at the existing.
                int count = 0;
                for ( final ParameterValue p : ((Container)parentInst).getParameterValues() )
                    if ( p.getDefinition() == object )
                        count++;
                if ( count >= upperCard )
                    return ret;
                }
            final ParameterValue newInst = fact.create(); {
                newInst.setDefinition(object);
                // Runs after the factory has already added the value to the parent's parameter
                // list.
                newInst.setContainer((Container)parentInst);
                ret.add(newInst);
                }
        }
        return ret;
    }

    /**
     * Each typed case only picks its factory, and genericCode handles the counting, the definition
     * and the container link.
     */
    @Override
    public List<ARObject> caseBooleanParamDef(final BooleanParamDef object) {
        return genericCode(object, new BooleanValueFactory(this, object, parentInst) );
    }

    @Override
    public List<ARObject> caseEnumerationParamDef(final EnumerationParamDef object) {
        return genericCode(object, new EnumerationValueFactory(this, object, parentInst) );
    }

    @Override
    public List<ARObject> caseFloatParamDef(final FloatParamDef object) {
        return genericCode(object, new FloatValueFactory(this, object, parentInst) );
    }

    @Override
    public List<ARObject> caseFunctionNameDef(final FunctionNameDef object) {
        return genericCode(object, new FunctionNameValueFactory(this, object, parentInst) );
    }

    @Override
    public List<ARObject> caseIntegerParamDef(final IntegerParamDef object) {
        return genericCode(object, new IntegerValueFactory(this, object, parentInst) );
    }

    @Override
    public List<ARObject> caseStringParamDef(final StringParamDef object) {
        return genericCode(object, new StringValueFactory(this, object, parentInst) );
    }

    /**
     * Reference values are created empty, with no default. Both reference kinds are counted in the
     * parent's reference value list against their own definition.
     */
    @Override
    public List<ARObject> caseConfigReference(ConfigReference object) {
        final List<ARObject> ret = new ArrayList<>(); 
        for ( final int i : GceUtil30.getLowerCardInterval(object) ) {
                // Check for upper multiplicity.
                final int upperCard = GceUtil30.getUpperCard(object);
                if ( upperCard != -1 ) {
                    // Take a look at the existing.
                    int count = 0;
                    for ( final ConfigReferenceValue crv : ((Container)parentInst).getReferenceValues() )
                        if ( crv.getDefinition() == object )
                            count++;
                    if ( count >= upperCard )
                        return ret;
                    }
                // Unlike a parameter value, the new reference is not added to a list here; only
                // setContainer links it to the parent.
                final ReferenceValue newInst = EcucdescriptionFactory.eINSTANCE.createReferenceValue(); {
                    newInst.setDefinition(object);
                    newInst.setContainer((Container)parentInst);
                    ret.add(newInst);
                    }
            }
        return ret;
    }
    
    /**
     * Same limit logic as plain references, but creates an instance reference value. The parent
     * must be a Container.
     */
    @Override
    public List<ARObject> caseInstanceReferenceParamDef(InstanceReferenceParamDef object) {
        final List<ARObject> ret = new ArrayList<>(); 
        for ( final int i : GceUtil30.getLowerCardInterval(object) ) {
                // Check for upper multiplicity.
                final int upperCard = GceUtil30.getUpperCard(object);
                if ( upperCard != -1 ) {
                    // Take a look at the existing.
                    int count = 0;
                    for ( final ConfigReferenceValue crv : ((Container)parentInst).getReferenceValues() )
                        if ( crv.getDefinition() == object )
                            count++;
                    if ( count >= upperCard )
                        return ret;
                    }
                // An instance reference value is created instead of a plain reference value, and
                // the count still reads the parent's reference values list.
                final InstanceReferenceValue newInst = EcucdescriptionFactory.eINSTANCE.createInstanceReferenceValue(); {
                    newInst.setDefinition(object);
                    newInst.setContainer((Container)parentInst);
                    ret.add(newInst);
                    }
            }
        return ret;
    }
    
}
