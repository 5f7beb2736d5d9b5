package de.valrofen.widgetprocessor;

// wählt einen Eintrag im CoverFlow aus und passt den Schieberegler an
final class SelectionUpdater implements Runnable {

    private WidgetEditorPanel owner;
    private int index;

    SelectionUpdater(WidgetEditorPanel panel, int index) {
        owner = panel;
        this.index = index;
    }

    @Override
    public final void run() {
        owner.coverFlow.setSelectedIndex(index);
        WidgetEditorPanel.updateSliderPosition(owner);
    }
}
