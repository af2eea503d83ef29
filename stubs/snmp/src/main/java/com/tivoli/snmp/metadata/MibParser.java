/*
 * Stand-in for the Tivoli SNMP API's MIB parser: reads SMIv1/SMIv2 MIB modules (module header,
 * IMPORTS, EXPORTS, MACRO definitions, type assignments and TEXTUAL-CONVENTIONs, OBJECT IDENTIFIER
 * values, OBJECT-TYPE and every other macro value such as MODULE-IDENTITY, NOTIFICATION-TYPE,
 * OBJECT-GROUP, MODULE-COMPLIANCE, TRAP-TYPE) into its MibMetadata. Of the clauses it keeps what the
 * model holds: an OBJECT-TYPE's SYNTAX and DESCRIPTION, a TEXTUAL-CONVENTION's SYNTAX, a value.
 */
package com.tivoli.snmp.metadata;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MibParser {

	/** A token: a word (name, keyword or number), a quoted string, or a symbol. */
	private static final class Token {
		final String text;
		final boolean string;
		final int line;

		Token(String text, boolean string, int line) {
			this.text = text;
			this.string = string;
			this.line = line;
		}

		boolean is(String s) {
			return !string && text.equals(s);
		}

		boolean isWord() {
			return !string && (Character.isLetterOrDigit(text.charAt(0)) || text.length() > 1 && text.charAt(0) == '-');
		}

		boolean isNumber() {
			return !string && text.matches("-?[0-9]+"); //$NON-NLS-1$
		}
	}

	private EBCDICorASCII_CharStream stream;
	private final MibMetadata metadata = new MibMetadata();

	private String text;
	private int pos;
	private int line;
	private Token peeked;

	public MibParser(EBCDICorASCII_CharStream stream) {
		this.stream = stream;
	}

	/**
	 * Reads every module of the file into the metadata.
	 * 
	 * @throws java.io.FileNotFoundException if there is no such file
	 * @throws ParseException if the file is not a MIB module
	 */
	public void processFile(String path) throws IOException, ParseException {
		try (InputStream in = new FileInputStream(path)) {
			stream = new EBCDICorASCII_CharStream(in, 1, 1);
			text = stream.readText();
			pos = 0;
			line = stream.getStartLine();
			peeked = null;
			while (peek() != null) {
				parseModule();
			}
		} catch (ParseException e) {
			throw new ParseException(path + ":" + e.getErrorOffset() + ": " + e.getMessage(), e.getErrorOffset()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public MibMetadata getMetadata() {
		return metadata;
	}

	private void parseModule() throws ParseException {
		Token name = word();
		if (peekIs("{")) { //$NON-NLS-1$
			skipBalanced();
		}
		expect("DEFINITIONS"); //$NON-NLS-1$
		while (!next().is("::=")) { //$NON-NLS-1$
			// tagging defaults: IMPLICIT TAGS and the like
		}
		expect("BEGIN"); //$NON-NLS-1$
		MibModule module = new MibModule(name.text);
		metadata.addModule(module);
		while (true) {
			Token t = peek();
			if (t == null) {
				throw new ParseException("END of module " + name.text + " missing", line); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (t.is("END")) { //$NON-NLS-1$
				next();
				return;
			} else if (t.is("IMPORTS")) { //$NON-NLS-1$
				parseImports(module);
			} else if (t.is("EXPORTS")) { //$NON-NLS-1$
				while (!next().is(";")) { //$NON-NLS-1$
					// exported names
				}
			} else {
				parseAssignment(module);
			}
		}
	}

	private void parseImports(MibModule module) throws ParseException {
		next();
		List<String> symbols = new ArrayList<String>();
		for (Token t = next(); !t.is(";"); t = next()) { //$NON-NLS-1$
			if (t.is("FROM")) { //$NON-NLS-1$
				String from = word().text;
				for (String symbol : symbols) {
					module.imports.put(symbol, from);
				}
				symbols.clear();
				if (peekIs("{")) { //$NON-NLS-1$
					skipBalanced();
				}
			} else if (!t.is(",")) { //$NON-NLS-1$
				symbols.add(t.text);
			}
		}
	}

	private void parseAssignment(MibModule module) throws ParseException {
		Token name = word();
		if (peekIs("::=")) { //$NON-NLS-1$
			next();
			if (peekIs("TEXTUAL-CONVENTION")) { //$NON-NLS-1$
				while (!next().is("SYNTAX")) { //$NON-NLS-1$
					// DISPLAY-HINT, STATUS, DESCRIPTION, REFERENCE
				}
			}
			module.addType(name.text, parseType(module));
		} else if (peekIs("MACRO")) { //$NON-NLS-1$
			next();
			expect("::="); //$NON-NLS-1$
			expect("BEGIN"); //$NON-NLS-1$
			while (!next().is("END")) { //$NON-NLS-1$
				// the macro's notation
			}
			module.addMacro(name.text);
		} else {
			boolean objectType = next().is("OBJECT-TYPE"); //$NON-NLS-1$
			MibType syntax = null;
			String description = null;
			while (!peekIs("::=")) { //$NON-NLS-1$
				Token t = next();
				if (objectType && syntax == null && t.is("SYNTAX")) { //$NON-NLS-1$
					syntax = parseType(module);
				} else if (objectType && description == null && t.is("DESCRIPTION")) { //$NON-NLS-1$
					description = next().text.trim().replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			next();
			MibValue value = parseValue(module);
			module.addValue(name.text, value, objectType ? new MibObject(syntax == null ? new MibType(MibType.UNKNOWN) : syntax, description) : null);
		}
	}

	/**
	 * A type: [tag] base type or type name, then any named numbers and constraints.
	 */
	private MibType parseType(MibModule module) throws ParseException {
		Token t = next();
		if (t.is("[")) { //$NON-NLS-1$
			while (!next().is("]")) { //$NON-NLS-1$
				// APPLICATION n
			}
			t = next();
			if (t.is("IMPLICIT") || t.is("EXPLICIT")) { //$NON-NLS-1$ //$NON-NLS-2$
				t = next();
			}
		}
		MibType type;
		if (t.is("INTEGER")) { //$NON-NLS-1$
			type = new MibType(MibType.INTEGER);
			if (peekIs("{")) { //$NON-NLS-1$
				skipBalanced();
			}
		} else if (t.is("OCTET")) { //$NON-NLS-1$
			expect("STRING"); //$NON-NLS-1$
			type = new MibType(MibType.OCTET_STRING);
		} else if (t.is("OBJECT")) { //$NON-NLS-1$
			expect("IDENTIFIER"); //$NON-NLS-1$
			type = new MibType(MibType.OBJECT_IDENTIFIER);
		} else if (t.is("NULL")) { //$NON-NLS-1$
			type = new MibType(MibType.NULL);
		} else if (t.is("BITS")) { //$NON-NLS-1$
			type = new MibType(MibType.BITS);
			if (peekIs("{")) { //$NON-NLS-1$
				skipBalanced();
			}
		} else if (t.is("SEQUENCE")) { //$NON-NLS-1$
			if (peekIs("OF")) { //$NON-NLS-1$
				next();
				parseType(module);
				type = new MibType(MibType.SEQUENCE_OF);
			} else {
				skipBalanced();
				type = new MibType(MibType.SEQUENCE);
			}
		} else if (t.is("CHOICE")) { //$NON-NLS-1$
			skipBalanced();
			type = new MibType(MibType.CHOICE);
		} else if (t.isWord()) {
			type = new MibType(t.text, module);
		} else {
			throw new ParseException("Type expected, found " + t.text, t.line); //$NON-NLS-1$
		}
		while (peekIs("(")) { //$NON-NLS-1$
			skipBalanced();
		}
		return type;
	}

	/**
	 * A value: { components } with names, numbers and name(number) forms, or one token.
	 */
	private MibValue parseValue(MibModule module) throws ParseException {
		List<Object> components = new ArrayList<Object>();
		Token t = next();
		if (t.is("{")) { //$NON-NLS-1$
			for (t = next(); !t.is("}"); t = next()) { //$NON-NLS-1$
				if (t.isNumber()) {
					components.add(Long.valueOf(t.text));
				} else if (peekIs("(")) { //$NON-NLS-1$
					next();
					components.add(Long.valueOf(number().text));
					expect(")"); //$NON-NLS-1$
				} else {
					components.add(t.text);
				}
			}
		} else {
			components.add(t.isNumber() ? (Object) Long.valueOf(t.text) : t.text);
		}
		return new MibValue(module, components);
	}

	private void skipBalanced() throws ParseException {
		int depth = 0;
		do {
			Token t = next();
			if (t.is("{") || t.is("(")) { //$NON-NLS-1$ //$NON-NLS-2$
				depth++;
			} else if (t.is("}") || t.is(")")) { //$NON-NLS-1$ //$NON-NLS-2$
				depth--;
			}
		} while (depth > 0);
	}

	private Token word() throws ParseException {
		Token t = next();
		if (!t.isWord()) {
			throw new ParseException("Name expected, found " + t.text, t.line); //$NON-NLS-1$
		}
		return t;
	}

	private Token number() throws ParseException {
		Token t = next();
		if (!t.isNumber()) {
			throw new ParseException("Number expected, found " + t.text, t.line); //$NON-NLS-1$
		}
		return t;
	}

	private void expect(String s) throws ParseException {
		Token t = next();
		if (!t.is(s)) {
			throw new ParseException(s + " expected, found " + t.text, t.line); //$NON-NLS-1$
		}
	}

	private boolean peekIs(String s) throws ParseException {
		Token t = peek();
		return t != null && t.is(s);
	}

	/** The next token; at the end of the text a ParseException. */
	private Token next() throws ParseException {
		Token t = peek();
		if (t == null) {
			throw new ParseException("Unexpected end of file", line); //$NON-NLS-1$
		}
		peeked = null;
		return t;
	}

	/** The next token without taking it, or null at the end of the text. */
	private Token peek() {
		if (peeked == null) {
			peeked = scan();
		}
		return peeked;
	}

	private Token scan() {
		int length = text.length();
		// white space and comments: "--" to the end of the line or to the next "--"
		while (pos < length) {
			char c = text.charAt(pos);
			if (c == '\n') {
				line++;
				pos++;
			} else if (Character.isWhitespace(c)) {
				pos++;
			} else if (text.startsWith("--", pos)) { //$NON-NLS-1$
				pos += 2;
				while (pos < length && text.charAt(pos) != '\n' && !text.startsWith("--", pos)) { //$NON-NLS-1$
					pos++;
				}
				if (text.startsWith("--", pos)) { //$NON-NLS-1$
					pos += 2;
				}
			} else {
				break;
			}
		}
		if (pos >= length) {
			return null;
		}
		int start = pos;
		int startLine = line;
		char c = text.charAt(pos);
		if (c == '"') {
			// a doubled quote stands for a quote inside the string
			int end = text.indexOf('"', pos + 1);
			while (end >= 0 && text.startsWith("\"\"", end)) { //$NON-NLS-1$
				end = text.indexOf('"', end + 2);
			}
			end = end < 0 ? length : end;
			for (int i = pos; i < end; i++) {
				if (text.charAt(i) == '\n') {
					line++;
				}
			}
			pos = Math.min(end + 1, length);
			return new Token(text.substring(start + 1, end).replace("\"\"", "\""), true, startLine); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (c == '\'') {
			int end = text.indexOf('\'', pos + 1);
			pos = end < 0 ? length : end + 1;
			if (pos < length && Character.isLetter(text.charAt(pos))) {
				pos++; // 'xx'H or 'xx'B
			}
			return new Token(text.substring(start, pos), false, startLine);
		}
		if (Character.isLetter(c)) {
			while (pos < length && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'
					|| text.charAt(pos) == '-' && !text.startsWith("--", pos))) { //$NON-NLS-1$
				pos++;
			}
		} else if (Character.isDigit(c) || c == '-' && pos + 1 < length && Character.isDigit(text.charAt(pos + 1))) {
			pos++;
			while (pos < length && Character.isDigit(text.charAt(pos))) {
				pos++;
			}
		} else if (text.startsWith("::=", pos)) { //$NON-NLS-1$
			pos += 3;
		} else if (c == '.') {
			while (pos < length && text.charAt(pos) == '.') {
				pos++;
			}
		} else {
			pos++;
		}
		return new Token(text.substring(start, pos), false, startLine);
	}
}
