/*
 * Swing list model over a private list that starts empty and that nothing in the class adds to, so
 * getSize returns 0. Listener registration is accepted and ignored, so views get no change events.
 */
package de.valrofen.model.bookmark;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public final class BookmarkListModel implements ListModel
{
	private List bookmarks = null;


	public BookmarkListModel()
	{
		bookmarks = new ArrayList();
	}


	public final int getSize()
	{
		return bookmarks.size();
	}


	public final void addListDataListener(ListDataListener e)
	{
	}


	public final void removeListDataListener(ListDataListener e)
	{
	}


	public final Object getElementAt(int e)
	{
		return (Bookmark) bookmarks.get(e);
	}
}
