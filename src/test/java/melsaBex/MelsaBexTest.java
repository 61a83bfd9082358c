/*
 * Tests MelsaBex ids across nested component groups and graphics panels. Drawing to one panel
 * leaves the others blank, removed ids stop reaching their controls and are handed out again last
 * freed first, and a panel in a sibling group keeps growing with the window after its neighbour
 * panel is removed.
 */
package melsaBex;

import static melsaBex.ShownPanels.paint;
import static melsaBex.ShownPanels.rgbAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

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
		// Only the second panel gets the rectangle, so the first must stay white at the same
		// pixel.
		gui.draw(second, rect);
		gui.update();
		gui.show();
		ArrayList<GraphicsPanel> panels = ShownPanels.find();
		// Panels are found in the order added, so index 0 is first and 1 is second.
		assertEquals(2, panels.size());
		assertEquals(0xFFFFFF, rgbAt(paint(panels.get(0)), 20, 20));
		assertEquals(0x0000FF, rgbAt(paint(panels.get(1)), 20, 20));

		// The group's label is freed first, then the group, so the group's id comes back first.
		gui.remove(group);
		gui.remove(second);
		// Setting text on a removed id changes nothing and reading it gives null.
		gui.setLabelText(label, "gone");
		assertNull(gui.getLabelText(label));
		// Drawing to a removed panel id and updating raise nothing, and the window keeps one
		// panel.
		gui.draw(second, rect);
		gui.update();
		assertEquals(1, ShownPanels.find().size());

		// Freed ids return in reverse of freeing: second, then group, then label, and only then
		// does numbering go on past second.
		assertEquals(second, gui.addLabel(new MelsaBexProperties(), "a"));
		assertEquals(group, gui.addLabel(new MelsaBexProperties(), "b"));
		assertEquals(label, gui.addLabel(new MelsaBexProperties(), "c"));
		assertEquals(second + 1, gui.addLabel(new MelsaBexProperties(), "d"));
		// The first panel stays white: the later rectangle draw never reached it.
		assertEquals(0xFFFFFF, rgbAt(paint(panels.get(0)), 20, 20));
		gui.close();
	}

	@Test
	public void panelInSiblingGroupKeepsGrowingAfterRemoval() throws Exception {
		MelsaBex gui = new MelsaBex();
		int shared = gui.addComponentGroup(new MelsaBexProperties(MelsaBex.ROOT_PANEL_ID, 0, 0, 1, 1));
		int left = gui.addComponentGroup(new MelsaBexProperties(shared, 0, 0, 1, 1));
		int right = gui.addComponentGroup(new MelsaBexProperties(shared, 1, 0, 1, 1));
		int removed = gui.addGraphicsPanel(new MelsaBexProperties(left, 0, 0, 1, 1), 60, 60);
		gui.addGraphicsPanel(new MelsaBexProperties(right, 0, 0, 1, 1), 60, 60);
		gui.show();
		// Leaves the left group empty while the right group keeps its panel.
		gui.remove(removed);
		gui.update();

		GraphicsPanel kept = ShownPanels.find().get(0);
		Window frame = SwingUtilities.getWindowAncestor(kept);
		// validate lays the frame out at once, so the kept panel's size can be read straight after
		// growing the frame from the panels' 60 by 60.
		frame.setSize(400, 400);
		frame.validate();
		assertTrue(kept.getWidth() > 300 && kept.getHeight() > 300);
		gui.close();
	}
}
