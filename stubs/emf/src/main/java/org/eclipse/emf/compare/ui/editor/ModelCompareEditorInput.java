/*
 * Stand-in for EMF Compare's org.eclipse.emf.compare.ui.editor.ModelCompareEditorInput (not served):
 * shows a comparison in the platform's compare editor, as a tree of differences (one node per
 * differing element, feature, addition or deletion) whose left and right sides read as text.
 */
package org.eclipse.emf.compare.ui.editor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.compare.structuremergeviewer.IDiffContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.compare.diff.metamodel.ComparisonResourceSnapshot;
import org.eclipse.emf.compare.diff.metamodel.DiffModel.DiffElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.graphics.Image;

public class ModelCompareEditorInput extends CompareEditorInput {

	private final ComparisonResourceSnapshot snapshot;

	public ModelCompareEditorInput(ComparisonResourceSnapshot snapshot) {
		super(new CompareConfiguration());
		this.snapshot = snapshot;
	}

	/**
	 * This stub turns the comparison into a tree of plain-text DiffNodes for the platform's text
	 * compare viewer, whereas EMF Compare's editor input shows the snapshot in its own model
	 * structure and content viewers.
	 */
	@Override
	protected Object prepareInput(IProgressMonitor monitor) {
		DiffElement root = snapshot.getDiff().getRoot();
		CompareConfiguration configuration = getCompareConfiguration();
		configuration.setLeftLabel(label(root.getLeft()));
		configuration.setRightLabel(label(root.getRight()));
		setTitle("Compare " + label(root.getLeft()) + " with " + label(root.getRight()));
		DiffNode result = new DiffNode(Differencer.NO_CHANGE);
		add(result, root);
		return result;
	}

	private static void add(IDiffContainer parent, DiffElement diff) {
		switch (diff.getKind()) {
		case ADDITION:
			new DiffNode(parent, Differencer.ADDITION, null, new Side(label(diff.getLeft()), text(diff.getLeft())), null);
			break;
		case DELETION:
			new DiffNode(parent, Differencer.DELETION, null, null, new Side(label(diff.getRight()), text(diff.getRight())));
			break;
		default:
			EStructuralFeature feature = diff.getFeature();
			if (feature != null) {
				new DiffNode(parent, Differencer.CHANGE, null,
						new Side(feature.getName(), String.valueOf(diff.getLeft().eGet(feature, false))),
						new Side(feature.getName(), String.valueOf(diff.getRight().eGet(feature, false))));
			} else {
				DiffNode node = new DiffNode(parent, Differencer.CHANGE, null,
						new Side(label(diff.getLeft()), text(diff.getLeft())),
						new Side(label(diff.getRight()), text(diff.getRight())));
				for (DiffElement subDiff : diff.getSubDiffs()) {
					add(node, subDiff);
				}
			}
		}
	}

	/** The element's class and, if it has one, its short name or name. */
	private static String label(EObject object) {
		for (String name : new String[] { "shortName", "name" }) {
			EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
			if (feature != null && !feature.isMany() && object.eGet(feature) != null) {
				return object.eClass().getName() + " " + object.eGet(feature);
			}
		}
		return object.eClass().getName();
	}

	/** The element's attribute values, a line each. */
	private static String text(EObject object) {
		StringBuilder result = new StringBuilder(label(object)).append('\n');
		for (EStructuralFeature feature : object.eClass().getEAllAttributes()) {
			if (!feature.isDerived() && !feature.isTransient() && object.eIsSet(feature)) {
				result.append(feature.getName()).append(" = ").append(object.eGet(feature)).append('\n');
			}
		}
		return result.toString();
	}

	/**
	 * One side of a difference, read as text by the compare editor.
	 */
	private static class Side implements ITypedElement, IStreamContentAccessor {

		private final String name;

		private final String content;

		Side(String name, String content) {
			this.name = name;
			this.content = content;
		}

		public String getName() {
			return name;
		}

		public Image getImage() {
			return null;
		}

		public String getType() {
			return ITypedElement.TEXT_TYPE;
		}

		public InputStream getContents() {
			return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
		}
	}
}
