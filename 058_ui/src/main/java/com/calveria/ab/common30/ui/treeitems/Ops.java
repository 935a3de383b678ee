/*
 * Supplies static helpers that open JFace dialogs for messages, confirmations and list choices,
 * sort a list by the collator-compared display text of its elements, and adapt those helpers to
 * the UiCallback interface. Every dialog is parented to the shell from getShell, which in turn
 * relies on the display cached by getDisplay; both caches are static and shared by all callers.
 * Sorting flows from sort(List) into sortUsingCollator and then into the protected sort, which
 * computes a key per element through an IteratorFcn, pairs it with the element in a SortEntry,
 * sorts the entries and unwraps them again.
 */
package com.calveria.ab.common30.ui.treeitems;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.ui.internal.Activator;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;

@SuppressWarnings("PMD")
public class Ops {

	/**
	 * Once found, the display is kept for the life of the class; later calls never look it up
	 * again.
	 */
	private static Display display = null;

	private static Shell shell = null;

	public static Display getDisplay() {
		if (display != null) {
			return display;
		}
		// Lookup order is the workbench display, then the calling thread's display, then the
		// default display; the first non-null one is cached.
		display = PlatformUI.getWorkbench().getDisplay();
		if (display != null) {
			return display;
		}
		display = Display.getCurrent();
		if (display != null) {
			return display;
		}
		display = Display.getDefault();
		return display;
	}

	/**
	 * The first shell found or created is cached and reused by every dialog opened through this
	 * class; a disposed shell is looked up again.
	 */
	public static Shell getShell() {
		if (shell != null && !shell.isDisposed()) {
			return shell;
		}
		shell = getDisplay().getActiveShell();
		if (shell != null) {
			return shell;
		}
		// With no active shell, a fresh shell is created on the display and cached, so later
		// dialogs share it until it is disposed.
		shell = new Shell(getDisplay());
		return shell;
	}

	@SuppressWarnings("unchecked")
	public static <E> List<E> sort(List<E> list) {
		// The key function returns the element itself, so elements are ordered by UiUtil.getText
		// of each element under the default-locale collator.
		return (List<E>) sortUsingCollator(list, new IteratorFcn() {
			public Object f(Context loopCtx) {
				return loopCtx.EACH;
			}
		}, null, Collator.getInstance());
	}

	@Deprecated
	public static <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
		return ioSelectInMList(list, title);
	}

	@Deprecated
	@SuppressWarnings("unchecked")
	public static <E> E INPUTFROMLIST(List<E> list, String title) {
		ListDialog dlg = new ListDialog(getShell());
		dlg.setMessage(title);
		dlg.setInput(list.toArray());
		dlg.setContentProvider(defaultArrayContentProvider);
		dlg.setLabelProvider(getDefaultLabelProvider());
		dlg.open();
		Object[] res = dlg.getResult();
		// Only a selection of exactly one element is returned; a cancelled dialog (null result) or
		// any other count yields null.
		if (res != null && res.length == 1) {
			return (E) res[0];
		}
		return null;
	}

	@Deprecated
	public static void INFO(String message) {
		Shell shell = getShell();
		MessageDialog.openInformation(shell, "Information", message);
	}

	@Deprecated
	public static boolean SOME(Object obj) {
		// Null and empty lists count as absent; any other object, including an empty string or
		// array, counts as present.
		if (obj == null) {
			return false;
		}
		if (obj instanceof List<?>) {
			if (((List<?>) obj).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@Deprecated
	public static void DESTROY(EObject obj) {
	}

	@Deprecated
	public static boolean OK(String message) {
		return MessageDialog.openQuestion(getShell(), "Information", message);
	}

	private static <E> List<E> ioSelectInMList(List<E> list, String title) {
		Shell shell = getShell();
		Object[] res = new Object[list.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = list.get(i);
		}
		ListSelectionDialog dlg = new ListSelectionDialog(shell, res, defaultArrayContentProvider, getDefaultLabelProvider(), title);
		dlg.open();
		List<E> result = new ArrayList<E>();
		// A cancelled dialog gives a null result, which maps to the immutable shared empty list
		// rather than the new ArrayList.
		if (dlg.getResult() == null) {
			return Collections.EMPTY_LIST;
		}
		for (int i = 0; i < dlg.getResult().length; i++) {
			@SuppressWarnings("unchecked")
			E elem = (E) dlg.getResult()[i];
			result.add(elem);
		}
		return result;
	}

	private static ILabelProvider getDefaultLabelProvider() {
		return new LabelProvider() {
			public String getText(Object o) {
				return UiUtil.getText(o);
			}
		};
	}

	/**
	 * Accepts either an Object[], returned as is, or a List, copied into a new array; input of any
	 * other type fails the List cast.
	 */
	private static IStructuredContentProvider defaultArrayContentProvider = new ArrayContentProvider() {
		public Object[] getElements(Object content) {
			if (content instanceof Object[]) {
				return (Object[]) content;
			}
			Object[] res = new Object[((List<?>) content).size()];
			for (int i = 0; i < res.length; i++) {
				res[i] = ((List<?>) content).get(i);
			}
			return res;
		}
	};

	@SuppressWarnings("PMD")
	public static class IteratorFcn {
		@SuppressWarnings("PMD")
		public static class Context {

			/**
			 * When iterating over a data source, EACH is the current element.
			 */
			public Object EACH;

			/**
			 * When iterating over a data source, EACHINDEX is the index of the
			 * current element.
			 */
			public int EACHINDEX;

			/**
			 * Links to the context of the enclosing iteration, so nested loops can reach outer
			 * elements through get.
			 */
			private Context prev;

			/**
			 * Walks no steps up the prev chain: get(0) is this context, get(1) its parent; zero or
			 * a negative count returns this.
			 */
			public Context get(int no) {
				Context ctx = this;
				while (no > 0) {
					ctx = ctx.prev;
					no--;
				}
				return ctx;
			}

			/**
			 * Reuses the same context and increments EACHINDEX before f runs, so a context started
			 * at 0 sees the first element with index 1.
			 */
			Context next(Object each) {
				EACH = each;
				EACHINDEX++;
				return this;
			}

			Context(Context prev) {
				this(prev, null, 0);
			}

			Context(Context prev, Object each, int eachindex) {
				this.prev = prev;
				EACH = each;
				EACHINDEX = eachindex;
			}

		}

		public Object f(Context ctx) {
			return null;
		}

		Object f(Context parent, Object each, int eachindex) {
			return f(new Context(parent, each, eachindex));
		}

		Object next(Context ctx, Object each) {
			return f(ctx.next(each));
		}
	}

	/**
	 * Keeps the computed key beside the original element so the sort can order by key yet return
	 * the elements.
	 */
	protected static class SortEntry {
		public Object key;
		public Object object;

		public SortEntry(Object key, Object object) {
			this.key = key;
			this.object = object;
		}
	}

	@SuppressWarnings("unchecked")
	public static List<? extends Object> sortUsingCollator(List<? extends Object> set, IteratorFcn fcn, IteratorFcn.Context parentCtx, final Collator collator) {
		Comparator<SortEntry> entryComparator = new Comparator<SortEntry>() {
			@Override
			public int compare(SortEntry e1, SortEntry e2) {
				// Keys are compared by their display text, not by the key objects themselves.
				return collator.compare(UiUtil.getText(e1.key), UiUtil.getText(e2.key));
			}
		};
		return sort(set, fcn, parentCtx, entryComparator);
	}

	/**
	 * @param set
	 * @param fcn
	 * @param parentCtx
	 * @param entryComparator
	 * @return the set as a sorted list
	 */
	@SuppressWarnings("unchecked")
	protected static List<?> sort(List<?> set, IteratorFcn fcn, IteratorFcn.Context parentCtx, Comparator<SortEntry> entryComparator) {
		int size = set.size();
		// Lists of zero or one element come back as the same instance; larger lists produce a new
		// ArrayList, so callers cannot rely on getting a copy.
		if (size <= 1) {
			return set;
		}

		SortEntry[] entries = new SortEntry[size];
		int i = 0;

		// A single context serves the whole loop, with parentCtx as its prev so the key function
		// can reach outer contexts.
		IteratorFcn.Context ctx = new IteratorFcn.Context(parentCtx);
		for (Object object : set) {
			Object key = fcn.next(ctx, object);
			entries[i++] = new SortEntry(key, object);
		}

		// Arrays.sort on objects is stable, so elements whose texts compare equal keep their input
		// order.
		Arrays.sort(entries, entryComparator);

		List<Object> result = new ArrayList<Object>();
		for (SortEntry element : entries) {
			result.add(element.object);
		}

		return result;
	}

	/**
	 * Each call returns a new adapter; ERROR and WARN only write to the plug-in log, while the
	 * other methods open modal dialogs.
	 */
	public static UiCallback UI() {
		return new UiCallback() {

			public void ERROR(String message) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), message);
			}

			public void INFO(String message) {
				Ops.INFO(message);
			}

			public <E> E INPUTFROMLIST(List<E> list, String title) {
				return Ops.INPUTFROMLIST(list, title);
			}

			public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
				return Ops.INPUTFROMMULTLISTP(list, title);
			}

			public boolean OK(String message) {
				return Ops.OK(message);
			}

			public void WARN(String message) {
				PlatformLogUtil.logAsWarning(Activator.getPlugin(), message);
			}

		};
	}
}
