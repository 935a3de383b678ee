/*
 * Defines the tree metamodel in code instead of loading an .ecore file. The single instance is
 * built when the class initializes: one Item class with four string attributes and a containment
 * list of child items, tied to TreeFactory, frozen and registered globally under its namespace
 * URI.
 */
package com.calveria.treeviewer.tree;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The tree definition model: one class, Item, read from <code>*.tree</code> XMI files.
 */
public class TreePackage extends EPackageImpl {

	public static final String eNAME = "tree"; //$NON-NLS-1$

	public static final String eNS_URI = "http://www.calveria.com/treeviewer/tree"; //$NON-NLS-1$

	public static final String eNS_PREFIX = "tree"; //$NON-NLS-1$

	/**
	 * Built during class initialization, so the first use of the class registers the package.
	 */
	public static final TreePackage eINSTANCE = init();

	private EClass itemClass;

	private EAttribute itemLabel;

	private EAttribute itemIcon;

	private EAttribute itemClass_;

	private EAttribute itemExtends;

	private EReference itemItems;

	private TreePackage() {
		super(eNS_URI, TreeFactory.eINSTANCE);
	}

	/**
	 * Builds every element here and keeps a reference to each in the fields the getters return.
	 */
	private static TreePackage init() {
		TreePackage thePackage = new TreePackage();
		thePackage.setName(eNAME);
		thePackage.setNsURI(eNS_URI);
		thePackage.setNsPrefix(eNS_PREFIX);
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EClass item = ecore.createEClass();
		item.setName("Item"); //$NON-NLS-1$
		// The instance class is the Item interface, so the instance class name of this classifier
		// is that interface's name.
		item.setInstanceClass(Item.class);
		thePackage.getEClassifiers().add(item);
		thePackage.itemClass = item;
		thePackage.itemLabel = thePackage.addAttribute(item, "label"); //$NON-NLS-1$
		thePackage.itemIcon = thePackage.addAttribute(item, "icon"); //$NON-NLS-1$
		// The attribute is called class in the files; the Java field and getter use other names
		// only because class is a keyword.
		thePackage.itemClass_ = thePackage.addAttribute(item, "class"); //$NON-NLS-1$
		thePackage.itemExtends = thePackage.addAttribute(item, "extends"); //$NON-NLS-1$
		EReference items = ecore.createEReference();
		items.setName("items"); //$NON-NLS-1$
		items.setEType(item);
		// Containment makes child items nested elements of their parent in the XMI and gives each
		// one a single container.
		items.setContainment(true);
		// An upper bound of -1 means unbounded, so an item may have any number of children.
		items.setUpperBound(-1);
		item.getEStructuralFeatures().add(items);
		thePackage.itemItems = items;
		// Binds the factory so that objects read from files are created as ItemImpl.
		thePackage.setEFactoryInstance(TreeFactory.eINSTANCE);
		thePackage.freeze();
		// Global registration lets the namespace URI resolve even in resource sets that were not
		// given the package.
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	private EAttribute addAttribute(EClass eClass, String name) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		// Single-valued strings with the default bounds; an attribute left unset reads as null.
		attribute.setEType(EcorePackage.Literals.ESTRING);
		eClass.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	public EClass getItem() {
		return itemClass;
	}

	public EAttribute getItem_Label() {
		return itemLabel;
	}

	public EAttribute getItem_Icon() {
		return itemIcon;
	}

	public EAttribute getItem_Class() {
		return itemClass_;
	}

	public EAttribute getItem_Extends() {
		return itemExtends;
	}

	public EReference getItem_Items() {
		return itemItems;
	}
}
