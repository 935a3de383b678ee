package com.calveria.ab.ccg;

import com.calveria.ab.ccg.accessor.GCEAccessor;
import com.calveria.ab.ccg.internal.Activator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.artop.ecl.emf.util.CodeBlock;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Create an Ecore representation of a {@link GCEModelRoot} model using Ecore.
 *
 * METHOD :
 * 	- Translate ModuleDef into EClass
 * 	- Translate parameters into EClasses holding a value EAttribute
 *  - Translate ContainerDefs into EClass containment references
 *  - Translate ReferenceDefs into EClasses + multiple references if ReferenceDefs are Multiple and reference a ContainerDef
 *  - InstanceReferenceDefs are translated into EReference
 *
 *
 */
public class GCE2Ecore {

	public static final boolean ERROR_ON_INVALID_MODEL = true;

	public static final String IS_SET_ATTRIBUTE = "isSet";

	protected static final String IS_FALSE_ATTRIBUTE = "isFalse";
	protected static final String IS_TRUE_ATTRIBUTE = "isTrue";
	protected static final String TYPE_ATTRIBUTE = "type";
	protected static final String VALUE_ATTRIBUTE = "value";
	protected static final String AUTOSARLINK_ATTRIBUTE = "_autosar";
	protected static final String PARENT_ATTRIBUTE = "_parent";
	protected static final String ABSOLUTE_QUALIFIED_NAME_ATTRIBUTE = "_absolute_qualified_name";
	protected static final String RESOURCE_FILE_ATTRIBUTE = "_resource_file";
	protected static final String SHORTNAME_ATTRIBUTE = "_shortname";
	protected static final String MISSING_TRANSLATION = "MISSING_TRANSLATION";

	public static enum NamingConvention {
		ABSOLUTE,
		AUTO
	}


	protected static EDataType eString   = EcorePackage.eINSTANCE.getEString();
	protected static EDataType eBoolean  = EcorePackage.eINSTANCE.getEBoolean();
	protected static EDataType eInt      = EcorePackage.eINSTANCE.getEInt();
	protected static EDataType eLong     = EcorePackage.eINSTANCE.getELong();
	protected static EDataType eDouble   = EcorePackage.eINSTANCE.getEDouble();
	protected static EClass    eObject   = EcorePackage.eINSTANCE.getEObject();


	private EPackage pkg;             // The package to deal with
	private EClass   main;            // The main "container" of the AUTOSAR model
	private EReference orphaned;      // A multiple containment reference on main to put objects that have no logical position in the model

	private GCEAccessor accessor;     // The accessor on the GloCalCodeEditor EMF


	protected NameUnifier nameUnifier   = new NameUnifier();
	protected GCE2Ecore.Creator creator = new GCE2Ecore.Creator();
	protected GCE2Ecore.Instanciator instanciator = new GCE2Ecore.Instanciator();
	protected boolean dependencyAnalysis = true;

	protected IProgressMonitor pm = null;


	/**
	 * Create the GCE2Ecore for a GloCalCodeEditor model exploration tool.
	 *
	 *
	 *
	 * @param accessor            The loaded model to manipulated (only its root object)
	 * @param pkg_name            The package name (for the Ecore package)
	 * @param main_container_name The name of the "main" container (the global container)
	 * @param nsuri               The ecore attribute NSURI (without the http:// prefix, which is added)
	 */
	public GCE2Ecore(GCEAccessor accessor, String pkg_name, String main_container_name, String nsuri) {
		this.accessor = accessor;
		pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName(pkg_name);
		pkg.setNsURI("http://" + nsuri);
		pkg.setNsPrefix(pkg_name);

		main = EcoreFactory.eINSTANCE.createEClass();
		main.setName(main_container_name);
		pkg.getEClassifiers().add(main);

		// Prepare a container that will keep all objects not attached to the main object
		orphaned = EcoreFactory.eINSTANCE.createEReference();
		// A many-valued containment typed EObject can hold any instance until it gets a real
		// parent.
		orphaned.setName("ORPHANED_OBJECTS");
		orphaned.setContainment(true);
		orphaned.setEType(EcorePackage.eINSTANCE.getEObject());
		orphaned.setUpperBound(ETypedElement.UNBOUNDED_MULTIPLICITY);
		main.getEStructuralFeatures().add(orphaned);
	}

	/**
	 *
	 * @return The accessor on the GloCalCodeEditor model.
	 */
	public GCEAccessor getAccessor() {
		return accessor;
	}

	/**
	 * Set the scan mode to "dependency" analysis
	 * 
	 * When activated (default), the scan ensures that all referenced ModuleDefs are translated in the Ecore model.
	 * This tends to explore the whole GCE model.
	 * Setting it to false only explore explicitly provided ModuleDefs
	 * 
	 * 
	 * @param ok    true (default) to activate 
	 */
	public void setDependencyAnalysis(boolean ok) {
		dependencyAnalysis = ok;
	}

	/**
	 * Convert the given {@link EObject} moduleDef to a {@link EClass} root instance in the package
	 *
	 * @param moduleDef  {@link EObject} moduleDef from AUTOSAR-technology instance.
	 * @return
	 * 	The {@link EClass} corresponding to the moduleDef. If the given moduleDef already belongs to one EClass, return it.
	 */
	public EClass addModuleDef(final EObject moduleDef) {
		return new CodeBlock <EClass>(moduleDef) { @Override public EClass code() {
			return addModuleDef_(moduleDef);
		}}.execRO();
	}

	protected EClass addModuleDef_(EObject moduleDef) {
		// nameUnifier is null once getPackage, getMainObject or the first instantiation has run,
		// so new classes are refused from then on.
		if (nameUnifier == null) {
			throw new Exception("invalid use: addModuleDef() called after getPackage()");
		}
		try {
			EClass cls = creator.getEClassFor(moduleDef);
			if (cls != null) {
				// Already visited
				warn("ModuleDef " + accessor.getShortname(moduleDef) + " already present in package");
				return cls;
			}
			cls = creator.createEClassForModuleDef(moduleDef);
			EReference ref = creator.addReference(main, accessor.getShortname(moduleDef), cls, -1);
			creator.setFeatureFor(main, moduleDef, ref);
			creator.addMultiplicity(ref, moduleDef);
			// Module classes are contained directly by main and get no _parent opposite, unlike
			// references built by makeContainment.
			ref.setContainment(true);
			return cls;
		} catch(RuntimeException ex) {
			// Exception here is the nested GCE2Ecore.Exception, whose message already carries the
			// debug context. Only other runtime exceptions are logged before being rethrown.
			if (!(ex instanceof Exception)) {
				Activator.logAsError(wrapMsgWithDebug(ex.toString()));
			}
			throw ex;
		}
	}

	/**
	 * Instanciate a "conf" object hierarchically from a moduleConf object and add it to the main object (instanciateObject).
	 *
	 * NOTE: It is a possible to create ModuleDef from AUTOSAR xml file only if the schema contains all used ModuleDefs
	 *       else, several ModuleDefs may be exported instead of a some.
	 *
	 * @param moduleConf
	 * 		The {@link EObject} of eclass org.artop.aal.gautosar.services.mm.genautosar421.impl.ModuleConfigurationImpl
	 * @return
	 * 		The conf object instanciating the moduleConf object if everything well
	 * @exception exceptions are fatal errors (invalid model for ex.)
	 *
	 */
	public EObject addModuleConf(final EObject moduleConf) {
		return new CodeBlock <EObject>(moduleConf) { @Override public EObject code() {
			return addModuleConf_(moduleConf);
		}}.execRO();
	}

	protected EObject addModuleConf_(EObject moduleConf) {
		try {
			EObject modConf = instanciator.instanciateModuleConf(moduleConf);
			EObject modDef  = accessor.getModuleConfDefinition(moduleConf);
			EObject mainObj = instanciator.getMainObject();
			instanciator.addToIdentifiableAttribute(mainObj, modDef, modConf);
			return modConf;
		} catch(RuntimeException ex) {
			if (!(ex instanceof Exception)) {
				Activator.logAsError(wrapMsgWithDebug(ex.toString()));
			}
			throw ex;
		}		
	}

	/**
	 * BEWARE : Once called, it is not possible to add new content (addModuleDef or addModuleConf) after return from getPackage().
	 *
	 * @return
	 * 		The Ecore package containing the various classes
	 */
	public EPackage getPackage() {
		// Clearing nameUnifier marks the package as closed. addModuleDef_ then throws, and no
		// later class or feature can be named.
		nameUnifier = null; // End of contribution from this point
		return pkg;
	}


	/**
	 * The main object containing all the originally loaded content (e.g. the instance corresponding to "main").
	 *
	 * @return
	 * 		The "main" object (instance of "main" class)
	 */
	public EObject getMainObject() {
		nameUnifier = null; // End of contribution from this point
		EObject mainObject = instanciator.getMainObject();
		return mainObject;
	}

	/**
	 * Finalize the "cleaning" of the eobject, making multiple references to "1" if only one instance is present
	 * 
	 *
	 * @param mainObject
	 * 		The object to cleanup
	 */
	public void cleanupEcore(EObject mainObject) {
		for(EStructuralFeature feat : mainObject.eClass().getEStructuralFeatures()) {
			// This changes the shared EClass, so every instance of the class sees the new bound.
			// ORPHANED_OBJECTS is included and becomes single-valued when at most one object
			// stayed orphaned.
			if (feat.isMany()) {
				@SuppressWarnings("unchecked")
				List<EObject> ll = (List<EObject>) mainObject.eGet(feat);
				if (ll.size() <= 1) {
					feat.setUpperBound(1);
				}
			}
		}
	}

	/**
	 * Creates the Ecore classes corresponding to the module definitions
	 *
	 *
	 */
	public class Creator {
		/**
		 * Create an "EClass" corresponding to the given moduleDefDef --> {@link EClass}
		 *
		 * @param moduleDef
		 * 		The {@link EObject} moduleDefDef whose eclass is org.artop.aal.gautosar.services.mm.genautosar421.impl.ModuleDefImpl
		 * @return
		 * 		The EClass built for the moduleDef (or the one previously built)
		 *
		 */
		private EClass createEClassForModuleDef(EObject moduleDef) {
			chkModuleDef(DEBUG_ENTER(moduleDef));

			EClass cls = getEClassFor(moduleDef);
			if (cls != null) {
				return DEBUG_EXIT(cls); // Already visited
			}
			cls = EcoreFactory.eINSTANCE.createEClass();
			// The definition is mapped to its class before any child is visited. A definition
			// reached again through recursion or references then returns the cached class, so
			// cycles terminate.
			mapIdentifiableToEClass(moduleDef, cls);
			addCommonIdentifiableAttributes(cls, moduleDef);
			addAutosarLink(cls, accessor.getEClassForModuleConf());

			List<EObject> pcds = new ArrayList<EObject>();
			Map<EObject, EObject> multiplicityMap = new HashMap<EObject, EObject>();
			for(EObject pcd : accessor.getContainerDefs(moduleDef)) {
				if (accessor.isParamContainerDef(pcd)) {
					pcds.add(pcd);
					multiplicityMap.put(pcd, pcd);
				}
			}
			// Choice containers add one reference per choice, listed after the plain containers.
			// multiplicityMap makes each choice take its bounds from the enclosing choice
			// container, not from itself.
			for(EObject ccd : accessor.getContainerDefs(moduleDef)) {
				if (accessor.isChoiceContainerDef(ccd)) {
					for(EObject subPcd : accessor.getChoices(ccd)) {
						pcds.add(subPcd);
						multiplicityMap.put(subPcd, ccd);
					}
				}
			}
	

			// On cancel the class keeps only the references built so far.
			for(EObject pcd : pcds) {
				if (earlyTermination()) {
					break;
				}
				EClass sub = createECassForParamContainerDef(pcd);
				EReference ref = addReference(cls, accessor.getShortname(pcd), sub, -1);
				setFeatureFor(cls, pcd, ref);
				addMultiplicity(ref, multiplicityMap.get(pcd));
				makeContainment(ref);
			}

			return DEBUG_EXIT(cls);
		}
		
		/**
		 * Get the first EObject corresponding to an autosar package (boolean isARPackage(EObject o) return true).
		 * 
		 * @param o The object that start the search
		 * @return The first corresponding EObject beginning by o (null if none).
		 */
		private EObject getARPackage(EObject o) {
			while((o != null) && (!accessor.isARPackage(o))) {
				o = o.eContainer();
			}
			return o;
		}

		/**
		 * Check if the given {@link EObject} moduleDef has suitable {@link org.artop.aal.gautosar.services.mm.genautosar421.impl.ModuleDefImpl}
		 *
		 * @param moduleDef
		 * 		The {@link EObject} moduleDef to be {@link org.artop.aal.gautosar.services.mm.genautosar421.impl.ModuleDefImpl} ECLASS
		 *
		 */
		private void chkModuleDef(EObject moduleDef) {
			if(!accessor.isModuleDef(moduleDef)) {
				throw new Exception("ModuleDef expected, got " + moduleDef.getClass().getName());
			}
		}

		/**
		 * Create an "EClass" corresponding to the given paramContainerDef --> {@link EClass}
		 *
		 * @param paramContainerDef
		 * 		The {@link EObject} paramContainerDef whose eclass is org.artop.aal.gautosar.services.mm.genautosar421.impl.ParamConfContainerDefImpl
		 * @return
		 * 		The EClass built for the paramContainerDef (or the one previously built)
		 *
		 */
		private EClass createECassForParamContainerDef(EObject paramContainerDef) {
			EClass cls = getEClassFor(DEBUG_ENTER(paramContainerDef));

			if (cls != null) {
				return DEBUG_EXIT(cls);
			}

			cls = EcoreFactory.eINSTANCE.createEClass();
			mapIdentifiableToEClass(paramContainerDef, cls);
			addCommonIdentifiableAttributes(cls, paramContainerDef);
			addAutosarLink(cls, accessor.getEClassForModuleConfContainer());

			Map<EObject, EObject> multiplicityMap = new HashMap<EObject, EObject>();
			// Create containers, parameters and references (in 3 distinctive lists, ordered for reading facility)
			List<EObject> pcds = new ArrayList<EObject>();
			for(EObject pcd : accessor.getSubContainerDefs(paramContainerDef)) {
				if (accessor.isParamContainerDef(pcd)) {
					pcds.add(pcd);
					multiplicityMap.put(pcd, pcd);
				}
			}
			for(EObject ccd : accessor.getSubContainerDefs(paramContainerDef)) {
				if (accessor.isChoiceContainerDef(ccd)) {
					for(EObject subPcd : accessor.getChoices(ccd)) {
						pcds.add(subPcd);
						multiplicityMap.put(subPcd, ccd);
					}
				}
			}

			for(EObject pcd : pcds) {
				if (earlyTermination()) {
					break;
				}
				EClass sub = createECassForParamContainerDef(pcd);
				EReference ref = addReference(cls, accessor.getShortname(pcd), sub, -1);
				setFeatureFor(cls, pcd, ref);
				addMultiplicity(ref, multiplicityMap.get(pcd));
				makeContainment(ref);
			}

			for(EObject paramDef : accessor.getParameterDefs(paramContainerDef)) {
				if (earlyTermination()) {
					break;
				}
				EClass paramCls = createEClassForParamDef(paramDef);
				EReference ref = addReference(cls, accessor.getShortname(paramDef), paramCls, -1);
				setFeatureFor(cls, paramDef, ref);
				addMultiplicity(ref, paramDef);
				makeContainment(ref);
			}

			for(EObject refDef : accessor.getReferenceDefs(paramContainerDef)) {
				if (earlyTermination()) {
					break;
				}
				EClass refCls = createEClassForReferenceDef(refDef);
				EReference ref = addReference(cls, accessor.getShortname(refDef), refCls, -1);
				setFeatureFor(cls, refDef, ref);
				addMultiplicity(ref, refDef);
				makeContainment(ref);
			}

			return DEBUG_EXIT(cls);
		}

		/**
		 * Add a "paramDef" (=Eclass and parameter attribute) to a class paramContainerCls
		 *
		 * @param paramDef
		 * @return
		 */
		private EClass createEClassForParamDef(EObject paramDef) {
			EClass paramCls = getEClassFor(DEBUG_ENTER(paramDef));
			if (paramCls == null) {
				paramCls = EcoreFactory.eINSTANCE.createEClass();
				mapIdentifiableToEClass(paramDef, paramCls);
			}

			addCommonIdentifiableAttributes(paramCls, paramDef);
			addAutosarLink(paramCls, accessor.getEClassForParameterValue());
			Object o = null; // datatype or eclass for the value attribute
			if (accessor.isBooleanParameterDef(paramDef)) {
				o = eBoolean;
			} else if (accessor.isFloatParameterDef(paramDef)) {
				o = eDouble;
			} else if (accessor.isStringParameterDef(paramDef)) {
				o = eString;
			} else if (accessor.isIntegerParameterDef(paramDef)) {
				o = eInt;
			} else if (accessor.isEnumerationParameterDef(paramDef)) {
				EEnum enm = EcoreFactory.eINSTANCE.createEEnum();
				// Scoping is not necessary (have to create a new EClass as necessary to avoid name overlapping)
				setNameFromIdentifiable(paramDef, enm);

				EList<EEnumLiteral> lits = enm.getELiterals();
				int cpt = 0;
				for(EObject literal : accessor.getEnumerationLiterals(paramDef)) {
					EEnumLiteral lit = EcoreFactory.eINSTANCE.createEEnumLiteral();
					lit.setName(accessor.getShortname(literal));
					// Literal values are numbered from 0 in the order the accessor lists them.
					lit.setValue(cpt++);
					lits.add(lit);
				}
				o = enm;
			}

			// Parameter kinds other than the five handled get a MISSING_TRANSLATION marker
			// attribute instead of value attributes.
			if (o == null) {
				addMissingTranslationAttribute(paramDef, paramCls);
			} else {
				// The value attribute is optional and unsettable, so an absent value can be told
				// apart from a default one.
				EAttribute att = addAttribute(paramCls, VALUE_ATTRIBUTE, (EClassifier)o);
				att.setLowerBound(0);
				att.setUpperBound(1);
				att.setChangeable(true);
				att.setUnsettable(true);
				if (o == eBoolean) {
					att = addAttribute(paramCls, IS_TRUE_ATTRIBUTE, eBoolean);
					att.setLowerBound(0);
					att.setUpperBound(1);
					att.setChangeable(true);
					att.setUnsettable(true);
					att = addAttribute(paramCls, IS_FALSE_ATTRIBUTE, eBoolean);
					att.setLowerBound(0);
					att.setUpperBound(1);
					att.setChangeable(true);
					att.setUnsettable(true);
				}
				att = addAttribute(paramCls, IS_SET_ATTRIBUTE, eBoolean);
				att.setLowerBound(0);
				att.setUpperBound(1);
				att.setChangeable(true);
				att.setUnsettable(true);
				// isSet defaults to true for parameters but to false for references.
				att.setDefaultValue(true);
				att = addAttribute(paramCls, TYPE_ATTRIBUTE, eString);
				att.setLowerBound(0);
				att.setUpperBound(1);
				att.setChangeable(false);
				// For an enumeration the instance class name is null, so type holds the
				// parameter's short name. Otherwise it holds the instance class name, e.g. "int"
				// or "java.lang.String".
				att.setDefaultValueLiteral(
						((EDataType) o).getInstanceClassName() == null 
							? accessor.getShortname(paramDef)
							: ((EDataType) o).getInstanceClassName());

				if (accessor.isEnumerationParameterDef(paramDef)) {
					for(EObject literal : accessor.getEnumerationLiterals(paramDef)) {
						att = addAttribute(paramCls, getIsLiteralAttribute(accessor.getShortname(literal)), eBoolean);
						att.setLowerBound(0);
						att.setUpperBound(1);
						att.setChangeable(true);
					}
				}
			}
			return DEBUG_EXIT(paramCls);
		}


		private String getIsLiteralAttribute(String literalName)  {
			// For example, "on" gives "isOn", "ON" gives "isON", and an empty name gives "is".
			char c = literalName.length() > 0 ? literalName.charAt(0) : 'A';
			if (!Character.isUpperCase(c)) {
				return "is" +  "" + Character.toUpperCase(c) + literalName.substring(1);
			}
			return "is" + literalName;
		}

		/**
		 * @return
		 * 		The class corresponding (if any) else build it
		 */
		private EClass createEClassForReferenceDef(EObject refDef) {
			EClass refCls = getEClassFor(DEBUG_ENTER(refDef));
			if (refCls == null) {
				refCls = EcoreFactory.eINSTANCE.createEClass();
				mapIdentifiableToEClass(refDef, refCls);
			}

			addCommonIdentifiableAttributes(refCls, refDef);
			addAutosarLink(refCls, accessor.getEClassForReferenceValue());
			if (accessor.isReferenceDef(refDef) || accessor.isChoiceReferenceDef(refDef)) {
				for(EObject paramConfContainerDef : accessor.getReferencedParamConfContainerDefs(refDef)) {
					if (earlyTermination()) {
						break;
					}
					if (paramConfContainerDef == null) {
						warn("Missing paramconf container def for reference: " + Util.getAbsoluteQualifiedName(refDef, accessor));
						continue;
					}
					// there may be some references to other modules (EB tresos specificities)
					EObject moduleDef = paramConfContainerDef.eContainer();
					while ((moduleDef != null) && !accessor.isModuleDef(moduleDef)) {
						moduleDef = moduleDef.eContainer();
					}
					if (moduleDef == null) {
						warn("Can not find module definition for reference: " + refDef + "\nReferencedObjects are : " + accessor.getReferencedParamConfContainerDefs(refDef));
						// This leaves the remaining targets of this reference unprocessed, while
						// the isSet attribute below is still added.
						break;
					}

					// Building the referenced module first creates the target container's class
					// inside that module, and the call below returns the cached class. With
					// dependencyAnalysis off, the target class is created here without its module.
					if (dependencyAnalysis) {
						createEClassForModuleDef(moduleDef);   // Create the "dependent" module definition (that is referenced & this also creates the parameterConfContainerDef ;-)
					}
					EClass dstCls = createECassForParamContainerDef(paramConfContainerDef);
					// The "referenced_" prefix keeps target features apart from the class's own
					// attributes. Duplicates still go through the name unifier.
					EReference dstRef = addReference(refCls, "referenced_" + accessor.getShortname(paramConfContainerDef), dstCls, -1);
					addMultiplicity(dstRef, refDef);
					// No Containment for Reference
					setFeatureFor(refCls, paramConfContainerDef, dstRef);
				}
				EAttribute att = addAttribute(refCls, IS_SET_ATTRIBUTE, eBoolean);
				att.setLowerBound(0);
				att.setUpperBound(1);
				att.setChangeable(true);
				att.setUnsettable(true);
				att.setDefaultValue(false);				
			} else if (accessor.isInstanceReferenceDef(refDef) || accessor.isForeignReferenceDef(refDef)) {
				EClass dstType = accessor.getInstanceRefOrForeignRefDestinationType(refDef);
				if (dstType != null) {
					EReference dstRef = addReference(refCls, "value", dstType, -1);
					dstRef.setLowerBound(0);
					dstRef.setUpperBound(1);
					dstRef.setChangeable(true);
					dstRef.setUnsettable(true);
					EAttribute att = addAttribute(refCls, IS_SET_ATTRIBUTE, eBoolean);
					att.setLowerBound(0);
					att.setUpperBound(1);
					att.setChangeable(true);
					att.setUnsettable(true);
					att.setDefaultValue(false);				
					att = addAttribute(refCls, TYPE_ATTRIBUTE, eString);
					att.setLowerBound(0);
					att.setUpperBound(1);
					att.setChangeable(false);
					att.setDefaultValueLiteral(dstType.getName());
				} else {
					addMissingTranslationAttribute(refDef, refCls);
				}
			} else {
				addMissingTranslationAttribute(refDef, refCls);
			}

			return DEBUG_EXIT(refCls);
		}

		private void addMissingTranslationAttribute(EObject paramDef, EClass paramCls) {
			warn("MISSING TRANSLATION FOR : " + paramDef);
			addAttribute(paramCls, MISSING_TRANSLATION, eString);
		}

		/**
		 * Create the EAttribute for shortname, resource file and absolute qualified name
		 *
		 * @param cls
		 * @param identifiable
		 */
		private void addCommonIdentifiableAttributes(EClass cls, EObject identifiable) {
			// Create shortname of the attribute
			EAttribute att = addAttribute(cls, SHORTNAME_ATTRIBUTE, eString);
			att.setLowerBound(0);
			att.setUpperBound(1);
			att = addAttribute(cls, RESOURCE_FILE_ATTRIBUTE, eString);
			att.setLowerBound(0);
			att.setUpperBound(1);
			att = addAttribute(cls, ABSOLUTE_QUALIFIED_NAME_ATTRIBUTE, eString);
			att.setLowerBound(0);
			att.setUpperBound(1);
		}


		/**
		 * Create a link from ecls to autosar via the _autosar cross reference
		 *
		 * @param cls
		 * @param typ
		 */
		private void addAutosarLink(EClass cls, EClass typ) {
			EReference ref = addReference(cls, AUTOSARLINK_ATTRIBUTE, typ, -1);
			ref.setLowerBound(0);
			ref.setUpperBound(1);			
		}
		/**
		 * Retrieve a number from its String representation mult (* or an integer (32bits))
		 *
		 * @param mult
		 *
		 * @return
		 * 		-1 if max multiple (*), an integer if int (32bits), null if unknown (null or empty string)
		 */
		private Integer parseMultiplicity(String mult) {
			if (mult == null) {
				return null;
			}
			mult = mult.trim();
			if (mult.isEmpty()) {
				return null;
			}
			if ("*".equals(mult)) {
				return ETypedElement.UNBOUNDED_MULTIPLICITY;
			}
			try {
				int i = Integer.valueOf(mult);
				// Any negative number means unbounded, like "*". "-5" gives -1, " 3 " gives 3, and
				// "abc" logs a warning and gives null, which leaves the bound unchanged.
				return i < 0 ? ETypedElement.UNBOUNDED_MULTIPLICITY : i;
			} catch(NumberFormatException e) {
				Activator.logAsWarning(e);
				return null;
			}
		}

		/**
		 * Set the multiplicity feature to the eStructure feature
		 *
		 * @param feat                    The feature (for multiple attributes)
		 * @param paramConfMultiplicity   The paramcof definition multiplicity (has lower and upper)
		 *
		 */
		private void addMultiplicity(EStructuralFeature feat, EObject paramConfMultiplicity) {
			// A definition without multiplicity throws. A bound that parses to null leaves the
			// feature's current bound as it is.
			if (!accessor.isParamConfMultiplicity(paramConfMultiplicity)) {
				throw new Exception("ParamConfMultiplicity was expected but got : " + paramConfMultiplicity.getClass().getName());
			}

			Integer n;
			n = parseMultiplicity(accessor.getLowerMultiplicity(paramConfMultiplicity));
			if (n != null) {
				feat.setLowerBound(n);
			}

			n = parseMultiplicity(accessor.getUpperMultiplicity(paramConfMultiplicity));
			if (n != null) {
				feat.setUpperBound(n);
			}
		}

		/**
		 * Help the EMF/Ecore model to automatically explore the whole model.
		 * ERROR PRONE to avoid circular dependencies
		 * @param feat
		 */
		private void makeContainment(EReference feat) {
			feat.setContainment(true);
			// create a opposite ref to the parent MY_PARENT._parent
			EReference ref = addReference((EClass)feat.getEType(), PARENT_ATTRIBUTE, feat.getEContainingClass(), 0);
			// Both ends point at each other, so EMF keeps the parent reference in step with the
			// containment.
			ref.setEOpposite(feat);
			feat.setEOpposite(ref);
			ref.setLowerBound(0);
			ref.setUpperBound(1);
			ref.setChangeable(false);
		}

		/**
		 * Create a map between identifiable part/containing and ECLASS functionnal part to be retrieved from.
		 *
		 * Why Map <EObject, EClass> and not just a attribute on EClass ?
		 *   - Less intrusive on Ecore
		 *   - Some virtual AUTOSAR models may wrap EObject instead that create an EClass
		 */
		private Map<EObject, EClass> eclsMap = new HashMap <EObject, EClass>();
		/**
		 * Get the EObject functional part that encodes it
		 *
		 * @param o
		 * 		An EObject that contains the identifiable part
		 * @return
		 * 		The EClass that corresponds to EObject functional part (e.g. its modeling equivalent in term of package A)
		 */
		public EClass getEClassFor(EObject o) {
			return eclsMap.get(o);
		}

		/**
		 * Map the T container and its E eclass functional part
		 *
		 * @param identifiable
		 * @param cls
		 */
		private void mapIdentifiableToEClass(EObject identifiable, EClass cls) {
			setNameFromIdentifiable(identifiable, cls);
			eclsMap.put(identifiable, cls);
		}

		/**
		 * Set (change) the name of EClasser or EEnum cls from an identifable information
		 * Do not change the name if it is not null
		 *
		 * @param identifiable
		 * @param cls
		 */
		private void setNameFromIdentifiable(EObject identifiable, EClassifier cls) {
			String path;
			chkIdentifiable(identifiable);

			String name = cls.getName();
			if (name == null) {
				// The name is not already set --> do something :)
				// We generate a unique name from its AUTOSAR path
				path = Util.getAbsoluteQualifiedName(identifiable, accessor);
				if (firstPackage == null) {
					// Extract the first package in the path (assuming that the user will want to expose it (TODO to be discussed/do better))
					EObject p = getARPackage(identifiable);
					firstPackage = Util.getAbsoluteQualifiedName(p, accessor) + "/";
				}

				// firstPackage is fixed by the first element named, and under AUTO only paths
				// starting with it lose the prefix. For example, "/Pkg/Mod/Cont" with firstPackage
				// "/Pkg/" becomes "Mod_Cont" under AUTO and "Pkg_Mod_Cont" under ABSOLUTE.
				if (getNamingConvention() == NamingConvention.AUTO && path.startsWith(firstPackage)) {
					path = path.substring(firstPackage.length());
				}

				if (path.startsWith("/")) {
					path = path.substring(1);
				}
				path = path.replace('/', '_');
				if (path == null) {
					throw new Exception("Null path for : " + identifiable);
				}
				if (cls instanceof EEnum) {
					// Enums get an "_enum" suffix so they do not clash with the class built for
					// the same parameter.
					name = path + "_enum";
				} else {
					name = path;
				}
			}
			List<EClassifier> classes = pkg.getEClassifiers();

			// Even a preset name goes through the unifier, which compares across all package
			// classifiers ignoring case and underscores. The classifier is added to the package
			// here.
			cls.setName(nameUnifier.mkUnique(name, classes));
			classes.add(cls);
		}

		private String firstPackage = null;

		/**
		 * Check if something is an identifable
		 *
		 * @param identifiable
		 */
		private void chkIdentifiable(EObject identifiable) {
			if (!accessor.isIdentifiable(identifiable)) {
				throw new Exception("Identifiable expected, got " + identifiable.getClass().getSimpleName());
			}
		}


		private Map<EClass, Map<EObject, EStructuralFeature>> feat_map = new HashMap<EClass, Map<EObject, EStructuralFeature>>();

		/**
		 * Return the feature when the EClass eclass.
		 * After comprehension, it seems not portable to do random search via eclass.getEStructuralFeature(...) that use names as key
		 *
		 * @param identifiableCls
		 * @param subIdentifiable
		 * @return
		 */
		public EStructuralFeature getFeatureFor(EClass identifiableCls, EObject subIdentifiable) {
			Map<EObject, EStructuralFeature> map = feat_map.get(identifiableCls);
			if (map == null) {
				return null;
			} 
			return map.get(subIdentifiable);
		}


		/**
		 * Map
		 *
		 * @param identifiableCls
		 * @param subIdentifiable
		 * @param ref
		 */
		private void setFeatureFor(EClass identifiableCls, EObject subIdentifiable, EStructuralFeature ref) {
			Map<EObject, EStructuralFeature> map = feat_map.get(identifiableCls);
			if (map == null) {
				feat_map.put(identifiableCls, map = new HashMap<EObject, EStructuralFeature>());
			}
			map.put(subIdentifiable, ref);
		}

		/**
		 * Create a reference attribute to a given class at a given position
		 *
		 * @param cls
		 * @param name
         *         The name to deal with
		 * @param type
		 * @param position
         *         -1: last, else at the position-th place
         * 
		 * @return
		 */
		private EReference addReference(EClass cls, String name, EClassifier type, int position) {
			List<EStructuralFeature> refs = cls.getEStructuralFeatures();

			EReference ref = EcoreFactory.eINSTANCE.createEReference();
			ref.setName(nameUnifier.mkUnique(name, refs));
			if (type != null) {
				ref.setEType(type);
			}

			// Position -1 appends and 0 or more inserts, which is how _parent lands first.
			if (position >= 0) {
				refs.add(position, ref);
			} else {
				refs.add(ref);
			}

			return ref;
		}

		/**
		 * Create the EAttribute
		 *
		 * @param cls     The CLass concerned
		 * @param name    The name
		 * @param type    The type of the attribute
		 *
		 * @return  The attribute
		 */
		private EAttribute addAttribute(EClass cls, String name, EClassifier type) { // ADD ONLY
			List<EStructuralFeature> attrs = cls.getEStructuralFeatures();
			EAttribute att = EcoreFactory.eINSTANCE.createEAttribute();
			// The name is made unique among the class's own features, with the same normalization
			// as class names.
			att.setName(nameUnifier.mkUnique(name, attrs));
			att.setEType(type);
			attrs.add(att);

			return att;
		}		
	}

	/**
	 * Makes unique identifier when creating a new NcName in a scope
	 * Objects are used to identify the different scope where names must be unified.
	 */
	public static class NameUnifier {
		static class Wrapper {
			static Wrapper tmp = new Wrapper(null);
			Object o;
			Wrapper(Object o) {
				this.o = o;
			}
			@Override
			public int hashCode() {
				// Scopes are keyed by identity, not by list content. Two lists with equal elements
				// are still distinct scopes, and a scope keeps its name set as long as the same
				// list object is passed.
				return System.identityHashCode(o);
			}
			@Override
			public boolean equals(Object obj) {
				if (obj instanceof Wrapper) {
					if (((Wrapper) obj).o == o) {
						return true;
					}
				}
				return false;
			}
		}
		private Map<Wrapper, Set<String>> uniqueNames = new HashMap<Wrapper, Set<String>>();

		/*
		 *  Case-insensitive and underscore-insensitive form of a name, used for comparisons
		 */
		private static String normalize(String s) {
			// For example, "Foo_Bar" and "foobar" both normalize to "foobar" and so count as the
			// same name in a scope.
			s = s.toLowerCase();
			return s.replace("_", "");
		}
		 
		/**
		 * 
		 * @param name   The name to deal with
		 * @param scope  The scope in which to make the name unique
		 * @return A unified name distinct from others
		 */
		public String mkUnique(String name, List<? extends ENamedElement>  scope) {
			String norm = null;

			// The shared Wrapper.tmp serves as a lookup key so no wrapper is allocated per call.
			// Its field is overwritten on every call, so the key stored in the map must be a fresh
			// Wrapper.
			Wrapper.tmp.o = scope;
			Set<String> names = uniqueNames.get(Wrapper.tmp);
			if (names == null) {
				names = new HashSet<String>();
				// The name set is seeded from the scope's contents only on the first call for that
				// list. Names added to the list later other than through mkUnique are not seen.
				for(ENamedElement n : scope) {
					names.add(normalize(n.getName()));
				}
				uniqueNames.put(new Wrapper(scope), names); // put the Map with a valid Wrapper
			}

			if (!names.contains(norm = normalize(name))) {
				// Great
			} else {
				String uniq;
				int cpt = 2;
				// Collisions get a numbered suffix starting at 2. With "value" and "value_uniq2"
				// taken, the result is "value_uniq3", and "Value" or "va_lue" also count as taken.
				while(names.contains(norm = normalize(uniq = name + "_uniq" + cpt))) {
					cpt++;
				}
				name = uniq;
			}
			// This records the normalized form of the returned name, whether it was kept or
			// suffixed.
			names.add(norm);
			return name;
		}		
	}

	public class Exception extends RuntimeException {
		private static final long serialVersionUID = -969861790902366248L;
		public Exception(String msg) {
			super(wrapMsgWithDebug(msg));
		}
	}

	/**
	 * This appends the innermost identifiable on the debug stack, so messages name the definition
	 * or value being processed.
	 */
	private String wrapMsgWithDebug(String msg) {
		int i = dbgStack.size();
		while(--i >= 0) {
			EObject o = dbgStack.get(i);
			if (accessor.isIdentifiable(o)) {
				msg += " while processing " + Util.getAbsoluteQualifiedName(o, accessor);
				break;
			}
		}
		return msg;
	}

	/**
	 * DEBUG_ENTER and DEBUG_EXIT pair on every normal return path.
	 */
	private EObject DEBUG_ENTER(EObject o) {
		dbgStack.add(o);
		return o;
	}

	private <E> E DEBUG_EXIT(E o) {
		// This pops the last entry whatever the argument is, so an unpaired call shifts every
		// later message.
		dbgStack.remove(dbgStack.size() - 1);
		return o;
	}

	private List<EObject> dbgStack = new ArrayList<EObject>();
	/**
	 * Instanciate an AUTOSAR instance AXML (from AUTOSAR technology) to an Ecore
	 *
	 * This may be useful to check semantic constraints.
	 *
	 * The code does not check coherence, it just copy values in their "natural types" ignoring errors.
	 *
	 */
	public class Instanciator {
		private Map<EObject, EObject> created = new HashMap<EObject, EObject>();
		private EFactory fact;
		private EObject main = null;

		/**
		 * Instanciate a "conf" object hierarchically from a moduleConf object.
		 * ModuleConf describes ParameterValue and ReferenceValue instances that conforms to the ModuleDef perspective (may be instance, may be
		 *
		 * @param moduleConf
		 * 		The {@link EObject} of eclass org.artop.aal.gautosar.services.mm.genautosar421.impl.ModuleConfigurationImpl
		 * @return
		 * 		The module conf object instanciating the moduleConf object
		 * @warning exceptions are fatal errors (invalid model for ex.)
		 *
		 */
		public EObject instanciateModuleConf(EObject moduleConf) {
			chkModuleConf(DEBUG_ENTER(moduleConf));
			EObject o = created.get(moduleConf);
			if (o == null) {
				EObject moduleDef = accessor.getModuleConfDefinition(moduleConf);
				if (!isKnownDefinition(moduleDef)) {
					// Try a refined definition (TODO Test needed)
					for(EObject def = moduleDef; def != null; def = accessor.getRefinedModuleDef(def)) {
						if (isKnownDefinition(def)) {
							moduleDef = def;
							break;
						}
					}					
				}
				o = createObject(moduleDef, moduleConf);
				setCommonIdentifiableAttributes(o, moduleConf);
				for(EObject cont : accessor.getModuleConfContainers(moduleConf)) {
					addToIdentifiableAttribute(o, accessor.getContainerDefinition(cont), instanciateContainer(cont));
				}
			}

			return DEBUG_EXIT(o);
		}

		/**
		 * Instanciate an sub-object container from a EClass paramContainerCls
		 *
		 * @param container = IdentifiableImpl
		 *
		 * @return object of EClass paramContainerCls
		 */
		private EObject instanciateContainer(EObject container) {
			EObject o = created.get(DEBUG_ENTER(container));
			if (o != null) {
				return DEBUG_EXIT(o);
			}
			if (earlyTermination()) {
				return DEBUG_EXIT(null);
			}

			EObject paramConfContainerDef = accessor.getContainerDefinition(container); 
			// Containers with no definition or an untranslated one yield null, which
			// addToIdentifiableAttribute ignores, so the whole subtree is dropped.
			if ((paramConfContainerDef == null) || !isKnownDefinition(paramConfContainerDef)) {
				return DEBUG_EXIT(null);
			}

			o = createObject(paramConfContainerDef, container);
			setCommonIdentifiableAttributes(o, container);

			for(EObject cont : accessor.getSubContainers(container)) {
				addToIdentifiableAttribute(o, accessor.getContainerDefinition(cont), instanciateContainer(cont));
			}

			for(EObject param : accessor.getParameterValues(container)) {
				addToIdentifiableAttribute(o, accessor.getParameterValueDefinition(param), instanciateParameterValue(param));
			}

			for(EObject ref : accessor.getReferenceValues(container)) {
				addToIdentifiableAttribute(o, accessor.getReferenceValueDefinition(ref), instanciateReferenceValue(ref));
			}

			return DEBUG_EXIT(o);
		}

		/**
		 * Instanciate a container for ParamConfContainer at a given position
		 *
		 * @param ref   Value of a reference (instance of org.artop.aal.gautosar.services.mm.genautosar421.impl.ReferenceValueImpl)
		 * @return
		 */
		private Object instanciateReferenceValue(EObject ref) {
			EObject o = created.get(DEBUG_ENTER(ref));
			if (o != null) {
				return DEBUG_EXIT(o);
			}
			if (earlyTermination()) {
				return DEBUG_EXIT(null);
			}

			EObject refDef = accessor.getReferenceValueDefinition(ref);
			if (!isKnownDefinition(refDef)) {
				return DEBUG_EXIT(null);
			}

			o = createObject(refDef, ref);
			EObject val = accessor.getReference(ref);
			if (val != null) {
				if (accessor.isReferenceDef(refDef) || accessor.isChoiceReferenceDef(refDef)) {
					// Make sure that the params config container is instanciated once at the top level
					EObject moduleConf = val.eContainer();
					while ((moduleConf != null) && !accessor.isModuleConf(moduleConf)) {
						moduleConf = moduleConf.eContainer();
					}
					if (moduleConf == null) {
						throw new Exception("No module configuration for referenced parameter conf " + val + " (Invalid reference)");
					}

					EObject val2 = instanciateContainer(val);
					{
						// isSet is recorded even when the target cannot be instantiated. The
						// reference object then stays under ORPHANED_OBJECTS because null is
						// returned to the caller.
						addToAttribute(o, IS_SET_ATTRIBUTE, val2 != null);
					}
					if (val2 == null) {
						warn("Can not find the instance of " + Util.getAbsoluteQualifiedName(val, accessor) + " in its module conf " + Util.getAbsoluteQualifiedName(moduleConf, accessor));
						return DEBUG_EXIT(null);
					}

					// WARNING, "val" may be an orphean (some containers have no parent set 
					instanciateModuleConf(moduleConf); // the module conf instanciation adds val if it is orphan

					// An object still orphaned while it or its module conf is on the debug stack
					// is expected, because the enclosing instantiation has not attached it yet. It
					// is reported only otherwise.
					if ((val2.eContainingFeature() == orphaned) && (!dbgStack.contains(moduleConf)) && (!dbgStack.contains(val))) {
						// Still orphaned while not being processed
						warn(Util.getAbsoluteQualifiedName(val, accessor) + " remains in orphaned after instanciation of " + Util.getAbsoluteQualifiedName(moduleConf, accessor));
					}

					for(EObject paramConfContainerDef : accessor.getReferencedParamConfContainerDefs(refDef)) {
						if (earlyTermination()) {
							break;
						}
						EClass dstCls = creator.getEClassFor(paramConfContainerDef);
						// Only the target definition whose class matches the instantiated
						// container receives it; other targets are skipped.
						if (dstCls != val2.eClass()) {
							continue;
						}
						addToIdentifiableAttribute(o, paramConfContainerDef, val2);
						break;
					}
				} else if (accessor.isInstanceReferenceDef(refDef) || accessor.isForeignReferenceDef(refDef)) {
					// Instance reference has no definition (we keep the information but it will be not updatable !)
					addToAttribute(o, VALUE_ATTRIBUTE, val);
					addToAttribute(o, IS_SET_ATTRIBUTE, val != null);
				}
			}
			return DEBUG_EXIT(o);
		}

		/**
		 * Instanciate a container for ParamConfContainer at a given position
		 *
		 * @param parameterValue  The parameter value
		 *        (is instance/subclass of org.artop.aal.gautosar.services.mm.genautosar421.impl.ParameterValueImpl)
		 * @return
		 */
		private EObject instanciateParameterValue(EObject parameterValue) {
			EObject o = created.get(DEBUG_ENTER(parameterValue));
			if (o != null) {
				return DEBUG_EXIT(o);
			}

			if (accessor.isDerivedParameterValue(parameterValue)) {
				// We ignore derived value (short name may be generated as derived value :-)
				return DEBUG_EXIT(null);
			}

			EObject definition = accessor.getParameterValueDefinition(parameterValue);
			if (definition == null) {
				warn("No definition for a parameter value : " + parameterValue);
				return DEBUG_EXIT(null);
			}

			if (!isKnownDefinition(definition)) {
				return DEBUG_EXIT(null);
			}

			o = createObject(definition, parameterValue);		
			Object val = accessor.getValue(parameterValue);
			// ENUM case
			if (accessor.isEnumerationParameterDef(definition)) { // An enumeration
				EStructuralFeature ref = o.eClass().getEStructuralFeature(VALUE_ATTRIBUTE);
				EEnum enm = (EEnum) ref.getEType();

				// The stored string is replaced by the matching literal. An unmatched name gives
				// null, so every isX flag is false and value is unset.
				val = enm.getEEnumLiteral((String)val);
				// Set the appropriate field isA
				for(EEnumLiteral literal : enm.getELiterals()) {
					addToAttribute(o, creator.getIsLiteralAttribute(literal.getName()), literal.equals(val));
				}		
			}

			if (val instanceof BigInteger) {
				BigInteger big = (BigInteger)val;
				// Values whose bitLength (sign excluded) exceeds 31 are rejected, since the value
				// attribute is an EInt.
				if (big.bitLength() > 31) {
					throw new Exception("Integer overflow, " + big.bitLength() + " bits needed to represent " + big);
				}
				val = big.intValue();
			}
			if (val instanceof BigDecimal) { // (All eDouble are same class, no eFloat in EMF/ECORE)
				// Decimal values become double, matching the EDouble attribute built for float
				// parameters.
				val = ((BigDecimal)val).doubleValue();
			}

			addToAttribute(o, VALUE_ATTRIBUTE, val);
			addToAttribute(o, IS_SET_ATTRIBUTE, val != null);
			if (val instanceof Boolean) {
				addToAttribute(o, IS_TRUE_ATTRIBUTE, val);
				addToAttribute(o, IS_FALSE_ATTRIBUTE, !((Boolean) val).booleanValue());
			}

			return DEBUG_EXIT(o);
		}

		/**
		 * Check if the given {@link EObject} moduleConf suitable ModuleConf
		 *
		 * @param moduleConf
		 * 		The {@link EObject} moduleConf to be {@link org.artop.aal.gautosar.services.mm.genautosar421.impl.ModuleConfigurationImpl} ECLASS
		 *
		 */
		private void chkModuleConf(EObject moduleConf) {
			if (!accessor.isModuleConf(moduleConf)) {
				throw new Exception("ModuleConfiguration expected, got " + moduleConf.getClass().getName());
			}
		}


		private EFactory getFactory() {
			if (fact == null) {
				fact = EcoreFactory.eINSTANCE.createEFactory();
				fact.setEPackage(pkg);
				// Creating the factory also closes the Ecore side, so the first instantiation or
				// getMainObject call ends all addModuleDef calls.
				nameUnifier = null; // To be used only as resolver after that point
			}
			return fact;
		}

		/**
		 * The main object containing all the originally loaded content.
		 *
		 * @return
		 * 		The "main" object (instance of "main" class)
		 */
		public EObject getMainObject() {
			if (main == null) {
				// GCE2Ecore.this.main is the main EClass, and the field main is its single
				// instance, created on first use.
				main = getFactory().create(GCE2Ecore.this.main);
			}
			return main;
		}

		/**
		 * Returns true if the given definition is known (e.g. created) to translate the conf of definition.
		 *
		 * @param definition
		 * 		The valid {@link EObject} definition in some modules
		 */                 
		private boolean isKnownDefinition(EObject definition) {
			return creator.getEClassFor(definition) != null;
		}

		/**
		 * Create an object hierarchically
		 *
		 * @param definition  The definition of the object we create
		 * @param src  The source object being instanciated
		 * @return The value object instanciated
		 */
		private EObject createObject(EObject definition, EObject src) {
			EObject obj = created.get(src);
			// created is keyed on the source object, so one source always maps to one instance.
			if (obj == null) {
				EClass cls = creator.getEClassFor(definition);
				if (cls == null) {
					throw new Exception("No ECLass for " + Util.getAbsoluteQualifiedName(definition, accessor) + " corresponding to a reference on a " + Util.getAbsoluteQualifiedName(src, accessor));
				}
				obj = getFactory().create(cls);
				created.put(src, obj);
				// Every new object starts in ORPHANED_OBJECTS. Placing it in another containment
				// later moves it, since an EMF object has a single container. Whatever stays here
				// never found a parent.
				addToOrphaned(obj);
			}
			return obj;
		}


		@SuppressWarnings("unchecked")
		private void addToOrphaned(EObject obj) {
			((List<EObject>) getMainObject().eGet(orphaned)).add(obj);
		}

		/**
		 * Set the common fields to an object (e.g. Identifiable specific parts)
		 *
		 * @param obj
		 * @param src
		 */
		private void setCommonIdentifiableAttributes(EObject obj, EObject src) {
			creator.chkIdentifiable(src);
			addToAttribute(obj, SHORTNAME_ATTRIBUTE, accessor.getShortname(src));
			addToAttribute(obj, ABSOLUTE_QUALIFIED_NAME_ATTRIBUTE, Util.getAbsoluteQualifiedName(src, accessor));

			// The resource file is recorded only when Util.getFile returns a file for the source's
			// resource.
			IFile f = Util.getFile(src.eResource());
			if (f  != null) {
				addToAttribute(obj, RESOURCE_FILE_ATTRIBUTE, f.getLocation().toString());
			}
			// The instance links back to its source object through _autosar.
			addToAttribute(obj, AUTOSARLINK_ATTRIBUTE, src);
		}

		/**
		 *
		 * It is possible that identifiableCls was not the containing class of the instance (in case of parameterdef with enumlit in its name=>supperclass)
		 * Now, all is converted to a class depending on its ContainerDef/ParameterValue/ReferenceValue/ParamDef
		 *
		 * @param obj
		 * @param identifiable
		 * @param value
		 */
		private void addToIdentifiableAttribute(EObject obj, EObject identifiable, Object value) {
			if (value == null) {
				return;
			}
			EClass cls = obj.eClass();
			EStructuralFeature feat = creator.getFeatureFor(cls, identifiable);
			if (feat == null) {
				warn("No EStructuralFeature for " + cls.getName() + " / " + accessor.getShortname(identifiable) + "[" + identifiable.eClass().getName() + "]");
			} else {
				set(obj, feat, value);
			}
		}

		/**
		 * Add a value to the obj attribute
		 *
		 * @param obj
		 * @param fld
		 * @param value
		 */
		private void addToAttribute(EObject obj, String fld, Object value) { // ADD ONLY
			EClass cls = obj.eClass();
			EStructuralFeature feat = cls.getEStructuralFeature(fld);
			if (feat == null) {
				// A class carrying MISSING_TRANSLATION drops unknown fields without a warning.
				// Only classes without it log one.
				if ((feat = cls.getEStructuralFeature(MISSING_TRANSLATION)) == null) {
					warn("No EStructural feature for " + cls.getName() + " / " + fld);
				}
			} else {
				set(obj, feat, value);
			}
		}


		/**
		 * Ensure that value may be set to obj
		 * If the value is null, and if the field is unsettable, unset the field
		 *
		 * @param obj 
		 * @param feat    The feature
		 *
		 * @param value   The value we set
		 *
		 */
		@SuppressWarnings("unchecked")
		private void set(EObject obj, EStructuralFeature feat, Object value) {
			if (value == null) {
				if (feat.isUnsettable()) {
					// A null value unsets an unsettable feature and leaves any other feature
					// untouched.
					obj.eUnset(feat);
				}
			} else {
				chkType(feat, value);
				// Many-valued features accumulate, because each call appends instead of replacing.
				if (feat.isMany()) {
					((EList<Object>) obj.eGet(feat)).add(value);
				} else {
					obj.eSet(feat, value);
				}
			}
		}

		/**
		 * Check if the value may be a possible value of the feature
		 *
		 * @param feat    The feature (and type)
		 * @param value   The value to assign to the feature
		 *
		 * @exception if the type is not compatible
		 */
		private void chkType(EStructuralFeature feat, Object value) {
			if (value == null) {
				return;
			}

			boolean ok = false;

			Class<?> cls =  feat.getEType().getInstanceClass();
			if (cls != null) {
				if (cls.isPrimitive()) {
					// Primitive instance classes are boxed because the value always arrives as a
					// wrapper object.
					if (cls == boolean.class) {
						cls = Boolean.class;
					}
					if (cls == int.class) {
						cls = Integer.class;
					}
					if (cls == float.class) {
						cls = Float.class;
					}
					if (cls == double.class) {
						cls = Double.class;
					}
				}
				ok = cls.isInstance(value);
			} else if (value instanceof EEnumLiteral) { // TODO : Ensure that it is the good instanceclass
				ok = true;
			} else if (value instanceof EObject) {
				// EObject values must have exactly the feature's class, so instances of a subclass
				// fail the check.
				ok = ((EObject)value).eClass().equals(feat.getEType());
			}

			if (!ok) {
				throw new Exception("Invalid type for feature " + feat.getName() + " expected " + feat.getEType().getName() + ", but got " + value.getClass());
			}
		}

	}


	/*
	 * Test if the cancel is performed (if progress monitor is not null and has been canceled)
	 * @return
	 * 		true if if the cancel is performed or asked (by progress monitor) 
	 */
	protected boolean earlyTermination() {
		// This is always false while pm is null.
		if ((pm != null) && pm.isCanceled()) {
			return true;
		}
		return false;
	}

	protected NamingConvention namingConvention = NamingConvention.ABSOLUTE;

	/**
	 * 
	 * @return The naming convention (default is ABSOLUTE)
	 */
	public NamingConvention getNamingConvention() {
		return namingConvention;
	}

	/**
	 * Set the preferred naming convention
	 *
	 */

	public void setNamingConvention(NamingConvention namingConvention) {
		this.namingConvention = namingConvention;
	}

	protected void warn(String msg) {
		Activator.logAsWarning(wrapMsgWithDebug(msg));
	}

}
