/*
 * Orders bookmarks alphabetically, ignoring case, by title when WidgetTools.isApplication holds
 * and by name otherwise.
 */
package de.valrofen.model.bookmark;

import de.valrofen.gui.WidgetTools;

final class BookmarkComparator implements java.util.Comparator
{
	public final int compare(java.lang.Object o1, java.lang.Object o2)
	{
		int result = 0;
		Bookmark bookmark1 = (Bookmark) o1;
		Bookmark bookmark2 = (Bookmark) o2;
		String title1 = "";
		String title2 = "";
		if(WidgetTools.isApplication(bookmark1))
		{
			title1 = bookmark1.getTitle();
		}
		else
		{
			title1 = bookmark1.getName();
		}

		if(WidgetTools.isApplication(bookmark2))
		{
			title2 = bookmark2.getTitle();
		}
		else
		{
			title2 = bookmark2.getName();
		}

		// Equal strings give 0 directly; the chosen title or name must be non-null or equals
		// throws.
		if(!title1.equals(title2))
		{
			result = title1.compareToIgnoreCase(title2);
		}
		return result;
	}
}
