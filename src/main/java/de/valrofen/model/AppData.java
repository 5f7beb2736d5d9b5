/*
 * Holds the application's bookmark list, history and pinboard, each created by its getter on first
 * request and then kept, so repeated calls return the same object. Two static paths point at a
 * data file and a widget directory.
 */
package de.valrofen.model;

import de.valrofen.model.bookmark.BookmarkList;
import de.valrofen.model.board.Pinboard;
import de.valrofen.model.history.History;

import java.io.Serializable;

public final class AppData implements Serializable
{
	public static String dataPath = "/var/acmesoft/pinnwand/pinnwand.db.sqlite";

	/**
	 * Built once at class load from the user.name system property, so it names a directory under
	 * that user's home.
	 */
	public static String widgetDirectory = "/home/" + System.getProperty("user.name")
			+ "/.appdata/acmesoft-pinnwand/acmesoft-localbookmarks/";

	private BookmarkList bookmarks;

	private History history;

	private Pinboard pinboard;

	private final boolean loaded;


	public AppData(boolean reset, boolean debugMode)
	{
		this.loaded = true;
	}


	public final BookmarkList getBookmarks()
	{
		// Both branches create an empty list, so the result is never null whatever loaded holds.
		if(this.bookmarks == null && !this.loaded)
		{
			this.bookmarks = new BookmarkList();
		}
		else if(this.bookmarks == null && this.loaded)
		{
			this.bookmarks = new BookmarkList();
		}

		return this.bookmarks;
	}


	public final Pinboard getPinboard()
	{
		if(this.pinboard == null)
		{
			if(!this.loaded)
			{
				this.pinboard = new Pinboard();
			}
			else
			{
				this.pinboard = new Pinboard();
			}
		}
		return this.pinboard;
	}


	public final History getHistory()
	{
		if(this.history == null && !this.loaded)
		{
			this.history = new History();
		}
		else if(this.history == null && this.loaded)
		{
			this.history = new History();
		}

		return this.history;
	}
}
