package com.ibm.rational.test.lt.execution.html.views;

import com.ibm.rational.common.test.editor.framework.extensions.TextSearcher;

import org.eclipse.jface.text.IFindReplaceTarget;
import org.eclipse.jface.text.IFindReplaceTargetExtension3;
import org.eclipse.jface.text.IRegion;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;

/**
 * Lets the Find/Replace dialog search the text the target shows on top: the found text is
 * selected and scrolled into view. The target tells the adapter when that text changes (new data,
 * another tab). The texts are read-only, so nothing is replaced.
 */
public class StyledTextFindReplaceAdapter implements IFindReplaceTarget, IFindReplaceTargetExtension3 {

	private final TextSearcher searcher;
	private final IStyledTextFindReplaceTarget target;

	/** the text on top when the target last told of a change; null before its controls exist */
	private StyledText text = null;

	public StyledTextFindReplaceAdapter(TextSearcher searcher, IStyledTextFindReplaceTarget target) {
		this.searcher = searcher;
		this.target = target;
	}

	/**
	 * Tells the adapter that the text shown has changed (new data or another tab on top).
	 */
	public void styledTextChanged() {
		text = target.getStyledText();
		searcher.setText(text == null ? null : text.getText());
	}

	public boolean canPerformFind() {
		return text != null && !text.isDisposed() && text.getCharCount() > 0;
	}

	public int findAndSelect(int widgetOffset, String findString, boolean searchForward, boolean caseSensitive, boolean wholeWord) {
		return findAndSelect(widgetOffset, findString, searchForward, caseSensitive, wholeWord, false);
	}

	/**
	 * @param widgetOffset where to start; -1 for the start (forward) or the end (backward) of the text
	 * @return the offset of the text found and selected, or -1
	 */
	public int findAndSelect(int widgetOffset, String findString, boolean searchForward, boolean caseSensitive, boolean wholeWord, boolean regExSearch) {
		if (text == null || text.isDisposed()) {
			return -1;
		}
		searcher.setText(text.getText());
		int start = widgetOffset;
		if (start < 0) {
			start = searchForward ? 0 : text.getCharCount();
		}
		IRegion found = searcher.find(start, findString, searchForward, caseSensitive, wholeWord, regExSearch);
		if (found == null) {
			return -1;
		}
		text.setSelection(found.getOffset(), found.getOffset() + found.getLength());
		text.showSelection();
		return found.getOffset();
	}

	public Point getSelection() {
		if (text == null || text.isDisposed()) {
			return new Point(-1, 0);
		}
		Point range = text.getSelectionRange();
		return new Point(range.x, range.y);
	}

	public String getSelectionText() {
		return text == null || text.isDisposed() ? "" : text.getSelectionText(); //$NON-NLS-1$
	}

	public boolean isEditable() {
		return false;
	}

	public void replaceSelection(String text) {
		// read-only
	}

	public void replaceSelection(String text, boolean regExReplace) {
		// read-only
	}
}
