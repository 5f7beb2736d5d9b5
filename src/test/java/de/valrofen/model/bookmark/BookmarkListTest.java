package de.valrofen.model.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BookmarkListTest {

    @Test
    public void applicationsMatchByTitleAndLinksByName() {
        BookmarkList list = new BookmarkList();
        Bookmark mail = widget(Bookmark.applicationType, "Mail");
        Bookmark karte = widget(Bookmark.linkType, "Karte");
        list.addBookmark(mail);
        list.addBookmark(karte);
        list.addBookmark(widget(Bookmark.applicationType, "Notizen"));

        assertSame(mail, list.findBookmark("Mail"));
        assertSame(karte, list.findBookmark("Karte"));
        // Only exact names match, not prefixes.
        assertNull(list.findBookmark("Kar"));
        // Matching uses the key (name for links, title for applications), not object identity.
        assertTrue(list.containsBookmark(widget(Bookmark.linkType, "Karte")));
        assertFalse(list.containsBookmark(widget(Bookmark.applicationType, "Post")));

        Bookmark neu = widget(Bookmark.linkType, "Karte");
        // The replacement takes the place of the entry with the same key, so the size stays 3.
        list.replaceBookmark(neu);
        assertEquals(3, list.getBookmarks().size());
        assertSame(neu, list.findBookmark("Karte"));
        assertSame(mail, list.findBookmark("Mail"));
    }

    @Test
    public void freshListFindsNothing() {
        // Nothing has been added yet. Lookups must give null or false and not fail on the empty
        // list.
        BookmarkList list = new BookmarkList();
        assertNull(list.findBookmark("Mail"));
        assertFalse(list.containsBookmark(widget(Bookmark.applicationType, "Mail")));
        assertFalse(list.hasBookmark("Mail"));
    }

    private static Bookmark widget(String kind, String name) {
        // Only kind and key are set, since matching needs nothing else.
        Bookmark b = new Bookmark();
        b.setKind(kind);
        if (Bookmark.applicationType.equals(kind)) {
            b.setTitle(name);
        } else {
            b.setName(name);
        }
        return b;
    }
}
