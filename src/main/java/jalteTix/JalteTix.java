/*
 * Sets up a MelsaBex window with a component group in row 0 and a graphics panel below it in row
 * 1, keeps their ids, and forwards widget and drawing calls to the window. Widgets are placed in
 * that group through one shared properties object whose row and column are overwritten on each
 * add, so its groupId and its span of one cell stay fixed. Every draw, unDraw and clear call
 * targets the one graphics panel.
 */
package jalteTix;

import melsaBex.MelsaBex;
import melsaBex.MelsaBexProperties;

import java.util.AbstractCollection;

import renderables.Renderable;

public final class JalteTix {
	private final MelsaBex gui;
	private final MelsaBexProperties buttonPanelProperties;
	private final int graphicsPanelId;

	public JalteTix(int width, int height) {
		gui = new MelsaBex();

		// add the button panel to the root
		MelsaBexProperties prop = new MelsaBexProperties();
		// Default properties put this group in the root content pane. The same object is then
		// reused for the graphics panel with only row and column changed.
		prop.row = 0;
		prop.col = 0;
		int buttonPanelId = gui.addComponentGroup(prop);

		// set the panel id of the buttonPanelProperties to the id returned by above call
		buttonPanelProperties = new MelsaBexProperties();
		buttonPanelProperties.groupId = buttonPanelId;

		// add graphics panel to the root panel
		prop.row = 1;
		prop.col = 0;
		graphicsPanelId = gui.addGraphicsPanel(prop, width, height);
	}

	public final int addLabel(int row, int col, String text) {
		buttonPanelProperties.row = row;
		buttonPanelProperties.col = col;
		return gui.addLabel(buttonPanelProperties, text);
	}

	public final int addTextField(int row, int col, String text) {
		buttonPanelProperties.row = row;
		buttonPanelProperties.col = col;
		// The field is sized to fit its text but is never narrower than 4 columns.
		return gui.addTextField(buttonPanelProperties, text, 4);
	}

	public final int addButton(int row, int col, String label, Object obj, String methodName) {
		buttonPanelProperties.row = row;
		buttonPanelProperties.col = col;
		// obj must have a public no-argument method named methodName, otherwise the returned id is
		// -1. Each click runs that method on a new thread.
		return gui.addButton(buttonPanelProperties, label, obj, methodName);
	}

	public final void setLabelText(int labelId, String newText) {
		gui.setLabelText(labelId, newText);
	}

	public final void setTextFieldContent(int textFieldId, String newContent) {
		gui.setTextFieldContent(textFieldId, newContent);
	}

	public final void setButtonLabel(int buttonId, String newLabel) {
		gui.setButtonLabel(buttonId, newLabel);
	}

	public final void setButtonEnabled(int buttonId, boolean isEnabled) {
		gui.setButtonEnabled(buttonId, isEnabled);
	}

	public final String getLabelText(int labelId) {
		return gui.getLabelText(labelId);
	}

	public final String getTextFieldContent(int textFieldId) {
		return gui.getTextFieldContent(textFieldId);
	}

	public final String getButtonLabel(int buttonId) {
		return gui.getButtonLabel(buttonId);
	}

	public final void draw(Renderable renderable) {
		gui.draw(graphicsPanelId, renderable);
	}

	public final void draw(Renderable[] renderables) {
		gui.draw(graphicsPanelId, renderables);
	}

	public final void draw(AbstractCollection<Renderable> renderables) {
		gui.draw(graphicsPanelId, renderables);
	}

	public final void unDraw(Renderable renderable) {
		gui.unDraw(graphicsPanelId, renderable);
	}

	public final void unDraw(Renderable[] renderables) {
		gui.unDraw(graphicsPanelId, renderables);
	}

	public final void unDraw(AbstractCollection<Renderable> renderables) {
		gui.unDraw(graphicsPanelId, renderables);
	}

	public final void clearGraphicsPanel() {
		gui.clearGraphicsPanel(graphicsPanelId);
	}

	public final void update() {
		// Refreshes every graphics panel, then revalidates and repaints the whole frame.
		gui.update();
	}

	public final void show() {
		// The frame is packed to its preferred size before being shown.
		gui.show();
	}

	public final void hide() {
		gui.hide();
	}
}
