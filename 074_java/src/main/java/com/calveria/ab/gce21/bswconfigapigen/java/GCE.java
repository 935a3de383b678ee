/*
 * Creates and searches AUTOSAR ECU configuration models held in EMF resources. Module definitions
 * are found by short or fully qualified name, and the addModule variants build a new module
 * configuration inside a package. That configuration is either an empty tree derived from the
 * definition or a copy of the preconfigured or recommended configuration of a BSW module
 * description pointing at that definition. The recursive instanciate overloads create containers
 * and their parameter and reference values, which the find methods later locate by their
 * definition's short name. All instances share the static verboseMode flag that enables console
 * diagnostics, and every created element gets a fresh identifier from uuid().
 */
package com.calveria.ab.gce21.bswconfigapigen.java;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.BooleanValue;
import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EnumerationValue;
import autosar21.ecucdescription.FloatValue;
import autosar21.ecucdescription.FunctionNameValue;
import autosar21.ecucdescription.InstanceReferenceValue;
import autosar21.ecucdescription.IntegerValue;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucdescription.ReferenceValue;
import autosar21.ecucdescription.StringValue;
import autosar21.ecucparameterdef.BooleanParamDef;
import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ChoiceReferenceDef;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ConfigReference;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.EnumerationParamDef;
import autosar21.ecucparameterdef.FloatParamDef;
import autosar21.ecucparameterdef.ForeignReferenceDef;
import autosar21.ecucparameterdef.FunctionNameDef;
import autosar21.ecucparameterdef.InstanceReferenceDef;
import autosar21.ecucparameterdef.IntegerParamDef;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.ecucparameterdef.ReferenceDef;
import autosar21.ecucparameterdef.StringParamDef;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.utils.AutosarUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Holds no per-instance state besides the shared static flag; every method works only on the model
 * objects passed in, so one instance can serve any number of modules.
 */
public class GCE {
	/**
	 * Switches diagnostic printing on or off for every instance at once, since the flag is static;
	 * it governs the not-found and unknown-kind messages printed to standard output.
	 */
	public static void setVerboseMode(boolean mode) {
		verboseMode = mode;
	}
	
	/**
	 * Walks every object of every resource visible from the script's current selection and returns
	 * the first ModuleDef whose short name equals moduleName, or null. Short names need not be
	 * unique across packages, so with two same-named definitions the result depends on resource
	 * and traversal order; findModuleDefinition compares full paths instead.
	 */
	public ModuleDef getModuleDef(ActionScriptContext sc, String moduleName) {
		List<Resource> resources = AutosarUtil.getAllResourcesVisibleFrom(sc.getSelection());
		for (Resource r : resources) {
			TreeIterator<EObject> it = r.getAllContents();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ModuleDef) {
					ModuleDef md = (ModuleDef)o;
					if (md.getShortName().equals(moduleName)) {
						return md;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds a detached module configuration that, unlike the addModule results, is not added to
	 * any package. Every top-level container definition, with each choice of a choice container
	 * expanded by getContainers, becomes one container holding unset values.
	 */
	public ModuleConfiguration createModuleConfiguration(ModuleDef md) {
		ModuleConfiguration mc = Autosar21Factory.eINSTANCE.createModuleConfiguration();
		mc.setDefinition(md);
		mc.setShortName(md.getShortName());
		mc.setUuid(uuid());
		for (ContainerDef cd : getContainers(md)) {
			instanciate(cd, mc);
		}
		return mc;
	}
	
	/**
	 * Searches only the module's top-level container definitions by short name; a choice inside a
	 * ChoiceContainerDef is not found here, unlike with findContainerDef.
	 */
	public ContainerDef getContainer(ModuleDef md, String containerName) {
		for (ContainerDef cd : md.getContainers()) {
			if (cd.getShortName().equals(containerName)) {
				return cd;
			}
		}
		return null;
	}
	
	/**
	 * Like getModuleDef, but compares the fully qualified path of each ModuleDef, e.g. "/a/b/Mod",
	 * against moduleName, and searches the resources visible from the package rather than from a
	 * selection. Returns null when nothing matches.
	 */
	public ModuleDef findModuleDefinition(ARPackage arp, String moduleName) {
		List<Resource> resources = AutosarUtil.getAllResourcesVisibleFrom(arp);
		for (Resource r : resources) {
			TreeIterator<EObject> it = r.getAllContents();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ModuleDef) {
					ModuleDef md = (ModuleDef)o;
					String fqn = IdentifiableUtil21.getFullyQualifiedName(md);
					if (fqn.equals(moduleName)) {
						return md;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Derives the definition path from the class name, e.g. class a.b.Mod gives "/a/b/Mod", so the
	 * class must mirror the package path of its module definition, and that definition must exist
	 * because md is dereferenced without a check. Then looks for a BSW module description whose
	 * vendor-specific definition is md, creates an empty configuration in arp, and links the
	 * description, or null if none matched.
	 */
	public ModuleConfiguration addModule(ARPackage arp, Class<? extends GCEClass> aClass) {
		String moduleName = "/"+aClass.getName().replace('.', '/');
		ModuleDef md = findModuleDefinition(arp, moduleName);
		ModuleConfiguration mc;
		ARPackage arpx;
		BswModuleDescription bswModule;
		BswModuleDescription foundBsw = null;
		List<Resource> resources = AutosarUtil.getAllResourcesVisibleFrom(arp);
		// A match ends the element loop and then the object loop of the current resource, but the
		// resource loop keeps running, so a matching description in a later resource replaces the
		// earlier one.
		for (Resource r : resources) {
			TreeIterator<EObject> it = r.getAllContents();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ARPackage) {
					arpx = (ARPackage)o;
					for (PackageableElement ModuleElement : arpx.getElements()) {
						if (ModuleElement instanceof BswModuleDescription) {
							bswModule = (BswModuleDescription)ModuleElement;
							if (bswModule.getVendorSpecificModuleDef() != null && bswModule.getVendorSpecificModuleDef().equals(md)) {
								foundBsw = bswModule;
								break;
							}
						}
					}
				}
				if (foundBsw != null) break;
			}
		}
		// The configuration is added to arp before its containers are built, so the tree that
		// instanciate attaches to mc already sits inside the package.
		mc = Autosar21Factory.eINSTANCE.createModuleConfiguration();
		mc.setShortName(md.getShortName());
		mc.setDefinition(md);
		mc.setUuid(uuid());
		arp.getElements().add(mc);
		for (ContainerDef c : getContainers(md)) {
			instanciate(c, mc);
		}
		mc.setModuleDescription(foundBsw);
		return mc;
	}
	
	/**
	 * Same as the three-argument form with no path filter, so any matching BSW module description
	 * qualifies.
	 */
	public ModuleConfiguration addModuleFromPreficonfiguredAndRecommended(ARPackage arp, Class<? extends GCEClass> aClass) {
		return addModuleFromPreficonfiguredAndRecommended(arp, aClass, null);
	}

	/**
	 * With a matching BSW module description, the whole configuration is built by
	 * GceUtil21.instanciateModuleFromBSWD with a silent UI and its result returned unchanged;
	 * without one, an empty configuration is built from the definition as in addModule. A non-null
	 * aFullPath must equal the description's fully qualified name for it to match.
	 */
	public ModuleConfiguration addModuleFromPreficonfiguredAndRecommended(ARPackage arp, Class<? extends GCEClass> aClass, String aFullPath) {
		String moduleName = "/"+aClass.getName().replace('.', '/');
		ModuleDef md = findModuleDefinition(arp, moduleName);
		ModuleConfiguration mc = null;
		ARPackage arpx;
		BswModuleDescription bswModule;
		BswModuleDescription foundBsw = null;
		List<Resource> resources = AutosarUtil.getAllResourcesVisibleFrom(arp);
		// This scan has no exit after a match: the break leaves only the element loop, so the last
		// matching description in traversal order is the one kept.
		for (Resource r : resources) {
			TreeIterator<EObject> it = r.getAllContents();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ARPackage) {
					arpx = (ARPackage)o;
					for (PackageableElement ModuleElement : arpx.getElements()) {
						if (ModuleElement instanceof BswModuleDescription) {
							bswModule = (BswModuleDescription)ModuleElement;
							if (bswModule.getVendorSpecificModuleDef() != null && bswModule.getVendorSpecificModuleDef().equals(md)) {
								if (aFullPath == null || IdentifiableUtil21.getFullyQualifiedName(bswModule).equals(aFullPath)) {
									foundBsw = bswModule;
									break;
								}
							}
						}
					}
				}
			}
		}
		// No matching description: create, attach and fill the empty configuration here and return
		// before the delegation below.
		if (foundBsw == null) {
			mc = Autosar21Factory.eINSTANCE.createModuleConfiguration();
			mc.setShortName(md.getShortName());
			mc.setDefinition(md);
			mc.setUuid(uuid());
			arp.getElements().add(mc);
			for (ContainerDef c : getContainers(md)) {
				instanciate(c, mc);
			}
			return mc;
		}
		// The definition's short name is passed on as the module name together with the package
		// and the found description.
		mc = GceUtil21.instanciateModuleFromBSWD(arp, true, foundBsw, null, md.getShortName(), new GceUtil21.SilentUI());
		return mc;
	}
	
	/**
	 * Delegates with no path filter.
	 */
	public ModuleConfiguration addModuleFromPreconfigured(ARPackage arp, Class<? extends GCEClass> aClass) {
		return addModuleFromPreconfigured(arp, aClass, null);
	}

	/**
	 * Like addModule, but when the matching description carries a preconfigured configuration, its
	 * containers, sub-containers and values are copied into the new configuration instead of empty
	 * ones being built from the definition. The description link is set either way and is null
	 * when nothing matched.
	 */
	public ModuleConfiguration addModuleFromPreconfigured(ARPackage arp, Class<? extends GCEClass> aClass, String aFullPath) {
		String moduleName = "/"+aClass.getName().replace('.', '/');
		ModuleDef md = findModuleDefinition(arp, moduleName);
		ModuleConfiguration mc;
		ARPackage arpx;
		BswModuleDescription bswModule;
		BswModuleDescription foundBsw = null;
		List<Resource> resources = AutosarUtil.getAllResourcesVisibleFrom(arp);
		for (Resource r : resources) {
			TreeIterator<EObject> it = r.getAllContents();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ARPackage) {
					arpx = (ARPackage)o;
					for (PackageableElement ModuleElement : arpx.getElements()) {
						if (ModuleElement instanceof BswModuleDescription) {
							bswModule = (BswModuleDescription)ModuleElement;
							if (bswModule.getVendorSpecificModuleDef() != null && bswModule.getVendorSpecificModuleDef().equals(md)) {
								if (aFullPath == null || IdentifiableUtil21.getFullyQualifiedName(bswModule).equals(aFullPath)) {
									foundBsw = bswModule;
									break;
								}
							}
						}
					}
				}
				if (foundBsw != null) break;
			}
		}
		mc = Autosar21Factory.eINSTANCE.createModuleConfiguration();
		mc.setShortName(md.getShortName());
		mc.setDefinition(md);
		mc.setUuid(uuid());
		arp.getElements().add(mc);
		// Falls back to the definition-derived empty tree when no description matched or the
		// matched one has no preconfigured configuration.
		if ((foundBsw != null) && (foundBsw.getPreconfiguredConfiguration() != null)) {
			ModuleConfiguration preconf = foundBsw.getPreconfiguredConfiguration();
			for (Container c : preconf.getContainers()) {
				instanciate(c, mc);
			}
		} else {
			for (ContainerDef c : getContainers(md)) {
				instanciate(c, mc);
			}
		}
		mc.setModuleDescription(foundBsw);
		return mc;
	}
	
	/**
	 * Delegates with no path filter.
	 */
	public ModuleConfiguration addModuleFromRecommended(ARPackage arp, Class<? extends GCEClass> aClass) {
		return addModuleFromRecommended(arp, aClass, null);
	}

	/**
	 * Same flow as addModuleFromPreconfigured, but copies from the description's recommended
	 * configuration when it has one, otherwise builds empty containers from the definition.
	 */
	public ModuleConfiguration addModuleFromRecommended(ARPackage arp, Class<? extends GCEClass> aClass, String aFullPath) {
		String moduleName = "/"+aClass.getName().replace('.', '/');
		ModuleDef md = findModuleDefinition(arp, moduleName);
		ModuleConfiguration mc;
		ARPackage arpx;
		BswModuleDescription bswModule;
		BswModuleDescription foundBsw = null;
		List<Resource> resources = AutosarUtil.getAllResourcesVisibleFrom(arp);
		for (Resource r : resources) {
			TreeIterator<EObject> it = r.getAllContents();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof ARPackage) {
					arpx = (ARPackage)o;
					for (PackageableElement ModuleElement : arpx.getElements()) {
						if (ModuleElement instanceof BswModuleDescription) {
							bswModule = (BswModuleDescription)ModuleElement;
							if (bswModule.getVendorSpecificModuleDef() != null && bswModule.getVendorSpecificModuleDef().equals(md)) {
								if (aFullPath == null || IdentifiableUtil21.getFullyQualifiedName(bswModule).equals(aFullPath)) {
									foundBsw = bswModule;
									break;
								}
							}
						}
					}
				}
				if (foundBsw != null) break;
			}
		}
		mc = Autosar21Factory.eINSTANCE.createModuleConfiguration();
		mc.setShortName(md.getShortName());
		mc.setDefinition(md);
		mc.setUuid(uuid());
		arp.getElements().add(mc);
		if ((foundBsw != null) && (foundBsw.getRecommendedConfiguration() != null)) {
			ModuleConfiguration preconf = foundBsw.getRecommendedConfiguration();
			for (Container c : preconf.getContainers()) {
				instanciate(c, mc);
			}
		} else {
			for (ContainerDef c : getContainers(md)) {
				instanciate(c, mc);
			}
		}
		mc.setModuleDescription(foundBsw);
		return mc;
	}
	
	/**
	 * Looks up a definition by name among the module's top-level container definitions, including
	 * the choices of choice containers, and builds an empty container for it with its
	 * sub-containers and unset values. If no definition matches, instanciate receives null and
	 * returns null.
	 */
	public Container addContainer(ModuleConfiguration mc, String name){
		ParamConfContainerDef pccd = findContainerDef(mc, name);
		Container cont = instanciate(pccd, mc);
		mc.getContainers().add(cont);
		return cont;
	}

	/**
	 * Same as above one level down: the definition is searched among the sub-container definitions
	 * of c's own definition, so c must have a definition.
	 */
	public Container addContainer(Container c, String name){
		ParamConfContainerDef pccd = findContainerDef(c, name);
		Container cont = instanciate(pccd, c);
		c.getSubContainers().add(cont);
		return cont;
	}

	/**
	 * Copies a source container into mc: a new container with the source's definition and short
	 * name and a fresh identifier, then its sub-containers recursively, then copies of its
	 * parameter and reference values. Concatenating with an empty string turns a null short name
	 * into the text "null".
	 */
	public Container instanciate(Container preconf, ModuleConfiguration mc) {
		Container c = Autosar21Factory.eINSTANCE.createContainer();
		c.setShortName(preconf.getShortName() + "");
		c.setUuid(uuid());
		c.setDefinition(preconf.getDefinition());
		mc.getContainers().add(c);
		for (Container preconf2 : preconf.getSubContainers()) {
			instanciate(preconf2, c);
		}
		instanciateParameters(preconf, c);
		return c;
	}
	
	/**
	 * Builds an empty container for a ParamConfContainerDef, attaches it to mc, recurses into its
	 * sub-container definitions and creates one unset value per parameter and reference
	 * definition. Any other kind, including a ChoiceContainerDef passed directly, yields null and
	 * attaches nothing; the callers here pass expanded choices from getContainers or results of
	 * findContainerDef.
	 */
	public Container instanciate(ContainerDef cd, ModuleConfiguration mc) {
		Container c;
		ParamConfContainerDef pccd;
		if (cd instanceof ParamConfContainerDef) {
			pccd = (ParamConfContainerDef)cd;
			c = Autosar21Factory.eINSTANCE.createContainer();
			c.setShortName(cd.getShortName() + "");
			c.setUuid(uuid());
			c.setDefinition(pccd);
			mc.getContainers().add(c);
			// Every choice of a nested choice container is instantiated, so a choice container
			// with three alternatives yields three sibling containers.
			for (ContainerDef cd2 : getContainers(pccd)) {
				instanciate(cd2, c);
			}
			instanciateParameters(pccd, c);
			return c;
		}
		return null;
	}

	/**
	 * Sub-container counterpart of the method above: identical except that the new container goes
	 * into cont's sub-containers.
	 */
	public Container instanciate(ContainerDef cd, Container cont) {
		Container c;
		ParamConfContainerDef pccd;
		if (cd instanceof ParamConfContainerDef) {
			c = Autosar21Factory.eINSTANCE.createContainer();
			pccd = (ParamConfContainerDef)cd;
			c.setDefinition(pccd);
			c.setShortName(pccd.getShortName() + "");
			c.setUuid(uuid());
			cont.getSubContainers().add(c);
			for (ContainerDef cd2 : getContainers(pccd)) {
				instanciate(cd2, c);
			}
			instanciateParameters(pccd, c);
			return c;
		}
		return null;
	}
	
	/**
	 * Sub-container counterpart of the Container-copying overload; recursion keeps the source's
	 * nesting, so a source tree three levels deep produces a copy three levels deep under cont.
	 */
	public Container instanciate(Container preconf, Container cont) {
		Container c = Autosar21Factory.eINSTANCE.createContainer();
		c.setDefinition(preconf.getDefinition());
		c.setShortName(preconf.getShortName() + "");
		c.setUuid(uuid());
		cont.getSubContainers().add(c);
		for (Container preconf2 : preconf.getSubContainers()) {
			instanciate(preconf2, c);
		}
		instanciateParameters(preconf, c);
		return c;
	}

	
	/**
	 * Adds one value per parameter and reference definition of pccd, each with only its definition
	 * set and no value, so values are filled in later through the find methods. The checks are
	 * separate ifs, so ok records whether any kind matched; a definition of an unhandled kind
	 * produces no value and is reported only when verboseMode is on.
	 */
	private void instanciateParameters(ParamConfContainerDef pccd, Container c) {
		List<ConfigParameter> lst = pccd.getParameters();
		for (ConfigParameter cp : lst) {
			boolean ok = false;
			if (cp instanceof IntegerParamDef) {
				IntegerValue iv = Autosar21Factory.eINSTANCE.createIntegerValue();
				iv.setDefinition(cp);
				c.getParameterValues().add(iv);
				ok = true;
			}
			if (cp instanceof BooleanParamDef) {
				BooleanValue iv = Autosar21Factory.eINSTANCE.createBooleanValue();
				iv.setDefinition(cp);
				c.getParameterValues().add(iv);
				ok = true;
			}
			if (cp instanceof StringParamDef) {
				// A definition that is both a StringParamDef and a FunctionNameDef gets a
				// FunctionNameValue; any other string definition gets a plain StringValue.
				if (cp instanceof FunctionNameDef) {
					FunctionNameValue iv = Autosar21Factory.eINSTANCE.createFunctionNameValue();
					iv.setDefinition(cp);
					c.getParameterValues().add(iv);
				}
				else {
					StringValue iv = Autosar21Factory.eINSTANCE.createStringValue();
					iv.setDefinition(cp);
					c.getParameterValues().add(iv);
				}
				ok = true;
			}
			if (cp instanceof FloatParamDef) {
				FloatValue iv = Autosar21Factory.eINSTANCE.createFloatValue();
				iv.setDefinition(cp);
				c.getParameterValues().add(iv);
				ok = true;
			}
			if (cp instanceof EnumerationParamDef) {
				EnumerationValue iv = Autosar21Factory.eINSTANCE.createEnumerationValue();
				iv.setDefinition(cp);
				c.getParameterValues().add(iv);
				ok = true;
			}
			if ((!ok) && verboseMode) {
				System.out.println("cp0=" + cp.getClass().getSimpleName());
			}
		}
		List<ConfigReference> lstRef = pccd.getReferences();
		for (ConfigReference cp : lstRef) {
			boolean ok = false;
			// Plain, choice and foreign reference definitions all get a ReferenceValue; only
			// instance reference definitions get an InstanceReferenceValue.
			if (cp instanceof ReferenceDef) {
				ReferenceValue rv = Autosar21Factory.eINSTANCE.createReferenceValue();
				rv.setDefinition(cp);
				c.getReferenceValues().add(rv);
				ok = true;
			}
			if (cp instanceof InstanceReferenceDef) {
				InstanceReferenceValue irv = Autosar21Factory.eINSTANCE.createInstanceReferenceValue();
				irv.setDefinition(cp);
				c.getReferenceValues().add(irv);
				ok = true;
			}
			if (cp instanceof ChoiceReferenceDef) {
				ReferenceValue irv = Autosar21Factory.eINSTANCE.createReferenceValue();
				irv.setDefinition(cp);
				c.getReferenceValues().add(irv);
				ok = true;
			}
			if (cp instanceof ForeignReferenceDef) {
				ReferenceValue irv = Autosar21Factory.eINSTANCE.createReferenceValue();
				irv.setDefinition(cp);
				c.getReferenceValues().add(irv);
				ok = true;
			}
			if ((!ok) && verboseMode) {
				System.out.println("cp0=" + cp.getClass().getSimpleName());
			}
		}
	}
	
	/**
	 * Copies each source value into c as a new value object carrying the same definition and the
	 * value read from the source. Function-name values are tested inside the string branch, so
	 * they keep their subtype. Among references, only ReferenceValue and InstanceReferenceValue
	 * are copied; any other kind is skipped and reported only in verbose mode.
	 */
	private void instanciateParameters(Container preconf, Container c) {
		List<ParameterValue> lst = preconf.getParameterValues();
		for (ParameterValue pv : lst) {
			boolean ok = false;
			if (pv instanceof IntegerValue) {
				IntegerValue iv = Autosar21Factory.eINSTANCE.createIntegerValue();
				iv.setDefinition(pv.getDefinition());
				iv.setValue(((IntegerValue)pv).getValue());
				c.getParameterValues().add(iv);
				ok = true;
			}
			if (pv instanceof BooleanValue) {
				BooleanValue iv = Autosar21Factory.eINSTANCE.createBooleanValue();
				iv.setDefinition(pv.getDefinition());
				iv.setValue(((BooleanValue)pv).getValue());
				c.getParameterValues().add(iv);
				ok = true;
			}
			if (pv instanceof StringValue) {
				if (pv instanceof FunctionNameValue) {
					FunctionNameValue iv = Autosar21Factory.eINSTANCE.createFunctionNameValue();
					iv.setDefinition(pv.getDefinition());
					iv.setValue(((FunctionNameValue)pv).getValue());
					c.getParameterValues().add(iv);
				} else 
				{
					StringValue iv = Autosar21Factory.eINSTANCE.createStringValue();
					iv.setDefinition(pv.getDefinition());
					iv.setValue(((StringValue)pv).getValue());
					c.getParameterValues().add(iv);
				}
				ok = true;
			}
			if (pv instanceof FloatValue) {
				FloatValue iv = Autosar21Factory.eINSTANCE.createFloatValue();
				iv.setDefinition(pv.getDefinition());
				iv.setValue(((FloatValue)pv).getValue());
				c.getParameterValues().add(iv);
				ok = true;
			}
			if (pv instanceof EnumerationValue) {
				EnumerationValue iv = Autosar21Factory.eINSTANCE.createEnumerationValue();
				iv.setDefinition(pv.getDefinition());
				iv.setValue(((EnumerationValue)pv).getValue());
				c.getParameterValues().add(iv);
				ok = true;
			}
			if ((!ok) && verboseMode) {
				System.out.println("cp0=" + pv.getClass().getSimpleName());
			}
		}
		List<ConfigReferenceValue> lstRef = preconf.getReferenceValues();
		for (ConfigReferenceValue crv : lstRef) {
			boolean ok = false;
			if (crv instanceof ReferenceValue) {
				ReferenceValue rv = Autosar21Factory.eINSTANCE.createReferenceValue();
				rv.setDefinition(crv.getDefinition());
				rv.setValue(((ReferenceValue)crv).getValue());
				c.getReferenceValues().add(rv);
				ok = true;
			}
			if (crv instanceof InstanceReferenceValue) {
				InstanceReferenceValue irv = Autosar21Factory.eINSTANCE.createInstanceReferenceValue();
				irv.setDefinition(crv.getDefinition());
				irv.setValue(((InstanceReferenceValue)crv).getValue());
				c.getReferenceValues().add(irv);
				ok = true;
			}
			if ((!ok) && verboseMode) {
				System.out.println("cp0=" + crv.getClass().getSimpleName());
			}
		}
	}
	
	/**
	 * Matches on the short name of each configuration's definition, not the configuration's own
	 * short name, and only among direct elements of arp; the first match wins. Every module
	 * configuration in arp must have a definition, since it is read without a check.
	 */
	public ModuleConfiguration findModule(ARPackage arp, String cName) {
		for (Object o : arp.getElements()) {
			if (o instanceof ModuleConfiguration) {
				if (((ModuleConfiguration) o).getDefinition().getShortName().equals(cName)) {
					return (ModuleConfiguration) o;
				}
			}
		}
		return null;
	}
	
	/**
	 * Searches the sub-container definitions of parent's definition by short name; for a
	 * ChoiceContainerDef it looks at its choices, not the choice container's own name. For
	 * example, with a choice container X holding choices A and B, asking for "A" returns A while
	 * asking for "X" returns null.
	 */
	public ParamConfContainerDef findContainerDef(Container parent, String cdName) {
		ParamConfContainerDef parentContainerDef = parent.getDefinition();
		for (ContainerDef c : parentContainerDef.getSubContainers()) {
			if (c instanceof ParamConfContainerDef && (c.getShortName().equals(cdName))) {
				return (ParamConfContainerDef) c;
			}
			if (c instanceof ChoiceContainerDef) {
				for (ParamConfContainerDef pccd : ((ChoiceContainerDef)c).getChoices()) {
					if (pccd.getShortName().equals(cdName)) {
						return pccd;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Same search over the module definition's top-level container definitions.
	 */
	public ParamConfContainerDef findContainerDef(ModuleConfiguration parent, String cdName) {
		ModuleDef parentContainerDef = parent.getDefinition();
		for (ContainerDef c : parentContainerDef.getContainers()) {
			if (c instanceof ParamConfContainerDef && (c.getShortName().equals(cdName))) {
				return (ParamConfContainerDef) c;
			}
			if (c instanceof ChoiceContainerDef) {
				for (ParamConfContainerDef pccd : ((ChoiceContainerDef)c).getChoices()) {
					if (pccd.getShortName().equals(cdName)) {
						return pccd;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first top-level container whose definition's short name equals cName; the
	 * container's own short name is ignored, so several instances of one definition can only be
	 * told apart through findContainers. A null module yields null, with a message in verbose
	 * mode.
	 */
	public Container findContainer(ModuleConfiguration module, String cName) {
		if (module != null) {
			for (Object o : module.getContainers()) {
				if (o instanceof Container) {
					if (((Container) o).getDefinition().getShortName().equals(cName)) {
						return (Container) o;
					}
				}
			}
		}
		if (verboseMode)
			System.out.println("Container not found=" + cName + " in+" + module);
		return null;
	}
	
	/**
	 * Sub-container counterpart; its not-found message names only cName, not the parent.
	 */
	public Container findContainer(Container module, String cName) {
		if (module != null) {
			for (Object o : module.getSubContainers()) {
				if (o instanceof Container) {
					if (((Container) o).getDefinition().getShortName().equals(cName)) {
						return (Container) o;
					}
				}
			}
		}
		if (verboseMode)
			System.out.println("Container not found=" + cName);
		return null;
	}

	
	/**
	 * Collects every top-level container of the given definition name in list order; returns an
	 * empty list, never null, for a null module or no match.
	 */
	public List<Container> findContainers(ModuleConfiguration module, String cName) {
		List<Container> lst = new ArrayList<Container>();
		if (module != null) {
			for (Object o : module.getContainers()) {
				if (o instanceof Container) {
					if (((Container) o).getDefinition().getShortName().equals(cName)) {
						lst.add((Container) o);
					}
				}
			}
		}
		return lst;
	}

	/**
	 * Unlike the ModuleConfiguration form, module must not be null here, because its
	 * sub-containers are read without a check.
	 */
	public List<Container> findContainers(Container module, String cName) {
		List<Container> lst = new ArrayList<Container>();
		for (Object o : module.getSubContainers()) {
			if (o instanceof Container) {
				if (((Container) o).getDefinition().getShortName().equals(cName)) {
					lst.add((Container) o);
				}
			}
		}
		return lst;
	}
	
	/**
	 * Linear search by short name over a list of definitions, such as a container definition's
	 * parameters; returns the first match, or null with a verbose-mode message.
	 */
	public ConfigParameter findConfigParameter(List<ConfigParameter> cps, String name) {
		for (ConfigParameter cp : cps) {
			if (cp.getShortName().equals(name)) {
				return cp;
			}
		}
		if (verboseMode)
			System.out.println("ConfigParameter not found=" + name);
		return null;
	}
	
	/**
	 * Same search as findConfigParameter, over reference definitions.
	 */
	public ConfigReference findConfigReference(List<ConfigReference> crs, String name) {
		for (ConfigReference cr : crs) {
			if (cr.getShortName().equals(name)) {
				return cr;
			}
		}
		if (verboseMode)
			System.out.println("ConfigReference not found=" + name);
		return null;
	}
	
	/**
	 * Creates a sibling copy of aContainer with the same category, definition, short name and
	 * parent, either container or module configuration, and a fresh identifier. Parameter and
	 * reference values are deep-copied with EcoreUtil.copy and sub-containers copied recursively.
	 * The copy keeps the original's short name, so the parent then holds two containers with that
	 * name until one is renamed.
	 */
	public Container copyContainer(Container aContainer) {
		Container newContainer = Autosar21Factory.eINSTANCE.createContainer();
		newContainer.setCategory(aContainer.getCategory());
		newContainer.setContainer(aContainer.getContainer());
		newContainer.setDefinition(aContainer.getDefinition());
		newContainer.setModuleConfiguration(aContainer.getModuleConfiguration());
		newContainer.setShortName(aContainer.getShortName());
		newContainer.setUuid(uuid());
		for (ParameterValue pv : aContainer.getParameterValues()) {
			newContainer.getParameterValues().add(copyParameterValue(pv));
		}
		for (ConfigReferenceValue crv : aContainer.getReferenceValues()) {
			newContainer.getReferenceValues().add(copyReferenceValue(crv));
		}
		// Iterates over a snapshot because each recursive call adds its child copy to the
		// sub-containers of that child's parent, which is aContainer itself, while this loop is
		// still walking that list.
		for (Container c : new ArrayList<Container>(aContainer.getSubContainers())) {
			newContainer.getSubContainers().add(copyContainer(c));
		}
		// Attaches the copy to the same parent as the original so it sits beside it in the model;
		// with neither parent set, the copy stays detached and is only returned.
		if (aContainer.getContainer() != null) {
			aContainer.getContainer().getSubContainers().add(newContainer);
		}
		if (aContainer.getModuleConfiguration() != null) {
			aContainer.getModuleConfiguration().getContainers().add(newContainer);
		}
		return newContainer;
	}
	
	/**
	 * EcoreUtil.copy copies the value together with its contained objects; references to objects
	 * outside the copied value keep pointing at the original targets.
	 */
	public ParameterValue copyParameterValue(ParameterValue aParameterValue) {
		return EcoreUtil.copy(aParameterValue);
	}
	
	public ConfigReferenceValue copyReferenceValue(ConfigReferenceValue aConfigReferenceValue) {
		return EcoreUtil.copy(aConfigReferenceValue);
	}
	
	/**
	 * Collects every IntegerValue in the container whose definition's short name equals name; a
	 * null container gives an empty list. Every integer value in the container must have a
	 * definition, since it is read without a check.
	 */
	public List<IntegerValue> findIntegerParameters(Container pccd, String name) {
		List<IntegerValue> result = new ArrayList<IntegerValue>();
		if (pccd == null) return result;
		IntegerValue iv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof IntegerValue) {
				iv = (IntegerValue)cp;
				if (iv.getDefinition().getShortName().equals(name)) {
					result.add(iv);
				}
			}
		}
		return result;
	}
	
	/**
	 * Same scheme for BooleanValue; values whose definition is unset are skipped rather than
	 * matched.
	 */
	public List<BooleanValue> findBooleanParameters(Container pccd, String name) {
		List<BooleanValue> result = new ArrayList<BooleanValue>();
		if (pccd == null) return result;
		BooleanValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof BooleanValue) {
				rv = (BooleanValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						result.add(rv);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same scheme for FloatValue, skipping values without a definition.
	 */
	public List<FloatValue> findFloatParameters(Container pccd, String name) {
		List<FloatValue> result = new ArrayList<FloatValue>();
		if (pccd == null) return result;
		FloatValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof FloatValue) {
				rv = (FloatValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						result.add(rv);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same scheme for any value object that is an instance of StringValue, skipping values without
	 * a definition.
	 */
	public List<StringValue> findStringParameters(Container pccd, String name) {
		List<StringValue> result = new ArrayList<StringValue>();
		if (pccd == null) return result;
		StringValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof StringValue) {
				rv = (StringValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						result.add(rv);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Same scheme for FunctionNameValue, skipping values without a definition.
	 */
	public List<FunctionNameValue> findFunctionNameParameters(Container pccd, String name) {
		List<FunctionNameValue> result = new ArrayList<FunctionNameValue>();
		if (pccd == null) return result;
		FunctionNameValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof FunctionNameValue) {
				rv = (FunctionNameValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						result.add(rv);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Same scheme for EnumerationValue, skipping values without a definition.
	 */
	public List<EnumerationValue> findEnumParameters(Container pccd, String name) {
		List<EnumerationValue> result = new ArrayList<EnumerationValue>();
		if (pccd == null) return result;
		EnumerationValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof EnumerationValue) {
				rv = (EnumerationValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						result.add(rv);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Searches the container's reference values, not its parameter values; values whose definition
	 * is unset are skipped.
	 */
	public List<ReferenceValue> findReferenceParameters(Container pccd, String name) {
		List<ReferenceValue> result = new ArrayList<ReferenceValue>();
		if (pccd == null) return result;
		ReferenceValue rv;
		Iterator<ConfigReferenceValue> it;
		List<ConfigReferenceValue> lst = pccd.getReferenceValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof ReferenceValue) {
				rv = (ReferenceValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						result.add(rv);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Same reference-value search, keeping only InstanceReferenceValue objects.
	 */
	public List<InstanceReferenceValue> findInstanceReferenceParameters(Container pccd, String name) {
		List<InstanceReferenceValue> result = new ArrayList<InstanceReferenceValue>();
		if (pccd == null) return result;
		InstanceReferenceValue irv;
		Iterator<ConfigReferenceValue> it;
		List<ConfigReferenceValue> lst = pccd.getReferenceValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof InstanceReferenceValue) {
				irv = (InstanceReferenceValue)cp;
				if (irv.getDefinition() != null) {
					if (irv.getDefinition().getShortName().equals(name)) {
						result.add(irv);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Single-value form of findIntegerParameters: returns the first match in list order, or null
	 * for a null container or no match; every integer value must have a definition.
	 */
	public IntegerValue findIntegerParameter(Container pccd, String name) {
		if (pccd == null) return null;
		IntegerValue iv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof IntegerValue) {
				iv = (IntegerValue)cp;
				if (iv.getDefinition().getShortName().equals(name)) {
					return iv;
				}
			}
		}
		return null;
	}
	
	/**
	 * First matching BooleanValue in list order, or null; values without a definition are skipped.
	 */
	public BooleanValue findBooleanParameter(Container pccd, String name) {
		if (pccd == null) return null;
		BooleanValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof BooleanValue) {
				rv = (BooleanValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						return rv;
					}
				}
			}
		}
		return null;
	}
	
	public FloatValue findFloatParameter(Container pccd, String name) {
		if (pccd == null) return null;
		FloatValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof FloatValue) {
				rv = (FloatValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						return rv;
					}
				}
			}
		}
		return null;
	}
	
	public StringValue findStringParameter(Container pccd, String name) {
		if (pccd == null) return null;
		StringValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof StringValue) {
				rv = (StringValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						return rv;
					}
				}
			}
		}
		return null;
	}
	
	public FunctionNameValue findFunctionNameParameter(Container pccd, String name) {
		if (pccd == null) return null;
		FunctionNameValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof FunctionNameValue) {
				rv = (FunctionNameValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						return rv;
					}
				}
			}
		}
		return null;
	}

	public EnumerationValue findEnumParameter(Container pccd, String name) {
		if (pccd == null) return null;
		EnumerationValue rv;
		Iterator<ParameterValue> it;
		List<ParameterValue> lst = pccd.getParameterValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof EnumerationValue) {
				rv = (EnumerationValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						return rv;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * First ReferenceValue whose definition's short name equals name, or null; only the reference
	 * values are searched.
	 */
	public ReferenceValue findReferenceParameter(Container pccd, String name) {
		if (pccd == null) return null;
		ReferenceValue rv;
		Iterator<ConfigReferenceValue> it;
		List<ConfigReferenceValue> lst = pccd.getReferenceValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof ReferenceValue) {
				rv = (ReferenceValue)cp;
				if (rv.getDefinition() != null) {
					if (rv.getDefinition().getShortName().equals(name)) {
						return rv;
					}
				}
			}
		}
		return null;
	}

	public InstanceReferenceValue findInstanceReferenceParameter(Container pccd, String name) {
		if (pccd == null) return null;
		InstanceReferenceValue irv;
		Iterator<ConfigReferenceValue> it;
		List<ConfigReferenceValue> lst = pccd.getReferenceValues();
		it = lst.iterator();
		while(it.hasNext()) {
			Object cp = it.next();
			if (cp instanceof InstanceReferenceValue) {
				irv = (InstanceReferenceValue)cp;
				if (irv.getDefinition() != null) {
					if (irv.getDefinition().getShortName().equals(name)) {
						return irv;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Flattens the module's top-level container definitions: a ParamConfContainerDef is kept as
	 * is, and any other definition is treated as a ChoiceContainerDef and replaced by all its
	 * choices in order. For example, definitions [P, C with choices A and B] give [P, A, B].
	 */
	List<ParamConfContainerDef> getContainers(ModuleDef md) {
		List<ParamConfContainerDef> lst = new ArrayList<ParamConfContainerDef>();
		for (ContainerDef cd : md.getContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				lst.add((ParamConfContainerDef)cd);
			}
			else {
				lst.addAll(((ChoiceContainerDef)cd).getChoices());
			}
		}
		return lst;
	}

	/**
	 * Same flattening for the sub-container definitions of pccd, used by the recursive instanciate
	 * overloads.
	 */
	List<ParamConfContainerDef> getContainers(ParamConfContainerDef pccd) {
		List<ParamConfContainerDef> lst = new ArrayList<ParamConfContainerDef>();
		for (ContainerDef cd : pccd.getSubContainers()) {
			if (cd instanceof ParamConfContainerDef) {
				lst.add((ParamConfContainerDef)cd);
			}
			else {
				lst.addAll(((ChoiceContainerDef)cd).getChoices());
			}
		}
		return lst;
	}
	
	/**
	 * Each created element gets a new random version-4 UUID prefixed with "DCE:", so identifiers
	 * across elements differ with overwhelming probability.
	 */
	private static String uuid() {
		return "DCE:"+UUID.randomUUID().toString();
	}
	
	/**
	 * Static, so setVerboseMode affects every GCE instance; off by default, which keeps all
	 * not-found and unknown-kind messages silent.
	 */
	private static boolean verboseMode = false;
}
