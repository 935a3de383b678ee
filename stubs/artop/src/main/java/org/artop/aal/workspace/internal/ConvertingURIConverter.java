/*
 * Stand-in for Artop's (not served) resource version conversion of AUTOSAR files: the URI converter
 * of the workspace's AUTOSAR resource sets. A file written in an older resource version of a release
 * (its XML namespace) is read through the converter contributed for that version at the extension
 * point "org.artop.aal.workspace.converters" (<converter class="..."/>, an
 * AbstractAutosarModelConverter), and written back through it in that version.
 */
package org.artop.aal.workspace.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.artop.aal.workspace.domain.AbstractAutosarModelConverter;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

public class ConvertingURIConverter extends ExtensibleURIConverterImpl {

	public static final String EXTENSION_POINT_ID = "org.artop.aal.workspace.converters"; //$NON-NLS-1$

	private static List<AbstractAutosarModelConverter> converters;

	/** The converter each file was read through. */
	private final Map<URI, AbstractAutosarModelConverter> convertedFiles = new ConcurrentHashMap<URI, AbstractAutosarModelConverter>();

	private static synchronized List<AbstractAutosarModelConverter> getConverters() {
		if (converters == null) {
			converters = new ArrayList<AbstractAutosarModelConverter>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					try {
						converters.add((AbstractAutosarModelConverter) element.createExecutableExtension("class")); //$NON-NLS-1$
					} catch (CoreException ex) {
						PlatformLogUtil.logAsError(null, ex);
					}
				}
			}
		}
		return converters;
	}

	@Override
	public InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
		InputStream in = super.createInputStream(uri, options);
		if (getConverters().isEmpty()) {
			return in;
		}
		byte[] content;
		try {
			content = readAll(in);
		} finally {
			in.close();
		}
		String namespace = MetaModelDescriptorRegistry.readRootNamespace(new ByteArrayInputStream(content));
		for (AbstractAutosarModelConverter converter : getConverters()) {
			if (converter.isLoadConverterFor(namespace)) {
				convertedFiles.put(uri.trimFragment(), converter);
				return converter.convertLoad(new ByteArrayInputStream(content), options);
			}
		}
		return new ByteArrayInputStream(content);
	}

	@Override
	public OutputStream createOutputStream(final URI uri, final Map<?, ?> options) throws IOException {
		final OutputStream out = super.createOutputStream(uri, options);
		final AbstractAutosarModelConverter converter = convertedFiles.get(uri.trimFragment());
		if (converter == null) {
			return out;
		}
		return new ByteArrayOutputStream() {
			@Override
			public void close() throws IOException {
				InputStream converted = converter.convertSave(new ByteArrayInputStream(toByteArray()), options);
				try {
					out.write(readAll(converted));
				} finally {
					out.close();
				}
			}
		};
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
