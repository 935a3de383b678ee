/*
 * Holds one script's descriptive data and the selection it is about to act on, and derives its
 * menu placement from category and label. getMenuPath and getMenuText use the same splitter, so
 * path and text always come from one segmentation: the path is every segment but the label's last,
 * and the text is that last segment. The selection fields are plain mutable state, overwritten by
 * whoever prepares the next call.
 */
package com.calveria.ecl.pluglet.scripting.context;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * What the framework knows of one script: its label, category and id, and the selection it works
 * on. The script fills in the descriptive part when it is initialized; the menus and validators set
 * the selection before each call.
 * @param <S> the kind of script
 */
public class ScriptContext<S> {

	protected final S script;
	protected final String contributor;
	protected String id;
	protected String label;
	protected String category;
	/**
	 * Empty rather than null by default, since it becomes an action's tooltip.
	 */
	protected String description = "";
	protected Object selection;
	protected String selectionText;
	protected IStructuredSelection rawSelection;
	/**
	 * Empty by default, so callers can iterate before any selection is set.
	 */
	protected Object[] selectedElements = new Object[0];

	public ScriptContext(S script, String contributor) {
		this.script = script;
		this.contributor = contributor;
	}

	public S getScript() {
		return script;
	}

	/**
	 * @return the symbolic name of the bundle that registered the script.
	 */
	public String getContributor() {
		return contributor;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The sub-menus the action goes in, outermost first: the segments of the category, then those of
	 * the label but the last, which is the action's text (see {@link #getMenuText()}). Segments are
	 * split at each single '/'; "//" stands for a '/' inside a segment, so the label
	 * "Search//Replace/Find" gives the sub-menu "Search/Replace" and the text "Find". The list is a
	 * new one each time.
	 */
	public List<String> getMenuPath() {
		List<String> path = new ArrayList<String>();
		split(category, path);
		split(label, path);
		// The last segment is the action text, not a menu: category "Tools" with label "Gen/Java"
		// gives the path [Tools, Gen].
		if (!path.isEmpty())
			path.remove(path.size() - 1);
		return path;
	}

	/**
	 * @return the last segment of the label: the text of the action in its menu.
	 */
	public String getMenuText() {
		List<String> segments = new ArrayList<String>();
		split(label, segments);
		// A null or empty label gives the empty string.
		return segments.isEmpty() ? "" : segments.get(segments.size() - 1);
	}

	private static void split(String s, List<String> path) {
		if (s == null)
			return;
		StringBuilder segment = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A doubled slash is copied as one '/' and its second character is skipped, so "a//b"
			// is the single segment "a/b", while "a///b" gives "a/" then "b".
			if (c == '/' && i + 1 < s.length() && s.charAt(i + 1) == '/') {
				segment.append('/');
				i++;
			} else if (c == '/') {
				// Empty segments are dropped, so leading, trailing or repeated single slashes, as
				// in "/a/", still give just [a].
				if (segment.length() > 0)
					path.add(segment.toString());
				segment.setLength(0);
			} else
				segment.append(c);
		}
		if (segment.length() > 0)
			path.add(segment.toString());
	}

	public Object getSelection() {
		return selection;
	}

	public void setSelection(Object selection) {
		this.selection = selection;
	}

	public boolean selectionMatches(Class<?> cls) {
		// False while no selection is set, since isInstance(null) is false.
		return cls.isInstance(selection);
	}

	public String getSelectionText() {
		return selectionText;
	}

	public void setSelectionText(String selectionText) {
		this.selectionText = selectionText;
	}

	public IStructuredSelection getRawSelection() {
		return rawSelection;
	}

	public void setRawSelection(IStructuredSelection rawSelection) {
		this.rawSelection = rawSelection;
	}

	public Object[] getSelectedElements() {
		return selectedElements;
	}

	public void setSelectedElements(Object[] selectedElements) {
		this.selectedElements = selectedElements;
	}

	@Override
	public String toString() {
		// A null category is left out, while a null label prints as "null".
		return getClass().getSimpleName() + "(" + (category == null ? "" : category + "/") + label + ")";
	}
}
