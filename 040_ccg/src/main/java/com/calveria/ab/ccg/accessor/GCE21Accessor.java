/*
 * Adapts a generic accessor interface, which works only on plain EObjects, to the AUTOSAR 2.1
 * model classes, so that callers can walk definitions and configurations without depending on
 * those classes. Callers navigate from a module definition to its container, parameter and
 * reference definitions, and from a module or ECU configuration to its containers, values and
 * their definitions. Each getter either narrows its argument with the cast helper, which throws on
 * a wrong type, or branches with instanceof, and then reads a single model property; the
 * is-methods are plain type tests. The class holds no fields, so its methods can be called in any
 * order. The two find-configurations methods instead scan every AUTOSAR 2.1 resource of a
 * workspace project.
 */
package com.calveria.ab.ccg.accessor;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.DerivedParamType;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ParamConfMultiplicity;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Package;
import autosar21.util.Autosar21ReleaseDescriptor;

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

public class GCE21Accessor implements GCEAccessor {

	/**
	 * Narrows an argument to the expected model type, or throws a RuntimeException naming both the
	 * expected and the actual class. A null argument fails isInstance, and then o.getClass() while
	 * building the message raises a NullPointerException instead.
	 */
	private <E> E cast(Object o, Class<E> cls) {
		if (cls.isInstance(o)) {
			return cls.cast(o);
		} else {
			throw new RuntimeException("Invalid type: expected " + cls.getName()
					+ ", got " + o.getClass());
		}
	}

	/**
	 * Lenient counterpart of cast: yields null for a null argument or a type mismatch instead of
	 * throwing, so callers must handle a null result.
	 */
	private <E> E filter(Object o, Class<E> cls) {
		if (cls.isInstance(o)) {
			return cls.cast(o);
		} else {
			return null;
		}
	}

	public List<? extends EObject> getChoices(EObject choiceContainerDef) {
		return cast(choiceContainerDef, ChoiceContainerDef.class).getChoices();
	}

	public EObject getContainerDefinition(EObject container) {
		return cast(container, Container.class).getDefinition();
	}

	public List<? extends EObject> getContainerDefs(EObject moduleDef) {
		return cast(moduleDef, ModuleDef.class).getContainers();
	}

	public List<? extends EObject> getEnumerationLiterals(EObject paramDef) {
		return cast(paramDef, EnumerationParamDef.class).getLiterals();
	}

	/**
	 * The destination type is stored as a type name string and is resolved through AutosarPackage.
	 * An unknown name gives a null classifier, and a classifier that is not an EClass, such as a
	 * data type, is turned into null by filter. Any definition that is neither an instance nor a
	 * foreign reference also yields null.
	 */
	public EClass getInstanceRefOrForeignRefDestinationType(EObject refDef) {
		if (refDef instanceof InstanceReferenceDef) {
			InstanceReferenceDef ird = (InstanceReferenceDef) refDef;
			return filter(
					AutosarPackage.eINSTANCE.getEClassifier(ird.getDestinationType()),
					EClass.class);
		} else if (refDef instanceof ForeignReferenceDef) {
			ForeignReferenceDef frd = (ForeignReferenceDef) refDef;
			return filter(
					AutosarPackage.eINSTANCE.getEClassifier(frd.getDestinationType()),
					EClass.class);
		} else {
			return null;
		}
	}

	public String getLowerMultiplicity(EObject paramConfMultiplicity) {
		return cast(paramConfMultiplicity, ParamConfMultiplicity.class).getLowerMultiplicity();
	}

	public List<? extends EObject> getModuleConfContainers(EObject moduleConf) {
		return cast(moduleConf, ModuleConfiguration.class).getContainers();
	}

	public EObject getModuleConfDefinition(EObject moduleConf) {
		return cast(moduleConf, ModuleConfiguration.class).getDefinition();
	}

	public List<? extends EObject> getParameterDefs(EObject paramContainerDef) {
		return cast(paramContainerDef, ParamConfContainerDef.class).getParameters();
	}

	public EObject getParameterValueDefinition(EObject parameterValue) {
		return cast(parameterValue, ParameterValue.class).getDefinition();
	}

	public List<? extends EObject> getParameterValues(EObject container) {
		return cast(container, Container.class).getParameterValues();
	}

	/**
	 * An instance reference value wraps its target in an intermediate object, so the target is two
	 * getValue calls away. The null guard covers an unset wrapper. Every other argument must be a
	 * ReferenceValue or the cast throws.
	 */
	public EObject getReference(EObject referenceValue) {
		if (referenceValue instanceof InstanceReferenceValue) {
			return ((InstanceReferenceValue)referenceValue).getValue() == null ? null : ((InstanceReferenceValue)referenceValue).getValue().getValue();
		} else {
			return cast(referenceValue, ReferenceValue.class).getValue();
		}
	}

	public List<? extends EObject> getReferenceDefs(EObject paramContainerDef) {
		return cast(paramContainerDef, ParamConfContainerDef.class).getReferences();
	}

	/**
	 * InstanceReferenceValue is checked first because it is handled outside the ReferenceValue
	 * cast, just as in getReference.
	 */
	public EObject getReferenceValueDefinition(EObject referenceValue) {
		if (referenceValue instanceof InstanceReferenceValue) {
			return ((InstanceReferenceValue)referenceValue).getDefinition();
		} else {
			return cast(referenceValue, ReferenceValue.class).getDefinition();
		}
	}

	public List<? extends EObject> getReferenceValues(EObject container) {
		return cast(container, Container.class).getReferenceValues();
	}

	/**
	 * Gives callers a list in both cases. A choice reference returns its live destinations list. A
	 * plain reference is wrapped in an immutable one-element list, which holds null if no
	 * destination is set.
	 */
	public List<? extends EObject> getReferencedParamConfContainerDefs(EObject refDefOrchoiceRefDef) {
		if (refDefOrchoiceRefDef instanceof ChoiceReferenceDef) {
			return ((ChoiceReferenceDef)refDefOrchoiceRefDef).getDestinations();
		} else {
			return Collections.singletonList(cast(refDefOrchoiceRefDef, ReferenceDef.class).getDestination());
		}
	}

	public String getShortname(EObject identifiable) {
		return cast(identifiable, Identifiable.class).getShortName();
	}

	public List<? extends EObject> getSubContainerDefs(EObject paramContainerDef) {
		return cast(paramContainerDef, ParamConfContainerDef.class).getSubContainers();
	}

	public List<? extends EObject> getSubContainers(EObject container) {
		return cast(container, Container.class).getSubContainers();
	}

	public String getUpperMultiplicity(EObject paramConfMultiplicity) {
		return cast(paramConfMultiplicity, ParamConfMultiplicity.class).getUpperMultiplicity();
	}

	/**
	 * Checks the four typed value classes in turn. Anything else falls through to the StringValue
	 * cast, so an unknown value type throws instead of returning null.
	 */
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
			return cast(parameterValue, StringValue.class).getValue();
		}
	}

	public boolean isBooleanParameterDef(EObject paramDef) {
		return paramDef instanceof BooleanParamDef;
	}

	public boolean isChoiceContainerDef(EObject identifiable) {
		return identifiable instanceof ChoiceContainerDef;
	}

	public boolean isChoiceReferenceDef(EObject refDef) {
		return refDef instanceof ChoiceReferenceDef;
	}

	/**
	 * Tests the value against DerivedParamType, a class from the parameter-definition package,
	 * despite the method's name.
	 */
	public boolean isDerivedParameterValue(EObject parameterValue) {
		return parameterValue instanceof DerivedParamType;
	}

	public boolean isEnumerationParameterDef(EObject paramDef) {
		return paramDef instanceof EnumerationParamDef;
	}

	public boolean isFloatParameterDef(EObject paramDef) {
		return paramDef instanceof FloatParamDef;
	}

	public boolean isForeignReferenceDef(EObject refDef) {
		return refDef instanceof ForeignReferenceDef;
	}

	public boolean isIdentifiable(EObject o) {
		return o instanceof Identifiable;
	}

	public boolean isInstanceReferenceDef(EObject refDef) {
		return refDef instanceof InstanceReferenceDef;
	}

	public boolean isIntegerParameterDef(EObject paramDef) {
		return paramDef instanceof IntegerParamDef;
	}

	public boolean isModuleConf(EObject moduleConf) {
		return moduleConf instanceof ModuleConfiguration;
	}

	public boolean isModuleDef(EObject moduleDef) {
		return moduleDef instanceof ModuleDef;
	}

	public boolean isParamConfMultiplicity(EObject identifiable) {
		return identifiable instanceof ParamConfMultiplicity;
	}

	public boolean isParamContainerDef(EObject identifiable) {
		return identifiable instanceof ParamConfContainerDef;
	}

	public boolean isReferenceDef(EObject refDef) {
		return refDef instanceof ReferenceDef;
	}

	public boolean isStringParameterDef(EObject paramDef) {
		return paramDef instanceof StringParamDef;
	}

	/**
	 * Builds an AUTOSAR URI from the absolute qualified name, typed as a ModuleDef, and resolves
	 * it through the resource set of context. Context must lie in a resource, and that resource
	 * set must be an AutosarResourceSetImpl, or the cast throws.
	 */
	public EObject findModuleDef(EObject context, String absoluteQualifiedName) {
		URI uri = AutosarURIFactory.createAutosarURI(absoluteQualifiedName, ModuleDef.class.getSimpleName());
		return ((AutosarResourceSetImpl) context.eResource().getResourceSet()).getEObject(uri, false, context);
	}

	/**
	 * The four getEClassFor methods return the AUTOSAR 2.1 meta-classes registered in
	 * Autosar21Package for the configuration element kinds. Callers can use these for type checks
	 * or creation without naming the release classes.
	 */
	@Override
	public EClass getEClassForModuleConf() {
		return Autosar21Package.eINSTANCE.getEClass(ModuleConfiguration.class);
	}

	@Override
	public EClass getEClassForModuleConfContainer() {
		return Autosar21Package.eINSTANCE.getEClass(Container.class);
	}

	@Override
	public EClass getEClassForParameterValue() {
		return Autosar21Package.eINSTANCE.getEClass(ParameterValue.class);
	}

	@Override
	public EClass getEClassForReferenceValue() {
		return Autosar21Package.eINSTANCE.getEClass(ReferenceValue.class);
	}

	/**
	 * A module definition that is not a ModuleDef makes the cast throw.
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
	 * Walks the full content tree of each AUTOSAR 2.1 resource in the project and collects the
	 * preconfigured configuration of every BswModuleDescription. The set keeps a configuration
	 * shared by several descriptions only once, for example two descriptions pointing at one
	 * configuration give a single entry.
	 */
	@Override
	public List<? extends EObject> findPreconfiguredConfigurations(IProject prj) {
		Set<EObject> s = new HashSet<EObject>();
		for (Resource r : EcorePlatformUtil.getFilteredResources(prj, Autosar21ReleaseDescriptor.INSTANCE)) {
			for (Iterator<EObject> i = r.getAllContents(); i.hasNext(); ) {
				EObject o = i.next();
				if (o instanceof BswModuleDescription) {
					BswModuleDescription bswi = (BswModuleDescription)o;
					// Descriptions without a preconfigured configuration add null here, which is
					// dropped after the scan.
					s.add(bswi.getPreconfiguredConfiguration());
				}
			}
		}
		s.remove(null);
		// The list order follows the HashSet, so it is not defined and can differ between calls.
		return new ArrayList<EObject>(s);
	}

	/**
	 * Same scan as findPreconfiguredConfigurations, but collects each description's recommended
	 * configuration. Null entries are removed the same way, and the result order is likewise
	 * undefined.
	 */
	@Override
	public List<? extends EObject> findRecommendedConfigurations(IProject prj) {
		Set<EObject> s = new HashSet<EObject>();
		for (Resource r : EcorePlatformUtil.getFilteredResources(prj, Autosar21ReleaseDescriptor.INSTANCE)) {
			for (Iterator<EObject> i = r.getAllContents(); i.hasNext(); ) {
				EObject o = i.next();
				if (o instanceof BswModuleDescription) {
					BswModuleDescription bswi = (BswModuleDescription)o;
					s.add(bswi.getRecommendedConfiguration());
				}
			}
		}
		s.remove(null);
		return new ArrayList<EObject>(s);
	}

	/**
	 * The argument must be an EcuConfiguration, or the cast throws. The module list comes straight
	 * from the model.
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
