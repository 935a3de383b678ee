/*
 * Stand-in for Artop's (not served) release packages (AutosarNNPackage): the base they share. One
 * EPackage that answers for all the generated sub-packages of a release (classifiers by name, by
 * AUTOSAR XML name or by Java class, and the subclasses of a class). It holds none of them: they stay
 * in their own packages.
 */
package gautosar.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public abstract class AbstractReleasePackage extends EPackageImpl {

	private final List<EPackage> subPackages;

	private EList<EClassifier> allClassifiers;

	protected AbstractReleasePackage(String name, String nsURI, List<EPackage> subPackages, EFactory factory) {
		setName(name);
		setNsPrefix("AR"); //$NON-NLS-1$
		setNsURI(nsURI);
		this.subPackages = subPackages;
		setEFactoryInstance(factory);
	}

	@Override
	public EList<EPackage> getESubpackages() {
		// Unlike EPackageImpl, whose sub-package list is live and editable, this returns an
		// unmodifiable snapshot, so adding a sub-package through it throws.
		return ECollections.unmodifiableEList(new BasicEList<EPackage>(subPackages));
	}

	/** The classifiers of all sub-packages. */
	@Override
	public synchronized EList<EClassifier> getEClassifiers() {
		// Unlike EPackageImpl, this list is built once from the sub-packages on the first call and
		// cannot be changed, so sub-package changes after that are not seen.
		if (allClassifiers == null) {
			BasicEList<EClassifier> all = new BasicEList<EClassifier>();
			for (EPackage subPackage : subPackages) {
				all.addAll(subPackage.getEClassifiers());
			}
			allClassifiers = ECollections.unmodifiableEList(all);
		}
		return allClassifiers;
	}

	/** The classifier of that name, or of that AUTOSAR XML name (e.g. "SW-COMPONENT-PROTOTYPE"). */
	@Override
	public EClassifier getEClassifier(String name) {
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier.getName().equals(name) || name != null && name.equals(ExtendedMetaData.INSTANCE.getName(classifier))) {
				return classifier;
			}
		}
		return null;
	}

	/** The EClass whose instances implement the given Java interface, or null. */
	public EClass getEClass(Class<?> javaClass) {
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier instanceof EClass && classifier.getInstanceClass() == javaClass) {
				return (EClass) classifier;
			}
		}
		return null;
	}

	/** The EClass of that name or AUTOSAR XML name (a reference definition's destination type), or null. */
	public EClass getEClass(String name) {
		EClassifier classifier = getEClassifier(name);
		return classifier instanceof EClass ? (EClass) classifier : null;
	}

	/** The classes that name the given one as a direct supertype. */
	public Collection<EClass> getESubClasses(EClass eClass) {
		List<EClass> result = new ArrayList<EClass>();
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier instanceof EClass && ((EClass) classifier).getESuperTypes().contains(eClass)) {
				result.add((EClass) classifier);
			}
		}
		return result;
	}

	/** All the classes below the given one, directly or not. */
	public Collection<EClass> getEAllSubClasses(EClass eClass) {
		List<EClass> result = new ArrayList<EClass>();
		for (EClassifier classifier : getEClassifiers()) {
			if (classifier instanceof EClass && classifier != eClass && ((EClass) classifier).getEAllSuperTypes().contains(eClass)) {
				result.add((EClass) classifier);
			}
		}
		return result;
	}
}
