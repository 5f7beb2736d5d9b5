/*
 * Keeps string entries newest first: addFirst inserts at index 0, and getEntries returns the same
 * list object the class holds.
 */
package de.valrofen.model.history;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class History implements Serializable
{
	private List entries = new ArrayList();


	public final List getEntries()
	{
		return this.entries;
	}


	public final void addFirst(String entry, int value)
	{
		this.entries.add(0, entry);
	}
}
