/*
 * Lets version-neutral callers read autosar3x ECU configuration models through plain EObject
 * handles. Each getter narrows its argument to the concrete autosar3x type and calls that type's
 * getter. The narrowing goes through cast, which throws a RuntimeException for the wrong kind, or
 * through filter, which yields null. The isX predicates let callers check an object's kind before
 * passing it to a matching getter. Two methods search every autosar3x resource of a project for
 * BswImplementation elements. No fields are held, so GCEAccessorManager can create a new instance
 * on every request without losing anything.
 */
package com.calveria.ab.ccg.accessor;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.BooleanValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.FloatValue;
import autosar3x.ecucdescription.InstanceReferenceValue;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucdescription.ReferenceValue;
import autosar3x.ecucdescription.StringValue;
import autosar3x.ecucparameterdef.BooleanParamDef;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.ChoiceReferenceParamDef;
import autosar3x.ecucparameterdef.DerivedParamType;
import autosar3x.ecucparameterdef.EnumerationParamDef;
import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.ecucparameterdef.ForeignReferenceParamDef;
import autosar3x.ecucparameterdef.InstanceReferenceParamDef;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.ecucparameterdef.StringParamDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xPackage;
import autosar3x.util.Autosar3xReleaseDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class GCE30Accessor implements GCEAccessor
{

    /**
     * Narrows o to cls or fails loudly, so a getter given the wrong model element stops at once.
     * The message names both the expected and the actual class. A null o fails isInstance and then
     * throws a NullPointerException at o.getClass(), so callers must not pass null.
     */
    private <E> E cast(Object o, Class<E> cls)
    {
        if (cls.isInstance(o)) {
            return cls.cast(o);
        } else {
            throw new RuntimeException("Invalid type: expected " + cls.getName() + ", got " + o.getClass());
        }
    }

    /**
     * Unlike cast, this treats a type mismatch as an expected outcome and returns null rather than
     * throwing; a null o also yields null.
     */
    private <E> E filter(Object o, Class<E> cls)
    {
        if (cls.isInstance(o)) {
            return cls.cast(o);
        } else {
            return null;
        }
    }

    @Override
    public List< ? extends EObject> getChoices(EObject choiceContainerDef)
    {
        return cast(choiceContainerDef, ChoiceContainerDef.class).getChoices();
    }

    @Override
    public EObject getContainerDefinition(EObject container)
    {
        return cast(container, Container.class).getDefinition();
    }

    @Override
    public List< ? extends EObject> getContainerDefs(EObject moduleDef)
    {
        return cast(moduleDef, ModuleDef.class).getContainers();
    }

    @Override
    public List< ? extends EObject> getEnumerationLiterals(EObject paramDef)
    {
        return cast(paramDef, EnumerationParamDef.class).getLiterals();
    }

    /**
     * Both reference kinds store their destination type as a class name, which is looked up as a
     * classifier in the autosar3x package. The lookup gives null for an unknown name, and filter
     * turns a classifier that is not an EClass (such as a data type) into null. Any refDef that is
     * neither kind also yields null.
     */
    @Override
    public EClass getInstanceRefOrForeignRefDestinationType(EObject refDef)
    {
        if (refDef instanceof InstanceReferenceParamDef) {
            InstanceReferenceParamDef ird = (InstanceReferenceParamDef)refDef;
            return filter(Autosar3xPackage.eINSTANCE.getEClassifier(ird.getDestinationType()), EClass.class);
        } else if (refDef instanceof ForeignReferenceParamDef) {
            ForeignReferenceParamDef frd = (ForeignReferenceParamDef)refDef;
            return filter(Autosar3xPackage.eINSTANCE.getEClassifier(frd.getDestinationType()), EClass.class);
        } else {
            return null;
        }
    }

    /**
     * The multiplicity is returned as the model's string without parsing, so callers must convert
     * it themselves; getUpperMultiplicity does the same.
     */
    @Override
    public String getLowerMultiplicity(EObject paramConfMultiplicity)
    {
        return cast(paramConfMultiplicity, ParamConfMultiplicity.class).getLowerMultiplicity();
    }

    @Override
    public List< ? extends EObject> getModuleConfContainers(EObject moduleConf)
    {
        return cast(moduleConf, ModuleConfiguration.class).getContainers();
    }

    @Override
    public EObject getModuleConfDefinition(EObject moduleConf)
    {
        return cast(moduleConf, ModuleConfiguration.class).getDefinition();
    }

    @Override
    public List< ? extends EObject> getParameterDefs(EObject paramContainerDef)
    {
        return cast(paramContainerDef, ParamConfContainerDef.class).getParameters();
    }

    @Override
    public EObject getParameterValueDefinition(EObject parameterValue)
    {
        return cast(parameterValue, ParameterValue.class).getDefinition();
    }

    @Override
    public List< ? extends EObject> getParameterValues(EObject container)
    {
        return cast(container, Container.class).getParameterValues();
    }

    /**
     * An instance reference keeps its target one level deeper, inside a wrapper object, so it is
     * checked before the plain ReferenceValue path. A missing wrapper yields null rather than an
     * exception, while any other kind of argument must be a ReferenceValue or cast throws.
     */
    @Override
    public EObject getReference(EObject referenceValue)
    {
        if (referenceValue instanceof InstanceReferenceValue) {
            return ((InstanceReferenceValue)referenceValue).getValue() == null ? null : ((InstanceReferenceValue)referenceValue).getValue().getValue();
        } else {
            return cast(referenceValue, ReferenceValue.class).getValue();
        }
    }

    @Override
    public List< ? extends EObject> getReferenceDefs(EObject paramContainerDef)
    {
        return cast(paramContainerDef, ParamConfContainerDef.class).getReferences();
    }

    /**
     * Uses the same two-way dispatch as getReference, so both reference value kinds report their
     * definition through one call.
     */
    @Override
    public EObject getReferenceValueDefinition(EObject referenceValue)
    {
        if (referenceValue instanceof InstanceReferenceValue) {
            return ((InstanceReferenceValue)referenceValue).getDefinition();
        } else {
            return cast(referenceValue, ReferenceValue.class).getDefinition();
        }
    }

    @Override
    public List< ? extends EObject> getReferenceValues(EObject container)
    {
        return cast(container, Container.class).getReferenceValues();
    }

    /**
     * A choice reference already has a list of destinations. A plain reference has one
     * destination, wrapped here in a single-element list so callers can iterate both kinds the
     * same way. That list is immutable, and a missing destination gives a list holding one null,
     * not an empty list.
     */
    @Override
    public List< ? extends EObject> getReferencedParamConfContainerDefs(EObject refDefOrchoiceRefDef)
    {
        if (refDefOrchoiceRefDef instanceof ChoiceReferenceParamDef) {
            return ((ChoiceReferenceParamDef)refDefOrchoiceRefDef).getDestinations();
        } else {
            return Collections.singletonList(cast(refDefOrchoiceRefDef, ReferenceParamDef.class).getDestination());
        }
    }

    @Override
    public String getShortname(EObject identifiable)
    {
        return cast(identifiable, Identifiable.class).getShortName();
    }

    @Override
    public List< ? extends EObject> getSubContainerDefs(EObject paramContainerDef)
    {
        return cast(paramContainerDef, ParamConfContainerDef.class).getSubContainers();
    }

    @Override
    public List< ? extends EObject> getSubContainers(EObject container)
    {
        return cast(container, Container.class).getSubContainers();
    }

    @Override
    public String getUpperMultiplicity(EObject paramConfMultiplicity)
    {
        return cast(paramConfMultiplicity, ParamConfMultiplicity.class).getUpperMultiplicity();
    }

    /**
     * Tries each typed value class in turn, and anything left over must be a StringValue or cast
     * throws a RuntimeException. The runtime type of the result follows the getter of the matched
     * class, so callers must inspect it before use.
     */
    @Override
    public Object getValue(EObject parameterValue)
    {
        if (parameterValue instanceof BooleanValue) {
            return ((BooleanValue)parameterValue).getValue();
        } else if (parameterValue instanceof EnumerationValue) {
            return ((EnumerationValue)parameterValue).getValue();
        } else if (parameterValue instanceof FloatValue) {
            return ((FloatValue)parameterValue).getValue();
        } else if (parameterValue instanceof IntegerValue) {
            return ((IntegerValue)parameterValue).getValue();
        } else {
            return cast(parameterValue, StringValue.class).getValue();
        }
    }

    @Override
    public boolean isBooleanParameterDef(EObject paramDef)
    {
        return paramDef instanceof BooleanParamDef;
    }

    @Override
    public boolean isChoiceContainerDef(EObject identifiable)
    {
        return identifiable instanceof ChoiceContainerDef;
    }

    @Override
    public boolean isChoiceReferenceDef(EObject refDef)
    {
        return refDef instanceof ChoiceReferenceParamDef;
    }

    @Override
    public boolean isDerivedParameterValue(EObject parameterValue)
    {
        return parameterValue instanceof DerivedParamType;
    }

    @Override
    public boolean isEnumerationParameterDef(EObject paramDef)
    {
        return paramDef instanceof EnumerationParamDef;
    }

    @Override
    public boolean isFloatParameterDef(EObject paramDef)
    {
        return paramDef instanceof FloatParamDef;
    }

    @Override
    public boolean isForeignReferenceDef(EObject refDef)
    {
        return refDef instanceof ForeignReferenceParamDef;
    }

    @Override
    public boolean isIdentifiable(EObject o)
    {
        return o instanceof Identifiable;
    }

    @Override
    public boolean isInstanceReferenceDef(EObject refDef)
    {
        return refDef instanceof InstanceReferenceParamDef;
    }

    @Override
    public boolean isIntegerParameterDef(EObject paramDef)
    {
        return paramDef instanceof IntegerParamDef;
    }

    @Override
    public boolean isModuleConf(EObject moduleConf)
    {
        return moduleConf instanceof ModuleConfiguration;
    }

    @Override
    public boolean isModuleDef(EObject moduleDef)
    {
        return moduleDef instanceof ModuleDef;
    }

    @Override
    public boolean isParamConfMultiplicity(EObject identifiable)
    {
        return identifiable instanceof ParamConfMultiplicity;
    }

    @Override
    public boolean isParamContainerDef(EObject identifiable)
    {
        return identifiable instanceof ParamConfContainerDef;
    }

    @Override
    public boolean isReferenceDef(EObject refDef)
    {
        return refDef instanceof ReferenceParamDef;
    }

    @Override
    public boolean isStringParameterDef(EObject paramDef)
    {
        return paramDef instanceof StringParamDef;
    }

    /**
     * Builds an AUTOSAR URI from the qualified name, tagged with the ModuleDef type name, and
     * resolves it in the context object's resource set. The resource set is cast, so context must
     * belong to a resource in an AutosarResourceSetImpl, or a ClassCastException follows. A
     * context held in no resource gives a NullPointerException at eResource().
     */
    @Override
    public EObject findModuleDef(EObject context, String absoluteQualifiedName)
    {
        URI uri = AutosarURIFactory.createAutosarURI(absoluteQualifiedName, ModuleDef.class.getSimpleName());
        return ((AutosarResourceSetImpl)context.eResource().getResourceSet()).getEObject(uri, false, context);
    }

    /**
     * Metaclasses are taken from the autosar3x package, so callers can compare model objects
     * against them without importing autosar3x types; the three methods that follow do the same.
     */
    @Override
    public EClass getEClassForModuleConf()
    {
        return Autosar3xPackage.eINSTANCE.getEClass(ModuleConfiguration.class);
    }

    @Override
    public EClass getEClassForModuleConfContainer()
    {
        return Autosar3xPackage.eINSTANCE.getEClass(Container.class);
    }

    @Override
    public EClass getEClassForParameterValue()
    {
        return Autosar3xPackage.eINSTANCE.getEClass(ParameterValue.class);
    }

    @Override
    public EClass getEClassForReferenceValue()
    {
        return Autosar3xPackage.eINSTANCE.getEClass(ReferenceValue.class);
    }

    @Override
    public EObject getRefinedModuleDef(EObject moduleDef)
    {
        return cast(moduleDef, ModuleDef.class).getRefinedModuleDef();
    }

    @Override
    public boolean isARPackage(EObject o)
    {
        return o instanceof ARPackage;
    }

    /**
     * Walks the full containment tree of every autosar3x resource in the project and collects the
     * preconfigured configuration of each BswImplementation. The set removes duplicates when
     * several implementations share one configuration. Implementations without one add null, which
     * is removed once at the end. For example, two implementations pointing at A plus one with
     * none give {A, null}, then the list [A]. The order follows the HashSet and is unspecified.
     */
    @Override
    public List< ? extends EObject> findPreconfiguredConfigurations(IProject prj)
    {
        Set<EObject> s = new HashSet<EObject>();
        for (Resource r : EcorePlatformUtil.getFilteredResources(prj, Autosar3xReleaseDescriptor.INSTANCE)) {
            Iterator< ? > allContainedObjectsIterator = r.getAllContents();
            while (allContainedObjectsIterator.hasNext()) {
                EObject o = (EObject)allContainedObjectsIterator.next();
                if (o instanceof BswImplementation) {
                    BswImplementation bswi = (BswImplementation)o;
                    s.add(bswi.getPreconfiguredConfiguration());
                }
            }
        }
        s.remove(null);
        return new ArrayList<EObject>(s);
    }

    /**
     * Same scan and deduplication as findPreconfiguredConfigurations, but it collects each
     * implementation's recommended configuration instead.
     */
    @Override
    public List< ? extends EObject> findRecommendedConfigurations(IProject prj)
    {
        Set<EObject> s = new HashSet<EObject>();
        for (Resource r : EcorePlatformUtil.getFilteredResources(prj, Autosar3xReleaseDescriptor.INSTANCE)) {
            Iterator< ? > allContainedObjectsIterator = r.getAllContents();
            while (allContainedObjectsIterator.hasNext()) {
                EObject o = (EObject)allContainedObjectsIterator.next();
                if (o instanceof BswImplementation) {
                    BswImplementation bswi = (BswImplementation)o;
                    s.add(bswi.getRecommendedConfiguration());
                }
            }
        }
        s.remove(null);
        return new ArrayList<EObject>(s);
    }

    /**
     * The argument must be an EcuConfiguration; check it with isECUConf first, or cast throws.
     */
    @Override
    public List< ? extends EObject> getECUConfModules(EObject ecu)
    {
        return cast(ecu, EcuConfiguration.class).getModules();
    }

    @Override
    public boolean isECUConf(EObject o)
    {
        return o instanceof EcuConfiguration;
    }

}
