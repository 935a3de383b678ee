/*
 * Reads, writes and offers candidate targets for the value of an ECUC reference value, either a
 * plain reference value or an instance reference value, and exposes it as a single editable
 * property. The constructor takes every model accessor from the AUTOSAR holder, and subclasses
 * supply the release used for ATP type and prototype lookups. getChoiceOfValues picks candidates
 * according to the kind of the value's definition. For instance references it also stores, per
 * value owner, each candidate's context path. doSetPropertyValue later reads that stored path, so
 * an instance reference target is only written after getChoiceOfValues has run for the same owner.
 */
package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValueValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiModuleConfiguration;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.api.holders.IApiHolderGenericStructureInfrastructure;
import com.calveria.ab.common.utils.ArObjectUtil;
import com.calveria.ab.common.utils.AtpPrototypesUtil;
import com.calveria.ab.common.utils.AtpTypesUtil;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.EcucDescriptionTemplateUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Abstract because the AUTOSAR release differs between concrete bindings. Everything else is
 * resolved through the accessors that the constructor pulls from the holder.
 */
public abstract class AbstractConfigReferenceValueValueBinding extends GenericSinglePropertyBinding {

    /**
     * The accessor fields are assigned once in the constructor and not reassigned afterwards. The
     * protected ones are meant for subclasses as well.
     */
    protected ArObjectUtil arObjectUtil = null;
    protected EcucDescriptionTemplateUtil ecucDecriptionTemplateUtil = null;
    private AtpTypesUtil atpTypesUtil = null;
    private AtpPrototypesUtil atpPrototypesUtil = null;
    private IApiIdentifiable apiIdentifiable = null;
    protected IApiContainer apiContainer = null;
    protected IApiConfigReferenceValue apiConfigReferenceValue = null;
    private IApiReferenceValue apiReferenceValue = null;
    private IApiInstanceReferenceValue apiInstanceReferenceValue = null;
    private IApiInstanceReferenceValueValue apiInstanceReferenceValueValue = null;
    protected IApiModuleConfiguration apiModuleConfiguration = null;
    protected IApiConfigReference apiConfigReference = null;
    private IApiChoiceReferenceParamDef apiChoiceReferenceParamDef = null;
    private IApiForeignReferenceParamDef apiForeignReferenceParamDef = null;
    private IApiInstanceReferenceParamDef apiInstanceReferenceParamDef = null;
    private IApiReferenceParamDef apiReferenceParamDef = null;
    private IApiParamConfContainerDef apiParamConfContainerDef = null;

    /**
     * Keyed by value owner; each inner map goes from an instance candidate to the list of context
     * elements leading to it. Only the instance-reference branch of getChoiceOfValues writes here,
     * replacing any earlier entry for the owner, and entries are never removed. doSetPropertyValue
     * reads it to supply the contexts.
     */
    private Map<Object, Map<EObject, List<EObject>>> valueOwnerInstancesReferences = new HashMap<Object, Map<EObject, List<EObject>>>();

    /**
     * apiHolderAUTOSAR must be non-null, otherwise Assert throws before any accessor is read. The
     * other arguments go unchanged to the generic binding.
     */
    protected AbstractConfigReferenceValueValueBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolderAUTOSAR) {
        super(propertyOwner, property, customizer);
        Assert.isNotNull(apiHolderAUTOSAR);
        IApiHolderGenericStructureInfrastructure apiHolderInfra = apiHolderAUTOSAR.getApiHolderGenericStructureInfrastructure();
        IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolderAUTOSAR.getApiHolderEcuCParameterDefTemplate();
        IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolderAUTOSAR.getApiHolderEcuCDescriptionTemplate();
        apiIdentifiable = apiHolderInfra.getApiIdentifiable();
        apiConfigReference = apiHolderDef.getApiConfigReference();
        apiChoiceReferenceParamDef = apiHolderDef.getApiChoiceReferenceParamDef();
        apiForeignReferenceParamDef = apiHolderDef.getApiForeignReferenceParamDef();
        apiInstanceReferenceParamDef = apiHolderDef.getApiInstanceReferenceParamDef();
        apiReferenceParamDef = apiHolderDef.getApiReferenceParamDef();
        apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
        apiContainer = apiHolderDesc.getApiContainer();
        apiConfigReferenceValue = apiHolderDesc.getApiConfigReferenceValue();
        apiModuleConfiguration = apiHolderDesc.getApiModuleConfiguration();
        apiReferenceValue = apiHolderDesc.getApiReferenceValue();
        apiInstanceReferenceValue = apiHolderDesc.getApiInstanceReferenceValue();
        apiInstanceReferenceValueValue = apiHolderDesc.getApiInstanceReferenceValueValue();
        arObjectUtil = new ArObjectUtil(apiHolderAUTOSAR);
        ecucDecriptionTemplateUtil = new EcucDescriptionTemplateUtil(apiHolderAUTOSAR);
        // getAutosarRelease runs here, inside this constructor, so a subclass implementation
        // executes before the subclass's own field initializers and must not depend on them.
        atpTypesUtil = new AtpTypesUtil(getAutosarRelease());
        atpPrototypesUtil = new AtpPrototypesUtil(getAutosarRelease());
    }

    /**
     * Release whose ATP types and prototypes the foreign-reference and instance-reference lookups
     * search.
     */
    protected abstract AutosarReleaseDescriptor getAutosarRelease();

    @Override
    public String getDisplayName() {
        // Uses the short name of the value's definition when the owner is a config reference value
        // that has a definition. An owner of another kind, or one with no definition, falls back
        // to the generic name.
        Object valueOwner = getValueOwner();
        if ((apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner))) {
            EObject definition = apiConfigReferenceValue.getDefinition((EObject) valueOwner);
            if (definition != null) {
                // Throws if the definition is not a config reference, rather than reading a short
                // name from an unexpected type.
                apiConfigReference.assertInstanceOfConfigReference(definition);
                return apiConfigReference.getShortName(definition);
            }
        }
        return super.getDisplayName();
    }

    /**
     * Returns the definition of a reference value or an instance reference value. It returns null
     * for any other owner, or when no definition is set. Callers then match no branch in
     * getChoiceOfValues and get an empty list.
     */
    private EObject getConfigReference(EObject valueOwner) {
        EObject definition = null;
        if ((apiReferenceValue.isInstanceOfReferenceValue(valueOwner))) {
            definition = apiReferenceValue.getDefinition(valueOwner);
            if (definition != null) {
                apiConfigReference.assertInstanceOfConfigReference(definition);
            }
        } else if ((apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(valueOwner))) {
            definition = apiInstanceReferenceValue.getDefinition(valueOwner);
            if (definition != null) {
                apiConfigReference.assertInstanceOfConfigReference(definition);
            }
        }
        return definition;
    }

    /**
     * Gathers every container under each module configuration reachable from referenceValue,
     * skipping excluded configurations. Both arguments are asserted first, so a wrongly typed
     * argument throws instead of yielding an empty list.
     */
    private List<EObject> getCandidateContainers(EObject referenceValue, EObject configReference) {
        apiReferenceValue.assertInstanceOfReferenceValue(referenceValue);
        apiConfigReference.assertInstanceOfConfigReference(configReference);

        List<EObject> candidateContainers = new ArrayList<EObject>();

        // Preconfigured and recommended configurations are computed once here and then passed to
        // mustBeExcluded for each candidate module configuration.
        List<EObject> preconfAndRecomModuleConfs = ecucDecriptionTemplateUtil.getPreconfiguredAndRecommendedModuleConfigurations(referenceValue);
        Class<EObject> classModuleConfiguration = apiModuleConfiguration.getTypeClass_ModuleConfiguration();
        List<EObject> moduleConfigurations = arObjectUtil.getAllInstancesOf_PackageableElement(referenceValue, classModuleConfiguration);
        for (EObject moduleConfiguration : moduleConfigurations) {
            if (mustBeExcluded(moduleConfiguration, preconfAndRecomModuleConfs)) {
                continue;
            }
            // only module configurations that are neither design nor
            // preconfigured/recommended contribute their containers
            for (EObject container : ecucDecriptionTemplateUtil.getContainersUnderModuleConfiguration(moduleConfiguration)) {
                apiContainer.assertInstanceOfContainer(container);
                candidateContainers.add(container);
            }
        }
        return candidateContainers;
    }

    /**
     * True when the configuration is in the given list or is a design configuration. It asserts
     * the type first, so a non-module-configuration throws.
     */
    private boolean mustBeExcluded(EObject moduleConfiguration, List<EObject> excludables) {
        apiModuleConfiguration.assertInstanceOfModuleConfiguration(moduleConfiguration);
        if (excludables.contains(moduleConfiguration) || ecucDecriptionTemplateUtil.isDesignModuleConfiguration(moduleConfiguration)) {
            return true;
        }
        return false;
    }

    @Override
    public List<Object> getChoiceOfValues() {
        // define return value
        List<EObject> choices = new ArrayList<EObject>();

        // Builds the candidate list by the kind of definition: choice reference, foreign
        // reference, instance reference or plain reference, checked in that order. An owner that
        // is not an EObject, or a definition of none of these kinds, leaves the list empty.
        Object valueOwner = getValueOwner();
        if (valueOwner instanceof EObject) {
            EObject configReferenceValue = (EObject) valueOwner;
            EObject configReference = getConfigReference(configReferenceValue);
            if (apiChoiceReferenceParamDef.isInstanceOfChoiceReferenceParamDef(configReference)) {
                choices = new ArrayList<EObject>();
                List<EObject> containers = getCandidateContainers(configReferenceValue, configReference);

                // The destinations array is wrapped as a list only so that contains can be used on
                // each container's definition.
                List<EObject> destinations = Arrays.asList(apiChoiceReferenceParamDef.getDestinations(configReference));
                for (EObject container : containers) {
                    apiContainer.assertInstanceOfContainer(container);
                    EObject paramConfContainerDef = apiContainer.getDefinition(container);
                    // Containers whose definition is not a parameter container definition are
                    // skipped even before the destination check.
                    if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(paramConfContainerDef)) {
                        if (destinations.contains(paramConfContainerDef)) {
                            choices.add(container);
                        }
                    }
                }
            } else if (apiForeignReferenceParamDef.isInstanceOfForeignReferenceParamDef(configReference)) {
                // A null destination type yields no candidates for a foreign reference.
                String destinationType = apiForeignReferenceParamDef.getDestinationType(configReference);
                if (destinationType != null) {
                    // destinationType names one of the ATP types of the release
                    EClassifier eClass = null;
                    // Linear search by simple name over the release's ATP types, where the first
                    // match wins. If no type carries that name, eClass stays null and nothing is
                    // added.
                    for (Object eClassifier : atpTypesUtil.getAtpTypesList()) {
                        if (destinationType.equals(((EClassifier) eClassifier).getName())) {
                            eClass = (EClassifier) eClassifier;
                            break;
                        }
                    }
                    if (eClass != null) {
                        Class<?> tClass = eClass.getInstanceClass();
                        // Every model instance of the matched type's instance class, found from
                        // the reference definition, becomes a candidate.
                        for (Object obj : EObjectUtil.getAllInstancesOf(configReference, tClass)) {
                            choices.add((EObject) obj);
                        }
                    }
                }
            } else if (apiInstanceReferenceParamDef.isInstanceOfInstanceReferenceParamDef(configReference)) {
                String destinationType = apiInstanceReferenceParamDef.getDestinationType(configReference);
                String destinationContext = apiInstanceReferenceParamDef.getDestinationContext(configReference);
                // Both destination type and destination context must be set. If either is missing,
                // the cache keeps whatever it held before for this owner.
                if ((destinationType != null) && (destinationContext != null)) {
                    Map<EObject, List<EObject>> instancesReferences = atpPrototypesUtil.getInstancesWithContext(configReference, destinationType, destinationContext);
                    // The candidates are the map's keys, so their order follows the map returned
                    // by the utility.
                    choices = new ArrayList<EObject>(instancesReferences.keySet());
                    // The cached map is what lets doSetPropertyValue find the context list for the
                    // target the user later picks.
                    valueOwnerInstancesReferences.put(valueOwner, instancesReferences);
                }
            } else if (apiReferenceParamDef.isInstanceOfReferenceParamDef(configReference)) {
                // Unlike the choice case, a plain reference matches containers whose definition
                // equals the single destination, with no check of the definition's type.
                EObject destination = apiReferenceParamDef.getDestination(configReference);
                if (destination != null) {
                    List<EObject> allContainers = getCandidateContainers(configReferenceValue, configReference);
                    for (EObject container : allContainers) {
                        EObject containerDef = apiContainer.getDefinition(container);
                        if ((containerDef != null) && (containerDef.equals(destination))) {
                            choices.add(container);
                        }
                    }
                }
            }
        }
        // A trailing null lets the user clear the reference, but only when there is something to
        // pick. For example, two matching containers give [c1, c2, null], while no matches give an
        // empty list.
        if (!choices.isEmpty()) {
            choices.add(null);
        }
        // Copied into an Object list to match the inherited signature.
        return new ArrayList<Object>(choices);
    }

    @Override
    public EStructuralFeature getValueFeature() {
        // For a plain reference value this returns the owner's own "value" feature. For an
        // instance reference value it returns the "value" feature of the type held by the owner's
        // "value" feature, that is, the target feature inside the nested value object. In every
        // other case it returns null.
        Object valueOwner = getValueOwner();
        if ((apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner))) {
            EObject configReferenceValue = (EObject) valueOwner;
            if (apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue)) {
                String featureName = "value"; //$NON-NLS-1$
                return org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(valueOwner, featureName);
            } else if (apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue)) {
                EStructuralFeature valueStructuralFeature = org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(configReferenceValue, "value"); //$NON-NLS-1$
                if (valueStructuralFeature != null) {
                    String featureName = "value"; //$NON-NLS-1$
                    return org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(valueStructuralFeature.getEType(), featureName);
                }
            }
        }
        return null;
    }

    @Override
    public Object getPropertyValue() {
        Object value = null;
        // A plain reference value yields its target directly. An instance reference value yields
        // the target stored inside its nested value object, provided that object has the expected
        // type.
        Object valueOwner = getValueOwner();
        if ((apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner))) {
            EObject configReferenceValue = (EObject) valueOwner;
            if (apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue)) {
                value = apiReferenceValue.getValue(configReferenceValue);
            } else if (apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue)) {
                EObject instRefValueValue = apiInstanceReferenceValue.getValue(configReferenceValue);
                if (apiInstanceReferenceValueValue.isInstanceOfInstanceReferenceValueValue(instRefValueValue)) {
                    value = apiInstanceReferenceValueValue.getValue(instRefValueValue);
                }
            }
        }
        // Any result that is not identifiable, including null, is reported as null.
        if (!apiIdentifiable.isInstanceOfIdentifiable(value)) {
            value = null;
        }
        return value;
    }

    @Override
    protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
        // Owners that are not config reference values are handed to the generic setter. A config
        // reference value of neither known kind is left unchanged.
        Object valueOwner = getValueOwner();
        if ((apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner))) {
            EObject configReferenceValue = (EObject) valueOwner;
            if (apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue)) {
                // A non-null newValue must be an EObject, or the cast throws ClassCastException.
                apiReferenceValue.setValue(configReferenceValue, newValue != null ? (EObject) newValue : null);
            } else if (apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue)) {
                // Clearing an instance reference removes the whole nested value object, not only
                // its target.
                if (newValue == null) {
                    apiInstanceReferenceValue.setValue(configReferenceValue, null);
                } else {
                    EObject instRefValueValue = apiInstanceReferenceValue.getValue(configReferenceValue);
                    // The nested value object is created on first assignment and attached before
                    // its target is set. It therefore stays attached even if no target can be
                    // written below.
                    if (instRefValueValue == null) {
                        instRefValueValue = apiInstanceReferenceValueValue.createNewInstanceReferenceValueValue();
                        apiInstanceReferenceValue.setValue(configReferenceValue, instRefValueValue);
                    }
                    apiInstanceReferenceValueValue.assertInstanceOfInstanceReferenceValueValue(instRefValueValue);
                    // A non-identifiable newValue writes nothing further.
                    if (apiIdentifiable.isInstanceOfIdentifiable(newValue)) {
                        Map<EObject, List<EObject>> instancesReferences = valueOwnerInstancesReferences.get(valueOwner);
                        if (instancesReferences != null) {
                            List<EObject> contextList = instancesReferences.get(newValue);
                            // The target and its contexts are written only when newValue appears
                            // among the candidates cached for this owner. A value that
                            // getChoiceOfValues did not offer is not written.
                            if (contextList != null) {
                                // The context list is copied into an array in its stored order,
                                // which the setter takes together with the target.
                                EObject[] contexts = contextList.toArray(new EObject[0]);
                                apiInstanceReferenceValueValue.setValue(instRefValueValue, (EObject) newValue, contexts);
                            }
                        }
                    }
                }
            }
        } else {
            super.doSetPropertyValue(newValue);
        }
    }

}
