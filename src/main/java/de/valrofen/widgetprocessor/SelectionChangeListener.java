/*
 * On each list selection change, recomputes the slider position through
 * WidgetEditorPanel.updateSliderPosition while owner.updatingSlider is raised, so
 * SliderValueListener ignores the slider changes this causes.
 */
package de.valrofen.widgetprocessor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {

    private WidgetEditorPanel owner;

    SelectionChangeListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        owner.updatingSlider = true;
        WidgetEditorPanel.updateSliderPosition(owner);
        owner.updatingSlider = false;
    }
}
