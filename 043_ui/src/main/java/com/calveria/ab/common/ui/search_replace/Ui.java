/*
 * Implements an in-tree incremental search for a navigator: a text field laid over the navigator's
 * tree takes a pattern, and Enter runs a label search over the tree's content. The Collector walks
 * tree paths depth-first under a busy-cursor progress service, gathering every path whose label
 * contains the pattern, case-insensitively, subject to the visible viewer filters. The results are
 * marked through the search decorator, the leading ones are selected, and pressing Enter again
 * with unchanged text steps through them one at a time. The field must be opened before searching,
 * and dispose undoes the marks and the running flag.
 */
package com.calveria.ab.common.ui.search_replace;

import com.calveria.ab.common.ui.views.explorer.TreeAwareCommonNavigator;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreePathContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.INavigatorContentService;
import org.eclipse.ui.navigator.INavigatorFilterService;
import org.eclipse.ui.progress.IProgressService;
import org.eclipse.ui.statushandlers.StatusManager;

class Ui {
    /**
     * True between open and dispose for the given navigator, because open adds it to the map and
     * dispose removes it.
     */
    public static boolean isRunning(final TreeAwareCommonNavigator nav) {
        return alreadyRunning.containsKey(nav);
    }

    /**
     * Used as a set: the values are always null, and the weak keys let a navigator be collected
     * without an explicit removal.
     */
    static Map<TreeAwareCommonNavigator, Object> alreadyRunning = new WeakHashMap<TreeAwareCommonNavigator, Object>();

    protected Tree tree;
    /**
     * The TreePaths from the last search, in the collector's depth-first insertion order; null
     * until the first search completes.
     */
    protected Collection<Object> found;
    protected TreeAwareCommonNavigator navigator;
    protected Text text;

    protected ILabelProvider labelProvider;
    protected ITreePathContentProvider contentProvider;
    protected INavigatorFilterService filterService;
    protected Object root;
    /**
     * Pattern of the last search; when Enter repeats the same text, the next match is stepped to
     * instead of searching again.
     */
    protected String lastText;
    /**
     * Cursor over found for step-by-step selection, restarted from the beginning when exhausted.
     */
    protected Iterator<Object> nextToSelect;

    /**
     * The state is cleared first so that later key events cannot step through stale results.
     */
    public void dispose() {
        found = null;
        nextToSelect = null;
        lastText = null;
        // The display is taken from the text field, so the marks are cleared before the field is
        // disposed.
        BusyIndicator.showWhile(text.getDisplay(), new Runnable() {
            public void run() {
                mark(null);
            }
        });
        alreadyRunning.remove(navigator);
        text.dispose();
    }

    /**
     * Providers and the root are captured once, so a search walks the content as it was when this
     * object was built.
     */
    public Ui(final TreeAwareCommonNavigator theNavigator) {
        navigator = theNavigator;
        final CommonViewer v = navigator.getCommonViewer();
        tree = v == null ? null : v.getTree();
        final INavigatorContentService cs = navigator.getNavigatorContentService();
        labelProvider = cs == null ? null : cs.createCommonLabelProvider();
        // Only a tree-path-aware content provider is kept; otherwise it stays null and the
        // collector's getChildren sees every node as a leaf.
        contentProvider = (cs == null) || !(cs.createCommonContentProvider() instanceof ITreePathContentProvider) ? null : (ITreePathContentProvider) cs
                .createCommonContentProvider();
        filterService = cs.getFilterService();
        root = navigator.getViewer() == null ? null : navigator.getViewer().getInput();
    }

    protected void open() {
        alreadyRunning.put(navigator, null);
        // The field is a child of the tree widget, so it appears inside the tree area.
        text = new Text(tree, SWT.BORDER);
        text.setText("Type here a text to find in tree (ESC to quit)"); //$NON-NLS-1$
        text.setToolTipText(text.getText());
        text.pack();
        text.setVisible(true);
        // The prompt starts selected, so the first keystroke replaces it.
        text.selectAll();
        text.setFocus();

        // Only key-down events are registered, so the search runs on Enter and not on each
        // keystroke.
        text.addListener(SWT.KeyDown, new Listener() {
            public void handleEvent(Event e) {
                switch (e.type) {
                case SWT.KeyDown:
                    switch (e.character) {
                    // typed esc
                    case SWT.ESC:
                        dispose();
                        return;
                    // typed return
                    case SWT.CR:
                        handleModified();
                        return;
                    default:
                        break;
                    }
                    break;
                case SWT.Modify:
                    handleModified();
                    break;

                default:
                    break;
                }
            }
        });
    }

    /**
     * With text "abc" searched once, a second Enter with "abc" selects the next match; changing to
     * "abd" and pressing Enter runs a new search.
     */
    protected void handleModified() {
        // if simple return has been typed several times, 
        // then select next object
        if ((lastText != null) && lastText.equals(text.getText())) {
            selectNextInTree();
            return;
        }

        // otherwise collect objects
        lastText = text.getText();
        // 100 is the depth bound, so paths of up to 99 segments are visited.
        final Collector collector = new Collector(100);
        collector.setPattern(text.getText());
        final IWorkbench wb = PlatformUI.getWorkbench();
        final IProgressService ps = wb.getProgressService();
        try {
            // Runs the collector with a busy cursor, which can turn into a progress dialog; a
            // failure is only logged as a warning, and whatever was gathered until then is still
            // shown.
            ps.busyCursorWhile(collector);
        } catch (final Exception ex) {
            StatusManager.getManager().handle(new Status(IStatus.WARNING, "com.calveria.ab.common.ui", null, ex)); //$NON-NLS-1$
        }
        found = collector.getFound();
        BusyIndicator.showWhile(text.getDisplay(), new Runnable() {
            public void run() {
                hiliteResult();
            }
        });

    }

    /**
     * Reports the count in the tooltip, marks every hit, and selects them all at once unless there
     * are many.
     */
    private void hiliteResult() {
        text.setToolTipText(new StringBuilder("Found ") //$NON-NLS-1$
                .append(found.size()).append(found.size() > 1 ? " different elements" : " element") //$NON-NLS-1$//$NON-NLS-2$
                .toString());
        if (found.size() == 0) {
            mark(null);
            nextToSelect = null;
            // An empty result clears the marks and step cursor and beeps as feedback.
            text.getDisplay().beep();

        } else {

            // mark all elements to be selected
            mark(found);

            // if many elements are found, select only the first ones
            if (found.size() > 100) {
                // Copies leading results in iteration order until the list passes 100 entries, so
                // a large result does not select every node.
                final List<Object> l = new ArrayList<Object>(100);
                for (final Iterator<?> i = found.iterator(); i.hasNext();) {
                    l.add(i.next());
                    if (l.size() > 100) {
                        break;
                    }
                }
                selectInTree(l);
            } else {
                selectInTree(found);
            }
            // select next only starting from first selected
            nextToSelect = found.iterator();
        }
    }

    /**
     * Wraps to the first result after the last one; it does nothing if no search has been run.
     */
    protected void selectNextInTree() {

        // re-evaluate next element to select
        if (nextToSelect == null || (!nextToSelect.hasNext())) {
            if (found == null) {
                return;
            }
            nextToSelect = found.iterator();
        }

        // select next element to select
        if (nextToSelect.hasNext()) {
            selectInTree(Collections.singleton(nextToSelect.next()));
        }
    }

    // collect given pattern in current model element labels
    protected class Collector implements IRunnableWithProgress {

        private String initPattern;
        private String lowercasedpattern;
        /**
         * A LinkedHashSet keeps the depth-first visit order and drops equal paths.
         */
        private Collection<Object> found;//Set of TreePath
        /**
         * Fetched once per search from the filters currently visible in the navigator.
         */
        private ViewerFilter[] filters;
        private Viewer viewer;
        /**
         * Progress ticks given to each node's sub-monitor, so the work is split evenly among
         * siblings at each level.
         */
        private final int MULTIPLIER = 100;

        /**
         * Remaining levels; recurse decrements before testing, so depth 3 visits roots and their
         * children but not grandchildren.
         */
        final int depth;

        protected Collector(final int depth) {
            super();
            viewer = navigator.getViewer();
            filters = filterService == null ? null : filterService.getVisibleFilters(true);
            found = new LinkedHashSet<Object>();
            this.depth = depth;
        }

        public void setPattern(final String pattern) {
            initPattern = pattern;
            // The label is lowercased in match too, so matching ignores case; an empty pattern
            // matches every non-null label.
            lowercasedpattern = pattern.toLowerCase();
        }

        public Collection<Object> getFound() {
            return found == null ? Collections.emptyList() : found;
        }

        /**
         * A node without a label provider or label never matches.
         */
        private boolean match(final String pattern, final String text) {
            if (text == null) {
                return false;
            }
            if (text.toLowerCase().contains(pattern)) {
                return true;
            }
            return false;
        }

        public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

            // Top-level elements come from the navigator input captured in the constructor and
            // pass the same filters as children.
            Object[] elements = contentProvider.getElements(root);
            elements = filter(elements);
            // initialize progress monitor
            try {
                // Resets the counter that throttles task-name updates in recurse.
                count = 0;
                monitor.beginTask(getTaskLabel(), elements.length * MULTIPLIER);
                for (final Object o : elements) {
                    recurse(new TreePath(new Object[] { o }), depth, new SubProgressMonitor(monitor, MULTIPLIER));
                }
            } finally {
                monitor.done();
            }
        }

        /**
         * build the new task label
         * 
         * @return the newly created task label
         */
        protected String getTaskLabel() {
            // Includes the running hit count once anything is found, so the periodic refresh in
            // recurse shows progress.
            String s = "Searching \"" + initPattern + "\" in tree labels"; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$ 
            if (!found.isEmpty()) {
                s = new StringBuilder(s).append(" (").append(found.size()).append(" found)").toString(); //$NON-NLS-1$//$NON-NLS-2$
            }

            return s;
        }

        private Object[] filter(Object[] children) {
            if (filters != null) {
                for (final ViewerFilter f : filters) {
                    // Each filter works on the previous filter's output, and the root is passed as
                    // the parent for every level.
                    children = f.filter(viewer, root, children);
                }
                return children;
            }
            return children;
        }

        private int count;

        /**
         * Pre-order: a node's label is tested before its children are visited, which fixes the
         * order of found.
         */
        private void recurse(final TreePath path, int depth, final IProgressMonitor pm) {
            --depth;
            // Cancellation stops descent at the next node; hits found so far are kept.
            if ((depth > 0) && !pm.isCanceled()) {
                final String s = getText(path);
                pm.subTask("Processing " + s); //$NON-NLS-1$
                if (match(lowercasedpattern, s)) {
                    found.add(path);
                }
                ++count;
                // Every 2000 labels the task name is rebuilt, which limits string building on
                // large trees.
                if (count == 2000) {
                    count = 0;
                    pm.setTaskName(getTaskLabel());
                }
                final Object[] children = getChildren(path);
                try {
                    // Ticks are sized from the unfiltered child count, while only filtered
                    // children are visited.
                    pm.beginTask(null, children.length * MULTIPLIER);
                    for (Object o : filter(children)) {
                        recurse(path.createChildPath(o), depth, new SubProgressMonitor(pm, MULTIPLIER));
                    }
                } finally {
                    pm.done();
                }

            }
        }

        private String getText(final TreePath p) {
            // The label is taken from the path's last segment, so identical objects under
            // different parents share a label.
            return (labelProvider == null ? null : labelProvider.getText(p.getLastSegment()));
        }

        final Object[] EMPTY = new Object[0];

        protected Object[] getChildren(final TreePath path) {
            if (contentProvider == null) {
                return EMPTY;
            }
            // A null result is treated as no children.
            final Object[] res = contentProvider.getChildren(path);
            return res == null ? EMPTY : res;
        }

    }

    /**
     * Selecting with reveal expands and scrolls to the items, and the empty selection that follows
     * leaves them shown but unselected.
     */
    protected void revealInTree(final Collection<Object> found) {
        try {
            if (found.size() > 1) {
                if (tree != null) {
                    // Redraw is suspended only for multiple items, to avoid repainting per
                    // selected node; the finally block always turns it back on.
                    tree.setRedraw(false);
                }
            }
            if (navigator != null) {
                try {
                    final StructuredSelection selection = new StructuredSelection(found.toArray(new Object[found.size()]));
                    navigator.getViewer().setSelection(selection, true);
                    navigator.getViewer().setSelection(new StructuredSelection());
                } catch (final RuntimeException e) {
                    StatusManager.getManager().handle(new Status(IStatus.WARNING, "com.calveria.ab.common.ui", null, e)); //$NON-NLS-1$
                }
            }

        } finally {
            if (found.size() > 1) {
                if (tree != null) {
                    tree.setRedraw(true);
                }
            }
        }
    }

    /**
     * Selects and reveals the given paths or objects; a failing selection is logged and answered
     * with a beep instead of propagating.
     */
    protected void selectInTree(final Collection<Object> found) {
        try {
            if (found.size() > 1) {
                if (tree != null) {
                    tree.setRedraw(false);
                }
            }
            if (navigator != null) {
                try {
                    final StructuredSelection selection = new StructuredSelection(found.toArray(new Object[found.size()]));
                    navigator.getViewer().setSelection(selection, true);
                } catch (final RuntimeException e) {
                    StatusManager.getManager().handle(new Status(IStatus.WARNING, "com.calveria.ab.common.ui", null, e)); //$NON-NLS-1$
                    Display.getDefault().beep();
                }
            }

        } finally {
            if (found.size() > 1) {
                if (tree != null) {
                    tree.setRedraw(true);
                }
            }
        }
    }

    /**
     * Marks the given objects through the search decorator, or clears the
     * marks if null
     * 
     * @param objs
     *            objects or tree paths to mark
     */
    protected void mark(final Collection<Object> objs) {
        // TreePaths are reduced to their last segment, since the decorator marks model objects
        // rather than paths.
        if (objs != null) {
            final Collection<Object> l = new ArrayList<Object>(objs.size());
            for (Object o : objs) {
                if (o instanceof TreePath) {
                    o = ((TreePath) o).getLastSegment();
                }
                l.add(o);
            }
            SearchObject.Decorator.mark(l);
        } else {
            // Null clears all marks, which happens on an empty result and on dispose.
            SearchObject.Decorator.mark(null);
        }

    }

}
