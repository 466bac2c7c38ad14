/*
 * Splits a string into tokens separated by characters from a delimiter set and hands them out
 * through the Enumeration interface. position holds the index of the next unread character, or -1
 * once the text is used up; advance moves one step and reports whether a token ended. nextToken
 * repeats advance until it yields a token, while hasMoreElements runs the same loop and then
 * restores position and atDelimiter, so it only looks ahead. Through the public constructor, runs
 * of delimiters yield no empty tokens.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class TokenEnumeration implements Enumeration {
    private String text, delimiters, extraDelimiters;
    private int position, textLength, startPosition, pendingCount;
    /**
     * Highest delimiter character, so any character above it is rejected without searching the
     * delimiter strings.
     */
    private char maxDelimChar;
    private boolean atDelimiter, returnDelimiters;

    private TokenEnumeration(String str, String delim, String extra_delim) {
	this(str, delim, null, false);
    }

    private TokenEnumeration(String str, String delim, String extra_delim, boolean returnDelims) {
	init(delim, extra_delim);

	if (str == null)
	    throw new NullPointerException();

	text = str;
	textLength = str.length();
	atDelimiter = false;
	// Empty text starts at -1, so hasMoreElements is false at once.
	position = (textLength > 0) ? 0 : -1;
	this.startPosition = 0;
	this.pendingCount = -1;
	this.returnDelimiters = returnDelims;
    }

    /**
     * The only public constructor; the chain passes no extra delimiters and returnDelimiters
     * false.
     */
    public TokenEnumeration(String str, String delim) {
	this(str, delim, null);
    }

    private void init(String delim, String extra_delim) {
	this.delimiters = delim;
	this.extraDelimiters = extra_delim;
	// Called from the constructor before text and position are set, so position still holds its
	// default 0 and startPosition becomes 0.
	this.startPosition = (this.position != -1) ? this.position : this.textLength;
	this.maxDelimChar = 0;
	for (int i = 0; ((delim != null) && (i < delim.length())); i++)
	    if (this.maxDelimChar < delim.charAt(i)) this.maxDelimChar = delim.charAt(i);
	for (int i = 0; ((extra_delim != null) && (i < extra_delim.length())); i++)
	    if (this.maxDelimChar < extra_delim.charAt(i)) this.maxDelimChar = extra_delim.charAt(i);
	this.pendingCount = -1;
    }


    /**
     * Each advance that returns false has skipped one delimiter; the loop stops at the first step
     * that yields a token, or throws when a step changes nothing. Example with "a,,b" and ",": the
     * first call returns "a" and leaves position at 1; the next skips the commas at 1 and 2, finds
     * no delimiter after 3, sets position to -1 and returns substring(3, 4), which is "b".
     */
    public final String nextToken() {
	int origPos = this.position;
	boolean origAtDelimiter = this.atDelimiter;
	boolean ok = this.advance();
	while ((this.position != origPos) || (this.atDelimiter != origAtDelimiter)) {
	    if (ok) {
		this.pendingCount--;
		return this.atDelimiter
		    ? ""
		    : this.text.substring(origPos, (this.position != -1) ? this.position : this.textLength);
	    }
	    origPos = this.position;
	    origAtDelimiter = this.atDelimiter;
	    ok = this.advance();
	}
	throw new NoSuchElementException();
    }

    private boolean advance() {
	// handle empty or null-delimited tokens
	if (this.returnDelimiters && !this.atDelimiter && ((this.startPosition == this.position) || ((this.position == -1) && (this.textLength == this.startPosition)))) {
	    if (this.textLength == this.startPosition) {
		this.atDelimiter = true;
		return true;
	    }
	    char c = this.text.charAt(this.position);
	    if (((c <= this.maxDelimChar) && ((this.delimiters != null) && (this.delimiters.indexOf(c) != -1))) || ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(c) != -1))) {
		this.atDelimiter = true;
		return true;
	    }
	}

	// At a non-delimiter the scan looks ahead for the next delimiter and jumps there, so the token
	// runs from the old position up to it, or to the end when none is found.
	if (this.position != -1) {
	    char c = this.text.charAt(this.position);
	    // handle consecutive single-char normal delimiters
	    if (this.returnDelimiters && !this.atDelimiter && (this.position > this.startPosition)) {
		char lastC = this.text.charAt(this.position - 1);
		if ((c <= this.maxDelimChar) && (lastC <= this.maxDelimChar) && (((this.delimiters != null) && (this.delimiters.indexOf(c) != -1)) || ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(c) != -1))) && (((this.delimiters != null) && (this.delimiters.indexOf(lastC) != -1)) || ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(lastC) != -1)))) {
		    this.atDelimiter = true;
		    return true;
		}
	    }
	    // find the next delimiter after the current position, or -1 if there is none
	    int newPosition;
	    if (this.position < this.textLength - 1) {
		int i = this.position + 1;
		while (true) {
		    char next = this.text.charAt(i);
		    if ((next <= this.maxDelimChar) && (((this.delimiters != null) && (this.delimiters.indexOf(next) != -1)) || ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(next) != -1)))) {
			newPosition = i;
			break;
		    }
		    if (i == this.textLength - 1) {
			newPosition = -1;
			break;
		    }
		    i++;
		}
	    } else {
		newPosition = -1;
	    }
	    // A delimiter under the cursor is stepped over one character at a time and returns false,
	    // so it never forms a token.
	    if ((c <= this.maxDelimChar) && (((this.delimiters != null) && (this.delimiters.indexOf(c) != -1)) || ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(c) != -1)))) {
		if ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(c) != -1)) {
		    this.atDelimiter = false;
		    this.position = (this.position < this.textLength - 1) ? this.position + 1 : -1;
		    return true;
		}
		this.atDelimiter = false;
		this.position = (this.position < this.textLength - 1) ? this.position + 1 : -1;
		return false;
    	    }
	    this.position = newPosition;
	    this.atDelimiter = false;
		return true;
	} else {
	    if (this.returnDelimiters && !this.atDelimiter && (this.textLength > 0)) {
		char c = this.text.charAt(this.textLength - 1);
		if (((c <= this.maxDelimChar) && ((this.delimiters != null) && (this.delimiters.indexOf(c) != -1))) || ((this.extraDelimiters != null) && (this.extraDelimiters.indexOf(c) != -1))) {
		    this.atDelimiter = true;
		    return true;
		}
	    }
	    // At the end of the text nothing moves and false is returned, which nextToken and
	    // hasMoreElements read as exhausted.
	    return false;
	}
    }


    public final boolean hasMoreElements() {
	if (this.pendingCount == 0)
	    return false;
	if (this.pendingCount > 0)
	    return true;

	// Position and flag are saved so the lookahead can put them back whether or not a token is
	// found.
	int origPos = this.position;
	boolean origAtDelimiter = this.atDelimiter;
	int origPositionValue = this.position;
	boolean origAtDelimiterValue = this.atDelimiter;
	boolean ok = this.advance();
	while ((this.position != origPositionValue) || (this.atDelimiter != origAtDelimiterValue)) {
	    if (ok) {
		this.position = origPos;
		this.atDelimiter = origAtDelimiter;
		return true;
	    }
	    origPositionValue = this.position;
	    origAtDelimiterValue = this.atDelimiter;
	    ok = this.advance();
	}
	this.position = origPos;
	this.atDelimiter = origAtDelimiter;
	return false;
    }

    public final Object nextElement() {
	return this.nextToken();
    }
}
