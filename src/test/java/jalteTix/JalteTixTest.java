/*
 * Drives JalteTix through a shown window: control ids and button callbacks, painting of each
 * renderable kind with layers and update, and panning by mouse drag. Pixels are read back through
 * ShownPanels.paint and rgbAt, which measure y upward from the bottom edge, so expected positions
 * match drawing coordinates. Every frame is disposed after each test so later searches see only
 * the current window.
 */
package jalteTix;

import static melsaBex.ShownPanels.paint;
import static melsaBex.ShownPanels.rgbAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dataStructures.RRTree;
import geometry.IntPoint;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import melsaBex.GraphicsPanel;
import melsaBex.ShownPanels;

import org.junit.After;
import org.junit.Test;

import renderables.RenderableOval;
import renderables.RenderablePoint;
import renderables.RenderablePolygon;
import renderables.RenderablePolyline;
import renderables.RenderableRectangle;
import renderables.RenderableString;

public class JalteTixTest {
	/**
	 * rgbAt masks off alpha, so colours compare as 0xRRGGBB.
	 */
	private static final int WHITE = 0xFFFFFF;

	/**
	 * The latch lets the test wait for the click's call, and thread records which thread made it.
	 */
	public static class Target {
		public final CountDownLatch called = new CountDownLatch(1);
		public volatile Thread thread;

		public void go() {
			thread = Thread.currentThread();
			called.countDown();
		}
	}

	@After
	public void closeFrames() {
		ShownPanels.disposeAll();
	}

	@Test
	public void controlsCallTheirMethodAndKeepTheirText() throws Exception {
		JalteTix jt = new JalteTix(100, 100);
		Target target = new Target();
		int label = jt.addLabel(0, 0, "label");
		int field = jt.addTextField(0, 1, "field");
		int button = jt.addButton(0, 2, "button", target, "go");
		// A name with no matching method on the target gives -1 and no button, so only one JButton
		// is found below.
		assertEquals(-1, jt.addButton(0, 3, "none", target, "noSuchMethod"));
		jt.show();

		ArrayList<JButton> found = ShownPanels.find(JButton.class);
		assertEquals(1, found.size());
		found.get(0).doClick();
		// The test waits up to five seconds because the callback runs on another thread than
		// doClick's caller, as the next assertion requires.
		assertTrue(target.called.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), target.thread);

		jt.setLabelText(label, "L");
		jt.setTextFieldContent(field, "F");
		jt.setButtonLabel(button, "B");
		jt.setButtonEnabled(button, false);
		assertEquals("L", jt.getLabelText(label));
		assertEquals("F", jt.getTextFieldContent(field));
		assertEquals("B", jt.getButtonLabel(button));
		assertFalse(found.get(0).isEnabled());
		// A getter given the id of another kind of control returns null.
		assertNull(jt.getLabelText(field));
		assertNull(jt.getTextFieldContent(button));
		assertNull(jt.getButtonLabel(label));
	}

	@Test
	public void renderablesShowYUpInLayersAfterUpdate() throws Exception {
		JalteTix jt = new JalteTix(200, 200);
		jt.show();
		GraphicsPanel gp = ShownPanels.find().get(0);

		// Fewer than two points paint nothing, and the items after them are still painted.
		RenderablePolyline onePointLine = new RenderablePolyline();
		onePointLine.addPoint(185, 120);
		onePointLine.setProperties(Color.RED, 10f);
		onePointLine.setLayer(-1);
		RenderablePolygon oneVertexPolygon = new RenderablePolygon();
		oneVertexPolygon.addVertex(185, 100);
		oneVertexPolygon.setProperties(Color.RED, false);
		oneVertexPolygon.setLayer(-1);

		RenderablePoint point = new RenderablePoint(20, 20);
		point.setProperties(Color.RED, 6f);
		RenderablePolyline line = new RenderablePolyline();
		line.addPoint(40, 20);
		line.addPoint(40, 60);
		line.setProperties(Color.GREEN, 3f);
		RenderableRectangle rect = new RenderableRectangle(60, 20, 20, 20);
		rect.setProperties(Color.BLUE, 1f, true, false);
		RenderablePolygon polygon = new RenderablePolygon();
		polygon.addVertex(100, 20);
		polygon.addVertex(120, 20);
		polygon.addVertex(120, 40);
		polygon.addVertex(100, 40);
		polygon.setProperties(Color.MAGENTA, true);
		RenderableOval oval = new RenderableOval(150, 30, 20, 20);
		oval.setProperties(Color.ORANGE, 1f, true);
		RenderableString text = new RenderableString(20, 120, "WWW");
		text.setProperties(Color.BLACK, new Font("Dialog", Font.BOLD, 30));
		RRTree tree = new RRTree(Color.CYAN);
		tree.setStartAndGoal(new IntPoint(60, 150), new IntPoint(150, 150), 10);

		// The higher layer is drawn first, yet ends on top.
		RenderableRectangle top = new RenderableRectangle(140, 60, 20, 20);
		top.setProperties(Color.BLACK, 1f, true, false);
		top.setLayer(1);
		RenderableRectangle under = new RenderableRectangle(130, 50, 40, 40);
		under.setProperties(Color.YELLOW, 1f, true, false);

		jt.draw(onePointLine);
		jt.draw(oneVertexPolygon);
		jt.draw(top);
		// An array draws every element, the RRTree included, whose start is checked in cyan at
		// (60,150).
		jt.draw(new renderables.Renderable[] { point, line, rect, polygon, oval, text, tree });
		jt.draw(under);
		// Before update the panel stays white: draw alone shows nothing.
		BufferedImage img = paint(gp);
		assertEquals(WHITE, rgbAt(img, 20, 20));
		assertEquals(WHITE, rgbAt(img, 150, 70));

		jt.update();
		img = paint(gp);
		assertEquals(0xFF0000, rgbAt(img, 20, 20));
		assertEquals(0x00FF00, rgbAt(img, 40, 40));
		assertEquals(0x0000FF, rgbAt(img, 70, 30));
		assertEquals(0xFF00FF, rgbAt(img, 110, 30));
		// Orange is not made of pure channels, so its value comes from getRGB with alpha masked
		// off.
		assertEquals(Color.ORANGE.getRGB() & 0xFFFFFF, rgbAt(img, 150, 30));
		assertEquals(0x00FFFF, rgbAt(img, 60, 150));
		// (150,70) lies in both top (140 to 160, 60 to 80) and under (130 to 170, 50 to 90); black
		// means layer 1 wins, while (135,55) lies only in under.
		assertEquals(0x000000, rgbAt(img, 150, 70));
		assertEquals(0xFFFF00, rgbAt(img, 135, 55));
		assertEquals(WHITE, rgbAt(img, 185, 120));
		assertEquals(WHITE, rgbAt(img, 185, 100));
		// Counts pure black pixels in the band just above the string's baseline at y 120; bold 30
		// point "WWW" should cover more than 50 of them.
		int dark = 0;
		for (int x = 20; x < 80; x++) {
			for (int y = 121; y < 140; y++) {
				dark += rgbAt(img, x, y) == 0 ? 1 : 0;
			}
		}
		assertTrue(dark > 50);

		// Removal shows only after update, and only the removed point disappears.
		jt.unDraw(point);
		jt.update();
		img = paint(gp);
		assertEquals(WHITE, rgbAt(img, 20, 20));
		assertEquals(0x0000FF, rgbAt(img, 70, 30));

		jt.clearGraphicsPanel();
		jt.update();
		assertEquals(WHITE, rgbAt(paint(gp), 70, 30));
	}

	@Test
	public void draggingPansTheDrawing() throws Exception {
		JalteTix jt = new JalteTix(200, 200);
		RenderablePoint point = new RenderablePoint(50, 50);
		point.setProperties(Color.RED, 4f);
		jt.draw(point);
		jt.update();
		jt.show();
		GraphicsPanel gp = ShownPanels.find().get(0);

		// The panel is expected to shift the drawing by the screen delta: x by +10, y by -20 in
		// bottom-up coordinates, taking (50,50) to (60,30).
		mouse(gp, MouseEvent.MOUSE_PRESSED, 100, 100);
		mouse(gp, MouseEvent.MOUSE_DRAGGED, 110, 120);
		// Screen y grows downward, so a drag of 20 down moves the point 20 down.
		assertEquals(0xFF0000, rgbAt(paint(gp), 60, 30));

		// A new press starts a fresh drag, so only (5,-5) on screen is added: (60,30) becomes
		// (65,35).
		mouse(gp, MouseEvent.MOUSE_PRESSED, 10, 10);
		mouse(gp, MouseEvent.MOUSE_DRAGGED, 15, 5);
		BufferedImage img = paint(gp);
		assertEquals(0xFF0000, rgbAt(img, 65, 35));
		assertEquals(WHITE, rgbAt(img, 50, 50));
	}

	private static void mouse(GraphicsPanel gp, int id, int xOnScreen, int yOnScreen) {
		// Component x and y stay at 1 and only the screen coordinates vary, so the drag distances
		// come from them.
		gp.dispatchEvent(new MouseEvent(gp, id, 0, MouseEvent.BUTTON1_DOWN_MASK, 1, 1, xOnScreen, yOnScreen, 1, false, MouseEvent.BUTTON1));
	}
}
