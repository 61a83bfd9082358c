package melsaBex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Test helper: finds components, GraphicsPanels above all, in the shown frames and paints one into an image.
 */
public final class ShownPanels {
	public static ArrayList<GraphicsPanel> find() {
		return find(GraphicsPanel.class);
	}

	/**
	 * The components of the given type in the visible frames, in the order they were added.
	 */
	public static <T> ArrayList<T> find(Class<T> type) {
		ArrayList<T> found = new ArrayList<T>();
		// getFrames also returns frames that are disposed or hidden, hence the visibility check.
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible()) {
				collect(f, type, found);
			}
		}
		return found;
	}

	private static <T> void collect(Container c, Class<T> type, ArrayList<T> found) {
		for (Component child : c.getComponents()) {
			// A match is not searched further, so components inside it are not collected.
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof Container) {
				collect((Container)child, type, found);
			}
		}
	}

	/**
	 * Paints on the event thread, since paintComponent keeps its Graphics in a field.
	 */
	public static BufferedImage paint(final GraphicsPanel gp) throws Exception {
		final BufferedImage img = new BufferedImage(gp.getWidth(), gp.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Graphics2D g = img.createGraphics();
				gp.paint(g);
				g.dispose();
			}
		});
		return img;
	}

	/**
	 * The RGB of the pixel at (x, y) measured upward from the bottom edge.
	 */
	public static int rgbAt(BufferedImage img, int x, int y) {
		// Rows are flipped: with height 100, y 11 reads row 89; y must be 1 to height, as y 0
		// falls outside the image.
		return img.getRGB(x, img.getHeight() - y) & 0xFFFFFF;
	}

	public static void disposeAll() {
		for (Frame f : Frame.getFrames()) {
			// Leaves no frame visible, so the next test's find().get(0) is its own panel.
			f.dispose();
		}
	}
}
