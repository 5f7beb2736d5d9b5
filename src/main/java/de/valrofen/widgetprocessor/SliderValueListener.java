/*
 * Turns a slider percentage into a cover flow selection by parsing the new property value as a
 * number and scaling it by the item count. Changes made while updatingSlider is set by
 * SelectionChangeListener are ignored.
 */
package de.valrofen.widgetprocessor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class SliderValueListener implements PropertyChangeListener {

    private WidgetEditorPanel owner;

    SliderValueListener(WidgetEditorPanel panel) {
        owner = panel;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        if (owner.updatingSlider) {
        } else {
            // map the slider percentage onto a cover flow index
            int position = (int) Math.round(
                owner.coverFlow.getItemCount()
                    / 100.0
                    * Double.parseDouble(event.getNewValue().toString())
            );
            // Out-of-range indices are ignored, and values of 99 or more pick the last item; with
            // 200 items, 42 selects 84, while 99.2 gives 198 but selects 199.
            if (position < 0 || position >= owner.coverFlow.getItemCount()) {
            } else if (Double.parseDouble(event.getNewValue().toString()) >= 99) {
                owner.coverFlow.setSelectedIndex(owner.coverFlow.getItemCount() - 1);
            } else {
                owner.coverFlow.setSelectedIndex(position);
            }
        }
    }
}
