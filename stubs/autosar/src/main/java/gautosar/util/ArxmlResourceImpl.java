/*
 * Stand-in for the part of Artop's AUTOSAR resources (autosarNN.util.AutosarNNResourceImpl, not
 * served) that every release shares: reads and writes .arxml files in AUTOSAR's XML style. An object
 * is an element named after its class (AR-PACKAGE), each set feature a child element (SHORT-NAME,
 * ELEMENTS) holding the value, the contained objects or, for a reference, the absolute path of short
 * names of its target (<TYPE-TREF DEST="...">/pkg/Name</TYPE-TREF>); UUIDs are XML attributes.
 * Element and feature names come from the ExtendedMetaData annotations of the metamodel.
 * The text entries of a "mixed" feature map are the element's own text (<L-4>Long name</L-4>).
 */
package gautosar.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.artop.aal.common.internal.UUID;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public abstract class ArxmlResourceImpl extends ResourceImpl {

	private static final String UUID_ATTRIBUTE = "UUID"; //$NON-NLS-1$
	private static final String DEST = "DEST"; //$NON-NLS-1$

	private Map<UUID, Integer> uuidUseCounts;

	protected ArxmlResourceImpl(URI uri) {
		super(uri);
	}

	/** The release's package, which knows the classes of all its sub-packages. */
	protected abstract EPackage getReleasePackage();

	/** The XML namespace written into saved files. */
	protected abstract String getNamespace();

	// ---- names ---------------------------------------------------------------------------------

	protected static String xmlName(EClassifier eClass) {
		return ExtendedMetaData.INSTANCE.getName(eClass);
	}

	protected static String xmlName(EStructuralFeature feature) {
		return ExtendedMetaData.INSTANCE.getName(feature);
	}

	private EClass findClass(String xmlName) {
		for (EClassifier classifier : getReleasePackage().getEClassifiers()) {
			if (classifier instanceof EClass && xmlName.equals(xmlName(classifier))) {
				return (EClass) classifier;
			}
		}
		return null;
	}

	private static EStructuralFeature findFeature(EClass eClass, String xmlName) {
		for (EStructuralFeature feature : eClass.getEAllStructuralFeatures()) {
			if (xmlName.equals(xmlName(feature))) {
				return feature;
			}
		}
		return null;
	}

	private static boolean isUuid(EStructuralFeature feature) {
		return "uuid".equals(feature.getName()); //$NON-NLS-1$
	}

	/** The absolute path of short names of an object ("/pkg/sub/Name"), or null if it has none. */
	public static String getPath(EObject eObject) {
		StringBuilder path = new StringBuilder();
		for (EObject current = eObject; current != null; current = current.eContainer()) {
			EStructuralFeature shortName = current.eClass().getEStructuralFeature("shortName"); //$NON-NLS-1$
			// a container without a name (2.1's SYSTEM-COMMUNICATION) adds nothing to the path of what it holds
			if (shortName == null && current != eObject && current.eContainer() != null) {
				continue;
			}
			// the root (AUTOSAR) has no name, even where its class has the feature
			if (shortName == null || current.eContainer() == null && current.eGet(shortName) == null) {
				if (current.eContainer() != null) {
					return null;
				}
				break;
			}
			path.insert(0, "/" + current.eGet(shortName)); //$NON-NLS-1$
		}
		return path.length() == 0 ? null : path.toString();
	}

	/** An element with a qualified name is named by it (/Pkg/Sub/Element), others as EMF does. */
	@Override
	public String getURIFragment(EObject eObject) {
		String path = getPath(eObject);
		return path != null ? path : super.getURIFragment(eObject);
	}

	@Override
	public EObject getEObject(String uriFragment) {
		if (uriFragment != null && uriFragment.startsWith("/") && !uriFragment.startsWith("//")) { //$NON-NLS-1$ //$NON-NLS-2$
			// a qualified name may carry the element's type: "/Pkg/Swc?type=AtomicSoftwareComponentType"
			int query = uriFragment.indexOf("?type="); //$NON-NLS-1$
			String path = query < 0 ? uriFragment : uriFragment.substring(0, query);
			for (Iterator<EObject> it = getAllContents(); it.hasNext();) {
				EObject eObject = it.next();
				if (path.equals(getPath(eObject)) && (query < 0 || EObjectUtil.isAssignableFrom(eObject.eClass(), uriFragment.substring(query + 6)))) {
					return eObject;
				}
			}
			if (query >= 0) {
				return null;
			}
		}
		return super.getEObject(uriFragment);
	}

	// ---- save ----------------------------------------------------------------------------------

	@Override
	protected void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			for (EObject root : getContents()) {
				Element element = document.createElementNS(getNamespace(), xmlName(root.eClass()));
				document.appendChild(element);
				writeObject(document, element, root);
				break;
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2"); //$NON-NLS-1$ //$NON-NLS-2$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.transform(new DOMSource(document), new StreamResult(outputStream));
		} catch (Exception ex) {
			throw new IOException(ex);
		}
	}

	private void writeObject(Document document, Element element, EObject eObject) {
		for (EStructuralFeature feature : eObject.eClass().getEAllStructuralFeatures()) {
			if (!eObject.eIsSet(feature) || feature.isTransient() || feature.isDerived()) {
				continue;
			}
			Object value = eObject.eGet(feature);
			if (FeatureMapUtil.isFeatureMap(feature)) {
				// mixed content: its text entries are the element's own text
				for (FeatureMap.Entry entry : (FeatureMap) value) {
					if (entry.getValue() instanceof String) {
						element.appendChild(document.createTextNode((String) entry.getValue()));
					}
				}
				continue;
			}
			if (isUuid(feature)) {
				element.setAttribute(UUID_ATTRIBUTE, String.valueOf(value));
				continue;
			}
			List<?> values = feature.isMany() ? (List<?>) value : java.util.Collections.singletonList(value);
			if (feature instanceof EAttribute) {
				for (Object item : values) {
					Element child = document.createElementNS(getNamespace(), xmlName(feature));
					child.setTextContent(EcoreUtil.convertToString((EDataType) feature.getEType(), item));
					element.appendChild(child);
				}
			} else if (((EReference) feature).isContainment()) {
				Element wrapper = document.createElementNS(getNamespace(), xmlName(feature));
				element.appendChild(wrapper);
				for (Object item : values) {
					EObject child = (EObject) item;
					Element childElement = document.createElementNS(getNamespace(), xmlName(child.eClass()));
					wrapper.appendChild(childElement);
					writeObject(document, childElement, child);
				}
			} else {
				Element parent = element;
				String name = xmlName(feature);
				if (feature.isMany()) {
					parent = document.createElementNS(getNamespace(), name);
					element.appendChild(parent);
					name = name.endsWith("S") ? name.substring(0, name.length() - 1) : name; //$NON-NLS-1$
				}
				for (Object item : values) {
					EObject target = (EObject) item;
					Element child = document.createElementNS(getNamespace(), name);
					child.setAttribute(DEST, xmlName(target.eClass()));
					String path = target.eIsProxy() ? ((InternalEObject) target).eProxyURI().fragment() : getPath(target);
					child.setTextContent(path);
					parent.appendChild(child);
				}
			}
		}
	}

	// ---- load ----------------------------------------------------------------------------------

	private final List<Object[]> pendingReferences = new ArrayList<Object[]>();

	@Override
	protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(inputStream).getDocumentElement();
			EClass rootClass = findClass(root.getLocalName());
			if (rootClass == null) {
				throw new IOException("Not an AUTOSAR file of this release: <" + root.getLocalName() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			EObject rootObject = EcoreUtil.create(rootClass);
			getContents().add(rootObject);
			readObject(root, rootObject);
			Map<String, EObject> byPath = new HashMap<String, EObject>();
			for (Iterator<EObject> it = getAllContents(); it.hasNext();) {
				EObject eObject = it.next();
				String path = getPath(eObject);
				if (path != null) {
					byPath.put(path, eObject);
				}
			}
			for (Object[] pending : pendingReferences) {
				EObject owner = (EObject) pending[0];
				EReference reference = (EReference) pending[1];
				String path = (String) pending[2];
				EObject target = byPath.get(path);
				if (target == null) {
					EClass destClass = pending[3] == null ? null : findClass((String) pending[3]);
					target = EcoreUtil.create(destClass != null && !destClass.isAbstract() ? destClass : reference.getEReferenceType());
					((InternalEObject) target).eSetProxyURI(getURI().appendFragment(path));
				}
				if (reference.isMany()) {
					@SuppressWarnings("unchecked")
					List<Object> list = (List<Object>) owner.eGet(reference, false);
					list.add(target);
				} else {
					owner.eSet(reference, target);
				}
			}
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new IOException(ex);
		} finally {
			pendingReferences.clear();
		}
	}

	private void readObject(Element element, EObject eObject) {
		EClass eClass = eObject.eClass();
		if (element.hasAttribute(UUID_ATTRIBUTE)) {
			EStructuralFeature uuid = eClass.getEStructuralFeature("uuid"); //$NON-NLS-1$
			if (uuid != null) {
				eObject.eSet(uuid, element.getAttribute(UUID_ATTRIBUTE));
			}
		}
		EStructuralFeature mixed = eClass.getEStructuralFeature("mixed"); //$NON-NLS-1$
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Text && mixed != null && FeatureMapUtil.isFeatureMap(mixed) && !node.getNodeValue().trim().isEmpty()) {
				((FeatureMap) eObject.eGet(mixed)).add(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, node.getNodeValue());
			}
			if (!(node instanceof Element)) {
				continue;
			}
			Element child = (Element) node;
			EStructuralFeature feature = findFeature(eClass, child.getLocalName());
			if (feature == null) {
				continue;
			}
			if (feature instanceof EAttribute) {
				Object value = EcoreUtil.createFromString((EDataType) feature.getEType(), child.getTextContent());
				if (feature.isMany()) {
					@SuppressWarnings("unchecked")
					List<Object> list = (List<Object>) eObject.eGet(feature);
					list.add(value);
				} else {
					eObject.eSet(feature, value);
				}
			} else if (((EReference) feature).isContainment()) {
				for (Node grandChild = child.getFirstChild(); grandChild != null; grandChild = grandChild.getNextSibling()) {
					if (!(grandChild instanceof Element)) {
						continue;
					}
					EClass childClass = findClass(((Element) grandChild).getLocalName());
					if (childClass == null || !((EReference) feature).getEReferenceType().isSuperTypeOf(childClass)) {
						continue;
					}
					EObject childObject = EcoreUtil.create(childClass);
					if (feature.isMany()) {
						@SuppressWarnings("unchecked")
						List<Object> list = (List<Object>) eObject.eGet(feature);
						list.add(childObject);
					} else {
						eObject.eSet(feature, childObject);
					}
					readObject((Element) grandChild, childObject);
				}
			} else if (feature.isMany()) {
				for (Node grandChild = child.getFirstChild(); grandChild != null; grandChild = grandChild.getNextSibling()) {
					if (grandChild instanceof Element) {
						Element ref = (Element) grandChild;
						pendingReferences.add(new Object[] { eObject, feature, ref.getTextContent().trim(), ref.hasAttribute(DEST) ? ref.getAttribute(DEST) : null });
					}
				}
			} else {
				pendingReferences.add(new Object[] { eObject, feature, child.getTextContent().trim(), child.hasAttribute(DEST) ? child.getAttribute(DEST) : null });
			}
		}
	}

	// ---- UUIDs ---------------------------------------------------------------------------------

	/** Counts again, over the whole resource, how many objects use each UUID. */
	public void syncUUIDs() {
		Map<UUID, Integer> counts = new HashMap<UUID, Integer>();
		for (Iterator<EObject> it = getAllContents(); it.hasNext();) {
			EObject eObject = it.next();
			EStructuralFeature uuid = eObject.eClass().getEStructuralFeature("uuid"); //$NON-NLS-1$
			Object value = uuid == null ? null : eObject.eGet(uuid);
			if (value != null) {
				UUID key = new UUID((String) value);
				Integer count = counts.get(key);
				counts.put(key, count == null ? 1 : count + 1);
			}
		}
		uuidUseCounts = counts;
	}

	/** How many objects of this resource used the UUID when the UUIDs were last synced. */
	public int getUuidUseCount(UUID uuid) {
		if (uuidUseCounts == null) {
			syncUUIDs();
		}
		Integer count = uuidUseCounts.get(uuid);
		return count == null ? 0 : count;
	}
}
