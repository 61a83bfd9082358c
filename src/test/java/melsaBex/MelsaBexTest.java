package melsaBex;

import static melsaBex.ShownPanels.paint;
import static melsaBex.ShownPanels.rgbAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

import renderables.RenderableRectangle;

public class MelsaBexTest {
	@After
	public void closeFrames() {
		ShownPanels.disposeAll();
	}

	@Test
	public void groupsPanelsAndRemovalById() throws Exception {
		MelsaBex gui = new MelsaBex();
		int group = gui.addComponentGroup(new MelsaBexProperties(MelsaBex.ROOT_PANEL_ID, 0, 0, 1, 1));
		int label = gui.addLabel(new MelsaBexProperties(group, 0, 0, 1, 1), "in group");
		int first = gui.addGraphicsPanel(new MelsaBexProperties(MelsaBex.ROOT_PANEL_ID, 1, 0, 1, 1), 60, 60);
		int second = gui.addGraphicsPanel(new MelsaBexProperties(MelsaBex.ROOT_PANEL_ID, 2, 0, 1, 1), 60, 60);
		assertEquals("in group", gui.getLabelText(label));

		RenderableRectangle rect = new RenderableRectangle(10, 10, 20, 20);
		rect.setProperties(Color.BLUE, 1f, true, false);
		gui.draw(second, rect);
		gui.update();
		gui.show();
		ArrayList<GraphicsPanel> panels = ShownPanels.find();
		assertEquals(2, panels.size());
		assertEquals(0xFFFFFF, rgbAt(paint(panels.get(0)), 20, 20));
		assertEquals(0x0000FF, rgbAt(paint(panels.get(1)), 20, 20));

		// The group's label is freed first, then the group, so the group's id comes back first.
		gui.remove(group);
		gui.remove(second);
		gui.setLabelText(label, "gone");
		assertNull(gui.getLabelText(label));
		gui.draw(second, rect);
		gui.update();
		assertEquals(1, ShownPanels.find().size());

		assertEquals(second, gui.addLabel(new MelsaBexProperties(), "a"));
		assertEquals(group, gui.addLabel(new MelsaBexProperties(), "b"));
		assertEquals(label, gui.addLabel(new MelsaBexProperties(), "c"));
		assertEquals(second + 1, gui.addLabel(new MelsaBexProperties(), "d"));
		assertEquals(0xFFFFFF, rgbAt(paint(panels.get(0)), 20, 20));
		gui.close();
	}
}
