package com.calveria.ab.gce;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationAffection;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClass;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationClassAffection;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigurationVariant;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiImplementationConfigClass;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * This class provides utility services to manipulate "EcucParameterdefTemplate"
 * package.
 * 
 */
public class EcucParameterDefTemplateUtil {

	private IApiChoiceContainerDef apiChoiceContainerDef;
	private IApiCommonConfigurationAttributes apiCommonConfigurationAttributes;
	private IApiConfigParameter apiConfigParameter;
	private IApiConfigReference apiConfigReference;
	private IApiConfigurationAffection apiConfigurationAffection;
	private IApiConfigurationClass apiConfigurationClass;
	private IApiConfigurationClassAffection apiConfigurationClassAffection;
	private IApiConfigurationVariant apiConfigurationVariant;
	private IApiContainerDef apiContainerDef;
	private IApiImplementationConfigClass apiImplementationConfigClass;
	private IApiModuleDef apiModuleDef;
	private IApiParamConfContainerDef apiParamConfContainerDef;
	
	/**
	 * Constructor.
	 * 
	 * @param apiHolder
	 *            The {@link IApiHolderAUTOSAR} to use to create this class. It
	 *            must not be <code>null</code>.
	 */
	public EcucParameterDefTemplateUtil(IApiHolderAUTOSAR apiHolder) {
		// Both constructors fill the same fields. A null holder fails the assertion before any
		// field is set.
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder
				.getApiHolderEcuCParameterDefTemplate();
		
		apiChoiceContainerDef = apiHolderDef.getApiChoiceContainerDef();
		apiCommonConfigurationAttributes = apiHolderDef.getApiCommonConfigurationAttributes();
		apiConfigParameter = apiHolderDef.getApiConfigParameter();
		apiConfigReference = apiHolderDef.getApiConfigReference();
		apiConfigurationAffection = apiHolderDef.getApiConfigurationAffection();
		apiConfigurationClass = apiHolderDef.getApiConfigurationClass();
		apiConfigurationClassAffection = apiHolderDef.getApiConfigurationClassAffection();
		apiConfigurationVariant = apiHolderDef.getApiConfigurationVariant();
		apiContainerDef = apiHolderDef.getApiContainerDef();
		apiImplementationConfigClass = apiHolderDef.getApiImplementationConfigClass();
		apiModuleDef = apiHolderDef.getApiModuleDef();
		apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
	}

	/**
	 * Constructor.
	 * 
	 * @param apiHolderDef
	 *            The {@link IApiHolderEcuCParameterDefTemplate} to use to create this class. It
	 *            must not be <code>null</code>.
	 */
	@Deprecated
	public EcucParameterDefTemplateUtil(IApiHolderEcuCParameterDefTemplate apiHolderDef) {
		// Same field set as the main constructor, taken directly from the definition-template
		// holder.
		Assert.isNotNull(apiHolderDef);
		
		apiChoiceContainerDef = apiHolderDef.getApiChoiceContainerDef();
		apiCommonConfigurationAttributes = apiHolderDef.getApiCommonConfigurationAttributes();
		apiConfigParameter = apiHolderDef.getApiConfigParameter();
		apiConfigReference = apiHolderDef.getApiConfigReference();
		apiConfigurationAffection = apiHolderDef.getApiConfigurationAffection();
		apiConfigurationClass = apiHolderDef.getApiConfigurationClass();
		apiConfigurationClassAffection = apiHolderDef.getApiConfigurationClassAffection();
		apiConfigurationVariant = apiHolderDef.getApiConfigurationVariant();
		apiContainerDef = apiHolderDef.getApiContainerDef();
		apiImplementationConfigClass = apiHolderDef.getApiImplementationConfigClass();
		apiModuleDef = apiHolderDef.getApiModuleDef();
		apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
	}
	
	/**
	 * Find internally the corresponding common configuration attribute
	 */
	private EObject findCommonConfigurationAttribute(EObject refinedParamConfContainerDef,
			EObject commonConfigAttribute) {
		Assert.isNotNull(commonConfigAttribute);
		EObject refinedCommonConfigAttribute = null;
		// Found the corresponding config parameter
		if (apiConfigParameter.isInstanceOfConfigParameter(commonConfigAttribute)) {
			// Parameters are looked up only among the refined container's parameters, and
			// references only among its references. The first short-name match wins. The result is
			// null when nothing matches or the attribute is neither kind.
			String configParameterShortName = apiConfigParameter.getShortName(commonConfigAttribute);
			// Search the ConfigParameterDef with the config parameter short name
			for (EObject configParameter: apiParamConfContainerDef.getParameters(refinedParamConfContainerDef)) {
				if (apiConfigParameter.isInstanceOfConfigParameter(configParameter)) {
					String shortName = apiConfigParameter.getShortName(configParameter);
					if (shortName.equals(configParameterShortName)) {
						refinedCommonConfigAttribute = configParameter;
						break;
					}
				}
			}
		}
		// Found the corresponding config reference
		else if (apiConfigReference.isInstanceOfConfigReference(commonConfigAttribute)) {
			String configReferenceShortName = apiConfigParameter.getShortName(commonConfigAttribute);
			// Search the ConfigParameterDef with the config reference short name
			for (EObject configReference: apiParamConfContainerDef.getReferences(refinedParamConfContainerDef)) {
				if (apiConfigReference.isInstanceOfConfigReference(configReference)) {
					String shortName = apiConfigParameter.getShortName(configReference);
					if (shortName.equals(configReferenceShortName)) {
						refinedCommonConfigAttribute = configReference;
						break;
					}
				}
			}

		}
		return refinedCommonConfigAttribute;
	}

	/**
	 * Find the container definition of the specified module definition that
	 * matches the short names of the specified container definition and its
	 * ancestors.
	 */
	public final EObject findContainerDefInModuleDef(EObject moduleDef, EObject containerDef) {
		Assert.isNotNull(moduleDef);
		Assert.isNotNull(containerDef);

		EObject containerDefRetrieved = null;

		// Cache the list of container that we shall analyze 
		EObject[] cache = apiModuleDef.getContainers(moduleDef);

		// Get all the ancestor container
		List<EObject> containerDefAncestors = getAncestors(containerDef);

		// Iterate over the ancestor
		for (EObject containerDefAncestor : containerDefAncestors) {
			containerDefRetrieved = null;
			// Iterate over the module def containers that we shall find
			for (EObject containerDefAncestorRetrieved : cache) {
				String containerDefAncestorShortNameRetrieved = apiContainerDef
						.getShortName(containerDefAncestorRetrieved);
				String containerDefAncestorShortName = apiContainerDef
						.getShortName(containerDefAncestor);
				// Matching is by short name only, one nesting level per ancestor, starting from
				// the outermost ancestor. After a match the candidates become that container's
				// sub-containers or choices. A matched container that is neither a
				// ParamConfContainerDef nor a ChoiceContainerDef leaves no candidates, and the
				// search stops with that match. The result is null if an ancestor has no match.
				if (containerDefAncestorShortNameRetrieved
						.equals(containerDefAncestorShortName)) {
					containerDefRetrieved = containerDefAncestorRetrieved;
					// Null marks the end of the descent unless one of the branches below refills
					// the cache.
					cache = null;
					// Update the cache through possible container hierarchical aggregation
					if( apiParamConfContainerDef.isInstanceOfParamConfContainerDef(containerDefAncestorRetrieved)) {
						cache =  apiParamConfContainerDef.getSubContainers(containerDefAncestorRetrieved);
					}
					else if( apiChoiceContainerDef.isInstanceOfChoiceContainerDef(containerDefAncestorRetrieved)) {
						cache =  apiChoiceContainerDef.getChoices(containerDefAncestorRetrieved);
					}
					// Stop the for each
					break;
				}
			}
			
			// If no container to dig, stop the outter iteration
			if (cache == null || containerDefRetrieved == null) {
				break;
			}
		}
		
		return containerDefRetrieved;
	}

	/**
	 * Get the parent container def
	 */
	private EObject getParentContainerDef(EObject commonConfigAttribute) {
		EObject parentContainerDef = null;
		if (apiConfigParameter.isInstanceOfConfigParameter(commonConfigAttribute)) {
			parentContainerDef = apiConfigParameter.getParamConfContainerDef(commonConfigAttribute);
		} else if (apiConfigReference.isInstanceOfConfigReference(commonConfigAttribute)) {
			parentContainerDef = apiConfigReference.getParamConfContainerDef(commonConfigAttribute);
		}
		return parentContainerDef;
	}
	
	/**
	 * Return the parent module def of the specified EcucDefinitionElement
	 */
	@SuppressWarnings("unchecked")
	public final <T extends EObject> T getParentModuleDef(EObject eObject) {
		Assert.isNotNull(eObject);
		T moduleDef = null;
		EObject tmp = eObject;
		while(moduleDef==null&&tmp!=null) {
			// The walk starts at the container, so eObject itself is never returned even if it is
			// a module def. It ends with null after passing the root of the containment tree.
			tmp = tmp.eContainer();
			if( apiModuleDef.isInstanceOfModuleDef(tmp)) {
				moduleDef = (T) tmp;
			}
		}
		return moduleDef;
	}

	/**
	 * Return the refined container
	 * 
	 * @param containerDef
	 * @return the refined container def related to the specified container
	 *         definition or <code>null</code>.
	 */
	public final EObject getRefinedContainerDef(EObject containerDef) {
		EObject refinedContainerDef = null;

		// Get the parent module def
		EObject moduleDef = getParentModuleDef(containerDef);

		if (apiModuleDef != null) {
			apiModuleDef.assertInstanceOfModuleDef(moduleDef);
			// Is there any refined parent module def (vendor specific
			// context)?
			EObject refinedModuleDef = apiModuleDef
					.getRefinedModuleDef(moduleDef);
			// No refined module def means the module is not in a vendor specific context, so there
			// is nothing to refine and null is returned.
			if (refinedModuleDef != null) {
				// Yes => There must be the refined container def
				// Within the vendor specific context
				apiModuleDef.assertInstanceOfModuleDef(refinedModuleDef);
				refinedContainerDef = findContainerDefInModuleDef(
						refinedModuleDef, containerDef);
			}
		}
		return refinedContainerDef;
	}

	/**
	 * Return the corresponding refined common configuration attribute
	 * 
	 * @param commonConfigAttribute
	 * @return the refined common configuration attribute or <code>null</code>.
	 */
	public final EObject getRefinedCommonConfigurationAttribute(EObject commonConfigAttribute) {
		Assert.isNotNull(commonConfigAttribute);
		EObject refinedCommonConfigAttribute = null;

		if (apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(commonConfigAttribute)) {
			// 1) Get the parent module def
			EObject moduleDef = getParentModuleDef(commonConfigAttribute);

			if (apiModuleDef != null) {
				apiModuleDef.assertInstanceOfModuleDef(moduleDef);
				// 2) Is there any refined parent module def (vendor specific
				// context)?
				EObject refinedModuleDef = apiModuleDef.getRefinedModuleDef(moduleDef);
				if (refinedModuleDef != null) {

					// Yes => There must be the refined reference container
					// 3) Get the parent container def
					apiModuleDef.assertInstanceOfModuleDef(refinedModuleDef);
					// Null when the attribute is neither a ConfigParameter nor a ConfigReference.
					// In that case there is no container to look up and the result stays null.
					EObject containerDef = getParentContainerDef(commonConfigAttribute);
					if (containerDef!=null) {
						// 4) Find the corresponding container
						EObject refinedContainerDef = findContainerDefInModuleDef(
								refinedModuleDef, containerDef);
	
						// 5) Find the equivalent reference or parameter in the refined
						// container
						if( apiParamConfContainerDef.isInstanceOfParamConfContainerDef(refinedContainerDef)) {
							refinedCommonConfigAttribute = findCommonConfigurationAttribute(refinedContainerDef,
									commonConfigAttribute);
						}
					}
				}
			}
		}
		return refinedCommonConfigAttribute;
	}


	/**
	 * Returns true if the specified object is declared inside the vendor
	 * specific context. It returns <b>false</b> otherwise.
	 * 
	 * @param eObject
	 * 
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes,
	 *      com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef
	 * 
	 * @return
	 */
	public final boolean isDeclaredInsideVendorSpecific(EObject eObject) {
		boolean isDeclaredInsideVendorSpecific = false;

		// Only CommonConfigurationAttributes and ContainerDef may be placed
		// inside vendor specific context
		if (apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(eObject)
				|| apiContainerDef.isInstanceOfContainerDef(eObject)) {
			// 1) Get the parent module def
			EObject moduleDef = getParentModuleDef(eObject);
			if( moduleDef!=null) {
				apiModuleDef.assertInstanceOfModuleDef(moduleDef);
				// Is the reference container def within vendor specific context?
				isDeclaredInsideVendorSpecific = apiModuleDef.getRefinedModuleDef(moduleDef) != null;
			}
		}

		return isDeclaredInsideVendorSpecific;
	}

	/**
	 * Returns the list of ancestors of the specified object without retreiving the module definition.
	 * 
	 * @param eObject
	 * 
	 * @return The list of {@link EObject}
	 */
	private List<EObject> getAncestors(EObject eObject) {
		Assert.isNotNull(eObject);
		List<EObject> ancestors = new ArrayList<EObject>();
		EObject obj = eObject;
		ancestors.add(eObject);
		
		do {
			EObject eContainer = obj.eContainer();
			if( eContainer==null ) {
				break;
			}
			// A container is available
			if( !apiContainerDef.isInstanceOfContainerDef(eContainer)) {
				break;
			}
			
			obj = eContainer;
			
			// Update list of ancestors
			ancestors.add(0,obj);
		} while( true );

		return ancestors;
	}

	/**
	 * Returns all Common Configuration Attributes under the specified Container, including all
	 * sub Common Configuration Attributes declared inside all SubContainer.
	 * 
	 * @param containerDef
	 *            The {@link ContainerDef}
	 * @return The list of {@link CommonConfigurationAttributes} or an empty
	 *         List.
	 */
	@SuppressWarnings("unchecked")
	public final <T extends EObject> List<T> getAllCommonConfigurationAttributesUnderContainerDef(
			EObject containerDef) {
		apiContainerDef.assertInstanceOfContainerDef(containerDef);
		List<T> commonConfAttributes = new ArrayList<T>();
		if( apiParamConfContainerDef.isInstanceOfParamConfContainerDef(containerDef)) {
			// Compute the commonConfAttributes of the current container
			EObject[] parameters = apiParamConfContainerDef.getParameters(containerDef);
			// The cast is unchecked and is not verified at runtime. The caller's T must match
			// every parameter and reference, or a ClassCastException surfaces where the elements
			// are used.
			commonConfAttributes.addAll(Arrays.asList((T[]) parameters));
			EObject[] references = apiParamConfContainerDef.getReferences(containerDef);
			commonConfAttributes.addAll(Arrays.asList((T[]) references));

			// iterate over subContainers
			for (EObject subContainerDef : apiParamConfContainerDef.getSubContainers(containerDef)) {
				List<T> subCommonConfAttributes = getAllCommonConfigurationAttributesUnderContainerDef(subContainerDef);
				commonConfAttributes.addAll(subCommonConfAttributes);
			}
		}
		else if( apiChoiceContainerDef.isInstanceOfChoiceContainerDef(containerDef)) {
			// iterate over subContainers
			for (EObject choice : apiChoiceContainerDef.getChoices(containerDef)) {
				List<T> subCommonConfAttributes = getAllCommonConfigurationAttributesUnderContainerDef(choice);
				commonConfAttributes.addAll(subCommonConfAttributes);
			}
		}
		return commonConfAttributes;
	}
	
	/**
	 * Returns all Container Definition under the specified ModuleDef, including all
	 * sub Container Definition declared inside all Sub Container Definition.
	 * 
	 * @param moduleDef
	 *            The {@link ModuleDef}
	 * @return The list of {@link ContainerDef} or an empty
	 *         List.
	 */
	public final List<EObject> getAllSubContainerDefinitionsUnderModuleDef(
			EObject moduleDef) {
		apiModuleDef.assertInstanceOfModuleDef(moduleDef);
		List<EObject> allContainerDefs = new ArrayList<EObject>();
		// Collect the container definitions of the module first
		EObject[] containerDefs = apiModuleDef.getContainers(moduleDef);
		// All top-level containers come first, then the descendants of each in turn. For A(A1) and
		// B the result is [A, B, A1].
		allContainerDefs.addAll(Arrays.asList(containerDefs));
		for (EObject containerDef : containerDefs) {
			List<EObject> subContainerDefs = getAllSubContainerDefinitionsUnderContainerDef(containerDef);
			allContainerDefs.addAll(subContainerDefs);
		}
		return allContainerDefs;
	}

	/**
	 * Return the list of all the sub container definition
	 * 
	 * @param containerDef
	 * @return
	 */
	public final <T extends EObject> List<T> getAllSubContainerDefinitionsUnderContainerDef(
			EObject containerDef) {
		// A container that is neither a ParamConfContainerDef nor a ChoiceContainerDef has no
		// sub-containers and yields an empty list.
		if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(containerDef)) {
			return getAllSubContainerDefsUnderParamConfContainerDef(containerDef);
		}
		if (apiChoiceContainerDef.isInstanceOfChoiceContainerDef(containerDef)) {
			return getAllSubContainerDefsUnderChoiceContainerDef(containerDef);
		}
		
		return Collections.emptyList();
	}
	
	/**
	 * Return the list of all sub the container def of the specified param conf container def
	 * 
	 * @param paramConfContainerDef
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private <T extends EObject> List<T> getAllSubContainerDefsUnderParamConfContainerDef(
			EObject paramConfContainerDef) {
		apiParamConfContainerDef.assertInstanceOfParamConfContainerDef(paramConfContainerDef);
		List<T> subContainerDefinitions = new ArrayList<T>();
		EObject[] subContainers = apiParamConfContainerDef.getSubContainers(paramConfContainerDef);
		// Direct sub-containers come before their descendants. For A1(A11) and A2 this gives [A1,
		// A2, A11].
		subContainerDefinitions.addAll(Arrays.asList((T[]) subContainers));
		for(EObject containerDef:subContainers) {
			List<T> subContainerDefs = getAllSubContainerDefinitionsUnderContainerDef(containerDef);
			subContainerDefinitions.addAll(subContainerDefs);
		}
		return subContainerDefinitions;
	}
	
	/**
	 * Return the list of all sub the container def of the specified choice container def
	 * 
	 * @param choiceContainerDef
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private <T extends EObject> List<T> getAllSubContainerDefsUnderChoiceContainerDef(
			EObject choiceContainerDef) {
		apiChoiceContainerDef.assertInstanceOfChoiceContainerDef(choiceContainerDef);
		List<T> subContainerDefinitions = new ArrayList<T>();
		EObject[] choices = apiChoiceContainerDef.getChoices(choiceContainerDef);
		subContainerDefinitions.addAll(Arrays.asList((T[]) choices));
		for(EObject paramConfContainerDef:choices) {
			List<T> subContainerDefs = getAllSubContainerDefinitionsUnderContainerDef(paramConfContainerDef);
			subContainerDefinitions.addAll(subContainerDefs);
		}
		return subContainerDefinitions;
	}
	
	/**
	 * Return the parent container definitions.
	 * 
	 * @param eObject
	 *            The object (must be an instance of ContainerDef,
	 *            ConfigParameter or ConfigReference {@link EcucDefinitionElement})
	 * 
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiContainerDef
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigParameter
	 * @see com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference
	 * 
	 * @return The list of parent containers found.
	 */
	public final <T extends EObject> List<T> getAllParentContainerDefinitions(EObject eObject) {
		List<T> parents = new ArrayList<T>();
		// Objects of any other type yield an empty list.
		if (apiContainerDef.isInstanceOfContainerDef(eObject)) {
			if (apiParamConfContainerDef.isInstanceOfParamConfContainerDef(eObject)) {
				parents.addAll(getAllParentContainerDefinitionsForParamConfContainerDef(eObject));
			}
			else if (apiChoiceContainerDef.isInstanceOfChoiceContainerDef(eObject)) {
				parents.addAll(getAllParentContainerDefinitionsForChoiceContainerDef(eObject));
			}
		} else if (apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(eObject)) {
			if (apiConfigParameter.isInstanceOfConfigParameter(eObject)) {
				parents.addAll(getAllParentContainerDefinitionsForConfigParameter(eObject));
			} else if (apiConfigReference.isInstanceOfConfigReference(eObject)) {
				parents.addAll(getAllParentContainerDefinitionsForConfigReference(eObject));
			}
		}
		return parents;
	}

	/**
	 * Return all the parent definition of the specified param conf container def
	 * 
	 * @param paramConfContainerDef
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private <T extends EObject> List<T> getAllParentContainerDefinitionsForParamConfContainerDef(
			EObject paramConfContainerDef) {
		apiParamConfContainerDef.assertInstanceOfParamConfContainerDef(paramConfContainerDef);
		List<T> parents = new ArrayList<T>();
		EObject parent;
		// A ParamConfContainerDef may sit inside another ParamConfContainerDef or inside a choice
		// container. The former is tried first.
		parent = apiParamConfContainerDef.getParamConfContainerDef(paramConfContainerDef);
		if( parent==null ) {
			parent = apiParamConfContainerDef.getChoiceContainerDef(paramConfContainerDef);
		}
		if (parent != null) {
			parents.add((T) parent);
			// The recursion goes back through getAllParentContainerDefinitions and ends when a
			// container has no parent container, for example a container placed directly in a
			// module def. The result runs from the nearest parent outward.
			List<T> parentOfParent = getAllParentContainerDefinitions(parent);
			parents.addAll(parentOfParent);
		}
		return parents;
	}
	
	/**
	 * Return all the parent definition of the specified choice container def
	 * 
	 * @param choiceContainerDef
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private <T extends EObject> List<T> getAllParentContainerDefinitionsForChoiceContainerDef(
			EObject choiceContainerDef) {
		apiChoiceContainerDef.assertInstanceOfChoiceContainerDef(choiceContainerDef);
		List<T> parents = new ArrayList<T>();
		EObject parent;
		parent = apiChoiceContainerDef.getParamConfContainerDef(choiceContainerDef);
		if (parent != null) {
			parents.add((T) parent);
			List<T> parentOfParent = getAllParentContainerDefinitions(parent);
			parents.addAll(parentOfParent);
		}
		return parents;
	}
	
	/**
	 * Return all the parent definition of the specified config parameter
	 * 
	 * @param configParameter
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private <T extends EObject> List<T> getAllParentContainerDefinitionsForConfigParameter(
			EObject configParameter) {
		apiConfigParameter.assertInstanceOfConfigParameter(configParameter);
		List<T> parents = new ArrayList<T>();
		EObject parent;
		parent = apiConfigParameter.getParamConfContainerDef(configParameter);
		if (parent != null) {
			parents.add((T) parent);
			List<T> parentOfParent = getAllParentContainerDefinitions(parent);
			parents.addAll(parentOfParent);
		}
		return parents;
	}
	
	/**
	 * Return all the parent definition of the specified config reference
	 * 
	 * @param configReference
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private <T extends EObject> List<T> getAllParentContainerDefinitionsForConfigReference(
			EObject configReference) {
		apiConfigReference.assertInstanceOfConfigReference(configReference);
		List<T> parents = new ArrayList<T>();
		EObject parent;
		parent = apiConfigReference.getParamConfContainerDef(configReference);
		if (parent != null) {
			parents.add((T) parent);
			List<T> parentOfParent = getAllParentContainerDefinitions(parent);
			parents.addAll(parentOfParent);
		}
		return parents;
	}
	
	/**
	 * Compute the Configuration Affection according to the provided
	 * ConfigurationClassAffection.
	 * 
	 * @throws OperationCanceledException
	 *             If the retreived CommonConfigurationAttributes is not an
	 *             instance of CommonConfigurationAttributes.
	 * 
	 * @param configClassAffection
	 * @return the corresponding {@link Enumerator} (value).
	 */
	public Enumerator computeConfigurationAffection(
			EObject configClassAffection) throws OperationCanceledException {		
		// preCondition
		apiConfigurationClassAffection.assertInstanceOfConfigurationClassAffection(configClassAffection);

		EObject commonConfigAttribute = apiConfigurationClassAffection
				.getCommonConfigurationAttributes(configClassAffection);
		// A class affection with no attribute, or with one of another type, cancels the operation
		// instead of returning NoAffect.
		if (!apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(commonConfigAttribute)) {
			String reason = NLS.bind(
					PlatformMessages.error_mustBeInstanceOf,
					"commonConfigAttribute", "CommonConfigurationAttributes"); //$NON-NLS-1$ //$NON-NLS-2$
			String message = NLS
					.bind(PlatformMessages.cancel_couldNotPerformOperation,
							"compute Configuration Affection", reason); //$NON-NLS-1$
			throw new OperationCanceledException(message);
		}

		boolean hasConfigClassLinkTime = false;
		boolean hasConfigClassPreCompile = false;

		for (EObject implementationConfigClass : apiCommonConfigurationAttributes
				.getImplementationConfigClass(commonConfigAttribute)) {
			apiImplementationConfigClass.assertInstanceOfImplementationConfigClass(implementationConfigClass);
			Enumerator configClass = apiImplementationConfigClass.getConfigClass(implementationConfigClass);
			// The source side only looks at the configuration class and ignores the variant. It is
			// true if any implementation config class of the attribute is Link or PreCompile.
			hasConfigClassLinkTime = hasConfigClassLinkTime|| apiConfigurationClass.getLink().equals(configClass);
			hasConfigClassPreCompile = hasConfigClassPreCompile|| apiConfigurationClass.getPreCompile().equals(configClass);
		}

		// Cache the affected used during the loop
		boolean canAffectLinkTime = false;
		boolean canAffectPostBuild = false;
		// Iterate over the loop
		ITERATE: for (Object affected : apiConfigurationClassAffection
				.getAffecteds(configClassAffection)) {
			// Only the CommonConfigurationAttributes is considered
			if (apiCommonConfigurationAttributes.isInstanceOfCommonConfigurationAttributes(affected)) {
				// Iterate over the CommonConfigurationAttributes implementation
				for (EObject implementationConfigClass : apiCommonConfigurationAttributes
						.getImplementationConfigClass((EObject) affected)) {
					apiImplementationConfigClass.assertInstanceOfImplementationConfigClass(implementationConfigClass);
					// Retreive the configuration Variant and Class attributes
					Enumerator configVariant = apiImplementationConfigClass.getConfigVariant(implementationConfigClass);
					Enumerator configClass = apiImplementationConfigClass.getConfigClass(implementationConfigClass);

					// Update cached data
					boolean bLinkTime = apiConfigurationVariant.getVariantLinkTime().equals(configVariant)
							&& apiConfigurationClass.getLink().equals(configClass);
					boolean bPostBuild = apiConfigurationVariant.getVariantPostBuild().equals(configVariant)
							&& apiConfigurationClass.getPostBuild().equals(configClass);

					canAffectLinkTime = canAffectLinkTime || bLinkTime;
					canAffectPostBuild = canAffectPostBuild || bPostBuild;
				}

				// exit when all canAffect* are true
				if (canAffectLinkTime&& canAffectPostBuild) {
					break ITERATE;
				}
			}
		}
		
		boolean ltAffectsPb = hasConfigClassLinkTime && canAffectPostBuild;
		boolean pcAffectsLtAndPb = hasConfigClassPreCompile && canAffectLinkTime && canAffectPostBuild;
		boolean pcAffectsPb = hasConfigClassPreCompile && canAffectPostBuild;
		boolean pcAffectsLt = hasConfigClassPreCompile && canAffectLinkTime;

		// Compute affection
		Enumerator configAffection = null;
		if (ltAffectsPb) {
			configAffection = apiConfigurationAffection.getLtAffectsPb();
		} else if (pcAffectsLtAndPb) {
			configAffection = apiConfigurationAffection.getPcAffectsLtAndPb();
		} else if (pcAffectsPb) {
			configAffection = apiConfigurationAffection.getPcAffectsPb();
		} else if (pcAffectsLt) {
			configAffection = apiConfigurationAffection.getPcAffectsLt();
		} else {
			configAffection = apiConfigurationAffection.getNoAffect();
		}
		return configAffection;
	}
}
