-- Stand-in for the pinboard program's SQLite database (AppData.dataPath,
-- /var/acmesoft/pinnwand/pinnwand.db.sqlite). The real database belongs to the
-- pinboard program and is not part of WeTools; this schema holds only the table
-- and column that WidgetTools.deleteRecord uses.
CREATE TABLE widgetrecord (
    id INTEGER PRIMARY KEY,
    appPkgName TEXT NOT NULL
);
