/*
 * Adapts generic EObject access to the autosar20 ECU configuration model, which has two sides:
 * definitions (module, container, parameter and reference defs, with their multiplicities) and
 * values (ECU and module configurations, containers, parameter and reference values). Callers can
 * walk from a module configuration to its containers and values, and from each value to its
 * definition, using only EObject, EClass, String and List in the signatures. The is* predicates
 * are plain instanceof tests. The getters narrow their argument through cast, which throws on a
 * mismatch, so callers should run the matching predicate first. The project-wide searches scan
 * every AUTOSAR 2.0 resource for BswModuleDescription elements.
 */
package com.calveria.ab.ccg.accessor;

import autosar20.bswmodule.BswModuleDescription;
import autosar20.ecucdescription.BooleanValue;
import autosar20.ecucdescription.Container;
import autosar20.ecucdescription.EcuConfiguration;
import autosar20.ecucdescription.EnumerationValue;
import autosar20.ecucdescription.FloatValue;
import autosar20.ecucdescription.InstanceReferenceValue;
import autosar20.ecucdescription.IntegerValue;
import autosar20.ecucdescription.ModuleConfiguration;
import autosar20.ecucdescription.ParameterValue;
import autosar20.ecucdescription.ReferenceValue;
import autosar20.ecucdescription.StringValue;
import autosar20.ecucparameterdef.BooleanParamDef;
import autosar20.ecucparameterdef.ChoiceContainerDef;
import autosar20.ecucparameterdef.ChoiceReferenceDef;
import autosar20.ecucparameterdef.DerivedParamType;
import autosar20.ecucparameterdef.EnumerationParamDef;
import autosar20.ecucparameterdef.FloatParamDef;
import autosar20.ecucparameterdef.ForeignReferenceDef;
import autosar20.ecucparameterdef.InstanceReferenceDef;
import autosar20.ecucparameterdef.IntegerParamDef;
import autosar20.ecucparameterdef.ModuleDef;
import autosar20.ecucparameterdef.ParamConfContainerDef;
import autosar20.ecucparameterdef.ParamConfMultiplicity;
import autosar20.ecucparameterdef.ReferenceDef;
import autosar20.ecucparameterdef.StringParamDef;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.util.Autosar20Package;
import autosar20.util.Autosar20ReleaseDescriptor;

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

public class GCE20Accessor implements GCEAccessor {

	/**
	 * Checked downcast used by nearly every getter. A wrong type throws a RuntimeException naming
	 * both classes. A null argument fails isInstance and then throws a NullPointerException from
	 * o.getClass() instead.
	 */
	private <E> E cast(Object o, Class<E> cls) {
		if (cls.isInstance(o)) {
			return (E) o;
		}
		throw new RuntimeException("Invalid type: expected " + cls.getName() + ", got " + o.getClass());
	}
	

	/**
	 * Lenient counterpart of cast: a wrong type or a null argument yields null instead of an
	 * exception.
	 */
	private <E> E filter(Object o, Class<E> cls) {
		if (cls.isInstance(o)) {
			return (E) o;
		}
		return null;
	}


	@Override
	public List<? extends EObject> getChoices(EObject choiceContainerDef) {
		return cast(choiceContainerDef, ChoiceContainerDef.class).getChoices();
	}


	@Override
	public EObject getContainerDefinition(EObject container) {
		return cast(container, Container.class).getDefinition();
	}


	@Override
	public List<? extends EObject> getContainerDefs(EObject moduleDef) {
		return cast(moduleDef, ModuleDef.class).getContainers();
	}

	
	@Override
	public List<? extends EObject> getEnumerationLiterals(EObject paramDef) {
		return cast(paramDef, EnumerationParamDef.class).getLiterals();
	}

	
	/**
	 * Resolves the destination type name stored on the def to a classifier in the autosar20
	 * package. The result is null when the def is neither an instance nor a foreign reference def,
	 * when no classifier has that name, or when the classifier found is not an EClass (for example
	 * a data type).
	 */
	@Override
	public EClass getInstanceRefOrForeignRefDestinationType(EObject refDef) {
		if (refDef instanceof InstanceReferenceDef) {
			InstanceReferenceDef ird = (InstanceReferenceDef) refDef;
			return filter(Autosar20Package.eINSTANCE.getEClassifier(ird.getDestinationType()), EClass.class);
		} else if (refDef instanceof ForeignReferenceDef) {
			ForeignReferenceDef frd = (ForeignReferenceDef) refDef;
			return filter(Autosar20Package.eINSTANCE.getEClassifier(frd.getDestinationType()), EClass.class);
		} else {
			return null;
		}
	}


	/**
	 * Multiplicities are returned as the model's strings, unparsed, so any numeric check is left
	 * to the caller.
	 */
	@Override
	public String getLowerMultiplicity(EObject paramConfMultiplicity) {
		return cast(paramConfMultiplicity, ParamConfMultiplicity.class).getLowerMultiplicity();
	}


	@Override
	public List<? extends EObject> getModuleConfContainers(EObject moduleConf) {
		return cast(moduleConf, ModuleConfiguration.class).getContainers();
	}


	@Override
	public EObject getModuleConfDefinition(EObject moduleConf) {
		return cast(moduleConf, ModuleConfiguration.class).getDefinition();
	}


	@Override
	public List<? extends EObject> getParameterDefs(EObject paramContainerDef) {
		return cast(paramContainerDef, ParamConfContainerDef.class).getParameters();
	}


	@Override
	public EObject getParameterValueDefinition(EObject parameterValue) {
		return cast(parameterValue, ParameterValue.class).getDefinition();
	}


	@Override
	public List<? extends EObject> getParameterValues(EObject container) {
		return cast(container, Container.class).getParameterValues();
	}


	/**
	 * Instance reference values are handled before ReferenceValue, so both kinds are accepted. Any
	 * other type makes cast throw. An unset value comes back as null.
	 */
	@Override
	public EObject getReference(EObject referenceValue) {
		if (referenceValue instanceof InstanceReferenceValue) {
			return ((InstanceReferenceValue)referenceValue).getValue() == null ?
					null : ((InstanceReferenceValue)referenceValue).getValue();
		} else {
			return cast(referenceValue, ReferenceValue.class).getValue();
		}
	}


	@Override
	public List<? extends EObject> getReferenceDefs(EObject paramContainerDef) {
		return cast(paramContainerDef, ParamConfContainerDef.class).getReferences();
	}


	/**
	 * Uses the same two-way dispatch as getReference, so both reference kinds resolve to their
	 * definition.
	 */
	@Override
	public EObject getReferenceValueDefinition(EObject referenceValue) {
		if (referenceValue instanceof InstanceReferenceValue) {
			return ((InstanceReferenceValue) referenceValue).getDefinition();
		} else {
			return cast(referenceValue, ReferenceValue.class).getDefinition();
		}
	}


	@Override
	public List<? extends EObject> getReferenceValues(EObject container) {
		return cast(container, Container.class).getReferenceValues();
	}


	/**
	 * A choice reference def yields its full destination list. Any other object must be a
	 * ReferenceDef, whose single destination is wrapped in an immutable one-element list; that
	 * list holds null if no destination is set.
	 */
	@Override
	public List<? extends EObject> getReferencedParamConfContainerDefs(EObject refDefOrchoiceRefDef) {
		if (refDefOrchoiceRefDef instanceof ChoiceReferenceDef) {
			return ((ChoiceReferenceDef) refDefOrchoiceRefDef).getDestinations();
		} else {
			return Collections.singletonList(cast(refDefOrchoiceRefDef, ReferenceDef.class).getDestination());
		}
	}


	@Override
	public String getShortname(EObject identifiable) {
		return cast(identifiable, Identifiable.class).getShortName();
	}


	@Override
	public List<? extends EObject> getSubContainerDefs(EObject paramContainerDef) {
		return cast(paramContainerDef, ParamConfContainerDef.class).getSubContainers();
	}


	@Override
	public List<? extends EObject> getSubContainers(EObject container) {
		return cast(container, Container.class).getSubContainers();
	}


	@Override
	public String getUpperMultiplicity(EObject paramConfMultiplicity) {
		return cast(paramConfMultiplicity, ParamConfMultiplicity.class).getUpperMultiplicity();
	}


	/**
	 * The checks run in a fixed order (boolean, enumeration, float, integer). Everything else is
	 * taken to be a StringValue, so an unexpected value type throws from cast. The result is
	 * whatever the model getter returns, with no conversion.
	 */
	@Override
	public Object getValue(EObject parameterValue) {
		if (parameterValue instanceof BooleanValue) {
			return ((BooleanValue)parameterValue).getValue();
		} else if (parameterValue instanceof EnumerationValue) {
			return ((EnumerationValue)parameterValue).getValue();
		} else if (parameterValue instanceof FloatValue) {
			return ((FloatValue)parameterValue).getValue();
		} else if (parameterValue instanceof IntegerValue) {
			return ((IntegerValue)parameterValue).getValue();
		} else {
			return cast(parameterValue ,StringValue.class).getValue();
		}
	}


	@Override
	public boolean isBooleanParameterDef(EObject paramDef) {
		return paramDef instanceof BooleanParamDef;
	}


	@Override
	public boolean isChoiceContainerDef(EObject identifiable) {
		return identifiable instanceof ChoiceContainerDef;
	}


	@Override
	public boolean isChoiceReferenceDef(EObject refDef) {
		return refDef instanceof ChoiceReferenceDef;
	}


	/**
	 * The test is against DerivedParamType, not a parameter value class, so it holds only for
	 * objects that implement that type.
	 */
	@Override
	public boolean isDerivedParameterValue(EObject parameterValue) {
		return parameterValue instanceof DerivedParamType;
	}


	@Override
	public boolean isEnumerationParameterDef(EObject paramDef) {
		return paramDef instanceof EnumerationParamDef;
	}


	@Override
	public boolean isFloatParameterDef(EObject paramDef) {
		return paramDef instanceof FloatParamDef;
	}


	@Override
	public boolean isForeignReferenceDef(EObject refDef) {
		return refDef instanceof ForeignReferenceDef;
	}


	@Override
	public boolean isIdentifiable(EObject o) {
		return o instanceof Identifiable;
	}


	@Override
	public boolean isInstanceReferenceDef(EObject refDef) {
		return refDef instanceof InstanceReferenceDef;
	}


	@Override
	public boolean isIntegerParameterDef(EObject paramDef) {
		return paramDef instanceof IntegerParamDef;
	}


	@Override
	public boolean isModuleConf(EObject moduleConf) {
		return moduleConf instanceof ModuleConfiguration;
	}


	@Override
	public boolean isModuleDef(EObject moduleDef) {
		return moduleDef instanceof ModuleDef;
	}


	@Override
	public boolean isParamConfMultiplicity(EObject identifiable) {
		return identifiable instanceof ParamConfMultiplicity;
	}


	@Override
	public boolean isParamContainerDef(EObject identifiable) {
		return identifiable instanceof ParamConfContainerDef;
	}


	@Override
	public boolean isReferenceDef(EObject refDef) {
		return refDef instanceof ReferenceDef;
	}


	@Override
	public boolean isStringParameterDef(EObject paramDef) {
		return paramDef instanceof StringParamDef;
	}


	/**
	 * Builds an AUTOSAR URI from the absolute qualified name, with ModuleDef as the target type,
	 * and resolves it through the resource set that holds context, passing false as the second
	 * argument. context must live in a resource: otherwise eResource() is null and this throws.
	 * That resource's set must be an AutosarResourceSetImpl, or the cast throws.
	 */
	@Override
	public EObject findModuleDef(EObject context, String absoluteQualifiedName) {
		URI uri = AutosarURIFactory.createAutosarURI(absoluteQualifiedName, ModuleDef.class.getSimpleName());
		return ((AutosarResourceSetImpl)context.eResource().getResourceSet()).getEObject(uri , false, context);
	}


	/**
	 * These four lookups give the EClass of a value-side type, so callers can test or filter
	 * objects by metaclass without naming autosar20 classes.
	 */
	@Override
	public EClass getEClassForModuleConf() {
		return Autosar20Package.eINSTANCE.getEClass(ModuleConfiguration.class);
	}


	@Override
	public EClass getEClassForModuleConfContainer() {
		return Autosar20Package.eINSTANCE.getEClass(Container.class);
	}


	@Override
	public EClass getEClassForParameterValue() {
		return Autosar20Package.eINSTANCE.getEClass(ParameterValue.class);
	}


	@Override
	public EClass getEClassForReferenceValue() {
		return Autosar20Package.eINSTANCE.getEClass(ReferenceValue.class);
	}


	/**
	 * Returns the module def that this one refines; cast throws if the argument is not a
	 * ModuleDef.
	 */
	@Override
	public EObject getRefinedModuleDef(EObject moduleDef) {
		return cast(moduleDef, ModuleDef.class).getRefinedModuleDef();
	}


	@Override
	public boolean isARPackage(EObject o) {
		return o instanceof ARPackage;
	}


	/**
	 * Collects the preconfigured configuration of every BswModuleDescription, at any nesting
	 * depth, across all resources the project filters for the AUTOSAR 2.0 release descriptor.
	 */
	@Override
	public List<? extends EObject> findPreconfiguredConfigurations(IProject prj) {
		// A set, so a configuration shared by several descriptions appears once. Descriptions
		// without one add null, which is removed before copying. Because it is a HashSet, the
		// result order is unspecified.
		Set<EObject> s = new HashSet<EObject>();
		for (Resource r : EcorePlatformUtil.getFilteredResources(prj, Autosar20ReleaseDescriptor.INSTANCE)) {
			for (Iterator<EObject> i = r.getAllContents(); i.hasNext(); ) {
				EObject o = i.next();
				if (o instanceof BswModuleDescription) {
					BswModuleDescription bswi = (BswModuleDescription) o;					
					s.add(bswi.getPreconfiguredConfiguration());
				}
			}			
		}
		s.remove(null);
		return new ArrayList<EObject>(s);
	}


	/**
	 * Walks the resources the same way as findPreconfiguredConfigurations, but gathers recommended
	 * configurations.
	 */
	@Override
	public List<? extends EObject> findRecommendedConfigurations(IProject prj) {
		final Set<EObject> s = new HashSet<EObject>();
		for (Resource r: EcorePlatformUtil.getFilteredResources(prj, Autosar20ReleaseDescriptor.INSTANCE)) {
			for (Iterator<EObject> i = r.getAllContents(); i.hasNext(); ) {
				EObject o = i.next();
				if (o instanceof BswModuleDescription) {
					BswModuleDescription bswi = (BswModuleDescription) o;
					s.add(bswi.getRecommendedConfiguration());
				}				
			}
			// Null is removed after each resource instead of once at the end. The result is the
			// same, because any later null is dropped again after the last resource; with no
			// resources, the set is simply empty.
			s.remove(null);			
		}
		return new ArrayList<EObject>(s);
	}


	/**
	 * The modules of an ECU configuration, as stored in the model; cast throws for any other type.
	 */
	@Override
	public List<? extends EObject> getECUConfModules(EObject ecu) {
		return cast(ecu, EcuConfiguration.class).getModules();
	}


	@Override
	public boolean isECUConf(EObject o) {
		return o instanceof EcuConfiguration;
	}
}
