/*
 * Stand-in, not the real product: the test workbench's text searcher, which finds a string in a
 * text as the Find/Replace dialog asks (direction, case, whole word, regular expression). The
 * search hands on to JFace's FindReplaceDocumentAdapter.
 */
package com.ibm.rational.common.test.editor.framework.extensions;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IRegion;

public class TextSearcher {

	private final Document document = new Document();

	public TextSearcher(String text) {
		setText(text);
	}

	public void setText(String text) {
		document.set(text == null ? "" : text); //$NON-NLS-1$
	}

	/**
	 * @return the found region, or null when the string is not found (or the pattern is not a
	 *         valid regular expression)
	 */
	public IRegion find(int start, String findString, boolean forward, boolean caseSensitive, boolean wholeWord, boolean regExp) {
		try {
			return new FindReplaceDocumentAdapter(document).find(start, findString, forward, caseSensitive, wholeWord && !regExp, regExp);
		} catch (BadLocationException e) {
			return null;
		} catch (java.util.regex.PatternSyntaxException e) {
			return null;
		}
	}
}
