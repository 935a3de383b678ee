/*
 * Lists the operations a code generator needs to walk AUTOSAR module definitions and ECU
 * configurations without depending on one metamodel version. Most of them pair an isX predicate
 * with getters that take raw EObjects. Callers are expected to test an object's kind first,
 * because the autosar3x implementation throws a RuntimeException when a getter receives the wrong
 * kind. GCEAccessorManager chooses the implementation from a model object's class or a project's
 * AUTOSAR version.
 */
package com.calveria.ab.ccg.accessor;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface hides API discrepancies between the several versions of <b>Autosar</b>. Implementations represent
 * various API versions.
 */
public interface GCEAccessor
{


    /**
     * Find the module definition using its absolute qualified name.
     * 
     * @param context The context.
     * @param absoluteQualifiedName The absolute qualified name of the module definition.
     * @return The requested module definition or <code>null</code>.
     */
    public EObject findModuleDef(EObject context, String absoluteQualifiedName);

    /**
     * In the autosar3x implementation, the result holds each distinct configuration once, has no
     * nulls, and comes in no particular order.
     */
    public List< ? extends EObject> findRecommendedConfigurations(IProject prj);

    public List< ? extends EObject> findPreconfiguredConfigurations(IProject prj);

    public EClass getEClassForModuleConf();

    public EClass getEClassForModuleConfContainer();

    public EClass getEClassForParameterValue();

    public EClass getEClassForReferenceValue();

    public boolean isARPackage(EObject o);

    public boolean isECUConf(EObject o);

    public List< ? extends EObject> getECUConfModules(EObject ecu);

    public boolean isIdentifiable(EObject o);

    public String getShortname(EObject identifiable);

    public boolean isParamConfMultiplicity(EObject identifiable);

    /**
     * Returned as the string stored in the model; callers parse it themselves.
     */
    public String getLowerMultiplicity(EObject paramConfMultiplicity);

    public String getUpperMultiplicity(EObject paramConfMultiplicity);

    public boolean isModuleDef(EObject moduleDef);

    public EObject getRefinedModuleDef(EObject moduleDef);

    public List< ? extends EObject> getContainerDefs(EObject moduleDef);

    public boolean isParamContainerDef(EObject identifiable);

    public boolean isChoiceContainerDef(EObject identifiable);

    public List< ? extends EObject> getChoices(EObject choiceContainerDef);

    public List< ? extends EObject> getSubContainerDefs(EObject paramContainerDef);

    public List< ? extends EObject> getParameterDefs(EObject paramContainerDef);

    public List< ? extends EObject> getReferenceDefs(EObject paramContainerDef);

    public boolean isBooleanParameterDef(EObject paramDef);

    public boolean isFloatParameterDef(EObject paramDef);

    public boolean isStringParameterDef(EObject paramDef);

    public boolean isIntegerParameterDef(EObject paramDef);

    public boolean isEnumerationParameterDef(EObject paramDef);

    public List< ? extends EObject> getEnumerationLiterals(EObject paramDef);

    public boolean isReferenceDef(EObject refDef);

    public boolean isChoiceReferenceDef(EObject refDef);

    /**
     * Gives a list for both reference kinds: a choice reference's destinations, or a one-element
     * list for a plain reference.
     */
    public List< ? extends EObject> getReferencedParamConfContainerDefs(EObject refDefOrchoiceRefDef);

    public boolean isInstanceReferenceDef(EObject refDef);

    public boolean isForeignReferenceDef(EObject refDef);

    /**
     * Yields null when refDef is neither kind or its destination name does not resolve to a
     * metamodel class.
     */
    public EClass getInstanceRefOrForeignRefDestinationType(EObject refDef);

    public boolean isModuleConf(EObject moduleConf);

    public EObject getModuleConfDefinition(EObject moduleConf);

    public List< ? extends EObject> getModuleConfContainers(EObject moduleConf);

    public EObject getContainerDefinition(EObject container);

    public List< ? extends EObject> getSubContainers(EObject container);

    public List< ? extends EObject> getParameterValues(EObject container);

    public List< ? extends EObject> getReferenceValues(EObject container);

    public boolean isDerivedParameterValue(EObject parameterValue);

    public EObject getParameterValueDefinition(EObject parameterValue);

    public EObject getReferenceValueDefinition(EObject referenceValue);

    /**
     * The runtime type of the result depends on the value kind, so callers must inspect it before
     * use.
     */
    public Object getValue(EObject parameterValue);

    /**
     * For an instance reference without a target, the autosar3x implementation returns null.
     */
    public EObject getReference(EObject referenceValue);

}
