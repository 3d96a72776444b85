/*
 * Stand-in for the host SDK (see README, "Stand-ins"): not the host's code, written from this
 * project's callers.
 */
package com.crystaldecisions.sdk.occa.infostore.internal;

import com.crystaldecisions.sdk.exception.SDKException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The CMS query forms this project sends: SELECT ... FROM ... [WHERE condition] [ORDER BY name].
 * A condition is made of name = value, name != value, name LIKE '%text%', name IN (values),
 * CHILDREN("relation", "condition") (the objects whose parent matches the condition), AND, OR and
 * parentheses. Table names and the select list are not looked at.
 */
class Query {

	private static final Pattern TOKEN = Pattern.compile(
			"\\s*(?:('(?:[^']|'')*')|(\"(?:[^\"]|\"\")*\")|(-?\\d+(?:\\.\\d+)?)|(!=|<>|=|\\(|\\)|,)|([A-Za-z_*][A-Za-z0-9_.]*))");

	private interface Condition {
		boolean matches(JSONObject obj, List<JSONObject> all);
	}

	private final List<String> tokens = new ArrayList<String>();
	private int pos;
	private Condition where;
	private String orderBy;

	Query(String text) throws SDKException {
		Matcher m = TOKEN.matcher(text);
		int at = 0;
		while (!text.substring(at).trim().isEmpty()) {
			m.region(at, text.length());
			if (!m.lookingAt()) {
				throw new SDKException("Invalid query near: " + text.substring(at));
			}
			tokens.add(m.group().trim());
			at = m.end();
		}
		// Tokens before WHERE or ORDER are skipped unread, and select() returns every matching
		// object with all its properties. The CMS, by contrast, searches only the table named
		// after FROM and returns only the properties in the select list. A TOP count before the
		// select list is skipped here too, so there is no limit on how many objects come back.
		while (pos < tokens.size() && !is("WHERE") && !is("ORDER")) {
			pos++;
		}
		if (accept("WHERE")) {
			where = or();
		}
		if (accept("ORDER")) {
			expect("BY");
			orderBy = next();
		}
		if (pos < tokens.size()) {
			throw new SDKException("Invalid query near: " + tokens.get(pos));
		}
	}

	List<JSONObject> select(List<JSONObject> all) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject obj : all) {
			if (where == null || where.matches(obj, all)) {
				result.add(obj);
			}
		}
		if (orderBy != null) {
			Collections.sort(result, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					Object x = value(a, orderBy), y = value(b, orderBy);
					if (x instanceof Number && y instanceof Number) {
						return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
					}
					return String.valueOf(x).compareTo(String.valueOf(y));
				}
			});
		}
		return result;
	}

	private boolean is(String word) {
		return pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word);
	}

	private boolean accept(String word) {
		if (is(word)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(String word) throws SDKException {
		if (!accept(word)) {
			throw new SDKException("Invalid query: expected " + word + (pos < tokens.size() ? " at " + tokens.get(pos) : " at the end"));
		}
	}

	private String next() throws SDKException {
		if (pos >= tokens.size()) {
			throw new SDKException("Invalid query: unexpected end");
		}
		return tokens.get(pos++);
	}

	private Condition or() throws SDKException {
		final Condition left = and();
		if (!accept("OR")) {
			return left;
		}
		final Condition right = or();
		return new Condition() {
			public boolean matches(JSONObject obj, List<JSONObject> all) {
				return left.matches(obj, all) || right.matches(obj, all);
			}
		};
	}

	private Condition and() throws SDKException {
		final Condition left = atom();
		if (!accept("AND")) {
			return left;
		}
		final Condition right = and();
		return new Condition() {
			public boolean matches(JSONObject obj, List<JSONObject> all) {
				return left.matches(obj, all) && right.matches(obj, all);
			}
		};
	}

	private Condition atom() throws SDKException {
		if (accept("(")) {
			Condition c = or();
			expect(")");
			return c;
		}
		if (accept("CHILDREN")) {
			expect("(");
			next();
			expect(",");
			final Condition parent = condition(unquote(next()));
			expect(")");
			return new Condition() {
				public boolean matches(JSONObject obj, List<JSONObject> all) {
					for (JSONObject p : all) {
						if (parent.matches(p, all) && (obj.optInt("SI_PARENTID", -1) == p.optInt("SI_ID")
								|| obj.optString("SI_PARENT_CUID", "-").equals(p.optString("SI_CUID")))) {
							return true;
						}
					}
					return false;
				}
			};
		}
		final String name = next();
		if (accept("IN")) {
			expect("(");
			final List<Object> values = new ArrayList<Object>();
			do {
				values.add(literal(next()));
			} while (accept(","));
			expect(")");
			return new Condition() {
				public boolean matches(JSONObject obj, List<JSONObject> all) {
					for (Object v : values) {
						if (equal(value(obj, name), v)) {
							return true;
						}
					}
					return false;
				}
			};
		}
		if (accept("LIKE")) {
			final Pattern like = Pattern.compile(Pattern.quote(unquote(next())).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"),
					Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			return new Condition() {
				public boolean matches(JSONObject obj, List<JSONObject> all) {
					Object v = value(obj, name);
					return v != null && like.matcher(v.toString()).matches();
				}
			};
		}
		final boolean negate;
		if (accept("!=") || accept("<>")) {
			negate = true;
		} else {
			expect("=");
			negate = false;
		}
		final Object literal = literal(next());
		return new Condition() {
			public boolean matches(JSONObject obj, List<JSONObject> all) {
				return equal(value(obj, name), literal) != negate;
			}
		};
	}

	private static Condition condition(String text) throws SDKException {
		Query inner = new Query("SELECT * WHERE " + text);
		return inner.where;
	}

	private static Object literal(String token) {
		if (token.startsWith("'")) {
			return unquote(token);
		}
		return Double.valueOf(token);
	}

	private static String unquote(String token) {
		char q = token.charAt(0);
		return token.substring(1, token.length() - 1).replace("" + q + q, "" + q);
	}

	private static Object value(JSONObject obj, String name) {
		for (Iterator<?> i = obj.keys(); i.hasNext();) {
			String key = (String) i.next();
			if (key.equalsIgnoreCase(name)) {
				return obj.opt(key);
			}
		}
		return null;
	}

	private static boolean equal(Object value, Object literal) {
		if (value == null) {
			return false;
		}
		if (literal instanceof Double) {
			if (value instanceof Boolean) {
				return (((Boolean) value).booleanValue() ? 1 : 0) == ((Double) literal).doubleValue();
			}
			try {
				return Double.parseDouble(value.toString()) == ((Double) literal).doubleValue();
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return value.toString().equals(literal);
	}
}
