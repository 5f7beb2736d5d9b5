/*
 * Keeps a lazily created list of bookmarks with a group, a title and a modified flag. Bookmarks
 * are identified by title when WidgetTools.isApplication holds and by name otherwise;
 * findBookmark, replaceBookmark and containsBookmark follow that rule, while hasBookmark checks
 * titles only. Two orderings exist: findBookmark sorts by Bookmark.compareTo and sortBookmarks by
 * the shared BookmarkComparator, and both reorder the list in place.
 */
package de.valrofen.model.bookmark;

import de.valrofen.gui.WidgetTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class BookmarkList implements Serializable
{
	private List<Bookmark> bookmarks;

	private String group;

	private String title;

	private boolean modified;

	private static Comparator comparator = new BookmarkComparator();


	public final List<Bookmark> getBookmarks()
	{
		if(bookmarks == null) { bookmarks = new ArrayList<Bookmark>(); }
		return bookmarks;
	}


	public final String getTitle()
	{
		return title;
	}


	public final void setTitle(String title)
	{
		this.title = title;
	}


	public final String getGroup()
	{
		return group;
	}


	public final void setGroup(String group)
	{
		this.group = group;
	}


	public final Bookmark findBookmark(String title)
	{
		Bookmark searchedBookmark = null;
		// Sorting in place changes the indexes seen by getBookmark. Calling getBookmarks here also
		// creates the field before the loop reads it directly.
		Collections.sort(getBookmarks());

		for(Iterator i = bookmarks.iterator(); i.hasNext();)
		{
			Bookmark bookmark = (Bookmark) i.next();
			if(WidgetTools.isApplication(bookmark) && title.equals(bookmark.getTitle()))
			{
				searchedBookmark = bookmark;
				break;
			}
			else if(!WidgetTools.isApplication(bookmark) && title.equals(bookmark.getName()))
			{
				searchedBookmark = bookmark;
				break;
			}
		}
		return searchedBookmark;
	}


	public final void replaceBookmark(Bookmark data)
	{
		Bookmark bookmark;
		if(WidgetTools.isApplication(data))
		{
			bookmark = findBookmark(data.getTitle());
		}
		else
		{
			bookmark = findBookmark(data.getName());
		}
		// If no match is found, indexOf(null) returns -1 and set throws IndexOutOfBoundsException,
		// unless the list holds a null element.
		int index = bookmarks.indexOf(bookmark);
		bookmarks.set(index, data);
	}


	public final void addBookmark(Bookmark data)
	{
		getBookmarks().add(data);
	}


	public final Bookmark getBookmark(int index)
	{
		return bookmarks.get(index);
	}


	public final boolean isModified()
	{
		return modified;
	}


	public final void setModified(boolean modified)
	{
		this.modified = modified;
	}


	public final boolean containsBookmark(Bookmark data)
	{
		boolean contains = false;
		Iterator it = getBookmarks().iterator();
		// Scans every element with no early exit; for non-application data the data must be
		// non-null, since its name is read.
		while(it.hasNext())
		{
			Bookmark bookmark = (Bookmark) it.next();
			if(WidgetTools.isApplication(data))
			{
				if(bookmark != null
						&& bookmark.getTitle() != null
						&& data != null
						&& data.getTitle() != null
						&& bookmark.getTitle().equals(data.getTitle()))
				{
					contains = true;
				}
			}
			else
			{
				if(bookmark != null && bookmark.getName() != null && bookmark.getName().equals(data.getName()))
				{
					contains = true;
				}
			}
		}
		return contains;
	}


	public final boolean hasBookmark(String name)
	{
		boolean contains = false;
		Iterator it = getBookmarks().iterator();
		while(it.hasNext())
		{
			Bookmark bookmark = (Bookmark) it.next();
			// Matches on title only, for links as well; a null name returns false.
			if(bookmark != null && bookmark.getTitle() != null && name != null && bookmark.getTitle().equals(name))
			{
				contains = true;
			}
		}
		return contains;
	}


	public final void sortBookmarks()
	{
		Collections.sort(getBookmarks(), comparator);
	}
}
