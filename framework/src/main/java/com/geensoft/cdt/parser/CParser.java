/*
 * Parses one C file with CSourceParser and keeps the resulting translation unit for later calls.
 * Include paths are gathered from every workspace project that holds a resource at the file's
 * location, merged in order without duplicates.
 */
package com.geensoft.cdt.parser;

import com.geensoft.cdt.project.CDTProjectManager;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.internal.core.dom.parser.c.CSourceParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Parses one C file into a CDT translation unit. Headers are searched with the C compiler include
 * paths of the workspace C projects that hold the file (see CDTProjectManager); a file outside the
 * workspace, or parsed without a running workspace, gets only the headers beside it.
 */
public class CParser {

	private final File file;

	/**
	 * Null until getUnit first succeeds; a failed parse leaves it null so the next call tries
	 * again.
	 */
	private IASTTranslationUnit unit;

	public CParser(File file) {
		this.file = file;
	}

	/**
	 * Parses the file on the first call and returns the same unit afterwards.
	 * 
	 * @throws UncheckedIOException when the file cannot be read
	 */
	public IASTTranslationUnit getUnit() {
		if (unit == null) {
			try {
				unit = CSourceParser.parse(file, getIncludePaths());
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
		}
		return unit;
	}

	private List<String> getIncludePaths() {
		List<String> paths = new ArrayList<String>();
		try {
			// One location can map to several workspace files, for example when the same file is
			// linked into more than one project.
			for (IFile f : ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(file.getAbsoluteFile().toURI())) {
				for (String p : CDTProjectManager.eINSTANCE.getCCompilerIncludePaths(f.getProject())) {
					// Keeps the first occurrence of each path, so earlier projects' paths come
					// first.
					if (!paths.contains(p))
						paths.add(p);
				}
			}
		} catch (IllegalStateException ex) {
			// no workspace is running: only the headers beside the file are found
		}
		return paths;
	}
}
