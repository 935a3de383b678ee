/*
 * Stand-in for Artop's (not served) org.artop.aal.workspace.domain.AbstractAutosarModelConverter: a
 * converter between an older resource version of a release (its XML namespace) and the release's
 * metamodel version. convertLoad rewrites a file of the resource version into the metamodel version
 * (namespace, and each element through convertLoadElement); convertSave does the reverse
 * (convertSaveElement), for a resource saved in the resource version.
 */
package org.artop.aal.workspace.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.eclipse.emf.ecore.xmi.impl.XMLString;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public abstract class AbstractAutosarModelConverter {

	/** The descriptor of the metamodel version that the model is loaded into. */
	public abstract IMetaModelDescriptor getMetaModelVersionDescriptor();

	/** The descriptor of the resource version the files are written in (its namespace). */
	public abstract IMetaModelDescriptor getResourceVersionDescriptor();

	protected abstract void convertLoadElement(Element element, Map<?, ?> options);

	protected abstract void convertSaveElement(Element element, Map<?, ?> options);

	/** Adds attributes to the root element of a resource saved in the resource version; none here. */
	public void addExtraAttributesToSavedRootElement(XMLString rootElement, Map<?, ?> options) {
	}

	/** Releases what the converter keeps between calls; nothing here. */
	public void dispose() {
	}

	/** Whether a file of this XML namespace is one this converter loads. */
	public boolean isLoadConverterFor(String namespace) {
		return getResourceVersionDescriptor().getNamespace().equals(namespace);
	}

	/** The content of a file of the resource version, rewritten into the metamodel version. */
	public InputStream convertLoad(InputStream in, Map<?, ?> options) throws IOException {
		Document document = build(in);
		convert(document, getResourceVersionDescriptor().getNamespace(), getMetaModelVersionDescriptor()
				.getNamespace(), true, options);
		return output(document);
	}

	/** The content of a saved file of the metamodel version, rewritten into the resource version. */
	public InputStream convertSave(InputStream in, Map<?, ?> options) throws IOException {
		Document document = build(in);
		convert(document, getMetaModelVersionDescriptor().getNamespace(), getResourceVersionDescriptor()
				.getNamespace(), false, options);
		return output(document);
	}

	private void convert(Document document, String fromNamespace, String toNamespace, boolean load,
			Map<?, ?> options) {
		List<Element> elements = elements(document);
		// the converters see the elements without namespace (they name children by local name only)
		for (Element element : elements) {
			if (fromNamespace.equals(element.getNamespaceURI())) {
				element.setNamespace(Namespace.NO_NAMESPACE);
			}
		}
		for (Element element : elements) {
			if (load) {
				convertLoadElement(element, options);
			} else {
				convertSaveElement(element, options);
			}
		}
		Namespace target = Namespace.getNamespace(toNamespace);
		for (Element element : elements(document)) {
			if (Namespace.NO_NAMESPACE.equals(element.getNamespace())) {
				element.setNamespace(target);
			}
		}
	}

	private static List<Element> elements(Document document) {
		List<Element> elements = new ArrayList<Element>();
		elements.add(document.getRootElement());
		for (Iterator<?> iterator = document.getRootElement().getDescendants(); iterator.hasNext();) {
			Object next = iterator.next();
			if (next instanceof Element) {
				elements.add((Element) next);
			}
		}
		return elements;
	}

	private static Document build(InputStream in) throws IOException {
		SAXBuilder builder = new SAXBuilder();
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		try {
			return builder.build(in);
		} catch (JDOMException ex) {
			throw new IOException(ex.getMessage(), ex);
		}
	}

	private static InputStream output(Document document) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XMLOutputter().output(document, out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}
