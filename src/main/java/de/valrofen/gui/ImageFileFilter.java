package de.valrofen.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ImageFileFilter extends FileFilter {

    @Override
    public final boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String extension = WidgetTools.getFileExtension(file);
        if (extension != null) {
            if (extension.equals("png") || extension.equals("gif")
                    || extension.equals("jpg") || extension.equals("jpeg")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final String getDescription() {
        return "Bilder (.png, .gif, .jpg)";
    }

}
