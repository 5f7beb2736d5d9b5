/*
 * Describes one bookmark of kind application or link, with naming, path, icon and flag fields.
 * Which name counts depends on the kind: applications are identified by title and links by name,
 * and compareTo follows that rule. getDisplayName prefers the title and falls back to the name.
 * getIcon builds a new ImageIcon from the icon path on every call, and getImageExtension derives a
 * file extension from the file field.
 */
package de.valrofen.model.bookmark;

import java.io.Serializable;

import javax.swing.ImageIcon;

public final class Bookmark implements Serializable, Comparable
{
	/**
	 * compareTo tests kind against these strings; they are public and non-final, so reassigning
	 * either changes how bookmarks compare.
	 */
	public static String applicationType = "Application";

	public static String linkType = "Link";

	private String title;

	private String path;

	private String file;

	private String kind;

	private String description = "";

	private String name;

	private String url;

	private String iconPath;

	private String iconFileName;

	private boolean gameframe;

	private boolean enabled;

	private boolean pinned;


	public final String getIconFileName()
	{
		return iconFileName;
	}


	public final void setIconFileName(String iconFileName)
	{
		this.iconFileName = iconFileName;
	}


	public final javax.swing.ImageIcon getIcon()
	{
		return new ImageIcon(getIconPath());
	}


	public final String getPath()
	{
		return path;
	}


	public final void setPath(String path)
	{
		this.path = path;
	}


	public final String getFile()
	{
		return file;
	}


	public final void setFile(String file)
	{
		this.file = file;
	}


	public final String getDisplayName()
	{
		String displayName = "";
		// Falls back to name when title is null or empty; the result is null if name is null too.
		if(title != null && !"".equals(title))
		{
			displayName = title;
		}
		else
		{
			displayName = name;
		}
		return displayName;
	}


	public final String getTitle()
	{
		return title;
	}


	public final void setTitle(String title)
	{
		this.title = title;
	}


	public final String getKind()
	{
		return kind;
	}


	public final void setKind(String kind)
	{
		this.kind = kind;
	}


	public final String getDescription()
	{
		return description;
	}


	public final void setDescription(String description)
	{
		this.description = description;
	}


	public final String getName()
	{
		return name;
	}


	public final void setName(String name)
	{
		this.name = name;
	}


	public final String getUrl()
	{
		return url;
	}


	public final void setUrl(String url)
	{
		this.url = url;
	}


	public final synchronized String getIconPath()
	{
		return iconPath;
	}


	public final void setIconPath(String iconPath)
	{
		this.iconPath = iconPath;
	}


	public final boolean isGameframe()
	{
		return gameframe;
	}


	public final void setGameframe(boolean gameframe)
	{
		this.gameframe = gameframe;
	}


	public final int compareTo(Object object)
	{
		int result = 0;
		// Only pairs whose kinds are each one of the two type strings are compared; any other
		// pairing, including a null kind, yields 0. Example: an application titled Zed against a
		// link named abc compares Zed with abc ignoring case, giving a positive result. The title
		// or name used must be non-null, or compareToIgnoreCase throws.
		if(applicationType.equals(kind) && applicationType.equals(((Bookmark) object).kind))
		{
			result = this.title.compareToIgnoreCase(((Bookmark) object).title);
		}
		else if(linkType.equals(kind) && linkType.equals(((Bookmark) object).kind))
		{
			result = this.name.compareToIgnoreCase(((Bookmark) object).name);
		}
		else if(applicationType.equals(kind) && linkType.equals(((Bookmark) object).kind))
		{
			result = this.title.compareToIgnoreCase(((Bookmark) object).name);
		}
		else if(linkType.equals(kind) && applicationType.equals(((Bookmark) object).kind))
		{
			result = this.name.compareToIgnoreCase(((Bookmark) object).title);
		}
		return result;
	}


	public final boolean isEnabled()
	{
		return enabled;
	}


	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}


	public final boolean isPinned()
	{
		return pinned;
	}


	public final void setPinned(boolean pinned)
	{
		this.pinned = pinned;
	}


	public final String getImageExtension()
	{
		String extension = ".png";
		// Only a case-sensitive .gif ending yields .gif; photo.jpg gets .png, and a null file
		// throws NullPointerException.
		if(file.endsWith(".gif"))
		{
			extension = ".gif";
		}
		else
		{
			extension = ".png";
		}
		return extension;
	}
}
