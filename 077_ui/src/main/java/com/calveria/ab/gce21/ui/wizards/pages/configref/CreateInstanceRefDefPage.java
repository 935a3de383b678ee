/*
 * Extends the basic reference page with a combo of instance-reference contexts. After the base
 * constructor, initContexts loads the atpPrototype classes sorted by name. For each one it then
 * maps the other prototypes whose atpType can contain it. From every prototype it follows these
 * container links depth-first, and each chain that reaches a prototype with no container becomes a
 * Path in contexts. Combo item i shows contexts[i], so the getters map the selection index back to
 * a Path and return its type name and its chain of enclosing prototypes.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configref;

import autosar21.ecucparameterdef.ParamConfContainerDef;
import autosar21.util.Autosar21ReleaseDescriptor;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.ui.GceUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Page for an instance reference. Each offered context is a Path from a prototype class outward
 * through prototypes whose type can contain it, ending at one with no such container.
 */
public class CreateInstanceRefDefPage extends BasicCreateConfigRefPage {

	// Page name for this wizard page
	final static String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigRefPage_InstanceRefDef";//$NON-NLS-1$

	/**
	 * classes[0] is the destination prototype; each later entry is a prototype whose type contains
	 * the one before it.
	 */
	private class Path {
		/**
		 * Ordered from the destination prototype outward; augmente copies it, so a Path is never
		 * changed once it is built.
		 */
		private List<EClass> classes = new ArrayList<EClass>();
		/**
		 * Returns a new path with eClass appended and leaves this one unchanged. Returns null if
		 * eClass is already on the path, which stops the recursion going round cycles.
		 */
		private Path augmente(EClass eClass) {
			if (classes.contains(eClass)) {
				// For example, extending [A, B] with A returns null.
				return null;
			}
			Path p = new Path();

			for (EClass eCl : classes) {
				p.classes.add(eCl);
			}
			p.classes.add(eClass);

			return p;
		}

		public String[] toSerializableStrings() {
			// Gives two empty strings for an empty path. For [A, B, C] it gives {"A", "C B"}: the
			// type, then the enclosing prototypes, outermost first.
			String[] str = { new String(), new String() };
			if (!classes.isEmpty()) {
				str[0] = classes.get(0).getName();
				// The loop stops before index 0, so the type itself stays out of the context
				// string.
				for (int index = classes.size() - 1; index > 0; index--) {
					str[1] += classes.get(index).getName() + (index == 1 ? "" : " ");
				}
			}
			return str;
		}

		@Override
		public String toString() {
			String str = super.toString();
			if (!classes.isEmpty()) {
				// For [A, B, C] this gives "A  [/C/B/A]".
				str = classes.get(0).getName() + "  [";
				for (int index = classes.size()-1; index >= 0; index--) {
					str+= "/"+classes.get(index).getName();
				}
				str+= "]";
			}
			return str;
		}
	}

	/*
	 * Map (EClass atpProto,List<EClass> directContainersProto)
	 */
	private Map<EClass, List<EClass>> mapDirectContainersPrototypes = new HashMap<EClass, List<EClass>>();
	/**
	 * Null until initAtpPrototypesClassifiers runs; getPrototypesOfType and the other init steps
	 * need it set first.
	 */
	private List<EClass> atpPrototypes;
	/**
	 * Kept in discovery order, which is the sorted prototype order, then the container lists'
	 * order; the combo and the getters index into it.
	 */
	private List<Path> contexts = new ArrayList<Path>();

	private ComboDialogField atpPrototypesField;

	/**
	 * @param eClassifier
	 * @return <code>true</code> if the classifier carries the atpType stereotype
	 */
	private static boolean hasStereotypeAtpType(EClassifier eClassifier) {
		String src="Stereotype"; //$NON-NLS-1$
		String key="Stereotype"; //$NON-NLS-1$
		String stereotype = EObjectUtil.getAnnotationValue(eClassifier, src, key);
		// The comparison ignores case.
		return stereotype.equalsIgnoreCase("atpType");
	}

	/**
	 * This method tells whether the considered EClass atpPrototype is based on (i.e. has an instance of) the given
	 * EClass atpType.
	 *
	 * @param atpPrototype
	 * @param atpType
	 * @return <code>true</code> if atpPrototype has a reference to a supertype of atpType,
	 *         		   <code>false</code> otherwise
	 */
	private static boolean isOfType(EClass atpPrototype, EClass atpType) {

		// getEAllReferences includes inherited references, so a reference declared on a supertype
		// also counts.
		for (EReference eReference : atpPrototype.getEAllReferences()) {
			// Only references with no opposite count. isSuperTypeOf also holds when the reference
			// type is atpType itself.
			if (eReference.getEOpposite() == null) {
				EClass referenceType = eReference.getEReferenceType();
				if (hasStereotypeAtpType(referenceType)) {
					if (referenceType.isSuperTypeOf(atpType)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private List<EClass> getPrototypesOfType(EClass atpType) {
		
		// This local list shadows the field of the same name, which the loop below reads through
		// this.
		List<EClass> atpPrototypes = new ArrayList<EClass>();

		// Needs atpPrototypes, which initAtpPrototypesClassifiers fills.
		for (EClass atpPrototype : this.atpPrototypes) {
			if (isOfType(atpPrototype, atpType)) {
				atpPrototypes.add(atpPrototype);
			}
		}
		return atpPrototypes;
	}

	private void initAtpPrototypesClassifiers() {

		String nsURI = Autosar21ReleaseDescriptor.INSTANCE.getNamespace();
		String src="Stereotype"; //$NON-NLS-1$
		String key="Stereotype"; //$NON-NLS-1$
		String val="atpPrototype"; //$NON-NLS-1$
		Set<EClassifier> classifiers = EObjectUtil.getAllClassifiers(nsURI,src,key,val);
		// Classifiers that are not EClass are dropped.
		atpPrototypes = new ArrayList<EClass>(classifiers.size());

		for (EClassifier eClassifier : classifiers) {
			if (eClassifier instanceof EClass) {
				atpPrototypes.add((EClass) eClassifier);
			}
		}

		// Sorted by name. This fixes the order of the contexts and so of the combo items.
		Collections.sort(atpPrototypes, new Comparator<EClass>() {
			public int compare(EClass eClass1, EClass eClass2) {
				return eClass1.getName().compareTo(eClass2.getName());
			}
		});
	}

	/**
	 * For each prototype P, this lists the prototypes typed by an atpType that can contain P,
	 * excluding P. A prototype can appear more than once if it matches several container types.
	 */
	private void initDirectContainersPrototypes() {
		
		for (EClass atpPrototype : this.atpPrototypes) {
			
			List<EClass> directContainersPrototypes = new ArrayList<EClass>();
			
			// Each containing classifier that is itself an atpType is turned into the prototypes
			// typed by it.
			for (EClassifier eClassifier : EObjectUtil.getEContainerClassifiers(atpPrototype)) {
				
				if (eClassifier instanceof EClass && !eClassifier.equals(atpPrototype)) {
					
					EClass eClass = (EClass) eClassifier;
					if (hasStereotypeAtpType(eClass)) {
						
						// For example, if P can sit inside atpType T, and prototypes Q and P are
						// both of type T, only Q is added for P.
						List<EClass> atpPrototypes = getPrototypesOfType(eClass);
						for (EClass atpProto : atpPrototypes) {
							if (!atpProto.equals(atpPrototype)) {
								directContainersPrototypes.add(atpProto);
							}
						}
					}
				}
			}
			// Every prototype gets an entry, possibly an empty list, which initContexts treats as
			// a chain end.
			mapDirectContainersPrototypes.put(atpPrototype, directContainersPrototypes);
		}
	}
	
	private void initContexts() {
		
		// Order matters: the prototype list feeds the container map, and both feed the path
		// search.
		initAtpPrototypesClassifiers();
		initDirectContainersPrototypes();

		for (EClass prototype : this.atpPrototypes) {
			// augmente on an empty path never returns null, so every prototype starts its own
			// search.
			initContexts(prototype, new Path().augmente(prototype));
		}
	}

	private void initContexts(EClass prototype, Path path) {
		// Example: if A maps to [B] and B maps to [], this yields the context [A, B], shown as "A
		// [/B/A]".
		List<EClass> directContainersPrototypes = mapDirectContainersPrototypes.get(prototype);
		// Null only for a class outside atpPrototypes.
		if (directContainersPrototypes == null) {
			return;
		}
		// A path becomes a context only when its last prototype has no container. Branches that
		// would revisit a class are dropped, not added.
		if (directContainersPrototypes.isEmpty()) {
			contexts.add(path);
		}
		else {
			for (EClass directContainerPrototype : directContainersPrototypes) {
				// In a cycle where A maps to [B] and B maps to [A], extending [A, B] with A gives
				// null, so that branch adds no context at all.
				Path augmentedPath = path.augmente(directContainerPrototype);
				// The second test also skips a container equal to the current prototype.
				if (augmentedPath != null && !directContainerPrototype.equals(prototype)) {
					initContexts(directContainerPrototype, augmentedPath);
				}
			}
		}
	}

	private String[] getItems() {
		
		List<String> items = new ArrayList<String>();
		for (Path path : contexts) {
			items.add(path.toString());
		}
		// The items are in the same order as contexts, which the getters depend on.
		return items.toArray(new String[0]);
	}

	/**
	 * Creates reference to an other instance reference definition controls.
	 *
	 * @param fNbColumns
	 *        The number of column.
	 */
	private void createInstanceReferenceControl(Composite parent, int fNbColumns) {

		// Item i is contexts[i]. The getters rely on this to map the combo selection back to a
		// Path.
		atpPrototypesField.setItems(getItems());
		atpPrototypesField.fillIntoGrid(parent, fNbColumns);
		Combo atpTypesControl = atpPrototypesField.getComboControl(null);
		// At most 15 entries show before the drop-down scrolls.
		atpTypesControl.setVisibleItemCount(15);
		LayoutUtil.setWidthHint(atpTypesControl, getMaxFieldWidth());
	}

	@Override
	protected void createContent() {

		super.createContent();
		// Read-only, so the selection index always refers to an entry of contexts.
		atpPrototypesField = new ComboDialogField(SWT.READ_ONLY);
		atpPrototypesField.setDialogFieldListener(stringAdapter);
		atpPrototypesField.setLabelText(CommonUIMessages.label_destinationType + ":");
	}

	@Override
	protected void createSpecificControl(Composite parent, int fNbColumns) {

		createSeparator(parent, fNbColumns);
		// The combo goes below a separator and spans all columns.
		createInstanceReferenceControl(parent, fNbColumns);
	}

	/**
	 * Returns the configRef definition type
	 *
	 * @see com.calveria.ab.gce21.ui.wizards.pages.configref.BasicCreateConfigRefPage#getReferenceDefinitionType()
	 */
	@Override
	protected String getReferenceDefinitionType() {
		// Fills the base page's title and description.
		return GceUI.configRef_instanceRefDef;
	}

	/**
	 * Constructor
	 * <p>
	 * Creates the page with a predefined name.
	 *
	 * @param containerDef
	 *        The container holding the new reference.
	 */
	public CreateInstanceRefDefPage(ParamConfContainerDef containerDef) {
		// The base constructor runs createContent first, so the combo exists before contexts is
		// filled; it gets its items later, when the controls are built.
		super(PAGE_NAME, containerDef);
		// Called after super returns because the map and list used here are initialised only then;
		// running it from createContent would be too early.
		initContexts();
	}

	/**
	 * @return the destination type of the selected context, or <code>null</code> if none is selected
	 */
	public String getDestinationType() {
		
		String destinationType = null;
		int selectionIndex = atpPrototypesField.getSelectionIndex();
		// -1 means nothing is selected, giving null.
		if (selectionIndex != -1) {
			// Element 0 is the name of the path's first class, for example "A" for the path [A, B,
			// C].
			destinationType = contexts.get(selectionIndex).toSerializableStrings()[0];
		}
		return destinationType;
	}

	/**
	 * @return the destination context of the selected context, or <code>null</code> if none is selected
	 */
	public String getDestinationContext() {
		
		String destinationContext = null;
		int selectionIndex = atpPrototypesField.getSelectionIndex();
		if (selectionIndex != -1) {
			// Element 1 lists the enclosing prototypes outermost first, for example "C B" for the
			// path [A, B, C], and is empty for a one-class path.
			destinationContext = contexts.get(selectionIndex).toSerializableStrings()[1];
		}
		return destinationContext;
	}
}
